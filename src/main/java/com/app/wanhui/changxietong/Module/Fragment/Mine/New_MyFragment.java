/*
 * Shows the signed-in user's account page. It reads id and token from the "Login" preferences,
 * requests the index data, and lays out balance panels and a role label according to the account
 * type the server returns. Each request goes through ToolUtil.interquery with a numeric code, and
 * the one handler switches on that code. It parses the JSON reply with Gson, updates views, and
 * sometimes chains more requests for institution or attribution figures. indexResult holds the
 * last accepted index reply, Bill and InvestmentCenter record which role view is showing, and the
 * is_* strings gate the withdrawal, real-name and bank-card actions in onClick. Pull-to-refresh
 * and a RESULT_OK return from a child screen both re-request the index with a code chosen from the
 * last type, and logout clears the preferences before returning to the login screen.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.Module.Activity.LoginActivity;
import com.app.wanhui.changxietong.Module.Activity.contract.LoginApp_customer;
import com.app.wanhui.changxietong.Module.Activity.entities.LoginAppResult;
import com.app.wanhui.changxietong.Module.Activity.presenter.LoginApp_control;
import com.app.wanhui.changxietong.Module.Fragment.Home.HomeFragmentsTwo;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.Setupbilling;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.VersionResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.AuthenticationActivity;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.BalancedetailsActivity;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.BankcardActvity;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.BillingDetailsActivity;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.Datuan_managementActivity;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.IwanttowithdrawActivity;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.SettingActivity;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.TrueActivity;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.Withdrawalsrecord_Activity;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.AttributionResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.indexResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.institutionsResult;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.http.base.BaseFragment;
import com.app.wanhui.changxietong.ui.RoundImageView;
import com.app.wanhui.changxietong.wigth.LogUtils;
import com.app.wanhui.changxietong.wigth.ReturnJson;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.google.gson.Gson;
import com.jallania.alert.Alert;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

public class New_MyFragment extends BaseFragment<LoginApp_control> implements View.OnClickListener, LoginApp_customer.CView {
    /**
     * Shared instance handed out by newInstance; once set it is never reset here, so every later
     * newInstance call returns this same fragment object.
     */
    private static New_MyFragment instance = null;
    private View rootView;
    private ToolUtil tu;
    /**
     * Request parameters reused by every interquery call in this class; it holds only "id" and
     * "token", filled in bindContentViewId and refilled before the version check and in
     * onActivityResult.
     */
    private Map<String, Object> datas;
    /**
     * Both are read from the "Login" preferences in bindContentViewId and are null when those keys
     * are absent.
     */
    private String id, token;
    /**
     * Copied from the last accepted index reply. In onClick, a value of "2" in is_bind_bank or
     * is_pay_password blocks a withdrawal with a toast, and is_real_name picks the real-name or
     * bank-card screen; personalmoney and act_money are passed on as the withdrawal amount.
     */
    private String is_bind_bank, is_pay_password, is_real_name, personalmoney, act_money;
    /**
     * Last index reply that passed checkCode; it stays null until the first one arrives, which is
     * why the withdrawal, real-name and settlement clicks return early on null and the refresh
     * paths fall back to code 1.
     */
    private indexResult indexResult;
    /**
     * Selects which role view is showing. Index replies set it per type and 切换角色 changes it
     * locally. Cases 3 and 4 read it on refresh to decide which panels to show and which follow-up
     * requests to send.
     */
    private int Bill;
    @BindView(R.id.My_Im_Avatar)
    RoundImageView MyImAvatar;
    @BindView(R.id.My_Tv_name)
    TextView MyTvName;
    @BindView(R.id.My_Tv_level)
    TextView MyTvLevel;
    @BindView(R.id.My_Tv_Daili_Yue)
    TextView MyTvDailiYue;
    @BindView(R.id.My_Tv_Daili_fenyun)
    TextView MyTvDailiFenyun;
    @BindView(R.id.My_Li_Daili_fenyun_tixian)
    LinearLayout MyLiDailiFenyunTixian;
    @BindView(R.id.My_Tv_Daili_fenxian)
    TextView MyTvDailiFenxian;
    @BindView(R.id.My_Li_Daili_fenxian_tixian)
    LinearLayout MyLiDailiFenxianTixian;
    @BindView(R.id.My_Li_Balance_Daili_Click)
    LinearLayout MyLiBalanceDailiClick;
    @BindView(R.id.My_Li_Proxy_Daili)
    LinearLayout MyLiProxyDaili;
    @BindView(R.id.My_Li_Datuan_Daili)
    LinearLayout MyLiDatuanDaili;
    @BindView(R.id.My_Li_Mechanism_Jigou)
    LinearLayout MyLiMechanismJigou;
    @BindView(R.id.imageView8)
    ImageView imageView8;
    @BindView(R.id.My_Li_Shimingrenzheng)
    LinearLayout MyLiShimingrenzheng;
    @BindView(R.id.My_Li_Jiesuanzhanghu)
    LinearLayout MyLiJiesuanzhanghu;
    @BindView(R.id.My_Li_Tixianjilu)
    LinearLayout MyLiTixianjilu;
    @BindView(R.id.My_Li_Wodechengben)
    LinearLayout MyLiWodechengben;
    @BindView(R.id.My_Li_Wentifankui)
    LinearLayout MyLiWentifankui;
    @BindView(R.id.My_Li_Xitongbanben)
    LinearLayout MyLiXitongbanben;
    @BindView(R.id.My_Li_Qiehuanjuese)
    LinearLayout MyLiQiehuanjuese;
    @BindView(R.id.My_Li_Tuichudenglu)
    LinearLayout MyLiTuichudenglu;
    @BindView(R.id.My_Li_Zhanghuxiugai)
    LinearLayout MyLiZhanghuxiugai;
    @BindView(R.id.My_Tv_Datuan_Yue)
    TextView MyTvDatuanYue;
    @BindView(R.id.My_Tv_Datuan_fenyun)
    TextView MyTvDatuanFenyun;
    @BindView(R.id.My_Li_Datuan_fenyun_tixian)
    LinearLayout MyLiDatuanFenyunTixian;
    @BindView(R.id.My_Tv_Datuan_fenxian)
    TextView MyTvDatuanFenxian;
    @BindView(R.id.My_Li_Datuan_fenxian_tixian)
    LinearLayout MyLiDatuanFenxianTixian;
    @BindView(R.id.My_Li_Balance_Datuan_Click)
    LinearLayout MyLiBalanceDatuanClick;
    @BindView(R.id.My_Tv_Jigou_Daifu)
    TextView MyTvJigouDaifu;
    @BindView(R.id.My_Tv_Jigou_Daifu_Click)
    LinearLayout MyTvJigouDaifuClick;
    @BindView(R.id.My_Tv_Jigou_Zoufenyun)
    TextView MyTvJigouZoufenyun;
    @BindView(R.id.My_Tv_Jigou_Zoufenyun_tixian)
    TextView MyTvJigouZoufenyunTixian;
    @BindView(R.id.My_Tv_Jigou_Zoufanxian)
    TextView MyTvJigouZoufanxian;
    @BindView(R.id.My_Tv_Jigou_Zoufanxian_tixian)
    TextView MyTvJigouZoufanxianTixian;
    @BindView(R.id.four_swipe)
    SwipeRefreshLayout fourSwipe;
    private int fiols;
    /**
     * False while a type "4" account is loaded; a type "2" load sets it back to true. While
     * true, 切换角色 toggles Bill between 1 and 2. Once false, it cycles Bill through 1 → 3 → 2 → 1.
     */
    private boolean InvestmentCenter = true;
    /**
     * Filled by the code 9 reply just before CheckUpdate reads it.
     */
    private VersionResult versionResult;
    @BindView(R.id.li_banben)
    TextView liBanben;


    @SuppressLint("ValidFragment")
    public New_MyFragment() {
    }

    /**
     * Lazily creates the shared instance inside a class-level lock with a second null check, so
     * callers always receive the same fragment.
     */
    public static New_MyFragment newInstance() {
        if (instance == null) {
            synchronized (New_MyFragment.class) {
                if (instance == null) {
                    instance = new New_MyFragment();
                }
            }
        }
        return instance;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the same layout that bindContentLayout reports, and keeps it in rootView.
        rootView = inflater.inflate(R.layout.fragments_mi_new, container, false);
        // Binds the @BindView fields to views in rootView; bindContentViewId dereferences those
        // fields, so they must be bound before it runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int bindContentLayout() {
        return R.layout.fragments_mi_new;
    }

    @Override
    protected void bindContentViewId(@NonNull View view) {
        fourSwipe.setColorSchemeColors(getResources().getColor(R.color.colors_4e8dee), 0xffffff00, 0xffff0000);
        fourSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull goes through requestData, which picks the reply code from the last
                // loaded type instead of always using code 1.
                requestData();
            }
        });
        datas = new HashMap<>();
        tu = new ToolUtil();
        id = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        datas.put("id", id);
        datas.put("token", token);
        // Starts the first load; its reply is handled by the case with the same number, here case
        // 1.
        tu.interquery(UrlManager.Index, datas, handler, 1);
        // Only rows registered here reach onClick; the MyTvJigouZoufenyunTixian and
        // MyTvJigouZoufanxianTixian texts get no listener.
        MyLiDailiFenyunTixian.setOnClickListener(this);
        MyLiDailiFenxianTixian.setOnClickListener(this);
        MyLiDailiFenxianTixian.setOnClickListener(this);
        MyLiJiesuanzhanghu.setOnClickListener(this);
        MyLiTixianjilu.setOnClickListener(this);
        MyLiWodechengben.setOnClickListener(this);
        MyLiTuichudenglu.setOnClickListener(this);
        MyLiShimingrenzheng.setOnClickListener(this);
        MyLiXitongbanben.setOnClickListener(this);
        MyLiQiehuanjuese.setOnClickListener(this);
        MyLiBalanceDailiClick.setOnClickListener(this);
        MyTvJigouDaifuClick.setOnClickListener(this);
        MyLiZhanghuxiugai.setOnClickListener(this);
        MyLiBalanceDatuanClick.setOnClickListener(this);
        MyLiDatuanFenyunTixian.setOnClickListener(this);
        MyLiDatuanFenxianTixian.setOnClickListener(this);
        // The shown version text must match the string CheckUpdate compares against ("1.1.9");
        // changing one without the other makes the version check disagree with the label.
        liBanben.setText("V1.1.9");
    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment. Each case handles the reply of the interquery call that passed the same
     * number.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://首页的数据解析代理商
                    // Every data case stops the refresh spinner first, so the spinner also stops
                    // when checkCode rejects the reply; case 9 does not touch it.
                    fourSwipe.setRefreshing(false);
                    ReturnJson rj = (ReturnJson) msg.obj;
                    // Views and fields change only when checkCode accepts the reply; otherwise the
                    // previous values stay on screen.
                    if (tu.checkCode(getContext(), rj)) {
                        indexResult = new Gson().fromJson(rj.getReturndata().toString(), indexResult.class);
                        // Nickname and image path go into the same "Login" preferences that logout
                        // clears.
                        getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putString("nickname", indexResult.getNickname()).apply();
                        getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putString("image", indexResult.getImage()).apply();
                        LogUtils.e("MyFragment", "handleMessage(MyFragment.java:268)" + indexResult.getImage());
                        // NO_CACHE and NO_STORE make Picasso fetch the avatar again on every load.
                        // Using the current drawable as placeholder keeps the old avatar visible
                        // until the new one arrives.
                        Picasso.with(getActivity()).load(UrlManager.BASE_URL + indexResult.getImage()).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_STORE).placeholder(MyImAvatar.getDrawable()).into(MyImAvatar);
                        MyTvName.setText(indexResult.getNickname());
                        is_bind_bank = indexResult.getIs_bind_bank();
                        is_real_name = indexResult.getIs_real_name();
                        personalmoney = indexResult.getPersonalmoney();
                        act_money = indexResult.getAct_money();
                        is_pay_password = indexResult.getIs_pay_password();
                        MyTvDailiFenyun.setText(indexResult.getPersonalmoney());
                        MyTvDailiFenxian.setText(indexResult.getAct_money());
                        //总后台
                        if (indexResult.getType().equals("1")) {
                            // fiols is set per type here but is not read anywhere in this class.
                            fiols = 0;
                            Bill = 2;
                            MyTvLevel.setText("总后台");
                            MyLiMechanismJigou.setVisibility(View.GONE);
                            MyLiProxyDaili.setVisibility(View.VISIBLE);
                            MyLiDatuanDaili.setVisibility(View.GONE);
                            // Types "1" and "3" hide the 切换角色 row, so Bill stays at 2 for them
                            // until the next load.
                            MyLiQiehuanjuese.setVisibility(View.GONE);
                        } else if (indexResult.getType().equals("2")) {//机构
                            // Type "2" puts 切换角色 into two-state mode. Bill 1 shows the institution
                            // panel, and the institution figures are requested at once with code
                            // 2.
                            InvestmentCenter = true;
                            fiols = 1;
                            Bill = 1;
                            MyTvLevel.setText("机构");
                            MyLiQiehuanjuese.setVisibility(View.VISIBLE);
                            MyLiMechanismJigou.setVisibility(View.VISIBLE);
                            MyLiDatuanDaili.setVisibility(View.GONE);
                            MyLiProxyDaili.setVisibility(View.GONE);
                            tu.interquery(UrlManager.institutions, datas, handler, 2);
                        } else if (indexResult.getType().equals("3")) {//服务商
                            fiols = 2;
                            Bill = 2;
                            MyTvLevel.setText("服务商");
                            MyLiMechanismJigou.setVisibility(View.GONE);
                            MyLiProxyDaili.setVisibility(View.VISIBLE);
                            MyLiQiehuanjuese.setVisibility(View.GONE);
                            MyLiDatuanDaili.setVisibility(View.GONE);
                        } else if (indexResult.getType().equals("4")) {//招商中心&归属机构
                            // Type "4" puts 切换角色 into three-state mode and starts at Bill 3. The
                            // attribution request (code 5) and the institution request (code 2)
                            // write disjoint views, so either reply can arrive first.
                            InvestmentCenter = false;
                            fiols = 3;
                            Bill = 3;
                            MyTvLevel.setText("招商中心");
                            MyLiDatuanDaili.setVisibility(View.VISIBLE);
                            MyLiMechanismJigou.setVisibility(View.GONE);
                            MyLiProxyDaili.setVisibility(View.GONE);
                            MyLiQiehuanjuese.setVisibility(View.VISIBLE);
                            tu.interquery(UrlManager.partner_attribution, datas, handler, 5);
                            tu.interquery(UrlManager.institutions, datas, handler, 2);
                        }
                    }
                    break;
                // Fills the institution panel: fenrun and withdrawal totals, the 代付 balance, and
                // the cash-out amounts under each total.
                case 2://机构
                    fourSwipe.setRefreshing(false);
                    ReturnJson rjs = (ReturnJson) msg.obj;
                    if (tu.checkCode(getContext(), rjs)) {
                        institutionsResult institutionsResult = new Gson().fromJson(rjs.getReturndata().toString(), institutionsResult.class);
                        MyTvJigouZoufenyun.setText(institutionsResult.getFenrun());
                        MyTvJigouZoufanxian.setText(institutionsResult.getWithdrawal());
                        MyTvJigouDaifu.setText("代付余额：" + institutionsResult.getBalance());
                        institutionsResult.getCash_withdrawal();
                        MyTvJigouZoufanxianTixian.setText("已提现" + institutionsResult.getCash_withdrawal());
                        MyTvJigouZoufenyunTixian.setText("已提现" + institutionsResult.getCash_fenrun());
                    }
                    break;
                // Refresh path for type "2" accounts. Unlike case 1 it keeps Bill and only
                // re-renders for it. Bill 2 shows the proxy panel and Bill 1 shows the institution
                // panel, which needs a fresh code 2 request for its figures. The level label is
                // set to 机构 for both values.
                case 3://机构
                    fourSwipe.setRefreshing(false);
                    ReturnJson rjsn = (ReturnJson) msg.obj;
                    if (tu.checkCode(getContext(), rjsn)) {
                        indexResult = new Gson().fromJson(rjsn.getReturndata().toString(), indexResult.class);
                        getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putString("nickname", indexResult.getNickname()).apply();
                        getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putString("image", indexResult.getImage()).apply();
                        LogUtils.e("MyFragment", "handleMessage(MyFragment.java:268)" + indexResult.getImage());
                        Picasso.with(getActivity()).load(UrlManager.BASE_URL + indexResult.getImage()).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_STORE).placeholder(MyImAvatar.getDrawable()).into(MyImAvatar);
                        MyTvDailiFenyun.setText(indexResult.getPersonalmoney());
                        MyTvDailiFenxian.setText(indexResult.getAct_money());
                        MyTvName.setText(indexResult.getNickname());
                        is_bind_bank = indexResult.getIs_bind_bank();
                        is_real_name = indexResult.getIs_real_name();
                        personalmoney = indexResult.getPersonalmoney();
                        act_money = indexResult.getAct_money();
                        is_pay_password = indexResult.getIs_pay_password();
                        MyTvLevel.setText("机构");
                        // Example: a type "2" user taps 切换角色 once (Bill 1 → 2) and pulls to
                        // refresh. requestData sends code 3, and this branch keeps the proxy panel
                        // visible instead of going back to the institution view.
                        if (Bill == 2) {
                            MyLiMechanismJigou.setVisibility(View.GONE);
                            MyLiProxyDaili.setVisibility(View.VISIBLE);
                            MyLiQiehuanjuese.setVisibility(View.VISIBLE);
                            MyTvDailiFenyun.setText(indexResult.getPersonalmoney());
                            MyTvDailiFenxian.setText(indexResult.getAct_money());
                        } else if (Bill == 1) {
                            MyLiQiehuanjuese.setVisibility(View.VISIBLE);
                            MyLiMechanismJigou.setVisibility(View.VISIBLE);
                            MyLiProxyDaili.setVisibility(View.GONE);
                            tu.interquery(UrlManager.institutions, datas, handler, 2);//如果等于1,机构显示
                        }
                    }
                    break;
                // Refresh path for type "4" accounts. It keeps the Bill chosen with 切换角色 and
                // re-renders the label, panels and follow-up requests for it.
                case 4://招商中心
                    fourSwipe.setRefreshing(false);
                    ReturnJson rjsnn = (ReturnJson) msg.obj;
                    if (tu.checkCode(getContext(), rjsnn)) {
                        indexResult = new Gson().fromJson(rjsnn.getReturndata().toString(), indexResult.class);
                        getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putString("nickname", indexResult.getNickname()).apply();
                        getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putString("image", indexResult.getImage()).apply();
                        LogUtils.e("MyFragment", "handleMessage(MyFragment.java:268)" + indexResult.getImage());
                        Picasso.with(getActivity()).load(UrlManager.BASE_URL + indexResult.getImage()).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_STORE).placeholder(MyImAvatar.getDrawable()).into(MyImAvatar);
                        MyTvDailiFenyun.setText(indexResult.getPersonalmoney());
                        MyTvDailiFenxian.setText(indexResult.getAct_money());
                        MyTvName.setText(indexResult.getNickname());
                        is_bind_bank = indexResult.getIs_bind_bank();
                        is_real_name = indexResult.getIs_real_name();
                        personalmoney = indexResult.getPersonalmoney();
                        act_money = indexResult.getAct_money();
                        is_pay_password = indexResult.getIs_pay_password();
                        // Bill 2 and 1 are handled here, and Bill 3 only by the separate check
                        // below. Exactly one of the three blocks runs for values 1 to 3, and none
                        // for any other value.
                        if (Bill == 2) {
                            MyTvLevel.setText("机构");
                            MyLiDatuanDaili.setVisibility(View.GONE);
                            MyLiQiehuanjuese.setVisibility(View.VISIBLE);
                            MyLiMechanismJigou.setVisibility(View.VISIBLE);
                            MyLiProxyDaili.setVisibility(View.GONE);
                            MyTvDailiFenyun.setText(indexResult.getPersonalmoney());
                            MyTvDailiFenxian.setText(indexResult.getAct_money());
                            // In type "4" mode, Bill 2 is the institution view, so it needs the
                            // institution figures (code 2).
                            tu.interquery(UrlManager.institutions, datas, handler, 2);//如果等于2/3,机构显示
                        } else if (Bill == 1) {
                            MyTvLevel.setText("服务商");
                            MyLiDatuanDaili.setVisibility(View.GONE);
                            MyLiMechanismJigou.setVisibility(View.GONE);
                            MyLiProxyDaili.setVisibility(View.VISIBLE);
                            MyLiQiehuanjuese.setVisibility(View.VISIBLE);
                            MyTvDailiFenyun.setText(indexResult.getPersonalmoney());
                            MyTvDailiFenxian.setText(indexResult.getAct_money());
                        }
                        // Bill 3 is the 招商中心 view: it shows the Datuan panel and refreshes both
                        // the institution (code 2) and attribution (code 5) figures.
                        if (Bill == 3) {
                            MyTvLevel.setText("招商中心");
                            MyLiDatuanDaili.setVisibility(View.VISIBLE);
                            MyLiMechanismJigou.setVisibility(View.GONE);
                            MyLiProxyDaili.setVisibility(View.GONE);
                            MyLiQiehuanjuese.setVisibility(View.VISIBLE);
                            MyTvDailiFenyun.setText(indexResult.getPersonalmoney());
                            MyTvDailiFenxian.setText(indexResult.getAct_money());
                            tu.interquery(UrlManager.institutions, datas, handler, 2);//如果等于2/3,机构显示
                            tu.interquery(UrlManager.partner_attribution, datas, handler, 5);
                        }
                    }
                    break;
                // Fills the Datuan panel from the nested list.returndata object: total_amount into
                // the fenyun text and total_active into the fenxian text.
                case 5://归属机构
                    fourSwipe.setRefreshing(false);
                    ReturnJson rjsh = (ReturnJson) msg.obj;
                    if (tu.checkCode(getContext(), rjsh)) {
                        AttributionResult attributionResult = new Gson().fromJson(rjsh.getReturndata().toString(), AttributionResult.class);
                        MyTvDatuanFenyun.setText(attributionResult.getList().getReturndata().getTotal_amount());
                        MyTvDatuanFenxian.setText(attributionResult.getList().getReturndata().getTotal_active());//分现
                    }
                    break;
                // Version reply from the 系统版本 row. It parses into versionResult and then runs
                // CheckUpdate, which needs that field set.
                case 9:
                    ReturnJson rjsa = (ReturnJson) msg.obj;
                    if (tu.checkCode(getContext(), rjsa)) {
                        versionResult = new Gson().fromJson(rjsa.getReturndata().toString(), VersionResult.class);
                        CheckUpdate();
                    }
                    break;
            }
        }
    };

    /**
     * Waits 100 ms on a Handler bound to the calling thread (the refresh callback), then sends one
     * index request. Each reply code also ends the refresh spinner when its case runs.
     */
    private void requestData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Picks the message code from the last loaded account type: "2" refreshes through
                // case 3 and "4" through case 4, so the switched role survives. Types "1" and "3"
                // go through case 1, which resets Bill. With no accepted load yet (indexResult
                // null) it repeats the first load with code 1.
                if (indexResult == null || indexResult.getType().equals("3")) {//服务商
                    tu.interquery(UrlManager.Index, datas, handler, 1);
                } else if (indexResult.getType().equals("2")) {//机构
                    tu.interquery(UrlManager.Index, datas, handler, 3);
                } else if (indexResult.getType().equals("1")) {//总后台
                    tu.interquery(UrlManager.Index, datas, handler, 1);
                } else if (indexResult.getType().equals("4")) {//招商中心
                    tu.interquery(UrlManager.Index, datas, handler, 4);
                }
            }
        }, 100l);
    }


    @Override
    protected void createPresenter() {
        // Supplies the presenter for BaseFragment; no method in this class calls mPresenter.
        mPresenter = new LoginApp_control();
    }

    @Override
    public void LoginApp(LoginAppResult toObj) {


    }

    /**
     * 和页面交互的点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Dispatches on the id of the tapped row; ids not listed here do nothing.
        switch (view.getId()) {
            // Opens the institution balance details with no extras.
            case R.id.My_Tv_Jigou_Daifu_Click: {//机构余额
                Intent intent = new Intent(getActivity(), BalancedetailsActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.My_Li_Balance_Daili_Click: {//立即查看
                // Opens the billing details with type "1".
                Intent intent = new Intent(getActivity(), BillingDetailsActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            }
            // Withdrawal from personalmoney. A null indexResult (nothing loaded yet) ignores the
            // tap. If cash_is_open is not "1", the server's cash_msg is shown instead. After that,
            // bank binding is checked before the pay password. Example: cash_is_open "1",
            // is_bind_bank "1", is_pay_password "2" gives the 请设置提现密码 toast.
            case R.id.My_Li_Daili_fenyun_tixian://代理商分允----提现
                if (indexResult == null) break;
                if (indexResult.getCash_is_open().equals("1")) {
                    if (is_bind_bank.equals("2")) {
                        Toast.makeText(getContext().getApplicationContext(), "请绑定银行卡", Toast.LENGTH_SHORT).show();
                    } else if (is_pay_password.equals("2")) {
                        Toast.makeText(getContext().getApplicationContext(), "请设置提现密码", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(getActivity(), IwanttowithdrawActivity.class);
                        intent.putExtra("Amount", personalmoney);
                        intent.putExtra("type", "1");
                        // Started with plain startActivity, so returning from this withdrawal does
                        // not pass through onActivityResult and does not reload the page.
                        startActivity(intent);
                    }
                } else {
                    Alert.alert(getContext(), indexResult.getCash_msg(), new Alert.AlertListener() {
                        @Override
                        public void onAlert(int buttonId) {

                        }
                    });
                }
                break;
            // Same checks as the row above, but it withdraws act_money with type "2".
            case R.id.My_Li_Daili_fenxian_tixian://代理商分现----提现
                if (indexResult == null) break;
                if (indexResult.getCash_is_open().equals("1")) {
                    if (is_bind_bank.equals("2")) {
                        Toast.makeText(getContext().getApplicationContext(), "请绑定银行卡", Toast.LENGTH_SHORT).show();
                    } else if (is_pay_password.equals("2")) {
                        Toast.makeText(getContext().getApplicationContext(), "请设置提现密码", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(getActivity(), IwanttowithdrawActivity.class);
                        intent.putExtra("Amount", act_money);
                        intent.putExtra("type", "2");
                        // Request code 100 routes the return to onActivityResult, where a
                        // RESULT_OK triggers a reload.
                        startActivityForResult(intent, 100);
                    }
                } else {
                    Alert.alert(getContext(), indexResult.getCash_msg(), new Alert.AlertListener() {
                        @Override
                        public void onAlert(int buttonId) {

                        }
                    });
                }
                break;
            case R.id.My_Li_Balance_Datuan_Click: {//大团长立即查看
                // Opens the Datuan management screen with no extras.
                Intent intent = new Intent(getActivity(), Datuan_managementActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.My_Li_Datuan_fenyun_tixian://大团长分允提现
                Toast.makeText(getContext().getApplicationContext(), "此功能暂未开放！", Toast.LENGTH_SHORT).show();
                break;
            case R.id.My_Li_Datuan_fenxian_tixian://大团长分现提现
                Toast.makeText(getContext().getApplicationContext(), "此功能暂未开放！", Toast.LENGTH_SHORT).show();
                break;
            // Switches the role view locally. It changes only Bill, the level label and panel
            // visibility, with no request, so the amounts on screen stay those of the last load
            // until a refresh re-renders them for the new Bill.
            case R.id.My_Li_Qiehuanjuese://切换角色
                // Two-state mode (type "2") only flips Bill between 1 and 2. If Bill holds 3 here,
                // neither branch matches and the tap does nothing.
                if (InvestmentCenter) {
                    if (Bill == 1) {
                        MyTvLevel.setText("服务商");
                        Bill = 2;
                        MyLiMechanismJigou.setVisibility(View.GONE);
                        MyLiProxyDaili.setVisibility(View.VISIBLE);
                    } else if (Bill == 2) {
                        Bill = 1;
                        MyTvLevel.setText("机构");
                        MyLiMechanismJigou.setVisibility(View.VISIBLE);
                        MyLiProxyDaili.setVisibility(View.GONE);
                    }
                } else {
                    // Example in three-state mode (type "4") starting from Bill 3: one tap gives
                    // Bill 2 and 机构, the next gives Bill 1 and 服务商, the next gives Bill 3 and 招商中心
                    // again.
                    if (Bill == 1) {
                        Bill = 3;
                        MyTvLevel.setText("招商中心");
                        MyLiDatuanDaili.setVisibility(View.VISIBLE);
                        MyLiMechanismJigou.setVisibility(View.GONE);
                        MyLiProxyDaili.setVisibility(View.GONE);
                    } else if (Bill == 2) {
                        MyTvLevel.setText("服务商");
                        Bill = 1;
                        MyLiDatuanDaili.setVisibility(View.GONE);
                        MyLiMechanismJigou.setVisibility(View.GONE);
                        MyLiProxyDaili.setVisibility(View.VISIBLE);
                    } else if (Bill == 3) {
                        Bill = 2;
                        MyTvLevel.setText("机构");
                        MyLiDatuanDaili.setVisibility(View.GONE);
                        MyLiMechanismJigou.setVisibility(View.VISIBLE);
                        MyLiProxyDaili.setVisibility(View.GONE);
                    }
                }

                break;
            // is_real_name "2" opens AuthenticationActivity. "1" and "3" open TrueActivity with
            // the value passed as idauth. Any other value, including null, does nothing.
            case R.id.My_Li_Shimingrenzheng://实名认证
                if (indexResult == null) break;
                if (is_real_name.equals("2")) {
                    Intent intent = new Intent(getActivity(), AuthenticationActivity.class);
                    startActivityForResult(intent, 100);
                } else if (is_real_name.equals("1")) {
                    Intent intent = new Intent(getActivity(), TrueActivity.class);
                    intent.putExtra("idauth", is_real_name);
                    startActivityForResult(intent, 100);
                } else if (is_real_name.equals("3")) {
                    Intent intent = new Intent(getActivity(), TrueActivity.class);
                    intent.putExtra("idauth", is_real_name);
                    startActivityForResult(intent, 100);
                }
                break;
            // Only "1" opens the bank-card screen and "2" asks for real-name first. "3" or any
            // other value does nothing.
            case R.id.My_Li_Jiesuanzhanghu://结算账户
                if (indexResult == null) break;
                if (is_real_name.equals("2")) {
                    Toast.makeText(getContext().getApplicationContext(), "请先实名认证", Toast.LENGTH_SHORT).show();
                } else if (is_real_name.equals("1")) {
                    Intent intent = new Intent(getActivity(), BankcardActvity.class);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.My_Li_Tixianjilu: {//提现记录
                // Started for a result, so a RESULT_OK return reloads the page.
                Intent intent = new Intent(getActivity(), Withdrawalsrecord_Activity.class);
                startActivityForResult(intent, 100);
                break;
            }
            case R.id.My_Li_Wodechengben: {//我的成本
                // Opens Setupbilling with type "1" and mPanduan "2".
                Intent intentpa = new Intent(getActivity(), Setupbilling.class);
                intentpa.putExtra("type", "1");
                intentpa.putExtra("mPanduan", "2");
                startActivity(intentpa);
                break;
            }
            case R.id.My_Li_Zhanghuxiugai: {//账户修改
                // Opens the settings screen with no extras and no result handling.
                Intent intent1 = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent1);
                break;
            }
            case R.id.My_Li_Xitongbanben://系统版本
                // Clears and refills the shared map so the version request carries only id and
                // token; the reply is handled by case 9.
                datas.clear();
                datas.put("id", id);
                datas.put("token", token);
                tu.interquery(UrlManager.systemversion, datas, handler, 9);
                break;
            case R.id.My_Li_Tuichudenglu://退出登录
                // Resets two static flags on HomeFragmentsTwo before logging out.
                HomeFragmentsTwo.Wpopup = false;
                HomeFragmentsTwo.StopUpdate = false;
                Alert.showWait(getContext(), "正在退出...");
                // The wait dialog stays up for 1000 ms. After that the "Login" preferences are
                // wiped, then the login screen is started and MainActivity.activity is finished, in that
                // order.
                MyLiTuichudenglu.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Alert.hidelWait();
                        getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).edit().clear().apply();
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                        // Finishes the MainActivity instance held in its static activity field,
                        // after the login screen has been started.
                        MainActivity.activity.finish();
                    }
                }, 1000);
                break;
        }
    }
    //检测是否有新的版本
    private void CheckUpdate() {
        if (!versionResult.getCodes().equals("1.1.9")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setIcon(R.drawable.warning);
            builder.setTitle("发现新版本");
            builder.setMessage("是否立即升级？");
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Hands BASE_URL + APK to whichever app handles a VIEW intent for that URL;
                    // this screen does not download anything itself.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri apk_url = Uri.parse(UrlManager.BASE_URL + UrlManager.APK);
                    intent.setData(apk_url);
                    startActivity(intent);
                }
            });
            // The 否 button only closes the dialog.
            builder.setNeutralButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.create().show();
        } else {
            Alert.alert(getContext(), "已经是最新版本!", new Alert.AlertListener() {
                @Override
                public void onAlert(int buttonId) {

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads for every request code; requestCode is not checked, so any screen started for a
        // result here can trigger the reload.
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return reloads the page. It uses the same message code per type as
        // requestData, so a switched role is kept for types "2" and "4".
        if (resultCode == Activity.RESULT_OK) {
            LogUtils.e("返回刷新数据", "开始刷新——————————————");
            // Puts id and token back into the shared map before the reload.
            datas.put("id", id);
            datas.put("token", token);
            if (indexResult == null || indexResult.getType().equals("3")) {//服务商
                tu.interquery(UrlManager.Index, datas, handler, 1);
            } else if (indexResult.getType().equals("2")) {//机构
                tu.interquery(UrlManager.Index, datas, handler, 3);
            } else if (indexResult.getType().equals("1")) {//总后台
                tu.interquery(UrlManager.Index, datas, handler, 1);
            } else if (indexResult.getType().equals("4")) {//招商中心
                tu.interquery(UrlManager.Index, datas, handler, 4);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
