/*
 * Shows a screen with a header, a back button and a ViewPager holding a single
 * fragment_Datuansubordinate page. onCreate sets the layout first, since every findViewById call
 * searches it. It then tints the status bar on API 23 and newer. Next, BinView sets a fixed header
 * title and wires the back button. Finally, initview fills the page list and attaches the pager
 * adapter.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragment_Datuansubordinate;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class Datuan_managementActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView all_header;
    private LinearLayout all_backs;
    private ViewPager mviewpaher;
    private FragmentPagerAdapter madapter;
    /**
     * Backing list for the pager adapter. Both getItem and getCount read it, so it must be filled
     * before setAdapter runs. In initview it holds exactly one page.
     */
    private List<Fragment> mDate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datuan_management);
        // StatusBarUtil is only called on Android 6.0 (API 23) or newer, so older devices keep
        // their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        BinView();
        initview();
    }

    private void BinView() {
        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText("招商中心");
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
    }

    private void initview() {
        mviewpaher = (ViewPager) findViewById(R.id.ViewPager_Agent);
        mDate = new ArrayList<>();
        fragment_Datuansubordinate one = new fragment_Datuansubordinate();
        mDate.add(one);
        // The adapter hands back the fragment already built in mDate for each position instead of
        // creating one. With one entry, getCount is 1 and the only valid position is 0.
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
        mviewpaher.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only all_backs is registered with this listener, so any other id falls through the
        // switch and nothing happens.
        switch (view.getId()) {
            case R.id.all_backs:
                finish();
                break;
        }
    }
}
