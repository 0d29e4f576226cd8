package com.zalrerix.ZalreRix.bean;

/** The server's answer: msg tells how the call went, data carries its result. */
public class ResponseBean<T> {

    private MsgBean msg;
    private T data;

    public MsgBean getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
