/*
 * Home screen that reads the login id and token from the "Login" preferences, wires tiles that
 * open management activities, and hosts a four-page pager of statistics fragments whose tab labels
 * and underline views follow the selected page. The same id/token map is sent to the
 * system-version endpoint once when the view is built and again on each pull-to-refresh. Replies
 * come back through the handler as message 3, are parsed into a VersionResult and passed to
 * CheckUpdate. CheckUpdate offers an upgrade dialog until the user answers "否", which sets
 * StopUpdate for the rest of this object's life.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.Agent_managementActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.Machine_managementActivty;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.MerchantrateActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.Payment_managementActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.Selfsupplied_machineActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.XTransactiondetailsActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.VersionResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragment_Cashbackdata;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragment_Divideddata;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragment_Merchant_statistics;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragment_dataanalysis;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.wigth.LogUtils;
import com.app.wanhui.changxietong.wigth.ReturnJson;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragmentse extends Fragment implements View.OnClickListener {
    /**
     * Filled only by newInstance; an object the system builds through the public constructor on
     * restore is not stored here, so the two can differ.
     */
    private static HomeFragmentse instance = null;

    private LinearLayout Ll_Agent_management, Ll_Machinemanagement;
    private LinearLayout Ll_Ziberuku;
    private LinearLayout Ll_Mypolicy;
    private LinearLayout Ll_Merchantstatistics;
    private LinearLayout Paymentmanagement;

    private LinearLayout Li_Transaction_statistics;
    private LinearLayout Li_Merchant_statistics;
    private LinearLayout Li_Divided_data;
    private LinearLayout Li_Cashback_data;

    private View view_one;
    private View view_two;
    private View view_three;
    private View view_four;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Pager pages in tab order: indexes 0 to 3 match the tab rows and underline views one to four,
     * and the adapter hands out these same objects.
     */
    private List<Fragment> mDate;
    private FragmentPagerAdapter madapter;
    private ViewPager mviewpaher;
    private TextView tabText1;
    private TextView tabText2;
    private TextView tabText3;
    private TextView tabText4;
    private LinearLayout Li_data_analysis;

    private String id;
    private String token;

    private ToolUtil tu;
    /**
     * Request parameters built once in onViewCreated and reused by every refresh, so each query
     * sends the id and token read when the view was created.
     */
    private Map<String, Object> data;
    private LinearLayout Li_Message_Center;


    /**
     * Last parsed version reply; CheckUpdate reads its codes, and the handler sets this field
     * right before calling CheckUpdate.
     */
    private VersionResult versionResult;  //版本更新
    /**
     * Starts false and is set true only by the "否" button, after which CheckUpdate shows nothing
     * more for this object.
     */
    private boolean StopUpdate;

    /**
     * Replies arrive here as message 3, both from the first version query and from
     * pull-to-refresh. Other message codes, and replies that come once the fragment has left its
     * screen, are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 3:
                    swipeRefreshLayout.setRefreshing(false);
                    ReturnJson rjsa = (ReturnJson) msg.obj;
                    if (tu.checkCode(getContext(), rjsa)) {
                        // Parses the reply's returndata, via toString, into VersionResult only
                        // after checkCode accepts it; a rejected reply keeps the previous
                        // versionResult and shows no dialog.
                        versionResult = new Gson().fromJson(rjsa.getReturndata().toString(), VersionResult.class);
                        CheckUpdate();
                    }
                    break;
            }
        }
    };

    @SuppressLint("ValidFragment")
    public HomeFragmentse() {
    }

    /**
     * Every call returns the same object once it exists. The public constructor is there for the
     * system, which re-creates the fragment on restore.
     */
    public static HomeFragmentse newInstance() {
        if (instance == null) {
            synchronized (HomeFragmentse.class) {
                if (instance == null) {
                    instance = new HomeFragmentse();
                }
            }
        }
        return instance;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container (false), because the fragment manager adds
        // the returned view itself.
        return inflater.inflate(R.layout.fragments_homes, container, false);
    }


    @SuppressLint("WrongViewCast")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getString yields null when the key is absent, so id and token may be null and go into
        // the request map as null values, which HashMap accepts.
        id = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);

        Li_Transaction_statistics = view.findViewById(R.id.Li_Transaction_statistics);
        Li_Merchant_statistics = view.findViewById(R.id.Li_Merchant_statistics);

        Ll_Agent_management = view.findViewById(R.id.Ll_Agent_management);
        Ll_Agent_management.setOnClickListener(this);
        Ll_Machinemanagement = view.findViewById(R.id.Ll_Machinemanagement);//终端管理
        Ll_Machinemanagement.setOnClickListener(this);
        Ll_Merchantstatistics = view.findViewById(R.id.Ll_Merchantstatistics);//商户费率
        Ll_Merchantstatistics.setOnClickListener(this);
        Ll_Mypolicy = view.findViewById(R.id.Ll_Mypolicy);
        Ll_Mypolicy.setOnClickListener(this);
        Ll_Ziberuku = view.findViewById(R.id.Ll_Ziberuku);//自备入库
        Ll_Ziberuku.setOnClickListener(this);

        Li_data_analysis = view.findViewById(R.id.Li_data_analysis);
        Li_data_analysis.setOnClickListener(this);

        Li_Message_Center = view.findViewById(R.id.Li_Message_Center);
        Li_Message_Center.setOnClickListener(this);

        Li_Divided_data = (LinearLayout) view.findViewById(R.id.Li_Divided_data);
        Li_Cashback_data = (LinearLayout) view.findViewById(R.id.Li_Cashback_data);
        view_four = view.findViewById(R.id.view_four);
        view_three = view.findViewById(R.id.view_three);
        view_two = view.findViewById(R.id.view_two);
        view_one = view.findViewById(R.id.view_one);
        // Must be found before the version query below is sent, because the handler calls
        // setRefreshing on it when the reply arrives.
        swipeRefreshLayout = view.findViewById(R.id.four_swipe);


        Paymentmanagement = view.findViewById(R.id.Paymentmanagement);//货款管理
        Paymentmanagement.setOnClickListener(HomeFragmentse.this);


        // These tab listeners read mviewpaher when clicked, not now; the field is assigned further
        // down in this method, so it is set by the time a user can tap. Example: tapping
        // Li_Divided_data selects page 2, which then fires onPageSelected(2).
        Li_Transaction_statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mviewpaher.setCurrentItem(0);
            }
        });
        Li_Merchant_statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mviewpaher.setCurrentItem(1);
            }
        });
        Li_Divided_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mviewpaher.setCurrentItem(2);
            }
        });
        Li_Cashback_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mviewpaher.setCurrentItem(3);
            }
        });


        // Only id and token are sent; tu is created here because both this first query and the
        // handler's checkCode need it.
        data = new HashMap<String, Object>();
        tu = new ToolUtil();
        data.put("id", id);
        data.put("token", token);
        // Message code 3 is the one the handler switches on; any other code here would make the
        // reply be ignored.
        tu.interquery(UrlManager.systemversion, data, handler, 3);

        swipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.colors_4e8dee), Color.YELLOW, Color.RED);
        // Pull-to-refresh reruns the same version query; the spinner stops only when a reply
        // reaches the handler.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }

        });


        mviewpaher = view.findViewById(R.id.pome_viewpage);
        tabText1 = view.findViewById(R.id.a);
        tabText2 = view.findViewById(R.id.aa);
        tabText3 = view.findViewById(R.id.aaa);
        tabText4 = view.findViewById(R.id.aaaa);
        // Four pages created up front; the adapter's count is the list size, so adding a page also
        // needs a tab row, an underline view and a case in onPageSelected.
        mDate = new ArrayList<>();
        fragment_dataanalysis fragment_1 = new fragment_dataanalysis();
        fragment_Merchant_statistics fragment_2 = new fragment_Merchant_statistics();

        fragment_Divideddata fragment_3 = new fragment_Divideddata();
        fragment_Cashbackdata fragment_4 = new fragment_Cashbackdata();

        mDate.add(fragment_1);
        mDate.add(fragment_2);
        mDate.add(fragment_3);
        mDate.add(fragment_4);


        // Uses the child fragment manager so the pages live inside this fragment's lifecycle;
        // FragmentPagerAdapter keeps pages it has added and calls getItem only for a position it
        // has not yet created.
        madapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mDate.get(position);
            }

            @Override
            public int getCount() {
                return mDate.size();
            }
        };

        mviewpaher.setAdapter(madapter);
        mviewpaher.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The selected tab label is set to 15 sp and the others to 13 sp, and only the
                // matching underline view is shown. Example: i = 2 gives tabText3 size 15 and
                // view_three visible, with views one, two and four gone. Any index outside 0 to 3
                // changes nothing.
                switch (i) {
                    case 0:
                        tabText1.setTextSize(15);
                        tabText2.setTextSize(13);
                        tabText3.setTextSize(13);
                        tabText4.setTextSize(13);

                        view_four.setVisibility(View.GONE);
                        view_three.setVisibility(View.GONE);
                        view_two.setVisibility(View.GONE);
                        view_one.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tabText1.setTextSize(13);
                        tabText2.setTextSize(15);
                        tabText3.setTextSize(13);
                        tabText4.setTextSize(13);

                        view_four.setVisibility(View.GONE);
                        view_three.setVisibility(View.GONE);
                        view_two.setVisibility(View.VISIBLE);
                        view_one.setVisibility(View.GONE);
                        break;
                    case 2:
                        tabText1.setTextSize(13);
                        tabText2.setTextSize(13);
                        tabText3.setTextSize(15);
                        tabText4.setTextSize(13);

                        view_four.setVisibility(View.GONE);
                        view_three.setVisibility(View.VISIBLE);
                        view_two.setVisibility(View.GONE);
                        view_one.setVisibility(View.GONE);
                        break;
                    case 3:
                        tabText1.setTextSize(13);
                        tabText2.setTextSize(13);
                        tabText3.setTextSize(13);
                        tabText4.setTextSize(15);

                        view_four.setVisibility(View.VISIBLE);
                        view_three.setVisibility(View.GONE);
                        view_two.setVisibility(View.GONE);
                        view_one.setVisibility(View.GONE);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Waits 100 ms before resending the query with the shared data map; the local Handler only
     * schedules the delay, while the reply goes to the field handler, named through
     * HomeFragmentse.this because the local one shadows it.
     */
    private void requestData() {
        // Created on the main thread inside onRefresh, so the delayed runnable also runs on the
        // main thread.
        Handler handler = new Handler();
        final int delay = 100; //milliseconds
        handler.postDelayed(new Runnable() {
            public void run() {
                tu.interquery(UrlManager.systemversion, data, HomeFragmentse.this.handler, 3);
            }
        }, delay);
    }


    @Override
    public void onClick(View view) {
        Intent intent;
        // Each tile id opens one activity with a plain Intent and no extras; ids without a case
        // fall through with no action.
        switch (view.getId()) {
            case R.id.Ll_Agent_management:
                LogUtils.e("1", "代理管理");
                intent = new Intent(getActivity(), Agent_managementActivity.class);
                startActivity(intent);
                break;
            case R.id.Ll_Machinemanagement:
                intent = new Intent(getActivity(), Machine_managementActivty.class);
                startActivity(intent);
                LogUtils.e("2", "终端管理");
                break;
            case R.id.Ll_Merchantstatistics:
                intent = new Intent(getActivity(), MerchantrateActivity.class);//Merchant_rates
                startActivity(intent);
                LogUtils.e("4", "商户费率");
                break;
            case R.id.Paymentmanagement:
                intent = new Intent(getActivity(), Payment_managementActivity.class);//货款管理
                startActivity(intent);
                LogUtils.e("5", "货款管理");
                break;
            case R.id.Ll_Ziberuku:
                intent = new Intent(getActivity(), Selfsupplied_machineActivity.class);
                startActivity(intent);
                LogUtils.e("5", "自备入库");
                break;
            case R.id.Li_Message_Center:
                intent = new Intent(getActivity(), XTransactiondetailsActivity.class);
                startActivity(intent);
                LogUtils.e("5", "消息中心");
                break;
        }
    }

    /**
     * Shows the upgrade dialog whenever the server's codes string differs in any way from "1.1.9",
     * not only when it is higher; an equal string shows nothing.
     */
    private void CheckUpdate() {
        if (!StopUpdate) {
            // Exact string equality, so for example both "1.2.0" and "1.1.9 " with a trailing
            // space prompt.
            if (!versionResult.getCodes().equals("1.1.9")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setIcon(R.drawable.warning);
                builder.setTitle("发现新版本");
                //    设置对话框内容
                builder.setMessage("是否立即升级？");
                //    设置积极按钮，确定按钮
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri apk_url = Uri.parse(UrlManager.BASE_URL + UrlManager.APK);
                        intent.setData(apk_url);
                        startActivity(intent);
                    }
                });
                //   设置中间按钮
                builder.setNeutralButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        StopUpdate = true;
                    }
                });
                //    使用构建器创建出对话框对象
                AlertDialog dialog = builder.create();
                //    显示对话框
                dialog.show();
            }
        }

    }
}
