package com.app.wanhui.changxietong.app;

/**
 * Holds the server roots and the relative paths of the server endpoints the app calls. BASE_URL
 * ends with a slash and is the base MIEApplication hands to SaiNet, so each path here is written
 * without a leading slash. BACK_URL is the same root without the slash and is prefixed to image
 * paths. All fields are public static and not final, so any code can reassign them at runtime. A
 * version segment such as "v3/" belongs to each individual path, not to the base.
 */
public class UrlManager {
    // The system property changxietong.server (e.g. http://127.0.0.1:8080) points the app at another server.
    public static String BASE_URL = System.getProperty("changxietong.server", "http://api.example") + "/";
    public static String BACK_URL = System.getProperty("changxietong.server", "http://api.example");
    /**
     * Like the endpoint paths it has no leading slash, so it joins cleanly to BASE_URL but not to
     * BACK_URL.
     */
    public static String APK = "public/changhuoban.apk";
    public static String Login ="partner/login";//登录
    public static String Safety ="system/safety";//隐私政策
    public static String Forgetpassword ="partner/forgetpassword";//忘记密码按钮
    public static String Mobilecode ="system/mobilecode";//获取手机验证码
    /**
     * Java names are case-sensitive: Index here and index below are separate fields with different
     * paths.
     */
    public static String Index ="v3/partner/index";//首页

    public static String institutions ="partner/institutions";//解冻分润/机构分润/机构分润--用户导航选項
    //审核
    public static String Identification ="partner/identification";//添加审核
    public static String Cardlist ="partner/cardlist";//获取银行卡列表
    /**
     * Differs from detail ("team/detail") only in letter case, and from share_detail
     * ("v2/partner/detail") only in its version segment.
     */
    public static String Detail ="partner/detail";//获取输入银行卡信息接口
    public static String Card ="partner/card";//添加or修改银行卡信息接口
    public static String resetpassword = "partner/resetpassword";//设置登入密碼
    public static String setbankpass = "partner/setbankpass";//设置银行卡密码

    //提现
    public static String cashinterface = "system/cashinterface";//提现页信息
    public static String cash = "system/cash";//提现接口
    //首页
    public static String banner = "system/banner";//系统豆腐广告
    public static String homepage ="partner/homepage";//首页数据

    //解冻分润
    public static String index = "analysis/index";//收支记录
    public static String detail =  "team/detail";
    public static String playlist = "analysis/playlist";//解冻分润/消息分润显示列表
    /**
     * The settlement request and its modification both use v4 while setplay uses v2. Moving one
     * endpoint to another version means editing only that constant.
     */
    public static String settlement =  "v4/analysis/settlement";//结算申请功能
    public static String setplay = "v2/analysis/setplay";//设置解冻分润的结算时间
    public static String setsettlement = "v4/analysis/setsettlement";//结算申请修改

    //机具管理
    //主界面
    public static String machineindex ="machine/index";
    public static String machinelist  ="machine/machinelist";//机具列表
    public static String machinetransfer = "machine/machinetransfer";//流转记录
    /**
     * Same path as machine_transfer below, minus its "v1/" prefix. The two are separate strings,
     * so each caller gets the version of the field it names.
     */
    public static String transfer = "machine/transfer";//机具分配-------------根据状态筛选_向下机构
    public static String distribute ="team/distribute";//机具分配下面选择下级代理商界面
    public static String intransfer  ="machine/intransfer";//向上还机
    public static String merchantsIndex = "merchants/index";//选择商户
    public static String distributelog  = "v1/machine/distributelog";//向下分配记录
    public static String logdetail = "machine/logdetail";//向下分配记录详情

    //收单拓展
    public static String expandopen = "v4/expand/open";
    public static String systemqrlist  ="system/qrlist";//市场服务与物料页面数据
    public static String expand_platform = "v3/expand/platform";//新收单展示平台
    public static String expandindex = "expand/index";
    public static String systemversion = "system/version";//app版本


    //日志
    public static String institutionslog = "v2/partner/institutionslog";//机构分配日志
    public static String agentlog  ="v2/partner/agentlog";//代理商分配日志
    public static String cashlog = "system/cashlog";//提现日志

    //账单
    public static String transaction= "v2/bill/transaction";//交易制

    public static String merchants_detail = "merchants/detail";//商户详情接口

    //报单记录
    //代理商
    //添加商户列表
    public static String merchantrate = "merchantrate/index";//添加商户列表接口

    //选择商户列表
    public static String choosemerchat = "merchantrate/choosemerchat";//商户列表接口
    public static String saveMerchat = "merchantrate/saveMerchat";//提交选择商户
    public static String rateRecord = "merchantrate/rateRecord";


    //入口界面
    public static String vindex_index = "v3/vindex/index";
    //新的划拨
    public static String storage_brand = "storage/brand";

    public static String storagetype = "storage/type";//机具机型
    /**
     * Holds exactly the same string as machine_goodstype. The two are independent fields, so
     * editing one leaves the other unchanged.
     */
    public static String new_machine_goodstype = "v4/machine/goodstype";//新划拨-机具机型


    //新的划拨sn码
    public static String storage_sn = "storage/sn";//新划拨-sn码

    //新的划拨累计查询--死
    public static String storage_show = "storage/show";//新划拨累计查询
    //存量划拨 -累计查询--活
    public static String amount_accumulative = "v3/amount/accumulative";//新划拨-累计查询

    //存量划拨-机型及数量录出
    public static String amount_index = "amount/index";//新划拨-机型及数量录出

    //累计查询
    public static String commercial_show = "v3/commercial/show";//商圈 运营商 ------累计查询
    public static String commercial_index = "commercial/index";//商圈 运营商 ------机型及数量录出

    public static String share_show = "v3/share/show";//分润划拨累计查询
    //分润划拨-机型及数量录出
    public static String share_index = "share/index";

    //分润划拨-累计查询
    public static String share_detail = "v2/partner/detail";//分润划拨-detail机型及数量录出

    //支付列表
    public static  String payment_mypayment = "payment/mypayment";
    //支付开户
    public static String amount_junior = "amount/junior";
    public static String share_junior = "share/junior";
    public static String commercial_junior = "commercial/junior";
    //新的支付列表
    public static String payment_chooseagent = "payment/chooseagent";//点击新增选择代理商
    public static String payment_setpayment = "payment/setpayment";//选择代理商点击提交

    public static String payment_chargeoffs  = "payment/chargeoffs";///新的支付记录**************
    public static String payment_lowerdebt  = "payment/lowerdebt";///上下欠**************
    //新的支付记录**************
    public static String payment_mynew = "payment/mynew";///下级代理商支付记录**************
    /**
     * Another partner index path, set apart from Index ("v3/partner/index") only by its version
     * segment.
     */
    public static String personal_index = "v1/partner/index";///个人信息详情接口
    public static String partner_modify = "partner/modifypersonal";///编辑-个人信息  手机号码、备注
    public static String partner_attribution = "v3/partner/attribution";//信息省份城市下拉列表
    public static String partner_registered="v1/partner/registered";//新代理商注册****************
    public static String OrganizationManagement="v3/partner/organizationManagement";//机构管理**********
    //新机具列表********************************************
    public static String machine_machinelist ="v2/machine/machinelist";///机具列表
    public static String machine_status ="v1/machine/status";///机具状态******************************
    public static String machine_goodstype = "v4/machine/goodstype";///机具机型

    //新划拨*****************************************
    public static String machine_transfer = "v1/machine/transfer";//机具分配-------------根据状态筛选_向下机构
    public static String machine_intransfer  ="v1/machine/intransfer";//向上还机
    public static String machine_distribute ="v1/machine/distribute";//向下分配页选择下级代理商页面
    //解绑终端以及终端转移
    public static String terminal_unbundling  ="v1/terminal/unbundling";//解绑终端以及终端转移
    public static String terminal_transfer  ="v1/terminal/transfer";//发起转移终端
   //双机构拥有的接口
    public static String partner_agentmanagement ="v1/partner/agentmanagement";//代理商管理
    /**
     * Versioned counterpart of machineindex ("machine/index"), which has no version segment.
     */
    public static String machine_index= "v4/machine/index";//机具首页
    public static String partner_switchwithdrawal="v1/partner/switchwithdrawal";//闪电提现开关
    public static String partner_setoptimal="v1/partner/setoptimal";//优选秒到开关
    public static String partner_setsurcharge="v1/partner/setsurcharge";//附加费开关
    public static String popup_window = "system/popup_window";//广告页
    //消息列表
    public static String homepage_announcement = "v1/homepage/announcement";//消息列表
    /**
     * Differs from homepage_announcement in both its last segment and its version, so the two are
     * separate endpoints.
     */
    public static String homepage_announcementlist = "v2/homepage/announcementlist";//消息管理
    public static String bill_transactiondetails = "v2/bill/transactiondetails";//账单查询
    public static String partner_billing_category = "v2/partner/billing_category";//账单分类
    //个人库存接口
    public static String machine_inventory = "v4/machine/inventory";//个人库存
    /**
     * Detail endpoint for the machine_inventory list; the list path is on v4 while the detail path
     * is on v2.
     */
    public static String machine_inventorydetail = "v2/machine/inventorydetail";//个人库存详情接口
    //结算审核列表
    public static String analysis_mysettlement = "v4/analysis/mysettlement";//结算审核列表
    //收单拓展表格折线
    public static String expand_charttype = "v3/expand/charttype";
    public static String expand_chart = "v3/expand/chart";//新收单拓展表格
    //交易情况
    public static String information_tradingindex = "v3/information/tradingindex";//交易情况展示接口
    public static String information_tradingmachine = "v3/information/tradingmachine";//机器激活情况展示列表
    //交易商户列表
    public static String information_tradingmerchants = "v3/information/tradingmerchants";//交易商户列表
    public static String information_tradingmerchantsdetail ="v3/information/tradingmerchantsdetail";//交易商户详情
    public static String information_riskcontrol ="v3/information/riskcontrol";//风控规则

    //分润详情*********************************/
    public static String fenrundetail ="v3/bill/fenrundetail";//分润详情**************************/
    //收益概况*****************/
    public static String Amount_basicdata= "v3/amount/basicdata";//全国统计/地区统计***************
    //每天的交易信息*******************************/
    public static String amount_basicday= "v3/amount/basicday";////每天的交易信息**************************/
    /**
     * Pairs with amount_basicday: the same amount group at month rather than day granularity.
     */
    public static String amount_basicmonth= "v3/amount/basicmonth";////每个月交易信息**************************/

}
