/*
 * Shows a list of subordinates, with filters on a drawer that slides in from the right. BinView
 * wires the views, reads id and token, sizes the phone search row from MainActivity.heithPixels
 * and sets up the drawer so it stays locked closed except while opened from the magnifier icon.
 * onCreate then fills list with three filter labels and calls Permission, which rebuilds one
 * selectable chip for each label. The field kom holds the selected index, and every chip click or
 * reset redraws all chips from it. Refresh and load-more only close their indicators and move the
 * page counter.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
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
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.SubordinatelistAdapter;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.jallania.alert.Alert;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

/**
 * 下级列表
 */

public class SubordinatelistActivity extends AppCompatActivity implements View.OnClickListener, OnRefreshListener, OnLoadmoreListener {


    private RefreshLayout mRefreshLayout;//列表控件
    private LinearLayout all_backs, nodata, filter_buts, Li_iponeback, Ll_kaleixing;//返回
    private TextView all_header;//标题
    private ListView lv_bindingban;//列表
    private SubordinatelistAdapter mBillingDetailsAdapter;
    private EditText mTransaction_ed_ipone;
    private ImageView mDetermine_but, all_add;//关闭抽屉
    private DrawerLayout mDrawerLayout;//抽屉
    /**
     * Counting starts at 0: a refresh sets it back to 0 and each load-more adds 1.
     */
    private int page = 0, pagesize = 10;//当前页
    private FileUtil fileUtil;
    private Button Btu_Refresh;
    private String id, token;
    /**
     * Filter labels in display order; kom stores an index into this list.
     */
    private List<String> list;
    private int kom = -1;//选中的筛选项，-1为未选

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout activity_anomalyanalysis supplies every id that BinView looks up, including
        // the drawer dl.
        setContentView(R.layout.activity_anomalyanalysis);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //更改状态栏图标为黑色
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        BinView();
        // list has to be filled before Permission runs, because Permission loops over its size;
        // BinView never reads list, so it can run first.
        list = new LinkedList<>();
        list.add("日均");
        list.add("月均");
        list.add("笔均");
        Permission();
    }

    private void BinView() {
        all_add = (ImageView) findViewById(R.id.all_add);
        // The header's add icon is shown with a magnifier image and is the only control that opens
        // the drawer.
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
        nodata = (LinearLayout) findViewById(R.id.nodata);//没数据展示
        mRefreshLayout = (RefreshLayout) findViewById(R.id.mTransaction_Layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText("下级列表");
        lv_bindingban = (ListView) findViewById(R.id.lv_mTransaction);
        mBillingDetailsAdapter = new SubordinatelistAdapter(this);
        lv_bindingban.setAdapter(mBillingDetailsAdapter);
        id = getSharedPreferences("Login", MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", MODE_PRIVATE).getString("token", null);
        // The cast assumes the search row sits in a LinearLayout; its height becomes 4.2% of
        // MainActivity.heithPixels, e.g. 1920 px gives 80 px after truncating 80.64.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) Li_iponeback.getLayoutParams();
        linearParams.height = (int) (MainActivity.heithPixels * 0.042);
        Li_iponeback.setLayoutParams(linearParams);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.dl);
        //改变DrawerLayout滑动距离的方法
        try {
            // Uses reflection to set DrawerLayout's private mMinDrawerMargin, the gap left beside
            // an open drawer; if the field cannot be found or set, the exception is printed and
            // the default margin stays.
            Field mMinDrawerMargin = DrawerLayout.class.getDeclaredField("mMinDrawerMargin");
            mMinDrawerMargin.setAccessible(true);
            // Converts 60 dp to pixels for the current screen, e.g. 180 px at a density of 3.0.
            int minDrawerMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            mMinDrawerMargin.set(mDrawerLayout, minDrawerMargin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //右侧滑动遮罩颜色设置
        mDrawerLayout.setScrimColor(Color.parseColor("#55000000"));
        //右侧滑动阴影设置
        mDrawerLayout.setDrawerShadow(new ColorDrawable(Color.parseColor("#22000000")), Gravity.RIGHT);
        //右侧滑动监听
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Unlocked while open so the user can swipe the drawer shut.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Locked again once closed, so an edge swipe cannot open it and the magnifier
                // stays the only way in.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        // Starts locked closed to match the listener's closed state.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_backs://返回
                SubordinatelistActivity.this.finish();
                break;
            case R.id.all_add://打开抽屉
                // Opens the drawer only when it is not already open.
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.filter_buts://重置
                // The reset clears the phone field and the selection, then redraws the chips so
                // none is highlighted.
                mTransaction_ed_ipone.setText("");
                kom = -1;
                Permission();
                break;
            case R.id.mDetermine_but://查询
                // Only closes the drawer; no request is sent here.
                mDrawerLayout.closeDrawers();
                break;
            case R.id.Btu_Refreshs:
                Alert.showWait(SubordinatelistActivity.this, "");
                Btu_Refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 500);
                break;
            default:
                break;
        }
    }


    /**
     * Inflates one item_add_integrals chip for each label in list and gives the typesof_buttons
     * background to the chip whose index equals kom and typeshui_buttons to the rest.
     */
    private void Permission() {
        //防止重复加载
        Ll_kaleixing.removeAllViews();
        for (int a = 0; a < list.size(); a++) {
            // A final copy of the index, so each click listener keeps its own chip's position.
            final int k = a;
            final View v = getLayoutInflater().inflate(R.layout.item_add_integrals, null);
            final LinearLayout back = (LinearLayout) v.findViewById(R.id.back);
            final TextView test = (TextView) v.findViewById(R.id.test);
            test.setText(list.get(a).toString());
            if (kom == k) {
                back.setBackgroundResource(R.drawable.typesof_buttons);
            } else {
                back.setBackgroundResource(R.drawable.typeshui_buttons);
            }
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected chip clears the selection and tapping any other chip
                    // selects it, e.g. with kom at 1, tapping index 1 sets -1 and tapping index 2
                    // sets 2; then all chips are rebuilt.
                    if (k == kom) {
                        kom = -1;
                    } else {
                        kom = k;

                    }
                    Permission();
                }
            });
            //添加view
            Ll_kaleixing.addView(v);
        }

    }


    /**
     * Closes the header right away and resets the counter to 0.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshOrLoadComplete();
        page = 0;
    }

    /**
     * Closes the footer and moves the counter on by one.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        refreshOrLoadComplete();
        page += 1;
    }

    /**
     * Checks each state before finishing it, so calling it when nothing is showing has no effect.
     */
    private void refreshOrLoadComplete() {
        //隐藏下拉刷新,上拉加载的头
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }


}
