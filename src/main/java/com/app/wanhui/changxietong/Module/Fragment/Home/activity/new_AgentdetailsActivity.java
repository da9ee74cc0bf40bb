/*
 * Shows one agent's detail screen. It reads the stored login id and token, asks the presenter for
 * that agent's profile and counts, and fills the header views when the result comes back through
 * the Agentdetails callback. A pull-to-refresh repeats the same request after a short delay. Below
 * the header, a ViewPager holds four fragments, and four tab labels switch pages on click and are
 * recolored, with one indicator image shown, whenever the selected page changes. The settlement
 * button forwards this screen's partner id and type extras to Setupbilling, and the other contract
 * callbacks are left empty.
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
 * 代理详情新
 */
public class new_AgentdetailsActivity extends BaseAppCompatActivity<Agentmanagement_control> implements Agentmanagement_customer.CView, View.OnClickListener {
    /**
     * Indicator images, one per page. onPageSelected shows exactly one and hides the rest: Im_zr
     * for page 0, Im_dy for 1, Im_zy for 2, Im_zj for 3.
     */
    private ImageView Im_zr,Im_dy,Im_zy,Im_zj;
    /**
     * Tab labels for pages 0 to 3 in this order. A click jumps to that page, and the selected one
     * is drawn in the highlight color.
     */
    private TextView team_day, team_month, team_last, team_all;
    /**
     * Loaded in onCreate from the "Login" preferences, so either is null if it was never stored.
     * Both are passed unchanged to every agentdetails request.
     */
    private String token, id;
    private LinearLayout Im_proxy_Callback, Im_proxy_Settlement;
    private TextView Tv_proxy_name, Tv_proxy_ipone, Tv_countpos, Tv_inactivated, Tv_proxy_Newmonth, Tv_proxy_Grandtotal;
    private ImageView Im_proxy_Avatar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private FileUtil fileUtil;
    private LinearLayout transfer;
    private LinearLayout all_backs;
    private TextView all_header;
    private ViewPager mviewpaher;
    /**
     * Backing list for the adapter, so its insertion order in initview decides which fragment each
     * tab index opens.
     */
    private List<Fragment> mDate;
    private FragmentPagerAdapter madapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_agentdetails);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        // These must be read before BinView runs, because BinView sends the first request with
        // them.
        id = getSharedPreferences("Login", MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", MODE_PRIVATE).getString("token", null);
        // BinView must come before the click listeners below, since it assigns the tab labels they
        // are attached to.
        BinView();
        initview();
        team_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 0 is fragment_Yesterday, the first entry added to mDate in initview.
                mviewpaher.setCurrentItem(0);
            }
        });

        team_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mviewpaher.setCurrentItem(1);
            }
        });

        team_last.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mviewpaher.setCurrentItem(2);
            }
        });
        team_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mviewpaher.setCurrentItem(3);
            }
        });
    }

    /**
     * Binds the header views and wires the back and settlement clicks. It also sends the first
     * details request and hooks pull-to-refresh to requestData.
     */
    private void BinView() {
        swipeRefreshLayout = findViewById(R.id.four_swipe);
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
        Im_proxy_Settlement = findViewById(R.id.Im_proxy_Settlement);
        Im_proxy_Settlement.setOnClickListener(this);
        // The partner id comes from the launching Intent's "partnerid" extra, and the last
        // argument is always "1". The answer arrives later through Agentdetails, not as a return
        // value.
        getPresenter().agentdetails(this, id, token, getIntent().getStringExtra("partnerid"), "1");
        // The refresh spinner cycles through these three colors while loading.
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colors_4e8dee), Color.YELLOW, Color.RED);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();

            }
        });
    }

    /**
     * Sends the same request as the first load, 100 ms later, through a Handler on the calling
     * thread's looper, which here is the UI thread that runs onRefresh. The spinner keeps running
     * until Agentdetails turns it off.
     */
    private void requestData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getPresenter().agentdetails(new_AgentdetailsActivity.this, id, token, getIntent().getStringExtra("partnerid"), "1");

            }
        }, 100);
    }

    private void initview() {
        mviewpaher = findViewById(R.id.team_viewpage);
        mDate = new ArrayList<>();
        Fragment fragment1 = new fragment_Yesterday();
        Fragment fragment2 = new fragment_Sameday();
        Fragment fragment3 = new fragment_Nextmonth();
        Fragment fragment4 = new fragment_total();
        mDate.add(fragment1);
        mDate.add(fragment2);
        mDate.add(fragment3);
        mDate.add(fragment4);
        // Fixed count of four. FragmentPagerAdapter keeps created fragments in the fragment
        // manager, so getItem is asked again for a position only if that fragment is not already
        // there.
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
        // onPageSelected fires only when the page changes, so the look of the tabs for the
        // starting page 0 comes from the layout, not from this listener.
        mviewpaher.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every label is greyed first so that only the newly selected one ends up blue.
                // For example, moving from page 2 to page 0 greys team_last and then colors
                // team_day.
                resrtestview();
                switch (position) {
                    // With four pages this branch is not reached by a real selection, and if it
                    // were, all labels would stay grey.
                    default:
                        break;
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
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Puts all four tab labels back in the unselected grey. onPageSelected calls it before
     * highlighting the new tab.
     */
    private void resrtestview() {
        team_day.setTextColor(getResources().getColor(R.color.color_979797));
        team_month.setTextColor(getResources().getColor(R.color.color_979797));
        team_last.setTextColor(getResources().getColor(R.color.color_979797));
        team_all.setTextColor(getResources().getColor(R.color.color_979797));
    }

    @Override
    public void onClick(View v) {
        // Only all_backs and Im_proxy_Settlement register this activity as their listener, so no
        // other ids arrive here.
        switch (v.getId()) {
            case R.id.all_backs:
                finish();
                break;
            case R.id.Im_proxy_Settlement:
                //结账
                Intent settlement = new Intent(this, Setupbilling.class);
                settlement.putExtra("partnerid", getIntent().getStringExtra("partnerid"));
                // "type" is copied from this screen's own Intent and is null if the caller did not
                // supply it. "mPanduan" is always "1" from this screen.
                settlement.putExtra("type", getIntent().getStringExtra("type"));
                settlement.putExtra("mPanduan", "1");
                startActivity(settlement);
                break;
        }
    }

    /**
     * Presenter callback for the details request, used by both the first load and every refresh.
     */
    @Override
    public void Agentdetails(AgentdetailsResult toObj) {
        if (toObj != null) {
            // The spinner stops for any non-null result, even when the code check below rejects
            // it. A null result leaves it spinning.
            swipeRefreshLayout.setRefreshing(false);
            // checkCode judges the result from its code and message, and the views are filled only
            // when it returns true.
            if (fileUtil.checkCode(new_AgentdetailsActivity.this, toObj.getCode(), toObj.getMessage())) {
                // The avatar path is relative, so it is prefixed with BASE_URL before Glide loads
                // it into the image view.
                Glide.with(this).load(UrlManager.BASE_URL + toObj.getReturndata().getImage()).into(Im_proxy_Avatar);
                Tv_proxy_name.setText(toObj.getReturndata().getName());
                Tv_proxy_ipone.setText(toObj.getReturndata().getTelephone());
                Tv_countpos.setText(toObj.getReturndata().getCountpos());
                Tv_inactivated.setText(toObj.getReturndata().getInact());
                Tv_proxy_Newmonth.setText(toObj.getReturndata().getMonthpartner());
                Tv_proxy_Grandtotal.setText(toObj.getReturndata().getAllpartner());
            }
        }
    }

    /**
     * This and the remaining callbacks belong to the shared contract. This screen does not use
     * their results, so they are empty.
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
}
