/*
 * Home screen fragment: once its view exists, it reads the saved login id and token, sends three
 * requests with them and fills the screen from the replies. Each request passes the shared handler
 * and a message code, and the handler switches on that code: 1 for banner image paths, 2 for the
 * home figures and 3 for the server version, which may raise an upgrade dialog. Pull-to-refresh
 * resends the same three requests after a short delay. Taps on the menu rows open the matching
 * screens or only log. newInstance hands out one shared object that onDestroy releases.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.Agent_managementActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.Machine_managementActivty;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.MerchantrateActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.MerchantstatisticsActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.TransactiondetailsActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.XTransactiondetailsActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.BannerResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.HomePageResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.VersionResult;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.ui.PicassoRoundTransform;
import com.app.wanhui.changxietong.wigth.LogUtils;
import com.app.wanhui.changxietong.wigth.ReturnJson;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 首页
 */
public class HomeFragments extends Fragment implements View.OnClickListener {
    /**
     * Current instance; newInstance hands it out until it is destroyed, so its fields and the
     * data they hold live as long as this object does.
     */
    private static HomeFragments instance = null;
    /**
     * Menu rows. Each gets this fragment as its click listener in onViewCreated, and onClick tells
     * them apart by view id.
     */
    private LinearLayout Ll_Agent_management;
    private LinearLayout Ll_Machinemanagement;
    private LinearLayout Ll_Merchantstatistics;
    private LinearLayout Ll_Mypolicy;
    private LinearLayout Ll_MessageCenter;
    private Banner banner;
    private LinearLayout Ll_Transactiondetails;
    private LinearLayout Ll_Merchantrate;
    private LinearLayout Ll_Addedtoday;
    private LinearLayout Ll_Addedyesterday;
    private LinearLayout Ll_Cumulativeaddition;
    /**
     * Full banner image URLs. On every banner reply it is cleared and refilled, then passed to the
     * banner.
     */
    private ArrayList<String> list_path;
    private ArrayList<String> list_title;
    private ArrayList<String> imagePath;
    private BannerResult bannerResult;
    /**
     * Request parameters "id" and "token". The map is built once in onViewCreated and reused by
     * every request, including refreshes.
     */
    private Map<String, Object> data;
    /**
     * Every handler case stops this spinner, whether or not the reply passed checkCode.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    //团队昨日总收益
    private TextView team_yesterday_z;
    //团队昨日新增
    private TextView team_yesterday_f;
    //团队本月总收益
    private TextView team_month_z;
    //团队本月新增
    private TextView team_month_f;
    //今日新增
    private TextView today_numer;
    //昨日新增
    private TextView yesterday_numer;
    //累计新增
    private TextView allnum_numer;
    /**
     * Sends the requests and checks reply codes. It is created in onViewCreated, so the handler
     * and refresh both depend on that method having run first.
     */
    private ToolUtil tu;
    /**
     * Read from the "Login" preferences. A key that is not stored gives null, and that null is put
     * into the request map as it is.
     */
    private String id, token;
    /**
     * Set when the user picks 否 in the upgrade dialog. From then on CheckUpdate returns at once
     * for as long as this object lives, including on later refresh replies.
     */
    private boolean StopUpdate;
    /**
     * Latest parsed version reply, set just before CheckUpdate reads it.
     */
    private VersionResult versionResult;

    @SuppressLint("ValidFragment")
    public HomeFragments() {

    }

    /**
     * Every call returns the same fragment object until that fragment is destroyed. The public
     * constructor is there for the system, which re-creates the fragment on restore.
     */
    public static HomeFragments newInstance() {
        // Checked again inside the lock so that two callers passing the first check together
        // cannot both create an object.
        if (instance == null) {
            synchronized (HomeFragments.class) {
                if (instance == null) {
                    instance = new HomeFragments();

                }
            }
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (HomeFragments.class) {
            // Clears the shared reference only when it points at this object, so destroying a
            // fragment the system re-created through the constructor leaves the one from
            // newInstance in place.
            if (instance == this) {
                instance = null;
            }
        }
    }

    //数据来源于后台请求
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //请求首页轮播图结果
                    swipeRefreshLayout.setRefreshing(false);
                    // Emptied before parsing so a refresh replaces the old URLs instead of
                    // appending to them. If checkCode fails, the banner is rebuilt from an empty
                    // list.
                    list_path.clear();
                    ReturnJson rj = (ReturnJson) msg.obj;
                    // Reply data is parsed only when checkCode accepts the reply.
                    if (tu.checkCode(getContext(), rj)) {
                        bannerResult = new Gson().fromJson(rj.getReturndata().toString(), BannerResult.class);
                        for (int i = 0; i < bannerResult.getArylist().size(); i++) {
                            // The image path is appended to BASE_URL with nothing added between
                            // them, so any separating slash has to come from one of the two
                            // strings.
                            list_path.add(UrlManager.BASE_URL + bannerResult.getArylist().get(i).getImage());
                        }
                    }
                    // Runs in case 1 whether or not the reply passed checkCode, so the banner is
                    // reconfigured and restarted with whatever list_path now holds.
                    initView();
                    break;
                case 2:
                    swipeRefreshLayout.setRefreshing(false);
                    //请求首页一整组数据结果
                    ReturnJson rjs = (ReturnJson) msg.obj;
                    if (tu.checkCode(getContext(), rjs)) {
                        // The reply data is turned back into a string for Gson, and each parsed
                        // value is written straight into its text view.
                        HomePageResult homePageResult = new Gson().fromJson(rjs.getReturndata().toString(), HomePageResult.class);
                        team_yesterday_f.setText(homePageResult.getTeam_yesterday());
                        team_month_f.setText(homePageResult.getTeam_month());
                        today_numer.setText(homePageResult.getToday());
                        yesterday_numer.setText(homePageResult.getYesterday());
                        allnum_numer.setText(homePageResult.getAllnum());
                    }
                    break;
                case 3:
                    swipeRefreshLayout.setRefreshing(false);
                    ReturnJson rjsa = (ReturnJson) msg.obj;
                    if (tu.checkCode(getContext(), rjsa)) {
                        // Kept in the field because CheckUpdate, called next, reads its code from
                        // there.
                        versionResult = new Gson().fromJson(rjsa.getReturndata().toString(), VersionResult.class);
                        CheckUpdate();
                    }
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragments_home, container, false);
        return view;
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SharedPreferences sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        id = sp.getString("id", null);
        token = sp.getString("token", null);
        list_path = new ArrayList<>();
        Ll_Agent_management = (LinearLayout) view.findViewById(R.id.Ll_Agent_management);
        Ll_Agent_management.setOnClickListener(this);
        Ll_Machinemanagement = (LinearLayout) view.findViewById(R.id.Ll_Machinemanagement);
        Ll_Machinemanagement.setOnClickListener(this);
        Ll_Merchantstatistics = (LinearLayout) view.findViewById(R.id.Ll_Merchantstatistics);
        Ll_Merchantstatistics.setOnClickListener(this);
        Ll_Mypolicy = (LinearLayout) view.findViewById(R.id.Ll_Mypolicy);
        Ll_Mypolicy.setOnClickListener(this);
        Ll_MessageCenter = (LinearLayout) view.findViewById(R.id.Ll_MessageCenter);
        Ll_MessageCenter.setOnClickListener(this);
        Ll_Transactiondetails = (LinearLayout) view.findViewById(R.id.Ll_Transactiondetails);
        Ll_Transactiondetails.setOnClickListener(this);
        Ll_Merchantrate = (LinearLayout) view.findViewById(R.id.Ll_Merchantrate);
        Ll_Merchantrate.setOnClickListener(this);
        Ll_Addedtoday = (LinearLayout) view.findViewById(R.id.Ll_Addedtoday);
        Ll_Addedtoday.setOnClickListener(this);
        Ll_Addedyesterday = (LinearLayout) view.findViewById(R.id.Ll_Addedyesterday);
        Ll_Addedyesterday.setOnClickListener(this);
        Ll_Cumulativeaddition = (LinearLayout) view.findViewById(R.id.Ll_Cumulativeaddition);
        Ll_Cumulativeaddition.setOnClickListener(this);
        banner = (Banner) view.findViewById(R.id.banners);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.four_swipe);
        team_yesterday_z = (TextView) view.findViewById(R.id.team_yesterday_z);
        team_yesterday_f = (TextView) view.findViewById(R.id.team_yesterday_f);
        team_month_z = (TextView) view.findViewById(R.id.team_month_z);
        team_month_f = (TextView) view.findViewById(R.id.team_month_f);
        today_numer = (TextView) view.findViewById(R.id.today_numer);
        yesterday_numer = (TextView) view.findViewById(R.id.yesterday_numer);
        allnum_numer = (TextView) view.findViewById(R.id.allnum_numer);
        // The same map object is reused later by requestData, so the id and token read here are
        // sent on every refresh.
        data = new HashMap<>();
        tu = new ToolUtil();
        data.put("id", id);
        data.put("token", token);
        // Each call names the code its reply is handled under: 2 for the home figures, 1 for the
        // banner and 3 for the version.
        tu.interquery(UrlManager.homepage, data, handler, 2);
        tu.interquery(UrlManager.banner, data, handler, 1);
        tu.interquery(UrlManager.systemversion, data, handler, 3);

        // The spinner cycles through a resource colour, opaque yellow (0xffffff00) and opaque red
        // (0xffff0000), given as ARGB ints.
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colors_4e8dee), 0xffffff00, 0xffff0000);
        //下拉更新数据
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is not stopped here; the handler stops it when a reply arrives.
                requestData();
            }
        });
    }

    /**
     * Waits 100 ms on a new Handler tied to the calling thread, then resends all three requests
     * with the same parameter map.
     */
    private void requestData() {
        //开启加载更新数据
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tu.interquery(UrlManager.banner, data, handler, 1);
                tu.interquery(UrlManager.homepage, data, handler, 2);
                tu.interquery(UrlManager.systemversion, data, handler, 3);
            }
        }, 100);
    }

    //banner
    private void initView() {
        // Called on every banner reply, so the style, loader, timing and click listener are set
        // again and the banner is restarted each time.
        imagePath = new ArrayList<>();
        list_title = new ArrayList<>();
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new MyLoader());
        //设置图片集合
        banner.setImages(list_path);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //set 时间间隔
        banner.setDelayTime(3000);
        //设置是否为自动轮播，默认是“是”。
        banner.isAutoPlay(true);
        //设置指示器的位置，设置监听接口
        banner.setIndicatorGravity(6).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A banner click only writes a log line with the page position; nothing is opened.
                LogUtils.e("tag111", "你点了第" + position + "张轮播图");
            }
        }).start();
    }

    /**
     * The banner calls displayImage once per page with one entry of list_path, which is a String,
     * hence the cast. Picasso loads that URL and applies the rounded transform before putting the
     * image in the view.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Picasso.with(context).load((String) path).transform(new PicassoRoundTransform()).into(imageView);
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Ll_Mypolicy opens MerchantrateActivity and
        // Ll_MessageCenter opens XTransactiondetailsActivity.
        switch (v.getId()) {
            case R.id.Ll_Agent_management:
                //代理管理
                LogUtils.e("1", "代理管理");
                startActivity(new Intent(getActivity(), Agent_managementActivity.class));
                break;
            case R.id.Ll_Machinemanagement:
                startActivity(new Intent(getActivity(), Machine_managementActivty.class));
                //机具管理
                LogUtils.e("2", "机具管理");
                break;
            case R.id.Ll_Merchantstatistics:
                startActivity(new Intent(getActivity(), MerchantstatisticsActivity.class));
                //商户统计
                LogUtils.e("3", "商户统计");
                break;
            case R.id.Ll_Mypolicy:
                startActivity(new Intent(getActivity(), MerchantrateActivity.class));
                //商户费率
                LogUtils.e("4", "商户费率");
                break;
            case R.id.Ll_MessageCenter:
                startActivity(new Intent(getActivity(), XTransactiondetailsActivity.class));
                //消息中心
                LogUtils.e("5", "消息中心");
                break;
            case R.id.Ll_Transactiondetails:
                startActivity(new Intent(getActivity(), TransactiondetailsActivity.class));
                //交易明细
                LogUtils.e("6", "交易明细");
                break;
            // This row and the three after it only write a log line and start no screen.
            case R.id.Ll_Merchantrate:
                LogUtils.e("7", "废弃");
                break;
            case R.id.Ll_Addedtoday:
                LogUtils.e("8", "今日新增");
                break;
            case R.id.Ll_Addedyesterday:
                LogUtils.e("9", "昨日新增");
                break;
            case R.id.Ll_Cumulativeaddition:
                LogUtils.e("10", "累计新增");
                break;
        }
    }

    /**
     * Shows the upgrade dialog unless the user has already declined it, the server code is
     * "1.1.9", or the fragment has no context.
     */
    private void CheckUpdate() {
        if (StopUpdate == true) {
            return;
        }
        // The server's code is compared with the fixed string "1.1.9" by equality only, so any
        // other string, older or newer, leads to the prompt.
        if (versionResult.getCodes().equals("1.1.9")){
            return;
        }
        // The reply can arrive after the fragment is detached, when getContext returns null and
        // the dialog could not be built.
        if (getContext() == null) {
            return;
        }
        //后台版本与当前版本不同时提示升级
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setIcon(R.drawable.warning);
        builder.setTitle("发现新版本");
        builder.setMessage("是否立即升级？");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //点击后打开 apk 下载地址
                Intent intent = new Intent();
                // A VIEW intent with the download URI lets the system hand the link to an app that
                // can open it.
                intent.setAction("android.intent.action.VIEW");
                Uri apk_url = Uri.parse(UrlManager.BASE_URL + "public/changhuoban.apk");
                intent.setData(apk_url);
                startActivity(intent);
            }
        });
        // Only this neutral button sets StopUpdate. Pressing 是 or dismissing the dialog any other
        // way keeps the prompt coming on later version replies.
        builder.setNeutralButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //不再显示升级弹框
                StopUpdate = true;
            }
        });
        builder.create().show();
    }
}
