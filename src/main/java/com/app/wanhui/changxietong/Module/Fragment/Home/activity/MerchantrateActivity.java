/*
 * Lets the user pick a merchant and edit its five rate values, checking each value against
 * server-supplied bounds before saving. onCreate binds the views, loads the first page of a list
 * filtered by the SN and phone fields, and sets up a right-hand drawer that only code can open. A
 * selection passed to MerchantrateBacks requests that merchant's rates. Choosemerchat then fills
 * the fields, keeps the bounds in mToObj and sets Switch. The save button checks the fields
 * against mToObj and calls the presenter's SaveMerchat, and the id and token read from the Login
 * preferences go with every presenter call.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.MerchantdetailsAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract.Merchantrate_customer;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.IndexlistResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Patment_chooseagentResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.choosemerchat;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.saveMerchat;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.presenter.Merchantrate_control;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.http.base.BaseAppCompatActivity;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.wigth.MerchantrateBacks;
import com.app.wanhui.changxietong.wigth.MerchantrateUtils;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.jallania.alert.Alert;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;

/**
 * 商户费率
 */

public class MerchantrateActivity extends BaseAppCompatActivity<Merchantrate_control> implements MerchantrateBacks, Merchantrate_customer.CView, View.OnClickListener, OnRefreshListener, OnLoadmoreListener {
    private LinearLayout all_backs;
    private TextView all_header;
    private TextView txt_name;
    /**
     * Tapping this row opens the right-hand drawer through onClick, since the drawer is locked
     * against swiping.
     */
    private LinearLayout Li_merchant_selectio;
    private LinearLayout Ll_Selectmachines;
    private LinearLayout merchantrate_Li_edit;
    private TextView merchantrate_tv_name;
    private TextView merchantrate_tv_sn;
    private TextView merchantrate_tv_ipone;

    private EditText merchantrate_ed_xy;
    private EditText merchantrate_ed_jj;
    private EditText merchantrate_ed_fd;
    private EditText merchantrate_ed_ysf;
    private EditText merchantrate_ed_smzf;
    private ImageView mDetermine_but;
    /**
     * Made visible when the first page of the list comes back empty, and hidden when it has rows.
     */
    private LinearLayout nodata;

    /**
     * These two filter fields are read, trimmed, on every Request, so a refresh or load-more
     * always uses their current text.
     */
    private EditText Merchantrate_ed_sn;
    private EditText Merchantrate_ed_ipone;
    private RefreshLayout mRefreshLayout;
    private ListView merchant_list;

    private DrawerLayout mDrawerLayout;

    /**
     * Both rows get a height of 4.2% of MainActivity.heithPixels in BinView, overriding the layout
     * value.
     */
    private LinearLayout Li_iponeback;
    private LinearLayout Li_SNback;

    //检验检验数据
    private FileUtil fileUtil;
    /**
     * id and token are null when the Login preferences hold no such keys; they are passed
     * unchanged to every presenter call.
     */
    private String id;
    private String token;
    private MerchantdetailsAdapter mBillingDetailsAdapter;
    /**
     * The SN of the merchant last chosen in MerchantrateBacks; the save request sends it as the
     * merchant to update.
     */
    private String p_sn;

    /**
     * Index of the last page requested; 0 means the next list result replaces the adapter
     * contents, and a higher value means it is appended.
     */
    private int page = 0;
    private int pagesize = 10;
    /**
     * Holds the rate bounds from the last successful Choosemerchat; the save checks read its
     * minimum and highest values.
     */
    private choosemerchat mToObj;
    /**
     * Becomes true only after Choosemerchat succeeds, and the save branch checks it before
     * touching mToObj.
     */
    private boolean Switch = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_rate);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
        {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }

        // Registers this activity so that merchant selections reach the MerchantrateBacks method
        // below.
        MerchantrateUtils.setCallBack(this);
        // Must run after setContentView, because every findViewById in BinView needs the inflated
        // layout.
        BinView();
    }

    /**
     * Finds and wires the views, reads the login credentials, starts the first list load and
     * configures the drawer, in that order.
     */
    private void BinView() {
        Ll_Selectmachines = (LinearLayout) findViewById(R.id.Ll_Selectmachines);
        merchantrate_Li_edit = (LinearLayout) findViewById(R.id.merchantrate_Li_edit);
        merchantrate_tv_name = (TextView) findViewById(R.id.merchantrate_tv_name);
        merchantrate_tv_sn = (TextView) findViewById(R.id.merchantrate_tv_sn);
        merchantrate_tv_ipone = (TextView) findViewById(R.id.merchantrate_tv_ipone);
        merchantrate_ed_xy = (EditText) findViewById(R.id.merchantrate_ed_xy);
        merchantrate_ed_jj = (EditText) findViewById(R.id.merchantrate_ed_jj);
        merchantrate_ed_fd = (EditText) findViewById(R.id.merchantrate_ed_fd);
        merchantrate_ed_ysf = (EditText) findViewById(R.id.merchantrate_ed_ysf);
        merchantrate_ed_smzf = (EditText) findViewById(R.id.merchantrate_ed_smzf);
        mDetermine_but = (ImageView) findViewById(R.id.mDetermine_but);
        nodata = (LinearLayout) findViewById(R.id.nodata);
        Merchantrate_ed_sn = (EditText) findViewById(R.id.Merchantrate_ed_sn);
        Merchantrate_ed_ipone = (EditText) findViewById(R.id.Merchantrate_ed_ipone);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.machineList_Layout);
        merchant_list = (ListView) findViewById(R.id.Merchantrate_list);
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_header = (TextView) findViewById(R.id.all_header);
        txt_name = (TextView) findViewById(R.id.wenzi);
        Li_merchant_selectio = (LinearLayout) findViewById(R.id.Li_merchant_selection);
        Li_SNback = (LinearLayout) findViewById(R.id.Li_SNback);
        Li_iponeback = (LinearLayout) findViewById(R.id.Li_iponeback);
        Ll_Selectmachines.setOnClickListener(this);
        merchantrate_Li_edit.setOnClickListener(this);
        mDetermine_but.setOnClickListener(this);

        fileUtil = new FileUtil();
        // Both values come from the private "Login" preferences and default to null when absent.
        id = getSharedPreferences("Login", MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", MODE_PRIVATE).getString("token", null);

        // This activity answers both pull-to-refresh and load-more, and both go through Request
        // with the current filter text.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);

        mBillingDetailsAdapter = new MerchantdetailsAdapter(this);
        merchant_list.setAdapter(mBillingDetailsAdapter);
        all_backs.setOnClickListener(this);
        all_header.setText(R.string.Merchantrate);
        txt_name.setText(R.string.Modifyrecord);
        txt_name.setOnClickListener(this);
        Li_merchant_selectio.setOnClickListener(this);

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) Li_iponeback.getLayoutParams();
        // Example: with heithPixels of 1920, 1920 × 0.042 = 80.64, and the int cast gives a height
        // of 80 px.
        linearParams.height = (int)(MainActivity.heithPixels * 0.042);
        Li_iponeback.setLayoutParams(linearParams);

        LinearLayout.LayoutParams linearParamsn = (LinearLayout.LayoutParams) Li_SNback.getLayoutParams();
        linearParamsn.height = (int)(MainActivity.heithPixels * 0.042);
        Li_SNback.setLayoutParams(linearParamsn);

        // The field page is still 0 here, so Indexlist treats this first reply as page 0 and
        // replaces the adapter contents.
        Request(0);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.dl);
        try {
            //通过反射修改DrawerLayout的最小边距mMinDrawerMargin，以控制抽屉能展开的宽度
            Field mMinDrawerMarginField = DrawerLayout.class.getDeclaredField("mMinDrawerMargin");
            // mMinDrawerMargin is a private field of DrawerLayout, so access must be opened before
            // set can write it.
            mMinDrawerMarginField.setAccessible(true);
            // applyDimension scales 60 dp by the screen density; at density 3.0 this gives 180 px,
            // so the drawer can open to the screen width minus 180 px.
            int minDrawerMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            mMinDrawerMarginField.set(mDrawerLayout, minDrawerMargin);
        } catch (Exception e) {
            // If the field is missing or cannot be written, the exception is only logged and the
            // drawer keeps its default margin.
            e.printStackTrace();
        }

        //设置抽屉打开时的遮罩颜色
        mDrawerLayout.setScrimColor(Color.parseColor("#55000000"));
        //设置抽屉菜单的阴影
        mDrawerLayout.setDrawerShadow(new ColorDrawable(Color.parseColor("#22000000")), 5);

        // Swiping is unlocked only while the drawer is open, so the user can drag it shut, and it
        // is locked again on close, so it can only be opened by openDrawer from code.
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

        //初始时关闭抽屉
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    }

    @Override
    public void onClick(View view) {
        // The cases are matched on view ids that BinView registered with this listener.
        switch (view.getId()) {
            case R.id.all_backs://返回
                this.finish();
                break;
            case R.id.Li_merchant_selection:
                // A closed lock mode still allows openDrawer from code, so the check only avoids
                // reopening a drawer that is already open.
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
            case R.id.mDetermine_but:
                Request(0);
                break;
            case R.id.wenzi://修改记录
                Intent intent=new Intent(this, My_OrderActivity.class);
                startActivity(intent);
                break;
            case R.id.Ll_Selectmachines://校验并保存费率
                // Without a selected merchant, mToObj is null and the range checks below could not
                // read their bounds, so the toast at the end is shown instead.
                if(Switch==true){

                // The five fields are checked in a fixed order: credit card, debit card, debit
                // cap, cloud pay and code pay. The first failure shows a toast and stops, and only
                // when every check passes is the save sent.
                String Caredit = merchantrate_ed_xy.getText().toString().trim();
                    if(merchantrate_ed_xy.getText().toString().trim().equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "信用卡值不可为空", Toast.LENGTH_SHORT).show();

                    }else{
                        // The bounds are strings parsed with Double.valueOf, and both ends are
                        // inclusive; with a minimum of 0.5 and a highest of 0.6, 0.55 passes and
                        // 0.49 shows the range toast. Text that Double.valueOf cannot parse throws
                        // NumberFormatException, which is not caught here.
                        if(Double.valueOf(Caredit) < Double.valueOf(mToObj.getReturndata().getMinimum().getCreditcard()))//小值
                        {
                            Toast.makeText(getApplicationContext(), "请按范围"+mToObj.getReturndata().getMinimum().getCreditcard()+"-"+mToObj.getReturndata().getHighest().getCreditcard()+"输入信用卡值", Toast.LENGTH_SHORT).show();
                        }else if(Double.valueOf(Caredit) > Double.valueOf(mToObj.getReturndata().getHighest().getCreditcard()))//大值
                        {
                            Toast.makeText(getApplicationContext(), "请按范围"+mToObj.getReturndata().getMinimum().getCreditcard()+"-"+mToObj.getReturndata().getHighest().getCreditcard()+"输入信用卡值", Toast.LENGTH_SHORT).show();
                        }else{

                            // The length is taken on the untrimmed text, so the whole string
                            // counts, not just the digits after the point; 0.55 (4 chars) passes
                            // and 0.5500 (6 chars) is refused.
                            if(merchantrate_ed_xy.getText().toString().length()>5)//控制格式
                            {
                                Toast.makeText(getApplicationContext(), "小数点后只能输入四位", Toast.LENGTH_SHORT).show();
                            }


                        else{
                            String Jj = merchantrate_ed_jj.getText().toString().trim();
                            if(merchantrate_ed_jj.getText().toString().trim().equals(""))
                            {
                                Toast.makeText(getApplicationContext(), "借记卡值不可为空", Toast.LENGTH_SHORT).show();

                            }
                            else{
                                if(Double.valueOf(Jj) < Double.valueOf(mToObj.getReturndata().getMinimum().getDebitcard()))//小值
                                {
                                    Toast.makeText(getApplicationContext(), "请按范围"+mToObj.getReturndata().getMinimum().getDebitcard()+"-"+mToObj.getReturndata().getHighest().getDebitcard()+"输入借记卡值", Toast.LENGTH_SHORT).show();
                                }else if(Double.valueOf(Jj) > Double.valueOf(mToObj.getReturndata().getHighest().getDebitcard()))//大值
                                {
                                    Toast.makeText(getApplicationContext(), "请按范围"+mToObj.getReturndata().getMinimum().getDebitcard()+"-"+mToObj.getReturndata().getHighest().getDebitcard()+"输入借记卡值", Toast.LENGTH_SHORT).show();
                                }else{
                                    if(merchantrate_ed_jj.getText().toString().length()>5)//控制格式
                                    {
                                        Toast.makeText(getApplicationContext(), "小数点后只能输入四位", Toast.LENGTH_SHORT).show();

                                    }
                                    else{
                                        String fd = merchantrate_ed_fd.getText().toString().trim();
                                        if(merchantrate_ed_fd.getText().toString().trim().equals(""))
                                        {
                                            Toast.makeText(getApplicationContext(), "封顶值不可为空", Toast.LENGTH_SHORT).show();

                                        }
                                        else{
                                            // The cap value is checked against the debitmoney
                                            // bounds, not the debit card rate bounds.
                                            if(Double.valueOf(fd) < Double.valueOf(mToObj.getReturndata().getMinimum().getDebitmoney()))//小值
                                            {
                                                Toast.makeText(getApplicationContext(), "请按范围"+mToObj.getReturndata().getMinimum().getDebitmoney()+"-"+mToObj.getReturndata().getHighest().getDebitmoney()+"输入封顶值", Toast.LENGTH_SHORT).show();
                                            }else if(Double.valueOf(fd) > Double.valueOf(mToObj.getReturndata().getHighest().getDebitmoney()))//大值
                                            {
                                                Toast.makeText(getApplicationContext(), "请按范围"+mToObj.getReturndata().getMinimum().getDebitmoney()+"-"+mToObj.getReturndata().getHighest().getDebitmoney()+"输入封顶值", Toast.LENGTH_SHORT).show();
                                            }
                                            else {
                                                String ysf = merchantrate_ed_ysf.getText().toString().trim();
                                                if(merchantrate_ed_ysf.getText().toString().trim().equals(""))
                                                {
                                                    Toast.makeText(getApplicationContext(), "云闪付值不可为空", Toast.LENGTH_SHORT).show();

                                                }
                                                else{
                                                    if(Double.valueOf(ysf) < Double.valueOf(mToObj.getReturndata().getMinimum().getCloudpay()))//小值
                                                    {
                                                        Toast.makeText(getApplicationContext(), "请按范围"+mToObj.getReturndata().getMinimum().getCloudpay()+"-"+mToObj.getReturndata().getHighest().getCloudpay()+"输入云闪付值", Toast.LENGTH_SHORT).show();
                                                    }else if(Double.valueOf(ysf) > Double.valueOf(mToObj.getReturndata().getHighest().getCloudpay()))//大值
                                                    {
                                                        Toast.makeText(getApplicationContext(), "请按范围"+mToObj.getReturndata().getMinimum().getCloudpay()+"-"+mToObj.getReturndata().getHighest().getCloudpay()+"输入云闪付值", Toast.LENGTH_SHORT).show();
                                                    }else{
                                                        if(merchantrate_ed_ysf.getText().toString().length()>5)//控制格式
                                                        {
                                                            Toast.makeText(getApplicationContext(), "小数点后只能输入四位", Toast.LENGTH_SHORT).show();

                                                        }else{
                                                            String smzf = merchantrate_ed_smzf.getText().toString().trim();
                                                            if(merchantrate_ed_smzf.getText().toString().trim().equals(""))
                                                            {
                                                                Toast.makeText(getApplicationContext(), "扫码支付不可为空", Toast.LENGTH_SHORT).show();

                                                            }
                                                            else{
                                                                if(Double.valueOf(smzf) < Double.valueOf(mToObj.getReturndata().getMinimum().getCodepay()))//小值
                                                                {
                                                                    Toast.makeText(getApplicationContext(), "请按范围"+mToObj.getReturndata().getMinimum().getCodepay()+"-"+mToObj.getReturndata().getHighest().getCodepay()+"输入扫码支付值", Toast.LENGTH_SHORT).show();
                                                                }else if(Double.valueOf(smzf) > Double.valueOf(mToObj.getReturndata().getHighest().getCodepay()))//大值
                                                                {
                                                                    Toast.makeText(getApplicationContext(), "请按范围"+mToObj.getReturndata().getMinimum().getCodepay()+"-"+mToObj.getReturndata().getHighest().getCodepay()+"输入扫码支付值", Toast.LENGTH_SHORT).show();
                                                                }else {

                                                                    if (merchantrate_ed_smzf.getText().toString().length() > 5)//控制格式
                                                                    {
                                                                        Toast.makeText(getApplicationContext(), "小数点后只能输入四位", Toast.LENGTH_SHORT).show();

                                                                    } else {
                                                                        // The save sends the trimmed strings exactly as
                                                                        // typed, together with p_sn from the last selection;
                                                                        // the result arrives in the SaveMerchat callback.
                                                                        getPresenter().SaveMerchat(this, id, token, p_sn, Caredit, Jj, fd, ysf, smzf);
                                                                    }
                                                                }
                                                            }

                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        }
                    }
                }else{
                    Toast.makeText(getApplicationContext(), "请选择商户", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.merchantrate_Li_edit://编辑
                // Makes the five rate fields editable. SaveMerchat reverses this when its alert
                // reports button 0.
                merchantrate_ed_jj.setFocusableInTouchMode(true);
                merchantrate_ed_jj.setFocusable(true);
                merchantrate_ed_jj.requestFocus();
                merchantrate_ed_fd.setFocusableInTouchMode(true);
                merchantrate_ed_fd.setFocusable(true);
                merchantrate_ed_fd.requestFocus();
                merchantrate_ed_ysf.setFocusableInTouchMode(true);
                merchantrate_ed_ysf.setFocusable(true);
                merchantrate_ed_ysf.requestFocus();
                merchantrate_ed_smzf.setFocusableInTouchMode(true);
                merchantrate_ed_smzf.setFocusable(true);
                merchantrate_ed_smzf.requestFocus();
                merchantrate_ed_xy.setFocusableInTouchMode(true);
                merchantrate_ed_xy.setFocusable(true);
                // Each requestFocus moves focus on from the field before it, so the credit card
                // field, called last, ends up holding focus.
                merchantrate_ed_xy.requestFocus();
                break;
            default:
                break;
        }
    }

    private void Request(int page) {
        // The page argument is sent as given; callers set the page field themselves, and Indexlist
        // reads that field to choose between replacing and appending rows.
        getPresenter().Indexlist(this, id, token, Merchantrate_ed_sn.getText().toString().trim(), Merchantrate_ed_ipone.getText().toString().trim(),page,pagesize);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh always restarts from the first page, so the reply replaces the list instead of
        // adding to it.
        page = 0;
        Request(page);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // page is advanced before the request is made. Indexlist moves it back if the load fails.
        page++;
        Request(page);
    }

    private void refreshOrLoadComplete() {
        // Each indicator is finished only if it is running, so one call works after a refresh, a
        // load-more or the initial load.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }

    //请求数据回调
    @Override
    public void Indexlist(IndexlistResult toObj) {
        // A null result, or a code that checkCode rejects, finishes the indicators, takes back the
        // page a failed load-more added and returns.
        boolean loading = mRefreshLayout.isLoading();
        // loading is read before this call finishes the indicators, so it still tells whether this
        // reply answers a load-more when the page is rolled back.
        refreshOrLoadComplete();
        if (toObj == null || !fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
            // The page > 0 guard keeps page from going below 0; a failed load of page 1, for
            // example, returns page to 0 so the next load-more asks for page 1 again.
            if (loading && page > 0) page--;
            return;
        }
        // Page 0 replaces the adapter rows, while any later page appends toObj.returndata to the
        // rows already shown.
        if (page == 0) {
            if(toObj.returndata.length==0)
            {
                nodata.setVisibility(View.VISIBLE);
            }else
            {
                nodata.setVisibility(View.GONE);
                mBillingDetailsAdapter.setResults(toObj.returndata);
            }
        } else {
            mBillingDetailsAdapter.addResults(toObj.returndata);
        }
    }

    @Override
    public void Choosemerchat(choosemerchat toObj) {
        // A null result or a code rejected by checkCode leaves mToObj, Switch and the fields as
        // they were, so an earlier selection stays in effect.
        if (toObj == null || !fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
            return;
        }
        // Storing mToObj before setting Switch means that, once the save branch sees Switch true,
        // the bounds it reads are from this reply.
        mToObj=toObj;
        Switch=true;
        // The fields are filled with the merchant's current rates, taken from getUser_rate, while
        // the bounds stay in mToObj for the checks on save.
        merchantrate_ed_xy.setText(toObj.getReturndata().getUser_rate().getCreditcard());
        merchantrate_ed_jj.setText(toObj.getReturndata().getUser_rate().getDebitcard());
        merchantrate_ed_fd.setText(toObj.getReturndata().getUser_rate().getDebitmoney());
        merchantrate_ed_ysf.setText(toObj.getReturndata().getUser_rate().getCloudpay());
        merchantrate_ed_smzf.setText(toObj.getReturndata().getUser_rate().getCodepay());
    }

    @Override
    public void SaveMerchat(saveMerchat toObj) {
        if (toObj == null || !fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
            return;
        }
        // The alert shows the server message; only the listener below reacts to the choice the
        // user makes.
        Alert.alert(this,toObj.getMessage(), new Alert.AlertListener() {
            @Override
            public void onAlert(int buttonId) {
                // On button id 0 the five fields lose focusability again, undoing the edit case in
                // onClick until edit is tapped again.
                if(buttonId==0)
                {

                    merchantrate_ed_xy.setFocusableInTouchMode(false);
                    merchantrate_ed_xy.setFocusable(false);
                    merchantrate_ed_jj.setFocusableInTouchMode(false);
                    merchantrate_ed_jj.setFocusable(false);
                    merchantrate_ed_fd.setFocusableInTouchMode(false);
                    merchantrate_ed_fd.setFocusable(false);
                    merchantrate_ed_ysf.setFocusableInTouchMode(false);
                    merchantrate_ed_ysf.setFocusable(false);
                    merchantrate_ed_smzf.setFocusableInTouchMode(false);
                    merchantrate_ed_smzf.setFocusable(false);
                }
            }
        });


    }

    /**
     * Payment_chooseagent, Terminal_unbundling and Terminal_transfer are required by
     * Merchantrate_customer.CView; this screen does nothing with their results.
     */
    @Override
    public void Payment_chooseagent(Patment_chooseagentResult toObj) {

    }

    @Override
    public void Terminal_unbundling(Patment_chooseagentResult toObj) {

    }

    @Override
    public void Terminal_transfer(Patment_chooseagentResult toObj) {

    }

    @Override
    public void MerchantrateBacks(String name,String sn,String sid) {
        // Closes the drawer first, then stores the SN that a later save will send and shows the
        // name, SN and merchant number.
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
        p_sn=sn;
        merchantrate_tv_name.setText(name);
        merchantrate_tv_sn.setText("SN:"+sn);
        merchantrate_tv_ipone.setText("商编:"+sid);
        // Requests this merchant's rates and bounds; until a successful reply reaches
        // Choosemerchat, Switch and mToObj keep their earlier values.
        getPresenter().Choosemerchat(this,id,token,sn);
    }


}
