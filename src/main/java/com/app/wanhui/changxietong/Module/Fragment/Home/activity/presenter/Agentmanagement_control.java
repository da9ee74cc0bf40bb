/*
 * Presenter for agent management: each contract method forwards its arguments unchanged to an
 * Agentmanagement_internet request, together with an HttpSaiCallBack built from the caller's
 * Context. That callback's onSuccess passes the parsed result to the matching method of the
 * attached view. onViewAttached must run before any request method or onViewDetached, because it
 * creates the network object that they dereference. Six of the nine request methods expect a
 * SetplayResult. Every start and error override only defers to the base callback.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.presenter;

import android.content.Context;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract.Agentmanagement_customer;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.AgentdetailsResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.PlaylistResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.SetplayResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.SettlementResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.netlogic.Agentmanagement_internet;
import com.app.wanhui.changxietong.http.net.HttpSaiCallBack;

public class Agentmanagement_control extends Agentmanagement_customer.Information {
    /**
     * Stays null until onViewAttached runs, so any request method or onViewDetached called earlier
     * throws a NullPointerException. It is replaced with a new instance on each attach.
     */
    private Agentmanagement_internet agentmanagement_internet;
    /**
     * The callbacks read this field when a response arrives, not when the request is made. If
     * onViewAttached runs again in between, the result goes to the newer view.
     */
    private Agentmanagement_customer.CView modify;
    /**
     * Each call replaces both the network object and the view reference.
     */
    @Override
    public void onViewAttached(Agentmanagement_customer.CView view) {
        agentmanagement_internet = new Agentmanagement_internet();
        modify=view;
    }

    /**
     * Ends requests through the network object's disConnect. modify is not cleared here.
     */
    @Override
    public void onViewDetached() {
            agentmanagement_internet.disConnect();
    }

    /**
     * Asks for details of partnerid filtered by type. On success, the AgentdetailsResult goes to
     * the view's Agentdetails.
     */
    @Override
    public void agentdetails(Context context,String id,String token, String partnerid, String type) {
    agentmanagement_internet.Clienttion(id,token,partnerid,type, new HttpSaiCallBack<AgentdetailsResult>(context) {
        // Only defers to the base start handling; nothing is added for this request.
        @Override
        public void onPerStart() {
            super.onPerStart();
        }
        @Override
        public void onSuccess(AgentdetailsResult toObj) {
            // super.onSuccess runs before the view call, so the base success handling always
            // finishes first.
            super.onSuccess(toObj);
            modify.Agentdetails(toObj);
        }
        // Failures are left entirely to the base callback; the view receives no call when a
        // request fails.
        @Override
        public void onError(String code, String msg) {
            super.onError(code, msg);
        }
    });
    }

    /**
     * Fetches the play list for partnerid and hands the PlaylistResult to the view's Playlist.
     */
    @Override
    public void playlist(Context context, String id, String token, String partnerid) {
         agentmanagement_internet.Playlist(id,token,partnerid, new HttpSaiCallBack<PlaylistResult>(context) {
             @Override
             public void onPerStart() {
                 super.onPerStart();
             }
             @Override
             public void onSuccess(PlaylistResult toObj) {
                 super.onSuccess(toObj);
                 modify.Playlist(toObj);
             }
             @Override
             public void onError(String code, String msg) {
                 super.onError(code, msg);
             }
         });
    }

    /**
     * type is the only int parameter here; the five remaining settings pass through as Strings.
     * The reply arrives as a SetplayResult for the view's Setplay.
     */
    @Override
    public void Setplay(Context context, String id, String token, String partnerid, int type, String freeze, String act_money, String standard, String standard_cash, String day_numbers) {
        agentmanagement_internet.Setplay(id,token,partnerid,type,freeze,act_money,standard,standard_cash,day_numbers, new HttpSaiCallBack<SetplayResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(SetplayResult toObj) {
                super.onSuccess(toObj);
                modify.Setplay(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    /**
     * Sends the same five rate fields as Activatecashback plus a type value. The reply goes to the
     * view's Setsettlement.
     */
    @Override
    public void Setsettlement(Context context, String id, String token, String partnerid, String sweep, String credit_card, String cloud, String debit_card, String cap_values, String type) {
        agentmanagement_internet.Setsettlement(id,token,partnerid,sweep,credit_card,cloud,debit_card,cap_values,type, new HttpSaiCallBack<SetplayResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(SetplayResult toObj) {
                super.onSuccess(toObj);
                modify.Setsettlement(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    /**
     * Reads the current settlement data for partnerid. It takes no settings, unlike Setsettlement,
     * and returns a SettlementResult.
     */
    @Override
    public void Settlement(Context context, String id, String token, String partnerid) {
        agentmanagement_internet.Settlement(id, token, partnerid, new HttpSaiCallBack<SettlementResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(SettlementResult toObj) {
                super.onSuccess(toObj);
                modify.Settlement(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    /**
     * Sends sweep, credit_card, cloud, debit_card and cap_values for partnerid. The SetplayResult
     * goes to the view's Activatecashback.
     */
    @Override
    public void Activatecashback(Context context, String id, String token, String partnerid, String sweep, String credit_card, String cloud, String debit_card, String cap_values) {
        agentmanagement_internet.Activatecashback(id,token,partnerid,sweep,credit_card,cloud,debit_card,cap_values, new HttpSaiCallBack<SetplayResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(SetplayResult toObj) {
                super.onSuccess(toObj);
                modify.Activatecashback(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    /**
     * Sends only a type value for partnerid. The view's Switchwithdrawal receives the
     * SetplayResult.
     */
    @Override
    public void Switchwithdrawal(Context context,String id,String token,String partnerid,String type) {
        agentmanagement_internet.Switchwithdrawal(id,token,partnerid,type, new HttpSaiCallBack<SetplayResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(SetplayResult toObj) {
                super.onSuccess(toObj);
                modify.Switchwithdrawal(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    /**
     * Sends the two optimal values as given. Their SetplayResult goes to the view's Setoptimal.
     */
    @Override
    public void Setoptimal(Context context, String id, String token, String partnerid, String optimal_cloud, String optimal_credit) {
        agentmanagement_internet.Setoptimal(id,token,partnerid,optimal_cloud,optimal_credit, new HttpSaiCallBack<SetplayResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(SetplayResult toObj) {
                super.onSuccess(toObj);
                modify.Setoptimal(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    /**
     * Sends poundage and point for partnerid. The result is delivered through the view's
     * Setsurcharge.
     */
    @Override
    public void Setsurcharge(Context context, String id, String token, String partnerid, String poundage, String point) {
        agentmanagement_internet.Setsurcharge(id,token,partnerid,poundage,point, new HttpSaiCallBack<SetplayResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }
            @Override
            public void onSuccess(SetplayResult toObj) {
                super.onSuccess(toObj);
                modify.Setsurcharge(toObj);
            }
            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

}
