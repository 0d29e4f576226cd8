package com.zalrerix.ZalreRix.bean;

public class DeleteCarBean {

    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }
}
