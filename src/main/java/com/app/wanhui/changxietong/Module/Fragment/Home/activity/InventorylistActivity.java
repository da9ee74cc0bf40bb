/*
 * Shows machine inventory counts for three groups (all, my, lower), each split into entirety,
 * inactive, activation and time_limit, and lets the user narrow them by platform and machine type.
 * onCreate requests the counts with both filters empty (reply 1) and the platform list (reply 3).
 * Reply 3 picks the platform tab at koms, requests that platform's machine types (reply 2) and
 * draws the tabs; reply 2 stores the types and Permission draws them as chips. The chosen chip
 * sets type, the chosen tab sets receive_type, and the drawer's confirm button sends both in a new
 * counts request. Every request shares one data map, which each request method clears before
 * filling.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Extension.entities.Platform;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Machine_inventoryResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Machinese_statusResult;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.wigth.ReturnJson;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.google.gson.Gson;
import com.jallania.alert.Alert;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InventorylistActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Index of the selected machine-type chip, or -1 when none is selected; type holds that chip's
     * id, or "" when none is selected.
     */
    private int kom = -1;
    private LinearLayout Ll_jiaoyileixing;
    private LinearLayout Ll_add_biaoti;
    private LinearLayout filter_buts;
    private LinearLayout all_backs;
    private TextView all_header;
    private LinearLayout Li_My_terminal;
    private LinearLayout Li_Subordinate_terminal;
    private ImageView all_add;
    /**
     * One map shared by all requests; Status, Machine_inventory and Expand_platform each clear it
     * first, so no keys carry over from an earlier request.
     */
    private Map<String, Object> data;
    private ToolUtil tu;
    //取得缓存ID
    private String id;
    //取得缓存token
    private String token;
    /**
     * Machine-type id sent as "type" in the counts request and passed on to
     * InventorylistsActivity; "" means no type is chosen.
     */
    private String type="";
    /**
     * Id of the selected platform, sent as "receive_type"; "" until reply 3 or a tab tap sets it.
     */
    private String receive_type="";
    private TextView Tv_all_entirety;
    private TextView Tv_all_inactive;
    private TextView Tv_all_activation;
    private TextView Tv_all_time_limit;
    private TextView Tv_my_entirety;
    private TextView Tv_my_inactive;
    private TextView Tv_my_activation;
    private TextView Tv_my_time_limit;
    private TextView Tv_lower_entirety;
    private TextView Tv_lower_inactive;
    private TextView Tv_lower_activation;
    private TextView Tv_lower_time_limit;
    private ImageView mDetermine_but;
    private DrawerLayout mDrawerLayout;
    private List<String> list;
    /**
     * Stays null until the first reply 2, and Permission draws no chips while it is null.
     */
    private Machinese_statusResult machine_statusResult;
    private Platform platform;
    /**
     * Index of the highlighted platform tab; it starts at 0, so the first platform is chosen on
     * first load.
     */
    private int koms=0;
    /**
     * Built during field setup while the activity is created on the main thread, so replies are
     * handled on that thread and may touch views. msg.what tells which request the reply belongs
     * to: 1 is counts, 2 is machine types and 3 is platforms.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                //库存列表
                case 1:
                    // The wait dialog is hidden before the code check, so it also closes when the
                    // reply fails the check.
                    Alert.hidelWait();
                    ReturnJson rjs= (ReturnJson) msg.obj;
                    // Views change only when checkCode accepts the reply; otherwise the counts
                    // already on screen stay.
                    if (tu.checkCode(InventorylistActivity.this,rjs)){
                        Machine_inventoryResult machine_inventoryResult=new Gson().fromJson(rjs.getReturndata().toString(),Machine_inventoryResult.class);
                        Tv_all_entirety.setText(machine_inventoryResult.getAll().getEntirety());
                        Tv_all_inactive.setText(machine_inventoryResult.getAll().getInactive());
                        Tv_all_activation.setText(machine_inventoryResult.getAll().getActivation());
                        Tv_all_time_limit.setText(machine_inventoryResult.getAll().getTime_limit());
                        Tv_my_entirety.setText(machine_inventoryResult.getMy().getEntirety());
                        Tv_my_inactive.setText(machine_inventoryResult.getMy().getInactive());
                        Tv_my_activation.setText(machine_inventoryResult.getMy().getActivation());
                        Tv_my_time_limit.setText(machine_inventoryResult.getMy().getTime_limit());

                        Tv_lower_entirety.setText(machine_inventoryResult.getLower().getEntirety());
                        Tv_lower_inactive.setText(machine_inventoryResult.getLower().getInactive());
                        Tv_lower_activation.setText(machine_inventoryResult.getLower().getActivation());
                        Tv_lower_time_limit.setText(machine_inventoryResult.getLower().getTime_limit());
                    }
                    break;
                case 2:
                    Alert.hidelWait();
                    ReturnJson rj= (ReturnJson) msg.obj;
                    if (tu.checkCode(InventorylistActivity.this,rj)){
                        // The new list replaces the old one, and Permission redraws the chips with
                        // the current kom highlighted.
                        machine_statusResult=new Gson().fromJson(rj.getReturndata().toString(),Machinese_statusResult.class);
                        Permission();
                    }
                    break;
                // The platform list starts a chain. The tab at koms (0 on first load) becomes
                // receive_type, its machine types are requested as reply 2, and then the tabs are
                // drawn. Types are requested only when the list has an entry at koms.
                case 3:
                    Alert.hidelWait();
                    ReturnJson rjsn= (ReturnJson) msg.obj;
                    if (tu.checkCode(InventorylistActivity.this,rjsn)){
                        platform =new Gson().fromJson(rjsn.getReturndata().toString(),Platform.class);
                        if (koms < platform.list.length) {
                            receive_type=platform.list[koms].getId()+"";
                            Status(platform .list[koms].getId()+"");
                        }
                        // Tabs are drawn even when koms is out of range; with an empty list the
                        // tab row is only cleared.
                        Biaoti();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar mode is set only on API 23 and above.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        setContentView(R.layout.activity_inventorylist);
        BinView();
    }

    private void BinView() {
        Ll_add_biaoti=(LinearLayout)findViewById(R.id.Ll_xuanzepingtai);

        data = new HashMap<>();
        tu = new ToolUtil();
        // id and token come from the "Login" preferences and are null if they are absent there;
        // every request sends them.
        id = getSharedPreferences("Login", Activity.MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", Activity.MODE_PRIVATE).getString("token", null);
        mDetermine_but=(ImageView)findViewById(R.id.mDetermine_but);
        mDetermine_but.setOnClickListener(this);
        filter_buts=(LinearLayout)findViewById(R.id.filter_buts);
        filter_buts.setOnClickListener(this);

        Ll_jiaoyileixing=(LinearLayout)findViewById(R.id.Ll_jiaoyileixing);

        all_add=(ImageView)findViewById(R.id.all_add);
        all_add.setVisibility(View.VISIBLE);
        all_add.setBackgroundResource(R.mipmap.fangdajing);
        all_add.setOnClickListener(this);

        all_backs=(LinearLayout)findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);

        all_header=(TextView)findViewById(R.id.all_header);
        //我的终端
        Li_My_terminal=(LinearLayout)findViewById(R.id.Li_My_terminal);
        Li_My_terminal.setOnClickListener(this);

        //下属终端
        Li_Subordinate_terminal=(LinearLayout)findViewById(R.id.Li_Subordinate_terminal);
        Li_Subordinate_terminal.setOnClickListener(this);

        all_header.setText("库存列表");

        Tv_all_entirety=(TextView)findViewById(R.id.Tv_all_entirety) ;
        Tv_all_inactive=(TextView)findViewById(R.id.Tv_all_inactive) ;
        Tv_all_activation=(TextView)findViewById(R.id.Tv_all_activation) ;
        Tv_all_time_limit=(TextView)findViewById(R.id.Tv_all_time_limit) ;
        Tv_my_entirety=(TextView)findViewById(R.id.Tv_my_entirety) ;
        Tv_my_inactive=(TextView)findViewById(R.id.Tv_my_inactive) ;
        Tv_my_activation=(TextView)findViewById(R.id.Tv_my_activation) ;
        Tv_my_time_limit=(TextView)findViewById(R.id.Tv_my_time_limit) ;
        Tv_lower_entirety=(TextView)findViewById(R.id.Tv_lower_entirety) ;
        Tv_lower_inactive=(TextView)findViewById(R.id.Tv_lower_inactive) ;
        Tv_lower_activation=(TextView)findViewById(R.id.Tv_lower_activation) ;
        Tv_lower_time_limit=(TextView)findViewById(R.id.Tv_lower_time_limit) ;
    //右侧
        mDrawerLayout = (DrawerLayout) findViewById(R.id.dl);
        try {
            //通过反射把抽屉的最小边距设为60dp
            Field mMinDrawerMarginField = DrawerLayout.class.getDeclaredField("mMinDrawerMargin");
            mMinDrawerMarginField.setAccessible(true);
            int minDrawerMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            mMinDrawerMarginField.set(mDrawerLayout, minDrawerMargin);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置遮罩颜色
        mDrawerLayout.setScrimColor(Color.parseColor("#55000000"));
        //设置抽屉梯度阴影
        mDrawerLayout.setDrawerShadow(new ColorDrawable(Color.parseColor("#22000000")), 5);
        //给当前抽屉设置拖动侦听器
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            //这个方法会在拖拽抽屉过程中被多次调用。slideOffset参数的取值0~1，刚开始拖拽的时候slideOffset是0，表示当前抽屉完全关闭状态。当完全展开时，slideOffset是1，表示处于完全展开状态。
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            //当抽屉被打开时调用
            @Override
            public void onDrawerOpened(View drawerView) {
                //打开DrawerLayout的手势
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            //当抽屉被关闭时调用
            @Override
            public void onDrawerClosed(View drawerView) {
                //关闭DrawerLayout的手势
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            //这个方法会在状态发生变化的时候被调用。newState的取值是STATE_IDLE, STATE_DRAGGING, or STATE_SETTLING之一
            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        //关闭DrawerLayout的手势
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Both first requests are sent before one wait dialog opens. Replies 1 and 3 each hide it,
        // so whichever reply arrives first closes it.
        Machine_inventory( type,receive_type);
        Expand_platform();
        Alert.showWait(this,"");
    }

    //机具类型
    private void Status(String type){
        // Fetches the machine types for one platform id; Permission turns the reply (case 2) into
        // chips.
        data.clear();
        data.put("id",id);
        data.put("token",token);
        data.put("type",type);
        tu.interquery(UrlManager.new_machine_goodstype,data,handler,2);
    }

    /**
     * 库存列表
     * @param type
     * 机具类型
     */
    private void Machine_inventory(String type,String receive_type){
        // Fetches the grouped counts; type and receive_type are sent as given, so "" sends no
        // filter value. The reply is handled in case 1.
        data.clear();
        data.put("id",id);
        data.put("token",token);
        data.put("type",type);
        data.put("receive_type",receive_type);
        tu.interquery(UrlManager.machine_inventory,data,handler,1);
    }

    private void Expand_platform(){
        // Fetches the platforms with only id and token; the reply is handled in case 3.
        data.clear();
        data.put("id",id);
        data.put("token",token);
        tu.interquery(UrlManager.expand_platform,data,handler,3);
    }

    private void Biaoti(){
        // All tabs are removed and rebuilt on every call, so the highlight always follows koms.
        Ll_add_biaoti.removeAllViews();
        for (int i = 0; i < platform.list.length; i++) {
            final int k = i;
            View v = getLayoutInflater().inflate(R.layout.item_add_integrals, null);
            LinearLayout back=(LinearLayout)v.findViewById(R.id.back);
            TextView test=(TextView)v.findViewById(R.id.test);
            test.setText(platform.list[i].getName());
            //选中项高亮
            if (koms==k) {
                back.setBackgroundResource(R.drawable.typesof_buttons);
            } else {
                back.setBackgroundResource(R.drawable.typeshui_buttons);
            }
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Choosing a platform redraws the tabs, clears the machine-type choice and
                    // redraws the old chips unhighlighted, then asks for the new platform's types.
                    // Tapping tab 2, for example, sets koms to 2, sets receive_type to list[2]'s
                    // id and calls Status with that id. The counts are not requested again until
                    // the confirm button is pressed.
                    koms=k;
                    Biaoti();
                    kom=-1;
                    type="";
                    Permission();
                    receive_type=platform.list[koms].getId()+"";
                    Alert.showWait(InventorylistActivity.this,"");
                    Status(platform.list[koms].getId()+"");
                }
            });
            Ll_add_biaoti.addView(v);
        }

    }

    @Override
    public void onClick(View v) {
        // The intent is built on every click, but only the subordinate-terminal row starts it.
        Intent intent=new Intent(this,InventorylistsActivity.class);
        switch (v.getId()){
            //返回按钮
            case R.id.all_backs:
                kom=-1;
                finish();
                break;
            case R.id.all_add:
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.filter_buts:
                // Reset only clears the chip choice and redraws; no request is sent until confirm.
                kom=-1;
                type="";
                Permission();
                break;
                case R.id.mDetermine_but:
                    // Closes the drawer and requests the counts again with the current type and
                    // receive_type.
                    Alert.showWait(this,"");
                    mDrawerLayout.closeDrawers();
                    Machine_inventory( type,receive_type);
                    break;
            //我的终端
            case R.id.Li_My_terminal:
                break;
            //下属终端
            case R.id.Li_Subordinate_terminal:
                // Only type goes to the next screen; receive_type is not passed.
                intent.putExtra("type",type);
                startActivity(intent);
                break;
        }
    }


    /**
     * Draws nothing until machine_statusResult has come in a reply 2. Every chip is redrawn so the
     * highlight follows kom.
     */
    private void Permission() {
        Ll_jiaoyileixing.removeAllViews();
        if (machine_statusResult == null) {
            return;
        }
        // One chip per machine type, in list order, with position k matched against kom.
        for (int i = 0; i < machine_statusResult.getList().size(); i++) {
            final int k = i;
            View v = getLayoutInflater().inflate(R.layout.item_add_integrals, null);
            LinearLayout back=(LinearLayout)v.findViewById(R.id.back);
            TextView test=(TextView)v.findViewById(R.id.test);
            test.setText(machine_statusResult.getList().get(i).getName());
            //选中项高亮
            if (this.kom==k) {
                back.setBackgroundResource(R.drawable.typesof_buttons);
            } else {
                back.setBackgroundResource(R.drawable.typeshui_buttons);
            }
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the selected chip clears the choice, and tapping another chip
                    // selects it. With kom at 1, tapping chip 1 gives kom -1 and type ""; tapping
                    // chip 3 then gives kom 3 and type equal to list item 3's id.
                    if (k == kom){
                        kom = -1;
                        type="";
                    }else if (k!= kom){
                        kom = k;
                        type=machine_statusResult.getList().get(k).getId()+"";
                    }
                    Permission();
                }
            });
            Ll_jiaoyileixing.addView(v);
        }

    }
}
