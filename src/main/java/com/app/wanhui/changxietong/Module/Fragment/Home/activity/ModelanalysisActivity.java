/*
 * Shows a per-model trading summary screen. On start it reads the stored login id and token,
 * fetches the platform list, fills up to four platform tabs, and then fetches the status rows for
 * one platform, inflating one card per row. Each card starts from empty placeholders in the shared
 * list. Tapping a card's refresh icon asks the presenter for that row's figures for the chosen
 * month and name filter. The Tradingmachine callback writes the result into list at index kom and
 * redraws every card. A right-hand drawer holds the month field and name filter, and confirming it
 * resets all cards to placeholders. The handler, the click listener and the presenter callback all
 * share data, list, kom, koms and startingtime.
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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.Module.Fragment.Extension.entities.Platform;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract.Cashback_customer;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Amountjunior;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.CashbackResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.FenrundetailResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Machinese_statusResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Patment_chooseagentResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Payment_lowerdebtResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Payment_mynewResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Payment_mypaymentResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Tradingindex;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TradingindexResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TradingmachineResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TransferResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.presenter.Cashback_control;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.http.base.BaseAppCompatActivity;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.wigth.LogUtils;
import com.app.wanhui.changxietong.wigth.ReturnJson;
import com.app.wanhui.changxietong.wigth.SetthepaymentBacks;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.example.liangmutian.mypicker.DatePickerDialogs;
import com.example.liangmutian.mypicker.DateUtil;
import com.google.gson.Gson;
import com.jallania.alert.Alert;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Of all the view and payment callbacks implemented here, only Tradingmachine does any work. Every
 * other callback body is empty.
 */
public class ModelanalysisActivity extends BaseAppCompatActivity<Cashback_control> implements Cashback_customer.CView, View.OnClickListener, SetthepaymentBacks {
    @BindView(R.id.Li_PT_BACK_A)
    LinearLayout LiPTBACKA;
    @BindView(R.id.Li_PT_BACK_B)
    LinearLayout LiPTBACKB;
    @BindView(R.id.Li_PT_BACK_C)
    LinearLayout LiPTBACKC;
    @BindView(R.id.Li_PT_BACK_D)
    LinearLayout LiPTBACKD;
    @BindView(R.id.a)
    TextView platformTabOne;
    @BindView(R.id.aa)
    TextView platformTabTwo;
    @BindView(R.id.aaa)
    TextView platformTabThree;
    @BindView(R.id.aaaa)
    TextView platformTabFour;
    //    筛选日期
    private Dialog dateDialog;
    /**
     * Set to true whenever a month passes the check in showDateDialog. It is not read anywhere
     * else in this class.
     */
    private boolean mBtime = false;
    /**
     * Holds the month as year, dash, two-digit month, for example a year followed by "-07" for
     * month 7. It is sent unchanged as the period of each per-row request and seeds the picker.
     */
    private String startingtime = "";//筛选开始日期


    //    筛选器
    private DrawerLayout mDrawerLayout;
    private ImageView mDetermine_but;
    private LinearLayout filter_buts, Li_iponeback, Li_nameback;
    private EditText mTransaction_ed_ipone, Merchantrate_ed_name;
    /**
     * One request map reused by every ToolUtil query. Each request method clears it before filling
     * it, so no keys carry over from the previous call.
     */
    private Map<String, Object> data;
    private ToolUtil tu;
    /**
     * Read from the "Login" preferences in BinView. It stays null if no id or token was ever
     * stored, and is then passed on as null.
     */
    private String id;
    private String token;
    private FileUtil fileUtil;
    private LinearLayout all_backs;
    private ImageView all_add;
    /**
     * Keeps the last successful per-row result. The cards themselves are drawn from list, not from
     * this field.
     */
    private TradingmachineResult tradingmachineResult;//交易详情信息

    private TextView all_header;
    private TextView Tv_time;
    private Machinese_statusResult machine_statusResult;//性能状态列表
    private LinearLayout Ll_add_products, Ll_add_Machinel,Ll_add_biaoti;//商品自动添加容器
    /**
     * Kept index-aligned with machine_statusResult.getList(). Permission reads list.get(i) for
     * every status row, so it must hold at least as many entries as there are rows. Placeholders
     * are added before each draw for this reason.
     */
    private List<Tradingindex> list = new LinkedList<>();
    private String goods_id="";
    /**
     * Index of the card whose refresh icon was tapped last. Tradingmachine overwrites list at this
     * index, so a reply is always stored under the most recently tapped row.
     */
    private int kom;
    /**
     * Offset into platform.list of the first visible tab. Tabs one to four show entries koms to
     * koms+3. It starts at 0, and only the items built in Biaoti change it.
     */
    private int koms=0;
    private Platform platform;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before BinView, because BinView sets listeners on the bound
        // Li_PT_BACK views. Without binding, those fields would still be null.
        super.onCreate(savedInstanceState);
        // The status bar mode is only applied on API 23 or higher.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        setContentView(R.layout.activity_modelanalysis);
        ButterKnife.bind(this);
        BinView();
    }

    private void BinView() {
        LiPTBACKA.setOnClickListener(this);
        LiPTBACKB.setOnClickListener(this);
        LiPTBACKC.setOnClickListener(this);
        LiPTBACKD.setOnClickListener(this);
        Ll_add_biaoti = (LinearLayout) findViewById(R.id.Ll_add_biaoti);
        data = new HashMap<>();
        tu = new ToolUtil();
        fileUtil = new FileUtil();
        Merchantrate_ed_name = (EditText) findViewById(R.id.Merchantrate_ed_name);
        id = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        Ll_add_products = (LinearLayout) findViewById(R.id.Ll_add_products);
        Ll_add_Machinel = (LinearLayout) findViewById(R.id.Ll_add_Machine);
        mDetermine_but = (ImageView) findViewById(R.id.mDetermine_but);
        mDetermine_but.setOnClickListener(this);
        filter_buts = (LinearLayout) findViewById(R.id.filter_buts);
        filter_buts.setOnClickListener(this);

        mTransaction_ed_ipone = (EditText) findViewById(R.id.mTransaction_ed_ipone);
        mTransaction_ed_ipone.setOnClickListener(this);
        all_add = (ImageView) findViewById(R.id.all_add);
        all_add.setVisibility(View.VISIBLE);
        all_add.setBackgroundResource(R.mipmap.fangdajing);
        all_add.setOnClickListener(this);
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText("机型分析");
        Li_iponeback = (LinearLayout) findViewById(R.id.Li_iponeback);
        Li_iponeback.setOnClickListener(this);
        Li_nameback = (LinearLayout) findViewById(R.id.Li_nameback);
        Tv_time = (TextView) findViewById(R.id.Tv_time);
        // Both filter rows get a height of 4.2% of the screen height stored in MainActivity. For
        // example, 2000 pixels gives (int)(2000 * 0.042) = 84 pixels.
        LinearLayout.LayoutParams linearParamt = (LinearLayout.LayoutParams) Li_iponeback.getLayoutParams();
        linearParamt.height = (int) (MainActivity.heithPixels * 0.042);
        Li_iponeback.setLayoutParams(linearParamt);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) Li_nameback.getLayoutParams();
        layoutParams.height = (int) (MainActivity.heithPixels * 0.042);
        Li_nameback.setLayoutParams(layoutParams);
        //        筛选
        mDrawerLayout = (DrawerLayout) findViewById(R.id.dl);
        // Reflection writes DrawerLayout's private minimum drawer margin so the drawer can open
        // wider than the library default. If the field does not exist in the support library in
        // use, the exception is printed and the default margin stays.
        try {
            //获取这个字段
            Field mMinDrawerMarginField = DrawerLayout.class.getDeclaredField("mMinDrawerMargin");
            mMinDrawerMarginField.setAccessible(true);

            //60就是我们设置的新的值  让mMinDrawerMargin变为新值60(单位是dp)
            int minDrawerMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            mMinDrawerMarginField.set(mDrawerLayout, minDrawerMargin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDrawerLayout.setScrimColor(Color.parseColor("#55000000"));
        mDrawerLayout.setDrawerShadow(new ColorDrawable(Color.parseColor("#22000000")), 5);
        // The drawer is locked closed while shut, so an edge swipe cannot open it and only the
        // all_add button can. It is unlocked while open so the user can still swipe it closed.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                //恢复
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                //锁住
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The month is zero-padded so startingtime always has two month digits. For example, month
        // 7 yields "-07" and month 11 yields "-11".
        if (FileUtil.getMonth() < 10) {
            String Monthstring = "0" + FileUtil.getMonth();
            startingtime= FileUtil.getYear() + "-" + Monthstring;
            Tv_time.setText(FileUtil.getYear() + "年" + Monthstring + "月");
        } else {
            startingtime= FileUtil.getYear() + "-" +  FileUtil.getMonth();
            Tv_time.setText(FileUtil.getYear() + "年" + FileUtil.getMonth() + "月");
        }
        // Starts the load chain: the platform reply (case 3) requests the status rows (case 2),
        // and that reply draws the cards.
        Expand_platform();
    }

    //    性能平台
    private void Expand_platform() {
        data.clear();
        data.put("id", id);
        data.put("token", token);
        // The 3 passed here selects the handler case that parses the reply as a Platform.
        tu.interquery(UrlManager.expand_platform, data, handler, 3);
    }


    //    商品状况
    private void Status(String type) {
        // The platform id arrives as a string and is sent as "type" alongside the login pair.
        data.clear();
        data.put("id", id);
        data.put("token", token);
        data.put("type", type);
        // The 2 here routes the reply to the handler case that parses Machinese_statusResult and
        // draws the cards.
        tu.interquery(UrlManager.machine_goodstype, data, handler, 2);
    }

    //    性能平台标题
    private void Biaoti() {
        //动态添加界面
        Ll_add_biaoti.removeAllViews();
        for (int i = 0; i < platform.list.length; i++) {
            final int k=i;
            View v = getLayoutInflater().inflate(R.layout.item_add_new_integral, null);
            LinearLayout back=(LinearLayout)v.findViewById(R.id.back);
            TextView test=(TextView)v.findViewById(R.id.test);
            test.setText(platform.list[i].getName());
            if (koms==k){
                back.setBackgroundResource(R.drawable.typesof_buttons);
            }else{
                back.setBackgroundResource(R.drawable.typeshui_buttons);
            }
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    koms=k;
                    Biaoti();
                }
            });
            Ll_add_biaoti.addView(v);
        }
    }
    //    商品状况
    private void Permission() {
        // Called both after a status reply and after a per-row reply, so it dismisses the wait
        // dialog shown by either path.
        Alert.hidelWait();
        //动态添加界面
        Ll_add_Machinel.removeAllViews();
        // Row i takes its name from the status list and its figures from list.get(i). If list is
        // shorter than the status list, this loop throws.
        for (int i = 0; i < machine_statusResult.getList().size(); i++) {
            final int k = i;
            View v = getLayoutInflater().inflate(R.layout.item_add_modelanalysis, null);
            TextView Tv_name = (TextView) v.findViewById(R.id.Tv_name);//性能名称
            Tv_name.setText(machine_statusResult.getList().get(i).getName());
            TextView Tv_total_trade = (TextView) v.findViewById(R.id.Tv_total_trade);//成交单量
            // A null or empty figure is shown as zero with the same unit suffix as a real value,
            // so a placeholder row reads "0万" rather than a blank.
            if (list.get(i).getTotal_trade() == null || list.get(i).getTotal_trade().equals("")) {
                Tv_total_trade.setText("0万");
            } else {
                Tv_total_trade.setText(list.get(i).getTotal_trade() + "万");
            }
            TextView Tv_number_merchants = (TextView) v.findViewById(R.id.Tv_number_merchants);//商户数
            if (list.get(i).getNumber_merchants() == null || list.get(i).getNumber_merchants().equals("")) {
                Tv_number_merchants.setText("0户");
            } else {
                Tv_number_merchants.setText(list.get(i).getNumber_merchants() + "户");
            }
            TextView Tv_number_number_trade = (TextView) v.findViewById(R.id.Tv_number_number_trade);//笔数
            if (list.get(i).getNumber_trade() == null || list.get(i).getNumber_trade().equals("")) {
                Tv_number_number_trade.setText("0笔");
            } else {
                Tv_number_number_trade.setText(  list.get(i).getNumber_trade() + "笔");
            }

            TextView Tv_tenants = (TextView) v.findViewById(R.id.Tv_tenants);//户均
            if (list.get(i).getTenants() == null || list.get(i).getTenants().equals("")) {
                Tv_tenants.setText("0");
            } else {
                Tv_tenants.setText(list.get(i).getTenants());
            }

            TextView Tv_days_are = (TextView) v.findViewById(R.id.Tv_days_are);//环比
            if (list.get(i).getDays_are() == null || list.get(i).getDays_are().equals("")) {
                Tv_days_are.setText("0");
            } else {
                Tv_days_are.setText(list.get(i).getDays_are());
            }
            TextView Tv_than_all = (TextView) v.findViewById(R.id.Tv_than_all);//总占比
            if (list.get(i).getThan_all() == null || list.get(i).getThan_all().equals("")) {
                Tv_than_all.setText("0");
            } else {
                Tv_than_all.setText(list.get(i).getThan_all());
            }

            ImageView view_shuaxin = (ImageView) v.findViewById(R.id.view_shuaxin);
            ImageView view_tiao = (ImageView) v.findViewById(R.id.view_tiao);
            // Only the first five rows get their own colour pair. Rows at index 5 or above keep
            // whatever backgrounds the item layout defines.
            if (i == 0) {
                view_tiao.setBackgroundResource(R.mipmap.kucun_lansetiao);
                view_shuaxin.setBackgroundResource(R.mipmap.shauxin_lanse);
            } else if (i == 1) {
                view_tiao.setBackgroundResource(R.mipmap.kucun_hongsetiao);
                view_shuaxin.setBackgroundResource(R.mipmap.shauxin_hongse);
            } else if (i == 2) {
                view_tiao.setBackgroundResource(R.mipmap.kucun_huangsetiao);
                view_shuaxin.setBackgroundResource(R.mipmap.juxing_huangse);
            } else if (i == 3) {
                view_tiao.setBackgroundResource(R.mipmap.kucun_lvsetiao);
                view_shuaxin.setBackgroundResource(R.mipmap.juxing_lvse);
            } else if (i == 4) {
                view_tiao.setBackgroundResource(R.mipmap.kucun_zise);
                view_shuaxin.setBackgroundResource(R.mipmap.juxing_zise);
            }

            // k is captured per card, so each icon remembers its own row index even after the loop
            // ends.
            view_shuaxin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // kom is set before the request goes out, so Tradingmachine can tell which
                    // list slot the reply belongs to. A second tap before the first reply arrives
                    // moves kom to the newer row.
                    kom = k;
                    Alert.showWait(ModelanalysisActivity.this, "");
                    LogUtils.e("ModelanalysisActivity", "onClick(ModelanalysisActivity.java:213)" + "----view_shuaxin");
                    // The request uses the current month, the trimmed text of the name filter, and
                    // the id of this row's status entry converted to a string.
                    getPresenter().Tradingmachine(ModelanalysisActivity.this, id, token,
                            startingtime, Merchantrate_ed_name.getText().toString().trim()
                            , machine_statusResult.getList().get(k).getId() + "");
                }
            });
            Ll_add_Machinel.addView(v);
        }
    }

    /**
     * Created in a field initializer, so it binds to the looper of the thread that constructs the
     * activity. ToolUtil replies are handled here on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2://性能状态
                    // The wait dialog is hidden first, so it closes even when checkCode rejects
                    // the reply.
                    Alert.hidelWait();
                    ReturnJson rj = (ReturnJson) msg.obj;
                    if (tu.checkCode(ModelanalysisActivity.this, rj)) {
                        machine_statusResult = new Gson().fromJson(rj.getReturndata().toString(), Machinese_statusResult.class);
                        // One empty Tradingindex is appended per status row so Permission can
                        // index list by row. The existing entries are not cleared here.
                        for (int i = 0; i < machine_statusResult.getList().size(); i++) {
                            Tradingindex tr = new Tradingindex("", "", "", "", "", "");
                            list.add(i, tr);

                        }
                        Permission();
                    }
                    break;
                case 3://性能平台
                    ReturnJson rjsn = (ReturnJson) msg.obj;
                    if (tu.checkCode(ModelanalysisActivity.this, rjsn)) {
                        platform = new Gson().fromJson(rjsn.getReturndata().toString(), Platform.class);
                        // Requests the status rows for the platform at koms when the list has one.
                        if (koms < platform.list.length) {
                            Alert.showWait(ModelanalysisActivity.this, "");
                            Status(platform.list[koms].getId() + "");
                        }
                        // Each tab shows the platform at koms plus its position. A missing entry
                        // leaves that tab blank. For example, with two platforms and koms 0, tabs
                        // three and four are empty.
                        try {
                            platformTabOne.setText(platform.list[koms].getName());
                        } catch (ArrayIndexOutOfBoundsException e) {
                            platformTabOne.setText("");
                        }
                        try {
                            platformTabTwo.setText(platform.list[koms+1].getName());
                        } catch (ArrayIndexOutOfBoundsException e) {
                            platformTabTwo.setText("");
                        }
                        try {
                            platformTabThree.setText(platform.list[koms+2].getName());
                        } catch (ArrayIndexOutOfBoundsException e) {
                            platformTabThree.setText("");
                        } try {
                            platformTabFour.setText(platform.list[koms+3].getName());
                        } catch (ArrayIndexOutOfBoundsException e) {
                            platformTabFour.setText("");
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Back closes the screen. The filter button opens the drawer. Reset clears both filter
        // fields. The month field opens the picker. Confirm resets the cards. The four tab views
        // switch platforms.
        switch (v.getId()) {
//            返回按钮
            case R.id.all_backs:
                finish();
                break;
//            筛选按钮
            case R.id.all_add:
                // Opening is skipped if the drawer is already open. The listener then unlocks it.
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
//            筛选，重置
            case R.id.filter_buts:
                // Only the two text fields are cleared. startingtime keeps the last picked month.
                Merchantrate_ed_name.setText("");
                mTransaction_ed_ipone.setText("");
                break;
//            筛选，交易时间
            case R.id.mTransaction_ed_ipone:
                // The picker opens on the last chosen month. If startingtime is empty, it opens on
                // the current year and month from FileUtil.
                if (!startingtime.equals("")) {
                    showDateDialog(DateUtil.getDateForStrings(startingtime));
                } else {
                    showDateDialog(DateUtil.getDateForStrings(FileUtil.getYear() + "-" + FileUtil.getMonth()));
                }

                break;
            //            筛选，确认
            case R.id.mDetermine_but:
                // Confirming replaces every card's figures with placeholders and redraws them, so
                // figures fetched for an earlier month or filter disappear until each row is
                // refreshed again. No request is sent here.
                Tv_time.setText(startingtime);
                list.clear();
                // If status rows have not arrived yet, only the label changes and the drawer
                // closes.
                if (machine_statusResult != null) {
                    for (int i = 0; i < machine_statusResult.getList().size(); i++) {
                        Tradingindex tr = new Tradingindex("", "", "", "", "", "");
                        list.add(i, tr);
                    }
                    Permission();
                }
                mDrawerLayout.closeDrawers();
                break;

            // Each tab reloads the status rows for the platform at koms plus its position, then
            // recolours the four titles and backgrounds to mark itself selected.
            case R.id.Li_PT_BACK_A:
                // Status is called first, so when no platform exists at this offset, or the list has
                // not come yet, the exception skips the colour and background changes and the click
                // has no visible effect.
                try {
                    Status(platform.list[koms].getId() + "");
                    platformTabOne.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                    platformTabTwo.setTextColor(getResources().getColor(R.color.color_979797));
                    platformTabThree.setTextColor(getResources().getColor(R.color.color_979797));
                    platformTabFour.setTextColor(getResources().getColor(R.color.color_979797));
                    LiPTBACKA.setBackgroundResource(R.mipmap.pingtai_one_one);
                    LiPTBACKB.setBackgroundResource(R.mipmap.pingtai_two_one);
                    LiPTBACKC.setBackgroundResource(R.mipmap.pingtai_one_free);
                    LiPTBACKD.setBackgroundResource(R.mipmap.pingtai_one_free);
                    Alert.showWait(ModelanalysisActivity.this, "");
                } catch (ArrayIndexOutOfBoundsException | NullPointerException e) {

                }

                break;
            // Same as tab A, but for the platform at koms+1, with the second tab highlighted. A
            // missing entry or a null platform skips the whole block.
            case R.id.Li_PT_BACK_B:
                try {
                    Status(platform.list[koms+1].getId() + "");
                    platformTabTwo.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                    platformTabOne.setTextColor(getResources().getColor(R.color.color_979797));
                    platformTabThree.setTextColor(getResources().getColor(R.color.color_979797));
                    platformTabFour.setTextColor(getResources().getColor(R.color.color_979797));
                    LiPTBACKA.setBackgroundResource(R.mipmap.pingtai_two_free);
                    LiPTBACKB.setBackgroundResource(R.mipmap.pingtai_two_two);
                    LiPTBACKC.setBackgroundResource(R.mipmap.pingtai_two_one);
                    LiPTBACKD.setBackgroundResource(R.mipmap.pingtai_one_free);
                    Alert.showWait(ModelanalysisActivity.this, "");
                } catch (ArrayIndexOutOfBoundsException | NullPointerException e) {
                }
                break;
            // Uses the platform at koms+2. Here the wait dialog is shown before the backgrounds
            // change, but all steps still sit after Status, so a failed lookup skips them all.
            case R.id.Li_PT_BACK_C:
                try {
                    Status(platform.list[koms+2].getId() + "");
                    platformTabThree.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                    platformTabOne.setTextColor(getResources().getColor(R.color.color_979797));
                    platformTabTwo.setTextColor(getResources().getColor(R.color.color_979797));
                    platformTabFour.setTextColor(getResources().getColor(R.color.color_979797));
                    Alert.showWait(ModelanalysisActivity.this, "");
                    LiPTBACKA.setBackgroundResource(R.mipmap.pingtai_one_free);
                    LiPTBACKB.setBackgroundResource(R.mipmap.pingtai_two_free);
                    LiPTBACKC.setBackgroundResource(R.mipmap.pingtai_two_two);
                    LiPTBACKD.setBackgroundResource(R.mipmap.pingtai_two_one);
                } catch (ArrayIndexOutOfBoundsException | NullPointerException e) {
                }
                break;
            // Uses the platform at koms+3 and gives the fourth tab its own background, unlike the
            // shared ones used for the other tabs.
            case R.id.Li_PT_BACK_D:
                try {
                    Status(platform.list[koms+3].getId() + "");
                    platformTabFour.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                    platformTabOne.setTextColor(getResources().getColor(R.color.color_979797));
                    platformTabThree.setTextColor(getResources().getColor(R.color.color_979797));
                    platformTabTwo.setTextColor(getResources().getColor(R.color.color_979797));
                    Alert.showWait(ModelanalysisActivity.this, "");
                    LiPTBACKA.setBackgroundResource(R.mipmap.pingtai_one_free);
                    LiPTBACKB.setBackgroundResource(R.mipmap.pingtai_one_free);
                    LiPTBACKC.setBackgroundResource(R.mipmap.pingtai_two_free);
                    LiPTBACKD.setBackgroundResource(R.mipmap.pingtai_free_free);
                } catch (ArrayIndexOutOfBoundsException | NullPointerException e) {
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示选择日期对话框
     *
     * @param time 初始选中的年月
     */
    private void showDateDialog(List<Integer> time) {
        DatePickerDialogs.Builder builder = new DatePickerDialogs.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialogs.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                // Picks earlier than month 6 of 2020, or any earlier year, only show a toast and
                // leave startingtime unchanged. Any later year is accepted with any month.
                if (date[0] == 2020) {
                    if (date[1] < 6) {
                        Toast.makeText(ModelanalysisActivity.this, "不能查询2020年6月份之前的数据", Toast.LENGTH_SHORT).show();
                    } else {
                        mBtime = true;
                        // The month is zero-padded the same way as in BinView. For example,
                        // picking month 3 of a later year gives that year followed by "-03", and
                        // the label reads the year, "03" and "月".
                        startingtime = date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]);
                        mTransaction_ed_ipone.setText(startingtime);
                        Tv_time.setText(date[0] + "年" + (date[1] > 9 ? date[1] : "0" + date[1]) + "月");
                    }
                } else if (date[0] > 2020) {
                    mBtime = true;
                    startingtime = date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]);
                    mTransaction_ed_ipone.setText(startingtime);
                    Tv_time.setText(date[0] + "年" + (date[1] > 9 ? date[1] : "0" + date[1]) + "月");
                } else if (date[0] < 2020) {
                    Toast.makeText(ModelanalysisActivity.this, "不能查询2020年6月份之前的数据", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onCancel() {

            }
        }).setSelectYear(time.get(0) - 1).setSelectMonth(time.get(1) - 1);
        // The maximum year, month and day come from today's date, so the picker offers no future
        // months.
        builder.setMaxYear(DateUtil.getYear());
        builder.setMaxMonth((Integer) DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay((Integer) DateUtil.getDateForString(DateUtil.getToday()).get(2));
        dateDialog = builder.create();
        dateDialog.show();

    }


    @Override
    public void SetthepaymentBacks(String name, String sn, String sid) {

    }

    @Override
    public void Breakdowndetails(FenrundetailResult toObj) {

    }

    @Override
    public void Sharedetail(CashbackResult toObj) {

    }

    @Override
    public void Paymentmypayment(Payment_mypaymentResult toObj) {

    }

    @Override
    public void Amount_junior(Amountjunior toObj) {

    }

    @Override
    public void Payment_chooseagent(Patment_chooseagentResult toObj) {

    }

    @Override
    public void Payment_setpayment(Patment_chooseagentResult toObj) {

    }

    @Override
    public void Payment_chargeoffs(Patment_chooseagentResult toObj) {

    }

    @Override
    public void Payment_lowerdebt(Payment_lowerdebtResult toObj) {

    }

    @Override
    public void Payment_mynew(Payment_mynewResult toObj) {

    }

    @Override
    public void Transfer(TransferResult toObj) {

    }

    @Override
    public void Tradingindex(TradingindexResult toObj) {

    }

    //机型交易信息
    @Override
    public void Tradingmachine(TradingmachineResult toObj) {
        // A null reply or one rejected by checkCode leaves list and the cards unchanged. The wait
        // dialog shown by the row click is then not hidden here.
        if (toObj != null) {
            if (fileUtil.checkCode(ModelanalysisActivity.this, toObj.getCode(), toObj.getMessage())) {
                tradingmachineResult = toObj;
                // The six figures are copied from the reply in the same constructor order as the
                // empty placeholders, so Permission reads them back through the same getters.
                Tradingindex tr = new Tradingindex(toObj.getReturndata().getTotal_trade(), toObj.getReturndata().getNumber_merchants()
                        , toObj.getReturndata().getNumber_trade(), toObj.getReturndata().getTenants(),
                        toObj.getReturndata().getDays_are(), toObj.getReturndata().getThan_all());
                // Replaces only the slot of the last tapped row, then redraws every card. The
                // other rows keep their earlier figures or placeholders.
                list.set(kom, tr);
                Permission();
            }
        }
    }
}
