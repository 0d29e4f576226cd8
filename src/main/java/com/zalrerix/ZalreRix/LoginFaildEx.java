/*
 * Checked exception that only passes the given message on to Exception.
 */
package com.zalrerix.ZalreRix;

/**
 * 登录失败异常
 */

public class LoginFaildEx extends Exception{

    public LoginFaildEx(String msg) {
        super(msg);
    }

}
