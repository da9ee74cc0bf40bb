/*
 * Lists merchant statistics in pages of ten, fetched through the presenter's MerchantsIndex call
 * with the user id and token read from the "Login" preferences. Pull-to-refresh, load-more, the
 * drawer's confirm button and the refresh button all go through Request, and each reply comes back
 * in MerchantsIndex. That callback replaces the adapter's rows when the shared page counter is 0
 * and appends them otherwise. The page and keyword fields are the state these paths share: refresh
 * and search reset page to 0, load-more raises it, and a failed load-more lowers it again. The
 * search form sits in a right-side drawer that stays locked shut until the header search icon
 * opens it.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.Merchant_statisticsAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract.Machinemanagement_customer;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.BusinessstatsdetailsResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.DistributelogResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.MachineResilt;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.MerchantsIndexResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TransferResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.logdetailResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.presenter.Machinemanagement_control;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.http.base.BaseAppCompatActivity;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.jallania.alert.Alert;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;

public class MerchantstatisticsActivity extends BaseAppCompatActivity<Machinemanagement_control> implements Machinemanagement_customer.CView, View.OnClickListener, OnRefreshListener, OnLoadmoreListener {
    private LinearLayout all_backs;//返回上一级
    private TextView all_header;//标题
    private LinearLayout nodata;//暂无数据
    private ImageView all_add;//首屏搜索
    private Button Btu_Refresh;//刷新视图
    private ListView lv_Merchantstatistics;//商户
    private FileUtil fileUtil;
    private RefreshLayout mRefreshLayout;
    private Merchant_statisticsAdapter merchant_statisticsAdapter;
    /**
     * Read once in BinView from the "Login" preferences, null when no such key is stored, and
     * passed as is to every request, like token below.
     */
    private String id;
    private String token;
    /**
     * Zero-based page index shared by all request paths; MerchantsIndex reads it to decide between
     * replacing and appending rows.
     */
    private int page = 0;//页码
    private int pagesize = 10;//每页条数
    /**
     * Empty means no filter; only the drawer's confirm button changes it, and later refresh and
     * load-more requests keep sending the same value.
     */
    private String keyword = "";//搜索值
    private DrawerLayout mDrawerLayout;
    private ImageView mDetermine_buts;//抽屉搜索
    private EditText Merchantrate_ed_sn;//抽屉搜索输入框
    private EditText Ed_merchant_nametext;//昵称/登录名、姓名

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchantstatistics);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //状态栏颜色
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        BinView();
    }

    private void BinView() {
        mDetermine_buts = (ImageView) findViewById(R.id.mDetermine_buts);
        mDetermine_buts.setOnClickListener(this);
        Merchantrate_ed_sn = (EditText) findViewById(R.id.Merchantrate_ed_sn);
        all_add = (ImageView) findViewById(R.id.all_add);
        all_add.setVisibility(View.VISIBLE);
        all_add.setBackgroundResource(R.mipmap.fangdajing);
        all_add.setOnClickListener(this);
        fileUtil = new FileUtil();
        nodata = (LinearLayout) findViewById(R.id.nodata);
        Btu_Refresh = (Button) findViewById(R.id.Btu_Refreshs);
        Btu_Refresh.setOnClickListener(this);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.machineList_Layouts);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        SharedPreferences preferences = getSharedPreferences("Login", MODE_PRIVATE);
        id = preferences.getString("id", null);
        token = preferences.getString("token", null);
        Ed_merchant_nametext = (EditText) findViewById(R.id.Ed_merchant_nametext);
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText(R.string.Merchantstatistics);
        lv_Merchantstatistics = (ListView) findViewById(R.id.lv_Merchantstatistics);
        merchant_statisticsAdapter = new Merchant_statisticsAdapter(this);
        lv_Merchantstatistics.setAdapter(merchant_statisticsAdapter);
        // The first page is requested before the drawer is set up; keyword is still empty here, so
        // this asks for the unfiltered list.
        Request(0);


        mDrawerLayout = (DrawerLayout) findViewById(R.id.dl);
        try {
            //通过反射把抽屉的最小边距设为60dp
            Field mMinDrawerMarginField = DrawerLayout.class.getDeclaredField("mMinDrawerMargin");
            mMinDrawerMarginField.setAccessible(true);
            // Converts 60 dp to pixels for this screen's density, e.g. 120 px at a density of 2.0.
            int value = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            mMinDrawerMarginField.set(mDrawerLayout, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 设置DrawerLayout的背景
        mDrawerLayout.setScrimColor(Color.parseColor("#55000000"));
        // 设置阴影
        mDrawerLayout.setDrawerShadow(new ColorDrawable(Color.parseColor("#22000000")), Gravity.RIGHT);
        // 设置与DrawerLayout关联的监听
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Unlocking while open lets the user swipe it or tap the scrim to close it; on
                // close it is locked again so an edge swipe cannot reopen it.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        //关闭时锁定抽屉,只能通过搜索按钮打开
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_backs:
                finish();
                break;
            case R.id.all_add:
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            //首屏刷新视图按钮
            case R.id.Btu_Refreshs:
                // The wait dialog goes up before the 500 ms delayed request, and MerchantsIndex
                // hides it whichever way the reply turns out.
                Alert.showWait(this, "");
                Btu_Refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //暂无数据页面刷新按钮
                        Request(page);
                    }
                }, 500);
                break;

            //抽屉筛选确认按钮
            case R.id.mDetermine_buts:
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                // The trimmed text of Merchantrate_ed_sn becomes the keyword, and page is reset
                // before Request(0) so the filtered results replace the list; an empty field
                // clears the filter.
                keyword = Merchantrate_ed_sn.getText().toString().trim();
                page = 0;
                Request(0);
                break;
        }
    }


    /**
     * No-op here, as are the other empty CView callbacks below; the only presenter call this
     * screen makes is MerchantsIndex.
     */
    @Override
    public void Managementlist(MachineResilt toObj) {

    }


    @Override
    public void Transfer(TransferResult toObj) {

    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 0;
        Request(page);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before the request so MerchantsIndex sees a nonzero page and appends; after the
        // first page (0), the next pull asks for page 1.
        page++;
        Request(page);
    }

    /**
     * The parameter shadows the page field: callers choose the page sent, while MerchantsIndex
     * later decides between replacing and appending by the field, so the callers that send 0 first
     * set the field to 0 as well.
     */
    private void Request(int page) {
        getPresenter().MerchantsIndex(this, id, token, page, pagesize, keyword);
    }

    private void refreshOrLoadComplete() {
        // Each indicator is finished only if it is active, so the same call serves refresh,
        // load-more and the button-driven requests.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void MerchantsIndex(MerchantsIndexResult toObj) {
        // The wait dialog is hidden first so it closes even on a null result or a rejected code.
        // The refresh indicators also finish then, and a failed load-more steps page back.
        Alert.hidelWait();
        if (toObj == null || !fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
            // For example, onLoadmore moved page from 1 to 2 and the reply failed: page drops back
            // to 1, so the next pull asks for 2 again; the page > 0 guard keeps it from going
            // negative.
            if (mRefreshLayout.isLoading() && page > 0) {
                page--;
            }
            refreshOrLoadComplete();
            return;
        }
        refreshOrLoadComplete();
        // On page 0 the empty-state view is shown for an empty list and hidden otherwise; later
        // pages leave it as it is.
        if (page == 0) {
            if (toObj.getReturndata().list.length == 0) {
                nodata.setVisibility(View.VISIBLE);
            } else {
                nodata.setVisibility(View.GONE);
            }
            merchant_statisticsAdapter.setResults(toObj.getReturndata().list);
        } else {

            merchant_statisticsAdapter.addResults(toObj.getReturndata().list);
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void Distributelog(DistributelogResult toObj) {

    }

    @Override
    public void Logdetail(logdetailResult toObj) {

    }

    @Override
    public void Businessdetails(BusinessstatsdetailsResult toObj) {

    }
}
