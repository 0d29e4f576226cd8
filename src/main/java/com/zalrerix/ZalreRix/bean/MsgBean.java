/*
 * Status part of each reply; the callers shown treat code 1 as success.
 */
package com.zalrerix.ZalreRix.bean;

public class MsgBean {

    private int code;
    private String text;

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
