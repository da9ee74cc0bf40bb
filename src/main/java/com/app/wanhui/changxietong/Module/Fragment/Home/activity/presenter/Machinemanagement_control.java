/*
 * Presenter that relays requests from a Machinemanagement_customer.CView to a
 * Machinemanagement_internet object and hands each successful parsed reply to the view method
 * named like the request. onViewAttached creates the network object and stores the view, so it
 * must come before any request and before onViewDetached, which disconnects the network object.
 * Every request builds a fresh HttpSaiCallBack tied to the given Context. Its onSuccess calls the
 * base class and then the view, while onError stops at the base class. Three of the requests carry
 * int page and pagesize values, which are passed on without change.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.presenter;

import android.content.Context;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract.Machinemanagement_customer;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.BusinessstatsdetailsResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.DistributelogResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.MachineResilt;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.MerchantsIndexResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TransferResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.logdetailResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.netlogic.Machinemanagement_internet;
import com.app.wanhui.changxietong.http.net.HttpSaiCallBack;

public class Machinemanagement_control extends Machinemanagement_customer.Information {
    /**
     * Set in onViewAttached; until then any request or onViewDetached throws NullPointerException.
     */
    private Machinemanagement_internet machinemanagement_internet;
    /**
     * Receives parsed results; it is replaced on every attach.
     */
    private Machinemanagement_customer.CView modify;



    @Override
    public void onViewAttached(Machinemanagement_customer.CView view) {
        machinemanagement_internet=new Machinemanagement_internet();
        modify=view;
    }

    @Override
    public void onViewDetached() {
        machinemanagement_internet.disConnect();
    }

    @Override
    public void Managementlist(Context context, String id, String token, String partnerid, String type, String pingtai) {
        machinemanagement_internet.Managementlist(id, token, partnerid, type,
                pingtai,new HttpSaiCallBack<MachineResilt>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(MachineResilt toObj) {
                super.onSuccess(toObj);
                modify.Managementlist(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    @Override
    public void Transfer(Context context, String id, String token, String partnerid, String arylist, String type) {
        machinemanagement_internet.Transfer(id, token, partnerid,arylist, type,
                new HttpSaiCallBack<TransferResult>(context) {
                    @Override
                    public void onPerStart() {
                        super.onPerStart();
                    }

                    @Override
                    public void onSuccess(TransferResult toObj) {
                        super.onSuccess(toObj);
                        modify.Transfer(toObj);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                    }
                });
    }

    @Override
    public void MerchantsIndex(Context context, String id, String token, int page, int pagesize, String keyword) {
        machinemanagement_internet.MerchantsIndex(id, token, page,pagesize, keyword,
                new HttpSaiCallBack<MerchantsIndexResult>(context) {
                    @Override
                    public void onPerStart() {
                        super.onPerStart();
                    }

                    @Override
                    public void onSuccess(MerchantsIndexResult toObj) {
                        super.onSuccess(toObj);
                        modify.MerchantsIndex(toObj);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                    }
                });
    }

    @Override
    public void Distributelog(Context context, String id, String token, int page, int pagesize, String keyword, String type) {
        machinemanagement_internet.Distributelog(id, token, page,pagesize,
                keyword, type,new HttpSaiCallBack<DistributelogResult>(context) {
                    @Override
                    public void onPerStart() {
                        super.onPerStart();
                    }

                    @Override
                    public void onSuccess(DistributelogResult toObj) {
                        super.onSuccess(toObj);
                        modify.Distributelog(toObj);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                    }
                });
    }

    @Override
    public void Logdetail(Context context, String id, String token, int page, int pagesize, String running_id) {
        machinemanagement_internet.Logdetail(id, token, page,pagesize,
                running_id,new HttpSaiCallBack<logdetailResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(logdetailResult toObj) {
                super.onSuccess(toObj);
                modify.Logdetail(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    @Override
    public void Businessdetails(Context context, String id, String token, String sid, String partnerid) {
        machinemanagement_internet.Businessdetails(id, token, sid,partnerid,
                new HttpSaiCallBack<BusinessstatsdetailsResult>(context) {
                    @Override
                    public void onPerStart() {
                        super.onPerStart();
                    }

                    @Override
                    public void onSuccess(BusinessstatsdetailsResult toObj) {
                        super.onSuccess(toObj);
                        modify.Businessdetails(toObj);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                    }
                });
    }
}
