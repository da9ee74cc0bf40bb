/*
 * Builds the app's home screen. It has a grid of tiles that each open another activity, a
 * scrolling text banner of announcements, a two-page pager of child fragments, and a
 * pull-to-refresh that re-sends the startup queries. requestData sends four queries through
 * ToolUtil. Each query carries the id and token from the "Login" preferences, plus the handler and
 * a code from 3 to 6 that the handler switches on. Code 3 feeds CheckUpdate, code 4 feeds
 * PopupEditetxt and code 5 fills the banner, while every code stops the refresh spinner. The
 * static flags StopUpdate and Wpopup are shared by all instances and stop the update prompt and
 * the notice popup from coming back once the user turns them away.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home;

import android.annotation.SuppressLint;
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
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.Agent_managementActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.Breakdown_detailsActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.Cashback_detailsActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.MerchantrateActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.MerchantstatisticsActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.MessageCenterActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.Payment_managementActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.PointsMallActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.TerminalmanagementActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.TransactiondetailsActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.XTransactiondetailsActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.AnnouncementResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Popup_windowResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.VersionResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.New_fragment_Merchant_statistics;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.New_fragment_Tradingthismonth;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.HelpcenterActivity;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.wigth.LogUtils;
import com.app.wanhui.changxietong.wigth.LoopTransformer;
import com.app.wanhui.changxietong.wigth.ReturnJson;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.google.gson.Gson;
import com.superluo.textbannerlibrary.ITextBannerItemClickListener;
import com.superluo.textbannerlibrary.TextBannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragmentsTwo extends Fragment implements View.OnClickListener {

    /**
     * Holds the single instance returned by newInstance; onDestroy clears it so the next call
     * builds a fresh fragment.
     */
    private static HomeFragmentsTwo instance = null;
    private LinearLayout Ll_Ziberuku;
    private LinearLayout Ll_Agent_management;
    private LinearLayout Ll_Transactiondetails;
    private LinearLayout Ll_MerchantStatistics;
    private LinearLayout Ll_Machinemanagement;
    private LinearLayout Li_Payment_management;
    private LinearLayout Li_Merchant_rate;
    private LinearLayout Li_Breakdown_details;
    private LinearLayout Li_Order_management;
    private LinearLayout Li_Data_analysis;
    private LinearLayout Li_Points_Mall;
    private LinearLayout Li_Points_Bangz;

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Read from the "Login" preferences in onViewCreated; either is null when its key is absent,
     * and that null is still put into data.
     */
    private String id, token;
    /**
     * Request parameters shared by all four queries in requestData; rebuilt on each view creation,
     * before the first request is posted.
     */
    private Map<String, Object> data;
    private ToolUtil tu;
    private VersionResult versionResult;
    /**
     * Public and static, so it outlives this fragment and is shared by every instance; this class
     * sets it only from the update dialog's negative button, and once it is true CheckUpdate shows
     * nothing.
     */
    public static boolean StopUpdate = false;
    private AnnouncementResult announcementResult;
    private Popup_windowResult popup_windowResult;
    /**
     * Static like StopUpdate; this class sets it only from the notice popup's close and view
     * buttons, after which PopupEditetxt does nothing.
     */
    public static boolean Wpopup = false;
    private TextBannerView tvBanner;
    private ImageView all_add;
    private TextView all_header;
    /**
     * Pages for mViewPager in order, New_fragment_Tradingthismonth first and
     * New_fragment_Merchant_statistics second; the adapter indexes straight into this list.
     */
    private List<Fragment> mDate;
    private ViewPager mViewPager;
    private FragmentPagerAdapter madapter;


    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment from
     * saved state.
     */
    @SuppressLint("ValidFragment")
    public HomeFragmentsTwo() {
    }

    /**
     * Every call returns the same fragment until that fragment is destroyed, because this method
     * keeps one shared instance once it has been created. The second null check keeps two threads
     * that both passed the first check from creating two instances.
     */
    public static HomeFragmentsTwo newInstance() {
        if (instance == null) {
            synchronized (HomeFragmentsTwo.class) {
                if (instance == null) {
                    instance = new HomeFragmentsTwo();
                }
            }
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared instance only when it is this object, so destroying an older fragment
        // cannot drop a newer instance that newInstance already returned.
        if (instance == this) {
            instance = null;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; all view lookup and wiring happens in onViewCreated, which
        // runs after the view is returned.
        return inflater.inflate(R.layout.fragments_hometwo, container, false);
    }

    @Override
    @SuppressLint("WrongViewCast")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        id = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        tu = new ToolUtil();
        // The map must be filled before requestData runs, because the posted runnable reads data
        // and tu when it fires.
        data = new HashMap<String, Object>();
        data.put("id", id);
        data.put("token", token);

        LogUtils.e("HomeFragmentsTwo","onViewCreated(HomeFragmentsTwo.java:155)----"+id);


        all_add = view.findViewById(R.id.all_add);
        all_add.setOnClickListener(this);
        swipeRefreshLayout = view.findViewById(R.id.four_swipe);
        Ll_MerchantStatistics = view.findViewById(R.id.Ll_MerchantStatistics);
        Ll_MerchantStatistics.setOnClickListener(this);
        Ll_Transactiondetails = view.findViewById(R.id.Ll_Transactiondetails);
        Ll_Transactiondetails.setOnClickListener(this);
        Ll_Ziberuku = view.findViewById(R.id.Ll_Ziberuku);
        Ll_Ziberuku.setOnClickListener(this);
        Ll_Agent_management = view.findViewById(R.id.Ll_Agent_management);
        Ll_Agent_management.setOnClickListener(this);
        Ll_Machinemanagement = view.findViewById(R.id.Ll_Machinemanagement);
        Ll_Machinemanagement.setOnClickListener(this);

        Li_Payment_management = view.findViewById(R.id.Li_Payment_management);
        Li_Payment_management.setOnClickListener(this);
        Li_Merchant_rate = view.findViewById(R.id.Li_Merchant_rate);
        Li_Merchant_rate.setOnClickListener(this);
        Li_Data_analysis = view.findViewById(R.id.Li_Data_analysis);
        Li_Data_analysis.setOnClickListener(this);
        Li_Order_management = view.findViewById(R.id.Li_Order_management);
        Li_Order_management.setOnClickListener(this);
        Li_Points_Mall = view.findViewById(R.id.Li_Points_Mall);
        Li_Points_Mall.setOnClickListener(this);
        Li_Points_Bangz = view.findViewById(R.id.Li_Points_Bangz);
        Li_Points_Bangz.setOnClickListener(this);

        Li_Breakdown_details = view.findViewById(R.id.Li_Breakdown_details);
        Li_Breakdown_details.setOnClickListener(this);
        // The first spinner colour comes from resources; the other two are literal opaque ARGB
        // values for yellow and red.
        swipeRefreshLayout.setColorSchemeColors(this.getResources().getColor(R.color.colors_4e8dee), 0xFFFFFF00, 0xFFFF0000);
        // Each pull re-sends all four queries; whichever reply reaches the handler first turns the
        // spinner off.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
        // Runs the initial load. tvBanner is assigned below this call, which works because
        // requestData only posts a runnable, and that runnable cannot run on the main thread until
        // onViewCreated has returned.
        requestData();

        tvBanner = (TextBannerView) view.findViewById(R.id.tv_banner);

        // Any banner item opens the message centre with type "1"; the clicked text and position
        // are not used.
        tvBanner.setItemOnClickListener(new ITextBannerItemClickListener() {
            @Override
            public void onItemClick(String data, int position) {
                Intent intent = new Intent(getActivity(), MessageCenterActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });


        //获取标题
        all_header = (TextView) view.findViewById(R.id.all_header);
        //设置标题
        all_header.setText("首页");

        mViewPager = (ViewPager) view.findViewById(R.id.vp_loop);


        mDate = new ArrayList<>();
        New_fragment_Tradingthismonth fragment_1 = new New_fragment_Tradingthismonth();

        New_fragment_Merchant_statistics fragment_2 = new New_fragment_Merchant_statistics();


        mDate.add(fragment_1);
        mDate.add(fragment_2);

        // LoopTransformer is applied to each page as it scrolls; false keeps the normal drawing
        // order of pages.
        mViewPager.setPageTransformer(false, new LoopTransformer());
        // Uses the child fragment manager so the two pages are nested inside this fragment and
        // follow its lifecycle; getCount comes from mDate, so adding a fragment to that list adds
        // a page.
        madapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mDate.get(i);
            }

            @Override
            public int getCount() {
                return mDate.size();
            }
        };
        mViewPager.setAdapter(madapter);


    }


    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment, normally the main thread; the view updates below rely on that.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Drops any reply that arrives after the fragment has left its activity, since the
            // dialogs and getContext() below need one.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 3:
                    swipeRefreshLayout.setRefreshing(false);
                    ReturnJson rjsa = (ReturnJson) msg.obj;
                    // checkCode decides whether the reply can be used; only then is the return
                    // data parsed with Gson into the result type for this code.
                    if (tu.checkCode(getContext(), rjsa)) {
                        versionResult = new Gson().fromJson(rjsa.getReturndata().toString(), VersionResult.class);
                        // CheckUpdate reads the versionResult field just assigned, so the
                        // assignment must come first.
                        CheckUpdate();
                    }
                    break;
                case 4:
                    swipeRefreshLayout.setRefreshing(false);
                    ReturnJson wind = (ReturnJson) msg.obj;
                    if (tu.checkCode(getContext(), wind)) {
                        popup_windowResult = new Gson().fromJson(wind.getReturndata().toString(), Popup_windowResult.class);
                        // The notice popup is shown only when is_open is exactly the string "1";
                        // any other value leaves it hidden.
                        if (popup_windowResult.getIs_open().equals("1")) {
                            PopupEditetxt();
                        }
                    }
                    break;
                case 5:
                    swipeRefreshLayout.setRefreshing(false);
                    ReturnJson winds = (ReturnJson) msg.obj;
                    if (tu.checkCode(getContext(), winds)) {
                        announcementResult = new Gson().fromJson(winds.getReturndata().toString(), AnnouncementResult.class);
                        // Each announcement becomes one banner line of title, two spaces and
                        // summary. The length test counts title and summary without the spaces.
                        // With a 10-character title and a 15-character summary the sum is 25,
                        // above 23, so the 27-character line is cut to its first 22 characters
                        // plus "...", 25 in all. With 8 and 15 the sum is 23, so the full
                        // 25-character line is kept.
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < announcementResult.list.length; i++) {
                            if (announcementResult.list[i].getTitle().length() + announcementResult.list[i].getSummary().length() > 23) {
                                String Summarys = (announcementResult.list[i].getTitle() + "  " + announcementResult.list[i].getSummary()).substring(0, 22);
                                list.add(Summarys + "...");
                            } else {
                                list.add(announcementResult.list[i].getTitle() + "  " + announcementResult.list[i].getSummary());
                            }
                        }
                        tvBanner.setDatas(list);
                    }
                    break;
                case 6:
                    swipeRefreshLayout.setRefreshing(false);
                    ReturnJson obj = (ReturnJson) msg.obj;
                    break;
            }
        }
    };


    /**
     * Posts the four queries 100 ms later on a handler bound to the calling thread's looper, so
     * they start only after the current callback finishes. Each call passes the shared data map,
     * the handler, and the code the handler switches on.
     */
    private void requestData() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                tu.interquery(UrlManager.systemversion, data, handler, 3);
                tu.interquery(UrlManager.popup_window, data, handler, 4);
                tu.interquery(UrlManager.homepage_announcement, data, handler, 5);
                tu.interquerys(UrlManager.homepage_announcement, data, handler, 6);
            }

        }, 100);
    }


    @Override
    public void onClick(View view) {
        // Maps each tile's view id to the screen it opens; all_add goes to the message centre with
        // type "1", the same extra the banner and the notice popup use.
        switch (view.getId()) {
            case R.id.all_add:
                LogUtils.e("1", "消息中心");
                Intent intent = new Intent(getActivity(), MessageCenterActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.Ll_Agent_management://代理管理
                LogUtils.e("1", "代理管理");
                startActivity(new Intent(getActivity(), Agent_managementActivity.class));
                break;
            case R.id.Ll_Machinemanagement://终端管理
                startActivity(new Intent(getActivity(), TerminalmanagementActivity.class));
                LogUtils.e("2", "终端管理");
                break;

            case R.id.Ll_Transactiondetails:
                startActivity(new Intent(getActivity(), TransactiondetailsActivity.class));
                LogUtils.e("6", "交易明细");
                break;

            case R.id.Ll_Ziberuku:
                // This tile opens no screen and only shows a short toast through the application
                // context.
                Toast.makeText(getContext().getApplicationContext(), "此功能暂未开放！", Toast.LENGTH_SHORT).show();
                LogUtils.e("5", "自备入库");
                break;

            case R.id.Ll_MerchantStatistics://商户查询
                startActivity(new Intent(getActivity(), MerchantstatisticsActivity.class));
                LogUtils.e("3", "商户查询");
                break;

            case R.id.Li_Payment_management://货款管理
                startActivity(new Intent(getActivity(), Payment_managementActivity.class));
                LogUtils.e("5", "货款管理");
                break;

            case R.id.Li_Merchant_rate://商户费率
                startActivity(new Intent(getActivity(), MerchantrateActivity.class));
                LogUtils.e("4", "商户费率");
                break;

            case R.id.Li_Breakdown_details://返现明细
                startActivity(new Intent(getActivity(), Breakdown_detailsActivity.class));
                LogUtils.e("3", "返现明细");
                break;

            case R.id.Li_Order_management://订单管理
                startActivity(new Intent(getActivity(), Cashback_detailsActivity.class));
                LogUtils.e("3", "返现明细");
                break;

            case R.id.Li_Data_analysis://数据分析
                startActivity(new Intent(getActivity(), XTransactiondetailsActivity.class));
                LogUtils.e("3", "数据分析");
                break;

            case R.id.Li_Points_Bangz://帮助中心
                startActivity(new Intent(getActivity(), HelpcenterActivity.class));
                break;

            case R.id.Li_Points_Mall://积分商城
                startActivity(new Intent(getActivity(), PointsMallActivity.class));
                LogUtils.e("3", "积分商城");
                break;
        }
    }

    /**
     * Shows the upgrade prompt unless StopUpdate is set or the server's version code equals the
     * literal compared here. Only the negative button sets StopUpdate, so closing the dialog
     * another way lets it appear again on the next refresh.
     */
    private void CheckUpdate() {
        if (!(StopUpdate || versionResult.getCodes().equals("1.1.9"))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setIcon(R.drawable.warning);
            builder.setTitle("发现新版本");
            builder.setMessage("是否立即升级？");
            // Hands BASE_URL plus APK to a VIEW intent, so whichever installed app handles that
            // URL performs the download; StopUpdate stays false on this path.
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri apk_url = Uri.parse(UrlManager.BASE_URL + UrlManager.APK);
                    intent.setData(apk_url);
                    startActivity(intent);
                }
            });
            builder.setNeutralButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    StopUpdate = true;
                }
            });
            builder.create().show();
        }
    }


    /**
     * 首页弹窗公告
     */
    private void PopupEditetxt() {
        // Shows the notice only while Wpopup is false. Only the close and view buttons set the
        // flag, so a dialog dismissed another way can return on the next refresh or in a new
        // instance.
        if (!Wpopup) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle);
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_main_notice, null);
            builder.setView(view);
            // show() builds the dialog, displays it and returns it; the button listeners below
            // need that reference to dismiss it.
            final android.support.v7.app.AlertDialog dialog = builder.show();

            LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_layout);
            // Sets the dialog body's width to the screen width minus tu.dp2px(getActivity(), 80),
            // with its height wrapping the content.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(tu.getScreenWidth(getActivity()) - tu.dp2px(getActivity(), 80), LinearLayout.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(lp);
            TextView til = view.findViewById(R.id.dialog_til);
            TextView det = view.findViewById(R.id.dialog_det);
            TextView click = view.findViewById(R.id.dialog_view);

            til.setText(popup_windowResult.getTitle());
            det.setText(popup_windowResult.getSummary());
            view.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Wpopup = true;
                    dialog.dismiss();
                }
            });
            click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets the flag and dismisses the dialog before opening the message centre
                    // with type "1", so coming back to this screen does not show the notice again.
                    Wpopup = true;
                    dialog.dismiss();
                    Intent intent = new Intent(getActivity(), MessageCenterActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
            });
        }
    }
}
