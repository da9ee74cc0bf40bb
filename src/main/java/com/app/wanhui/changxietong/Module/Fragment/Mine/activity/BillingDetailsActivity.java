/*
 * Shows a paged list of account entries for the logged-in user, filtered by transaction SN, a date
 * range and, in billing mode, a category chip, with the filters kept in a right-side drawer.
 * onCreate calls BinView, which reads id and token from the "Login" preferences and wires the
 * views. When the intent extra "type" is "1", BinView also fetches categories through ToolUtil
 * into the handler, which builds the chips. Every query goes through Request, which reads page,
 * the SN text, startingtime, endTime and type at call time, so filter changes only apply on the
 * next Request. Results arrive in the BillingDetails view callback, which replaces the list for
 * page 1 and appends for later pages.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity;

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

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.adapter.BillingDetailsAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.contract.ChangePasswoed_customer;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.BalancedetailsResuit;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.BankcardResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.BillingDetailsResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.Billing_categoryResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.CashinterfaceResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.ChangePasswordResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.GettingabankResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.Personal_indexResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.ResetpasswordResuit;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.SecuritycodeResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.WithdrawalsrecordResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.presenter.ChangePassword_control;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.http.base.BaseAppCompatActivity;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.wigth.LogUtils;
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
 * Implements the presenter's view contract; of its result callbacks, only BillingDetails changes
 * the screen.
 */
public class BillingDetailsActivity extends BaseAppCompatActivity<ChangePassword_control> implements View.OnClickListener, ChangePasswoed_customer.CView, OnRefreshListener, OnLoadmoreListener {

    /**
     * Request map for the category query in Status, filled with id and token before the call.
     */
    private Map<String, Object> data;
    private String token;
    private ToolUtil tu;
    private String id;
    private LinearLayout all_backs;
    private LinearLayout EndTime;
    private LinearLayout Startingtime;
    private EditText Ed_endTime;
    private EditText Ed_startingtime;
    private DrawerLayout mDrawerLayout;
    private LinearLayout filter_buts;
    private EditText mTransaction_ed_sn;
    private ImageView mDetermine_but;
    private LinearLayout Li_SNback;
    private Dialog dateDialog;
    private ListView lv_bindingban;
    private FileUtil fileUtil;
    private BillingDetailsAdapter mBillingDetailsAdapter;
    private LinearLayout nodata;
    private RefreshLayout mRefreshLayout;
    private Button Btu_Refresh;
    /**
     * Rows requested per page, passed with every Request.
     */
    private int pagesize=10;
    /**
     * Current page; 1 means the next result replaces the list, and any higher value means it is
     * appended.
     */
    private int page=1;

    /**
     * Start date as "yyyy-MM-dd" from the picker; empty sends no start bound and makes the picker
     * open on today.
     */
    private String startingtime="";
    private String endTime="";
    /**
     * Set when any date is picked, cleared by 重置.
     */
    private boolean mBtime=false;
    /**
     * Tells the shared date callback which field to fill: 1 for the start date, anything else for
     * the end date.
     */
    private int mTimeint;
    private ImageView all_add;
    private LinearLayout Ll_add_products;
    private LinearLayout Li_Leibie;
    private TextView all_header;
    /**
     * Category list from the last handler reply; Permission builds one chip per entry.
     */
    private Billing_categoryResult billing_categoryResult;
    /**
     * Index of the selected category chip, or -1 when none is selected.
     */
    private int kom=-1;
    /**
     * Category filter sent with Request: either empty or a JSON array string built in the chip
     * click handler.
     */
    private String type="";
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billingdetails);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }


        BinView();
    }
    private void BinView() {
        // Both values may be null if the preferences were never written; they are passed on
        // unchanged.
        id = this.getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = this.getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);


        data = new HashMap<>();
        tu = new ToolUtil();


        Li_Leibie = (LinearLayout) findViewById(R.id.Li_Leibie);
        Ll_add_products=(LinearLayout)findViewById(R.id.Ll_add_products);
       //标题
        all_header=(TextView)findViewById(R.id.all_header);
        // The caller must supply the "type" extra. "1" selects billing mode with category chips,
        // and any other value selects the profit-share mode without them.
        if(getIntent().getStringExtra("type").equals("1")){
            Ll_add_products.setVisibility(View.VISIBLE);
            Li_Leibie.setVisibility(View.VISIBLE);
         //账单明细
            all_header.setText("账单明细");
            // Categories are fetched only in billing mode, because the chip row is hidden
            // otherwise.
            Status();
        }else{
            Ll_add_products.setVisibility(View.GONE);
            Li_Leibie.setVisibility(View.GONE);
            all_header.setText("分润明细");
        }
        Ed_endTime = (EditText) findViewById(R.id.Ed_endTime);
        Ed_endTime.setOnClickListener(this);
        Ed_startingtime = (EditText) findViewById(R.id.Ed_startingtime);
        Ed_startingtime.setOnClickListener(this);
        mTransaction_ed_sn = (EditText) findViewById(R.id.mTransaction_ed_sn);
        mDetermine_but = (ImageView) findViewById(R.id.mDetermine_but);
        mDetermine_but.setOnClickListener(this);
        EndTime = (LinearLayout) findViewById(R.id.EndTime);
        EndTime.setOnClickListener(this);
        Startingtime = (LinearLayout) findViewById(R.id.Startingtime);
        Startingtime.setOnClickListener(this);

        Li_SNback = (LinearLayout) findViewById(R.id.Li_SNback);
        filter_buts = (LinearLayout) findViewById(R.id.filter_buts);
        filter_buts.setOnClickListener(this);
        fileUtil = new FileUtil();
        nodata = (LinearLayout) findViewById(R.id.nodata);
       //筛选
        all_add = (ImageView) findViewById(R.id.all_add);
        all_add.setVisibility(View.VISIBLE);
        all_add.setBackgroundResource(R.mipmap.fangdajing);
        all_add.setOnClickListener(this);
       //重新加载
        Btu_Refresh = (Button)findViewById(R.id.Btu_Refreshs);
        Btu_Refresh.setOnClickListener(this);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.machineList_Layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        //返回
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        lv_bindingban = (ListView) findViewById(R.id.lv_bindingban);
        mBillingDetailsAdapter = new BillingDetailsAdapter(this);
        lv_bindingban.setAdapter(mBillingDetailsAdapter);
        // The first load asks for page 1 with empty filters, since nothing is picked yet.
        Request(page);
        Alert.showWait(this, "");


        // Each filter row is 4.2% of MainActivity.heithPixels tall; for example, 1920 px gives
        // (int)80.64 = 80 px.
        LinearLayout.LayoutParams linearParamb = (LinearLayout.LayoutParams) EndTime.getLayoutParams();
        linearParamb.height = (int) (MainActivity.heithPixels * 0.042);
        EndTime.setLayoutParams(linearParamb);
        LinearLayout.LayoutParams linearParamt = (LinearLayout.LayoutParams) Startingtime.getLayoutParams();
        linearParamt.height = (int) (MainActivity.heithPixels * 0.042);
        Startingtime.setLayoutParams(linearParamt);
        LinearLayout.LayoutParams linearParamsn = (LinearLayout.LayoutParams) Li_SNback.getLayoutParams();
        linearParamsn.height = (int) (MainActivity.heithPixels * 0.042);
        Li_SNback.setLayoutParams(linearParamsn);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.dl);
        try {
            //通过反射把抽屉的最小边距改为60dp
            Field mMinDrawerMargin = DrawerLayout.class.getDeclaredField("mMinDrawerMargin");
            mMinDrawerMargin.setAccessible(true);
            // Converts 60dp to pixels; at a density of 3.0 this gives 180 px.
            int minDrawerMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            mMinDrawerMargin.set(mDrawerLayout, minDrawerMargin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDrawerLayout.setScrimColor(Color.parseColor("#55000000"));

        mDrawerLayout.setDrawerShadow(new ColorDrawable(Color.parseColor("#22000000")), 5);



        // The listener unlocks the drawer while it is open, so it can be swiped shut, and locks it
        // closed again once it closes. As a result, the drawer can only be opened from the
        // magnifier button.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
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
        // Starts locked closed so an edge swipe cannot reveal the filters.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
    /**
     * Receives ToolUtil replies on the main thread; what 1 is the category reply sent by Status.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    ReturnJson rj = (ReturnJson) msg.obj;

                    // The reply is parsed only when checkCode accepts it, so a rejected reply
                    // leaves the existing chips as they were.
                    if (tu.checkCode(BillingDetailsActivity.this, rj)) {

                        billing_categoryResult = new Gson().fromJson(rj.getReturndata().toString(), Billing_categoryResult.class);

                        //动态添加类别按钮
                        Permission();

                    }
                }
                break;
            }

        }
    };
    /**
     * 分润种类总分类
     */
    private void  Status(){
        data.put("id", id);
        data.put("token", token);
        // The last argument 1 is the message code that the handler's case 1 expects.
        tu.interquery(UrlManager.partner_billing_category, data, handler, 1);

    }
    /**
     * Uses the page argument rather than the field; callers keep the field in step themselves.
     */
    private void Request(int page) {
        Alert.showWait(this,"");
        //账单明细
        getPresenter().BillingDetails(this, id,token, page, pagesize, mTransaction_ed_sn.getText().toString().trim(), startingtime, endTime,type);
    }
    /**
     * 动态添加类别按钮
     */
    private void Permission() {
        // Clears and rebuilds every chip on each call, so a click can redraw the highlight just by
        // calling this again.
        Ll_add_products.removeAllViews();
        for (int i = 0; i < billing_categoryResult.list.length; i++) {
            View v = getLayoutInflater().inflate(R.layout.item_add_integrals, null);
            // Copies the loop index into a final variable so the click listener keeps this chip's
            // position.
            final   int k=i;
            LinearLayout back= (LinearLayout) v.findViewById(R.id.back);
            TextView test = (TextView) v.findViewById(R.id.test);
            test.setText(billing_categoryResult.list[i].getTitle());
            // Only the chip at index kom gets the selected background.
            if(kom==k){
                back.setBackgroundResource(R.drawable.typesof_buttons);
            }else{
                back.setBackgroundResource(R.drawable.typeshui_buttons);
            }
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the selected chip again clears the category filter.
                    if(k==kom){
                        kom=-1;
                        type="";
                    }else{
                        kom=k;
                        type=String.valueOf(billing_categoryResult.list[k].getType());
                        LogUtils.e("BillingDetailsActivity",  "onClick(BillingDetailsActivity.java:274)"+"-------" +type);
                        //去掉首尾字符后包装成JSON数组
                        String  userIdJiequ = type.toString().substring(1,type.length()-1);

                        // Wraps the trimmed value as a one-element JSON array, for example
                        // [{"type":"A"}].
                        type="[{\"type\":\""+userIdJiequ+"\"}]";
                        LogUtils.e("BillingDetailsActivity",  "onClick(BillingDetailsActivity.java:279)"+"-----" +type);
                    }

                    // Redraws all chips so the new selection is highlighted.
                    Permission();

                }
            });
            Ll_add_products.addView(v);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clears the dates and returns RESULT_OK before closing.
            case R.id.all_backs:
                endTime="";
                startingtime="";
            setResult(RESULT_OK);
                finish();
                break;
            //放大镜
            case R.id.all_add:
                // Opens the filter drawer from the right only when it is not already open.
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.filter_buts:
                // Clears the filter inputs, the category and the date check, and redraws the
                // chips only when they are shown; no request is sent until the confirm button is
                // pressed.
                kom=-1;
                type="";
                mBtime=false;
                endTime="";
                startingtime="";
                mTransaction_ed_sn.setText("");
                Ed_startingtime.setText("");
                Ed_endTime.setText("");
                startingtime="";
                endTime="";
                if(getIntent().getStringExtra("type").equals("1")){
                    Permission();
                }

                break;
            case R.id.mDetermine_but:
                // Once any date has been picked, mBtime stays true until 重置, so both dates are
                // then required before searching.
                if(mBtime==true){
                    if (Ed_startingtime.getText().toString().trim().equals("")){
                        Toast.makeText(getApplicationContext(), "请输入开始时间", Toast.LENGTH_SHORT).show();
                    }else if(Ed_endTime.getText().toString().trim().equals("")){
                        Toast.makeText(getApplicationContext(), "请输入结束时间", Toast.LENGTH_SHORT).show();
                    }else{
                        mDrawerLayout.closeDrawers();
                        // Resets to page 1 so the filtered result replaces the list instead of
                        // being appended.
                        page = 1;

                        Request(1);
                    }
                }else{
                    mDrawerLayout.closeDrawers();
                    page = 1;
                    Request(1);
                }

                break;
            case R.id.Ed_startingtime:
                // The picker opens on today's date when no start date is set, otherwise on the
                // chosen date. mTimeint is set first so the callback writes the start field.
                if (startingtime.equals("")) {
                    mTimeint=1;
                    showDateDialog(DateUtil.getDateForString(FileUtil.getYear() + "-" + FileUtil.getMonth() + "-"
                            + FileUtil.getDay()));
                } else {
                    mTimeint=1;
                    showDateDialog(DateUtil.getDateForString(startingtime));
                }

                break;
            case R.id.Ed_endTime:
                // Same as the start date, but mTimeint 2 routes the picked value to the end field.
                if (endTime.equals("")) {
                    mTimeint=2;
                    showDateDialog(DateUtil.getDateForString(FileUtil.getYear() + "-" + FileUtil.getMonth() + "-"
                            + FileUtil.getDay()));
                } else {
                    mTimeint=2;
                    showDateDialog(DateUtil.getDateForString(endTime));
                }

                break;
            case R.id.Btu_Refreshs:
                // Retries the current page after 500 ms; Request shows the wait dialog again.
                Btu_Refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Request(page);
                    }
                }, 500);
                break;
        }
    }

    /**
     * 初始时间
     */
    private void showDateDialog(List<Integer> date) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] dates) {
                // Set on any pick, even if only one field is filled, so confirming then requires
                // both dates.
                mBtime=true;
                if(mTimeint==1){
                    // Zero-pads month and day below 10; for example, parts {year, 3, 12} become
                    // "year-03-12".
                    startingtime = (dates[0] + "-"
                            + (dates[1] > 9 ? dates[1] : "0" + dates[1]) + "-"
                            + (dates[2] > 9 ? dates[2] : "0" + dates[2]));
                    Ed_startingtime.setText(startingtime);
                }else{
                    endTime= (dates[0] + "-"
                            + (dates[1] > 9 ? dates[1] : "0" + dates[1]) + "-"
                            + (dates[2] > 9 ? dates[2] : "0" + dates[2]));
                    Ed_endTime.setText(endTime);
                }

            }

            @Override
            public void onCancel() {

            }
        }).setSelectYear(date.get(0) - 1).setSelectMonth(date.get(1) - 1)
                .setSelectDay(date.get(2) - 1);
        // Caps the picker at today's year, month and day.
        builder.setMaxYear(DateUtil.getYear());
        builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday())
                .get(1));
        builder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));
        dateDialog = builder.create();
        dateDialog.show();
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh resets to page 1 so the reply replaces the list.
        page = 1;
        Request(page);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more advances the page before requesting; the field keeps the new value whatever
        // the reply is.
        page++;
        Request(page);
    }

    /**
     * Stops whichever indicator, refresh or load-more, is currently running.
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
    public void ChangePasswoed(ChangePasswordResult toObj) {

    }

    @Override
    public void resetpassword(ResetpasswordResuit toObj) {

    }

    @Override
    public void safety(SecuritycodeResult toObj) {

    }

    @Override
    public void Bankcard(BankcardResult toObj) {

    }

    @Override
    public void Gettingabank(GettingabankResult toObj) {

    }

    @Override
    public void Card(GettingabankResult toObj) {

    }

    @Override
    public void Withdrawaldata(CashinterfaceResult toObj) {

    }

    @Override
    public void withdraw(CashinterfaceResult toObj) {

    }

    @Override
    public void Balancedetails(BalancedetailsResuit toObj) {

    }

    @Override
    public void BillingDetails(BillingDetailsResult toObj) {
        //账单明细
        Alert.hidelWait();
        // The list and indicators are updated only when the result is non-null and
        // fileUtil.checkCode accepts its code and message.
        if(toObj!=null&&fileUtil.checkCode(this,toObj.getCode(),toObj.getMessage())){
            refreshOrLoadComplete();
           // The field page decides the action: page 1 replaces the rows and updates the empty
           // view, and later pages only append.
           if(page==1){
               if(toObj.getReturndata().getList().data.length==0){
                   nodata.setVisibility(View.VISIBLE);
               }else{
                   nodata.setVisibility(View.GONE);
               }
               mBillingDetailsAdapter.setResults(toObj.getReturndata().getList().data);
           }else{
               mBillingDetailsAdapter.addResults(toObj.getReturndata().getList().data);
           }

        }
    }

    @Override
    public void Withdrawalsrecord(WithdrawalsrecordResult toObj) {

    }
    @Override
    public void Personal_index(Personal_indexResult toObj) {

    }

    @Override
    public void Partner_modify(Personal_indexResult toObj) {

    }


}
