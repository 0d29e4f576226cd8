/*
 * Reply listing cars under data.dataList, each with a contract id, rate days, a plate number and a
 * name. HomeSpinnerAdapter shows these rows after its prompt row and picks name or plate number by
 * the saved user type.
 */
package com.zalrerix.ZalreRix.bean;

import java.util.List;

public class CarsByOwnerBean extends ResponseBean<CarsByOwnerBean.DataBean> {

    public static class DataBean {

        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {

            private long contractMainId;
            private int rateDays;
            private String plateNumber;
            private String name;

            public long getContractMainId() {
                return contractMainId;
            }

            public int getRateDays() {
                return rateDays;
            }

            public String getPlateNumber() {
                return plateNumber;
            }

            public String getName() {
                return name;
            }
        }
    }
}
