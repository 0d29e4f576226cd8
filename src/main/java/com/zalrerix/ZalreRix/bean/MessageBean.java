/*
 * Reply with a message list under data.dataList, each message holding an id, a title, content, a
 * long createTime and an int readFlag. readFlag is the only field with a setter, so a parsed
 * message can have its read state changed in memory after loading.
 */
package com.zalrerix.ZalreRix.bean;

import java.util.List;

public class MessageBean extends ResponseBean<MessageBean.DataBean> {

    public static class DataBean {

        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {

            private int id;
            private String title;
            private String content;
            private long createTime;
            private int readFlag;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getReadFlag() {
                return readFlag;
            }

            public void setReadFlag(int readFlag) {
                this.readFlag = readFlag;
            }
        }
    }
}
