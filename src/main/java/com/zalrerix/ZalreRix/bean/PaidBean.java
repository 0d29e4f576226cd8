/*
 * Reply listing paid entries under data.dataList, each with a number, a pay time, an amount, an
 * end time and receiver rows, and each receiver row with a comm string and an amount. Gson fills
 * the private fields by name. Only number has a setter, so it can be changed after parsing.
 */
package com.zalrerix.ZalreRix.bean;

import java.util.List;

public class PaidBean extends ResponseBean<PaidBean.DataBean> {

    public static class DataBean {

        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {

            private int number;
            private String payTime;
            private double payMoney;
            private String timeEnd;
            private List<ReceiverListBean> receiverList;
            /**
             * UI state flag, false after parsing unless the JSON holds an isOpen key.
             */
            public boolean isOpen;

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getPayTime() {
                return payTime;
            }

            public double getPayMoney() {
                return payMoney;
            }

            public String getTimeEnd() {
                return timeEnd;
            }

            public List<ReceiverListBean> getReceiverList() {
                return receiverList;
            }

            public static class ReceiverListBean {

                private String comm;
                private double payMoney;

                public String getComm() {
                    return comm;
                }

                public double getPayMoney() {
                    return payMoney;
                }
            }
        }
    }
}
