package com.zalrerix.ZalreRix.util;

public class UserConfig {
    public static final String TYPE="type";       // 类型 1 车主  2 销售员

    public static final String SALESMANTYPE="2";        // 销售员的类型

    public static final String PHONE="phone";           // 手机号
    public static final String PASSWORD="password";     // 密码
    public static final String SESSIONID="sessionId";   // session id
}
