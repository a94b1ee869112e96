/*
 * Sends requests to the WeChat app through its Open SDK: it launches a release mini program, opens
 * a customer service chat when the installed app supports it, and shares a web page with an
 * optional square thumbnail. Each call builds its own IWXAPI from Config.WX_APP_ID, so no SDK
 * state is kept between calls. Sharing runs on the IO dispatcher: it loads the image, then crops,
 * scales and PNG-encodes it through bmpToByteArray, and finally invokes the caller's callback. A
 * single-event LiveData lets onWxBack tell observers that the user returned from WeChat.
 */
package com.ralnolor.mmsc.main.aimpl

import android.content.Context
import android.graphics.Bitmap
import android.utils.code.util.ImageUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.github.forjrking.image.glide.GlideImageLoader
import com.ralnolor.mmsc.common.app.Config
import com.ralnolor.mmsc.common.base.livedata.SingleLiveEvent
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WxServiceManager {
    /**
     * Built as a SingleLiveEvent but exposed only as LiveData through getWxBackLiveData, so
     * outside code can observe it but only onWxBack can post to it.
     */
    private val onWxBack: MutableLiveData<Boolean> = SingleLiveEvent<Boolean>()

    /**
     * 打开小程序
     */
    fun showMiniProgram(context: Context, miniId: String, miniPath: String) {
        // The request goes to the installed WeChat app, and the Boolean returned by sendReq is
        // ignored, so the caller gets no sign of failure.
        val msgApi = WXAPIFactory.createWXAPI(context, Config.WX_APP_ID)
        val req: WXLaunchMiniProgram.Req = WXLaunchMiniProgram.Req()
        req.userName = miniId // 填上小程序的原始id
        req.path = miniPath //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 可选打开 开发版，体验版和正式版
        msgApi.sendReq(req)
    }

    fun showCorp(context: Context, corpId: String, url: String) {
        val api: IWXAPI = WXAPIFactory.createWXAPI(context, Config.WX_APP_ID)
        // 仅在微信版本支持打开客服会话时调用
        if (api.getWXAppSupportAPI() >= Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
            val req = WXOpenCustomerServiceChat.Req()
            req.corpId = corpId //客服的id
            req.url = url //客服 URL,设定入口会话
            api.sendReq(req)
        }
    }

    /**
     * 分享网页到微信
     *
     * @param title    标题
     * @param desc     描述内容
     * @param shareUrl 用户点击消息后跳转到应用的h5链接
     * @param WXScene  0（微信聊天界面）; 1（朋友圈）; 2（微信收藏）
     */
    fun shareWX(
        context: Context,
        title: String?,
        desc: String?,
        shareUrl: String?,
        shareImageUrl: String?,
        WXScene: Int,
        block: () -> Unit
    ) {
        //异步请求多线程处理，避免主线程耗时操作，
        GlobalScope.launch(Dispatchers.IO) {
            // Loaded outside the try block, so an exception thrown while loading the image is not
            // caught here, and block is then not called.
            val bmp = GlideImageLoader.getBitmap(shareImageUrl)
            try {
                // The third argument enables signature checking of the target app.
                val api = WXAPIFactory.createWXAPI(context, Config.WX_APP_ID, true)
                val webpagePage = WXWebpageObject()
                webpagePage.webpageUrl = shareUrl
                val msg = WXMediaMessage(webpagePage)
                msg.title = title
                msg.description = desc
                // A share without an image is sent without a thumbnail.
                if (bmp != null) {
                    // 居中裁剪为正方形后缩放为 150x150 缩略图
                    val side = minOf(bmp.width, bmp.height)
                    // Example: a 400x300 bitmap gives side 300 and offsets (50, 0), so the centre
                    // 300x300 square is cut out and then scaled to 150x150.
                    val thumb = ImageUtils.scale(
                        ImageUtils.clip(
                            bmp,
                            (bmp.width - side) / 2,
                            (bmp.height - side) / 2,
                            side,
                            side,
                            true
                        ), 150, 150, true
                    )
                    bmp.recycle()
                    // 设置缩略图
                    msg.thumbData = bmpToByteArray(
                        thumb,
                        true
                    )
                }
                val req = SendMessageToWX.Req()
                // The transaction tag is the current time in milliseconds as a decimal string, so
                // requests sent in different milliseconds get distinct tags.
                req.transaction = System.currentTimeMillis().toString() + ""
                req.message = msg
                // Scene values follow the KDoc: 0 is chat, 1 is moments and 2 is favourites. The
                // value is passed through without checking.
                req.scene = WXScene
                api.sendReq(req)
            }catch (e:Exception){}
            // Runs on the IO thread after the send attempt, whether or not that attempt succeeded,
            // so a callback that touches the UI must switch threads itself.
            block();
        }
    }

    /**
     * 当需要把 Bitmap 转成 byte[] 时
     *
     * @param bmp         bitmap
     * @param needRecycle 要不要回收 bmp
     * @return byte[]
     */
    @Throws(Exception::class)
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        // Recycling happens only after compress has written the pixels into the stream, so the
        // returned bytes stay valid. When needRecycle is true, callers must not use bmp
        // afterwards.
        if (needRecycle) {
            bmp.recycle()
        }
        val result = output.toByteArray()
        output.close()
        return result
    }

    fun getWxBackLiveData(): LiveData<Boolean> {
        return onWxBack
    }

    fun onWxBack() {
        // postValue allows calls from any thread, and observers receive the value on the main
        // thread.
        onWxBack.postValue(true)
    }


}

/**
 * Synchronized lazy initialisation creates one shared instance on first access, even when several
 * threads access it at once.
 */
val wxServiceManager: WxServiceManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    WxServiceManager()
}
