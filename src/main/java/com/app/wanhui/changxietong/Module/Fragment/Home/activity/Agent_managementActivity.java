/*
 * Shows the agent management screen: a three-page ViewPager of fragments with three count labels
 * above it, and a header with a back button. onCreate binds the views, builds the pager, sends one
 * request for the counts and wires three tab layouts to pager pages by index. Request sends the id
 * and token saved under the "Login" preferences to the agent management endpoint, with handler as
 * the reply target. handler parses the reply into new_IndexResult and writes the direct, indirect
 * and unreviewed totals into the labels. The activity registers itself through CallBackUtilsn so
 * that doSomeSing can rerun the same first-page request.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.new_IndexResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragment_Leaderboard;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragment_Mysubordinate;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragment_Unreviewed;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.wigth.CallBackUtilsn;
import com.app.wanhui.changxietong.wigth.CallBacks;
import com.app.wanhui.changxietong.wigth.ReturnJson;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 代理人管理页面
 */
public class Agent_managementActivity extends AppCompatActivity implements View.OnClickListener, CallBacks {

    private Context context;
    private TextView all_header;                    //页头布局
    private LinearLayout all_backs;                 //返回控件
    private ViewPager mviewpaher;                   //ViewPager控件
    private List<Fragment> mDate;                   //ViewPager的页面集合
    private FragmentPagerAdapter madapter;          //适配器
    private ToolUtil tu;                             //网络请求工具类
    private Map<String, Object> data;               //参数
    private String id;
    private String token;
    private LinearLayout Ll_Mysubordinate;  //我的下级
    private LinearLayout Ll_Unreviewed;     //未审核
    private LinearLayout Ll_Leaderboard;    //排行榜
    private int page = 0;                          //页码,默认是0
    /**
     * Sent unchanged as the pagesize parameter of every Request.
     */
    private int pagesize = 10;                     //每页的条数，默认是10条


    /**
     * Count labels: handler fills them with the server totals and the page listener recolours
     * them. They are bound in initview to the view ids a, aa and aaa.
     */
    private TextView tvDirectCount;
    private TextView tvIndirectCount;
    private TextView tvUnreviewedCount;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_management);
        // Registers this activity as the CallBacks target so that doSomeSing can later refresh the
        // counts.
        CallBackUtilsn.setCallBack(this);
        // The dark status bar mode with a white colour is applied only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        BinView();
        initview();
        // BinView and initview run first so that the count labels exist before handler writes into
        // them.
        Request(0);
        Ll_Mysubordinate = findViewById(R.id.Ll_Mysubordinate);
        Ll_Unreviewed = findViewById(R.id.Ll_Unreviewed);
        Ll_Leaderboard = findViewById(R.id.Ll_Leaderboard);

        // Each tab layout moves the pager to a fixed index in mDate.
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
        Ll_Leaderboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mviewpaher.setCurrentItem(2);
            }
        });

    }

    /**
     * 绑定控件
     */
    private void BinView() {
        all_header = findViewById(R.id.all_header);
        all_header.setText(R.string.Agentmanagement);
        all_backs = findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
    }

    /**
     * 绑定集合、适配器、数据，点击事件
     */
    private void initview() {
        mviewpaher = findViewById(R.id.ViewPager_Agent);
        tvDirectCount = findViewById(R.id.a);
        tvIndirectCount = findViewById(R.id.aa);
        tvUnreviewedCount = findViewById(R.id.aaa);

        // The order in which pages are added fixes the indexes used by the tab listeners and by
        // onPageSelected: 0 is mysubordinate, 1 is leaderboard, 2 is unreviewed.
        mDate = new ArrayList<>();
        fragment_Mysubordinate mysubordinate = new fragment_Mysubordinate();
        fragment_Unreviewed unreviewed = new fragment_Unreviewed();
        fragment_Leaderboard leaderboard = new fragment_Leaderboard();

        mDate.add(mysubordinate);
        mDate.add(leaderboard);
        mDate.add(unreviewed);

        // The adapter hands out the same fragment instances kept in mDate, so the page count
        // follows mDate.size(), here 3.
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
                // Greys all three labels first, so only the label for the new position ends up
                // blue. For example, selecting position 1 leaves tvIndirectCount blue and the
                // other two grey.
                resrtestview();
                switch (position) {
                    case 0:
                        tvDirectCount.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                        break;
                    case 1:
                        tvIndirectCount.setTextColor(getResources().getColor(R.color.colors_4e8dee));
                        break;
                    case 2:
                        tvUnreviewedCount.setTextColor(getResources().getColor(R.color.colors_4e8dee));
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
        tvDirectCount.setTextColor(getResources().getColor(R.color.color_979797));
        tvIndirectCount.setTextColor(getResources().getColor(R.color.color_979797));
        tvUnreviewedCount.setTextColor(getResources().getColor(R.color.color_979797));
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_backs:
                finish();
                break;
        }
    }


    public void Request(int page) {
        // A new map and a new ToolUtil are built on every call. handler later calls checkCode on
        // this tu, so it must be set before a reply is handled.
        data = new HashMap<>();
        tu = new ToolUtil();
        // Both values come from the "Login" preferences and are null when nothing is stored there.
        id = getSharedPreferences("Login", MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", MODE_PRIVATE).getString("token", null);
        data.put("id", id);
        data.put("type", 1);
        // page goes in as a string, while type and pagesize go in as integers. keyword is always
        // empty.
        data.put("page", page + "");
        data.put("pagesize", pagesize);
        data.put("token", token);
        data.put("keyword", "");
        // handler acts only on messages whose what is 1, the same code passed here.
        tu.interquery(UrlManager.partner_agentmanagement, data, handler, 1);
    }


    /**
     * 处理UI
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // When checkCode rejects the reply, nothing else happens and the labels keep
                    // their previous text.
                    ReturnJson rjs = (ReturnJson) msg.obj;
                    if (tu.checkCode(Agent_managementActivity.this, rjs)) {
                        Gson gson = new Gson();
                        // returndata is turned back into a string and parsed by Gson. For example,
                        // a count_under of 5 makes the first label read 直属(5个).
                        new_IndexResult homePageResult = gson.fromJson(rjs.getReturndata().toString(), new_IndexResult.class);
                        tvDirectCount.setText("直属(" + homePageResult.getCount_under() + "个)");
                        tvIndirectCount.setText("间接(" + homePageResult.getCount_indirect() + "个)");
                        tvUnreviewedCount.setText("未审核(" + homePageResult.getCount_noname() + "个)");
                    }
                    break;
            }
        }
    };

    /**
     * Entry point from CallBacks. It reloads page 0, so all three counts are fetched again.
     */
    @Override
    public void doSomeSing() {
        Request(0);
    }
}
