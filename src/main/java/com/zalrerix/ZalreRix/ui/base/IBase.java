package com.zalrerix.ZalreRix.ui.base;

/**
 * 界面初始化接口
 */

public interface IBase {

    /**
     * 初始化布局 View
     */
    void initViewAndDatas();
    /**
     * 得到当前界面的布局文件id(Activity和Fragment)
     */
    int getLayoutId();
}
