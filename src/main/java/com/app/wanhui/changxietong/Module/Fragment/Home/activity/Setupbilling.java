/*
 * Loads per-platform settlement costs from the server, shows them as percentages and lets the user
 * edit and submit them group by group. BinView requests the platform list, and handler case 2
 * names up to four tabs and requests the first platform's settlement data. Handler case 1 parses
 * that data into settlementResult and spreads it over the rate, policy, optimal, surcharge and
 * withdrawal-switch views. Each editable group is a two-tap toggle: the first tap makes its fields
 * focusable, the second validates where this screen checks at all and hands the values to the
 * presenter. A success callback then resets the toggle and reloads settlement data through the
 * shared request map. The "mPanduan" extra chooses between editing the partner named by
 * "partnerid" and showing the user's own cost with most edit buttons hidden, while the "type"
 * extra and MyData.Setupbilling hide further controls.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.wanhui.changxietong.Module.Fragment.Extension.entities.Platform;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract.Agentmanagement_customer;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.AgentdetailsResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.PlaylistResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.SetplayResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.SettlementResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.SettlementResults;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.presenter.Agentmanagement_control;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.http.base.BaseAppCompatActivity;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.wigth.LogUtils;
import com.app.wanhui.changxietong.wigth.MyData;
import com.app.wanhui.changxietong.wigth.ReturnJson;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.google.gson.Gson;
import com.jallania.alert.Alert;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 费用设置
 */

public class Setupbilling extends BaseAppCompatActivity<Agentmanagement_control> implements Agentmanagement_customer.CView,View.OnClickListener {

    //费用设置
    private int Top_modify = 1;
    /**
     * Two-state toggle for the policy group: 1 means the next tap on Ll_under_modify makes the
     * policy fields editable, 2 means the next tap submits them. Top_modify above plays the same
     * role for the rate group, and Setplay and Setsettlement put their toggle back to 1 only after
     * a successful save.
     */
    private int Under_modify = 1;
    /**
     * The four rate fields hold percentages: handler case 1 multiplies the server's fractional
     * rates by 100 before display, and the submit checks compare against bounds scaled the same
     * way. The capping value field differs and holds a whole number taken as text from the server.
     */
    private EditText Ed_Cloudflash; //云闪付
    private EditText Ed_Scancodepayment; //扫码
    private EditText Ed_debitcard; //借记卡
    private EditText Ed_creditcard; //信用卡
    private EditText Ed_Cappingvalue; //封顶值
    //政策房间
    private EditText Ed_shdjname;//商户冻结
    /**
     * The policy fields show the values of the selected cash entry (index kom) and are sent
     * trimmed but otherwise unchecked by the policy submit; when the server returns no cash
     * entries they all show "0".
     */
    private EditText Ed_jjfxname;//激活返现
    private EditText Ed_dbjyname;//贷+借
    private EditText Ed_dbfxname;//贷+贷
    private EditText Ed_hdtsname;//激活时间

    private TextView Tv_under_modify;
    /**
     * Index of the selected cash entry in settlementResult.cash. Permission highlights the row at
     * this index and handler case 1 reads the policy values from it. Each tab tap resets it to 0
     * because the new platform's cash array can be shorter: with entry 2 selected, a platform with
     * one entry would otherwise make handler case 1 read cash[2] and throw.
     */
    private int kom = 0;
    /**
     * Base offset into platform.list for the four tabs: tab A uses koms, B koms + 1, C koms + 2, D
     * koms + 3. Nothing in this class changes it from 0, so the tabs map to the first four
     * platforms.
     */
    private int koms = 0;
    /**
     * Index in platform.list of the tab last tapped; the rate submit sends the id of that list
     * entry. It starts at 0, matching the first platform that handler case 2 requests before any
     * tap.
     */
    private int new_kom = 0;
    private TextView all_header;
    private LinearLayout all_backs;
    /**
     * id and token come from the "Login" shared preferences and go into every request; each is
     * null if that preference was never written.
     */
    private String id;
    private String token;
    /**
     * Request parameters shared by every settlement request. A tab tap rebuilds it, and the
     * success callbacks resend it unchanged, so a save reloads the platform of the current tab.
     */
    private Map<String, Object> data;
    private ToolUtil tu;
    private FileUtil fileUtil;
    private LinearLayout ll_add_product;
    private LinearLayout Li_jijufaxian;
    private TextView Tv_xuanze;
    private LinearLayout Ll_Top_modify;
    private TextView Tv_Top_modify;
    private LinearLayout Ll_under_modify;

    private int Under_modifyUnder_modify = 1;


    //账户管理
    private ImageView Im_laiguan;
    private LinearLayout Li_kaiguan;
    /**
     * Withdrawal switch state. It is set from the server's value when the settlement data
     * arrives, and flipped by taps on Im_laiguan just before the request goes out.
     */
    private boolean isFish = true;
    private String mCashId;

    /**
     * ButterKnife.bind in onCreate fills these annotated tab fields before BinView sets their
     * click listeners, so that call has to stay ahead of BinView.
     */
    @BindView(R.id.Li_PT_BACK_A)
    LinearLayout LiPTBACKA;
    @BindView(R.id.a)
    TextView platformTabOne;
    @BindView(R.id.Li_PT_BACK_B)
    LinearLayout LiPTBACKB;
    @BindView(R.id.aa)
    TextView platformTabTwo;
    @BindView(R.id.Li_PT_BACK_C)
    LinearLayout LiPTBACKC;
    @BindView(R.id.aaa)
    TextView platformTabThree;
    @BindView(R.id.Li_PT_BACK_D)
    LinearLayout LiPTBACKD;
    @BindView(R.id.aaaa)
    TextView platformTabFour;

    /**
     * Latest settlement data parsed in handler case 1, replaced whole on every reload. Permission,
     * the cash row taps and the rate submit all read it, so they rely on a load having finished.
     */
    private SettlementResults settlementResult;
    /**
     * Type of the selected cash entry, taken from cash[kom] on each load and each row tap, and
     * passed to the presenter's Setplay alongside the five policy values.
     */
    private int Mcp;

    /**
     * Platform list from handler case 2. It stays null until that reply arrives, which is why each
     * tab case checks it first.
     */
    private Platform platform;

    //优享结算
    private int youxiang_modify = 1;
    /**
     * Optimal group: youxiang_modify just above is its 1/2 toggle, this label flips between the
     * modify and carryout strings, and the two fields hold the optimal credit and cloud rates in
     * percent.
     */
    private TextView Tv_Top_youxiang;
    private LinearLayout Ll_Top_modify_youxiang;
    private EditText Ed_debitcard_youxiang;
    private EditText Ed_creditcard_youxiang;
    //附加费成本设置
    private int fujiafei_modify = 1;
    /**
     * The surcharge group works the same way through fujiafei_modify: its credit field shows the
     * surcharge point times 100, while its debit field shows the poundage text unscaled.
     */
    private TextView Tv_Top_modify_fujiafei;
    private LinearLayout Ll_Top_modify_fujiafei;
    private EditText Ed_debitcard_fujiafei;
    private EditText Ed_creditcard_fujiafei;

    /**
     * Caption above the freeze amount field. A cash row tap sets it to the merchant first-swipe
     * caption for the "非押金" (non-deposit) and "电签机" entries and to the frozen amount caption for
     * every other entry.
     */
    private TextView textView18;


    /**
     * Content view, then ButterKnife, then BinView: BinView sets listeners on the bound tab views,
     * so the binding has to come first. StatusBarUtil is called only from API 23 on.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_setupbilling);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        BinView();
    }

    /**
     * Finds the remaining views, wires click listeners, reads the stored credentials and starts
     * the first request. The launching intent must carry the "type" and "mPanduan" extras, since
     * equals is called on both returned strings. In either mode the request is the platform list
     * with what code 2; settlement data only follows from handler case 2 or a tab tap.
     */
    private void BinView() {

        Tv_xuanze = (TextView) findViewById(R.id.Tv_xuanze);
        LiPTBACKA.setOnClickListener(this);
        LiPTBACKB.setOnClickListener(this);
        LiPTBACKC.setOnClickListener(this);
        LiPTBACKD.setOnClickListener(this);
        Li_kaiguan = (LinearLayout) findViewById(R.id.Li_kaiguan);
        Ll_Top_modify_youxiang = (LinearLayout) findViewById(R.id.Ll_Top_modify_youxiang);
        Ll_Top_modify_fujiafei = (LinearLayout) findViewById(R.id.Ll_Top_modify_fujiafei);
        Ed_debitcard_fujiafei = (EditText) findViewById(R.id.Ed_debitcard_fujiafei);
        Ed_creditcard_fujiafei = (EditText) findViewById(R.id.Ed_creditcard_fujiafei);

        Ed_creditcard_youxiang = (EditText) findViewById(R.id.Ed_creditcard_youxiang);
        Ed_debitcard_youxiang = (EditText) findViewById(R.id.Ed_debitcard_youxiang);

        Tv_Top_modify_fujiafei = (TextView) findViewById(R.id.Tv_Top_modify_fujiafei);
        Tv_Top_modify_fujiafei.setOnClickListener(this);
        Tv_Top_youxiang = (TextView) findViewById(R.id.Tv_Top_youxiang);
        Tv_Top_youxiang.setOnClickListener(this);

        Im_laiguan = (ImageView) findViewById(R.id.Im_laiguan);
        Im_laiguan.setOnClickListener(this);


        Tv_under_modify = (TextView) findViewById(R.id.Tv_under_modify);
        Ll_under_modify = (LinearLayout) findViewById(R.id.Ll_under_modify);
        Ll_under_modify.setOnClickListener(this);
        ll_add_product = (LinearLayout) findViewById(R.id.Ll_add_products);
        Li_jijufaxian = (LinearLayout) findViewById(R.id.Li_jijufaxian);


        // Created before any request, since the tabs, handler case 2 and the success callbacks all
        // write into or resend this map.
        data = new HashMap<String, Object>();
        tu = new ToolUtil();
        fileUtil = new FileUtil();
        id = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);

        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText(R.string.modifyionrules);
        Ll_Top_modify = (LinearLayout) findViewById(R.id.Ll_Top_modify);
        Ll_Top_modify.setOnClickListener(this);
        Tv_Top_modify = (TextView) findViewById(R.id.Tv_Top_modify);
        Ed_creditcard = (EditText) findViewById(R.id.Ed_creditcard);
        Ed_debitcard = (EditText) findViewById(R.id.Ed_debitcard);
        Ed_Cloudflash = (EditText) findViewById(R.id.Ed_Cloudflash);
        Ed_Scancodepayment = (EditText) findViewById(R.id.Ed_Scancodepayment);
        Ed_Cappingvalue = (EditText) findViewById(R.id.Ed_Cappingvalue);

//政策房间
        Ed_shdjname = (EditText) findViewById(R.id.Ed_shdjname);
        Ed_jjfxname = (EditText) findViewById(R.id.Ed_jjfxname);
        Ed_dbjyname = (EditText) findViewById(R.id.Ed_dbjyname);
        Ed_dbfxname = (EditText) findViewById(R.id.Ed_dbfxname);
        Ed_hdtsname = (EditText) findViewById(R.id.Ed_hdtsname);

        textView18 = (TextView) findViewById(R.id.textView18);


        // MyData.Setupbilling equal to 2 hides both the rate and the policy edit buttons; handler
        // case 1 checks the same flag before it shows the policy button again.
        if (MyData.Setupbilling == 2) {
            Ll_Top_modify.setVisibility(View.GONE);
            Ll_under_modify.setVisibility(View.GONE);
        } else {
            Ll_Top_modify.setVisibility(View.VISIBLE);
            Ll_under_modify.setVisibility(View.VISIBLE);
        }


        // Type "2" hides the surcharge button, the optimal group and the withdrawal switch;
        // handler case 1 repeats this after every load.
        if (getIntent().getStringExtra("type").equals("2")) {
            Tv_Top_modify_fujiafei.setVisibility(View.GONE);
            Ll_Top_modify_youxiang.setVisibility(View.GONE);
            Li_kaiguan.setVisibility(View.GONE);
        }

        data.put("id", id);
        data.put("token", token);
        // Mode "1" edits the partner named by the "partnerid" extra. Any other value shows the
        // user's own cost under the "我的成本" (my cost) header and hides the rate, policy, optimal
        // and surcharge edit controls. Both branches send the same platform list request.
        if (getIntent().getStringExtra("mPanduan").equals("1")) {
            all_header.setText(R.string.modifyionrules);
            tu.interquery(UrlManager.expand_platform, data, handler, 2);
        } else {
            all_header.setText("我的成本");
            Tv_Top_modify_fujiafei.setVisibility(View.GONE);
            Ll_Top_modify_youxiang.setVisibility(View.GONE);
            Ll_Top_modify.setVisibility(View.GONE);//顶部修改
            Ll_under_modify.setVisibility(View.GONE);//底部修改
            tu.interquery(UrlManager.expand_platform, data, handler, 2);
        }
    }

    /**
     * Rebuilds the cash entry rows from settlementResult.cash, one inflated item per entry, with
     * the entry at kom drawn in the selected style. A row tap stores that entry as the selection,
     * copies its five policy values into the fields and calls Permission again, so the whole list
     * is redrawn to move the highlight. settlementResult must already be loaded.
     */
    private void Permission() {
        // Clearing first keeps rows from piling up, since this runs after every load and every row
        // tap.
        ll_add_product.removeAllViews();
        for (int i = 0; i < settlementResult.cash.length; i++) {
            // k is a final copy of the loop index so the click listener below captures this row's
            // own index.
            final int k = i;
            View v = getLayoutInflater().inflate(R.layout.item_add_integral, null);
            //下面设种类
            LinearLayout back = (LinearLayout) v.findViewById(R.id.back);
            TextView test = (TextView) v.findViewById(R.id.test);
            test.setText(settlementResult.cash[i].getName());


            // Example: with three entries and kom 1, the first and third rows get typeshui_button
            // and the second gets typesof_button.
            if (kom == k) {
                back.setBackgroundResource(R.drawable.typesof_button);
            } else {
                back.setBackgroundResource(R.drawable.typeshui_button);
            }
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // The caption follows the entry name: the non-deposit and "电签机" entries label
                    // the amount as the merchant's first swipe, and any other entry labels it as
                    // the frozen amount.
                    if (settlementResult.cash[k].getName().equals("非押金")) {
                        textView18.setText("商户首刷金额");
                    } else if (settlementResult.cash[k].getName().equals("电签机")) {
                        textView18.setText("商户首刷金额");
                    } else {
                        textView18.setText("商户冻结金额");
                    }
                    // kom and Mcp are set before the rebuild so the redraw highlights this row and
                    // a later policy submit sends this entry's type.
                    kom = k;
                    Mcp = settlementResult.cash[k].getType();
                    Ed_shdjname.setText(settlementResult.cash[k].getFreeze());//冻结金额
                    Ed_jjfxname.setText(settlementResult.cash[k].getAct_money());//激活返现
                    Ed_dbjyname.setText(settlementResult.cash[k].getStandard());//贷借+借
                    Ed_dbfxname.setText(settlementResult.cash[k].getStandard_cash()); //贷+贷
                    Ed_hdtsname.setText(settlementResult.cash[k].getDay_numbers());//激活天数

                    // The rebuild runs from inside this row's own listener; removeAllViews
                    // detaches the old rows and the new rows carry fresh listeners bound to their
                    // own indices.
                    Permission();


                }
            });
            ll_add_product.addView(v);
        }


    }


    /**
     * Dispatches every click registered in BinView by view id. The rate, policy, optimal and
     * surcharge groups share one pattern: state 1 makes their fields focusable and switches the
     * label to carryout, state 2 submits through the presenter. Only the matching success callback
     * returns the state to 1, so a rejected submit leaves the group in edit mode for another try.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.all_backs:
                finish();
                break;
//                开关
            case R.id.Im_laiguan:
                // The switch acts only in mode "1"; in the other mode a tap does nothing. isFish
                // is flipped here, before the reply, and the value sent is "1" when it goes from
                // false to true and "2" when it goes from true to false, matching handler case 1,
                // which reads "1" as true.
                if (getIntent().getStringExtra("mPanduan").equals("1")) {
                    if (!isFish) {
                        isFish = true;
                        getPresenter().Switchwithdrawal(this, id, token, getIntent().getStringExtra("partnerid"), "1");
                        LogUtils.e("Setupbilling", "onClick(Setupbilling.java:270)开关关闭");
                    } else {
                        isFish = false;
                        getPresenter().Switchwithdrawal(this, id, token, getIntent().getStringExtra("partnerid"), "2");
                        LogUtils.e("Setupbilling", "onClick(Setupbilling.java:270)开关开启");
                    }
                }
                break;
            case R.id.Ll_under_modify:

                Log.e("Setupbilling", "onClick(Setupbilling.java:350)" + Under_modifyUnder_modify);
                // First tap: for a settlement of type 3 only Ed_dbfxname and Ed_jjfxname are
                // opened, otherwise all five policy fields. Each requestFocus moves focus on, so
                // focus ends on the last field asked: Ed_jjfxname for type 3, Ed_shdjname
                // otherwise. Second tap sends the partner id, Mcp and the five trimmed texts to
                // Setplay with no checks on this side.
                if (Under_modify == 1) {
                    if (settlementResult.getType() == 3) {
                        Ed_dbfxname.setFocusableInTouchMode(true);
                        Ed_dbfxname.setFocusable(true);
                        Ed_dbfxname.requestFocus();
                        Ed_jjfxname.setFocusableInTouchMode(true);
                        Ed_jjfxname.setFocusable(true);
                        Ed_jjfxname.requestFocus();
                    } else {
                        Ed_dbfxname.setFocusableInTouchMode(true);
                        Ed_dbfxname.setFocusable(true);
                        Ed_dbfxname.requestFocus();
                        Ed_jjfxname.setFocusableInTouchMode(true);
                        Ed_jjfxname.setFocusable(true);
                        Ed_jjfxname.requestFocus();
                        Ed_dbjyname.setFocusableInTouchMode(true);
                        Ed_dbjyname.setFocusable(true);
                        Ed_dbjyname.requestFocus();
                        Ed_hdtsname.setFocusableInTouchMode(true);
                        Ed_hdtsname.setFocusable(true);
                        Ed_hdtsname.requestFocus();
                        Ed_shdjname.setFocusableInTouchMode(true);
                        Ed_shdjname.setFocusable(true);
                        Ed_shdjname.requestFocus();
                    }
                    // State 2 holds until Setplay succeeds; with the label now reading carryout,
                    // the next tap submits.
                    Under_modify = 2;
                    Tv_under_modify.setText(R.string.carryout);
                } else {

                    //修改激活返现
                    getPresenter().Setplay(this, id, token, getIntent().getStringExtra("partnerid"), Mcp, Ed_shdjname.getText().toString().trim(), Ed_jjfxname.getText().toString().trim(), Ed_dbjyname.getText().toString().trim(), Ed_dbfxname.getText().toString().trim(), Ed_hdtsname.getText().toString().trim());


                }
                break;
//            优享修改结算
            case R.id.Tv_Top_youxiang:
                // First tap opens both optimal fields and leaves focus on the debit field. That
                // field holds the optimal cloud value loaded in handler case 1, which is why its
                // empty check below names the cloud flash value.
                if (youxiang_modify == 1) {
                    youxiang_modify = 2;
                    Ed_creditcard_youxiang.setFocusableInTouchMode(true);
                    Ed_creditcard_youxiang.setFocusable(true);
                    Ed_creditcard_youxiang.requestFocus();

                    Ed_debitcard_youxiang.setFocusableInTouchMode(true);
                    Ed_debitcard_youxiang.setFocusable(true);
                    Ed_debitcard_youxiang.requestFocus();
                    Tv_Top_youxiang.setText(R.string.carryout);
                } else {
                    if (Ed_creditcard_youxiang.getText().toString().trim().equals("")) {
                        Toast.makeText(getApplicationContext(), "信用卡值不可为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Ed_debitcard_youxiang.getText().toString().trim().equals("")) {
                        Toast.makeText(getApplicationContext(), "云闪付值不可为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Arguments go debit field first, then credit field, the reverse of the order
                    // of the checks above.
                    getPresenter().Setoptimal(this, id, token, getIntent().getStringExtra("partnerid"), Ed_debitcard_youxiang.getText().toString().trim(), Ed_creditcard_youxiang.getText().toString().trim());
                }
                break;
//            附加费
            case R.id.Tv_Top_modify_fujiafei:
                // Same toggle for the surcharge group; the empty checks below call the credit
                // field the tax-point cost and the debit field the withdrawal cost.
                if (fujiafei_modify == 1) {
                    fujiafei_modify = 2;
                    Ed_creditcard_fujiafei.setFocusableInTouchMode(true);
                    Ed_creditcard_fujiafei.setFocusable(true);
                    Ed_creditcard_fujiafei.requestFocus();

                    Ed_debitcard_fujiafei.setFocusableInTouchMode(true);
                    Ed_debitcard_fujiafei.setFocusable(true);
                    Ed_debitcard_fujiafei.requestFocus();
                    Tv_Top_modify_fujiafei.setText(R.string.carryout);

                } else {

                    if (Ed_creditcard_fujiafei.getText().toString().trim().equals("")) {
                        Toast.makeText(getApplicationContext(), "税点成本不可为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Ed_debitcard_fujiafei.getText().toString().trim().equals("")) {
                        Toast.makeText(getApplicationContext(), "提现成本不可为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The debit-field text (the poundage) is passed ahead of the credit-field text
                    // (the point percentage).
                    getPresenter().Setsurcharge(this, id, token, getIntent().getStringExtra("partnerid"), Ed_debitcard_fujiafei.getText().toString().trim(), Ed_creditcard_fujiafei.getText().toString().trim());
                }
                break;
            case R.id.Ll_Top_modify:
                // First tap opens the five rate fields; focus ends on Ed_creditcard, the last one
                // asked.
                if (Top_modify == 1) {
                    Ed_debitcard.setFocusableInTouchMode(true);
                    Ed_debitcard.setFocusable(true);
                    Ed_debitcard.requestFocus();

                    Ed_Cloudflash.setFocusableInTouchMode(true);
                    Ed_Cloudflash.setFocusable(true);
                    Ed_Cloudflash.requestFocus();

                    Ed_Scancodepayment.setFocusableInTouchMode(true);
                    Ed_Scancodepayment.setFocusable(true);
                    Ed_Scancodepayment.requestFocus();
                    Ed_Cappingvalue.setFocusableInTouchMode(true);
                    Ed_Cappingvalue.setFocusable(true);
                    Ed_Cappingvalue.requestFocus();

                    Ed_creditcard.setFocusableInTouchMode(true);
                    Ed_creditcard.setFocusable(true);
                    Ed_creditcard.requestFocus();

                    Top_modify = 2;
                    Tv_Top_modify.setText(R.string.carryout);

                } else {

                    // Bounds are formatted with the same four-digit, round-down rules used for
                    // display, so typed values are checked against exactly the numbers shown in
                    // the hints. Fields are checked in the order credit, debit, cloud, scan, cap,
                    // and the first failure shows a toast and stops the submit.
                    NumberFormat nf = ToolUtil.rateFormat();
                    nf.setMaximumFractionDigits(4);
                    nf.setRoundingMode(RoundingMode.DOWN);

                    if (Ed_creditcard.getText().toString().trim().equals("")) {
                        Toast.makeText(getApplicationContext(), "信用卡值不可为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //执行两次转换操作

                    if (Double.valueOf(Ed_creditcard.getText().toString().trim()) < Double.valueOf(nf.format((settlementResult.getMinimum().getCredit_card()) * 100))) {
                        // Worked example: if the credit minimum and highest values scale to 0.55
                        // and 0.6, typing 0.5 fails this check and the toast shows the range
                        // 0.55-0.6; ends of the range are allowed, since only strictly lower or
                        // higher values are rejected.
                        Toast.makeText(getApplicationContext(), "请按范围" + Double.valueOf(nf.format(settlementResult.getMinimum().getCredit_card() * 100)) + "-" + Double.valueOf(nf.format(settlementResult.getHighest().getCredit_card() * 100)) + "输入信用卡值", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Double.valueOf(Ed_creditcard.getText().toString().trim()) > Double.valueOf(nf.format((settlementResult.getHighest().getCredit_card()) * 100))) {
                        Toast.makeText(getApplicationContext(), "请按范围" + Double.valueOf(nf.format(settlementResult.getMinimum().getCredit_card() * 100)) + "-" + Double.valueOf(nf.format(settlementResult.getHighest().getCredit_card() * 100)) + "输入信用卡值", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The length test counts the untrimmed text: 0.5500 has six characters and
                    // passes, 0.55001 has seven and gets the four-decimals message even though it
                    // lies within the range.
                    if (Ed_creditcard.getText().toString().length() > 6) {
                        Toast.makeText(getApplicationContext(), "小数点后只能输入四位", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //借记卡值
                    if (Ed_debitcard.getText().toString().trim().equals("")) {
                        Toast.makeText(getApplicationContext(), "借记卡值不可为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Debit, cloud and scan rates repeat the credit pattern: empty check, minimum,
                    // highest, then the six-character limit, each against its own scaled bounds.
                    if (Double.valueOf(Ed_debitcard.getText().toString().trim()) < Double.valueOf(nf.format((settlementResult.getMinimum().getDebit_card()) * 100))) {
                        Toast.makeText(getApplicationContext(), "请按范围" + Double.valueOf(nf.format((settlementResult.getMinimum().getDebit_card()) * 100)) + "-" + Double.valueOf(nf.format((settlementResult.getHighest().getDebit_card()) * 100)) + "输入借记卡值", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Double.valueOf(Ed_debitcard.getText().toString().trim()) > Double.valueOf(nf.format(settlementResult.getHighest().getDebit_card() * 100))) {
                        Toast.makeText(getApplicationContext(), "请按范围" + Double.valueOf(nf.format((settlementResult.getMinimum().getDebit_card()) * 100)) + "-" + Double.valueOf(nf.format((settlementResult.getHighest().getDebit_card()) * 100)) + "输入借记卡值", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (Ed_debitcard.getText().toString().length() > 6) {
                        Toast.makeText(getApplicationContext(), "小数点后只能输入四位", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    //云闪付

                    if (Ed_Cloudflash.getText().toString().trim().equals("")) {
                        Toast.makeText(getApplicationContext(), "云闪付值不可为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Double.valueOf(Ed_Cloudflash.getText().toString().trim()) < Double.valueOf(nf.format((settlementResult.getMinimum().getCloud()) * 100))) {

                        Toast.makeText(getApplicationContext(), "请按范围" + Double.valueOf(nf.format((settlementResult.getMinimum().getCloud()) * 100)) + "-" + Double.valueOf(nf.format((settlementResult.getHighest().getCloud()) * 100)) + "输入云闪付值", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Float.parseFloat(Ed_Cloudflash.getText().toString().trim()) > (Double.valueOf(nf.format((settlementResult.getHighest().getCloud()) * 100)))) {

                        Toast.makeText(getApplicationContext(), "请按范围" + Double.valueOf(nf.format((settlementResult.getMinimum().getCloud()) * 100)) + "-" + Double.valueOf(nf.format((settlementResult.getHighest().getCloud()) * 100)) + "输入云闪付值", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Ed_Cloudflash.getText().toString().length() > 6) {
                        Toast.makeText(getApplicationContext(), "小数点后只能输入四位", Toast.LENGTH_SHORT).show();
                        return;
                    }


                    if (Ed_Scancodepayment.getText().toString().trim().equals("")) {
                        Toast.makeText(getApplicationContext(), "扫码值不可为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Double.valueOf(Ed_Scancodepayment.getText().toString().trim()) < Double.valueOf(nf.format((settlementResult.getMinimum().getSweep()) * 100))) {
                        Toast.makeText(getApplicationContext(), "请按范围" + Double.valueOf(nf.format((settlementResult.getMinimum().getSweep()) * 100)) + "-" + Double.valueOf(nf.format((settlementResult.getHighest().getSweep()) * 100)) + "输入扫码值", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Double.valueOf(Ed_Scancodepayment.getText().toString().trim()) > Double.valueOf(nf.format(((settlementResult.getHighest().getSweep()) * 100)))) {
                        Toast.makeText(getApplicationContext(), "请按范围" + Double.valueOf(nf.format((settlementResult.getMinimum().getSweep()) * 100)) + "-" + Double.valueOf(nf.format((settlementResult.getHighest().getSweep()) * 100)) + "输入扫码值", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Ed_Scancodepayment.getText().toString().length() > 6) {
                        Toast.makeText(getApplicationContext(), "小数点后只能输入四位", Toast.LENGTH_SHORT).show();
                        return;
                    }


                    if (Ed_Cappingvalue.getText().toString().trim().equals("")) {
                        Toast.makeText(getApplicationContext(), "封顶值不可为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The cap is compared as whole numbers: the typed text and both server bounds
                    // go through Integer.parseInt, so with a hint of 20-25 the values 20 through
                    // 25 pass.
                    if (Integer.parseInt(Ed_Cappingvalue.getText().toString().trim()) < Integer.parseInt(settlementResult.getMinimum().getCap_values())) {
                        Toast.makeText(getApplicationContext(), "请按范围" + Integer.parseInt(settlementResult.getMinimum().getCap_values()) + "-" + Integer.parseInt(settlementResult.getHighest().getCap_values()) + "输入封顶值", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Integer.parseInt(Ed_Cappingvalue.getText().toString().trim()) > Integer.parseInt(settlementResult.getHighest().getCap_values())) {
                        Toast.makeText(getApplicationContext(), "请按范围" + Integer.parseInt(settlementResult.getMinimum().getCap_values()) + "-" + Integer.parseInt(settlementResult.getHighest().getCap_values()) + "输入封顶值", Toast.LENGTH_SHORT).show();
                        return;
                    }


                    // Sent only after every check passes: scan, credit, cloud, debit and cap texts
                    // in that order, trimmed and still in percent as typed, plus the id of the
                    // platform at new_kom.
                    getPresenter().Setsettlement(this, id, token, getIntent().getStringExtra("partnerid"), Ed_Scancodepayment.getText().toString().trim(), Ed_creditcard.getText().toString().trim(), Ed_Cloudflash.getText().toString().trim(), Ed_debitcard.getText().toString().trim(), Ed_Cappingvalue.getText().toString().trim(), platform.list[new_kom].getId() + "");


                }


                break;

            case R.id.Li_PT_BACK_A:
                // Each tab resets kom so the first cash entry of the new platform is selected. It
                // records the tab index in new_kom for the settlement submit and rebuilds data
                // from scratch, so no parameter of the previous tab is kept. A tab with no
                // platform entry throws at the list lookup, before the request and the repaint.
                // The catch then turns the tap into a no-op apart from the fields already reset.
                // A tap before handler case 2 has loaded platform does nothing.
                if (platform == null) {
                    break;
                }
                try {
                    kom = 0;
                    new_kom = 0;
                    data.clear();
                    data.put("id", id);
                    data.put("token", token);
                    data.put("type", platform.list[koms].getId());
                    if (getIntent().getStringExtra("mPanduan").equals("1")) {
                        data.put("partnerid", getIntent().getStringExtra("partnerid"));
                        tu.interquery(UrlManager.settlement, data, handler, 1);
                    } else {
                        tu.interquery(UrlManager.analysis_mysettlement, data, handler, 1);
                    }

                    platformTabOne.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                    platformTabTwo.setTextColor(getResources().getColor(R.color.color_979797));
                    platformTabThree.setTextColor(getResources().getColor(R.color.color_979797));
                    platformTabFour.setTextColor(getResources().getColor(R.color.color_979797));
                    LiPTBACKA.setBackgroundResource(R.mipmap.pingtai_one_one);
                    LiPTBACKB.setBackgroundResource(R.mipmap.pingtai_two_one);
                    LiPTBACKC.setBackgroundResource(R.mipmap.pingtai_one_free);
                    LiPTBACKD.setBackgroundResource(R.mipmap.pingtai_one_free);
                    Alert.showWait(this, "");
                } catch (ArrayIndexOutOfBoundsException e) {

                }

                break;
            // Tab B takes tab A's steps with new_kom 1 and list entry koms + 1; only its colours
            // and background images differ.
            case R.id.Li_PT_BACK_B:
                if (platform == null) {
                    break;
                }
                try {
                    kom = 0;
                    new_kom = 1;
                    data.clear();
                    data.put("id", id);
                    data.put("token", token);
                    data.put("type", platform.list[koms + 1].getId());
                    if (getIntent().getStringExtra("mPanduan").equals("1")) {
                        data.put("partnerid", getIntent().getStringExtra("partnerid"));
                        tu.interquery(UrlManager.settlement, data, handler, 1);
                    } else {
                        tu.interquery(UrlManager.analysis_mysettlement, data, handler, 1);
                    }

                    platformTabTwo.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                    platformTabOne.setTextColor(getResources().getColor(R.color.color_979797));
                    platformTabThree.setTextColor(getResources().getColor(R.color.color_979797));
                    platformTabFour.setTextColor(getResources().getColor(R.color.color_979797));
                    LiPTBACKA.setBackgroundResource(R.mipmap.pingtai_two_free);
                    LiPTBACKB.setBackgroundResource(R.mipmap.pingtai_two_two);
                    LiPTBACKC.setBackgroundResource(R.mipmap.pingtai_two_one);
                    LiPTBACKD.setBackgroundResource(R.mipmap.pingtai_one_free);
                    Alert.showWait(this, "");
                } catch (ArrayIndexOutOfBoundsException e) {

                }
                break;
            // Tab C uses new_kom 2 and entry koms + 2. It shows the wait dialog before changing
            // backgrounds; the order makes no difference, as the reply is handled only after this
            // click returns.
            case R.id.Li_PT_BACK_C:
                if (platform == null) {
                    break;
                }
                try {
                    kom = 0;
                    new_kom = 2;
                    data.clear();
                    data.put("id", id);
                    data.put("token", token);
                    data.put("type", platform.list[koms + 2].getId());
                    if (getIntent().getStringExtra("mPanduan").equals("1")) {
                        data.put("partnerid", getIntent().getStringExtra("partnerid"));
                        tu.interquery(UrlManager.settlement, data, handler, 1);
                    } else {
                        tu.interquery(UrlManager.analysis_mysettlement, data, handler, 1);
                    }

                    platformTabThree.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                    platformTabOne.setTextColor(getResources().getColor(R.color.color_979797));
                    platformTabTwo.setTextColor(getResources().getColor(R.color.color_979797));
                    platformTabFour.setTextColor(getResources().getColor(R.color.color_979797));
                    Alert.showWait(this, "");
                    LiPTBACKA.setBackgroundResource(R.mipmap.pingtai_one_free);
                    LiPTBACKB.setBackgroundResource(R.mipmap.pingtai_two_free);
                    LiPTBACKC.setBackgroundResource(R.mipmap.pingtai_two_two);
                    LiPTBACKD.setBackgroundResource(R.mipmap.pingtai_two_one);
                } catch (ArrayIndexOutOfBoundsException e) {

                }

                break;

            // Tab D uses new_kom 3 and entry koms + 3, with the same steps and ordering as tab C.
            case R.id.Li_PT_BACK_D:
                if (platform == null) {
                    break;
                }
                try {
                    kom = 0;
                    new_kom = 3;
                    data.clear();
                    data.put("id", id);
                    data.put("token", token);
                    data.put("type", platform.list[koms + 3].getId());
                    if (getIntent().getStringExtra("mPanduan").equals("1")) {
                        data.put("partnerid", getIntent().getStringExtra("partnerid"));
                        tu.interquery(UrlManager.settlement, data, handler, 1);
                    } else {
                        tu.interquery(UrlManager.analysis_mysettlement, data, handler, 1);
                    }

                    platformTabFour.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                    platformTabOne.setTextColor(getResources().getColor(R.color.color_979797));
                    platformTabThree.setTextColor(getResources().getColor(R.color.color_979797));
                    platformTabTwo.setTextColor(getResources().getColor(R.color.color_979797));
                    Alert.showWait(this, "");
                    LiPTBACKA.setBackgroundResource(R.mipmap.pingtai_one_free);
                    LiPTBACKB.setBackgroundResource(R.mipmap.pingtai_one_free);
                    LiPTBACKC.setBackgroundResource(R.mipmap.pingtai_two_free);
                    LiPTBACKD.setBackgroundResource(R.mipmap.pingtai_free_free);
                } catch (ArrayIndexOutOfBoundsException e) {

                }

                break;
        }

    }

    /**
     * Part of the view contract; this screen takes no action on agent details, nor on the play
     * list, settlement and cash-back results below.
     */
    @Override
    public void Agentdetails(AgentdetailsResult toObj) {

    }

    @Override
    public void Playlist(PlaylistResult toObj) {

    }

    @Override
    public void Settlement(SettlementResult toObj) {

    }

    /**
     * Success path of the policy submit: once fileUtil.checkCode accepts the result, it reloads
     * settlement data with the current request map, puts the policy toggle back to 1 and makes the
     * five fields non-focusable again. A null result or a rejected code leaves the fields editable
     * and the toggle at 2.
     */
    @Override
    public void Setplay(SetplayResult toObj) {
        if (toObj != null) {//接口方法成功
            if (fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {//判断是否获得成功
                // The reload goes through handler case 1, which rewrites the policy fields with
                // the server's values for the entry at kom.
                tu.interquery(UrlManager.settlement, data, handler, 1);
                Under_modify = 1;
                Tv_under_modify.setText(R.string.modify);
                Ed_shdjname.setFocusableInTouchMode(false);
                Ed_shdjname.setFocusable(false);
                Ed_jjfxname.setFocusableInTouchMode(false);
                Ed_jjfxname.setFocusable(false);
                Ed_dbjyname.setFocusableInTouchMode(false);
                Ed_dbjyname.setFocusable(false);
                Ed_dbfxname.setFocusableInTouchMode(false);
                Ed_dbfxname.setFocusable(false);
                Ed_hdtsname.setFocusableInTouchMode(false);
                Ed_hdtsname.setFocusable(false);
                Alert.alert(this, "修改激活返现成功!", new Alert.AlertListener() {
                    @Override
                    public void onAlert(int buttonId) {

                    }
                });
            }
        }

    }

    /**
     * Same pattern for the rate group: reload, toggle back to 1, rate and cap fields made
     * non-focusable, then a success alert.
     */
    @Override
    public void Setsettlement(SetplayResult toObj) {
        if (toObj != null) {//接口方法成功
            if (fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {//判断是否获得成功

                tu.interquery(UrlManager.settlement, data, handler, 1);
                Top_modify = 1;
                Tv_Top_modify.setText(R.string.modify);
                Ed_creditcard.setFocusableInTouchMode(false);
                Ed_creditcard.setFocusable(false);
                Ed_debitcard.setFocusableInTouchMode(false);
                Ed_debitcard.setFocusable(false);
                Ed_Cloudflash.setFocusableInTouchMode(false);
                Ed_Cloudflash.setFocusable(false);
                Ed_Scancodepayment.setFocusableInTouchMode(false);
                Ed_Scancodepayment.setFocusable(false);
                Ed_Cappingvalue.setFocusableInTouchMode(false);
                Ed_Cappingvalue.setFocusable(false);

                Alert.alert(this, "修改结算成本成功!", new Alert.AlertListener() {
                    @Override
                    public void onAlert(int buttonId) {
                    }
                });

            }
        }
    }

    @Override
    public void Activatecashback(SetplayResult toObj) {

    }

    /**
     * isFish was already flipped in onClick, so here it names the state just requested: false
     * gives the closed toast and the set_right_detail image, true the opened toast and set_switch.
     * The reload in handler case 1 then sets isFish and the image again from the server's value.
     */
    @Override
    public void Switchwithdrawal(SetplayResult toObj) {
        if (toObj != null) {//接口方法成功
            if (fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {//判断是否获得成功
                tu.interquery(UrlManager.settlement, data, handler, 1);
                if (!isFish) {
                    Toast.makeText(getApplicationContext(), "关闭成功！", Toast.LENGTH_SHORT).show();
                    Im_laiguan.setBackgroundResource(R.drawable.set_right_detail);
                } else {
                    Toast.makeText(getApplicationContext(), "开启成功！", Toast.LENGTH_SHORT).show();
                    Im_laiguan.setBackgroundResource(R.drawable.set_switch);
                }
            }
        }
    }

    /**
     * Surcharge success: reload, fujiafei_modify back to 1, both surcharge fields made
     * non-focusable, then an alert.
     */
    @Override
    public void Setsurcharge(SetplayResult toObj) {

        if (toObj != null) {//接口方法成功
            if (fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {//判断是否获得成功
                tu.interquery(UrlManager.settlement, data, handler, 1);
                fujiafei_modify = 1;
                Tv_Top_modify_fujiafei.setText(R.string.modify);
                Ed_creditcard_fujiafei.setFocusableInTouchMode(false);
                Ed_creditcard_fujiafei.setFocusable(false);
                Ed_debitcard_fujiafei.setFocusableInTouchMode(false);
                Ed_debitcard_fujiafei.setFocusable(false);
                Alert.alert(this, "修改附加费成功!", new Alert.AlertListener() {
                    @Override
                    public void onAlert(int buttonId) {
                    }
                });
            }
        }
    }

    /**
     * Optimal success: reload, youxiang_modify back to 1, both optimal fields made non-focusable,
     * then an alert.
     */
    @Override
    public void Setoptimal(SetplayResult toObj) {
        if (toObj != null) {//接口方法成功
            if (fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {//判断是否获得成功
                tu.interquery(UrlManager.settlement, data, handler, 1);
                youxiang_modify = 1;
                Tv_Top_youxiang.setText(R.string.modify);
                Ed_creditcard_youxiang.setFocusableInTouchMode(false);
                Ed_creditcard_youxiang.setFocusable(false);
                Ed_debitcard_youxiang.setFocusableInTouchMode(false);
                Ed_debitcard_youxiang.setFocusable(false);
                Alert.alert(this, "修改优享结算价成功!", new Alert.AlertListener() {
                    @Override
                    public void onAlert(int buttonId) {
                    }
                });
            }
        }
    }

    /**
     * Receives the replies of tu.interquery, each tagged with the what code given at the request:
     * 1 for settlement data, 2 for the platform list. Built as a field with no explicit Looper, it
     * is tied to the thread that constructs the activity, so the view updates here run on the UI
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
//                结算成本数据
                case 1:
                    // The wait dialog is hidden before the code check, so a rejected reply still
                    // clears a dialog opened by a tab tap.
                    Alert.hidelWait();
                    ReturnJson rj = (ReturnJson) msg.obj;
                    // Nothing below runs unless tu.checkCode accepts the reply; a rejected reply
                    // leaves the previous settlementResult and field values in place.
                    if (tu.checkCode(Setupbilling.this, rj)) {
                        // Parsed from the reply's returndata text; every later read of
                        // settlementResult sees this new object.
                        settlementResult = new Gson().fromJson(rj.getReturndata().toString(), SettlementResults.class);
                        DecimalFormat df = new DecimalFormat("#.00");
                        // Example of the formatting below: a stored rate scaled by 100 to 0.12345
                        // shows as 0.1234, never 0.1235.
                        NumberFormat nf = ToolUtil.rateFormat();
                        nf.setMaximumFractionDigits(4);//最多保留四位小数
                        nf.setRoundingMode(RoundingMode.DOWN);//多余位数直接舍去


                        //成本值
                        if (getIntent().getStringExtra("mPanduan").equals("1")) {
                            // In edit mode a user value that formats to "0" counts as not set: the
                            // field is emptied and its hint shows the min-max range in the same
                            // percent form, the range the rate submit enforces. Any other value
                            // becomes the field text.
                            if (nf.format(settlementResult.getUser_settlement().getCredit_card() * 100).equals("0")) {
                                Ed_creditcard.setText("");
                                Ed_creditcard.setHint((nf.format(settlementResult.getMinimum().getCredit_card() * 100)) + "-" + (nf.format(settlementResult.getHighest().getCredit_card() * 100)));

                            } else {
                                Ed_creditcard.setText(nf.format(settlementResult.getUser_settlement().getCredit_card() * 100));
                            }

                            if (nf.format(settlementResult.getUser_settlement().getDebit_card() * 100).equals("0")) {
                                Ed_debitcard.setText("");
                                Ed_debitcard.setHint((nf.format(settlementResult.getMinimum().getDebit_card() * 100)) + "-" + (nf.format(settlementResult.getHighest().getDebit_card() * 100)));
                            } else {
                                Ed_debitcard.setText(nf.format(settlementResult.getUser_settlement().getDebit_card() * 100));
                            }

                            if (nf.format(settlementResult.getUser_settlement().getCloud() * 100).equals("0")) {
                                Ed_Cloudflash.setText("");
                                Ed_Cloudflash.setHint((nf.format(settlementResult.getMinimum().getCloud() * 100)) + "-" + (nf.format(settlementResult.getHighest().getCloud() * 100)));
                            } else {
                                Ed_Cloudflash.setText(nf.format(settlementResult.getUser_settlement().getCloud() * 100));
                            }

                            if (nf.format(settlementResult.getUser_settlement().getSweep() * 100).equals("0")) {
                                Ed_Scancodepayment.setText("");
                                Ed_Scancodepayment.setHint((nf.format(settlementResult.getMinimum().getSweep() * 100)) + "-" + (nf.format(settlementResult.getHighest().getSweep() * 100)));
                            } else {
                                Ed_Scancodepayment.setText(nf.format(settlementResult.getUser_settlement().getSweep() * 100));
                            }
                            // The cap arrives as text and is shown unchanged; a null user cap
                            // gives an empty field with the min-max hint instead.
                            if (settlementResult.getUser_settlement().getCap_values() == null) {
                                Ed_Cappingvalue.setText("");
                                String HCap_values = settlementResult.getHighest().getCap_values();

                                String DCap_values = settlementResult.getMinimum().getCap_values();
                                Ed_Cappingvalue.setHint((DCap_values) + "-" + (HCap_values));

                            } else {
                                String DCap_values = settlementResult.getUser_settlement().getCap_values();
                                Ed_Cappingvalue.setText(DCap_values);
                            }
                        } else {

                            // Outside edit mode the user's values are shown directly, zero
                            // included, with no range hints.
                            Ed_creditcard.setText(nf.format(settlementResult.getUser_settlement().getCredit_card() * 100));

                            Ed_debitcard.setText(nf.format(settlementResult.getUser_settlement().getDebit_card() * 100));

                            Ed_Cloudflash.setText(nf.format(settlementResult.getUser_settlement().getCloud() * 100));

                            Ed_Scancodepayment.setText(nf.format(settlementResult.getUser_settlement().getSweep() * 100));

                            String DCap_values = settlementResult.getUser_settlement().getCap_values();
                            Ed_Cappingvalue.setText(DCap_values);
                        }
                        //添加条目
                        if (settlementResult.cash.length > 0) {

                            // Policy values come from the entry at kom, which a tab tap resets to
                            // 0 and a row tap sets; Mcp follows the same entry so a policy submit
                            // targets it.
                            Mcp = settlementResult.cash[kom].getType();
                            // The policy edit button is shown only when entries exist and
                            // MyData.Setupbilling is not 2; the empty case below hides it under
                            // the same flag.
                            if (MyData.Setupbilling != 2) {
                                Ll_under_modify.setVisibility(View.VISIBLE);//底部修改
                            }
                            Tv_xuanze.setVisibility(View.GONE);
                            // Permission has to run after settlementResult is assigned, because it
                            // reads the new cash array.
                            Permission();
                            //修改冻结金额

                            Ed_shdjname.setText(settlementResult.cash[kom].getFreeze());

                            //修改激活返现

                            Ed_jjfxname.setText(settlementResult.cash[kom].getAct_money());
                            //修改贷金
                            Ed_dbjyname.setText(settlementResult.cash[kom].getStandard());

                            Ed_dbfxname.setText(settlementResult.cash[kom].getStandard_cash());

                            Ed_hdtsname.setText((settlementResult.cash[kom].getDay_numbers()));
                        } else {
                            // No cash entries: rows are cleared, Tv_xuanze is shown and the five
                            // policy fields read "0", so no value from a previous platform stays
                            // on screen.
                            ll_add_product.removeAllViews();
                            Tv_xuanze.setVisibility(View.VISIBLE);
                            if (MyData.Setupbilling != 2) {
                                Ll_under_modify.setVisibility(View.GONE);//底部修改
                            }
                            Ed_shdjname.setText("0");

                            Ed_jjfxname.setText("0");

                            Ed_dbjyname.setText("0");

                            Ed_dbfxname.setText("0");

                            Ed_hdtsname.setText("0");
                        }

                        // Repeated after each load so the type "2" restrictions hold whatever this
                        // reply contains.
                        if (getIntent().getStringExtra("type").equals("2")) {
                            Tv_Top_modify_fujiafei.setVisibility(View.GONE);
                            Ll_Top_modify_youxiang.setVisibility(View.GONE);
                            Li_kaiguan.setVisibility(View.GONE);
                        }

//                        fujia fei


                        if (settlementResult.getType() == 3) {
                            // Settlement type 3 hides the surcharge button; the same type limits
                            // the policy edit to two fields in onClick.
                            Tv_Top_modify_fujiafei.setVisibility(View.GONE);
                        }

//                        优享结算成本
                        Ed_creditcard_youxiang.setText(nf.format(settlementResult.getUser_optimal().getOptimal_credit() * 100));
                        // The optimal debit field shows the optimal cloud rate, scaled by 100 like
                        // the other rates.
                        Ed_debitcard_youxiang.setText(nf.format(settlementResult.getUser_optimal().getOptimal_cloud() * 100));
//                        附加费成本
                        Ed_creditcard_fujiafei.setText(nf.format(settlementResult.getUser_surcharge().getPoint() * 100));
                        // Poundage is shown as the server's text, not scaled.
                        Ed_debitcard_fujiafei.setText(settlementResult.getUser_surcharge().getPoundage());


                        // The switch image and isFish follow the server value.
                        isFish = settlementResult.getSwitch_withdrawal().getSwitch_withdrawal().equals("1");
                        // set_switch is the image for true and set_right_detail the one for false,
                        // the same pair Switchwithdrawal uses.
                        if (isFish) {
                            Im_laiguan.setBackgroundResource(R.drawable.set_switch);
                        } else {
                            Im_laiguan.setBackgroundResource(R.drawable.set_right_detail);
                        }

                    }
                    break;
                //获取平台数据
                case 2:
                    // Unlike case 1, no wait dialog is hidden here; the platform request from
                    // BinView opens none.
                    ReturnJson rjs = (ReturnJson) msg.obj;
                    if (tu.checkCode(Setupbilling.this, rjs)) {
                        platform = new Gson().fromJson(rjs.getReturndata().toString(), Platform.class);
                        // The first tab's platform is requested straight away when the list has
                        // one. Tabs with no entry are left blank by the catches below.
                        if (koms < platform.list.length) {
                            // data still holds id and token from BinView; the platform id and, in
                            // mode "1", the partner id are added before the first settlement
                            // request.
                            data.put("type", platform.list[koms].getId());
                            if (getIntent().getStringExtra("mPanduan").equals("1")) {
                                data.put("partnerid", getIntent().getStringExtra("partnerid"));
                                tu.interquery(UrlManager.settlement, data, handler, 1);
                            } else {
                                tu.interquery(UrlManager.analysis_mysettlement, data, handler, 1);
                            }
                        }
                        // Example: with two platforms, tabs A and B show their names while C and D
                        // get empty text; a later tap on C or D fails at the list lookup and is
                        // caught in onClick.
                        try {
                            platformTabOne.setText(platform.list[koms].getName());
                        } catch (ArrayIndexOutOfBoundsException e) {
                            platformTabOne.setText("");
                        }
                        try {
                            platformTabTwo.setText(platform.list[koms + 1].getName());
                        } catch (ArrayIndexOutOfBoundsException e) {
                            platformTabTwo.setText("");
                        }
                        try {
                            platformTabThree.setText(platform.list[koms + 2].getName());
                        } catch (ArrayIndexOutOfBoundsException e) {
                            platformTabThree.setText("");
                        }
                        try {
                            platformTabFour.setText(platform.list[koms + 3].getName());
                        } catch (ArrayIndexOutOfBoundsException e) {
                            platformTabFour.setText("");
                        }
                    }
                    break;
            }
        }
    };
}
