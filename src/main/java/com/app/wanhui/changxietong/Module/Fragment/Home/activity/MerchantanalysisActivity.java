/*
 * Shows how merchants spread over transaction-amount bands for one month, with a right-hand drawer
 * for picking that month. BinView reads id and token from the "Login" preferences, sets
 * startingtime to the current month and calls Status, which sends them to the tradingmerchants
 * endpoint through ToolUtil.interquery with reply code 2. The handler turns the reply into a
 * Tradingmerchantsresult and Permission rebuilds one row per list entry. Picking a month only
 * changes startingtime and the labels; the query reruns when mDetermine_but is tapped, and tapping
 * a row opens MerchantdetailsActivity for that band and month.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Tradingmerchantsresult;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.wigth.ReturnJson;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.example.liangmutian.mypicker.DatePickerDialogs;
import com.example.liangmutian.mypicker.DateUtil;
import com.google.gson.Gson;
import com.jallania.alert.Alert;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
商户分析活动*/

public class MerchantanalysisActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout Ll_add_shanghu;
    private ImageView mDetermine_but;//确定
    private DrawerLayout    mDrawerLayout;
    /**
     * Read once in BinView from the "Login" preferences and sent with every query; either is null
     * if its key is absent.
     */
    private String token,id;
    private Tradingmerchantsresult tradingmerchantsresult;
    private ToolUtil tu;
    private LinearLayout filter_buts;
    private EditText Transaction_ed_ipone;
    private TextView Tv_time;//时间
    private LinearLayout Li_0details;
    /**
     * Request parameters reused by every Status call; it is cleared first so each request carries
     * exactly id, token and month.
     */
    private Map<String,Object> data;
    private ImageView all_add;
    private LinearLayout all_backs;
    private TextView all_header;
    private Dialog dateDialog;
    private FileUtil fileUtil;
    private boolean mBtime = false;
    /**
     * Month being queried, as year, dash and two-digit month (month 4 gives the "-04" suffix); set
     * in BinView and by the date dialog, and read again when a row is tapped.
     */
    private String startingtime="";
    private LinearLayout Li_iponeback;
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setStatusBarMode(this,true,R.color.colors_ffffff);
        }
        setContentView(R.layout.activity_merchantanalysis);
        BinView();
    }

    private void BinView(){
        data=new HashMap<>();
        tu = new ToolUtil();
        fileUtil = new com.app.wanhui.changxietong.ui.FileUtil();
        id = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        Ll_add_shanghu=(LinearLayout) findViewById(R.id.Ll_add_shanghu);



        mDetermine_but= (ImageView) findViewById(R.id.mDetermine_but);//确定
        mDetermine_but.setOnClickListener(this);
        filter_buts=(LinearLayout) findViewById(R.id.filter_buts);
        filter_buts.setOnClickListener(this);


        Transaction_ed_ipone=(EditText) findViewById(R.id.mTransaction_ed_ipone);
        Transaction_ed_ipone .setOnClickListener(this);

        all_add=(ImageView) findViewById(R.id.all_add);
        all_add.setVisibility(View.VISIBLE);
        all_add.setBackgroundResource(R.mipmap.fangdajing);
        all_add.setOnClickListener(this);

        all_backs=(LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header=(TextView) findViewById(R.id.all_header);
        all_header.setText("商户分析");
        Li_iponeback=(LinearLayout) findViewById(R.id.Li_iponeback);
        Li_iponeback.setOnClickListener(this);
        LinearLayout.LayoutParams linearParamt = (LinearLayout.LayoutParams) Li_iponeback.getLayoutParams();
        // Row height is 4.2% of the screen height kept in MainActivity; e.g. 2000 px gives
        // (int)84.0 = 84 px.
        linearParamt.height= (int) (MainActivity.heithPixels*0.042);
        Li_iponeback.setLayoutParams(linearParamt);



        mDrawerLayout = (android.support.v4.widget.DrawerLayout) findViewById(R.id.dl);
        // 通过反射把抽屉距离屏幕边缘的最小距离 mMinDrawerMargin 改为60dp
        try {
            // Reflection on DrawerLayout's private field changes how much of the screen the open
            // drawer leaves uncovered; 60dp is converted to pixels for the current density first.
            Field mMinDrawerMarginField = DrawerLayout.class.getDeclaredField("mMinDrawerMargin");
            mMinDrawerMarginField.setAccessible(true);
            int minDrawerMargin =(int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,60, getResources().getDisplayMetrics());
            mMinDrawerMarginField.set(mDrawerLayout,minDrawerMargin);
        }catch (Exception e){
            // If the field lookup or assignment fails, the trace is printed, the drawer keeps its
            // default margin and setup carries on.
            e.printStackTrace();
        }

        mDrawerLayout.setScrimColor(Color.parseColor("#55000000")); //遮罩色
        //修改原有黑色阴影
        mDrawerLayout.setDrawerShadow(new ColorDrawable(Color.parseColor("#22000000"))
                ,5);
        //DrawLayout的监听
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Unlocking while open lets the user swipe or tap the scrim to close it; closing
                // relocks it, so an edge swipe cannot open it and all_add is the only way in.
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
        // Starts locked to match what onDrawerClosed sets, since the listener only runs after a
        // first open or close.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        Tv_time=(TextView) findViewById(R.id.Tv_time);
        // Months below 10 get a leading zero so startingtime matches the padded form the date
        // dialog writes; month 3 becomes "03" in both startingtime and the Tv_time label.
        if(com.app.wanhui.changxietong.ui.FileUtil.getMonth()<10){
            String Monthstring="0"+ com.app.wanhui.changxietong.ui.FileUtil.getMonth();
            startingtime=com.app.wanhui.changxietong.ui.FileUtil.getYear()+"-"+Monthstring;
            Tv_time.setText(com.app.wanhui.changxietong.ui.FileUtil.getYear()+"年"+Monthstring+"月");
        }else{
            startingtime=com.app.wanhui.changxietong.ui.FileUtil.getYear()+"-"+ com.app.wanhui.changxietong.ui.FileUtil.getMonth();
            Tv_time.setText(com.app.wanhui.changxietong.ui.FileUtil.getYear()+"年"+com.app.wanhui.changxietong.ui.FileUtil.getMonth()+"月");
        }
        // The first query runs as soon as views and month are ready, so data loads without user
        // action.
        Status();
    }

    private void  Status(){
        // The wait dialog is hidden in the handler's case 2, and the 2 passed to interquery is the
        // what value that case listens for.
        Alert.showWait(this, "");
            data.clear();
            data.put("id", id);
            data.put("token", token);
            data.put("month", startingtime);
            tu.interquery(UrlManager.information_tradingmerchants, data, handler,2);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_backs:
                finish();
                break;
            case R.id.all_add:
                if(!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    //如果没有打开就打开
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            // Clears only the shown month text; startingtime keeps its value, so the next confirm
            // still queries the last picked month.
            case R.id.filter_buts:  //筛选  （清空）
                Transaction_ed_ipone.setText("");
                break;
            case R.id.mTransaction_ed_ipone:


                // The picker opens on startingtime; the fallback builds the current year-month
                // from FileUtil without zero padding.
                if (!startingtime.equals("")){
                    showDateDialog(DateUtil.getDateForStrings(startingtime));
                }else{
                    showDateDialog((DateUtil.getDateForStrings(com.app.wanhui.changxietong.ui.FileUtil.getYear() + "-" + com.app.wanhui.changxietong.ui.FileUtil.getMonth())));
                }
                break;
            // Confirm closes the drawer and reruns the query with whatever startingtime the picker
            // last set.
            case R.id.mDetermine_but:
                mDrawerLayout.closeDrawers();
                Status();
                break;
  }
    }

    //日期选择器
    private void showDateDialog(List<Integer> date) {
        DatePickerDialogs.Builder builder = new DatePickerDialogs.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialogs.OnDateSelectedListener() {


            @Override
            public void onDateSelected(int[] dates) {

                // Months from month 6 of the hard-coded cutoff year onward, and any month of a
                // later year, are accepted; earlier choices only show a toast and leave
                // startingtime unchanged. E.g. month 5 of the cutoff year is refused, month 6 is
                // accepted.
                if(dates[0]==2020){
                    if(dates[1]<6){
                        Toast.makeText(MerchantanalysisActivity.this,"不能查询2020年6月份之前的数据",Toast.LENGTH_SHORT).show();
                    }else {
                        mBtime = true;
                        // dates[1] is used as the month number and padded below 10, so month 7
                        // gives "-07" and month 11 gives "-11", the same form BinView writes.
                        startingtime=dates[0] + "-" + (dates[1] > 9 ? dates[1]:("0" + dates[1])) ;
                        Transaction_ed_ipone.setText(startingtime);
                        Tv_time.setText(dates[0] + "年" + (dates[1] > 9 ? dates[1]:("0" + dates[1])) + "月");
                    }
                }else if (dates[0] > 2020) {
                    mBtime = true;
                    startingtime=dates[0] + "-" + (dates[1] > 9 ? dates[1]:("0" + dates[1])) ;
                    Transaction_ed_ipone.setText(startingtime);
                    Tv_time.setText(dates[0] + "年" + (dates[1] > 9 ? dates[1]:("0" + dates[1])) + "月");
                } else if (dates[0] < 2020) {
                    Toast.makeText(MerchantanalysisActivity.this,"不能查询2020年6月份之前的数据",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel() {
            }
        }).setSelectYear(date.get(0) - 1).setSelectMonth(date.get(1) - 1);

        // Today's year, month and day, parsed from DateUtil.getToday(), are passed as the picker's
        // maximums.
        builder.setMaxYear(DateUtil.getYear());
        builder.setMaxMonth((Integer) DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay((Integer) DateUtil.getDateForString(DateUtil.getToday()).get(2));
        dateDialog = builder.create();
        dateDialog.show();
    }

    /*接口回调   商户分析数据*/
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // The handler is created while the activity is constructed on the main thread, so
        // handleMessage runs there and may touch views.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:// 返回
                    Alert.hidelWait();
                    ReturnJson rj = (ReturnJson) msg.obj;
                    // The payload is parsed only when checkCode accepts the reply; otherwise the
                    // previous rows stay on screen.
                    if (MerchantanalysisActivity.this.tu.checkCode( MerchantanalysisActivity.this, rj)) {
                        //  将返回的JSOn封装为实体类
                        tradingmerchantsresult = new Gson().fromJson(
                                rj.getReturndata().toString(), Tradingmerchantsresult.class
                        );
                        Permission();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void Permission(){
        // Existing rows are removed first so each reply replaces the list instead of appending to
        // it.
        Ll_add_shanghu.removeAllViews();
        // An empty getList() adds no rows, leaving the container blank.
        for (int i=0;i<tradingmerchantsresult.getList().size();i++){
            // Copied into a final local so each row's click listener keeps its own index.
            final  int   k=i;
            View v = getLayoutInflater().inflate(R.layout.item_shanghu, null);

            ImageView Im_tiao=(ImageView) v.findViewById(R.id.Im_tiao);
            TextView Tv_name=(TextView) v.findViewById(R.id.Tv_name);
            TextView Tv_taishu=(TextView) v.findViewById(R.id.Tv_taishu);
            TextView Tv_zhanbi=(TextView) v.findViewById(R.id.Tv_zhanbi);
            TextView Tv_jiaoyi=(TextView) v.findViewById(R.id.Tv_jiaoyi);
            Tv_taishu.setText(tradingmerchantsresult.getList().get(i).getCount()+"");
            Tv_zhanbi.setText(tradingmerchantsresult.getList().get(i).getAccounted());
            Tv_jiaoyi.setText(tradingmerchantsresult.getList().get(i).getAmount()+"");
            // Labels and bar images follow position only: index 0 to 4 map to no trades, up to
            // 10k, 10k to 50k, 50k to 100k and over 100k; an entry at index 5 or later gets
            // neither.
            if(i==0){
                Im_tiao.setBackgroundResource(R.mipmap.kucun_lansetiao);
                Tv_name.setText("0交易");
            }  else  if(i==1){
                Im_tiao.setBackgroundResource(R.mipmap.kucun_hongsetiao);
                Tv_name.setText("0-1万");
            }
            else  if(i==2){
                Im_tiao.setBackgroundResource(R.mipmap.kucun_huangsetiao);
                Tv_name.setText("1-5万");
            }else  if(i==3){
                Im_tiao.setBackgroundResource(R.mipmap.kucun_lvsetiao);
                Tv_name.setText("5-10万");
            } else  if(i==4){
                Im_tiao.setBackgroundResource(R.mipmap.kucun_zise);
                Tv_name.setText("大于10万");
            }
            LinearLayout Li_Click=(LinearLayout)v.findViewById(R.id.Li_Click);
            Li_Click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        // Row 0 is sent with Type "5" and every other row with its own index as
                        // text, so rows 1 to 4 send "1" to "4".
                        if(k==0){
                            Intent intent = new Intent(MerchantanalysisActivity.this,MerchantdetailsActivity.class);
                            intent.putExtra("Count", tradingmerchantsresult.getList().get(k).getCount());
                            // startingtime is read when the row is tapped, so a month picked but
                            // not yet confirmed is what MerchantdetailsActivity receives.
                            intent.putExtra("Mron", startingtime);
                            intent.putExtra("Type", "5");
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent(MerchantanalysisActivity.this,MerchantdetailsActivity.class);
                            intent.putExtra("Count", tradingmerchantsresult.getList().get(k).getCount());
                            intent.putExtra("Mron", startingtime);
                            intent.putExtra("Type",k+"");
                            startActivity(intent);
                        }
                }
            });
            Ll_add_shanghu.addView(v);

        }




    }
}
