/*
 * Declares the login and account HTTP calls as Retrofit form-encoded POST requests, each a suspend
 * function that must be called from a coroutine. Every path is relative, so it resolves against
 * the base URL of the Retrofit instance that creates this interface. Each call returns its body
 * wrapped in ApiResponse.
 */
package com.lannero.pkg.login.http

import com.ralnolor.mmsc.common.base.ApiResponse
import com.ralnolor.mmsc.common.data.entity.UserInfo
import com.ralnolor.mmsc.main.data.http.UserLoginDataBean

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit builds the implementation at runtime from these annotations.
 */
interface LoginService {
    /**
     * The data is typed Any, so callers can only rely on the ApiResponse envelope.
     */
    @FormUrlEncoded
    @POST("sendMsg")
    suspend fun sendCode(@Field("phone") phone: String): ApiResponse<Any>

    /**
     * The Kotlin parameter code is sent as the form field verifyCode.
     */
    @FormUrlEncoded
    @POST("login")
    suspend fun codeLogin(
        @Field("phone") phone: String,
        @Field("verifyCode") code: String,
        @Field("deviceNo") deviceNo: String,
        @Field("deviceType") deviceType: String
    ): ApiResponse<UserLoginDataBean>

    /**
     * 有赞登录回调
     * @param userOpenId 用户id
     * @param yzOpenId 有赞用户id
     */
    @FormUrlEncoded
    @POST("loginCallback")
    suspend fun loginCallback(
        @Field("userOpenId") userOpenId: String,
        @Field("yzUserId") yzOpenId: String,
    ): ApiResponse<Any>

    /**
     * 解绑有赞用户
     */
    @FormUrlEncoded
    @POST("unbindYzUser")
    suspend fun unbindYzUser(@Field("time") time: String): ApiResponse<Any>

    /**
     * 账户销毁申请
     */
    @FormUrlEncoded
    @POST("v1/autologin/applyCancel")
    suspend fun applyCancel(
        @Field("code") code: String,
        @Field("phone") phone: String,
    ): ApiResponse<Any>

    /**
     * Like unbindYzUser and userInfo, this sends only a time field, but it returns a UserInfo as
     * its data.
     */
    @FormUrlEncoded
    @POST("v1/user/cancel")
    suspend fun userInfoCancel(@Field("time") time: String): ApiResponse<UserInfo>


    /**
     * 修改用户信息
     * @param nickname 用户昵称
     * @param phone 头像
     * @param sex 性别
     * @param birth_date 生日
     */
    @FormUrlEncoded
    @POST("v1/autologin/updateUserInfo")
    suspend fun updateUserInfo(
        @Field("nickname") nickname: String,
        @Field("avatar") phone: String,
        @Field("sex") sex: Int,
        @Field("birth_date") birth_date: String,
    ): ApiResponse<Any>

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("v1/user/userInfo")
    suspend fun userInfo(
        @Field("time") time: String,
        @Field("isvip") isvip: Int,
    ): ApiResponse<UserInfo>
}
