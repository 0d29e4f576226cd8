package com.zalrerix.ZalreRix.bean;

public class ConfirmPaymentBean {

    private MsgBean msg;
    private String data;

    public MsgBean getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
