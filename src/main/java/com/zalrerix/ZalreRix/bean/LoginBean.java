/*
 * Login reply: on success LoginActivity stores sessionId, type and userId from data, and copies
 * the first two onto the application object.
 */
package com.zalrerix.ZalreRix.bean;

public class LoginBean extends ResponseBean<LoginBean.DataBean> {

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
