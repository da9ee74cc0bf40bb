/*
 * Shows a screen that either unbinds a terminal (intent extra "type" equal to "1") or allocates a
 * terminal to an agent (any other type). Through the presenter it loads a paged terminal list and
 * a filterable agent list into a right-side drawer. Picks come back through MerchantrateBacks and
 * SetthepaymentBacks, which store p_sn or p_id and set the mP_SN and mIFNAM flags. The confirm row
 * then calls Terminal_unbundling or Terminal_transfer on the presenter, and each result callback
 * shows an alert before finishing. Pull-to-refresh, load-more and the Indexlist callback share the
 * page counter, which is rolled back when a load-more fails.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.DrawablemachinelistAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.MerchantdetailsAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.SetthepaymentAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract.Merchantrate_customer;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.IndexlistResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Patment_chooseagentResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.choosemerchat;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.saveMerchat;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.presenter.Merchantrate_control;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.http.base.BaseAppCompatActivity;
import com.app.wanhui.changxietong.ui.CustomLayout;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.wigth.LogUtils;
import com.app.wanhui.changxietong.wigth.MerchantrateBacks;
import com.app.wanhui.changxietong.wigth.MerchantrateUtils;
import com.app.wanhui.changxietong.wigth.SetthepaymentBacks;
import com.app.wanhui.changxietong.wigth.SetthepaymentUtils;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.jallania.alert.Alert;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;

/**
 * des ：机具解绑
 */
public class Terminal_unbundlingActivity extends BaseAppCompatActivity<Merchantrate_control> implements MerchantrateBacks, Merchantrate_customer.CView, View.OnClickListener, OnRefreshListener, OnLoadmoreListener, SetthepaymentBacks {
    /**
     * The pull-to-refresh container; Indexlist reads its isLoading state to tell a failed
     * load-more from a failed refresh.
     */
    private RefreshLayout mRefreshLayout;
    /**
     * Login id and token read from the "Login" preferences; they are passed to every presenter
     * call and are null if never stored.
     */
    private String id;
    private String token;
    private ListView Merchantrate_list;
    private MerchantdetailsAdapter mBillingDetailsAdapter;
    /**
     * The ed_* fields filter the terminal list, and the shed_* fields filter the agent list in the
     * drawer.
     */
    private EditText Merchantrate_ed_sn, Merchantrate_ed_ipone, Merchantrate_shed_sn, Merchantrate_shed_ipone;
    private ImageView mDetermine_but, mDetermine_buts;
    private TextView Terminaltransfer_name, Terminaltransfer_jixing, all_header,txt_name;
    private TextView Tv_sn_name;
    private LinearLayout Ll_Selectmachines, nodata;
    private FileUtil fileUtil;
    private ListView Merchantrate_shlist;
    private SetthepaymentAdapter setthepaymentAdapter;
    private int kom = 0;
    private LinearLayout all_backs;
    private LinearLayout Terminaltransfer_Selectamodel, Terminaltransfer_SelectAgent;
    private DrawerLayout mDrawerLayout;
    private RelativeLayout FrameLayout_jixing, FrameLayout_daili;
    private CustomLayout Ll_add_products;
    /**
     * p_sn is the serial of the chosen terminal and p_id is the agent value from
     * SetthepaymentBacks; both are used only by the confirm action.
     */
    private String p_sn, p_id;
    private Button Btu_Refresh;
    /**
     * mIFNAM turns true once an agent is picked and mP_SN once a terminal is picked; the confirm
     * action checks them before calling the presenter.
     */
    private boolean mIFNAM = false;
    private boolean mP_SN = false;
    private View view_one;
    /**
     * Zero-based page index for the terminal list; each request asks for pagesize (10) rows.
     */
    private int page = 0;
    private int pagesize = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 使用沉浸式
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);

        }
        setContentView(R.layout.activity_terminal_unbundling);
        // Registers this activity as the callback for both utilities; the MerchantrateBacks and
        // SetthepaymentBacks methods below are this activity's implementations of those
        // interfaces.
        MerchantrateUtils.setCallBack(this);
        SetthepaymentUtils.setCallBack(this);
        BinView();
    }

    /**
     * Binds views, sets the screen up for its mode, configures the drawer and issues the first two
     * list requests, so it must run after setContentView.
     */
    private void BinView() {
        Tv_sn_name = (TextView) findViewById(R.id.Tv_sn_name);
        Ll_Selectmachines = (LinearLayout) findViewById(R.id.Ll_Selectmachines);
        Ll_Selectmachines.setOnClickListener(this);
        Merchantrate_shed_sn = (EditText) findViewById(R.id.Merchantrate_shed_sn);
        Merchantrate_shed_ipone = (EditText) findViewById(R.id.Merchantrate_shed_ipone);
        view_one =  findViewById(R.id.view_one);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.machineList_Layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        Btu_Refresh = (Button) findViewById(R.id.Btu_Refreshs);
        Btu_Refresh.setOnClickListener(this);
        Terminaltransfer_name = (TextView) findViewById(R.id.Terminaltransfer_name);
        nodata = (LinearLayout) findViewById(R.id.nodata);
        Terminaltransfer_jixing = (TextView) findViewById(R.id.Terminaltransfer_jixing);
        Merchantrate_ed_sn = (EditText) findViewById(R.id.Merchantrate_ed_sn);
        Merchantrate_ed_ipone = (EditText) findViewById(R.id.Merchantrate_ed_ipone);
        mDetermine_but = (ImageView) findViewById(R.id.mDetermine_but);
        mDetermine_but.setOnClickListener(this);
        mDetermine_buts = (ImageView) findViewById(R.id.mDetermine_shbut);
        mDetermine_buts.setOnClickListener(this);
        fileUtil = new FileUtil();
        Terminaltransfer_Selectamodel = (LinearLayout) findViewById(R.id.Terminaltransfer_Selectamodel);
        Terminaltransfer_Selectamodel.setOnClickListener(this);
        Terminaltransfer_SelectAgent = (LinearLayout) findViewById(R.id.Terminaltransfer_SelectAgent);
        Terminaltransfer_SelectAgent.setOnClickListener(this);
        FrameLayout_jixing = (RelativeLayout) findViewById(R.id.FrameLayout_jixing);
        FrameLayout_daili = (RelativeLayout) findViewById(R.id.FrameLayout_daili);
        Ll_add_products = (CustomLayout) findViewById(R.id.Ll_add_products);
        // Both preference reads default to null, so requests go out with null credentials when no
        // login has been saved.
        id = getSharedPreferences("Login", MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", MODE_PRIVATE).getString("token", null);
        Merchantrate_list = (ListView) findViewById(R.id.Merchantrate_list);
        mBillingDetailsAdapter = new MerchantdetailsAdapter(this);
        Merchantrate_list.setAdapter(mBillingDetailsAdapter);
        Merchantrate_shlist = (ListView) findViewById(R.id.Merchantrate_shlist);
        setthepaymentAdapter = new SetthepaymentAdapter(this);
        Merchantrate_shlist.setAdapter(setthepaymentAdapter);
        all_header = (TextView) findViewById(R.id.all_header);
        txt_name=(TextView) findViewById(R.id.txt_name);
        txt_name.setOnClickListener(this);
        // The launching intent must carry a "type" extra. The value "1" shows the unbind header
        // and the SN label and hides the model row and divider; any other value shows the
        // allocation header, the model row and the divider.
        if (getIntent().getStringExtra("type").equals("1")) {
            Tv_sn_name.setVisibility(View.VISIBLE);
            Terminaltransfer_Selectamodel.setVisibility(View.GONE);
            view_one.setVisibility(View.GONE);
            txt_name.setVisibility(View.GONE);
            all_header.setText("终端解绑");
        } else {
            Tv_sn_name.setVisibility(View.GONE);
            Terminaltransfer_Selectamodel.setVisibility(View.VISIBLE);
            txt_name.setVisibility(View.GONE);
            view_one.setVisibility(View.VISIBLE);
            txt_name.setText("记录");
            all_header.setText("商户下拨");
        }
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        Terminaltransfer_SelectAgent = (LinearLayout) findViewById(R.id.Terminaltransfer_SelectAgent);
        Terminaltransfer_SelectAgent.setOnClickListener(this);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.Terminalists);//获得DL
        // Uses reflection to set DrawerLayout's private mMinDrawerMargin to 60dp, so the open
        // drawer leaves only a 60dp strip uncovered; at density 3.0 that is 180px. If the field is
        // missing, the exception is printed and the default margin stays.
        try {
            Field mDragger = DrawerLayout.class.getDeclaredField("mMinDrawerMargin");//获得最小边距属性的引用
            mDragger.setAccessible(true);
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            mDragger.set(mDrawerLayout, margin);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mDrawerLayout.setScrimColor(Color.parseColor("#55000000"));//设置半透明部分背景颜色
        mDrawerLayout.setDrawerShadow(new ColorDrawable(Color.parseColor("#22000000")), 5);//抽屉边缘的阴影

        // Lock handling: while open the drawer is unlocked so it can be swiped shut, and once
        // closed it is locked again, so only the two selection rows can open it.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override//抽屉滑动时的监听
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override//抽屉被完全展开时的监听
            public void onDrawerOpened(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);//侧滑栏不锁定
            }

            @Override//抽屉被完全隐藏时的监听
            public void onDrawerClosed(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//侧滑栏锁定并关闭
            }

            @Override//状态改变时的监听
            public void onDrawerStateChanged(int newState) {
            }
        });
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//初始化让侧滑栏锁定
        // Initial loads: all agents (empty filters) and the terminal list at page 0 with the
        // current filter text.
        getPresenter().Payment_chooseagent(Terminal_unbundlingActivity.this, id, token, "", "");
        getPresenter().Indexlist(Terminal_unbundlingActivity.this, id, token, Merchantrate_ed_sn.getText().toString().trim(), Merchantrate_ed_ipone.getText().toString().trim(), page, pagesize);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_backs:
                finish();
                break;
            case R.id.mDetermine_but:
                // Search reuses the current page value, and Indexlist replaces the list only when
                // page is 0; for any other page it appends.
                getPresenter().Indexlist(Terminal_unbundlingActivity.this, id, token, Merchantrate_ed_sn.getText().toString().trim(), Merchantrate_ed_ipone.getText().toString().trim(), page, pagesize);
                break;
            case R.id.Btu_Refreshs:
                // Shows the wait dialog and requests after 500 ms; the dialog is hidden in
                // Indexlist only when a non-null response arrives.
                Alert.showWait(Terminal_unbundlingActivity.this, "");
                Btu_Refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getPresenter().Indexlist(Terminal_unbundlingActivity.this, id, token, Merchantrate_ed_sn.getText().toString().trim(), Merchantrate_ed_ipone.getText().toString().trim(), page, pagesize);

                    }
                }, 500);
                break;
            // Unbind mode needs only a picked terminal, while allocation mode needs a terminal
            // first and then an agent; each missing pick shows its own toast instead of a request.
            case R.id.Ll_Selectmachines:
                if (getIntent().getStringExtra("type").equals("1")) {
                    if (mP_SN == true) {
                        getPresenter().Terminal_unbundling(Terminal_unbundlingActivity.this, id, token, p_sn);
                    } else {
                        Toast.makeText(getApplicationContext(), "请先选择商户", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (mP_SN == true) {
                        if (mIFNAM == true) {
                            getPresenter().Terminal_transfer(Terminal_unbundlingActivity.this, id, token, p_id, p_sn);
                        } else {
                            Toast.makeText(getApplicationContext(), "请先选择代理", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "请先选择商户", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Both selection rows open the same right drawer and differ only in which panel is
            // visible inside it.
            case R.id.Terminaltransfer_SelectAgent:
                FrameLayout_jixing.setVisibility(View.GONE);
                FrameLayout_daili.setVisibility(View.VISIBLE);
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.Terminaltransfer_Selectamodel:
                FrameLayout_jixing.setVisibility(View.VISIBLE);
                FrameLayout_daili.setVisibility(View.GONE);
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            // Refilters the agent list from the drawer's own fields; the result arrives in
            // Payment_chooseagent.
            case R.id.mDetermine_shbut:
                getPresenter().Payment_chooseagent(Terminal_unbundlingActivity.this, id, token, Merchantrate_shed_sn.getText().toString().trim(), Merchantrate_shed_ipone.getText().toString().trim());
                break;
            case R.id.txt_name:
                // Opens the transfer record screen, which is reached through txt_name.
                startActivity(new Intent(this, Transfer_recordActivity.class));
                LogUtils.e("Terminal_unbundlingActivity",  "onClick(Terminal_unbundlingActivity.java:179)转移记录");
                break;
        }

    }

    /**
     * Builds a terminal-list request for the given page from the current filter text; refresh and
     * load-more go through here.
     */
    private void Request(int page) {
        getPresenter().Indexlist(Terminal_unbundlingActivity.this, id, token, Merchantrate_ed_sn.getText().toString().trim(), Merchantrate_ed_ipone.getText().toString().trim(), page, pagesize);
    }

    //刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 0 makes Indexlist replace the adapter contents rather than append.
        page = 0;
        Request(page);
    }

    //加载
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is incremented before the request and decremented again in Indexlist if the
        // load fails; for example, 2 becomes 3, and after a failure it returns to 2.
        page++;
        Request(page);
    }

    /**
     * Stops whichever indicator is running so that a failed or empty response never leaves the
     * spinner going.
     */
    private void refreshOrLoadComplete() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void MerchantrateBacks(String name, String sn, String sid) {//机具回调
        // Only sn is kept, as p_sn, and shown with an "SN:" prefix; name and sid are ignored here.
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
        mP_SN = true;
        p_sn = sn;
        Terminaltransfer_name.setText("SN:" + sn);
    }

    @Override
    public void Indexlist(IndexlistResult toObj) {//机具列表
        // Captured before refreshOrLoadComplete, because finishing the load-more clears the
        // isLoading state that decides the rollback.
        boolean loading = mRefreshLayout.isLoading();
        refreshOrLoadComplete();
        if (toObj == null) {
            // Rolls back only after a load-more and only while page is above 0, so the counter
            // never goes negative; the wait dialog stays up on this path.
            if (loading && page > 0) page--;
            return;
        }
        Alert.hidelWait();
        // A response whose code checkCode rejects is rolled back in the same way; checkCode
        // receives the message along with the code.
        if (!fileUtil.checkCode(Terminal_unbundlingActivity.this, toObj.getCode(), toObj.getMessage())) {
            if (loading && page > 0) page--;
            return;
        }
        // On the first page an empty result only shows the no-data view and leaves the adapter
        // untouched; a non-empty result hides it and replaces the rows.
        if (page == 0) {
            if (toObj.returndata.length == 0) {
                nodata.setVisibility(View.VISIBLE);
            } else {
                nodata.setVisibility(View.GONE);
                mBillingDetailsAdapter.setResults(toObj.returndata);
            }
        } else {
            // Later pages are appended, so an empty later page simply adds nothing.
            mBillingDetailsAdapter.addResults(toObj.returndata);
        }
    }

    /**
     * Empty implementations required by the contract view interface; this screen issues no
     * merchant choose or save requests.
     */
    @Override
    public void Choosemerchat(choosemerchat toObj) {

    }

    @Override
    public void SaveMerchat(saveMerchat toObj) {

    }

    @Override
    public void Payment_chooseagent(Patment_chooseagentResult toObj) {//代理列表
        // Returns early on a null or rejected response, so the wait dialog is hidden only after
        // the code check passes.
        if (toObj == null) {
            return;
        }
        if (!fileUtil.checkCode(Terminal_unbundlingActivity.this, toObj.getCode(), toObj.getMessage())) {
            return;
        }
        Alert.hidelWait();
        // The agent list shares the nodata view with the terminal list; both branches hand the
        // array to the adapter, so an empty result clears the drawer list.
        if (toObj.getReturndata().list.length == 0) {
            nodata.setVisibility(View.VISIBLE);
            setthepaymentAdapter.setResults(toObj.getReturndata().list);
        } else {
            nodata.setVisibility(View.GONE);
            setthepaymentAdapter.setResults(toObj.getReturndata().list);
        }
    }

    @Override
    public void Terminal_unbundling(Patment_chooseagentResult toObj) {//机具解绑
        if (toObj == null) {
            return;
        }
        if (!fileUtil.checkCode(Terminal_unbundlingActivity.this, toObj.getCode(), toObj.getMessage())) {
            return;
        }
        // On success an alert is shown, and only button 0 clears the static selection map in
        // DrawablemachinelistAdapter and closes the screen.
        Alert.alert(Terminal_unbundlingActivity.this, "解绑成功!", new Alert.AlertListener() {
            @Override
            public void onAlert(int buttonId) {
                if (buttonId == 0) {
                    DrawablemachinelistAdapter.map.clear();
                    finish();
                }
            }
        });
    }

    @Override
    public void Terminal_transfer(Patment_chooseagentResult toObj) {//机具下拨
        if (toObj == null) {
            return;
        }
        if (!fileUtil.checkCode(Terminal_unbundlingActivity.this, toObj.getCode(), toObj.getMessage())) {
            return;
        }
        // Same success path as unbinding, with its own alert text, after a transfer.
        Alert.alert(Terminal_unbundlingActivity.this, "转移成功!", new Alert.AlertListener() {
            @Override
            public void onAlert(int buttonId) {
                if (buttonId == 0) {
                    DrawablemachinelistAdapter.map.clear();
                    finish();
                }
            }
        });
    }

    @Override
    public void SetthepaymentBacks(String name, String sn, String sid) {//代理回调
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
        mIFNAM = true;
        p_id = name;
        Terminaltransfer_jixing.setText(sn + " " + sid);

    }
}
