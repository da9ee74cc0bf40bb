/*
 * Shows a paged list of balance records with a right-side filter drawer. It reads id and token
 * from the "Login" preferences, requests page 1 through the presenter, and builds two category
 * chips in the drawer. Every request sends the trimmed name text, the chosen chip index kom and
 * the picked date startingtime. Responses come back in Balancedetails, which hides the wait
 * dialog, ends any refresh or load indicator, and then either replaces the adapter rows for page 1
 * or appends them for later pages. Pull-to-refresh, the refresh button and the drawer's confirm
 * button reset page to 1, while load-more increments it.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity;

import android.app.Dialog;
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

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.adapter.BalancedetailsAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.contract.ChangePasswoed_customer;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.BalancedetailsResuit;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.BankcardResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.BillingDetailsResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.CashinterfaceResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.ChangePasswordResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.GettingabankResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.Personal_indexResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.ResetpasswordResuit;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.SecuritycodeResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities.WithdrawalsrecordResult;
import com.app.wanhui.changxietong.Module.Fragment.Mine.activity.presenter.ChangePassword_control;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.http.base.BaseAppCompatActivity;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.example.liangmutian.mypicker.DatePickerDialog;
import com.example.liangmutian.mypicker.DateUtil;
import com.jallania.alert.Alert;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

/**
 * 余额明细
 */
public class BalancedetailsActivity extends BaseAppCompatActivity<ChangePassword_control> implements View.OnClickListener, ChangePasswoed_customer.CView,OnRefreshListener, OnLoadmoreListener {

    /**
     * Page number of the next or last request. A value of 1 makes the response replace the list
     * and higher values append to it. Load-more increments it before requesting, and a failed
     * load-more steps it back.
     */
    private int page = 1;
    private int pagesize = 10;
    /**
     * Index into list of the selected category chip, or -1 for none. It is sent as kom+1, so no
     * selection becomes "0", the first chip "1" and the second "2".
     */
    private int kom = -1;
    /**
     * Picked date as year-month-day with a zero-padded month and day. It is empty when no date
     * filter is set, and it is sent with every request.
     */
    private String startingtime = "";
    private boolean mBtime = false;
    private  String komint="";
    private RefreshLayout mRefreshLayout;
    private LinearLayout all_backs;
    private TextView all_header;
    private String id;
    private String token;
    private ImageView all_add;
    private ListView lv_bindingban;
    private BalancedetailsAdapter mBillingDetailsAdapter;
    private FileUtil fileUtil;
    private Button Btu_Refresh;
    //侧滑
    private DrawerLayout mDrawerLayout;
    private LinearLayout Li_iponeback,nodata;
    private LinearLayout Ll_add_products,mTransaction_Li_time;
    /**
     * Labels for the drawer chips. A label's position in this list is the kom value its chip
     * selects.
     */
    private List<String> list;
    private EditText mTransaction_ed_name,Ed_startingtime;
    private ImageView mDetermine_but;
    private LinearLayout filter_buts;
    private Dialog dateDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balancedetailsen);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(this,true,R.color.colors_ffffff);
        }
        // The list is filled before BinView because Permission(), called inside BinView, builds
        // one chip per entry.
        list=new LinkedList<>();
        list.add("分润提现");
        list.add("返现提现");

        BinView();
    }

    private void BinView() {
        // init
        mDetermine_but = (ImageView)findViewById(R.id.mDetermine_but);
        mDetermine_but.setOnClickListener(this);
        filter_buts = (LinearLayout) findViewById(R.id.filter_buts);
        filter_buts.setOnClickListener(this);
        mTransaction_ed_name = (EditText) findViewById(R.id.mTransaction_ed_name);
        Ed_startingtime = (EditText) findViewById(R.id.Ed_startingtime);
        Ed_startingtime.setOnClickListener(this);
        mTransaction_Li_time = (LinearLayout) findViewById(R.id.mTransaction_Li_time);

        Li_iponeback = (LinearLayout) findViewById(R.id.Li_iponeback);
        Ll_add_products = (LinearLayout) findViewById(R.id.Ll_add_products);

        all_add = (ImageView) findViewById(R.id.all_add);
        all_add.setVisibility(View.VISIBLE);
        all_add.setBackgroundResource(R.mipmap.fangdajing);
        all_add.setOnClickListener(this);
        fileUtil=new FileUtil();
        nodata=(LinearLayout)findViewById(R.id.nodata);
        Btu_Refresh=(Button)findViewById(R.id.Btu_Refreshs);
        Btu_Refresh.setOnClickListener(this);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.machineList_Layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        //常规
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText(R.string.Balancedetails);
        lv_bindingban = (ListView) findViewById(R.id.lv_bindingban);
        mBillingDetailsAdapter = new BalancedetailsAdapter(this);
        lv_bindingban.setAdapter(mBillingDetailsAdapter);
        // Both values are null if they were never stored; they are passed to the presenter as they
        // are.
        id = getSharedPreferences("Login", MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", MODE_PRIVATE).getString("token", null);
        // The first request goes out with no filters, since kom is still -1 and startingtime is
        // empty.
        Request(1);
        Permission();
        // The filter rows are sized to 4.2% of MainActivity.heithPixels; for example, 2000 px
        // gives a height of 84 px.
        LinearLayout.LayoutParams linearParamb = (LinearLayout.LayoutParams) Li_iponeback.getLayoutParams();
        linearParamb.height = (int) (MainActivity.heithPixels * 0.042);
        Li_iponeback.setLayoutParams(linearParamb);
        LinearLayout.LayoutParams linearParambtime = (LinearLayout.LayoutParams) mTransaction_Li_time.getLayoutParams();
        linearParambtime.height = (int) (MainActivity.heithPixels * 0.042);
        mTransaction_Li_time.setLayoutParams(linearParambtime);
        // 侧滑
        mDrawerLayout = (DrawerLayout) findViewById(R.id.dl);
        // Reflection sets DrawerLayout's private mMinDrawerMargin to 60 dp, which makes the open
        // drawer leave that gap. If the field cannot be found or set, the stack trace is printed
        // and the default margin stays.
        try {
            Field mMinDrawerMargin = DrawerLayout.class.getDeclaredField("mMinDrawerMargin");
            mMinDrawerMargin.setAccessible(true);
            int mMinDrawerMarginState = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            mMinDrawerMargin.set(mDrawerLayout, mMinDrawerMarginState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDrawerLayout.setScrimColor(Color.parseColor("#55000000"));
        mDrawerLayout.setDrawerShadow(new ColorDrawable(Color.parseColor("#22000000")), 5);
        // The drawer is unlocked only while open, so it can be swiped shut but never swiped open;
        // only the all_add button opens it.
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
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
    /**
     * The parameter hides the page field, so callers pass either the field or 1. The name text is
     * trimmed, and the chip index is shifted by one before it is sent.
     */
    private void Request(int page) {
        getPresenter().Balancedetails(this,id,token, page,pagesize,mTransaction_ed_name.getText().toString().trim(),(kom+1)+"", startingtime);
    }
    /**
     * Each date element is passed to the builder minus one. The maximum year, month and day are
     * set from today's date.
     */
    private void showDateDialog(List<Integer> date) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] dateSet) {
                mBtime = true;
                // The month and day get a leading zero below 10; for example, a selection of {Y,
                // 3, 12} gives "Y-03-12".
                startingtime = dateSet[0] + "-" + (dateSet[1] > 9 ? dateSet[1] : ("0" + dateSet[1])) + "-" + (dateSet[2] > 9 ? dateSet[2] : ("0" + dateSet[2]));
                Ed_startingtime.setText(startingtime);
            }
            @Override
            public void onCancel() {
            }
        }).setSelectYear(date.get(0) - 1).setSelectMonth(date.get(1) - 1).setSelectDay(date.get(2) - 1);
        builder.setMaxYear(DateUtil.getYear());
        builder.setMaxMonth((int) DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay((int) DateUtil.getDateForString(DateUtil.getToday()).get(2));
        dateDialog = builder.create();
        dateDialog.show();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.all_backs:
                kom=-1;
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.all_add:
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.filter_buts:
                // The reset button clears every filter and redraws the chips but sends no request.
                // The list changes only when confirm is pressed.
                komint="";
                startingtime="";
                kom=-1;
                mTransaction_ed_name.setText("");
                Ed_startingtime.setText("");
                Permission();
                break;
            case R.id.mDetermine_but:
                mDrawerLayout.closeDrawers();
                Alert.showWait(this,"");
                // The page is reset so that the filtered response replaces the rows instead of
                // appending to them.
                page = 1;
                Request(1);
                break;
            case R.id.Ed_startingtime:

                // The picker opens on the date already chosen, or otherwise on today's date built
                // from FileUtil.
                if (!startingtime.equals("")) {
                    showDateDialog(DateUtil.getDateForString(startingtime));
                } else {
                    showDateDialog(DateUtil.getDateForString(FileUtil.getYear()+"-" + FileUtil.getMonth()+"-" + FileUtil.getDay()));
                }
                break;
            case R.id.Btu_Refreshs:
                Alert.showWait(this,"");
                // Reloads from page 1 after 500 ms, replacing the rows already shown.
                Btu_Refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        Request(page);
                    }
                }, 500);

                break;
            default:
                break;
        }
    }
    /**
     * Rebuilds all chip views from list on each call, giving the chip at kom the selected
     * background and the others the plain one. Tapping the selected chip clears the selection, and
     * tapping another chip selects it. Either tap then redraws the chips, with no request sent
     * until confirm.
     */
    private void Permission() {
        Ll_add_products.removeAllViews();
        for (int k = 0; k < list.size(); k++) {
            // The anonymous listener needs its own copy of k.
            final int finalK=k;
            View Addview = getLayoutInflater().inflate(R.layout.item_add_integrals, null);
            LinearLayout back = (LinearLayout) Addview.findViewById(R.id.back);
            TextView test = (TextView) Addview.findViewById(R.id.test);
            test.setText(list.get(k).toString());
            if (kom == finalK) {
                back.setBackgroundResource(R.drawable.typesof_buttons);
            } else {
                back.setBackgroundResource(R.drawable.typeshui_buttons);
            }
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalK == kom) {
                        komint = "";
                        kom = -1;
                    } else {
                        komint = finalK + "";
                        kom = finalK;
                    }
                    Permission();
                }
            });
            Ll_add_products.addView(Addview);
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
        Alert.hidelWait();
        // The response counts as successful only when it is non-null and FileUtil.checkCode
        // accepts its code and message.
        boolean ok = toObj!=null&&fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage());
        // The check runs before the indicators are ended, while isLoading still reflects the
        // load-more. Stepping back means the next load-more asks for the same page again; for
        // example, a failed page 3 returns page to 2, and the next load-more requests 3 again.
        if (!ok && mRefreshLayout.isLoading() && page > 1) {
            page--;
        }
        // Refresh and load indicators are finished for every response.
        refreshOrLoadComplete();
        if (ok) {
        // Only page 1 sets the empty-state view: it shows when the data array has length 0 and
        // hides otherwise. Later pages append rows and leave that view as it is.
        if(page==1) {
            if( toObj.getReturndata().getList().data.length==0){
                nodata.setVisibility(View.VISIBLE);
            }else {
                nodata.setVisibility(View.GONE);
            }
                mBillingDetailsAdapter.setResults(toObj.getReturndata().getList().data);
                }else {
                mBillingDetailsAdapter.addResults(toObj.getReturndata().getList().data);
                }
        }
    }
    @Override
    public void BillingDetails(BillingDetailsResult toObj) {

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
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        Request(page);
    }

    /**
     * The increment happens before the request. Balancedetails undoes it if the response fails.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page++;
        Request(page);
    }

    /**
     * Ends only the indicators that are active. Responses to the confirm or refresh button, where
     * neither indicator is running, change nothing here.
     */
    private void refreshOrLoadComplete(){
        if (mRefreshLayout.isRefreshing()){
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }
}
