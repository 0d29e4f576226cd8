package com.zalrerix.ZalreRix.bean;

public class SessionBean {

    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }
}
