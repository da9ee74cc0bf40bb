/*
 * Shows the details of one transaction record. On creation it reads the saved login id and token,
 * adds the rrn passed in the launching Intent, and sends all three through ToolUtil.interquery to
 * UrlManager.bill_transactiondetails, handing over this activity's Handler and request code 1. The
 * reply arrives in handleMessage as a ReturnJson under what 1. It is parsed with Gson into
 * TransactiondetailsResult and copied into the labelled TextViews. The back bar just finishes the
 * activity.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.TransactiondetailsResult;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.wigth.LogUtils;
import com.app.wanhui.changxietong.wigth.ReturnJson;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class Transaction_DetailsActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView Tv_name, Tv_shangbian, Tv_zhongduan, Tv_jixiang, Tv_faxinghang, Tv_kahao, Tv_kaleixing,
            Tv_jiaoyileixing, Tv_picihao, Tv_pingzhenghao, Tv_cankaohao, Tv_time, Tv_jiaoyijine, Tv_jiaoyizhuangtai;
    private String id, token;
    private LinearLayout all_backs, Transaction_Details_Li_back;
    private ToolUtil tu;
    private TextView all_header;
    /**
     * Request parameters sent to interquery: id, token and rrn, filled in once by BinView.
     */
    private Map<String, Object> data;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_details);
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        BinView();
    }

    /**
     * Views must be bound before the request goes out, because the Handler writes into these
     * fields as soon as the reply arrives.
     */
    private void BinView() {
        // Both values come from the "Login" preferences and are null when nothing was saved there;
        // they are still put into the request map as they are.
        id = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        Tv_name = (TextView) findViewById(R.id.Tv_name);
        Tv_shangbian = (TextView) findViewById(R.id.Tv_shangbian);
        Tv_zhongduan = (TextView) findViewById(R.id.Tv_zhongduan);
        Tv_jixiang = (TextView) findViewById(R.id.Tv_jixiang);
        Tv_faxinghang = (TextView) findViewById(R.id.Tv_faxinghang);
        Tv_kahao = (TextView) findViewById(R.id.Tv_kahao);
        Tv_kaleixing = (TextView) findViewById(R.id.Tv_kaleixing);
        Tv_jiaoyileixing = (TextView) findViewById(R.id.Tv_jiaoyileixing);
        Tv_picihao = (TextView) findViewById(R.id.Tv_picihao);
        Tv_pingzhenghao = (TextView) findViewById(R.id.Tv_pingzhenghao);
        Tv_cankaohao = (TextView) findViewById(R.id.Tv_cankaohao);
        Tv_time = (TextView) findViewById(R.id.Tv_time);
        Tv_jiaoyijine = (TextView) findViewById(R.id.Tv_jiaoyijine);
        Tv_jiaoyizhuangtai = (TextView) findViewById(R.id.Tv_jiaoyizhuangtai);
        tu = new ToolUtil();
        data = new HashMap<String, Object>();
        all_backs = (LinearLayout) findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = (TextView) findViewById(R.id.all_header);
        all_header.setText(R.string.TransactionDetails);
        Transaction_Details_Li_back = (LinearLayout) findViewById(R.id.Transaction_Details_Li_back);
        // Stretches the content block to 79% of MainActivity.heithPixels, so that static value
        // must already be set when this screen opens.
        LinearLayout.LayoutParams linearParamtm = (LinearLayout.LayoutParams) Transaction_Details_Li_back.getLayoutParams();
        linearParamtm.height = (int) (MainActivity.heithPixels * 0.79);
        Transaction_Details_Li_back.setLayoutParams(linearParamtm);
        data.put("id", id);
        data.put("token", token);
        // The rrn extra identifies which transaction to load; a launch without it sends a null
        // rrn.
        data.put("rrn", getIntent().getStringExtra("rrn"));
        LogUtils.e("Transaction_DetailsActivity", "BinView(Transaction_DetailsActivity.java:107)" + getIntent().getStringExtra("rrn"));
        // The last argument 1 is the code that handleMessage matches in msg.what to recognise this
        // reply.
        tu.interquery(UrlManager.bill_transactiondetails, data, handler, 1);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_backs:
                finish();
                break;
        }
    }

    /**
     * Runs on the thread that created it, so the TextView updates below happen on the UI thread;
     * any message other than what 1 is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ReturnJson rjsa = (ReturnJson) msg.obj;
                    // Fields are filled only when checkCode accepts the response; otherwise the
                    // views keep their layout text.
                    if (tu.checkCode(Transaction_DetailsActivity.this, rjsa)) {
                        // Every field below is read from getList(), a single object rather than a
                        // list, so a reply without it fails at the first setText.
                        TransactiondetailsResult transac = new Gson().fromJson(rjsa.getReturndata().toString(), TransactiondetailsResult.class);
                        Tv_name.setText("商户名称：" + transac.getList().getMerchant_name());
                        Tv_shangbian.setText("商户编号：" + transac.getList().getMerchantid());
                        Tv_zhongduan.setText("终端编号：" + transac.getList().getPos_sn());
                        Tv_jixiang.setText("机型：" + transac.getList().getTerm_model());
                        Tv_faxinghang.setText("发行卡：" + transac.getList().getBank_name());
                        Tv_kahao.setText("卡号：" + transac.getList().getCard_number());
                        Tv_kaleixing.setText("卡片类型：" + transac.getList().getCard_type());
                        Tv_jiaoyileixing.setText("交易类型：" + transac.getList().getFee_type());
                        // The batch number is a fixed string and is not read from the response.
                        Tv_picihao.setText("批次号：00001");
                        Tv_pingzhenghao.setText("凭证号：" + transac.getList().getTraceno());
                        Tv_cankaohao.setText("参考号：" + transac.getList().getRrn());
                        Tv_time.setText("时间：" + transac.getList().getTran_time());
                        // Html.fromHtml keeps the label in the default colour and shows the amount
                        // in red and, on the next line, the status code in blue.
                        Tv_jiaoyijine.setText(Html.fromHtml("交易金额：<font color=#ff0000>" + transac.getList().getAmount() + "</font>"));
                        Tv_jiaoyizhuangtai.setText(Html.fromHtml("交易状态：<font color=#007aff>" + transac.getList().getSys_resp_code() + "</font>"));
                    }
                    break;
            }
        }
    };
}
