/*
 * Shows a risk-control list screen: onCreate wires the views and filter drawer, builds the two
 * filter labels, and BinView already sends the first request. Each request goes through Status,
 * which refills the shared data map with the stored login id and token, the trimmed search text
 * and koms, then hands it to ToolUtil with what code 2. The handler picks up that reply, ends any
 * refresh or load animation, hides the wait dialog and, once checkCode passes, parses it with Gson
 * and passes the rows to the adapter while toggling the empty-state layout. Filter chips in a
 * right-hand drawer only change kom and koms; a new query runs on the confirm button,
 * pull-to-refresh or the refresh button.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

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

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.AnomalyanalysisAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract.RiskcontrolResult;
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
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 风险监控
 */
public class AnomalyanalysisActivity extends AppCompatActivity implements View.OnClickListener, OnRefreshListener, OnLoadmoreListener {
    private LinearLayout all_backs;//返回按钮
    private TextView all_header;//标题消息
    private ListView lv_bindingban;
    private AnomalyanalysisAdapter mBillingDetailsAdapter;//适配器
    private String id; //用户 id
    private String token;//钥匙
    /**
     * Request parameters reused by every call to Status, which clears them first so no key from an
     * earlier query stays behind.
     */
    private Map<String,Object> data;
    private ToolUtil tu;
    private DrawerLayout mDrawerLayout;
    //多功能筛选布局
    private LinearLayout Li_iponeback;
    private EditText mTransaction_ed_ipone;
    private LinearLayout filter_buts;
    private Button Btu_Refresh;
    private LinearLayout nodata;
    private FileUtil fileUtil;
    private RefreshLayout mRefreshLayout;
    private ImageView all_add;//筛选按钮
    private LinearLayout Ll_kaleixing;//布局
    private ImageView mDetermine_but;//确定按钮
    private TextView tv_one,tv_two;
    private List<String> list;//筛选类型数据
    /**
     * Index in list of the highlighted filter chip, or -1 when none is selected.
     */
    private int kom = -1;
    /**
     * Value sent as the type parameter: kom plus one, so the first entry sends 1 and the second
     * sends 2, and -1 when no chip is selected.
     */
    private int koms = -1;
    private int type = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anomalyanalysis);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);//状态栏颜色透明色(並且文字变黑色)
        }
        BinView();
        list = new LinkedList<>();
        list.add("上月台均");
        list.add("上月新增商户");
        // Permission reads list, so it must run after the entries above are added.
        Permission();
    }


    //加载控件
    private void BinView(){
        //提示文字
        tv_one = (TextView) findViewById(R.id.tv_one);
        tv_two = (TextView) findViewById(R.id.tv_two);
        tv_one.setText("上月台均<5万");
        tv_two.setText("上月新增商户<2个");
        data = new HashMap<String,Object>();
        tu= new ToolUtil();
        fileUtil = new FileUtil();
        id = getSharedPreferences("Login", MODE_PRIVATE).getString("id",null);
        token = getSharedPreferences("Login", MODE_PRIVATE).getString("token",null);
        all_add = (ImageView) findViewById(R.id.all_add);
        all_add.setVisibility(View.VISIBLE);
        all_add.setBackgroundResource(R.mipmap.fangdajing);
        all_add.setOnClickListener(this);
        Ll_kaleixing = (LinearLayout) findViewById(R.id.Ll_kaleixing);
        mTransaction_ed_ipone = (EditText) findViewById(R.id.mTransaction_ed_ipone);
        filter_buts = (LinearLayout) findViewById(R.id.filter_buts);
        filter_buts.setOnClickListener(this);
        Li_iponeback = (LinearLayout) findViewById(R.id.Li_iponeback);
        mDetermine_but = (ImageView) findViewById(R.id.mDetermine_but);
        mDetermine_but.setOnClickListener(this);
        Btu_Refresh = (Button) findViewById(R.id.Btu_Refreshs);
        Btu_Refresh.setOnClickListener(this);
        fileUtil = new FileUtil();
        //状态数据为空
        nodata = (LinearLayout) findViewById(R.id.nodata);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.mTransaction_Layout);
        mRefreshLayout.setOnRefreshListener(this);//设置下拉刷新监听器。
        mRefreshLayout.setOnLoadmoreListener(this);//设置上拉加载监听。
        //返回
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = (TextView) findViewById(R.id.all_header);
        //设置标题
        all_header.setText("异常分析");
        lv_bindingban = (ListView) findViewById(R.id.lv_mTransaction);
        mBillingDetailsAdapter = new AnomalyanalysisAdapter(this);
        lv_bindingban.setAdapter(mBillingDetailsAdapter);
        id = getSharedPreferences("Login", MODE_PRIVATE).getString("id",null);
        token = getSharedPreferences("Login", MODE_PRIVATE).getString("token",null);

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) Li_iponeback.getLayoutParams(); //取控件当前的布局参数
        // The bar height is 4.2 percent of MainActivity.heithPixels, truncated to int; for 1920
        // pixels that gives 80.64, so 80 pixels.
        linearParams.height = (int) (MainActivity.heithPixels*0.042);// 控件的高按屏幕高度比例设置

        Li_iponeback.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        mDrawerLayout = (DrawerLayout) findViewById(R.id.dl);

        // 通过反射缩小抽屉与屏幕边缘的最小间距
        try {
            // The private field is set through reflection; if it cannot be found or set, the
            // exception is only printed and the drawer keeps its default margin.
            Field mMinDrawerMarginField = DrawerLayout.class.getDeclaredField("mMinDrawerMargin");
            mMinDrawerMarginField.setAccessible(true);
            // Converts 60 dp to pixels for this screen, for example 180 pixels at a density of 3.
            int minDrawerMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            mMinDrawerMarginField.set(mDrawerLayout, minDrawerMargin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // ARGB color: black with alpha 0x55, dimming the content behind the open drawer.
        mDrawerLayout.setScrimColor(Color.parseColor("#55000000"));//设置遮罩的颜色
        //设置抽屉阴影
        mDrawerLayout.setDrawerShadow(new ColorDrawable(Color.parseColor("#22000000")),5);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            /**
             * 抽屉打开
             * @param drawerView
             */
            @Override
            public void onDrawerOpened(View drawerView) {
                // Unlocked while open so the user can drag or tap the drawer closed.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            /**
             * 抽屉关闭
             * @param drawerView
             */
            @Override
            public void onDrawerClosed(View drawerView) {
                // Locked again once closed, so an edge swipe cannot open it and only the filter
                // button does.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Starts locked; openDrawer called from code still works in this mode.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        Status();
    }
    //请求风险监控数据
    private void Status() {
        // The wait dialog stays up until the handler receives the reply.
        Alert.showWait(this, "");
        data.clear();
        data.put("id", id);
        data.put("token", token);
        data.put("keyword",mTransaction_ed_ipone.getText().toString().trim());//关键字
        // Sends -1 when no chip is chosen.
        data.put("type",koms);
        // The reply comes back through handler with what equal to 2, the only case it handles.
        tu.interquery(UrlManager.information_riskcontrol, data, handler, 2);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            //返回
            case R.id.all_backs:
                finish();
                break;
            //筛选
            case R.id.all_add:
                // Opens the drawer from the right edge only when it is not already open.
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)){
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            //重置
            case R.id.filter_buts:
                // Reset clears the keyword and chip selection and redraws the chips, but sends no
                // request until the confirm button is pressed.
                mTransaction_ed_ipone.setText("");
                kom = -1;
                koms = -1;
                Permission();
                break;
            //搜索
            case R.id.mDetermine_but:
                // Closes the drawer and queries with the current keyword and koms.
                mDrawerLayout.closeDrawers();
                Status();
                break;
            //刷新
            case R.id.Btu_Refreshs:
                // The dialog shows at once, and Status shows it again when the delayed runnable
                // fires 500 ms later.
                Alert.showWait(this, "");
                //延时加载刷新
                Btu_Refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Status();
                    }
                }, 500);
                break;


        }
    }
    //筛选类型列表
    private void Permission() {
        // Every call rebuilds all chips from list; clearing first keeps them from being added
        // twice.
        Ll_kaleixing.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Final copy of the loop index so each click listener keeps its own position.
            final int k = i;
            View v = getLayoutInflater().inflate(R.layout.item_add_integrals, null);
            LinearLayout back = (LinearLayout) v.findViewById(R.id.back);
            TextView test = (TextView) v.findViewById(R.id.test);
            test.setText(list.get(i).toString());
            // Only the chip at kom gets the selected background; all others get the plain one.
            if (kom == k) {
                back.setBackgroundResource(R.drawable.typesof_buttons);
            } else {
                back.setBackgroundResource(R.drawable.typeshui_buttons);
            }
            back.setOnClickListener(new View.OnClickListener() {
                //点击类型获取
                @Override
                public void onClick(View view) {
                    // Tapping the chip that is already selected clears it; for example tapping the
                    // second chip sets kom 1 and koms 2, and tapping it again sets both back to
                    // -1.
                    if (k == kom) {
                        kom = -1;
                        koms = -1;
                    } else {
                        kom = k;
                        koms = k+1;
                    }
                    // Redraws the chips so the background follows the new kom.
                    Permission();
                }
            });
            Ll_kaleixing.addView(v);
        }
    }

    /**
     * Created without a Looper argument, so messages are handled on the thread that builds the
     * activity, the UI thread, where views may be touched.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                //获取风险监控数据
                case 2:
                    // Animations and the wait dialog are ended before the code check, so they stop
                    // even when the reply is rejected.
                    refreshOrLoadComplete();
                    Alert.hidelWait();
                    ReturnJson rj = (ReturnJson) msg.obj;
                    // When checkCode fails, the list and the empty-state layout keep their
                    // previous contents.
                    if (tu.checkCode(AnomalyanalysisActivity.this, rj)) {
                        // The payload is turned into a string and parsed into RiskcontrolResult,
                        // whose list array holds the rows.
                        RiskcontrolResult riskcontrolResult = new Gson().fromJson(rj.getReturndata().toString(), RiskcontrolResult.class);
                        // An empty list shows the empty-state layout and clears the old rows.
                        if (riskcontrolResult.list.length==0){
                            nodata.setVisibility(View.VISIBLE);
                            mBillingDetailsAdapter.setResults(riskcontrolResult.list);
                        }else {
                            nodata.setVisibility(View.GONE);
                            mBillingDetailsAdapter.setResults(riskcontrolResult.list);
                        }
                    }
                    break;
            }
        }
    };
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh reruns the same query with the current keyword and filter.
        Status();
    }
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more fetches nothing: it only ends the animation, since each query replaces the
        // whole list.
        refreshOrLoadComplete();
    }
    private void refreshOrLoadComplete() {
        // Each finish call is made only while that animation is running, so it is harmless to call
        // this after any reply.
        if (mRefreshLayout.isRefreshing())
            mRefreshLayout.finishRefresh();
        if (mRefreshLayout.isLoading())
            mRefreshLayout.finishLoadmore();
    }
}
