/*
 * Shows a paged list of extension entries and an overlay carousel of QR images for the logged-in
 * user. onViewCreated reads id and token from the "Login" preferences, wires up the list, the
 * refresh layout and the retry button, and then loads page 0. Every request goes through
 * ToolUtil.interquery with the shared data map and the handler. The handler's case 1 replaces or
 * appends list rows, case 2 builds the carousel, and case 0 reports failure. The page field is
 * shared by refresh, load-more, retry and the handler: page 0 replaces the rows, any other page
 * appends them, and a failed load-more steps page back.
 */
package com.app.wanhui.changxietong.Module.Fragment.Extension;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.wanhui.changxietong.Module.Fragment.Extension.activity.QRActivity;
import com.app.wanhui.changxietong.Module.Fragment.Extension.activity.Selectrate_Activity;
import com.app.wanhui.changxietong.Module.Fragment.Extension.adapter.ExtensionAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Extension.adapter.HorizontalPagerAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Extension.entities.ExpandResult;
import com.app.wanhui.changxietong.Module.Fragment.Extension.entities.QRimage;
import com.app.wanhui.changxietong.Module.Fragment.Extension.wigth.ListItemClickHelp;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.wigth.ReturnJson;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.google.gson.Gson;
import com.jallania.alert.Alert;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click, refresh and load-more listener, so the retry button and both refresh
 * gestures all lead into expand() with the page field.
 */
public class ExtensionFragment extends Fragment implements View.OnClickListener, OnRefreshListener, OnLoadmoreListener {
    /**
     * Read once in onViewCreated from the "Login" preferences; getString returns null when a key
     * is absent, and that null is then put into every request map.
     */
    String id, token;
    /**
     * page is the index of the last requested page, starting at 0; pagesize stays 10 and is sent
     * with each list request.
     */
    private int page = 0, pagesize = 10;
    private Button Btu_Refreshs;
    private LinearLayout all_backs, nodata;
    private TextView all_header;
    /**
     * One map reused by every request; expand and query clear it first so keys from the previous
     * request do not carry over.
     */
    private Map<String, Object> data;
    private ListView Extension_listview;
    private ExtensionAdapter extensionAdapter;
    /**
     * Last parsed list reply. Row clicks read its Is_card value, so that value comes from
     * whichever page arrived most recently.
     */
    private ExpandResult result;
    private Intent intent;
    private RefreshLayout mRefreshLayout;
    protected ToolUtil tu;
    /**
     * Carousel rows, each a map with "img" and "id"; page clicks look up the entry id here by
     * position.
     */
    private List<Map<String, Object>> qrlist;
    private HorizontalInfiniteCycleViewPager qrViewPager;
    private RelativeLayout s_bg;
    private ImageView oclose;

    @SuppressLint("ValidFragment")
    public ExtensionFragment() {
    }

    /**
     * Shared by every newInstance call.
     */
    private static ExtensionFragment instance = null;

    /**
     * Double-checked creation: the outer test skips the lock once an instance exists, and the
     * inner test, made under the lock, stops two threads that both saw null from each creating
     * one.
     */
    public static ExtensionFragment newInstance() {
        if (instance == null) {
            synchronized (ExtensionFragment.class) {
                if (instance == null) {
                    instance = new ExtensionFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragments_extension, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tu = new ToolUtil();
        data = new HashMap<String, Object>();
        s_bg = (RelativeLayout) view.findViewById(R.id.share_bg);
        qrlist = new ArrayList<Map<String, Object>>();
        nodata = (LinearLayout) view.findViewById(R.id.nodata);
        Btu_Refreshs = (Button) view.findViewById(R.id.Btu_Refreshs);
        Btu_Refreshs.setOnClickListener(this);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.machineList_Layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        SharedPreferences sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        id = sp.getString("id", null);
        token = sp.getString("token", null);
        all_backs = (LinearLayout) view.findViewById(R.id.all_backs);
        all_backs.setVisibility(View.INVISIBLE);
        all_header = (TextView) view.findViewById(R.id.all_header);
        all_header.setText(R.string.Extension);
        Extension_listview = (ListView) view.findViewById(R.id.Extension_listview);
        extensionAdapter = new ExtensionAdapter(getActivity());
        Extension_listview.setAdapter(extensionAdapter);
        // Row positions are fixed. Row 0 opens the QR carousel only when Is_card equals "1" and
        // shows a toast otherwise. Row 1 opens Selectrate_Activity, row 2 only shows a toast, and
        // other rows do nothing.
        Extension_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    if (result.getIs_card().equals("1")) {
                        query();
                    } else {
                        Toast.makeText(getContext().getApplicationContext(), "您还未实名认证！", Toast.LENGTH_SHORT).show();
                    }
                } else if (i == 1) {
                    Intent intent = new Intent(getActivity(), Selectrate_Activity.class);
                    startActivity(intent);
                } else if (i == 2) {
                    Toast.makeText(getActivity().getApplicationContext(), "中央文案功能暂未开放", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Starting at page 0 sends the first reply down the replace path, which also sets the
        // empty-data view.
        page = 0;
        expand(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Btu_Refreshs:
                // The dialog stays up until the list reply or a failure reaches the handler, where
                // case 0 and case 1 both hide it.
                Alert.showWait(getContext(), "");
                // The reload runs 500 ms later, posted to the button's message queue.
                Btu_Refreshs.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reloads from page 0, so the reply replaces the rows shown.
                        page = 0;
                        expand(page);
                    }
                }, 500);
                break;
            default:
                break;
        }
    }

    /**
     * Sends one list request: pages is sent as given, together with pagesize 10.
     */
    private void expand(int pages) {
        data.clear();
        data.put("id", id);
        data.put("token", token);
        data.put("page", pages);
        data.put("pagesize", pagesize);
        // Tag 1 selects the handler branch that parses an ExpandResult.
        tu.interquery(UrlManager.expandindex, data, handler, 1);

    }

    /**
     * Requests the QR image list. Clearing first drops the page and pagesize keys left by expand,
     * so only id and token are put in the map.
     */
    private void query() {
        data.clear();
        data.put("id", id);
        data.put("token", token);
        tu.interquery(UrlManager.systemqrlist, data, handler, 2);

    }

    /**
     * Handler() with no argument binds to the looper of the thread that creates the fragment, so
     * every branch below runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Failure: hides the wait dialog, rolls back a pending load-more and closes the
                // indicators. The toast needs getActivity(), which is null once the fragment is
                // detached.
                case 0:
                    Alert.hidelWait();
                    requestFailed();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity().getApplicationContext(), R.string.app_error, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:        //获取扩展
                    Alert.hidelWait();
                    ReturnJson rjs = (ReturnJson) msg.obj;
                    // When checkCode rejects the reply, the same rollback as a failure runs, but
                    // without the toast.
                    if (tu.checkCode(getActivity(), rjs)) {
                        result = new Gson().fromJson(rjs.getReturndata().toString(), ExpandResult.class);
                        // The indicators are closed before the rows change, whether the reply came
                        // from a pull-to-refresh, a load-more or the first load.
                        refreshOrLoadComplete();
                        // Page 0 covers the first load, refresh and retry: rows are replaced and
                        // the empty view shows only when list has no entries. Later pages append,
                        // so an empty later page leaves both the rows and the empty view
                        // unchanged.
                        if (page == 0) {
                            if (result.list.length == 0) {
                                nodata.setVisibility(View.VISIBLE);
                            } else {
                                nodata.setVisibility(View.GONE);

                            }
                            extensionAdapter.setResults(result);
                        } else {
                            extensionAdapter.addResults(result);
                        }
                    } else {
                        requestFailed();
                    }
                    break;
                case 2:
                    ReturnJson rj = (ReturnJson) msg.obj;
                    if (tu.checkCode(getActivity(), rj)) {
                        // Cleared so a repeated tap on row 0 does not stack the earlier entries
                        // onto the new ones.
                        qrlist.clear();
                        QRimage qr = new Gson().fromJson(rj.getReturndata().toString(), QRimage.class);
                        // Copies each entry's image and id into a map; an empty AryList leaves
                        // qrlist empty, but the overlay is still added.
                        for (int i = 0; i < qr.getAryList().size(); i++) {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("img", ((QRimage.AryList) qr.getAryList().get(i)).getImage());
                            map.put("id", ((QRimage.AryList) qr.getAryList().get(i)).getId());
                            qrlist.add(map);
                        }
                        // A new carousel and close icon are created for each reply and added over
                        // s_bg; only the close icon or a page click removes them.
                        qrViewPager = new HorizontalInfiniteCycleViewPager(getActivity());
                        qrViewPager.setBackgroundColor(Color.parseColor("#CC000000"));
                        qrViewPager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                        qrViewPager.setInterpolator(new AccelerateDecelerateInterpolator());
                        qrViewPager.setScrollDuration(250);
                        qrViewPager.setCenterPageScaleOffset(30.0f);
                        qrViewPager.setMinPageScaleOffset(5.0f);

                        qrViewPager.setMaxPageScale(0.8f);
                        qrViewPager.setMinPageScale(0.55f);

                        qrViewPager.setMediumScaled(false);
                        oclose = new ImageView(getActivity());
                        oclose.setImageResource(R.mipmap.oclose);
                        // RelativeLayout.LayoutParams takes raw pixels, so the icon is 45 by 45
                        // px, pinned to the right edge 45 px from the top and from the right.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(45, 45);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        params.setMargins(0, 45, 45, 0);
                        oclose.setLayoutParams(params);
                        s_bg.addView(qrViewPager);
                        s_bg.addView(oclose);
                        // Closing removes both views, so the next successful QR request adds fresh
                        // ones.
                        oclose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                s_bg.removeView(oclose);
                                s_bg.removeView(qrViewPager);
                            }
                        });
                        qrViewPager.setAdapter(new HorizontalPagerAdapter(getActivity(), qrlist, new ListItemClickHelp() {
                            @Override
                            public void onClick(View item, View widget, int position, int which) {
                                // Only a tap on the qr_img widget opens QRActivity, with a
                                // relative url; for example, user id "7" and entry id 3 give
                                // "mobile/qrcode/type/id/7/type/3.html".
                                switch (which) {
                                    case R.id.qr_img:

                                        Intent intent = new Intent(getActivity(), QRActivity.class);
                                        intent.putExtra("url", "mobile/qrcode/type/id/" + id + "/type/" + qrlist.get(position).get("id") + ".html");
                                        startActivity(intent);

                                        break;
                                }
                                // Any tap on a page closes the overlay, whether or not it opened
                                // QRActivity.
                                s_bg.removeView(oclose);
                                s_bg.removeView(qrViewPager);
                            }
                        }));
                    }
                    break;
            }
        }
    };


    /**
     * Runs on failure or on a rejected reply. onLoadmore already advanced page, so it is stepped
     * back: a failed request for page 3 leaves page at 2, and the next load-more asks for 3 again.
     * The check comes before refreshOrLoadComplete, which ends the loading state.
     */
    private void requestFailed() {
        if (mRefreshLayout.isLoading()) {
            page--;
        }
        refreshOrLoadComplete();
    }

    /**
     * Ends whichever indicator is active; with both checks, the same call serves refresh,
     * load-more and the first load, when neither indicator is active.
     */
    private void refreshOrLoadComplete() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 0;
        expand(page);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page++;
        expand(page);
    }
}
