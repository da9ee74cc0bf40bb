package com.app.wanhui.changxietong.wigth;

/**
 * Values handed from one screen to the next within the process.
 */
public class MyData {
    //选中的代理商id
    public static String partnerid;
    //待审核代理商id
    public static String Approval;
    //1 可修改结算, 2 不可修改
    public static int Setupbilling;
    //选中的机型id
    public static String goods_id;
}
