/*
 * Order screen with two pages in a ViewPager, backed by fragment_Myundone at index 0 and
 * fragment_Completed at index 1. The Unprocessed and completed title views move the pager, and the
 * page-change listener then shows the matching underline, view_one or view_twe. The pager starts
 * on page 0 without any setCurrentItem call, so the initial underline state comes from the layout.
 * Li_return finishes the activity.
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

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragment_Completed;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragment_Myundone;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/*我的订单*/

public class My_OrderActivity extends AppCompatActivity implements View.OnClickListener {
    private ViewPager mviewpaher;
    private List<Fragment> mDate;
    private FragmentPagerAdapter madapter;
    //默认布局两项
    private TextView Ll_Mysubordinate;//未处理
    private TextView Ll_Unreviewed;//已完成
    private LinearLayout Li_return;//返回上一级
    /**
     * Underline under each title; after any page change exactly one of the two is visible.
     */
    private View view_one;
    private View view_twe;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //状态栏颜色
            StatusBarUtil.setStatusBarMode(this, true,R.color.colors_ffffff);
        }
        // initview runs first so mviewpaher is already set before either title listener can be
        // clicked.
        initview();

        Ll_Mysubordinate = (TextView) findViewById(R.id.Unprocessed);
        Ll_Unreviewed = (TextView) findViewById(R.id.completed);
        Ll_Mysubordinate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mviewpaher.setCurrentItem(0);
            }
        });
        Ll_Unreviewed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mviewpaher.setCurrentItem(1);
            }
        });
    }

    private void initview() {

        view_one = findViewById(R.id.view_one);
        view_twe = findViewById(R.id.view_twe);
        mviewpaher = (ViewPager) findViewById(R.id.ViewPager_AgentS);
        Li_return = (LinearLayout) findViewById(R.id.Li_return);
        Li_return.setOnClickListener(this);
        mDate = new ArrayList<>();
        fragment_Myundone fragment_1 = new fragment_Myundone();
        fragment_Completed fragment_2 = new fragment_Completed();

        mDate.add(fragment_1);
        mDate.add(fragment_2);
        madapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instances created above; position is 0 or 1, matching getCount.
                return mDate.get(position);
            }

            @Override
            public int getCount() {
                return mDate.size();
            }
        };
        mviewpaher.setAdapter(madapter);
        mviewpaher.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // resrtestview restores the page-0 state; case 1 then swaps the two views, and
                // case 0 sets the same values again.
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

    private void resrtestview() {

        view_one.setVisibility(View.VISIBLE);
        view_twe.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Li_return:
                finish();
                break;
        }
    }
}
