/*
 * Sets up the payment-password screen: the shared header gets a title, and its action area shows a
 * reset-password label with the add icon hidden. The back button closes the screen, and the reset
 * label opens ChangePasswordActivity with type "2". The header's save text is only set here.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;

/**
 * 修改支付密码
 */
public class ModifypaymentpasswordActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView all_add_name,all_header,Chenge_tv_Selectmachinesname;
    private LinearLayout all_backs,Chenge_Ll_Selectmachines,all_act;
    private ImageView all_add;
    /**
     * These three inputs are declared but not bound in onCreate or BinView.
     */
    private EditText Modif_ed_originalpass,Modif_ed_newpass,Modif_ed_passwordagain;//原密码  新密码  再次输入密码
    /**
     * 初始化当前页面
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifypaymentpassword);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        BinView();
    }

    /**
     * 绑定控件
     */
    private void BinView() {
        all_backs = (LinearLayout) findViewById(R.id.all_backs);//返回键
        all_backs.setOnClickListener(this);
        all_header = (TextView) findViewById(R.id.all_header);//标题
        all_header.setText(R.string.Modifypaymentpassword);
        // The header's action area is hidden by default in the shared layout's use here, so it is
        // made visible to serve as the reset-password link.
        all_act = (LinearLayout) findViewById(R.id.all_act);//重置密码
        all_act.setVisibility(View.VISIBLE);
        all_act.setOnClickListener(this);
        all_add = (ImageView) findViewById(R.id.all_add);//添加图片
        // Hides the add icon so only the reset label shows in the action area.
        all_add.setVisibility(View.GONE);
        all_add_name = (TextView) findViewById(R.id.all_add_name);
        all_add_name.setText(R.string.resetPassword);
        Chenge_tv_Selectmachinesname = (TextView) findViewById(R.id.Chenge_tv_Selectmachinesname);
        // This label is set to the save text but gets no click listener here.
        Chenge_tv_Selectmachinesname.setText(R.string.save);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_backs://返回键
                finish();
                break;
            case R.id.all_act://重置密码跳转
                Intent intent = new Intent(this, ChangePasswordActivity.class);
                // Type "2" is the same value the withdrawal screen's forgot-password link passes
                // to this activity.
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
        }
    }
}
