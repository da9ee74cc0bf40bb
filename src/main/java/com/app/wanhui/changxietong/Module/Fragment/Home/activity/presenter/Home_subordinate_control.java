/*
 * Presenter that links a Home_subordinate_customer.CView to a Homesubordinate_internet network
 * object. Each request method passes its arguments through unchanged to the matching network call,
 * then hands the parsed reply to the view method with the same name as the request. onViewAttached
 * must run before any request and before onViewDetached, because it creates the network object and
 * stores the view, and both fields stay null until then. Each request builds its own
 * HttpSaiCallBack bound to the caller's Context, and only a successful reply reaches the view.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.presenter;

import android.content.Context;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract.Home_subordinate_customer;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Accumulatives;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Amount_indexResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.AmountbasicdayResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.AmountbasicmonthResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.BasicdataResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.netlogic.Homesubordinate_internet;
import com.app.wanhui.changxietong.http.net.HttpSaiCallBack;

public class Home_subordinate_control extends Home_subordinate_customer.Information {
    /**
     * Created in onViewAttached and released through disConnect in onViewDetached; every request
     * method sends its call through it.
     */
    private Homesubordinate_internet agentmanagement_internet;
   /**
    * The view that receives successful results; it is the one stored by the most recent
    * onViewAttached call.
    */
   private Home_subordinate_customer.CView modify;



    @Override
    public void onViewAttached(Home_subordinate_customer.CView view) {
        agentmanagement_internet=new Homesubordinate_internet();
        modify=view;
    }

    @Override
    public void onViewDetached() {
        agentmanagement_internet.disConnect();
    }

    @Override
    public void Transaction_statistics(Context context, String id, String token, String url, String type,String types) {
        agentmanagement_internet.Transaction_statistics(id, token, url, type,
                types, new HttpSaiCallBack<Amount_indexResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(Amount_indexResult toObj) {
                super.onSuccess(toObj);
                modify.Transaction_statistics(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    @Override
    public void Switchdata(Context context, String id, String token, String count, String url, String type,String types) {
        agentmanagement_internet.Switchdata(id, token, count,url, type,
                types, new HttpSaiCallBack<Accumulatives>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(Accumulatives toObj) {
                super.onSuccess(toObj);
                modify.Switchdata(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    @Override
    public void Basicdata(Context context, String id, String token, String count, String name, String url,String type) {
        agentmanagement_internet.Basicdata(id, token, count,name, url,
                type, new HttpSaiCallBack<BasicdataResult>(context) {
                    @Override
                    public void onPerStart() {
                        super.onPerStart();
                    }

                    @Override
                    public void onSuccess(BasicdataResult toObj) {
                        super.onSuccess(toObj);
                        modify.Basicdata(toObj);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                    }
                });
    }

    @Override
    public void Amount_basicday(Context context, String id, String token, String count, String name, String url,String type) {
        agentmanagement_internet.Amountbasicday(id, token, count,name, url,type,
                new HttpSaiCallBack<AmountbasicdayResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(AmountbasicdayResult toObj) {
                super.onSuccess(toObj);
                modify.Amount_basicday(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    @Override
    public void Amount_basicmonth(Context context, String id, String token, String count, String name, String url,String type) {
        agentmanagement_internet.Amountbasicmonth(id, token, count,name, url,type,
                new HttpSaiCallBack<AmountbasicmonthResult>(context) {
                    @Override
                    public void onPerStart() {
                        super.onPerStart();
                    }

                    @Override
                    public void onSuccess(AmountbasicmonthResult toObj) {
                        super.onSuccess(toObj);
                        modify.Amount_basicmonth(toObj);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                    }
                });
    }
}
