package com.zalrerix.ZalreRix.bean;

public class LoginBean {

    private MsgBean msg;
    private DataBean data;

    public MsgBean getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String sessionId;
        private String type;
        private long userId;

        public String getSessionId() {
            return sessionId;
        }

        public String getType() {
            return type;
        }

        public long getUserId() {
            return userId;
        }
    }
}
