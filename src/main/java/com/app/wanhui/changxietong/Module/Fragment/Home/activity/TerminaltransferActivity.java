/*
 * Lets the user move machines to a chosen agent or, when the launching intent's "type" extra is
 * not "1", recall machines back to the user. Setup starts two loads at once. The platform list
 * comes back through handler, which then asks for the models of the platform at koms. The agent
 * list comes back through the presenter into Payment_chooseagent. A transfer needs three choices
 * made in order, each tracked in a field: a model (type other than "0"), an agent (mIFNAM, set by
 * the SetthepaymentBacks callback) and machines (mSN, set when the picker screen returns). Only
 * when all three are set does the confirm dialog appear and send Transfer through the presenter.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.wanhui.changxietong.Module.Fragment.Extension.entities.Platform;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.DrawablemachinelistAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.SetthepaymentAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract.Cashback_customer;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Amountjunior;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.CashbackResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.FenrundetailResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Machinese_statusResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Patment_chooseagentResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Payment_lowerdebtResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Payment_mynewResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Payment_mypaymentResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TradingindexResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TradingmachineResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TransferResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.presenter.Cashback_control;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.http.base.BaseAppCompatActivity;
import com.app.wanhui.changxietong.ui.CustomLayout;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.wigth.LogUtils;
import com.app.wanhui.changxietong.wigth.ReturnJson;
import com.app.wanhui.changxietong.wigth.SetthepaymentBacks;
import com.app.wanhui.changxietong.wigth.SetthepaymentUtils;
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

/**
 * Besides the presenter's view contract, the class implements SetthepaymentBacks, which is how a
 * chosen agent reaches it after the registration in onCreate.
 */
public class TerminaltransferActivity extends BaseAppCompatActivity<Cashback_control> implements Cashback_customer.CView,OnRefreshListener ,OnLoadmoreListener, View.OnClickListener, SetthepaymentBacks {

    private LinearLayout filter_buts;// 筛选
    private LinearLayout Ll_add_biaoti;//平台标题
    /**
     * Request parameters reused by Expand_platform and Status; each clears it before filling it.
     */
    private Map<String, Object> data;
    private ToolUtil tu;
    private String id;
    private String token;
    private Machinese_statusResult machine_statusResult;
    private CustomLayout Ll_add_products;
    private Platform platform;
    /**
     * Index of the highlighted model chip in Permission; -1 means none. It always changes together
     * with type and type_name.
     */
    private int kom = -1;//机型
    private LinearLayout Ll_Selectmachines;
    private Button Btu_Refresh;//刷新
    private LinearLayout nodata;
    private TextView all_header;//标题
    private ImageView mDetermine_but, mDetermine_buts;//搜索
    private EditText Merchantrate_ed_sn;//sn
    private EditText Merchantrate_ed_ipone;//手机号
    private DrawerLayout mDrawerLayout;
    private LinearLayout Terminalmanag_sn;//机器sn
    private LinearLayout Terminaltransfer_Selectamodel;//选择机型
    private LinearLayout Terminaltransfer_SelectAgent;//选择代理
    private LinearLayout all_backs;//返回
    private TextView Terminaltransfer_name;//账户
    private FileUtil fileUtil;
    private ListView Merchantrate_list;
    private SetthepaymentAdapter mBillingDetailsAdapter;
    private RelativeLayout FrameLayout_jixing;//机型主体
    private RelativeLayout FrameLayout_daili;//代理主体
    private TextView Terminaltransfer_jx;//机型显示
    private TextView Terminaltransfer_sn;//机器台数显示
    /**
     * True once an agent has been chosen through SetthepaymentBacks; machine picking and the
     * confirm dialog both require it.
     */
    private boolean mIFNAM = false;
    /**
     * True once the machine picker returned a selection. It is cleared whenever the model changes
     * and, in recall mode, whenever the agent changes.
     */
    private boolean mSN = false;
    /**
     * Id of the selected model as a string; "0" means none, and every action that needs a model
     * checks for it. type_name holds the model's label, or the prompt text when no model is
     * chosen.
     */
    private String type = "0";
    private String type_name = "";
    private TextView txt_name;
    private String mMame;
    /**
     * Id of the chosen agent, sent as the target of Transfer and, in recall mode, passed to the
     * picker as "position". Posid and size hold the machine ids and the count returned by the
     * picker, both as strings.
     */
    private String p_id;
    private String Posid;
    private  String size;
    /**
     * Handles the platform and model replies, told apart by msg.what: 3 for platforms and 2 for
     * models, the same numbers passed to interquery. Every message first hides the wait dialog. A
     * reply whose code fails tu.checkCode is dropped and the old data stays.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Alert.hidelWait();

                switch (msg.what) {
                    //机型
                    case 2:
                        ReturnJson jsn = (ReturnJson) msg.obj;
                        if (tu.checkCode(TerminaltransferActivity.this,jsn)) {
                            Gson gson = new Gson();
                                // The parsed models replace the previous list, and Permission
                                // redraws the chips using the current kom.
                                machine_statusResult = gson.fromJson(jsn.getReturndata().toString(), Machinese_statusResult.class);
                                Permission();
                        }
                        break;
                    //平台
                    case 3:
                        ReturnJson rjsn = (ReturnJson) msg.obj;
                        if (tu.checkCode(TerminaltransferActivity.this,rjsn)) {
                            Gson gsons = new Gson();
                            platform = gsons.fromJson(rjsn.getReturndata().toString(), Platform.class);
                            // On the first load koms is 0, so the first platform's models are
                            // fetched when the list has one.
                            if (koms < platform.list.length) {
                                Status(""+platform.list[koms].getId());
                            }
                            // The tabs are drawn after the model request is sent, so they appear
                            // while the models are still loading. An empty platform list draws no
                            // tabs and sends no model request.
                            Biaoti();
                        }
                        break;
                }

        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar styling is applied only on API 23 and up; older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        setContentView(R.layout.activity_terminaltransfer);
        // Registers this activity so SetthepaymentBacks calls reach it; this has to happen before
        // an agent can be chosen.
        SetthepaymentUtils.setCallBack(this);
        BidView();
    }
    //初始化
    private void BidView() {
        // Binds views and click handlers, reads the login id and token, configures the drawer and
        // then starts both loads. The loads come last because their replies write to the views
        // bound here.
        filter_buts = (LinearLayout) findViewById(R.id.filter_buts);
        filter_buts.setOnClickListener(this);
        //平台标题
        Ll_add_biaoti = (LinearLayout) findViewById(R.id.Ll_xuanzepingtai);
        Ll_Selectmachines = (LinearLayout) findViewById(R.id.Ll_Selectmachines);
        Ll_Selectmachines.setOnClickListener(this);
        Terminaltransfer_sn = (TextView) findViewById(R.id.Terminaltransfer_sn);
        //机型
        Terminaltransfer_jx = (TextView) findViewById(R.id.Terminaltransfer_jx);
        mDetermine_buts = (ImageView) findViewById(R.id.mDetermine_buts);
        mDetermine_buts.setOnClickListener(this);
        data = new HashMap<>();
        tu = new ToolUtil();
        id = getSharedPreferences("Login", MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", MODE_PRIVATE).getString("token", null);
        //刷新
        Btu_Refresh = (Button) findViewById(R.id.Btu_Refreshs);
        Btu_Refresh.setOnClickListener(this);
        nodata = (LinearLayout) findViewById(R.id.nodata);
        all_header = (TextView) findViewById(R.id.all_header);
        Merchantrate_ed_sn = (EditText) findViewById(R.id.Merchantrate_ed_sn);
        Merchantrate_ed_ipone = (EditText) findViewById(R.id.Merchantrate_ed_ipone);
        mDetermine_but = (ImageView) findViewById(R.id.mDetermine_but);
        mDetermine_but.setOnClickListener(this);
        txt_name=(TextView)findViewById(R.id.txt_name);
        txt_name.setOnClickListener(this);

        // Mode switch used throughout: "1" is transfer to another agent, anything else is recall
        // to oneself. Here it only changes the header and the text of the record link; every other
        // difference is decided per click.
        if (getIntent().getStringExtra("type").equals("1")) {
            txt_name.setText("划拨记录");
            all_header.setText("终端划拨");

        }else {
            txt_name.setText("回拨记录");
            all_header.setText("终端回拨");

        }

        txt_name.setVisibility(View.VISIBLE);
        //sn
        Terminalmanag_sn = (LinearLayout) findViewById(R.id.Terminalmanag_sn);
        Terminalmanag_sn.setOnClickListener(this);
        //账户
        Terminaltransfer_name = (TextView) findViewById(R.id.Terminaltransfer_name);
        fileUtil = new FileUtil();
        //列表
        Merchantrate_list = (ListView) findViewById(R.id.Merchantrate_list);
        mBillingDetailsAdapter = new SetthepaymentAdapter(this);
        Merchantrate_list.setAdapter(mBillingDetailsAdapter);
        //选择机型
        Terminaltransfer_Selectamodel = (LinearLayout) findViewById(R.id.Terminaltransfer_Selectamodel);
        Terminaltransfer_Selectamodel.setOnClickListener(this);
        Ll_add_products = (CustomLayout) findViewById(R.id.Ll_add_products);
        //机型主体
        FrameLayout_jixing = (RelativeLayout) findViewById(R.id.FrameLayout_jixing);
        //代理主体
        FrameLayout_daili = (RelativeLayout) findViewById(R.id.FrameLayout_daili);
        //返回
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        //选择代理
        Terminaltransfer_SelectAgent = (LinearLayout) findViewById(R.id.Terminaltransfer_SelectAgent);
        Terminaltransfer_SelectAgent.setOnClickListener(this);
        id = getSharedPreferences("Login", MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", MODE_PRIVATE).getString("token", null);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.Terminalists);
        // 通过反射把抽屉的最小边距设为60dp
        try {
            // Reflection sets a private DrawerLayout field. On a screen of density 3.0, 60dp
            // becomes 180 px, so the open drawer leaves at least that much content showing. If the
            // field can't be reached, the exception is printed and the default margin stays.
            Field mMinDrawerMarginField = DrawerLayout.class.getDeclaredField("mMinDrawerMargin");
            mMinDrawerMarginField.setAccessible(true);
            int minDrawerMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, getResources().getDisplayMetrics());
            mMinDrawerMarginField.set(mDrawerLayout, minDrawerMargin);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 设置遮罩层颜色
        mDrawerLayout.setScrimColor(Color.parseColor("#55000000"));
        // 设置阴影
        mDrawerLayout.setDrawerShadow(new ColorDrawable(Color.parseColor("#22000000")), 5);
        // The drawer is unlocked while open so it can be swiped shut, then locked closed once shut
        // so an edge swipe can't open it. It opens only from the model and agent buttons.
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
        // 关闭时锁定手势
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The platform request and the agent search start together. The agent search sends empty
        // sn and phone filters, so it lists agents without filtering.
        Expand_platform();
        Alert.showWait(TerminaltransferActivity.this, "");
        getPresenter().Payment_chooseagent(TerminaltransferActivity.this, id, token, "", "");

    }


    //平台
    private void Expand_platform() {
        // data is shared with Status, and clearing it drops the "type" key a model request may
        // have left behind.
        data.clear();
        data.put("id", id);
        data.put("token", token);
        tu.interquery(UrlManager.expand_platform, data, handler, 3);
    }


    //机型
    private void Status(String type) {
        // This parameter hides the field type, so the platform id is sent under the key "type"
        // while the model chosen in the field is left untouched.
        data.clear();
        data.put("id", id);
        data.put("token", token);
        data.put("type", type);
        tu.interquery(UrlManager.new_machine_goodstype, data, handler, 2);
    }
    //标题的变化
    private int koms = 0;
    //平台标题
    private void Biaoti() {

        // Rebuilds the platform tabs from scratch on each call and highlights the one at koms,
        // which starts at 0 and changes only on tab clicks. k is a per-iteration copy so each
        // listener keeps its own index, because the loop counter itself changes.
        Ll_add_biaoti.removeAllViews();

        for (int i = 0; i < platform.list.length; i++) {
            int k = i;
            View v = getLayoutInflater().inflate(R.layout.item_add_integrals, null);
            LinearLayout back = (LinearLayout) v.findViewById(R.id.back);
            TextView test = (TextView) v.findViewById(R.id.test);
            test.setText(platform.list[i].getName());

            if (koms == k) {
                back.setBackgroundResource(R.drawable.typesof_buttons);
            } else {
                back.setBackgroundResource(R.drawable.typeshui_buttons);
            }
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Steps run in this order: the tabs are redrawn with the new highlight, the
                    // model choice is reset, and Permission redraws the current model chips with
                    // none selected until the Status reply replaces them. For example, tapping the
                    // third tab sets koms to 2 and requests the models of platform.list[2].
                    koms = k;
                    Biaoti();
                    kom = -1;
                    type = "0";
                    type_name = "请选择机型";
                    Permission();
                    Status("" + platform.list[koms].getId());
                }
            });

            Ll_add_biaoti.addView(v);
        }
    }

    @Override
    public void onClick(View view) {
        // Most actions check the same gates in order: model first (type not "0"), then agent
        // (mIFNAM), then machines (mSN). A toast names the first one that is missing.
        switch (view.getId()) {
            //返回
            case R.id.all_backs:
                finish();
                break;
            //重置机型选择
            case R.id.filter_buts:
                // Clears the model choice and redraws the chips. The label in Terminaltransfer_jx
                // keeps its old text until mDetermine_buts is pressed.
                kom = -1;
                type = "0";
                type_name = "请选择机型";
                Permission();
                break;
            //搜索代理
            case R.id.mDetermine_but:
                    // The search requires a model to be chosen, yet sends only the trimmed sn and
                    // phone texts as filters. The drawer is closed first so the refreshed list can
                    // be seen.
                    if (!type.equals("0")) {
                        mDrawerLayout.closeDrawer(Gravity.RIGHT);
                        getPresenter().Payment_chooseagent(TerminaltransferActivity.this, id, token, Merchantrate_ed_sn.getText().toString().trim(), Merchantrate_ed_ipone.getText().toString().trim());
                    }else {
                        Toast.makeText(getApplicationContext(), "请先选择机型", Toast.LENGTH_SHORT).show();
                    }
                break;
            //选择机器
            case R.id.Ll_Selectmachines:
                // Both modes pass the same three gates. Only the confirm dialog differs: transfer
                // names the agent, recall names oneself.
                if (getIntent().getStringExtra("type").equals("1")) {
                    if (!type.equals("0")) {
                        if (mIFNAM) {
                            if (mSN) {
                                showToast();
                            } else {
                                Toast.makeText(getApplicationContext(), "请选择机器", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "请先选择代理", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(getApplicationContext(), "请先选择机型", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (!type.equals("0")) {
                        if (mIFNAM) {
                            if (mSN) {
                                showToasts();
                            } else {
                                Toast.makeText(getApplicationContext(), "请选择机器", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "请先选择代理", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(getApplicationContext(), "请先选择机型", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            //刷新
            case R.id.Btu_Refreshs:
                Alert.showWait(TerminaltransferActivity.this, "");
                // The reload runs 500 ms after the wait dialog is shown. The dialog is hidden in
                // Payment_chooseagent when the reply arrives.
                Btu_Refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                getPresenter().Payment_chooseagent(TerminaltransferActivity.this, id, token, Merchantrate_ed_sn.getText().toString().trim(), Merchantrate_ed_ipone.getText().toString().trim());
                    }
                },500);
                break;
            //机型选项
            case R.id.mDetermine_buts:
                // Shows the pending model label. type was already set when the chip was tapped, so
                // closing the drawer any other way keeps the choice but not the label.
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                Terminaltransfer_jx.setText(type_name);
                break;
            //选择代理
            case R.id.Terminaltransfer_SelectAgent:
                // The drawer holds two panels, and showing one while hiding the other decides
                // which appears. Opening is skipped when the drawer is already open, so a tap here
                // then only switches the panel.
                FrameLayout_jixing.setVisibility(View.GONE);
                FrameLayout_daili.setVisibility(View.VISIBLE);
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            //机型选择的
            case R.id.Terminaltransfer_Selectamodel:
                FrameLayout_jixing.setVisibility(View.VISIBLE);
                FrameLayout_daili.setVisibility(View.GONE);
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);

                }
                break;
            //机器选择sn
            case R.id.Terminalmanag_sn:
                // The picker's result comes back through onActivityResult under request code 1. In
                // recall mode the chosen agent id is also sent as "position"; transfer mode sends
                // only the mode and the model id.
                if (getIntent().getStringExtra("type").equals("1")) {
                    if (!type.equals("0")) {
                        if(mIFNAM){
                            Intent intent = new Intent(this, newDrawablemachineActivity.class);
                            intent.putExtra("type", getIntent().getStringExtra("type"));
                            intent.putExtra("goods_id", type);
                            startActivityForResult(intent, 1);
                        }else {
                            Toast.makeText(getApplicationContext(), "请先选择代理", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(getApplicationContext(), "请先选择机型", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (!type.equals("0")) {
                        if(mIFNAM){
                            Intent intent = new Intent(this, newDrawablemachineActivity.class);
                        intent.putExtra("type", getIntent().getStringExtra("type"));
                        intent.putExtra("goods_id", type);
                        intent.putExtra("position", p_id);
                        startActivityForResult(intent, 1);
                        }else {
                            Toast.makeText(getApplicationContext(), "请先选择代理", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(getApplicationContext(), "请先选择机型", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            //记录
            case R.id.txt_name:
                // Opens the record list that matches the current mode and passes the mode on.
                if (getIntent().getStringExtra("type").equals("1")) {
                    Intent intents = new Intent(this, Callbackrecord.class);
                    intents.putExtra("type", getIntent().getStringExtra("type"));
                    startActivity(intents);
                }else {
                    Intent intents = new Intent(this, Xallbackrecord.class);
                    intents.putExtra("type", getIntent().getStringExtra("type"));
                    startActivity(intents);
                }
                break;

        }
    }
    /**
     * Transfer confirmation, built from size and mMame. Confirm dismisses the dialog and sends
     * Transfer with the agent id, the machine ids, mode "1" and the model label. The outcome
     * arrives in Transfer(TransferResult).
     */
    private void showToast() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(
                R.layout.item_posoper, null);
        builder.setView(view);
        final AlertDialog dialog = builder.show();
        TextView close = (TextView) view.findViewById(R.id.oper_close);
        TextView confirm = (TextView) view.findViewById(R.id.oper_confirm);
        TextView txt = (TextView) view.findViewById(R.id.oper_txt);
        txt.setText(Html.fromHtml("请确认是否将<font color=#52A1FB>【"+size+"】</font>台机器划拨给<font color=#52A1FB>【" +
                mMame + "】 </font>！"));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_corner_bg);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getPresenter().Transfer(TerminaltransferActivity.this, id, token, p_id, Posid, "1",type_name);
            }
        });
    }

    /**
     * Recall version of showToast. It uses the same layout with the confirm button relabelled,
     * names no agent in the text, and sends mode "2". p_id is still sent as the agent id.
     */
    private void showToasts() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(
                R.layout.item_posoper, null);
        builder.setView(view);
        final AlertDialog dialog = builder.show();
        TextView close = (TextView) view.findViewById(R.id.oper_close);
        TextView confirm = (TextView) view.findViewById(R.id.oper_confirm);
        confirm.setText("确认回拨");
        TextView txt = (TextView) view.findViewById(R.id.oper_txt);
        txt.setText(Html.fromHtml("请确认是否将<font color=#52A1FB>【"+size+"】</font>台机器回拨给<font color=#52A1FB>【自己】 </font>！"));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_corner_bg);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getPresenter().Transfer(TerminaltransferActivity.this, id, token, p_id, Posid, "2",type_name);
            }
        });
    }

    //机型筛选
    private void Permission() {
        // Redraws the model chips from machine_statusResult. Before the first model reply it only
        // clears the container and returns. For example, with kom at 1, chip 1 is highlighted.
        // Tapping it again resets kom to -1 and type to "0"; tapping chip 0 sets kom to 0 and type
        // to that item's id.
        Ll_add_products.removeAllViews();
        if (machine_statusResult == null) {
            return;
        }

        for (int i = 0; i < machine_statusResult.getList().size(); i++) {
            int k = i;
            View v = getLayoutInflater().inflate(R.layout.item_add_integrals, null);
            LinearLayout back = (LinearLayout) v.findViewById(R.id.back);
            TextView test = (TextView) v.findViewById(R.id.test);
            test.setText(machine_statusResult.getList().get(i).getName());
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
                        type="0";
                        type_name="请选择机型";
                    } else {
                        kom = k;
                        type=String.valueOf(machine_statusResult.getList().get(k).getId());
                        type_name=machine_statusResult.getList().get(k).getName();

                    }
                    // Any model change drops the machine selection, then the chips are redrawn to
                    // move the highlight.
                    mSN = false;
                    Permission();
                }
            });
            Ll_add_products.addView(v);
        }
    }


    /**
     * Receives the chosen agent. It closes the drawer, stores the name for the dialog text and the
     * id for Transfer, marks the agent gate as passed, and shows the name and phone. In transfer
     * mode an earlier machine pick is kept.
     */
    @Override
    public void SetthepaymentBacks(String id, String name,String ipone) {
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
        mMame = name;
        mIFNAM = true;
        // Recalled machines are the agent's own, so a new agent needs a new pick.
        if (!getIntent().getStringExtra("type").equals("1")) {
            mSN = false;
        }
        this.p_id = id;
        Terminaltransfer_name.setText(name+" "+ipone);
    }
    //选择代理
    @Override
    public void Payment_chooseagent(Patment_chooseagentResult toObj) {
        // Fills the agent list. An empty reply still goes to the adapter, so old rows are
        // replaced, and the nodata view is shown. A null reply or a failed code keeps the previous
        // rows.
        Alert.hidelWait();
        if (toObj != null) {
            if (fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
                if (toObj.getReturndata().list.length == 0) {
                    nodata.setVisibility(View.VISIBLE);
                    mBillingDetailsAdapter.setResults(toObj.getReturndata().list);
                } else {
                    nodata.setVisibility(View.GONE);
                    mBillingDetailsAdapter.setResults(toObj.getReturndata().list);

                }
            }
        }


    }

    /**
     * Only a picker result with request 1 and result code 3 counts. Other results, such as backing
     * out, keep the earlier pick. For example, size "4" shows "4台", and Posid holds the ids that
     * Transfer will send.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 3) {
            mSN = true;
            LogUtils.e("TerminaltransferActivity","onActivityResult(TerminaltransferActivity.java:351)"+"136846346315363");
            Posid = data.getStringExtra("id");
            size = data.getStringExtra("size");
            Terminaltransfer_sn.setText(size + "台");
        }
    }

    /**
     * View-contract callbacks that this screen never triggers, so they stay empty.
     */
    @Override
    public void Tradingindex(TradingindexResult toObj) {

    }

    @Override
    public void Tradingmachine(TradingmachineResult toObj) {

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
    public void Payment_setpayment(Patment_chooseagentResult toObj) {

    }

    @Override
    public void Payment_chargeoffs(Patment_chooseagentResult toObj) {

    }

    /**
     * On a passing code, a success alert is shown for mode "1" or "2". Pressing its first button
     * clears the static map held by DrawablemachinelistAdapter and closes this screen. Any other
     * mode value shows nothing.
     */
    @Override
    public void Transfer(TransferResult toObj) {

        if (toObj != null) {
            if (fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
               if (getIntent().getStringExtra("type").equals("1")) {
                   Alert.alert(this, "划拨成功!", new Alert.AlertListener() {
                       @Override
                       public void onAlert(int buttonId) {
                           if (buttonId == 0) {
                               DrawablemachinelistAdapter.map.clear();
                           finish();
                           }
                       }
                   });
               }else if (getIntent().getStringExtra("type").equals("2")){
                   Alert.alert(this, "回拨成功!", new Alert.AlertListener() {
                       @Override
                       public void onAlert(int buttonId) {
                           if (buttonId == 0) {
                               DrawablemachinelistAdapter.map.clear();
                           finish();
                           }
                       }
                   });
               }

            }
        }
    }

    /**
     * Also unused by this screen and left empty.
     */
    @Override
    public void Payment_lowerdebt(Payment_lowerdebtResult toObj) {

    }

    @Override
    public void Payment_mynew(Payment_mynewResult toObj) {

    }

    /**
     * The load-more and refresh listener methods do nothing; reloading goes through the
     * Btu_Refreshs button.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }



    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }
}
