/*
 * Reply with msg and a numeric data value, which MainActivity truncates to int.
 */
package com.zalrerix.ZalreRix.bean;

public class RefundBean {

    private MsgBean msg;
    private double data;

    public MsgBean getMsg() {
        return msg;
    }

    public double getData() {
        return data;
    }
}
