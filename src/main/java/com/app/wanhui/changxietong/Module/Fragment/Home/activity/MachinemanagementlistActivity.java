/*
 * Hosts three fragment pages in a ViewPager (machine list, transfer, callback), with a text tab
 * for each and a header button whose target follows the current page. Tab clicks and swipes both
 * end in onPageSelected, which sets type, the button icon, the marker image under each tab and the
 * highlighted tab colour. type then decides, in onClick, which record screen management_button
 * opens. BinView must run before initview and the tab listeners, because they dereference the
 * views it looks up. Leaving the screen resets a static selectPosition on three list adapters to
 * -1.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.content.Intent;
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
import android.widget.Toast;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.MachinecallbackAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.MachinetransferAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.XMachinecallbackAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragment_Machinecallback;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragment_Machinelist;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragment_Machinetransfer;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/*
机具管理列表活动*/

public class MachinemanagementlistActivity  extends AppCompatActivity implements View.OnClickListener {

    private ImageView management_button,Im_Machinelist,Im_Machinetransfer,Im_Machinecallback;
    private TextView Tv_Machinelist,Tv_Machinetransfer,Tv_Machinecallback;
    private ViewPager mviewpaher;
    /**
     * Page fragments in page order; index 0, 1 and 2 are the positions onPageSelected maps to type
     * "3", "1" and "2".
     */
    private List<Fragment> mDate;
    private FragmentPagerAdapter madapter;
    /**
     * Chooses where management_button leads: "3" is the list (page 0), "1" is transfer (page 1)
     * and "2" is callback (page 2). The label clicks and onPageSelected assign it, so it starts
     * as "3" to match the first page.
     */
    private String type="3";
    private LinearLayout all_backs;
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machinemanagementlist);
        // Status bar styling is applied only on API 23 and above; earlier versions keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setStatusBarMode(this,true,R.color.colors_ffffff);
        }
        BinView();
        initview();



        // Each tab sets type and the button icon itself before moving the pager. setCurrentItem
        // fires onPageSelected only when the page actually changes, so re-tapping the current tab
        // reapplies type and icon but leaves tab colours and markers as they are.
        Tv_Machinelist .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type="3";
                 mviewpaher .setCurrentItem(0);
                management_button.setBackgroundResource(R.mipmap.jijushaixuan);
            }
        });

        Tv_Machinetransfer .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type="1";
                management_button.setBackgroundResource(R.mipmap.huabojilu);
                mviewpaher .setCurrentItem(1);
            }
        });
        Tv_Machinecallback .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type="2";
                management_button.setBackgroundResource(R.mipmap.huibojilu);
                mviewpaher .setCurrentItem(2);
            }
        });
    }

    private void BinView(){
        management_button =(ImageView) findViewById(R.id.management_button);
        management_button.setOnClickListener(this);
        Im_Machinelist=(ImageView) findViewById(R.id.Im_Machinelist);
        Im_Machinetransfer=(ImageView) findViewById(R.id.Im_Machinetransfer);
        Im_Machinecallback=(ImageView) findViewById(R.id.Im_Machinecallback);
        Tv_Machinelist=(TextView) findViewById(R.id.Tv_Machinelist);
        Tv_Machinetransfer=(TextView) findViewById(R.id.Tv_Machinetransfer);
        Tv_Machinecallback=(TextView) findViewById(R.id.Tv_Machinecallback);
        // all_backs and management_button share this activity's onClick, which tells them apart by
        // view id.
        all_backs=(LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
    }
    private  void  initview(){
        management_button =(ImageView) findViewById(R.id.management_button);
        management_button.setOnClickListener(this);
        mviewpaher=(ViewPager) findViewById(R.id.Machinemanagement_viewpage);
        // The three fragments are created once here and held for the activity's life; getItem
        // hands back these same instances by position rather than building new ones.
        mDate=new ArrayList<Fragment>();
        fragment_Machinelist  inbusiness= new fragment_Machinelist();
        fragment_Machinetransfer inprocessing = new fragment_Machinetransfer();
        fragment_Machinecallback siprocessing = new fragment_Machinecallback();
        mDate.add(inbusiness);
        mDate.add(inprocessing);
        mDate.add(siprocessing);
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
        // onPageSelected is not called for the initial page 0, so until the user changes page the
        // first tab's colour and marker are whatever the layout sets.
        mviewpaher.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Greying all three labels first means only the one coloured in the matching case
                // stays blue; e.g. moving from page 0 to 2 turns Tv_Machinelist grey and
                // Tv_Machinecallback blue.
                resrtestview();
                switch (position){
                    case 0:
                        type="3";
                        management_button.setBackgroundResource(R.mipmap.jijushaixuan);
                        Im_Machinelist.setVisibility(View.VISIBLE);
                        Im_Machinetransfer.setVisibility(View.GONE);
                        Im_Machinecallback.setVisibility(View.GONE);
                        Tv_Machinelist.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                        break;
                    case 1:
                        type="1";
                        management_button.setBackgroundResource(R.mipmap.huabojilu);
                        Im_Machinelist.setVisibility(View.GONE);
                        Im_Machinetransfer.setVisibility(View.VISIBLE);
                        Im_Machinecallback.setVisibility(View.GONE);
                        Tv_Machinetransfer.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                        break;
                        case 2:
                        type="2";
                        management_button.setBackgroundResource(R.mipmap.huibojilu);
                            Im_Machinelist.setVisibility(View.GONE);
                            Im_Machinetransfer.setVisibility(View.GONE);
                            Im_Machinecallback.setVisibility(View.VISIBLE);
                            Tv_Machinecallback.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                        break;
                    default:
                        break;
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void  resrtestview(){
        Tv_Machinelist.setTextColor(getResources().getColor(R.color.color_979797));
        Tv_Machinetransfer.setTextColor(getResources().getColor(R.color.color_979797));
        Tv_Machinecallback.setTextColor(getResources().getColor(R.color.color_979797));
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_backs:
                Intent intents = new Intent();
                // Result code 101 with an empty intent is set before finish; a system back press
                // skips this branch and leaves the default result.
                setResult(101, intents);
                finish();
                break;
            // type "1" (transfer page) opens Callbackrecord and "2" (callback page) opens
            // Xallbackrecord, each passing type as the "type" extra; "3" (list page) only shows a
            // toast saying machine filtering is not open.
            case R.id.management_button:
                //机升回机划拨记录 筛选
                if(type.equals("1")){
                    Intent intent = new Intent(this, Callbackrecord.class);
                    intent.putExtra("type",  type);
                    startActivity(intent);
                }else if(type.equals("2")){

                    //消划拨回机划拨记录 筛选
                    Intent intent = new Intent(this, Xallbackrecord.class);
                    intent.putExtra("type",  type);
                    startActivity(intent);

                }else if( type.equals("3")){
                    Toast.makeText(getApplicationContext(),"机具筛选功能未开放",Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // selectPosition is static on each adapter, so it outlives this activity; resetting it to
        // -1 keeps a selection made during this visit from carrying into the next one.
        MachinetransferAdapter.selectPosition = -1;
        MachinecallbackAdapter.selectPosition = -1;
        XMachinecallbackAdapter.selectPosition = -1;
        super.onDestroy();
    }
}
