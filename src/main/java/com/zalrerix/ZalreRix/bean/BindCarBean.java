/*
 * Reply whose data object carries one field, name, read by getName.
 */
package com.zalrerix.ZalreRix.bean;

public class BindCarBean extends ResponseBean<BindCarBean.DataBean> {

    public static class DataBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
