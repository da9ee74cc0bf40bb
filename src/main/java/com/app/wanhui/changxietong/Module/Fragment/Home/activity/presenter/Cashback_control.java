/*
 * Presenter for cashback and payment screens. Each contract method forwards its arguments to a
 * Cashnack_internet request, together with an HttpSaiCallBack bound to the caller's Context. On
 * success, that callback passes the typed result to a view method. onViewAttached creates the
 * network object and stores the view, so it must precede every request method and onViewDetached.
 * Two presenter methods share the name Payment_chooseagent and are told apart only by their
 * parameter lists. Each one calls a different network method and a different view method. The
 * start and error overrides only defer to the base callback.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.presenter;

import android.content.Context;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract.Cashback_customer;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Amountjunior;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.CashbackResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.FenrundetailResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Patment_chooseagentResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Payment_lowerdebtResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Payment_mynewResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Payment_mypaymentResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TradingindexResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TradingmachineResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TransferResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.netlogic.Cashnack_internet;
import com.app.wanhui.changxietong.http.net.HttpSaiCallBack;

public class Cashback_control extends Cashback_customer.Information {
    /**
     * Holds a Cashnack_internet despite its name. It is null before onViewAttached and replaced on
     * each attach.
     */
    private Cashnack_internet agentmanagement_internet;
    /**
     * Callbacks read this field at response time, so a re-attach before a reply arrives sends the
     * result to the new view.
     */
    private Cashback_customer.CView modify;

    @Override
    public void onViewAttached(Cashback_customer.CView view) {
        agentmanagement_internet = new Cashnack_internet();
        modify = view;
    }

    /**
     * Ends requests through disConnect; modify keeps pointing at the detached view.
     */
    @Override
    public void onViewDetached() {
        agentmanagement_internet.disConnect();
    }


    /**
     * page, pagesize and both time bounds are Strings passed through unparsed. The
     * FenrundetailResult goes to the view's Breakdowndetails.
     */
    @Override
    public void Breakdowndetails(Context context, String id, String token, String type, String page, String pagesize, String sn, String name, String starttime, String endtime) {
        agentmanagement_internet.Breakdowndetails(id, token, type, page, pagesize, sn, name, starttime,endtime, new HttpSaiCallBack<FenrundetailResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(FenrundetailResult toObj) {
                super.onSuccess(toObj);
                modify.Breakdowndetails(toObj);
            }

            // Failures are handled only by the base callback, and the view gets no call.
            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });

    }

    /**
     * arylist arrives as one String and is forwarded unchanged, together with type and goog_id.
     * The view's Transfer receives the TransferResult.
     */
    @Override
    public void Transfer(Context context, String id, String token, String partnerid, String arylist, String
            type, String goog_id) {
        agentmanagement_internet.Transfer(id, token, partnerid, arylist, type, goog_id,  new HttpSaiCallBack<TransferResult>(context) {
                       @Override
                          public void onPerStart() {
                            super.onPerStart();
                               }

            @Override
             public void onSuccess(TransferResult toObj) {
                   // The base success handling runs before the view update, the same order used by
                   // every callback here.
                   super.onSuccess(toObj);
                                 modify.Transfer(toObj);
                                }

            @Override
            public void onError(String code, String msg) {
                                super.onError(code, msg);
                             }
            });
    }

    /**
     * Takes the same parameter list as Breakdowndetails but calls the network layer's Clienttion.
     * The reply is parsed as a CashbackResult for the view's Sharedetail.
     */
    @Override
    public void Sharedetail(Context context, String id, String token, String type, String page, String pagesize, String sn, String name, String starttime, String endtime) {
        agentmanagement_internet.Clienttion(id, token, type, page, pagesize, sn, name, starttime,endtime, new HttpSaiCallBack<CashbackResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(CashbackResult toObj) {
                super.onSuccess(toObj);
                modify.Sharedetail(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });

    }

    /**
     * Needs only id and token. The Payment_mypaymentResult goes to the view's Paymentmypayment.
     */
    @Override
    public void Paymentmypayment(Context context, String id, String token) {
        agentmanagement_internet.Paymentmypayment(id, token, new HttpSaiCallBack<Payment_mypaymentResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(Payment_mypaymentResult toObj) {
                super.onSuccess(toObj);
                modify.Paymentmypayment(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });

    }

    /**
     * The caller supplies the url as well, so this one method can query different endpoints. page,
     * mType and month are ints while pagesize stays a String. All of them are passed in this order
     * to Amount_junior, and the Amountjunior result reaches the view.
     */
    @Override
    public void Amount_junior(Context context, String id, String token, String type, String url, int page, String pagesize,int mType,int month) {
        agentmanagement_internet.Amount_junior(id, token, type, url, page, pagesize,mType,month, new HttpSaiCallBack<Amountjunior>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(Amountjunior toObj) {
                super.onSuccess(toObj);
                modify.Amount_junior(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });

    }

    /**
     * This five-argument overload searches by name and elephone through the network layer's
     * Payment_chooseagent. It reports to the view's Payment_chooseagent.
     */
    @Override
    public void Payment_chooseagent(Context context, String id, String token, String name, String elephone) {
        agentmanagement_internet.Payment_chooseagent(id, token, name, elephone, new HttpSaiCallBack<Patment_chooseagentResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }
            @Override
            public void onSuccess(Patment_chooseagentResult toObj) {
                super.onSuccess(toObj);
                modify.Payment_chooseagent(toObj);
            }
            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    /**
     * This six-argument overload calls Payment_setpayment with partner_id, type and price. It
     * reports to the view's Payment_setpayment, not to Payment_chooseagent. Which overload runs
     * depends only on the argument count and types the caller uses.
     */
    @Override
    public void Payment_chooseagent(Context context, String id, String token, String partner_id, String type , String price) {
        // Parses the reply as Patment_chooseagentResult, the same type used by the search overload
        // and by Payment_chargeoffs.
        agentmanagement_internet.Payment_setpayment(id, token, partner_id, type,price, new HttpSaiCallBack<Patment_chooseagentResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }
            @Override
            public void onSuccess(Patment_chooseagentResult toObj) {
                super.onSuccess(toObj);
                modify.Payment_setpayment(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }

        });
    }

    /**
     * Sends partner_id and price unchanged. The Patment_chooseagentResult goes to the view's
     * Payment_chargeoffs.
     */
    @Override
    public void Payment_chargeoffs(Context context, String id, String token, String partner_id, String price) {
        agentmanagement_internet.Payment_chargeoffs(id, token, partner_id, price, new HttpSaiCallBack<Patment_chooseagentResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }
            @Override
            public void onSuccess(Patment_chooseagentResult toObj) {
                super.onSuccess(toObj);
                modify.Payment_chargeoffs(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    /**
     * Pages through results with String page and pagesize values. The Payment_lowerdebtResult
     * reaches the view's Payment_lowerdebt.
     */
    @Override
    public void Payment_lowerdebt(Context context, String id, String token, String page, String pagesize) {
        agentmanagement_internet.Payment_lowerdebt(id, token, page, pagesize, new HttpSaiCallBack<Payment_lowerdebtResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(Payment_lowerdebtResult toObj) {
                super.onSuccess(toObj);
                modify.Payment_lowerdebt(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    /**
     * Adds a type filter to String paging. The view's Payment_mynew receives the
     * Payment_mynewResult.
     */
    @Override
    public void Payment_mynew(Context context, String id, String token, String page, String pagesize,String type) {
        agentmanagement_internet.Payment_mynew(id, token, page, pagesize,type, new HttpSaiCallBack<Payment_mynewResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(Payment_mynewResult toObj) {
                super.onSuccess(toObj);
                modify.Payment_mynew(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    /**
     * Requests figures for partner_id in the given month, which is a String here but an int in
     * Amount_junior. The TradingindexResult goes to the view.
     */
    @Override
    public void Tradingindex(Context context, String id, String token, String partner_id, String month) {
        agentmanagement_internet.Tradingindex(id, token, partner_id, month, new HttpSaiCallBack<TradingindexResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(TradingindexResult toObj) {
                super.onSuccess(toObj);
                modify.Tradingindex(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    /**
     * Adds goods_id to the partner_id and month filters. The TradingmachineResult is delivered
     * through the view's Tradingmachine.
     */
    @Override
    public void Tradingmachine(Context context, String id, String token, String partner_id, String month, String goods_id) {
        agentmanagement_internet.Tradingmachine(id, token, partner_id, month, goods_id, new HttpSaiCallBack<TradingmachineResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(TradingmachineResult toObj) {
                super.onSuccess(toObj);
                modify.Tradingmachine(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }
}
