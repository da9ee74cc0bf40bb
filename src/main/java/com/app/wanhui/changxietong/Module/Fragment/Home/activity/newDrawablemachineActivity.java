/*
 * Lists the machines (SNs) of one goods item in pages so the user can pick several, then returns
 * the picked ids to the calling screen. Requests go straight through ToolUtil.interquery with
 * handler message 1, and the handler parses the reply into a TransferResult and fills the adapter.
 * The selection is kept in DrawablemachinelistAdapter's static map and static results array, keyed
 * by row index, and is shared between the adapter, this screen's click handlers and onDestroy.
 * Confirming a selection builds Posid and the JSON array, and returns them with result code 3.
 * Transfer(TransferResult) handles a presenter transfer reply by clearing the selection and
 * reloading page 0.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class newDrawablemachineActivity extends BaseAppCompatActivity<Machinemanagement_control> implements Machinemanagement_customer.CView, View.OnClickListener, OnRefreshListener, OnLoadmoreListener {
    private TextView all_header,txt_name,Drawablemachine_Tv_hbhbname;
    /**
     * One map reused for every request. Each call overwrites the same keys; partnerid is added
     * only for type "2".
     */
    private Map<String, Object> data;
    private ToolUtil tu;
    private LinearLayout all_backs;
    private String id,token;
    /**
     * Zero-based page last requested; onLoadmore raises it and the handler lowers it again when a
     * load-more fails.
     */
    private int page = 0;
    private int pagesize = 10;
    private DrawablemachinelistAdapter  mAdapter;//适配器
    private ListView lv_drawablemachinelist;//数据
    private LinearLayout nodata,Ll_Selectmachines;//如果没查询到内容
    private FileUtil fileUtil;
    private Button Btu_Refresh;//刷新
    private RefreshLayout  mRefreshLayout;
    private TransferResult transferResult;
    private EditText Ed_startingtime,Ed_endTime;
    private LinearLayout Li_Inquire;
    /**
     * Set when the selection is confirmed; it is both the returned "id" extra and the id string
     * the transfer dialogs send.
     */
    private String Posid;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawablemachine);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {   //android 6.0以上设置状态栏颜色
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        BinView();
    }
    /**
     * State of the select-all toggle. When false the label reads "全选", when true it reads "取消".
     */
    private boolean isOpenEye = false;
    private void BinView() {
        Ed_startingtime=(EditText)findViewById(R.id.Ed_startingtime);
        Ed_endTime=(EditText)findViewById(R.id.Ed_endTime);
        Li_Inquire=(LinearLayout)findViewById(R.id.Li_Inquire);
        Li_Inquire.setOnClickListener(this);
        txt_name=(TextView)findViewById(R.id.txt_name);
        txt_name.setOnClickListener(this);
        txt_name.setText("全选");
        txt_name.setVisibility(View.VISIBLE);
        data = new HashMap<>();
        tu = new ToolUtil();
        fileUtil = new FileUtil();
        nodata = (LinearLayout) findViewById(R.id.nodata);
        Btu_Refresh = (Button) findViewById(R.id.Btu_Refreshen);
        Btu_Refresh.setOnClickListener(this);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.machineList_Layout);
        mRefreshLayout.setOnRefreshListener(this);//刷新监听
        mRefreshLayout.setOnLoadmoreListener(this);
        fileUtil=new FileUtil();
        id = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        Ll_Selectmachines=(LinearLayout)findViewById(R.id.Ll_Selectmachines);
        Ll_Selectmachines.setOnClickListener(this);
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = (TextView)findViewById(R.id.all_header);
        Drawablemachine_Tv_hbhbname=(TextView)findViewById(R.id.Drawablemachine_Tv_hbhbname);
        // A "type" extra is required here and in Request, onClick and Transfer, since equals on a
        // missing extra throws. "1" and "2" pick the button text.
        if(getIntent().getStringExtra("type").equals("1")){
            Drawablemachine_Tv_hbhbname.setText("确认划拨");
        }else if(getIntent().getStringExtra("type").equals("2")){
            Drawablemachine_Tv_hbhbname.setText("确认回拨");
        }
        all_header.setText("选择SN");
        lv_drawablemachinelist = findViewById(R.id.lv_drawablemachinelist);
        mAdapter=new DrawablemachinelistAdapter(this);
        lv_drawablemachinelist.setAdapter(mAdapter);
        Request(0);
    }
    /**
     * Sends page as a string and pagesize as a number. The date filters are the trimmed field
     * texts, so they are empty strings when left blank. Type "2" also sends the "position" extra
     * as partnerid and uses the machine_intransfer address; any other type uses machine_transfer.
     */
    private void Request(int page) {
        data.put("id", id);
        data.put("token", token);
        data.put("goods_id", getIntent().getStringExtra("goods_id"));
        data.put("page", ""+page);
        data.put("pagesize", pagesize);
        data.put("pos_start", Ed_startingtime.getText().toString().trim());
        data.put("pos_end", Ed_endTime.getText().toString().trim());
        if(getIntent().getStringExtra("type").equals("2")){
            data.put("partnerid", getIntent().getStringExtra("position"));
            tu.interquery(UrlManager.machine_intransfer, data, handler,1);
        }else{
            tu.interquery(UrlManager.machine_transfer, data, handler,1);
        }

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_backs://返回
                finish();
                break;
            case R.id.Li_Inquire://查询
                // A new query restarts at page 0 so the filtered rows replace the list, using
                // whatever is currently in the start and end fields.
                page = 0;
                Request(0);
                break;
            case R.id.Ll_Selectmachines://确认所选机器
                // Each selection map key is a row index into the adapter's static results. For
                // example, selected rows 0 and 2 with ids 11 and 15 give sb "11,15," and a JSON
                // array of two {"posid":...} objects.
                StringBuffer sb = new StringBuffer();
                jsonArray = new JSONArray();
                for (Map.Entry<Integer, Boolean> me : DrawablemachinelistAdapter.map.entrySet()) {
                    sb.append(DrawablemachinelistAdapter.results[me.getKey()].getId() + ",");
                    JSONObject tmpObj = new JSONObject();
                    try {
                        tmpObj.put("posid", "" + DrawablemachinelistAdapter.results[me.getKey()].getId());
                        jsonArray.put(tmpObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // With nothing selected the screen stays open and no result is set.
                if (sb.length() == 0) {
                    break;
                }
                // Drops the trailing comma. Continuing the example, "11,15," becomes "11,15", and
                // Posid becomes [{"posid":"11,15"}]. The size extra is the number of selected
                // rows, here "2".
                String userIdJiequ = sb.toString().substring(0, sb.length() - 1);
                Posid = "[{\"posid\":\"" + userIdJiequ + "\"}]";
                LogUtils.e("id",Posid);
                // Both types return the same extras with result code 3 and close the screen. Any
                // other type returns nothing and stays open.
                if(getIntent().getStringExtra("type").equals("1")){
                    Intent intent = new Intent();
                    intent.putExtra("id",Posid);
                    intent.putExtra("size",""+jsonArray.length());
                    setResult(3, intent);
                     finish();
                }else if(getIntent().getStringExtra("type").equals("2")){
                    Intent intent = new Intent();
                    intent.putExtra("id",Posid);
                    intent.putExtra("size",""+jsonArray.length());
                     setResult(3, intent);
                     finish();
                }
                break;
            case R.id.txt_name://全选
                if (!isOpenEye) {
                    txt_name.setText("取消");
                    isOpenEye = true;
                    // Marks every currently loaded row index as selected. For example, with 25
                    // rows loaded the map holds keys 0 to 24, which also covers rows that came
                    // from load-more pages.
                    for(int i=0;i<DrawablemachinelistAdapter.results.length;i++){
                        LogUtils.e("newDrawablemachineActivity","onClick(newDrawablemachineActivity.java:)"+i);
                        DrawablemachinelistAdapter.map.put(i,true);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    txt_name.setText("全选");
                    isOpenEye = false;
                    // Removes the same index range that select-all added, so rows picked by hand
                    // among them are cleared too.
                    for(int i=0;i<DrawablemachinelistAdapter.results.length;i++){
                        LogUtils.e("newDrawablemachineActivity","onClick(newDrawablemachineActivity.java:)"+i);
                        DrawablemachinelistAdapter.map.remove(i);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.Btu_Refreshen://刷新
                Alert.showWait(this, "");
                // Reloads page 0 after 500 ms. The handler closes the wait dialog.
                Btu_Refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        Request(page);
                    }
                }, 500);
                break;
        }
    }
    /**
     * Rebuilt on each confirm. Its length is the count placed in the result and shown by both
     * dialogs.
     */
    JSONArray jsonArray;
    //划拨
    private void showToast() {
        // Asks the user to confirm a distribution to the recipient named in the "name" extra. It
        // reads jsonArray and Posid, so a confirm click must have set them first. Confirming sends
        // the presenter's Transfer with "1" and the "position" extra as the target, and the reply
        // arrives in Transfer(TransferResult).
        AlertDialog.Builder builder = new AlertDialog.Builder(this);//AlertDialog.Builder父类是用于构建Dialog
        // 将xml布局转换为view对象
        View view = LayoutInflater.from(this).inflate(R.layout.item_posoper, null);
        // 将view设置到dialog
        builder.setView(view);
        // 显示弹框
        final AlertDialog dialog = builder.show();
        TextView close = (TextView) view.findViewById(R.id.oper_close);
        TextView confirm = (TextView) view.findViewById(R.id.oper_confirm);
        TextView txt  = (TextView) view.findViewById(R.id.oper_txt);
        txt.setText(Html.fromHtml("请确认是否将<font color=#52A1FB>【" + jsonArray.length() + "】</font>台机器划拨给<font color=#52A1FB>【"+getIntent().getStringExtra("name")+"】 </font>！"));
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
                getPresenter().Transfer(newDrawablemachineActivity.this,id,token,getIntent().getStringExtra("position"),Posid,"1");
           }
        });
    }
    //回拨
    private void showToasts() {
        // Same dialog for a call-back to the user's own account. The text names the user rather
        // than a recipient, and confirming sends Transfer with "2".
        AlertDialog.Builder builder = new AlertDialog.Builder(this);//AlertDialog.Builder父类是用于构建Dialog
        // 将xml布局转换为view对象
        View view = LayoutInflater.from(this).inflate(R.layout.item_posoper, null);
        // 将view设置到dialog
        builder.setView(view);
        // 显示弹框
        final AlertDialog dialog = builder.show();
        TextView close = (TextView) view.findViewById(R.id.oper_close);
        TextView confirm = (TextView) view.findViewById(R.id.oper_confirm);
        confirm.setText("确认回拨");
        TextView txt  = (TextView) view.findViewById(R.id.oper_txt);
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
                getPresenter().Transfer(newDrawablemachineActivity.this,id,token,getIntent().getStringExtra("position"),Posid,"2");
            }
        });
    }
    @Override
    protected void onDestroy() {
        // The selection map is static and would outlive this screen, so it is emptied here so that
        // the next visit starts with nothing selected.
        DrawablemachinelistAdapter.map.clear();
        super.onDestroy();
    }

    @Override
    public void Managementlist(MachineResilt toObj) {
    }
    @Override
    public void Transfer(TransferResult toObj) {
        // On a reply that passes checkCode, the success alert's button 0 resets the selection, the
        // toggle and its label, then reloads page 0 so rows that were moved drop out of the list.
        // A null or rejected reply only gets what checkCode itself does.
        if (toObj!= null) {
            if (fileUtil.checkCode(this, toObj.getCode(), toObj.getMessage())) {
                if (getIntent().getStringExtra("type").equals("1")) {
                    Alert.alert(this, "划拨成功!", new Alert.AlertListener() {
                        @Override
                        public void onAlert(int buttonId) {
                            if (buttonId == 0) {
                                DrawablemachinelistAdapter.map.clear();
                                isOpenEye = false;
                                txt_name.setText("全选");
                                page = 0;
                                Request(0);
                            }
                        }
                    });
                }else if(getIntent().getStringExtra("type").equals("2")){
                    Alert.alert(this, "回拨成功!", new Alert.AlertListener() {
                        @Override
                        public void onAlert(int buttonId) {
                            if (buttonId == 0) {
                                DrawablemachinelistAdapter.map.clear();
                                isOpenEye = false;
                                txt_name.setText("全选");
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
     * Stops whichever indicator is active, because the handler serves both pull-to-refresh and
     * load-more replies.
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
        this.page=0;
        Request(this.page);
    }
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raises page before requesting, e.g. from 1 to 2, so the handler appends the new rows.
        page++;
        Request(page);
    }
    /**
     * Receives the replies to Request, which interquery posts as message 1. The dialog and the
     * spinners are stopped before checkCode, so a rejected reply also clears them.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Alert.hidelWait();
                    refreshOrLoadComplete();
                    ReturnJson rjs = (ReturnJson) msg.obj;
                    if (tu.checkCode(newDrawablemachineActivity.this, rjs)) {
                        Gson gson = new Gson();
                        // The returndata part of the reply is parsed as JSON text into
                        // TransferResult, whose list feeds the adapter.
                        transferResult = gson.fromJson(rjs.getReturndata().toString(), TransferResult.class);
                        // Page 0 replaces the rows. When it is empty, the no-data view is shown
                        // and the confirm bar is hidden because there is nothing to pick. Later
                        // pages are appended and leave both views as they are.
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
                    } else if (page > 0) {
                        // A failed load-more leaves the same page to be requested again.
                        page--;
                    }
                    break;
            }
        }
    };
}
