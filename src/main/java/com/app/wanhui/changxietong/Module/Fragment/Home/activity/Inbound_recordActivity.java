/*
 * Two-page screen: a ViewPager holds a warehousing fragment and a completed fragment, two tab
 * labels jump to page 0 or 1, and two indicator views mark the current page. onCreate builds the
 * pager in initview before wiring the tabs, so mviewpaher already exists when a tab listener runs.
 * It uses the activity_myorder layout.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragments_Inbound_warehousing;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragments_Warehousing_completed;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.wigth.LogUtils;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class Inbound_recordActivity extends AppCompatActivity implements View.OnClickListener {


    private LinearLayout Li_return;

    //控件
    private View view_one;
    private View view_twe;
    private ViewPager mviewpaher;
    //适配器
    private FragmentPagerAdapter madapter;
    //数组，fragment
    private List<Fragment> mDate;
    private TextView Ll_Mysubordinate;
    private TextView Ll_Unreviewed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.app.wanhui.changxietong.R.layout.activity_myorder);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }

        initview();

        // The Unprocessed view selects page 0 and the completed view selects page 1; the page
        // listener then updates the indicators.
        Ll_Mysubordinate = (TextView) findViewById(R.id.Unprocessed);
        Ll_Unreviewed = (TextView) findViewById(R.id.completed);
        Ll_Mysubordinate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mviewpaher.setCurrentItem(0);
            }
        });
        Ll_Unreviewed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mviewpaher.setCurrentItem(1);
            }
        });

    }

    private void initview() {
        LogUtils.e("Inbound_recordActivity", "initview(Inbound_recordActivity.java:109)" + "2222222222");
        view_one = findViewById(R.id.view_one);
        view_twe = findViewById(R.id.view_twe);
        mviewpaher = (ViewPager) findViewById(R.id.ViewPager_AgentS);

        Li_return = (LinearLayout) findViewById(R.id.Li_return);
        Li_return.setOnClickListener(this);

        // Fragments are created once and kept in this list, and the adapter returns them by
        // position, so list order fixes page order.
        mDate = new ArrayList<>();

        Fragment fragment_1 = new fragments_Inbound_warehousing();
        Fragment fragment_2 = new fragments_Warehousing_completed();
        mDate.add(fragment_1);
        mDate.add(fragment_2);
        madapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mDate.get(position);
            }

            @Override
            public int getCount() {
                return mDate.size();
            }
        };
        mviewpaher.setAdapter(madapter);
        //滑动页面改变时间
        mviewpaher.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets to the page-0 state first, so any position other than 0 or 1 leaves
                // view_one shown.
                resrtestview();
                switch (position) {
                    case 0:
                        view_one.setVisibility(View.VISIBLE);
                        view_twe.setVisibility(View.GONE);
                        break;
                    case 1:
                        view_one.setVisibility(View.GONE);
                        view_twe.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Same visibility as page 0.
     */
    private void resrtestview() {
        view_one.setVisibility(View.VISIBLE);
        view_twe.setVisibility(View.GONE);

    }

    /**
     * Only the return row is handled, and it closes the screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Li_return:
                finish();
                break;
        }
    }
}
