/*
 * Reply listing repayment entries under data.dataList, each with an id, periods, an amount, pay
 * and end dates, two status strings, an order id and receiver rows. Entries and receiver rows
 * implement Serializable, so a whole entry can be put into an Intent or a Bundle. Gson fills the
 * private fields by name, and only getters are exposed.
 */
package com.zalrerix.ZalreRix.bean;

import java.io.Serializable;
import java.util.List;

public class RepaymentBean extends ResponseBean<RepaymentBean.DataBean> {

    public static class DataBean {

        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean implements Serializable {

            private int id;
            private int periods;
            private double payMoney;
            private String payTime;
            private String payStatus;
            private String endDate;
            private String orderId;
            private String payDate;
            private String status;
            /**
             * Its element type must be Serializable too, or serializing an entry fails with
             * NotSerializableException.
             */
            private List<ReceiverListBean> receiverList;
            /**
             * isCheck, isOpen and OpenAnimater are public UI state flags. Gson sets them only if
             * the reply has keys with these exact names, and they are serialized along with the
             * entry.
             */
            public boolean isCheck;
            public boolean isOpen;
            public boolean OpenAnimater;

            public int getId() {
                return id;
            }

            public int getPeriods() {
                return periods;
            }

            public double getPayMoney() {
                return payMoney;
            }

            public String getPayTime() {
                return payTime;
            }

            public String getPayStatus() {
                return payStatus;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getPayDate() {
                return payDate;
            }

            public String getStatus() {
                return status;
            }

            public List<ReceiverListBean> getReceiverList() {
                return receiverList;
            }

            public static class ReceiverListBean implements Serializable {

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
