/*
 * Declares the view/presenter contract for terminal management: Information lists six requests and
 * CView six same-named result callbacks, each with its own result type. No request here takes
 * token_sn or versions; each takes a Context and a token, and four of the six take a page
 * argument.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract;

import android.content.Context;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.BusinessstatsdetailsResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.DistributelogResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.MachineResilt;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.MerchantsIndexResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TransferResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.logdetailResult;
import com.app.wanhui.changxietong.http.base.BasePresenter;

public interface Machinemanagement_customer<V> {
    interface CView {
        void Businessdetails(BusinessstatsdetailsResult bean);
        void Logdetail(logdetailResult bean);
        void Distributelog(DistributelogResult bean);
        void Managementlist(MachineResilt bean);
        void Transfer(TransferResult bean);
        void MerchantsIndex(MerchantsIndexResult bean);
    }

    abstract class Information extends BasePresenter<CView> {
        public abstract void Businessdetails(Context context,String token,String pager,String trcLimit,String startDate1);
        /**
         * pager stays a String while eofid and numPerPage are ints.
         */
        public abstract void Logdetail(Context context,String token,String pager,int eofid,int numPerPage,String activationCode);//日志详情
        /**
         * activationNo is an int here but a String in Managementlist and Transfer.
         */
        public abstract void Distributelog(Context context,String token,String pager,int numPerPage,int activationNo,String startDate,String endDat);//分配日志
        public abstract void Managementlist(Context context,String token,String pager1,String activationNo1,String keyword,String activationStatus2);//机具管理列表
        public abstract void Transfer(Context context,String token,String keyword,String activationCode,String activationNo,String pageSzie);//划拨列表
        /**
         * beId and charge_type are ints; pActivationNo and agentId are Strings.
         */
        public abstract void MerchantsIndex(Context context,String token,String pActivationNo,int beId,int charge_type,String agentId);//商户机具首页信息
    }
}
