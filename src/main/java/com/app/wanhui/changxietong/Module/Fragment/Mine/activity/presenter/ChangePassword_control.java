/*
 * Connects a screen to its network helper for account and wallet requests: password change and
 * reset, security codes, bank cards, withdrawals, balance, billing and withdrawal records, and
 * profile data. onViewAttached creates the ChangePassword_internet helper and keeps the view. Each
 * request method passes its arguments to the matching helper call, with an HttpSaiCallBack built
 * on the caller's Context, and hands a successful reply unchanged to the matching view method. The
 * start and error hooks only defer to HttpSaiCallBack, so the view hears only of successes.
 * onViewAttached must run before any request, and onViewDetached calls disConnect on the helper.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity.presenter;

import android.content.Context;

import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.contract.ChangePasswoed_customer;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.BalancedetailsResuit;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.BankcardResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.BillingDetailsResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.CashinterfaceResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.ChangePasswordResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.GettingabankResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.Personal_indexResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.ResetpasswordResuit;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.SecuritycodeResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.WithdrawalsrecordResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.netlogic.ChangePassword_internet;
import com.app.wanhui.changxietong.http.net.HttpSaiCallBack;

/**
 * Implements the presenter side of the ChangePasswoed_customer contract and keeps no per-request
 * state beyond the two fields below.
 */
public class ChangePassword_control extends ChangePasswoed_customer.Information {
    /**
     * Created anew on every attach and null before the first one, so a request or a detach made
     * before onViewAttached throws NullPointerException.
     */
    private ChangePassword_internet changePassword_internet;
    /**
     * Receives every successful result; it is set only in onViewAttached and never cleared in this
     * class.
     */
    private ChangePasswoed_customer.CView modify;
    @Override
    public void onViewAttached(ChangePasswoed_customer.CView view) {
//        设置具体操作
        changePassword_internet = new ChangePassword_internet();
        modify = view;
    }

    @Override
    public void onViewDetached() {
//        解除绑定
        changePassword_internet.disConnect();
    }

    @Override
    public void ChangePasswoed(Context context, String id, String name, String idcode, String idimage1, String idimage2, String safetycode, String token) {
        // Sends id, name, idcode, the two image values, safetycode and token, in that order, to
        // Clienttion; the ChangePasswordResult goes to the view's ChangePasswoed.
        changePassword_internet.Clienttion(id, name, idcode, idimage1, idimage2, safetycode, token, new HttpSaiCallBack<ChangePasswordResult>(context) {
            @Override
            public void onPerStart() {
                // Adds nothing to the base start hook; every callback in this class repeats this
                // pattern.
                super.onPerStart();
            }

            @Override
            public void onSuccess(ChangePasswordResult toObj) {
                // The base success handling runs first, then the parsed object is forwarded.
                super.onSuccess(toObj);
                modify.ChangePasswoed(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                // A failed request stops at the base handler and no view method is called; this
                // holds for every request in the class.
                super.onError(code, msg);
            }
        });
    }

    @Override
    public void resetpassword(Context context, String telephone, String code, String password) {
        // Unlike the other requests, this one sends no id or token, only telephone, code and the
        // new password.
        changePassword_internet.resetpassword(telephone, code, password, new HttpSaiCallBack<ResetpasswordResuit>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(ResetpasswordResuit toObj) {
                super.onSuccess(toObj);
                modify.resetpassword(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    @Override
    public void safety(Context context, String id, String type, String token) {
        // id, type and token go unchanged to Securitycode, and the SecuritycodeResult reaches
        // modify.safety.
        changePassword_internet.Securitycode(id, type, token, new HttpSaiCallBack<SecuritycodeResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(SecuritycodeResult toObj) {
                super.onSuccess(toObj);
                modify.safety(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    @Override
    public void Bankcard(Context context, String id, String token) {
        // Bankcard and Gettingabank take the same id and token but parse their replies into
        // different result types.
        changePassword_internet.Bankcard(id, token, new HttpSaiCallBack<BankcardResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(BankcardResult toObj) {
                super.onSuccess(toObj);
                modify.Bankcard(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    @Override
    public void Gettingabank(Context context, String id, String token) {
        changePassword_internet.Gettingabank(id, token, new HttpSaiCallBack<GettingabankResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(GettingabankResult toObj) {
                super.onSuccess(toObj);
                modify.Gettingabank(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    @Override
    public void Card(Context context, String id, String bank, String token, String cardnumber, String safetycode, String name, String idnumber) {
        // The reply is parsed as GettingabankResult, the same type Gettingabank uses, but it is
        // reported through the view's Card method. The helper receives bank before token, matching
        // this method's parameter order.
        changePassword_internet.Card(id, bank, token, cardnumber, safetycode, name, idnumber, new HttpSaiCallBack<GettingabankResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(GettingabankResult toObj) {
                super.onSuccess(toObj);
                modify.Card(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    @Override
    public void Withdrawaldata(Context context, String id, String safetycode, String token) {
        // Withdrawaldata and Withdrawal both parse CashinterfaceResult. Only the view method tells
        // them apart: Withdrawaldata here, withdraw for the next request.
        changePassword_internet.Withdrawaldata(id, safetycode, token, new HttpSaiCallBack<CashinterfaceResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(CashinterfaceResult toObj) {
                super.onSuccess(toObj);
                modify.Withdrawaldata(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    @Override
    public void Withdrawal(Context context, String id, String token, String cardnumber, String price, String password, String safetycode, String type) {
        // The amount travels as the String price, together with password and safetycode, in the
        // order shown in the helper call.
        changePassword_internet.Withdrawal(id, token, cardnumber, price, password, safetycode, type, new HttpSaiCallBack<CashinterfaceResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(CashinterfaceResult toObj) {
                super.onSuccess(toObj);
                modify.withdraw(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    @Override
    public void Balancedetails(Context context, String id, String token, int page, int pagesize, String keyword, String type, String time) {
        // page and pagesize are ints and are passed through without change, as are the keyword,
        // type and time strings.
        changePassword_internet.Balancedetails(id, token, page, pagesize, keyword, type, time, new HttpSaiCallBack<BalancedetailsResuit>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(BalancedetailsResuit toObj) {
                super.onSuccess(toObj);
                modify.Balancedetails(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    @Override
    public void BillingDetails(Context context, String id, String token, int page, int pagesize, String pos_sn, String start, String end, String type) {
        // Paged like Balancedetails, with pos_sn, start, end and type passed straight to the
        // helper.
        changePassword_internet.BillingDetails(id, token, page, pagesize, pos_sn, start, end, type, new HttpSaiCallBack<BillingDetailsResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(BillingDetailsResult toObj) {
                super.onSuccess(toObj);
                modify.BillingDetails(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    @Override
    public void Withdrawalsrecord(Context context, String id, String token, int page, int pagesize) {
        // Uses the same paging arguments as the two methods above, with no extra filters.
        changePassword_internet.Withdrawalsrecord(id, token, page, pagesize, new HttpSaiCallBack<WithdrawalsrecordResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(WithdrawalsrecordResult toObj) {
                super.onSuccess(toObj);
                modify.Withdrawalsrecord(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    @Override
    public void Personal_index(Context context, String id, String token) {
        // The profile reply is parsed as Personal_indexResult.
        changePassword_internet.Personal_index(id, token,new HttpSaiCallBack<Personal_indexResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(Personal_indexResult toObj) {
                super.onSuccess(toObj);
                modify.Personal_index(toObj);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    @Override
    public void Partner_modify(Context context, String id, String token, String name_background, String old_telephone, String new_telephone, String idcode, String name, String code) {
        // The edit request reuses Personal_indexResult for its reply, so the view gets the same
        // shape as from Personal_index, but through Partner_modify.
        changePassword_internet.Partner_modify(id, token, name_background, old_telephone, new_telephone, idcode, name, code, new HttpSaiCallBack<Personal_indexResult>(context) {
            @Override
            public void onPerStart() {
                super.onPerStart();
            }

            @Override
            public void onSuccess(Personal_indexResult toObj) {
                super.onSuccess(toObj);
                modify.Partner_modify(toObj);
            }

            // Inside this callback, code and msg are the error's own values; they hide the outer
            // code argument.
            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);

            }
        });
    }
}
