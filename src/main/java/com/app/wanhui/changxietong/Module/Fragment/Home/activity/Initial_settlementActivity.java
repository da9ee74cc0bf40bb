/*
 * Shows and edits one user's settlement costs per platform. It fetches the platform list first,
 * then the settlement data for the chosen platform. Both replies come back through handler by
 * their what code. Case 2 fills the four platform tabs and starts the first settlement fetch. Case
 * 1 fills hints, fields, cash-type tabs and the switch image. Tab clicks rebuild the shared data
 * map and fetch again. The two modify buttons each toggle between unlocking fields and submitting
 * them through the presenter. The presenter callbacks then refetch with the same data map and lock
 * the fields again.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.app.wanhui.changxietong.ui.pup.dialog.MultiChoicDialog;
import com.app.wanhui.changxietong.ui.pup.dialog.SingleChoiceDialog;
import com.app.wanhui.changxietong.wigth.CallBackUtilsn;
import com.app.wanhui.changxietong.wigth.LogUtils;
import com.app.wanhui.changxietong.wigth.MyData;
import com.app.wanhui.changxietong.wigth.ReturnJson;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.google.gson.Gson;
import com.jallania.alert.Alert;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分润规则（结算成本）设置
 */
public class Initial_settlementActivity extends BaseAppCompatActivity<Agentmanagement_control> implements Agentmanagement_customer.CView, View.OnClickListener {

    /**
     * The four platform tabs. Handler case 2 labels them with list entries koms to koms+3, and
     * their clicks refetch settlement data for that entry.
     */
    @BindView(R.id.Li_PT_BACK_A)//平台
    LinearLayout LiPTBACKA;
    @BindView(R.id.Li_PT_BACK_B)
    LinearLayout LiPTBACKB;
    @BindView(R.id.Li_PT_BACK_C)//平台
    LinearLayout LiPTBACKC;
    @BindView(R.id.Li_PT_BACK_D)
    LinearLayout LiPTBACKD;

    @BindView(R.id.a)
    TextView platformNameOne;
    @BindView(R.id.aa)
    TextView platformNameTwo;
    @BindView(R.id.aaa)
    TextView platformNameThree;
    @BindView(R.id.aaaa)
    TextView platformNameFour;

    private FileUtil fileUtil;
    private LinearLayout all_backs;
    private TextView all_header;
    /**
     * Last parsed settlement reply. The cost validation and the cash tabs read their bounds and
     * values from it, so it must be loaded before either is used.
     */
    private SettlementResults settlementResult;
    /**
     * Null until handler case 2 parses the platform list; each tab click returns early while it is
     * null.
     */
    private Platform platform;
    /**
     * One request map shared by every fetch. It starts with id and token, and case 2 adds
     * partnerid and type. Tab clicks clear and refill it, and both submit callbacks resend it
     * unchanged to refresh the platform last fetched.
     */
    private Map<String, Object> data;
    private ToolUtil tu;
    /**
     * Read from the Login preferences in BinView; null when that key is absent.
     */
    private String id;
    private String token;
    private LinearLayout ll_add_product;
    private LinearLayout Ll_under_modify;
    private TextView textView18;
    private TextView Tv_Top_modify;
    private TextView Tv_under_modify;
    private TextView Tv_Top_modify_fujiafei;
    private TextView Tv_Top_youxiang;
    private ImageView Im_laiguan;
    private EditText Ed_Scancodepayment;//扫码
    private EditText Ed_Cloudflash;//云闪付
    private EditText Ed_debitcards;//借记卡费率
    private EditText Ed_creditcard;//贷记卡费率
    private EditText Ed_debitcard_fujiafei;//借记卡附加费
    private EditText Ed_creditcard_fujiafei;//贷记卡附加费
    private EditText Ed_creditcard_youxiang;//贷记卡最优费率
    private EditText Ed_debitcard_youxiang;//借记卡最优费率
    private EditText Ed_Cappingvalue;//封顶值
    private LinearLayout AN_good;
    private LinearLayout Bt_unreviewed_button;//多选
    private LinearLayout Bt_unreviewed_buttons;//单选
    private EditText Ed_shdjname;
    private EditText Ed_jjfxname;
    private EditText Ed_dbjyname;
    private EditText Ed_dbfxname;
    private EditText Ed_hdtsname;
    private LinearLayout Li_jijufaxian;
    private LinearLayout Li_Top_modify;
    private MultiChoicDialog mMultiChoicDialog;
    private SingleChoiceDialog mSingleChoiceDialog;
    private List<String> mMultiDataList;
    private List<String> mSingleDataList;
    private View mRootView;
    /**
     * Set only by Playlist; the dialog OK handlers index its arylist with the positions the user
     * picked.
     */
    private PlaylistResult playlistResult;
    /**
     * The selection fields act_id, institutions_arrid and type are written only by the two dialog
     * OK handlers in initDialog.
     */
    private String act_id = " ";
    private String institutions_arrid = " ";
    private String type;
    /**
     * Index of the selected cash-type tab in settlementResult.cash. Tab clicks reset it to 0; a
     * cash tab tap sets it; a refetch after Setplay keeps it.
     */
    private int kom = 0;
    private String mCashId;
    /**
     * 1 means the next tap on the cost button unlocks the fields; 2 means the next tap validates
     * and submits them.
     */
    private int Top_modify = 1;
    /**
     * Same two-state toggle as Top_modify, for the cash-back button Ll_under_modify.
     */
    private int Under_modify = 1;
    private LinearLayout Ll_Top_modify_fujiafei;
    private LinearLayout Ll_Top_modify_youxiang;
    /**
     * Mirrors the withdrawal switch: false when the server value is "1" (set_switch image), true
     * otherwise (set_right_detail image).
     */
    private boolean isFish = true;
    /**
     * Offset into platform.list for the four tab labels; it starts at 0 and nothing here reassigns
     * it.
     */
    private int koms = 0;
    /**
     * Cash type sent with Setplay. Case 1 sets it to 1, then to cash[kom].getType() when cash
     * entries exist; a cash tab tap overwrites it.
     */
    private int Mcp;
    /**
     * Tab index 0 to 3 of the last platform tab clicked; the cost submit reads
     * platform.list[new_kom] for the platform id.
     */
    private int new_kom = 0;
    private boolean Settinggameplay;
    /**
     * Shown only when the settlement reply has no cash entries, in place of the cash tab row.
     */
    private TextView Tv_xuanze;
    /**
     * 进行UI更新，处理跨线程访问不能直接更新UI问题
     */
    private Handler handler = new Handler() {
        // Dispatches on the what code given to each interquery call: 2 for the platform list
        // requested in BinView, 1 for settlement data. Each case goes on only if checkCode accepts
        // the ReturnJson.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The wait dialog is hidden before the code check, so a rejected reply still
                    // dismisses the wait that a tab click opened.
                    Alert.hidelWait();
                    ReturnJson rj = (ReturnJson) msg.obj;
                    if (tu.checkCode(Initial_settlementActivity.this, rj)) {
                        settlementResult = new Gson().fromJson(rj.getReturndata().toString(), SettlementResults.class);
                        Mcp = 1;
                        // Rates come as fractions and are shown as percentages: each is multiplied
                        // by 100, then cut to at most four fraction digits with no rounding up.
                        // For example, 0.0123456 becomes 1.23456 and shows as 1.2345.
                        NumberFormat nf = ToolUtil.rateFormat();
                        nf.setMaximumFractionDigits(4);//保留4位小数
                        nf.setRoundingMode(RoundingMode.DOWN);//不四舍五入，直接截断

                        // The four rate fields only get a "min-max" hint here; their text is never
                        // set in this method, so whatever the user typed stays.
                        Ed_creditcard.setHint(nf.format(settlementResult.getMinimum().getCredit_card() * 100) + "-" + nf.format(settlementResult.getHighest().getCredit_card() * 100));
                        Ed_debitcards.setHint(nf.format(settlementResult.getMinimum().getDebit_card() * 100) + "-" + nf.format(settlementResult.getHighest().getDebit_card() * 100));
                        Ed_Cloudflash.setHint(nf.format(settlementResult.getMinimum().getCloud() * 100) + "-" + nf.format(settlementResult.getHighest().getCloud() * 100));
                        Ed_Scancodepayment.setHint(nf.format(settlementResult.getMinimum().getSweep() * 100) + "-" + nf.format(settlementResult.getHighest().getSweep() * 100));

                        // Cap values arrive as strings and go into the hint unscaled, minimum
                        // first.
                        String HCap_values = settlementResult.getHighest().getCap_values();
                        String DCap_values = settlementResult.getMinimum().getCap_values();
                        Ed_Cappingvalue.setHint(DCap_values + "-" + HCap_values);

                        Tv_Top_modify_fujiafei.setVisibility(View.GONE);
                        Tv_Top_youxiang.setVisibility(View.GONE);

                        // The user's own cap value prefills the field only when present; otherwise
                        // the previous text stays.
                        String DCap_valuess = settlementResult.getUser_settlement().getCap_values();
                        if (DCap_valuess != null) {
                            Ed_Cappingvalue.setText("" + DCap_valuess);
                        }

                        // When Top_modify is 1, the next tap on Li_Top_modify unlocks the five
                        // settlement fields; when it is 2, the tap validates and submits them.
                        // Only the final else below locks the fields; it sets 1, so the next tap
                        // unlocks them.
                        if (settlementResult.getType() == 1) {
                            Top_modify = 1;
                            Tv_Top_modify.setText(R.string.carryout);

                        } else {
                            if (settlementResult.getLower_is_audit() == 1) {
                                Top_modify = 1;
                                Tv_Top_modify.setText(R.string.modify);

                            } else if (settlementResult.getLower_is_audit() == 2) {
                                Top_modify = 1;
                                Tv_Top_modify.setText(R.string.carryout);

                            } else {
                                Top_modify = 1;
                                Tv_Top_modify.setText(R.string.modify);

                                Ed_creditcard.setFocusableInTouchMode(false);
                                Ed_creditcard.setFocusable(false);

                                Ed_debitcards.setFocusableInTouchMode(false);
                                Ed_debitcards.setFocusable(false);

                                Ed_Cloudflash.setFocusableInTouchMode(false);
                                Ed_Cloudflash.setFocusable(false);

                                Ed_Scancodepayment.setFocusableInTouchMode(false);
                                Ed_Scancodepayment.setFocusable(false);

                                Ed_Cappingvalue.setFocusableInTouchMode(false);
                                Ed_Cappingvalue.setFocusable(false);

                            }
                        }

                        // With no cash entries, the tab row is emptied and the five cash-back
                        // fields show "0"; Mcp keeps the 1 set above for a later Setplay.
                        if (settlementResult.cash.length <= 0) {

                            ll_add_product.removeAllViews();
                            // Settlement type 3 hides the cash-back modify button in both the
                            // empty and non-empty cases.
                            if (settlementResult.getType() == 3) {
                                Ll_under_modify.setVisibility(View.GONE);

                            } else {
                                Ll_under_modify.setVisibility(View.VISIBLE);
                            }
                            Tv_xuanze.setVisibility(View.VISIBLE);
                            Ed_shdjname.setText("0");
                            Ed_jjfxname.setText("0");
                            Ed_dbjyname.setText("0");
                            Ed_dbfxname.setText("0");
                            Ed_hdtsname.setText("0");

                        } else {
                            // kom is 0 after a platform tab click, so the first cash entry is
                            // shown; after a Setplay refresh it is whichever cash tab was last
                            // tapped.
                            Mcp = settlementResult.cash[kom].getType();
                            if (settlementResult.getType() == 3) {
                                Ll_under_modify.setVisibility(View.GONE);
                            } else {
                                Ll_under_modify.setVisibility(View.VISIBLE);
                            }
                            Tv_xuanze.setVisibility(View.GONE);
                            // Builds the cash tab row with the kom entry highlighted before the
                            // fields are filled from that same entry.
                            Permission();
                            Ed_shdjname.setText(settlementResult.cash[kom].getFreeze());
                            Ed_jjfxname.setText(settlementResult.cash[kom].getAct_money());
                            Ed_dbjyname.setText(settlementResult.cash[kom].getStandard());
                            Ed_dbfxname.setText(settlementResult.cash[kom].getStandard_cash());
                            Ed_hdtsname.setText(settlementResult.cash[kom].getDay_numbers());
                        }

                        // Optimal credit and the surcharge point are scaled by 100 and truncated
                        // like the rate hints; the poundage string goes in unchanged.
                        Ed_creditcard_youxiang.setText(nf.format(settlementResult.getUser_optimal().getOptimal_credit() * 100));
                        Ed_debitcard_youxiang.setText(nf.format(settlementResult.getUser_optimal().getOptimal_cloud() * 100));
                        Ed_creditcard_fujiafei.setText(nf.format(settlementResult.getUser_surcharge().getPoint() * 100));
                        Ed_debitcard_fujiafei.setText(settlementResult.getUser_surcharge().getPoundage());

                        // The image and isFish are taken from the server on every load, which
                        // overrides any local taps on the switch.
                        if (settlementResult.getSwitch_withdrawal().getSwitch_withdrawal().equals("1")) {//提现开关

                            isFish = false;
                            Im_laiguan.setBackgroundResource(R.drawable.set_switch);
                        } else {
                            isFish = true;
                            Im_laiguan.setBackgroundResource(R.drawable.set_right_detail);
                        }


                    }
                    break;

                case 2:
                    ReturnJson rjs = (ReturnJson) msg.obj;
                    if (tu.checkCode(Initial_settlementActivity.this, rjs)) {
                        platform = new Gson().fromJson(rjs.getReturndata().toString(), Platform.class);// 将json转化成对象

                        // data already holds id and token from BinView. Adding partnerid and the
                        // first platform's id makes it ready for the settlement request.
                        data.put("partnerid", MyData.partnerid);
                        // An empty list skips the settlement fetch; with koms at 0, any non-empty
                        // list fetches entry 0, which matches new_kom's starting value.
                        if (koms < platform.list.length) {
                            data.put("type", platform.list[koms].getId());
                            tu.interquery(UrlManager.settlement, data, handler, 1);
                        }
                        // Each label past the end of the list is blanked by catching the index
                        // error. With two platforms, for example, labels three and four are empty.
                        try {
                            platformNameOne.setText(platform.list[koms].getName());//平台名称
                        } catch (ArrayIndexOutOfBoundsException e) {
                            platformNameOne.setText("");//平台名称
                        }
                        try {
                            platformNameTwo.setText(platform.list[koms + 1].getName());//平台名称
                        } catch (ArrayIndexOutOfBoundsException e) {
                            platformNameTwo.setText("");//平台名称
                        }
                        try {
                            platformNameThree.setText(platform.list[koms + 2].getName());//平台名称
                        } catch (ArrayIndexOutOfBoundsException e) {
                            platformNameThree.setText("");//平台名称
                        }
                        try {
                            platformNameFour.setText(platform.list[koms + 3].getName());//平台名称
                        } catch (ArrayIndexOutOfBoundsException e) {
                            platformNameFour.setText("");//平台名称
                        }


                    }
                    break;

                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_mypolicy);
        // Binding must come first because BinView sets listeners on the four ButterKnife-bound
        // tabs.
        ButterKnife.bind(this);
        // The status bar mode call runs only on API 23 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        // Finds the remaining views, wires the click listeners, and issues the first request.
        BinView();
    }

    private void BinView() {
        Tv_xuanze = findViewById(R.id.Tv_xuanze);
        LiPTBACKA.setOnClickListener(this);
        LiPTBACKB.setOnClickListener(this);
        LiPTBACKC.setOnClickListener(this);
        LiPTBACKD.setOnClickListener(this);

        Ed_debitcard_fujiafei = findViewById(R.id.Ed_debitcard_fujiafei);//借记卡附加费
        Ed_creditcard_fujiafei = findViewById(R.id.Ed_creditcard_fujiafei);//信用卡附加费
        Ed_creditcard_youxiang = findViewById(R.id.Ed_creditcard_youxiang);//信用卡最优费率
        Ed_debitcard_youxiang = findViewById(R.id.Ed_debitcard_youxiang);//借记卡最优费率

        Tv_Top_modify_fujiafei = findViewById(R.id.Tv_Top_modify_fujiafei);//修改附加费
        Tv_Top_modify_fujiafei.setOnClickListener(this);
        Tv_Top_youxiang = findViewById(R.id.Tv_Top_youxiang);//修改最优费率
        Tv_Top_youxiang.setOnClickListener(this);

        Im_laiguan = findViewById(R.id.Im_laiguan);//提现开关
        Im_laiguan.setOnClickListener(this);

        Ll_under_modify = findViewById(R.id.Ll_under_modify);//修改按钮
        Ll_under_modify.setOnClickListener(this);

        Tv_Top_modify = findViewById(R.id.Tv_Top_modify);
        Tv_under_modify = findViewById(R.id.Tv_under_modify);//活动设置

        data = new HashMap<>();
        tu = new ToolUtil();
        fileUtil = new FileUtil();

        ll_add_product = findViewById(R.id.Ll_add_product);
        AN_good = findViewById(R.id.AN_good);

        // Both credentials come from the "Login" preferences and are sent with every request built
        // here.
        id = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        all_backs = findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = findViewById(R.id.all_header);
        all_header.setText(R.string.Separationrules);
        mRootView = findViewById(R.id.layout);
        Li_Top_modify = findViewById(R.id.Li_Top_modify);
        Li_Top_modify.setOnClickListener(this);
        Bt_unreviewed_button = findViewById(R.id.Bt_unreviewed_button);
        Bt_unreviewed_button.setOnClickListener(this);
        Ed_shdjname = findViewById(R.id.Ed_shdjname);
        Ed_jjfxname = findViewById(R.id.Ed_jjfxname);
        Ed_dbjyname = findViewById(R.id.Ed_dbjyname);
        Ed_dbfxname = findViewById(R.id.Ed_dbfxname);
        Ed_hdtsname = findViewById(R.id.Ed_hdtsname);
        Bt_unreviewed_buttons = findViewById(R.id.Bt_unreviewed_buttons);
        Bt_unreviewed_buttons.setOnClickListener(this);
        Li_jijufaxian = findViewById(R.id.Li_jijufaxian);

        //结算额度上下限
        Ed_creditcard = findViewById(R.id.Ed_creditcards);
        Ed_debitcards = findViewById(R.id.Ed_debitcards);
        Ed_Cloudflash = findViewById(R.id.Ed_Cloudflash);
        Ed_Scancodepayment = findViewById(R.id.Ed_Scancodepayment);
        Ed_Cappingvalue = findViewById(R.id.Ed_Cappingvalue);
        textView18 = findViewById(R.id.textView18);
        data.put("id", id);
        data.put("token", token);
        // Starts the load chain: case 2 of handler receives this reply and then issues the
        // settlement fetch for the first platform.
        tu.interquery(UrlManager.expand_platform, data, handler, 2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_backs:
                // Runs CallBackUtilsn.doCallBackMesing and returns RESULT_OK to the caller before
                // closing.
                CallBackUtilsn.doCallBackMesing();
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.Im_laiguan:
                // isFish starts true and follows the loaded switch state. A tap while it is true
                // sets it false and shows set_switch. Only the image changes; this branch sends no
                // request.
                if (!isFish) {
                    isFish = true;
                    Im_laiguan.setBackgroundResource(R.drawable.set_right_detail);
                    // The two log lines differ only in the appended number: 1111 when isFish
                    // becomes true, 2222 when it becomes false.
                    LogUtils.e("Setupbilling", "onClick(Setupbilling.java:270)" + 1111);

                } else {
                    isFish = false;
                    Im_laiguan.setBackgroundResource(R.drawable.set_switch);
                    LogUtils.e("Setupbilling", "onClick(Setupbilling.java:270)" + 2222);
                }
                break;

            case R.id.Bt_unreviewed_button:// 多选框
                showMultiChoiceDialog();
                break;
            case R.id.Bt_unreviewed_buttons:// 单选框
                showSingleChoiceDialog();
                break;
            case R.id.Li_Top_modify:// 结算成本修改

                // Unlocks the five cost fields. Each requestFocus replaces the previous one, so
                // focus ends on the cap field.
                if (Top_modify == 1) {

                    Ed_creditcard.setFocusableInTouchMode(true);
                    Ed_creditcard.setFocusable(true);
                    Ed_creditcard.requestFocus();

                    Ed_debitcards.setFocusableInTouchMode(true);
                    Ed_debitcards.setFocusable(true);
                    Ed_debitcards.requestFocus();

                    Ed_Cloudflash.setFocusableInTouchMode(true);
                    Ed_Cloudflash.setFocusable(true);
                    Ed_Cloudflash.requestFocus();

                    Ed_Scancodepayment.setFocusableInTouchMode(true);
                    Ed_Scancodepayment.setFocusable(true);
                    Ed_Scancodepayment.requestFocus();

                    Ed_Cappingvalue.setFocusableInTouchMode(true);
                    Ed_Cappingvalue.setFocusable(true);
                    Ed_Cappingvalue.requestFocus();

                    Top_modify = 2;
                    Tv_Top_modify.setText(R.string.carryout);

                } else {
                    // Validation runs field by field in the order credit, debit, cloud, scan, cap.
                    // Each failure shows a toast and breaks out of the switch. Top_modify stays 2,
                    // so the fields stay editable and the next tap validates again.
                    NumberFormat nf = ToolUtil.rateFormat();
                    nf.setMaximumFractionDigits(4);//保留4位小数
                    nf.setRoundingMode(RoundingMode.DOWN);//不四舍五入，直接截断

                    // The empty check trims, but text that is not a number still makes
                    // Double.valueOf throw NumberFormatException in the range checks.
                    if (Ed_creditcard.getText().toString().trim().equals("")) {
                        Toast.makeText(getApplicationContext(), "信用卡值不可为空", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Each bound is formatted with the same truncating format as the hint and
                    // parsed back. Input is therefore compared with the value the hint showed.
                    // With a highest of 0.0123456 the bound is 1.2345, so 1.2346 is rejected.
                    if (Double.valueOf(Ed_creditcard.getText().toString().trim()) < Double.valueOf(nf.format(settlementResult.getMinimum().getCredit_card() * 100))) {
                        Toast.makeText(getApplicationContext(), "请按范围" + Double.valueOf(nf.format(settlementResult.getMinimum().getCredit_card() * 100)) + "-" + Double.valueOf(nf.format(settlementResult.getHighest().getCredit_card() * 100)) + "输入信用卡值", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (Double.valueOf(Ed_creditcard.getText().toString().trim()) > Double.valueOf(nf.format(settlementResult.getHighest().getCredit_card() * 100))) {
                        Toast.makeText(getApplicationContext(), "请按范围" + Double.valueOf(nf.format(settlementResult.getMinimum().getCredit_card() * 100)) + "-" + Double.valueOf(nf.format(settlementResult.getHighest().getCredit_card() * 100)) + "输入信用卡值", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Counts the untrimmed text, decimal point included. "0.5234" is six
                    // characters and passes; "0.52345" is seven and is rejected, as is "123.45"
                    // with only two decimals.
                    if (Ed_creditcard.getText().toString().length() > 6) {
                        Toast.makeText(getApplicationContext(), "小数点后只能输入四位", Toast.LENGTH_SHORT).show();
                        break;
                    }

                    if (Ed_debitcards.getText().toString().trim().equals("")) {
                        Toast.makeText(getApplicationContext(), "借记卡值不可为空", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (Double.valueOf(Ed_debitcards.getText().toString().trim()) < Double.valueOf(nf.format(settlementResult.getMinimum().getDebit_card() * 100))) {
                        Toast.makeText(getApplicationContext(), "请按范围" + Double.valueOf(nf.format(settlementResult.getMinimum().getDebit_card() * 100)) + "-" + Double.valueOf(nf.format(settlementResult.getHighest().getDebit_card() * 100)) + "输入借记卡值", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (Double.valueOf(Ed_debitcards.getText().toString().trim()) > Double.valueOf(nf.format(settlementResult.getHighest().getDebit_card() * 100))) {
                        Toast.makeText(getApplicationContext(), "请按范围" + Double.valueOf(nf.format(settlementResult.getMinimum().getDebit_card() * 100)) + "-" + Double.valueOf(nf.format(settlementResult.getHighest().getDebit_card() * 100)) + "输入借记卡值", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (Ed_debitcards.getText().toString().length() > 6) {
                        Toast.makeText(getApplicationContext(), "小数点后只能输入四位", Toast.LENGTH_SHORT).show();
                        break;
                    }


                    if (Ed_Cloudflash.getText().toString().trim().equals("")) {
                        Toast.makeText(getApplicationContext(), "云闪付值不可为空", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (Double.valueOf(Ed_Cloudflash.getText().toString().trim()) < Double.valueOf(nf.format(settlementResult.getMinimum().getCloud() * 100))) {
                        Toast.makeText(getApplicationContext(), "请按范围" + Double.valueOf(nf.format(settlementResult.getMinimum().getCloud() * 100)) + "-" + Double.valueOf(nf.format(settlementResult.getHighest().getCloud() * 100)) + "输入云闪付值", Toast.LENGTH_SHORT).show();
                        break;
                    }

                    if (Double.valueOf(Ed_Cloudflash.getText().toString().trim()) > Double.valueOf(nf.format(settlementResult.getHighest().getCloud() * 100))) {
                        Toast.makeText(getApplicationContext(), "请按范围" + Double.valueOf(nf.format(settlementResult.getMinimum().getCloud() * 100)) + "-" + Double.valueOf(nf.format(settlementResult.getHighest().getCloud() * 100)) + "输入云闪付值", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (Ed_Cloudflash.getText().toString().length() > 6) {
                        Toast.makeText(getApplicationContext(), "小数点后只能输入四位", Toast.LENGTH_SHORT).show();
                        break;
                    }

                    if (Ed_Scancodepayment.getText().toString().trim().equals("")) {
                        Toast.makeText(getApplicationContext(), "扫码值不可为空", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (Double.valueOf(Ed_Scancodepayment.getText().toString().trim()) < Double.valueOf(nf.format(settlementResult.getMinimum().getSweep() * 100))) {
                        Toast.makeText(getApplicationContext(), "请按范围" + Double.valueOf(nf.format(settlementResult.getMinimum().getSweep() * 100)) + "-" + Double.valueOf(nf.format(settlementResult.getHighest().getSweep() * 100)) + "输入扫码值", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (Double.valueOf(Ed_Scancodepayment.getText().toString().trim()) > Double.valueOf(nf.format(settlementResult.getHighest().getSweep() * 100))) {
                        Toast.makeText(getApplicationContext(), "请按范围" + Double.valueOf(nf.format(settlementResult.getMinimum().getSweep() * 100)) + "-" + Double.valueOf(nf.format(settlementResult.getHighest().getSweep() * 100)) + "输入扫码值", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (Ed_Scancodepayment.getText().toString().length() > 6) {
                        Toast.makeText(getApplicationContext(), "小数点后只能输入四位", Toast.LENGTH_SHORT).show();
                        break;
                    }

                    if (Ed_Cappingvalue.getText().toString().trim().equals("")) {
                        Toast.makeText(getApplicationContext(), "封顶值不可为空", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The cap is compared as whole numbers: input such as "3.5", or a server bound
                    // that is not an integer string, makes Integer.parseInt throw
                    // NumberFormatException.
                    if (Integer.parseInt(Ed_Cappingvalue.getText().toString().trim()) < Integer.parseInt(settlementResult.getMinimum().getCap_values())) {
                        Toast.makeText(getApplicationContext(), "请按范围" + Integer.parseInt(settlementResult.getMinimum().getCap_values()) + "-" + Integer.parseInt(settlementResult.getHighest().getCap_values()) + "输入封顶值", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (Integer.parseInt(Ed_Cappingvalue.getText().toString().trim()) > Integer.parseInt(settlementResult.getHighest().getCap_values())) {
                        Toast.makeText(getApplicationContext(), "请按范围" + Integer.parseInt(settlementResult.getMinimum().getCap_values()) + "-" + Integer.parseInt(settlementResult.getHighest().getCap_values()) + "输入封顶值", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Sends scan, credit, cloud, debit and cap in that order for the platform at
                    // tab index new_kom. The fields stay unlocked until the Setsettlement callback
                    // succeeds.
                    getPresenter().Setsettlement(Initial_settlementActivity.this, id, token, MyData.partnerid, Ed_Scancodepayment.getText().toString().trim(), Ed_creditcard.getText().toString().trim(), Ed_Cloudflash.getText().toString().trim(), Ed_debitcards.getText().toString().trim(), Ed_Cappingvalue.getText().toString().trim(), platform.list[new_kom].getId() + "");//结算接口
                }
                break;
            case R.id.Ll_under_modify:

                // Unlocks only the two cash-back amount fields, and focus ends on Ed_jjfxname. The
                // other three stay as they were.
                if (Under_modify == 1) {
                    Ed_dbfxname.setFocusableInTouchMode(true);
                    Ed_dbfxname.setFocusable(true);
                    Ed_dbfxname.requestFocus();

                    Ed_jjfxname.setFocusableInTouchMode(true);
                    Ed_jjfxname.setFocusable(true);
                    Ed_jjfxname.requestFocus();

                    Under_modify = 2;
                    Tv_under_modify.setText(R.string.carryout);

                } else {
                    // The second tap locks the two fields and submits all five values with the
                    // current Mcp. None of the values is checked here first.
                    Under_modify = 1;
                    Tv_under_modify.setText(R.string.modify);

                    Ed_jjfxname.setFocusableInTouchMode(false);
                    Ed_jjfxname.setFocusable(false);

                    Ed_dbfxname.setFocusableInTouchMode(false);
                    Ed_dbfxname.setFocusable(false);
                    getPresenter().Setplay(Initial_settlementActivity.this, id, token, MyData.partnerid, Mcp, Ed_shdjname.getText().toString().trim(), Ed_jjfxname.getText().toString().trim(), Ed_dbjyname.getText().toString().trim(), Ed_dbfxname.getText().toString().trim(), Ed_hdtsname.getText().toString().trim());
                }
                break;
            case R.id.Tv_Top_youxiang:// 修改最优费率

                // Makes both optimal-rate fields editable, and focus ends on the debit one.
                // Handler case 1 hides this trigger after each accepted settlement load.
                Ed_creditcard_youxiang.setFocusableInTouchMode(true);
                Ed_creditcard_youxiang.setFocusable(true);
                Ed_creditcard_youxiang.requestFocus();

                Ed_debitcard_youxiang.setFocusableInTouchMode(true);
                Ed_debitcard_youxiang.setFocusable(true);
                Ed_debitcard_youxiang.requestFocus();

                break;
            case R.id.Tv_Top_modify_fujiafei:// 修改附加费
                // Makes both surcharge fields editable, and focus ends on the debit one. Handler
                // case 1 also hides this trigger after each accepted settlement load.
                Ed_creditcard_fujiafei.setFocusableInTouchMode(true);
                Ed_creditcard_fujiafei.setFocusable(true);
                Ed_creditcard_fujiafei.requestFocus();

                Ed_debitcard_fujiafei.setFocusableInTouchMode(true);
                Ed_debitcard_fujiafei.setFocusable(true);
                Ed_debitcard_fujiafei.requestFocus();
                break;

            // Tabs A to D follow one pattern. Each resets kom so the first cash entry is chosen,
            // records new_kom, and rebuilds data for platform koms plus the tab index. It then
            // fetches, highlights its own label and swaps the four backgrounds.
            case R.id.Li_PT_BACK_A:
                if (platform == null) {
                    break;
                }

                kom = 0;
                try {
                    // new_kom is set before the lookup, so if the index is past the list, new_kom
                    // and the partly rebuilt data keep their new values. The request, the styling
                    // and the wait dialog are then skipped.
                    new_kom = 0;

                    data.clear();
                    data.put("id", id);
                    data.put("token", token);
                    data.put("partnerid", MyData.partnerid);
                    data.put("type", platform.list[koms].getId());
                    tu.interquery(UrlManager.settlement, data, handler, 1);


                    platformNameOne.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                    platformNameTwo.setTextColor(getResources().getColor(R.color.color_979797));
                    platformNameThree.setTextColor(getResources().getColor(R.color.color_979797));
                    platformNameFour.setTextColor(getResources().getColor(R.color.color_979797));

                    LiPTBACKA.setBackgroundResource(R.mipmap.pingtai_one_one);
                    LiPTBACKB.setBackgroundResource(R.mipmap.pingtai_two_one);
                    LiPTBACKC.setBackgroundResource(R.mipmap.pingtai_one_free);
                    LiPTBACKD.setBackgroundResource(R.mipmap.pingtai_one_free);
                    Alert.showWait(Initial_settlementActivity.this, "");
                } catch (ArrayIndexOutOfBoundsException e) {

                }
                break;

            case R.id.Li_PT_BACK_B:
                if (platform == null) {
                    break;
                }
                kom = 0;
                try {
                    // Same as tab A with index 1. An out-of-range index throws before interquery,
                    // so the cleared data map is left without a type.
                    new_kom = 1;

                    data.clear();
                    data.put("id", id);
                    data.put("token", token);
                    data.put("partnerid", MyData.partnerid);
                    data.put("type", platform.list[koms + 1].getId());

                    tu.interquery(UrlManager.settlement, data, handler, 1);

                    platformNameTwo.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                    platformNameOne.setTextColor(getResources().getColor(R.color.color_979797));
                    platformNameThree.setTextColor(getResources().getColor(R.color.color_979797));
                    platformNameFour.setTextColor(getResources().getColor(R.color.color_979797));


                    LiPTBACKA.setBackgroundResource(R.mipmap.pingtai_two_free);
                    LiPTBACKB.setBackgroundResource(R.mipmap.pingtai_two_two);
                    LiPTBACKC.setBackgroundResource(R.mipmap.pingtai_two_one);
                    LiPTBACKD.setBackgroundResource(R.mipmap.pingtai_one_free);
                    Alert.showWait(Initial_settlementActivity.this, "");
                } catch (ArrayIndexOutOfBoundsException e) {

                }

                break;
            case R.id.Li_PT_BACK_C:
                if (platform == null) {
                    break;
                }
                kom = 0;
                try {
                    // Same as tab A with index 2. The wait dialog opens before the backgrounds
                    // change, unlike tabs A and B.
                    new_kom = 2;
                    data.clear();
                    data.put("id", id);
                    data.put("token", token);
                    data.put("partnerid", MyData.partnerid);
                    data.put("type", platform.list[koms + 2].getId());

                    tu.interquery(UrlManager.settlement, data, handler, 1);
                    platformNameThree.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                    platformNameOne.setTextColor(getResources().getColor(R.color.color_979797));
                    platformNameTwo.setTextColor(getResources().getColor(R.color.color_979797));
                    platformNameFour.setTextColor(getResources().getColor(R.color.color_979797));
                    Alert.showWait(Initial_settlementActivity.this, "");

                    LiPTBACKA.setBackgroundResource(R.mipmap.pingtai_one_free);
                    LiPTBACKB.setBackgroundResource(R.mipmap.pingtai_two_free);
                    LiPTBACKC.setBackgroundResource(R.mipmap.pingtai_two_two);
                    LiPTBACKD.setBackgroundResource(R.mipmap.pingtai_two_one);
                } catch (ArrayIndexOutOfBoundsException e) {

                }
                break;
            case R.id.Li_PT_BACK_D:
                if (platform == null) {
                    break;
                }

                kom = 0;
                try {
                    // Same as tab A with index 3; a list shorter than four entries ends here at
                    // the lookup.
                    new_kom = 3;

                    data.clear();
                    data.put("id", id);
                    data.put("token", token);
                    data.put("partnerid", MyData.partnerid);
                    data.put("type", platform.list[koms + 3].getId());
                    tu.interquery(UrlManager.settlement, data, handler, 1);
                    platformNameFour.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                    platformNameOne.setTextColor(getResources().getColor(R.color.color_979797));
                    platformNameThree.setTextColor(getResources().getColor(R.color.color_979797));
                    platformNameTwo.setTextColor(getResources().getColor(R.color.color_979797));
                    Alert.showWait(Initial_settlementActivity.this, "");
                    LiPTBACKA.setBackgroundResource(R.mipmap.pingtai_one_free);
                    LiPTBACKB.setBackgroundResource(R.mipmap.pingtai_one_free);
                    LiPTBACKC.setBackgroundResource(R.mipmap.pingtai_two_free);
                    LiPTBACKD.setBackgroundResource(R.mipmap.pingtai_free_free);
                } catch (ArrayIndexOutOfBoundsException e) {

                }
                break;
        }
    }

    private void Setplay() {
    }

    //动态初始化用户输入窗口
    public void initDialog(boolean[] booleans) {
        // Both dialogs are built over the same name list and the same booleans array. The show
        // methods below do nothing until this method has run.
        mSingleChoiceDialog = new SingleChoiceDialog(Initial_settlementActivity.this, mRootView, mMultiDataList, booleans);
        //set OK button listener
        mSingleChoiceDialog.setOnOKButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The index matches arylist order, because mMultiDataList was built from arylist
                // in sequence.
                int selItem = mSingleChoiceDialog.getSelectItem();
                // A single pick is recorded as type "3", with act_id set to that entry's id.
                type = "3";
                act_id = playlistResult.getReturndata().arylist[selItem].getId();
                LogUtils.e("selItem =", playlistResult.getReturndata().arylist[selItem].getId() + "");
                Setplay();
            }
        });

        mMultiChoicDialog = new MultiChoicDialog(Initial_settlementActivity.this, mRootView, mMultiDataList, booleans);
        //set title
        mMultiChoicDialog.setTitle("genius multi title");
        //set OK listener
        mMultiChoicDialog.setOnOKButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Collects one {"id": ...} object per checked position. Checking positions 0 and
                // 2, for example, gives a two-element array of those ids. The result is stored
                // with act_id "0" and type "2".
                boolean[] selItems = mMultiChoicDialog.getSelectItem();
                int size = selItems.length;
                StringBuffer stringBuffer = new StringBuffer();
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                for (int i = 0; i < size; i++) {
                    if (selItems[i]) {
                        JSONObject tmpObj = new JSONObject();
                        try {
                            tmpObj.put("id", playlistResult.getReturndata().arylist[i].getId() + "");
                            jsonArray.put(tmpObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        stringBuffer.append(i + " ");
                    }
                }
                act_id = "0";
                institutions_arrid = jsonArray.toString();
                type = "2";
                Setplay();
            }
        });
    }

    public void showMultiChoiceDialog() {
        if (mMultiChoicDialog != null) {
            mMultiChoicDialog.show();
        }
    }

    public void showSingleChoiceDialog() {
        if (mSingleChoiceDialog != null) {
            mSingleChoiceDialog.show();
        }
    }

    @Override
    public void Agentdetails(AgentdetailsResult toObj) {

    }

    /**
     * Keeps the reply, rebuilds the name list, and recreates both dialogs with every item
     * unchecked. Each accepted reply replaces the previous dialogs.
     */
    @Override
    public void Playlist(PlaylistResult toObj) {
        if (toObj != null) {
            if (fileUtil.checkCode(Initial_settlementActivity.this, toObj.getCode(), toObj.getMessage())) {
                playlistResult = toObj;
                mMultiDataList = new ArrayList<>();
                for (int i = 0; i < toObj.getReturndata().arylist.length; i++) {
                    mMultiDataList.add(toObj.getReturndata().arylist[i].getName());
                }
                boolean[] booleans = new boolean[toObj.getReturndata().arylist.length];
                initDialog(booleans);
            }
        }
    }

    @Override
    public void Settlement(SettlementResult toObj) {
        if (toObj != null) {
            if (fileUtil.checkCode(Initial_settlementActivity.this, toObj.getCode(), toObj.getMessage())) {

            }
        }
    }

    /**
     * After a successful cash-back submit, it refetches settlement data with the shared map and
     * locks all five cash-back fields. That includes the three the modify tap never unlocked.
     */
    @Override
    public void Setplay(SetplayResult toObj) {
        if (toObj != null) {
            if (fileUtil.checkCode(Initial_settlementActivity.this, toObj.getCode(), toObj.getMessage())) {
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
                Alert.alert(Initial_settlementActivity.this, "设置激活返现成功!", new Alert.AlertListener() {
                    @Override
                    public void onAlert(int buttonId) {
                    }
                });
            }
        }
    }

    /**
     * After a successful cost submit, it refetches with the shared map, which targets the platform
     * last requested. It then resets the toggle and locks the five cost fields; handler case 1
     * sets Top_modify to 1 again when the refetch arrives.
     */
    @Override
    public void Setsettlement(SetplayResult toObj) {
        if (toObj != null) {
            if (fileUtil.checkCode(Initial_settlementActivity.this, toObj.getCode(), toObj.getMessage())) {
                tu.interquery(UrlManager.settlement, data, handler, 1);
                Top_modify = 1;
                Tv_Top_modify.setText(R.string.modify);

                Ed_creditcard.setFocusableInTouchMode(false);
                Ed_creditcard.setFocusable(false);

                Ed_debitcards.setFocusableInTouchMode(false);
                Ed_debitcards.setFocusable(false);

                Ed_Cloudflash.setFocusableInTouchMode(false);
                Ed_Cloudflash.setFocusable(false);

                Ed_Scancodepayment.setFocusableInTouchMode(false);
                Ed_Scancodepayment.setFocusable(false);

                Ed_Cappingvalue.setFocusableInTouchMode(false);
                Ed_Cappingvalue.setFocusable(false);

                Alert.alert(Initial_settlementActivity.this, "修改结算成本成功!", new Alert.AlertListener() {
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

    @Override
    public void Switchwithdrawal(SetplayResult toObj) {

    }

    @Override
    public void Setsurcharge(SetplayResult toObj) {

    }

    @Override
    public void Setoptimal(SetplayResult toObj) {

    }

    /**
     * Rebuilds the cash tab row from scratch from settlementResult.cash, one inflated item per
     * entry; only entry kom gets the selected background.
     */
    private void Permission() {
        ll_add_product.removeAllViews();
        for (int i = 0; i < settlementResult.cash.length; i++) {
            // A final copy of the loop index, which the click listener needs to capture.
            final int k = i;
            View v = getLayoutInflater().inflate(R.layout.item_add_integral, null);
            LinearLayout back = (LinearLayout) v.findViewById(R.id.back);
            TextView test = (TextView) v.findViewById(R.id.test);
            test.setText(settlementResult.cash[i].getName());
            if (kom == k) {
                back.setBackgroundResource(R.drawable.typesof_button);
            } else {
                back.setBackgroundResource(R.drawable.typeshui_button);
            }
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The label is switched only on a tap. Entries named "非押金" or "电签机" get
                    // "商户首刷金额" and any other name gets "商户冻结金额"; a fresh load leaves the label as
                    // it was.
                    if (settlementResult.cash[k].getName().equals("非押金")) {
                        textView18.setText("商户首刷金额");
                    } else if (settlementResult.cash[k].getName().equals("电签机")) {
                        textView18.setText("商户首刷金额");
                    } else {
                        textView18.setText("商户冻结金额");
                    }

                    // Selecting a cash tab sets kom and Mcp, refills the five fields from that
                    // entry, and rebuilds the row so the highlight moves.
                    kom = k;
                    Mcp = settlementResult.cash[k].getType();
                    Ed_shdjname.setText(settlementResult.cash[k].getFreeze());
                    Ed_jjfxname.setText(settlementResult.cash[k].getAct_money());
                    Ed_dbjyname.setText(settlementResult.cash[k].getStandard());
                    Ed_dbfxname.setText(settlementResult.cash[k].getStandard_cash());
                    Ed_hdtsname.setText(settlementResult.cash[k].getDay_numbers());
                    Permission();
                }
            });
            ll_add_product.addView(v);
        }
    }

}
