/*
 * Lists the inventory detail rows for the machine type passed in the "type" extra, 20 rows per
 * page, with an optional name filter set in a right-hand drawer. Every request goes through Status
 * with the shared name and page fields: first load, pull-to-refresh, the refresh button and
 * confirm ask for page 0, and load-more asks for the next page. The handler's case 1 replaces the
 * adapter rows for page 0 and appends them for later pages, so page must still hold the requested
 * value when the reply arrives.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.InstockAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Machine_inventorydetailRuselt;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.wigth.ReturnJson;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.google.gson.Gson;
import com.jallania.alert.Alert;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

//库存列表下级列表
public class InventorylistsActivity extends AppCompatActivity implements View.OnClickListener, OnRefreshListener, OnLoadmoreListener {
    private LinearLayout nodata;
    private TextView all_header;
    private LinearLayout all_backs;
    private InstockAdapter mBillingDetailsAdapter;
    private ListView lv_Inventorylist;
    private ToolUtil tu;
    private Map<String, Object> data;
    private String id;
    private String token;
    private ImageView all_add;
    private LinearLayout filter_buts;
    private ImageView mDetermine_but;
    private EditText mTransaction_ed_ipone;
    /**
     * Name filter sent with each request; "" until confirm reads the text box.
     */
    private String name="";
    private DrawerLayout mDrawerLayout;
    private RefreshLayout mRefreshLayout;
    private Button Btu_Refresh;
    /**
     * Zero-based page number of the most recent request; it is reset to 0 for a new list and
     * incremented for load-more.
     */
    private int page = 0;
    private int pagesize = 20;

    /**
     * Created while the activity is built on the main thread, so the handling of request code 1
     * can update the list views directly.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                //库存列表下级明细
                case 1:
                    // The refresh and load-more indicators are stopped whether or not the reply
                    // passes the code check.
                    refreshOrLoadComplete();
                    Alert.hidelWait();
                    ReturnJson rjs= (ReturnJson) msg.obj;
                    if (tu.checkCode(InventorylistsActivity.this,rjs)){
                        Machine_inventorydetailRuselt homePageResult=new Gson().fromJson(rjs.getReturndata().toString(),Machine_inventorydetailRuselt.class);
                        // Page 0 replaces the rows and shows the empty view only when this first
                        // page has no rows; later pages append, and the empty view is left as it
                        // is.
                        if (page == 0){
                            if (homePageResult.list.length==0){
                                nodata.setVisibility(View.VISIBLE);
                            }else{
                                nodata.setVisibility(View.GONE);
                            }
                            mBillingDetailsAdapter.setResults(homePageResult.list);
                        }else{
                            mBillingDetailsAdapter.addResults(homePageResult.list);
                        }
                    } else if (page > 0) {
                        page--;
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityinventorylists);
        BinView();
    }
    private void BinView() {
        mRefreshLayout = (RefreshLayout) findViewById(R.id.mTransaction_Layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);

        Btu_Refresh=(Button)findViewById(R.id.Btu_Refresh);
        Btu_Refresh.setOnClickListener(this);

        filter_buts=(LinearLayout)findViewById(R.id.filter_buts);
        filter_buts.setOnClickListener(this);
        mDetermine_but=(ImageView)findViewById(R.id.mDetermine_but);
        mDetermine_but.setOnClickListener(this);
        mTransaction_ed_ipone=(EditText)findViewById(R.id.mTransaction_ed_ipone);

        id = getSharedPreferences("Login", Activity.MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", Activity.MODE_PRIVATE).getString("token", null);

        nodata=(LinearLayout)findViewById(R.id.nodata);

        data = new HashMap<>();
        tu = new ToolUtil();

        all_add=(ImageView)findViewById(R.id.all_add);
        all_add.setVisibility(View.VISIBLE);
        all_add.setBackgroundResource(R.mipmap.fangdajing);
        all_add.setOnClickListener(this);

        lv_Inventorylist=(ListView)findViewById(R.id.lv_Inventorylist);

        all_backs=(LinearLayout)findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header=(TextView)findViewById(R.id.all_header);
        all_header.setText("库存下级列表");

        mBillingDetailsAdapter = new InstockAdapter(this);
        lv_Inventorylist.setAdapter(mBillingDetailsAdapter);


        //右侧
        mDrawerLayout = (DrawerLayout) findViewById(R.id.dl);
        try {
            //通过反射把抽屉的最小边距设为60dp
            Field mMinDrawerMarginField = DrawerLayout.class.getDeclaredField("mMinDrawerMargin");
            mMinDrawerMarginField.setAccessible(true);
            int minDrawerMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            mMinDrawerMarginField.set(mDrawerLayout, minDrawerMargin);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置遮罩颜色
        mDrawerLayout.setScrimColor(Color.parseColor("#55000000"));
        //设置抽屉梯度阴影
        mDrawerLayout.setDrawerShadow(new ColorDrawable(Color.parseColor("#22000000")), 5);
        //给当前抽屉设置拖动侦听器
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            //这个方法会在拖拽抽屉过程中被多次调用。slideOffset参数的取值0~1，刚开始拖拽的时候slideOffset是0，表示当前抽屉完全关闭状态。当完全展开时，slideOffset是1，表示处于完全展开状态。
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            //当抽屉被打开时调用
            @Override
            public void onDrawerOpened(View drawerView) {
                //打开DrawerLayout的手势
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            //当抽屉被关闭时调用
            @Override
            public void onDrawerClosed(View drawerView) {
                //关闭DrawerLayout的手势
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            //这个方法会在状态发生变化的时候被调用。newState的取值是STATE_IDLE, STATE_DRAGGING, or STATE_SETTLING之一
            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        //关闭DrawerLayout的手势
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);



        // The first load uses an empty name and page 0.
        Status(name,page);
        Alert.showWait(this,"");
    }

    /**
     * Sends id, token, the caller's type extra (null when the extra is absent), name, page and the
     * fixed pagesize of 20; the reply is handled in case 1.
     */
    private void Status(String name,int page){
        data.clear();
        data.put("id",id);
        data.put("token",token);
        //上一页传入的机具类型
        data.put("type",getIntent().getStringExtra("type"));
        data.put("name",name);
        data.put("page",page);
        data.put("pagesize",pagesize);

        tu.interquery(UrlManager.machine_inventorydetail,data,handler,1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //返回按钮
            case R.id.all_backs:
                finish();
                break;
            //右侧栏展示
            case R.id.all_add:
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            //筛选 重置
            case R.id.filter_buts:
                // Reset clears the text box and the stored name but sends no request, so the
                // listed rows stay until confirm.
                mTransaction_ed_ipone.setText("");
                name="";
                break;
            //筛选 确定
            case R.id.mDetermine_but:
                mDrawerLayout.closeDrawers();
                // The name is trimmed, and page is set to 0 so the reply replaces the rows instead
                // of appending them.
                name=mTransaction_ed_ipone.getText().toString().trim();
                page = 0;
                Status(name,page);
                Alert.showWait(this,"");
                break;
            //刷新
            case R.id.Btu_Refresh:
                Alert.showWait(this,"");
                // Asks again for the current name from page 0 after 500 ms, so the reply replaces
                // the rows.
                Btu_Refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        Status(name,page);
                    }
                },500);
                break;

        }
    }
    /**
     * Only an indicator that is running is stopped, so one method serves both refresh and
     * load-more replies.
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
    public void onRefresh(RefreshLayout refreshlayout) {
        // Going back to page 0 makes the reply replace the rows, using the last confirmed name.
        page = 0;
        Status(name,page);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is raised before the request; if the reply fails the check, the handler lowers
        // it again.
        page++;
        Status(name,page);

    }
}
