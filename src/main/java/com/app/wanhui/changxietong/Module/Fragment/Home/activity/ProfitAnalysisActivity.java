/*
 * Profit analysis screen with a right-side filter drawer and a month picker. Setup tunes the
 * DrawerLayout and keeps it locked closed, so the drawer opens only through the magnifier button
 * and is unlocked just while it is open. Tapping the date field shows a picker seeded from the
 * last chosen month or from today's date. A pick writes a "year-MM" string into startingtime and
 * into the field. Three user rows each start SubordinateagentActivity, and the back row finishes
 * the screen.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.app.Dialog;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.example.liangmutian.mypicker.DatePickerDialogs;
import com.example.liangmutian.mypicker.DateUtil;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 利润分析
 */

public class ProfitAnalysisActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout all_backs;
    private TextView all_header;
    /**
     * Holds the most recent picker dialog; it is replaced each time the picker opens.
     */
    private Dialog dateDialog;
    private ImageView all_add;  //筛选
    private DrawerLayout mDrawerLayout;
    private LinearLayout Li_iponeback;
    private LinearLayout Li_Subordinate;
    private LinearLayout Li_Yxiangyonghu;
    private LinearLayout Li_Ptongyonghu;
    private EditText Transaction_ed_ipone; // 选择时间
    private ImageView mDetermine_but; // 确定
    private LinearLayout filter_buts;  // 清空

    private boolean mBtime = false;//时间选择记录
    /**
     * Empty until the first pick, then holds "year-MM"; whether it is empty decides how the picker
     * is seeded next time.
     */
    private String startingtime = ""; //选择的日期


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        setContentView(R.layout.activity_profitanalysis);
        BinView();
    }

    /**
     * 初始化数据...
     **/
    private void BinView() {
        Li_Yxiangyonghu = (LinearLayout) findViewById(R.id.Li_Yxiangyonghu);
        Li_Yxiangyonghu.setOnClickListener(this);
        Li_Ptongyonghu = (LinearLayout) findViewById(R.id.Li_Ptongyonghu);
        Li_Ptongyonghu.setOnClickListener(this);
        Li_Subordinate = (LinearLayout) findViewById(R.id.Li_Subordinate);
        Li_Subordinate.setOnClickListener(this);
        mDetermine_but = (ImageView) findViewById(R.id.mDetermine_but);
        mDetermine_but.setOnClickListener(this);
        filter_buts = (LinearLayout) findViewById(R.id.filter_buts);
        filter_buts.setOnClickListener(this);
        Transaction_ed_ipone = (EditText) findViewById(R.id.mTransaction_ed_ipone);
        Transaction_ed_ipone.setOnClickListener(this);
        all_add = (ImageView) findViewById(R.id.all_add);
        all_add.setVisibility(View.VISIBLE);
        all_add.setBackgroundResource(R.mipmap.fangdajing);
        all_add.setOnClickListener(this);
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText("利润分析");
        Li_iponeback = (LinearLayout) findViewById(R.id.Li_iponeback);
        Li_iponeback.setOnClickListener(this);

        //分辨率适配...
        LinearLayout.LayoutParams linearParamt = (LinearLayout.LayoutParams) Li_iponeback.getLayoutParams();
        // Height is 4.2% of the screen height stored in MainActivity, truncated to int; for
        // example, 1920 px gives 80 px.
        linearParamt.height = (int) (MainActivity.heithPixels * 0.042);
        Li_iponeback.setLayoutParams(linearParamt);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.dl);
        try {
            // Reflection sets DrawerLayout's private minimum drawer margin to 60 dp, so the open
            // drawer leaves that gap at the screen edge. If the field cannot be found or set, the
            // exception is printed and the default margin stays.
            Field mDragger = DrawerLayout.class.getDeclaredField("mMinDrawerMargin");
            mDragger.setAccessible(true);
            int minDrawerMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, this.getResources().getDisplayMetrics());
            mDragger.set(mDrawerLayout, minDrawerMargin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDrawerLayout.setScrimColor(Color.parseColor("#55000000"));
        mDrawerLayout.setDrawerShadow(new ColorDrawable(Color.parseColor("#22000000")), 5);

        // Lock mode follows the drawer's state. It is unlocked while open so the user can swipe it
        // shut, and locked closed again once shut so an edge swipe cannot open it.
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
        // Initial lock, so the drawer cannot be dragged open before any listener callback has run.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_backs:
                finish();
                break;
            case R.id.all_add:
                // Opens from the right edge, and only when the drawer is not already open.
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.filter_buts:
                // Clears only the text field; startingtime keeps the last pick, so the picker
                // still opens on that month.
                Transaction_ed_ipone.setText("");
                break;
            case R.id.mTransaction_ed_ipone:
                // A prior pick such as "Y-03" gets "-01" appended to form a full date string. With
                // no prior pick, today's year, month and day from FileUtil are joined with dashes.
                if (!startingtime.equals("")) {
                    showDateDialog(DateUtil.getDateForString(startingtime + "-01"));
                } else {
                    showDateDialog(DateUtil.getDateForString(FileUtil.getYear() + "-" + FileUtil.getMonth() + "-" + FileUtil.getDay()));
                }
                break;
            case R.id.mDetermine_but:
                // Only closes the drawer; the chosen month stays in the field and in startingtime.
                mDrawerLayout.closeDrawers();   //关闭侧边...

                break;
            // All three rows open the same screen with a plain Intent.
            case R.id.Li_Subordinate:

                startActivity(new Intent(this, SubordinateagentActivity.class));

                break;
            case R.id.Li_Ptongyonghu:

                startActivity(new Intent(this, SubordinateagentActivity.class));

                break;
            case R.id.Li_Yxiangyonghu:

                startActivity(new Intent(this, SubordinateagentActivity.class));

                break;
        }
    }


    /**
     * Reads the seed list as year, month and day at indexes 0 to 2 and lowers each by one for the
     * picker's select setters. The maximums are taken from today's date as reported by DateUtil,
     * which caps the picker at the current day.
     */
    private void showDateDialog(List<Integer> date) {
        DatePickerDialogs.Builder builder = new DatePickerDialogs.Builder(this);
        builder
                .setOnDateSelectedListener(new DatePickerDialogs.OnDateSelectedListener() {
                    @Override public void onDateSelected(int[] dates) {
                        mBtime = true;
                        // The month is zero-padded to two digits, so 3 becomes "03" and 11 stays
                        // "11"; the day in dates[2] is dropped.
                        startingtime = dates[0] + "-"+ (dates[1] > 9 ?dates[1] :"0"+dates[1] ) ;
                        Transaction_ed_ipone.setText(startingtime);

                    }

                    @Override public void onCancel() {

                    }

                })
                .setSelectYear(date.get(0) - 1)
                .setSelectMonth(date.get(1) - 1)
                .setSelectDay(date.get(2) - 1);
        builder.setMaxYear(DateUtil.getYear());
        builder.setMaxMonth((Integer) DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay((Integer) DateUtil.getDateForString(DateUtil.getToday()).get(2));
        // Each call builds and shows a new dialog, and the field keeps only the newest one.
        dateDialog = builder.create();
        dateDialog.show();
    }
}
