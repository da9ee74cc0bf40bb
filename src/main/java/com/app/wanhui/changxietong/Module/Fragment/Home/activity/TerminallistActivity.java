/*
 * Shows a paged, filterable list of terminals plus a set of status chips the user can pick as a
 * filter. On creation it binds the views, reads id and token from the "Login" preferences, and
 * fires two queries through ToolUtil.interquery: the terminal list (what 1) and the status options
 * (what 2). Both replies come back to the single Handler. Pull-to-refresh, load-more, the refresh
 * button and the drawer's confirm button all call Request with the page and filter values held in
 * this activity's fields. The handler then either replaces or appends adapter rows depending on
 * page. The right-hand drawer holds the filter inputs, and the date pickers and status chips write
 * straight into those filter fields.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.app.Dialog;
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
import android.widget.Toast;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.MachinelistAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.MachineListResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Machinese_statusResult;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.ui.CustomLayout;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.wigth.MyData;
import com.app.wanhui.changxietong.wigth.ReturnJson;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.example.liangmutian.mypicker.DatePickerDialog;
import com.example.liangmutian.mypicker.DateUtil;
import com.google.gson.Gson;
import com.jallania.alert.Alert;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 终端列表
 */
public class TerminallistActivity extends AppCompatActivity implements View.OnClickListener, OnRefreshListener, OnLoadmoreListener {

    private TextView Tv_total;
    private String id;
    private Map<String, Object> data;
    private ToolUtil tu;
    private String token;
    private ListView lv_machinelist;
    private MachinelistAdapter machinelistAdapter;
    private RefreshLayout mRefreshLayout;
    /**
     * Last page asked for. The handler reads this field, not Request's parameter, to choose
     * between replacing and appending rows.
     */
    private int page = 1;
    private int pagesize = 10;
    private MachineListResult machineListResult;
    private EditText Merchantrate_ed_name, Merchantrate_ed_ipone, Merchantrate_ed_sn, Ed_endTime, Ed_endjhTime, Ed_startingjhtime, Ed_startingtime;
    private CustomLayout Ll_add_products;
    private boolean isFirst = false;
    private Machinese_statusResult machine_statusResult;
    /**
     * Index of the highlighted status chip in machine_statusResult's list, or -1 when none is
     * chosen. Permission compares each chip's index against it.
     */
    private int kom = -1;
    private LinearLayout Startingtime, EndTime;
    private String startingtime = "";
    private String endTime = "";
    private Dialog dateDialog;
    /**
     * Says which field the next picker result goes to: 1 is transfer start, 2 transfer end, 3
     * activation start, 4 activation end.
     */
    private int mTimeint = 1;
    private LinearLayout all_backs;
    private TextView all_header;
    private DrawerLayout mDrawerLayout;
    private ImageView mDetermine_but;
    private String name = "";//名称
    private String start_time = "";//开始时间
    private String end_time = "";//结束时间
    private String telephone = "";//手机号
    private String pos_sn = "";//sn号
    /**
     * "0" means no status filter. Otherwise it holds the chosen status id as text.
     */
    private String type = "0";//状态
    /**
     * "0" means no date filter. It becomes "1" once a transfer date is picked and "2" once an
     * activation date is picked.
     */
    private String type_time = "0";

    private ImageView all_add;
    private Button Btu_Refresh;
    private LinearLayout nodata;
    /**
     * Tapping a transfer date field clears JHFirst, and tapping an activation date field clears
     * HBFirst. Nothing in this class sets either back to true, so the other date kind stays
     * blocked while the activity lives.
     */
    private boolean HBFirst = true;//判断时间是否可以选择
    private boolean JHFirst = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏深色字体
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        setContentView(R.layout.activity_terminallist);
        // BinView looks up views in the layout, so it must run after setContentView.
        BinView();

    }

    private void BinView() {
        Tv_total = (TextView) findViewById(R.id.Tv_total);
        Merchantrate_ed_name = (EditText) findViewById(R.id.Merchantrate_ed_name);
        Merchantrate_ed_ipone = (EditText) findViewById(R.id.Merchantrate_ed_ipone);
        Merchantrate_ed_sn = (EditText) findViewById(R.id.Merchantrate_ed_sn);
        Ed_endjhTime = (EditText) findViewById(R.id.Ed_endjhTime);
        Ed_endjhTime.setOnClickListener(this);
        Ed_startingjhtime = (EditText) findViewById(R.id.Ed_startingjhtime);
        Ed_startingjhtime.setOnClickListener(this);
        mDetermine_but = (ImageView) findViewById(R.id.mDetermine_but);
        mDetermine_but.setOnClickListener(this);
        Ed_endTime = (EditText) findViewById(R.id.Ed_endTime);
        Ed_endTime.setOnClickListener(this);
        EndTime = (LinearLayout) findViewById(R.id.EndTime);
        EndTime.setOnClickListener(this);
        Ed_startingtime = (EditText) findViewById(R.id.Ed_startingtime);
        Ed_startingtime.setOnClickListener(this);
        Startingtime = (LinearLayout) findViewById(R.id.Startingtime);
        Startingtime.setOnClickListener(this);
        Ll_add_products = (CustomLayout) findViewById(R.id.Ll_add_products);
        all_add = (ImageView) findViewById(R.id.all_add);
        all_add.setVisibility(View.VISIBLE);
        all_add.setBackgroundResource(R.mipmap.fangdajing);
        all_add.setOnClickListener(this);
        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText("终端列表");
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        nodata = (LinearLayout) findViewById(R.id.nodata);
        Btu_Refresh = (Button) findViewById(R.id.Btu_Refresh);
        Btu_Refresh.setOnClickListener(this);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.machineList_Layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        lv_machinelist = (ListView) findViewById(R.id.lv_machinelist);
        machinelistAdapter = new MachinelistAdapter(this);
        lv_machinelist.setAdapter(machinelistAdapter);
        //抽屉布局
        mDrawerLayout = (DrawerLayout) findViewById(R.id.Terminalist);
        // Writes 60dp into DrawerLayout's private mMinDrawerMargin through reflection. If the
        // field is missing or can't be set, the exception is printed and the default margin stays.
        try {
            //抽屉打开距离屏幕边缘的距离
            Field mMinDrawerMarginField = DrawerLayout.class.getDeclaredField("mMinDrawerMargin");
            mMinDrawerMarginField.setAccessible(true);
            //想要打开的值
            int minDrawerMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            //设置给DrawerLayout
            mMinDrawerMarginField.set(mDrawerLayout, minDrawerMargin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置抽屉的阴影
        mDrawerLayout.setScrimColor(Color.parseColor("#55000000"));//抽屉出现时蒙板的颜色
        mDrawerLayout.setDrawerShadow(new ColorDrawable(Color.parseColor("#22000000")), 5);
        // The drawer stays locked closed so an edge swipe cannot open it; only the search icon
        // does. It is unlocked while open so it can be swiped shut, then locked again on close.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // 正在被滑动
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                //已经打开
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                //已经关闭
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                //正在被拖动
            }
        });
        //设置不可以有手势移动
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The one map is shared by Request and Status. Each clears it first, so it only ever holds
        // the most recent query's parameters.
        data = new HashMap<String, Object>();
        tu = new ToolUtil();
        // Both values are null when the "Login" preferences lack them, and they are sent as they
        // are.
        id = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        // Both queries are fired back to back with codes 1 and 2. Their replies may arrive in
        // either order, and the handler treats each code on its own.
        Request(page, name, start_time, end_time, telephone, pos_sn, type, type_time);//终端列表
        Status();//终端状态权限
    }

    /**
     * Builds the list query with page as text, pagesize as an int, and empty strings for unset
     * filters. The reply is handled under code 1.
     */
    private void Request(int page, String name, String start_time, String end_time, String telephone, String pos_sn, String type, String type_time) {
        data.clear();
        data.put("id", id);
        data.put("token", token);
        data.put("goods_id", MyData.goods_id);
        data.put("page", page + "");
        data.put("pagesize", pagesize);
        data.put("name", name);
        data.put("start_time", start_time);
        data.put("end_time", end_time);
        data.put("telephone", telephone);
        data.put("pos_sn", pos_sn);
        data.put("type", type);
        data.put("type_time", type_time);
        tu.interquery(UrlManager.machine_machinelist, data, handler, 1);
    }

    /**
     * Asks for the status options. The reply is handled under code 2, which builds the chips.
     */
    private void Status() {
        data.clear();
        data.put("id", id);
        data.put("token", token);
        tu.interquery(UrlManager.machine_status, data, handler, 2);
    }

    /**
     * Created on the main thread without a Looper argument, so its messages run on the main thread
     * and may touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    isFirst = true;
                    // Hides the wait dialog the refresh button shows and stops any refresh or load
                    // spinner. This runs before checkCode, so a failed reply does not leave them
                    // running.
                    Alert.hidelWait();
                    refreshOrLoadComplete();
                    ReturnJson rjs = (ReturnJson) msg.obj;
                    if (tu.checkCode(TerminallistActivity.this, rjs)) {
                        //获取成功
                        machineListResult = new Gson().fromJson(rjs.getReturndata().toString(), MachineListResult.class);
                        Tv_total.setText(machineListResult.getList().getTotal() + "");
                        // Page 1 replaces all rows and shows the empty view when no rows come
                        // back, for example a filter matching nothing. Later pages are appended.
                        if (page == 1) {
                            if (machineListResult.getList().data.length == 0) {
                                nodata.setVisibility(View.VISIBLE);
                            } else {
                                nodata.setVisibility(View.GONE);
                            }
                            machinelistAdapter.setResults(machineListResult.getList().data);
                        } else {
                            machinelistAdapter.addResults(machineListResult.getList().data);
                        }
                    } else if (page > 1) {
                        page--;
                    }
                    break;
                case 2:
                    ReturnJson rj = (ReturnJson) msg.obj;
                    if (tu.checkCode(TerminallistActivity.this, rj)) {
                        //获取成功
                        machine_statusResult = new Gson().fromJson(rj.getReturndata().toString(), Machinese_statusResult.class);
                        // The chips can only be built once the status list has arrived.
                        Permission();
                    }
                    break;
            }
        }
    };

    /**
     * Finishes whichever indicator is active, so one method serves both refresh and load-more
     * replies.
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
        // Resetting to 1 makes the handler replace rows instead of appending.
        page = 1;
        Request(page, name, start_time, end_time, telephone, pos_sn, type, type_time);//终端列表
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Page is advanced before the request, and the handler undoes this if the reply fails.
        page++;
        Request(page, name, start_time, end_time, telephone, pos_sn, type, type_time);//终端列表
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_backs://返回
                finish();
                break;
            case R.id.all_add://筛选
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {//没有打开就去打开
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.mDetermine_but://确定
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                // Text filters are read only here. Edits left unconfirmed do not affect refresh or
                // load-more, while dates and status are stored as soon as they are picked.
                name = Merchantrate_ed_name.getText().toString().trim();
                telephone = Merchantrate_ed_ipone.getText().toString().trim();
                pos_sn = Merchantrate_ed_sn.getText().toString().trim();
                page = 1;
                Request(page, name, start_time, end_time, telephone, pos_sn, type, type_time);//终端列表
                break;
            case R.id.Ed_startingtime://开始时间
                // The picker opens on the date in endTime when that is non-empty, else on today's
                // date built from FileUtil. The same pattern repeats for the three other date
                // fields with their own mTimeint value.
                if (HBFirst) {
                    JHFirst = false;
                    if (!endTime.equals("")) {
                        mTimeint = 1;
                        showDateDialog(DateUtil.getDateForString(endTime));
                    } else {
                        mTimeint = 1;
                        showDateDialog(DateUtil.getDateForString(FileUtil.getYear() + "-" + FileUtil.getMonth() + "-" + FileUtil.getDay()));
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "划拨时间和激活时间只能选一种", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.Ed_endTime://结束时间
                if (HBFirst) {
                    JHFirst = false;
                    if (!endTime.equals("")) {
                        mTimeint = 2;
                        showDateDialog(DateUtil.getDateForString(endTime));
                    } else {
                        mTimeint = 2;
                        showDateDialog(DateUtil.getDateForString(FileUtil.getYear() + "-" + FileUtil.getMonth() + "-" + FileUtil.getDay()));
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "划拨时间和激活时间只能选一种", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.Ed_startingjhtime://激活开始时间
                // Activation date fields are guarded by JHFirst and block transfer dates in the
                // same way.
                if (JHFirst) {
                    HBFirst = false;
                    if (!endTime.equals("")) {
                        mTimeint = 3;
                        showDateDialog(DateUtil.getDateForString(endTime));
                    } else {
                        mTimeint = 3;
                        showDateDialog(DateUtil.getDateForString(FileUtil.getYear() + "-" + FileUtil.getMonth() + "-" + FileUtil.getDay()));
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "划拨时间和激活时间只能选一种", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.Ed_endjhTime://激活结束时间
                if (JHFirst) {
                    HBFirst = false;
                    if (!endTime.equals("")) {
                        mTimeint = 4;
                        showDateDialog(DateUtil.getDateForString(endTime));
                    } else {
                        mTimeint = 4;
                        showDateDialog(DateUtil.getDateForString(FileUtil.getYear() + "-" + FileUtil.getMonth() + "-" + FileUtil.getDay()));
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "划拨时间和激活时间只能选一种", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.Btu_Refresh:
                Alert.showWait(TerminallistActivity.this,"");
                // Shows the wait dialog, then reloads page 1 after 500 ms with the current
                // filters; handler case 1 hides the dialog.
                Btu_Refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        Request(page, name, start_time, end_time, telephone, pos_sn, type, type_time);//终端列表
                    }
                }, 500);
                break;

        }
    }

    //终端状态
    private void Permission() {
        // Rebuilds every chip on each call. A tap only updates kom and type and then calls this
        // again to redraw the highlight.
        Ll_add_products.removeAllViews();
        for (int i = 0; i < machine_statusResult.getList().size(); i++) {
            final int k = i;
            View v = getLayoutInflater().inflate(R.layout.item_add_integrals, null);
            LinearLayout back = (LinearLayout) v.findViewById(R.id.back);
            TextView test = (TextView) v.findViewById(R.id.test);
            test.setText(machine_statusResult.getList().get(i).getName());
            // For example, tapping chip 2 sets kom to 2 and type to its id. Tapping it again sets
            // kom back to -1 and type to "0".
            if (kom == k) {
                back.setBackgroundResource(R.drawable.typesof_buttons);
            } else {
                back.setBackgroundResource(R.drawable.typeshui_buttons);
            }
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (k == kom) {
                        kom = -1;
                        type = "0";
                    } else {
                        kom = k;
                        type = machine_statusResult.getList().get(k).getId() + "";
                    }
                    Permission();
                }
            });
            Ll_add_products.addView(v);
        }
    }

    /**
     * Expects date as year, month and day. Each part is passed to the builder minus one, and the
     * maximum selectable date is today.
     */
    private void showDateDialog(List<Integer> date) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] dates) {
                // Transfer and activation picks share start_time and end_time, so only type_time
                // tells the server which kind of date range is meant.
                if (mTimeint == 1) {
                    //选择开始时间
                    type_time = "1";
                    // Zero-pads month and day to two digits: month 3 and day 7 become "03" and
                    // "07", while 11 stays "11".
                    start_time = dates[0] + "-" + ((dates[1] > 9) ? dates[1] : ("0" + dates[1])) + "-" + ((dates[2] > 9) ? dates[2] : ("0" + dates[2]));
                    Ed_startingtime.setText(start_time);
                } else if (mTimeint == 2) {
                    type_time = "1";
                    //选择结束时间
                    end_time = dates[0] + "-" + ((dates[1] > 9) ? dates[1] : ("0" + dates[1])) + "-" + ((dates[2] > 9) ? dates[2] : ("0" + dates[2]));
                    Ed_endTime.setText(end_time);
                } else if (mTimeint == 3) {
                    type_time = "2";
                    //选择开始时间
                    start_time = dates[0] + "-" + ((dates[1] > 9) ? dates[1] : ("0" + dates[1])) + "-" + ((dates[2] > 9) ? dates[2] : ("0" + dates[2]));
                    Ed_startingjhtime.setText(start_time);
                } else if (mTimeint == 4) {
                    type_time = "2";
                    //选择结束时间
                    end_time = dates[0] + "-" + ((dates[1] > 9) ? dates[1] : ("0" + dates[1])) + "-" + ((dates[2] > 9) ? dates[2] : ("0" + dates[2]));
                    Ed_endjhTime.setText(end_time);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        builder.setSelectYear(date.get(0) - 1);
        builder.setSelectMonth(date.get(1) - 1);
        builder.setSelectDay(date.get(2) - 1);
        builder.setMaxYear(DateUtil.getYear());
        builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));
        dateDialog = builder.create();
        dateDialog.show();
    }
}
