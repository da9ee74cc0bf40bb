/*
 * Shows one agent's details: profile fields and counts fetched through the presenter, and a
 * four-page ViewPager of period fragments selected by four labels. onCreate reads the saved id and
 * token. BinView then binds the views and immediately asks the presenter for the agent named by
 * the partnerid intent extra, and the reply comes back through the Agentdetails view callback.
 * Pull-to-refresh repeats the same request after a short delay. onPageSelected keeps one label
 * blue and its marker image visible, and the settlement row opens Setupbilling for the same
 * partner.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract.Agentmanagement_customer;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.AgentdetailsResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.PlaylistResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.SetplayResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.SettlementResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragment_Nextmonth;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragment_Sameday;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragment_Yesterday;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragment_total;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.presenter.Agentmanagement_control;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.http.base.BaseAppCompatActivity;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理人详情页面
 */
public class AgentdetailsActivity extends BaseAppCompatActivity<Agentmanagement_control> implements Agentmanagement_customer.CView, View.OnClickListener {
    private LinearLayout all_backs;             //返回控件
    private TextView all_header;                //页头布局
    /**
     * Pull-to-refresh container. Its spinner is stopped in Agentdetails once a non-null result
     * arrives.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    private String id;
    private String token;
    private TextView team_day;                  //昨日
    private TextView team_month;                //当月
    private TextView team_last;                 //上月
    private TextView team_all;                  //总交易
    private ImageView Im_zr;                    //昨日灰色
    private ImageView Im_dy;                    //当月灰色
    private ImageView Im_zy;                    //上月灰色
    private ImageView Im_zj;                    //总交易灰色
    private ViewPager mviewpaher;               //页面
    private List<Fragment> mDate;               //ViewPager的页面集合
    private FragmentPagerAdapter madapter;      //适配器
    /**
     * Used only in Agentdetails, to check the response code before any field is filled.
     */
    private FileUtil fileUtil;
    private TextView Tv_proxy_name;             //姓名
    private TextView Tv_proxy_ipone;            //手机号
    private ImageView Im_proxy_Avatar;          //头像
    private TextView Tv_countpos;               //成功交易
    private TextView Tv_inactivated;            //激活商户
    /**
     * Tapping this row opens Setupbilling through onClick.
     */
    private LinearLayout Im_proxy_Settlement;   //结算等级
    private LinearLayout Im_proxy_Callback;     //返现开关
    private LinearLayout transfer;              //提现开关
    private TextView Tv_proxy_Newmonth;         //当月新增
    private TextView Tv_proxy_Grandtotal;       //总团队


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agentdetails);
        // The dark status bar mode with a white colour is applied only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)  StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        // Read before BinView because BinView sends the details request with these values straight
        // away. If the order were swapped, the request would go out with null id and token.
        id = getSharedPreferences("Login", MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", MODE_PRIVATE).getString("token", null);
        BinView();
        initview();
        // Each period label selects a fixed page in mDate: 0 yesterday, 1 the current month, 2
        // last month, 3 the total.
        team_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mviewpaher.setCurrentItem(0);
            }
        });
        team_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mviewpaher.setCurrentItem(1);
            }
        });
        team_last.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mviewpaher.setCurrentItem(2);
            }
        });
        team_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mviewpaher.setCurrentItem(3);
            }
        });
    }


    private void BinView() {
        //swipeRefreshLayout控件
        swipeRefreshLayout = findViewById(R.id.four_swipe);
        // Created here, before the request below is sent, so that Agentdetails can call checkCode
        // on it.
        fileUtil = new FileUtil();
        Tv_countpos = findViewById(R.id.Tv_countpos);
        Tv_inactivated = findViewById(R.id.Tv_inactivated);
        Tv_proxy_name = findViewById(R.id.Tv_proxy_name);
        Tv_proxy_ipone = findViewById(R.id.Tv_proxy_ipone);
        Im_proxy_Settlement = findViewById(R.id.Im_proxy_Settlement);
        Im_proxy_Callback = findViewById(R.id.Im_proxy_Callback);
        Tv_proxy_Newmonth = findViewById(R.id.Tv_proxy_Newmonth);
        Tv_proxy_Grandtotal = findViewById(R.id.Tv_proxy_Grandtotal);
        Im_proxy_Avatar = findViewById(R.id.Im_proxy_Avatar);
        Im_zr = findViewById(R.id.Im_zr);
        Im_dy = findViewById(R.id.Im_dy);
        Im_zy = findViewById(R.id.Im_zy);
        Im_zj = findViewById(R.id.Im_zj);
        team_day = findViewById(R.id.team_day);
        team_month = findViewById(R.id.team_month);
        team_last = findViewById(R.id.team_last);
        team_all = findViewById(R.id.team_all);
        all_header = findViewById(R.id.all_header);
        all_header.setText(R.string.Agentdetailsw);
        all_backs = findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        // Looked up a second time only to attach the click listener. findViewById returns the same
        // view as the earlier lookup.
        Im_proxy_Settlement = findViewById(R.id.Im_proxy_Settlement);
        Im_proxy_Settlement.setOnClickListener(this);
        //数据请求
        getPresenter().agentdetails(this, id, token, getIntent().getStringExtra("partnerid"), "1");
        //下拉刷新
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colors_4e8dee), Color.YELLOW, Color.RED);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh goes through requestData, which reissues the same agentdetails call
                // made in BinView.
                requestData();
            }
        });
    }

    /**
     * 刷新事件
     */
    private void requestData() {
        // Posts the agentdetails call to run after 100 ms on a Handler created on the main thread.
        // partnerid is read from the launching intent again on each refresh.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getPresenter().agentdetails(AgentdetailsActivity.this, id, token, getIntent().getStringExtra("partnerid"), "1");
            }
        }, 100);
    }


    /**
     * 绑定集合、适配器、数据，点击事件
     */
    private void initview() {
        mviewpaher = findViewById(R.id.team_viewpage);
        // The order in which pages are added defines the indexes used by the label listeners and
        // by onPageSelected.
        mDate = new ArrayList<>();
        fragment_Yesterday yesterday = new fragment_Yesterday();
        fragment_Sameday sameday = new fragment_Sameday();
        fragment_Nextmonth nextmonth = new fragment_Nextmonth();
        fragment_total fragment_total = new fragment_total();
        mDate.add(yesterday);
        mDate.add(sameday);
        mDate.add(nextmonth);
        mDate.add(fragment_total);
        // The adapter returns the stored fragment instances, so the pager always has mDate.size()
        // pages, here 4.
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
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Greys all four labels, then shows only the marker image for the chosen page and
                // turns its label blue. For example, position 2 leaves Im_zy visible and team_last
                // blue, with Im_zr, Im_dy and Im_zj gone.
                resrtestview();
                switch (position) {
                    case 0:
                        Im_zr.setVisibility(View.VISIBLE);
                        Im_dy.setVisibility(View.GONE);
                        Im_zy.setVisibility(View.GONE);
                        Im_zj.setVisibility(View.GONE);
                        team_day.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                        break;
                    case 1:
                        Im_zr.setVisibility(View.GONE);
                        Im_dy.setVisibility(View.VISIBLE);
                        Im_zy.setVisibility(View.GONE);
                        Im_zj.setVisibility(View.GONE);
                        team_month.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                        break;
                    case 2:
                        Im_zr.setVisibility(View.GONE);
                        Im_dy.setVisibility(View.GONE);
                        Im_zy.setVisibility(View.VISIBLE);
                        Im_zj.setVisibility(View.GONE);
                        team_last.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                        break;
                    case 3:
                        Im_zr.setVisibility(View.GONE);
                        Im_dy.setVisibility(View.GONE);
                        Im_zy.setVisibility(View.GONE);
                        Im_zj.setVisibility(View.VISIBLE);
                        team_all.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * 恢复ViewPager控件所有的样式
     */
    private void resrtestview() {
        team_day.setTextColor(getResources().getColor(R.color.color_979797));
        team_month.setTextColor(getResources().getColor(R.color.color_979797));
        team_last.setTextColor(getResources().getColor(R.color.color_979797));
        team_all.setTextColor(getResources().getColor(R.color.color_979797));

    }

    /**
     * The presenter delivers the details reply here, both for the first load and for each refresh.
     */
    @Override
    public void Agentdetails(AgentdetailsResult toObj) {
        // A null result returns without stopping the refresh spinner. Otherwise the spinner stops
        // before checkCode runs, so it also stops when the reply carries an error code.
        if (toObj != null) {
            swipeRefreshLayout.setRefreshing(false);
            if (fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
                // The image path from the reply is appended to UrlManager.BASE_URL before Glide
                // loads it into the avatar view.
                Glide.with(this).load(UrlManager.BASE_URL + toObj.getReturndata().getImage()).into(Im_proxy_Avatar);
                Tv_proxy_name.setText(toObj.getReturndata().getName());
                Tv_proxy_ipone.setText(toObj.getReturndata().getTelephone());
                // countpos, inact, monthpartner and allpartner fill the successful-trade,
                // activated-merchant, new-this-month and whole-team fields.
                Tv_countpos.setText(toObj.getReturndata().getCountpos());
                Tv_inactivated.setText(toObj.getReturndata().getInact());
                Tv_proxy_Newmonth.setText(toObj.getReturndata().getMonthpartner());
                Tv_proxy_Grandtotal.setText(toObj.getReturndata().getAllpartner());
            }
        }

    }

    /**
     * This screen uses only the details reply. Playlist and every other contract callback below
     * have empty bodies.
     */
    @Override
    public void Playlist(PlaylistResult toObj) {
    }

    @Override
    public void Settlement(SettlementResult toObj) {

    }

    @Override
    public void Setplay(SetplayResult toObj) {

    }

    @Override
    public void Setsettlement(SetplayResult toObj) {

    }

    @Override
    public void Activatecashback(SetplayResult toObj) {

    }

    @Override
    public void Switchwithdrawal(SetplayResult toObj) {

    }

    @Override
    public void Setsurcharge(SetplayResult toObj) {

    }

    @Override
    public void Setoptimal(SetplayResult toObj) {

    }

    /**
     * Only the back control and the settlement row are registered with this listener, so no other
     * ids reach the switch.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.all_backs:
                finish();
                break;
            case R.id.Im_proxy_Settlement:
                // Forwards partnerid and type unchanged from this activity's own launch intent,
                // and adds mPanduan set to "1".
                intent = new Intent(this, Setupbilling.class);
                intent.putExtra("partnerid", getIntent().getStringExtra("partnerid"));
                intent.putExtra("type", getIntent().getStringExtra("type"));
                intent.putExtra("mPanduan", "1");
                startActivity(intent);
                break;


        }
    }
}
