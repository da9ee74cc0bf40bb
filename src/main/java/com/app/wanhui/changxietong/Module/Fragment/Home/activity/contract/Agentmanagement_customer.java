/*
 * Declares the view/presenter contract for an agent-management screen: Information holds the
 * network requests, each taking a Context and a token among String arguments, and CView holds the
 * result callbacks, one per request with a matching name. The settlement, detail and play-list
 * queries each have their own result type. The six Set, switch and activate updates all report
 * through SetplayResult, so a view tells them apart only by which callback fires.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract;

import android.content.Context;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.AgentdetailsResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.PlaylistResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.SetplayResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.SettlementResult;
import com.app.wanhui.changxietong.http.base.BasePresenter;

public interface Agentmanagement_customer<V> {
    interface CView {
        void Settlement(SettlementResult bean);
        void Agentdetails(AgentdetailsResult bean);
        void Setoptimal(SetplayResult bean);
        void Playlist(PlaylistResult bean);
        void Setsettlement(SetplayResult bean);
        void Setplay(SetplayResult bean);
        void Setsurcharge(SetplayResult bean);
        void Switchwithdrawal(SetplayResult bean);
        void Activatecashback(SetplayResult bean);
    }

    abstract class Information extends BasePresenter<CView> {
        public abstract void Settlement(Context context,String pid,String month,String token);
        public abstract void agentdetails(Context context,String pid,String merId,String month,String token);
        public abstract void Setoptimal(Context context,String merId,String token,String key_Id,String status,String optimal);
        public abstract void playlist(Context context,String pid,String merId,String token);
        /**
         * Setsettlement and Activatecashback both carry sName, settlementType and quickCapped, but
         * in reversed order; since all are Strings, a swapped argument still compiles.
         */
        public abstract void Setsettlement(Context context,String merId,String token,String key_Id,String jsTm,String settlementPrice,String sName,String settlementType,String quickCapped,String permitQuick);
        /**
         * Setplay is the only request here with an int, status; every other flag or code is passed
         * as a String.
         */
        public abstract void Setplay(Context context,String merId,String token,String key_Id,int status,String dsTm1,String dsTm2,String safeCode,String rfpSwitch,String rfpTime);
        public abstract void Setsurcharge(Context context,String merId,String token,String key_Id,String surcharge,String surchargeType);
        public abstract void Switchwithdrawal(Context context,String merId,String token,String key_Id,String merType);
        public abstract void Activatecashback(Context context,String merId,String token,String key_Id,String permitInstant,String permitQuick,String quickCapped,String settlementType,String sName);
    }
}
