/*
 * Builds a help screen with four text tabs above a ViewPager of four fragments. onCreate runs
 * BinView and initview before attaching the tab listeners, because those listeners call
 * mviewpaher, which exists only after initview. A tab click moves the pager to that tab's index.
 * The pager's onPageSelected callback then resets all tab colours and shows only the matching
 * indicator image and highlighted label. As a result, swipes and clicks share one styling path.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragments_Finance;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragments_common_problem;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragments_other;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragments_registered;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心
 */
public class HelpcenterActivity extends AppCompatActivity implements View.OnClickListener {
    //头部布局
    private LinearLayout all_backs;
    /**
     * The tab labels are, in pager order, Tv_system, Tv_Divided, Tv_Cashback and Tv_other. Each
     * one maps to the page with the same index, 0 to 3.
     */
    private TextView all_header,Tv_system,Tv_Divided,Tv_Cashback,Tv_other;
    /**
     * Indicator images that sit with each tab. For every selected page, onPageSelected makes
     * exactly one of the four visible.
     */
    private ImageView Im_system,Im_Divided,Im_Cashback,Im_other,management_button;
    private ViewPager mviewpaher;
    private FragmentPagerAdapter madapter;
    /**
     * Pages in tab order. Its size of four bounds the indexes 0 to 3 used by the tab clicks and by
     * onPageSelected.
     */
    private List<Fragment> mDate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpcenter);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            StatusBarUtil.setStatusBarMode(this,true,R.color.colors_ffffff);
        }
        BinView();
        initview();
        // Each tab jumps to a fixed pager index. That index has to match the order in which
        // initview adds fragments to mDate.
        Tv_system.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mviewpaher.setCurrentItem(0);
            }
        });
        Tv_Divided.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mviewpaher.setCurrentItem(1);
            }
        });
        Tv_Cashback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mviewpaher.setCurrentItem(2);
            }
        });
        Tv_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mviewpaher.setCurrentItem(3);
            }
        });
    }

    private void BinView() {
        Tv_system = (TextView) findViewById(R.id.Tv_system);
        Tv_Divided = (TextView) findViewById(R.id.Tv_Divided);
        Tv_Cashback = (TextView) findViewById(R.id.Tv_Cashback);
        Tv_other = (TextView) findViewById(R.id.Tv_other);
        Im_system = (ImageView) findViewById(R.id.Im_system);
        Im_Divided = (ImageView) findViewById(R.id.Im_Divided);
        Im_Cashback = (ImageView) findViewById(R.id.Im_Cashback);
        Im_other = (ImageView) findViewById(R.id.Im_other);
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText("帮助中心");
    }
    private void initview() {
        mviewpaher = (ViewPager) findViewById(R.id.Machinemanagement_viewpage);
        mDate = new ArrayList<>();
        fragments_registered one=new fragments_registered();
        fragments_Finance two=new fragments_Finance();
        fragments_common_problem three=new fragments_common_problem();
        fragments_other fore=new fragments_other();
        // The fragments are created in one order but added in another. Index 0 is
        // fragments_common_problem, 1 is fragments_Finance, 2 is fragments_registered and 3 is
        // fragments_other, so tapping Tv_system (index 0) shows fragments_common_problem.
        mDate.add(three);
        mDate.add(two);
        mDate.add(one);
        mDate.add(fore);
        // getItem returns the prebuilt fragment at that position rather than creating a new one,
        // and getCount reports the list size, four.
        madapter=new FragmentPagerAdapter(getSupportFragmentManager()) {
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
        // Tab styling happens only in onPageSelected. Until the first page change, the tab colours
        // and indicator visibility are whatever the layout defines.
        mviewpaher.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets all four labels to grey first, so only the tab coloured below stays
                // highlighted. Without this, the previously selected tab would keep its blue text.
                resrtestview();
                // Each case shows its own indicator, hides the other three and colours its label
                // blue. A position outside 0 to 3 would only reset the colours.
                switch (position){
                    case 0:
                        Im_system.setVisibility(View.VISIBLE);
                        Im_Divided.setVisibility(View.GONE);
                        Im_Cashback.setVisibility(View.GONE);
                        Im_other.setVisibility(View.GONE);
                        Tv_system.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                        break;
                    case 1:
                        Im_system.setVisibility(View.GONE);
                        Im_Divided.setVisibility(View.VISIBLE);
                        Im_Cashback.setVisibility(View.GONE);
                        Im_other.setVisibility(View.GONE);
                        Tv_Divided.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                        break;
                    case 2:
                        Im_system.setVisibility(View.GONE);
                        Im_Divided.setVisibility(View.GONE);
                        Im_Cashback.setVisibility(View.VISIBLE);
                        Im_other.setVisibility(View.GONE);
                        Tv_Cashback.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                        break;
                    case 3:
                        Im_system.setVisibility(View.GONE);
                        Im_Divided.setVisibility(View.GONE);
                        Im_Cashback.setVisibility(View.GONE);
                        Im_other.setVisibility(View.VISIBLE);
                        Tv_other.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    private void resrtestview() {
        // This is the shared unhighlighted state: every label gets color_979797, which
        // onPageSelected starts from before recolouring one tab.
        Tv_system.setTextColor(getResources().getColor(R.color.color_979797));
        Tv_Divided.setTextColor(getResources().getColor(R.color.color_979797));
        Tv_Cashback.setTextColor(getResources().getColor(R.color.color_979797));
        Tv_other.setTextColor(getResources().getColor(R.color.color_979797));
    }
    @Override
    public void onClick(View view) {
        // Only all_backs uses this activity as its listener; the tabs have their own anonymous
        // listeners. This switch therefore only needs to close the screen.
        switch (view.getId()){
            case R.id.all_backs:
                finish();
                break;
        }
    }
}
