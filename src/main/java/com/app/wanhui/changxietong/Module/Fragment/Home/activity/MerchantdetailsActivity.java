/*
 * Shows one merchant-details list with a right-hand filter drawer. On creation it wires the views,
 * reads the stored login id and token, and sends a query built from those credentials, the
 * launching intent's "Mron" and "Type" extras, and the drawer's serial-number text. The reply
 * comes back through the handler with code 1, which hides any wait dialog, ends any refresh or
 * load-more animation and, when ToolUtil's code check passes, hands the parsed list to the
 * adapter. Pull-to-refresh, the drawer's confirm button and the retry button each resend the same
 * query. initview must run before Request, which reads the edit text and credentials that initview
 * sets.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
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

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.MerchantSubordinateAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TradingmerchantsdetailResult;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.wigth.ReturnJson;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.google.gson.Gson;
import com.jallania.alert.Alert;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class MerchantdetailsActivity extends AppCompatActivity implements View.OnClickListener, OnRefreshListener, OnLoadmoreListener {


    public static final int OPEN_LOGIN_PAGE_REQUEST_CODE = 1001;
    private    LinearLayout all_backs;
    private    EditText Merchantrates_ed_sn;
    private    LinearLayout filter_buts;
    private    ImageView all_add;
    private   ImageView mDetermine_but;
    private TextView all_header;
    private TextView Tv_huagei_name;
    private ListView lv_unreviewed;
    private   LinearLayout nodata;
    private DrawerLayout mDrawerLayout;
    private RefreshLayout mRefreshLayout;


    private MerchantSubordinateAdapter unreviewedAdapter;
    private Map<String, Object> data;
    private ToolUtil tu;
    private  String id;
    private  String token;
    private Button Btu_Refresh;
    private  String startingtime;

    private int page = 1;
    private int pagesize = 10;
    private String pos_sn = "" ;
    private boolean isFirst = false ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchantdetails);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);//版本6.0以上
        }
         initview();
    }

    private void initview() {

       Merchantrates_ed_sn = findViewById(R.id.Merchantrates_ed_sn);
       Tv_huagei_name = findViewById(R.id.Tv_huagei_name);
        // The intent's "Count" extra is shown in parentheses after the label; if the extra is
        // absent, string concatenation prints "null" there.
        Tv_huagei_name.setText("自营"+"("+getIntent().getStringExtra("Count")+"个)");
        mDrawerLayout = findViewById(R.id.dl);
        mDetermine_but = findViewById(R.id.mDetermine_but);
        mDetermine_but.setOnClickListener(this);
        filter_buts =  findViewById(R.id.filter_buts);
        filter_buts.setOnClickListener(this);
        all_add = findViewById(R.id.all_add);
        all_add.setVisibility(View.VISIBLE);
        all_add.setBackgroundResource(R.mipmap.fangdajing);
        all_add.setOnClickListener(this);
        all_backs = findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = findViewById(R.id.all_header);
        all_header.setText("商户详情");


        // Months below 10 get a leading zero, so month 3 gives "year-03" while month 11 gives
        // "year-11".
        if (FileUtil.getMonth() < 10){
            String Monthstring = "0"+FileUtil.getMonth();
            startingtime = FileUtil.getYear() + "-" + Monthstring;
        }else {
            startingtime = FileUtil.getYear() + "-" + FileUtil.getMonth();
        }

        // Reflection sets DrawerLayout's private minimum drawer margin to 60dp, so the open drawer
        // leaves that much content showing. If the field cannot be found or set, the exception is
        // printed and the default margin stays.
        try {
            Field mMinDrawerMarginField = DrawerLayout.class.getDeclaredField("mMinDrawerMargin");
            mMinDrawerMarginField.setAccessible(true);
            // 60dp is converted to pixels with the display density, e.g. 120 px at density 2.0.
            int minDrawerMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                    getResources().getDisplayMetrics());
            mMinDrawerMarginField.set(mDrawerLayout, minDrawerMargin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The ARGB colours are black with alpha 0x55 for the scrim behind the drawer and alpha
        // 0x22 for its shadow.
        mDrawerLayout.setScrimColor(Color.parseColor("#55000000"));
        mDrawerLayout.setDrawerShadow(new ColorDrawable(Color.parseColor("#22000000")), 5);
        // The drawer is kept locked closed, so a swipe cannot open it. Once the search icon opens
        // it, it is unlocked so a swipe can close it, and it is locked again after closing.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                //界面滑动中
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                //界面打开
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                //界面关闭
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                //抽屉状态改变
            }
        });
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        nodata =  findViewById(R.id.nodata);
        Btu_Refresh =  findViewById(R.id.Btu_Refreshs);
        Btu_Refresh.setOnClickListener(this);
        lv_unreviewed =  findViewById(R.id.lv_dailylists);
        mRefreshLayout = findViewById(R.id.massage_Layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        unreviewedAdapter = new MerchantSubordinateAdapter(this);
        lv_unreviewed.setAdapter(unreviewedAdapter);
        data = new HashMap<>();
        tu = new ToolUtil();
        // Both values come from the "Login" preferences and are null when missing; they go into
        // the query map as they are.
        id= getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        // The first query runs at startup with an empty serial-number filter.
        Request();
      }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_backs:
                finish();
                break;
            case R.id.all_add:
                // The check keeps a second tap from reopening a drawer that is already open.
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)){
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            // This only clears the filter text; nothing is resent until the confirm button or a
            // refresh builds a new query with the empty value.
            case  R.id.filter_buts:
                Merchantrates_ed_sn.setText("");
                break;
            // The drawer closes first, then the query is resent with the current filter text.
            case  R.id.mDetermine_but:
                mDrawerLayout.closeDrawers();
                Request();
                break;
            case  R.id.Btu_Refreshs:
                // The wait dialog shows at once and the query starts 500 ms later; the handler
                // hides the dialog when the reply arrives.
                Alert.showWait(this,"");
                Btu_Refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Request();
                    }
                },500);
                break;
        }
    }
    /**
     * Each call builds a fresh map and a fresh ToolUtil, and the handler's code check uses that
     * latest instance. The final argument 1 matches the only case the handler acts on.
     */
    private void Request() {
        data = new HashMap<>();
        tu = new ToolUtil();
        data.put("id",id);
        data.put("token", token);
        data.put("month",getIntent().getStringExtra("Mron"));
        data.put("type",getIntent().getStringExtra("Type"));
        // Surrounding whitespace is trimmed, so a filter of only spaces is sent as an empty
        // string.
        data.put("pos_sn",Merchantrates_ed_sn.getText().toString().trim());
        tu.interquery(UrlManager.information_tradingmerchantsdetail, data, handler, 1);
    }

    /**
     * The handler is created while the activity is constructed on the main thread, so it runs on
     * the main looper and can update views directly. Messages with any code other than 1 are
     * ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    isFirst = true;
                    // The dialog and refresh indicators are cleared before the code check, so a
                    // failed response still stops the spinners.
                    Alert.hidelWait();
                    refreshOrLoadComplete();
                    ReturnJson rjs = (ReturnJson) message.obj;
                    // When the check fails, the adapter and the no-data view are left as they
                    // were, so the earlier rows stay on screen.
                    if (tu.checkCode(MerchantdetailsActivity.this, rjs)) {
                        // The reply's data object is turned back into a JSON string and parsed
                        // into the result type.
                        TradingmerchantsdetailResult storageShow = new Gson().fromJson(rjs.getReturndata().toString(), TradingmerchantsdetailResult.class);
                        // An empty list shows the no-data view and clears rows set by an earlier
                        // request from the adapter.
                        if (storageShow.list.length == 0){
                            nodata.setVisibility(View.VISIBLE);
                            unreviewedAdapter.setResults(storageShow.list);
                        } else {
                            nodata.setVisibility(View.GONE);
                            unreviewedAdapter.setResults(storageShow.list);
                        }

                    }
                    break;
            }
        }
    };


    /**
     * Refreshing and loading are checked separately, so only the animation that is running gets
     * finished.
     */
    private void refreshOrLoadComplete() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }

    /**
     * A pull-down resends the full query; its animation ends when the handler calls
     * refreshOrLoadComplete.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        Request();
    }

    /**
     * Load-more sends no request; its animation is ended at once.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        refreshOrLoadComplete();
    }

}
