/*
 * Message center with three tabs held in a ViewPager, each backed by one fragment in mDate at a
 * fixed index: 0 system, 1 Divided, 2 Cashback. Tapping a tab title moves the pager, and the
 * pager's page-change listener then redraws the tab strip: resrtestview greys all titles, and the
 * selected case colors its own title and shows only its indicator image. BinView must run before
 * initview and the first setCurrentItem, because the listener touches the title and image views it
 * looks up. The starting tab comes from the intent's "type" extra.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragments_Cashback;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragments_Divided;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragments_system;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

//消息中心
public class MessageCenterActivity extends AppCompatActivity implements View.OnClickListener {
    //默认布局三项
    private TextView Tv_system;//系统消息
    private TextView Tv_Divided;//分润消息
    private TextView Tv_Cashback;//返现消息
    private ImageView Im_system;
    private ImageView Im_Divided;
    private ImageView Im_Cashback;
    private ViewPager mviewpaher;
    /**
     * The order of this list fixes the tab positions used by the title listeners and by the
     * onPageSelected switch.
     */
    private List<Fragment> mDate;
    private FragmentPagerAdapter madapter;
    private ImageView management_button;
    private LinearLayout all_backs;
    private TextView all_header;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagecenter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //状态栏颜色
            StatusBarUtil.setStatusBarMode(this, true,R.color.colors_ffffff);
        }
        BinView();
        initview();
        // The "type" extra must be present, since equals is called on it directly; "1" opens the
        // third tab and any other value the first. Selecting item 0 while it is already current
        // does not fire onPageSelected, so the first tab's initial look comes from the layout.
        if(getIntent().getStringExtra("type").equals("1")){
            mviewpaher.setCurrentItem(2);
        }else{
            mviewpaher.setCurrentItem(0);
        }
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
    }

    private void BinView() {
        Tv_system = (TextView) findViewById(R.id.Tv_system);
        Tv_Divided = (TextView) findViewById(R.id.Tv_Divided);
        Tv_Cashback = (TextView) findViewById(R.id.Tv_Cashback);
        Im_system = (ImageView) findViewById(R.id.Im_system);
        Im_Divided = (ImageView) findViewById(R.id.Im_Divided);
        Im_Cashback = (ImageView) findViewById(R.id.Im_Cashback);
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header=(TextView)findViewById(R.id.all_header);
        all_header.setText("消息中心");
    }

    private void initview() {
        mviewpaher = (ViewPager) findViewById(R.id.Machinemanagement_viewpage);
        mDate = new ArrayList<>();
        fragments_system fragment_1 = new fragments_system();
        fragments_Divided fragment_2 = new fragments_Divided();
        fragments_Cashback fragment_3 = new fragments_Cashback();
        mDate.add(fragment_1);
        mDate.add(fragment_2);
        mDate.add(fragment_3);
        madapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Hands back the instances created above; position runs from 0 to 2, matching
                // getCount.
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
                // Titles are reset first so exactly one is blue after the switch; the images need
                // no reset because every case sets all three.
                resrtestview();
                switch (position) {
                    case 0:
                        Im_system.setVisibility(View.VISIBLE);
                        Im_Divided.setVisibility(View.GONE);
                        Im_Cashback.setVisibility(View.GONE);
                        Tv_system.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                        break;
                    case 1:
                        Im_system.setVisibility(View.GONE);
                        Im_Divided.setVisibility(View.VISIBLE);
                        Im_Cashback.setVisibility(View.GONE);
                        Tv_Divided.setTextColor(getResources().getColor(R.color.colors_4e8dee));

                        break;
                    case 2:
                        Im_system.setVisibility(View.GONE);
                        Im_Divided.setVisibility(View.GONE);
                        Im_Cashback.setVisibility(View.VISIBLE);
                        Tv_Cashback.setTextColor(getResources().getColor(R.color.colors_4e8dee));

                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void resrtestview() {

        Tv_system.setTextColor(getResources().getColor(R.color.color_979797));
        Tv_Divided.setTextColor(getResources().getColor(R.color.color_979797));
        Tv_Cashback.setTextColor(getResources().getColor(R.color.color_979797));


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_backs:
                finish();
                break;
        }
    }
}
