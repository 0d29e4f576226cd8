/*
 * Gson target for a reply whose data holds dataList, each entry with a periods count, a pay
 * amount, an end date, a fee and a list of receiver rows carrying their own amounts. Gson fills
 * the private fields by reflection through their names, so the names must match the JSON keys, and
 * only getters are exposed.
 */
package com.zalrerix.ZalreRix.bean;

import java.util.List;

public class AllBillBean extends ResponseBean<AllBillBean.DataBean> {

    public static class DataBean {

        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {

            private int periods;
            private double payMoney;
            private String endDate;
            private double fee;
            private List<ReceiverListBean> receiverList;
            /**
             * Public UI flag, false after parsing unless the JSON has a key with this exact name.
             */
            public boolean isOpen;

            public int getPeriods() {
                return periods;
            }

            public double getPayMoney() {
                return payMoney;
            }

            public String getEndDate() {
                return endDate;
            }

            public double getFee() {
                return fee;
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
