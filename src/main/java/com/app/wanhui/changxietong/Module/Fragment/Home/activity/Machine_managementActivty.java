/*
 * Shows a terminal-management screen with up to four platform tabs and, below them, one row per
 * machine type for the chosen platform. On create it binds the views, then asks ToolUtil for the
 * platform list; the reply comes back to handler as message 3, which names the tabs and asks the
 * presenter for the first platform's machine list. Managementlist takes that list and Permission
 * rebuilds the rows. Tapping a tab requests another platform's list, and tapping a row opens
 * TerminallistActivity; a result of 101 reloads the current tab. Tab slot n maps to
 * platform.list[koms + n].
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.wanhui.changxietong.Module.Fragment.Extension.entities.Platform;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract.Machinemanagement_customer;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.BusinessstatsdetailsResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.DistributelogResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.MachineResilt;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.MerchantsIndexResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TransferResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.logdetailResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.presenter.Machinemanagement_control;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.http.base.BaseAppCompatActivity;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.wigth.MyData;
import com.app.wanhui.changxietong.wigth.ReturnJson;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.jallania.alert.Alert;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the presenter's view (CView) and as the click listener for the back button and the
 * four tabs; of the CView callbacks, only Managementlist does any work here.
 */
public class Machine_managementActivty extends BaseAppCompatActivity<Machinemanagement_control> implements Machinemanagement_customer.CView,View.OnClickListener {

    private LinearLayout Ll_add_Machinel;
    private LinearLayout Ll_add_biaoti;
    /**
     * Latest machine list accepted by Managementlist. Permission reads it, and row clicks read it
     * again later, so it must stay set while its rows are shown.
     */
    private MachineResilt machineResilt;
    private FileUtil fileUtil;
    @BindView(R.id.Li_PT_BACK_A)
    LinearLayout LiPTBACKA;
    @BindView(R.id.a)
    TextView platformTab1;
    @BindView(R.id.Li_PT_BACK_B)
    LinearLayout LiPTBACKB;
    @BindView(R.id.aa)
    TextView platformTab2;
    @BindView(R.id.Li_PT_BACK_C)
    LinearLayout LiPTBACKC;
    @BindView(R.id.aaa)
    TextView platformTab3;
    @BindView(R.id.Li_PT_BACK_D)
    LinearLayout LiPTBACKD;
    @BindView(R.id.aaaa)
    TextView platformTab4;
    /**
     * id and token come from the "Login" preferences and are null when those keys are absent;
     * every request passes them on.
     */
    private String id;
    private String token;
    /**
     * Offset added to a tab's slot when indexing platform.list; it stays 0 in this class, so tab A
     * uses list[0] and tab D uses list[3].
     */
    private int koms=0;
    /**
     * Slot (0 to 3) of the last tab whose request call did not throw; onActivityResult adds it to
     * koms to reload that same platform.
     */
    private int selectedTab=0;
    private Map<String,Object> data;
    private ToolUtil tu;
    /**
     * Stays null until handler case 3 parses the reply, so a tab click before then throws a
     * NullPointerException that onClick catches.
     */
    private Platform platform;
    private LinearLayout all_backs;
    private TextView all_header;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        setContentView(R.layout.activty_machine_management);
        // Must run before BinView, which sets listeners on the fields that ButterKnife binds here.
        ButterKnife.bind(this);
        id = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        BinView();
        // Runs after BinView because BinView creates fileUtil, which Managementlist needs when the
        // list request started by the handler returns.
        Expand_platform();


    }

    /**
     * Builds an id/token request map and sends it to the platform-list URL; the reply is handled
     * asynchronously in handler.
     */
    private void Expand_platform() {
        id = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        data = new HashMap<>();
        // tu must exist before the reply arrives, because handler calls tu.checkCode on it.
        tu = new ToolUtil();
        data.clear();
        data.put("id",id);
        data.put("token",token);

        // The 3 here is the message code matched by case 3 in handler.
        tu.interquery(UrlManager.expand_platform,data,handler,3);
    }

    /**
     * Wires the tabs and the back button to onClick and looks up the views that ButterKnife does
     * not bind.
     */
    private void BinView() {
        LiPTBACKA.setOnClickListener(this);
        LiPTBACKB.setOnClickListener(this);
        LiPTBACKC.setOnClickListener(this);
        LiPTBACKD.setOnClickListener(this);
        Ll_add_biaoti = findViewById(R.id.Ll_add_biaoti);
        fileUtil = new FileUtil();
        Ll_add_Machinel = findViewById(R.id.Ll_add_Machine);
        all_backs=findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header=findViewById(R.id.all_header);
        all_header.setText("终端管理");
    }




    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.all_backs:
                finish();
                break;
            case R.id.Li_PT_BACK_A:
                // The presenter call comes first, so if platform is null or slot koms is empty,
                // the exception skips the restyling and leaves selectedTab unchanged; the screen
                // then keeps showing the previous tab.
                try {
                    //平台名称一、相关信息的调用
                    getPresenter().Managementlist(Machine_managementActivty.this,id,token,"0","10",""+platform.list[koms].getId());
                    platformTab1.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                    platformTab2.setTextColor(getResources().getColor(R.color.color_979797));
                    platformTab3.setTextColor(getResources().getColor(R.color.color_979797));
                    platformTab4.setTextColor(getResources().getColor(R.color.color_979797));
                    // Each tab has its own set of background images for all four tabs, so all four
                    // assignments have to change together.
                    LiPTBACKA.setBackgroundResource(R.mipmap.pingtai_one_one);
                    LiPTBACKB.setBackgroundResource(R.mipmap.pingtai_two_one);
                    LiPTBACKC.setBackgroundResource(R.mipmap.pingtai_one_free);
                    LiPTBACKD.setBackgroundResource(R.mipmap.pingtai_one_free);
                    Alert.showWait(Machine_managementActivty.this, "");
                    selectedTab=0;
                }catch (ArrayIndexOutOfBoundsException | NullPointerException e){
                }
                break;
            case R.id.Li_PT_BACK_B:
                try {
                    //平台名称二、相关信息的调用
                    getPresenter().Managementlist(Machine_managementActivty.this,id,token,"0","10",""+platform.list[koms+1].getId());
                    platformTab2.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                    platformTab1.setTextColor(getResources().getColor(R.color.color_979797));
                    platformTab3.setTextColor(getResources().getColor(R.color.color_979797));
                    platformTab4.setTextColor(getResources().getColor(R.color.color_979797));
                    LiPTBACKA.setBackgroundResource(R.mipmap.pingtai_two_free);
                    LiPTBACKB.setBackgroundResource(R.mipmap.pingtai_two_two);
                    LiPTBACKC.setBackgroundResource(R.mipmap.pingtai_two_one);
                    LiPTBACKD.setBackgroundResource(R.mipmap.pingtai_one_free);
                    Alert.showWait(Machine_managementActivty.this, "");
                    selectedTab=1;
                }catch (ArrayIndexOutOfBoundsException | NullPointerException e){
                }

                break;
            case R.id.Li_PT_BACK_C:
                try {
                    //平台名称三、相关信息的调用
                    getPresenter().Managementlist(Machine_managementActivty.this,id,token,"0","10",""+platform.list[koms+2].getId());
                    platformTab3.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                    platformTab1.setTextColor(getResources().getColor(R.color.color_979797));
                    platformTab2.setTextColor(getResources().getColor(R.color.color_979797));
                    platformTab4.setTextColor(getResources().getColor(R.color.color_979797));
                    Alert.showWait(Machine_managementActivty.this, "");
                    LiPTBACKA.setBackgroundResource(R.mipmap.pingtai_one_free);
                    LiPTBACKB.setBackgroundResource(R.mipmap.pingtai_two_free);
                    LiPTBACKC.setBackgroundResource(R.mipmap.pingtai_two_two);
                    LiPTBACKD.setBackgroundResource(R.mipmap.pingtai_two_one);
                    selectedTab=2;
                }catch (ArrayIndexOutOfBoundsException | NullPointerException e){
                }break;
            case R.id.Li_PT_BACK_D:
                try {
                    //平台名称四、相关信息的调用
                    getPresenter().Managementlist(Machine_managementActivty.this,id,token,"0","10",""+platform.list[koms+3].getId());
                    platformTab4.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                    platformTab1.setTextColor(getResources().getColor(R.color.color_979797));
                    platformTab3.setTextColor(getResources().getColor(R.color.color_979797));
                    platformTab2.setTextColor(getResources().getColor(R.color.color_979797));
                    Alert.showWait(Machine_managementActivty.this, "");
                    LiPTBACKA.setBackgroundResource(R.mipmap.pingtai_one_free);
                    LiPTBACKB.setBackgroundResource(R.mipmap.pingtai_one_free);
                    LiPTBACKC.setBackgroundResource(R.mipmap.pingtai_two_free);
                    LiPTBACKD.setBackgroundResource(R.mipmap.pingtai_free_free);
                    selectedTab=3;
                }catch (ArrayIndexOutOfBoundsException | NullPointerException e){
                }
                break;

        }
    }
    private void Biaoti() {

    }
    /**
     * Rebuilds the machine rows from machineResilt, inflating one item layout per list entry and
     * binding its counts, images and click.
     */
    private void Permission() {
        // Clearing first makes each reload replace the rows instead of adding to them.
        Ll_add_Machinel.removeAllViews();
        for (int i = 0; i < machineResilt.getReturndata().list.length; i++) {
            // A final copy of i, so each click listener keeps its own row index.
            final int k=i;
            View view = getLayoutInflater().inflate(R.layout.item_add_machine, null);
            LinearLayout Ll_machine = (LinearLayout) view.findViewById(R.id.Ll_machine);
            TextView Tv_machine_dabiao = (TextView) view.findViewById(R.id.Tv_machine_dabiao);
            ImageView Im_machine_back = (ImageView) view.findViewById(R.id.Iv_machine_back);
            ImageView Im_machine_ivate = (ImageView) view.findViewById(R.id.Im_machine_ivate);
            TextView Tv_machine_num = (TextView) view.findViewById(R.id.Tv_machine_num);
            TextView Tv_machine_khbnum = (TextView) view.findViewById(R.id.Tv_machine_khbnum);
            TextView Tv_machine_name = (TextView) view.findViewById(R.id.Tv_machine_name);
            // When an item's title equals this fixed string, its met-target label is hidden; the
            // text is still set below but not shown.
            if(machineResilt.getReturndata().list[i].getTitle().equals("畅小友(自备机)")){
                Tv_machine_dabiao.setVisibility(View.GONE);
            }
            Tv_machine_dabiao.setText("已达标:"+machineResilt.getReturndata().list[i].getHas_standard_count());
            Tv_machine_name.setText(machineResilt.getReturndata().list[i].getTitle());
            Tv_machine_num.setText(machineResilt.getReturndata().list[i].getCount());
            Tv_machine_khbnum.setText("未激活："+machineResilt.getReturndata().list[i].getCan_count());
            // Image URLs are UrlManager.BACK_URL plus the item's relative path; the placeholder
            // shows until the load finishes, and SOURCE caches the original download.
            Glide.with(this).load(UrlManager.BACK_URL + machineResilt.getReturndata().list[k].getBackground()).placeholder(R.mipmap.kuozback)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(Im_machine_back);
            Glide.with(this).load(UrlManager.BACK_URL + machineResilt.getReturndata().list[k].getImage())
                    .placeholder(R.mipmap.tuoivate).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(Im_machine_ivate);

            Ll_machine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Machine_managementActivty.this,TerminallistActivity.class);
                    // The item id reaches TerminallistActivity through the static MyData.goods_id,
                    // set before the start, not through the intent.
                    MyData.goods_id = machineResilt.getReturndata().list[k].getId();
                    // Request code 100 is the code onActivityResult checks for.
                    startActivityForResult(intent,100);
                }
            });
            Ll_add_Machinel.addView(view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 101 from the terminal list reloads the list for the platform of the selected tab.
        if(requestCode == 100){
            // Any result code other than 101 leaves the list as it is.
            switch (resultCode){
                case 101:
                    // For example, after tab C (selectedTab 2) this reloads platform.list[0+2].
                    getPresenter().Managementlist(Machine_managementActivty.this,id,token,"0","10",""+platform.list[koms+selectedTab].getId());
                    break;
            }
        }
    }

    /**
     * Hides the wait dialog first, so a null or rejected reply still clears it. Only a reply that
     * fileUtil.checkCode accepts replaces machineResilt and redraws the rows.
     */
    @Override
    public void Managementlist(MachineResilt toObj) {
        Alert.hidelWait();
        if (toObj != null) {
            if (fileUtil.checkCode(Machine_managementActivty.this, toObj.getCode(), toObj.getMessage())) {
                machineResilt = toObj;
                Permission();
            }
        }
    }

    @Override
    public void Transfer(TransferResult toObj) {

    }

    @Override
    public void MerchantsIndex(MerchantsIndexResult toObj) {

    }

    @Override
    public void Distributelog(DistributelogResult toObj) {

    }

    @Override
    public void Logdetail(logdetailResult toObj) {

    }

    @Override
    public void Businessdetails(BusinessstatsdetailsResult toObj) {

    }

    /**
     * A Handler built with no arguments uses the looper of the thread that creates the activity,
     * so handleMessage can update views directly.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 3:
                    ReturnJson result = (ReturnJson) msg.obj;
                    if (tu.checkCode(Machine_managementActivty.this, result)) {
                        // The returndata part of the reply is turned back into JSON text and
                        // parsed into Platform.
                        platform =new Gson().fromJson(result.getReturndata().toString(), Platform.class);
                        data.put("partnerid",getIntent().getStringExtra("partnerid"));
                        // With an empty platform list, list[koms] throws here, so no wait dialog
                        // is shown and no machine list is requested.
                        try {
                            data.put("type",platform.list[koms].getId());
                            Alert.showWait(Machine_managementActivty.this, "");

                            getPresenter().Managementlist(
                                    Machine_managementActivty.this,
                                    id,
                                    token,
                                    "0",
                                    "10",
                                    ""+platform.list[koms].getId());
                        }catch (ArrayIndexOutOfBoundsException e){
                        }
                        // Each tab label has its own try, so missing platforms blank only their
                        // tabs; with two platforms, tabs 1 and 2 get names and tabs 3 and 4 get
                        // "".
                        try {
                            platformTab1.setText(platform.list[koms].getName());
                        }catch (ArrayIndexOutOfBoundsException e){
                            platformTab1.setText("");
                        }
                        try {
                            platformTab2.setText(platform.list[koms+1].getName());
                        }catch (ArrayIndexOutOfBoundsException e){
                            platformTab2.setText("");
                        }
                        try {
                            platformTab3.setText(platform.list[koms+2].getName());
                        }catch (ArrayIndexOutOfBoundsException e){
                            platformTab3.setText("");
                        }
                        try {
                            platformTab4.setText(platform.list[koms+3].getName());
                        }catch (ArrayIndexOutOfBoundsException e){
                            platformTab4.setText("");
                        }

                    }
                    break;
            }
        }
    };
}
