/*
 * Reply whose data is itself a JSON array of entries, not an object wrapping dataList as in the
 * other list replies. Each entry has a contract id, an end date, a name, truck numbers, a plate
 * and a total. name and truckNos have setters, so they can be replaced after parsing.
 */
package com.zalrerix.ZalreRix.bean;

import java.util.List;

public class RecenentBillBean extends ResponseBean<List<RecenentBillBean.DataBean>> {

    public static class DataBean {

        private String contractMainId;
        private String endDate;
        private String name;
        private String truckNos;
        private String plateNumber;
        private double totalPay;

        public String getContractMainId() {
            return contractMainId;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTruckNos() {
            return truckNos;
        }

        public void setTruckNos(String truckNos) {
            this.truckNos = truckNos;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public double getTotalPay() {
            return totalPay;
        }
    }
}
