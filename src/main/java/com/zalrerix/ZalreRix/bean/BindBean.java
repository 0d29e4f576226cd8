package com.zalrerix.ZalreRix.bean;

public class BindBean {

    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }
}
