/*
 * Reply listing cars under data.dataList, each with an id, a plate and a contract id.
 */
package com.zalrerix.ZalreRix.bean;

import java.util.List;

public class MyCarBean extends ResponseBean<MyCarBean.DataBean> {

    public static class DataBean {

        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {

            private int id;
            /**
             * Lower-case n: Gson maps by field name, so this must match the reply's key exactly.
             */
            private String platenumber;
            private long contractMainId;

            public int getId() {
                return id;
            }

            public String getPlatenumber() {
                return platenumber;
            }

            public long getContractMainId() {
                return contractMainId;
            }
        }
    }
}
