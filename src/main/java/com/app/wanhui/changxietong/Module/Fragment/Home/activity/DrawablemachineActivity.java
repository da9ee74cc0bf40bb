/*
 * Lists machines that can be transferred out (intent type "1") or called back (type "2"), and
 * sends the chosen ones to the presenter. Request pages through the list with tu.interquery, and
 * each reply comes back to handler as message 1, where it is parsed into TransferResult and loaded
 * into the adapter. Selection state lives in DrawablemachinelistAdapter's static map and results.
 * Tapping the select row builds Posid, shows a confirm dialog, and calls presenter Transfer. A
 * successful Transfer callback clears the selection and reloads page 0.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.DrawablemachinelistAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract.Machinemanagement_customer;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.BusinessstatsdetailsResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.DistributelogResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.MachineResilt;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.MerchantsIndexResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TransferResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.logdetailResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.presenter.Machinemanagement_control;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.http.base.BaseAppCompatActivity;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.wigth.LogUtils;
import com.app.wanhui.changxietong.wigth.MyData;
import com.app.wanhui.changxietong.wigth.ReturnJson;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.google.gson.Gson;
import com.jallania.alert.Alert;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 划拨划回界面
 */
public class DrawablemachineActivity extends BaseAppCompatActivity<Machinemanagement_control> implements Machinemanagement_customer.CView, View.OnClickListener, OnRefreshListener, OnLoadmoreListener {


    private LinearLayout all_backs;
    private TextView all_header;
    private ToolUtil tu;
    private FileUtil fileUtil;
    private TextView Drawablemachine_Tv_hbhbname;
    private LinearLayout Ll_Selectmachines;
    private Button Btu_Refresh;
    private LinearLayout nodata;
    //刷新框架
    private RefreshLayout mRefreshLayout;
    private ListView lv_drawablemachinelist;
    /**
     * Request parameters shared by every call; each call overwrites the same keys rather than
     * building a fresh map.
     */
    private Map<String, Object> data;

    private String id;//用户id
    private String token;//用户token

    /**
     * Rebuilt on each confirm tap with one {"posid": id} object per selected row; the dialogs read
     * only its length as the machine count.
     */
    JSONArray jsonArray;
    /**
     * Ids sent to the presenter: a one-element JSON array whose posid holds all selected ids
     * joined by commas, e.g. ids 12 and 15 give [{"posid":"12,15"}].
     */
    private String Posid;
    private DrawablemachinelistAdapter mAdapter;
    /**
     * Zero-based index of the last page requested: raised by load-more, reset to 0 by refresh,
     * retry and a successful transfer, and lowered again when a load-more reply fails.
     */
    private int page = 0;
    private int pagesize = 10;

    /**
     * Latest parsed list reply, replaced on every successful response.
     */
    private TransferResult transferResult;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawablemachine);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        BinView();
    }

    private void BinView() {
        data = new HashMap<>();
        tu = new ToolUtil();
        fileUtil = new FileUtil();
        nodata = (LinearLayout) findViewById(R.id.nodata);
        Btu_Refresh = (Button) findViewById(R.id.Btu_Refreshen);
        Btu_Refresh.setOnClickListener(this);
        //刷新控件
        mRefreshLayout = (RefreshLayout) findViewById(R.id.machineList_Layout);
        //设置刷新事件
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        fileUtil = new FileUtil();
        // Credentials from the Login preferences; either is null if absent and is sent unchanged
        // with every request.
        id = getSharedPreferences("Login", MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", MODE_PRIVATE).getString("token", null);
        Ll_Selectmachines = (LinearLayout) findViewById(R.id.Ll_Selectmachines);
        Ll_Selectmachines.setOnClickListener(this);
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = (TextView) findViewById(R.id.all_header);
        Drawablemachine_Tv_hbhbname = (TextView) findViewById(R.id.Drawablemachine_Tv_hbhbname);
        // The type extra picks the mode, 1 for transfer and 2 for call back; the intent must carry
        // it, because it is dereferenced here and in several later branches.
        if (getIntent().getStringExtra("type").equals("1")) {
            Drawablemachine_Tv_hbhbname.setText("确认划拨");
            all_header.setText("划拨机器");
        } else if (getIntent().getStringExtra("type").equals("2")) {
            Drawablemachine_Tv_hbhbname.setText("确认回拨");
            all_header.setText("回拨机器");
        }
        lv_drawablemachinelist = (ListView) findViewById(R.id.lv_drawablemachinelist);
        mAdapter = new DrawablemachinelistAdapter(this);
        lv_drawablemachinelist.setAdapter(mAdapter);
        // First page loads at once; its reply reaches handler as message 1.
        Request(0);
    }

    /**
     * The page parameter shadows the field, so callers pass either the field or 0. Type 2 adds
     * partnerid from the position extra and uses the intransfer URL, and any other type uses the
     * transfer URL.
     */
    private void Request(int page) {
        data.put("id", id);
        data.put("token", token);
        data.put("goods_id", MyData.goods_id);
        data.put("page", page + "");
        data.put("pagesize", pagesize);
        if (getIntent().getStringExtra("type").equals("2")) {
            data.put("partnerid", getIntent().getStringExtra("position"));
            tu.interquery(UrlManager.intransfer, data, handler, 1);
        } else {
            tu.interquery(UrlManager.transfer, data, handler, 1);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_backs:
                finish();
                break;
            case R.id.Ll_Selectmachines:

                //划拨机器
                StringBuffer sb;
                sb = new StringBuffer();
                jsonArray = new JSONArray();
                // Each key is a row index into the adapter's static results array; each selected
                // row adds its id followed by a comma.
                for (Map.Entry<Integer, Boolean> me : DrawablemachinelistAdapter.map.entrySet()) {
                    sb.append(DrawablemachinelistAdapter.results[me.getKey()].getId() + ",");
                    JSONObject tmpObj = new JSONObject();
                    try {
                        tmpObj.put("posid", DrawablemachinelistAdapter.results[me.getKey()].getId() + "");
                        jsonArray.put(tmpObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                //未选择机器
                if (sb.length() == 0) {
                    break;
                }
                //这个就是最后选中的Id,就可以用到自己的操作
                final String userIdJiequ = sb.toString().substring(0, sb.length() - 1);
                Posid = "[{\"posid\":" + "\"" + userIdJiequ + "\"" + "}]";
                LogUtils.e("id", Posid);
                if (getIntent().getStringExtra("type").equals("1")) {
                    showToast();
                } else if (getIntent().getStringExtra("type").equals("2")) {
                    showToasts();
                }
                break;
            // Shows the wait dialog and reloads page 0 after 500 ms. The handler hides the dialog
            // again.
            case R.id.Btu_Refreshen:
                Alert.showWait(this, "");
                Btu_Refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新调用接口的具体业务代码
                        page = 0;
                        Request(page);
                    }
                }, 500);
                break;
        }
    }

    /**
     * Transfer confirm dialog: shows the selected count and the name extra as the recipient.
     * Confirm sends Posid to the position extra with mode "1", and the result returns through
     * Transfer(TransferResult).
     */
    private void showToast() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.item_posoper, null);
        builder.setView(view);

        final AlertDialog dialog = builder.show();
        TextView close = (TextView) view.findViewById(R.id.oper_close);
        TextView confirm = (TextView) view.findViewById(R.id.oper_confirm);
        TextView txt = (TextView) view.findViewById(R.id.oper_txt);
        txt.setText(Html.fromHtml("请确认是否将<font color=#52A1FB>【" + jsonArray.length() + "】</font>台机器划拨给<font color=#52A1FB>【" + getIntent().getStringExtra("name") + "】 </font>！"));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_corner_bg);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getPresenter().Transfer(DrawablemachineActivity.this, id, token, getIntent().getStringExtra("position"), Posid, "1");
            }
        });
    }

    /**
     * Call-back variant of the same dialog: the confirm button is relabeled, the target is shown
     * as the user themself, and mode "2" is sent to the presenter.
     */
    private void showToasts() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.item_posoper, null);
        builder.setView(view);

        final AlertDialog dialog = builder.show();
        final TextView close = (TextView) view.findViewById(R.id.oper_close);
        final TextView confirm = (TextView) view.findViewById(R.id.oper_confirm);
        confirm.setText("确认回拨");
        TextView txt = (TextView) view.findViewById(R.id.oper_txt);
        txt.setText(Html.fromHtml("请确认是否将<font color=#52A1FB>【" + jsonArray.length() + "】</font>台机器回拨给<font color=#52A1FB>【自己】 </font>！"));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_corner_bg);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getPresenter().Transfer(DrawablemachineActivity.this, id, token, getIntent().getStringExtra("position"), Posid, "2");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The selection map is static, so it is cleared here or it would carry into the next
        // opening of this screen.
        DrawablemachinelistAdapter.map.clear();
        super.onDestroy();
    }

    /**
     * Empty contract callbacks; Transfer is the only callback here with a body.
     */
    @Override
    public void Managementlist(MachineResilt toObj) {

    }

    @Override
    public void Transfer(TransferResult toObj) {
        // A null result is ignored, and the success alert appears only when fileUtil.checkCode
        // accepts the code and message.
        if (toObj != null) {
            if (fileUtil.checkCode(DrawablemachineActivity.this, toObj.getCode(), toObj.getMessage())) {
                if (getIntent().getStringExtra("type").equals("1")) {
                    Alert.alert(DrawablemachineActivity.this, "划拨成功!",
                            new Alert.AlertListener() {
                                @Override
                                public void onAlert(int buttonId) {
                                    // Button 0 clears the selection and reloads page 0, which
                                    // replaces the list.
                                    if (buttonId == 0) {
                                        DrawablemachinelistAdapter.map.clear();
                                        page = 0;
                                        Request(0);
                                    }
                                }
                            });
                } else if (getIntent().getStringExtra("type").equals("2")) {
                    Alert.alert(DrawablemachineActivity.this, "回拨成功!",
                            new Alert.AlertListener() {
                                @Override
                                public void onAlert(int buttonId) {
                                    if (buttonId == 0) {
                                        DrawablemachinelistAdapter.map.clear();
                                        page = 0;
                                        Request(0);
                                    }
                                }
                            });
                }
            }
        }
    }

    @Override
    public void MerchantsIndex(MerchantsIndexResult toObj) {

    }

    @Override
    public void Distributelog(DistributelogResult toObj) {

    }

    @Override
    public void Logdetail(logdetailResult toObj) {

    }

    @Override
    public void Businessdetails(BusinessstatsdetailsResult toObj) {

    }

    /**
     * 连网获取数据
     */

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Alert.hidelWait();
                    // Read before refreshOrLoadComplete ends the load-more state, so a failed
                    // load-more can still be detected below.
                    final boolean loadingMore = mRefreshLayout.isLoading();
                    refreshOrLoadComplete();
                    final ReturnJson rjs = (ReturnJson) msg.obj;
                    // On success, returndata is parsed with Gson. Page 0 replaces the adapter rows
                    // and toggles the empty view and the select row, while later pages append.
                    if (tu.checkCode(DrawablemachineActivity.this, rjs)) {
                        transferResult = new Gson().fromJson(rjs.getReturndata().toString(), TransferResult.class);//把字符串转为自定义集合
                        if (page == 0) {
                            if (transferResult.list.length == 0) {
                                nodata.setVisibility(View.VISIBLE);
                                Ll_Selectmachines.setVisibility(View.GONE);
                            } else {
                                nodata.setVisibility(View.GONE);
                                Ll_Selectmachines.setVisibility(View.VISIBLE);
                            }
                            mAdapter.setResults(transferResult.list);
                        } else {
                            mAdapter.addResults(transferResult.list);
                        }

                    } else if (loadingMore && page > 0) {
                        page--;
                    }
                    break;
            }
        }
    };

    //刷新完成动画
    private void refreshOrLoadComplete() {
        // Ends whichever animation is running; the two checks are independent.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }

        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }


    /**
     * 刷新事件
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh restarts from page 0, and the handler then replaces the rows.
        page = 0;
        Request(page);
    }

    /**
     * 加载事件
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is advanced before the request, and the handler undoes it if the reply fails.
        page++;
        Request(page);
    }
}
