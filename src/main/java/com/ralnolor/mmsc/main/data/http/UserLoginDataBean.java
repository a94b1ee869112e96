/*
 * Holds a user id and a token as two public, mutable string fields.
 */
package com.ralnolor.mmsc.main.data.http;

public class UserLoginDataBean {
    public String userid;
    public String token;
}
