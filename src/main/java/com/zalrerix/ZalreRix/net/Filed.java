/*
 * Holds the server addresses the client calls: one base address and, built from it, fixed paths
 * for static pages under view/ and for client requests under r/client/, such as login, vehicle
 * binding, bills, payment, messages and the payment callback. Every address is a public static
 * final string, so callers read them directly and none can change at run time.
 */
package com.zalrerix.ZalreRix.net;

public class Filed {

    //IP
    public static final String IP = System.getProperty("sbsapp.ip", "https://203.0.113.1:8081/sbsApp/");

    //关于我们
    public static final String ABOUTUS_URL = IP + "view/aboutUs.html";
    //法律条约
    public static final String PROTOCOL_URL = IP + "view/legal.html";
    //登录
    public static final String LOGIN_URL = IP + "r/client/login";
    //注册
    public static final String REGISTER_URL = IP + "r/client/registe";
    //绑定车辆
    public static final String BLINDCARS_URL = IP + "r/client/updateBlindStatus";
    //解绑
    public static final String BLINDCARS = IP + "r/client/blindCars";
    //查询绑定车辆
    public static final String QUERYBLINDCARS_URL = IP + "r/client/queryBlindCars";

    //查询待绑定车辆
    public static final String QUERY_SALECARS = IP + "r/client/querySaleCars";
    //查询在线订单数量和订单价格
    public static final String SELECTSUMMONEY_URL = IP + "r/client/selectSumMoney";
    //账单详情
    public static final String BILLDETAIL = IP + "r/client/billDetail";
    //开始缴费
    public static final String ORDERSTART = IP + "r/client/orderStart";
    //查询账单列表
    public static final String RECENENTBILLURL = IP + "r/client/recentBill";
    //更新订单状态
    public static final String UPDATEORDERSTATUS_URL = IP + "r/client/updateOrderStatus";
    //账单详情查询
    public static final String RECENTBILLDETAIL_URL = IP + "r/client/recentBillDetail";
    //发送验证码
    public static final String SENDSMS_URL = IP + "r/client/getVerifyCode";
    //验证身份
    public static final String CHECKSESSION = IP + "r/client/checkSession";

    //修改密码
    public static final String UPDATEPASSWROD = IP + "r/client/updatePassword";
    //车辆档案列表
    public static final String CARBILLS_URL = IP + "r/client/carBills";
    //已缴费总金额
    public static final String SELECTPAIDMONEY_URL = IP + "r/client/selectPaidMoney";
    //查询某业务员下的绑定车辆
    public static final String queryCarsBySalesman = IP + "r/client/queryCarsBySalesman";
    //查询某车主下的绑定车辆
    public static final String QUERYCARSBYOWNER = IP + "r/client/queryCarsByOwner";
    //绑定车辆查询
    public static final String BLINDCARSQUERY = IP + "r/client/blindCarsQuery";
    //待缴费列表
    public static final String GETTOPAYLIST = IP + "r/client/getToPayList";
    //已缴费列表
    public static final String GETPAIDLIST = IP + "r/client/getPaidList";
    //未缴费详情
    public static final String GETPAYINFO = IP + "r/client/getPayInfo";
    //获取消息列表
    public static final String GETMESSAGELIST = IP + "r/client/getMessageList";
    //修改消息阅读状态
    public static final String UPDATEREADFLAG = IP + "r/client/updateReadFlag";
    //获取用户消息未读
    public static final String GETUNREADMESSAGE = IP + "r/client/getUnReadMessage";
    //富友支付回调
    public static final String FUIOUPAYNOTIFY = IP + "r/client/fuiouPayNotify";

}
