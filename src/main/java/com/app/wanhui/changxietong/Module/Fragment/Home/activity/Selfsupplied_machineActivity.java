/*
 * Runs a three-step storage-entry form: the user picks a brand, then a model of that brand, then
 * types an SN and submits. At startup the presenter is asked for brands, and the Brand callback
 * fills the brand name list. Choosing a brand requests that brand's models through Storage_type,
 * and choosing a model makes the submit row usable. The storagebrand and storagemodel flags gate
 * each step, and a successful Storage_sn response offers to reset the form. The header's
 * right-hand text opens Inbound_recordActivity.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract.Bringyourown_customer;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.BrandResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Storage_snRuselt;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Storage_typeResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.presenter.Bringyourown_control;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.http.base.BaseAppCompatActivity;
import com.app.wanhui.changxietong.ui.FileUtil;
import com.app.wanhui.changxietong.wigth.StatusBarUtil;
import com.example.liangmutian.mypicker.DataPickerDialog;
import com.jallania.alert.Alert;

import java.util.LinkedList;
import java.util.List;

public class Selfsupplied_machineActivity extends BaseAppCompatActivity<Bringyourown_control> implements Bringyourown_customer.CView,View.OnClickListener {
    private LinearLayout all_backs;
    private TextView all_header;
    private LinearLayout Storage_Li_Brand;
    private TextView Storage_Tv_Brand;
    private LinearLayout Storage_Li_model;
    private TextView Storage_Tv_model;
    private LinearLayout Storage_Li_storage;
    private EditText Storage_Ed_SN;
    /**
     * StorageBrand holds the chosen brand's id after a brand pick and is overwritten with the
     * chosen model entry's id after a model pick; the latter is what Storage_sn sends.
     */
    private String StorageBrand,id,token;
    /**
     * Supervisor holds brand names in the same order as brandResult.returndata, and Storage holds
     * model names in the same order as storage_typeResult.returndata, so a picker position indexes
     * both. Each stays null until its first successful response.
     */
    private List<String> Supervisor;
    private List<String> Storage;
    private TextView txt_name;
    private Dialog chooseDialog;
    /**
     * The storagebrand and storagemodel flags record that a pick was made in the current pass; a
     * brand pick clears storagemodel, and a successful reset clears both.
     */
    private boolean storagebrand =false,storagemodel=false;
    private BrandResult brandResult;
    private Storage_typeResult storage_typeResult;
    private FileUtil fileUtil;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfsupplied_machine);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.colors_ffffff);
        }
        BinView();
    }

    private void BinView() {
        fileUtil = new FileUtil();
        id = getSharedPreferences("Login",MODE_PRIVATE).getString("id",null);
        token = getSharedPreferences("Login",MODE_PRIVATE).getString("token",null);
        all_backs = findViewById(R.id.all_backs);
        all_backs.setOnClickListener(this);
        all_header = findViewById(R.id.all_header);
        all_header.setText("自备机入库");
        // The brand request is sent before the views are looked up; the Brand callback only fills
        // lists and uses fileUtil, which is already created.
        getPresenter().Brand(this,id,token);
        Storage_Li_Brand = findViewById(R.id.Storage_Li_Brand);
        Storage_Li_Brand.setOnClickListener(this);
        Storage_Tv_Brand = findViewById(R.id.Storage_Tv_Brand);
        Storage_Li_model = findViewById(R.id.Storage_Li_model);
        Storage_Li_model.setOnClickListener(this);
        Storage_Tv_model = findViewById(R.id.Storage_Tv_model);
        Storage_Li_storage = findViewById(R.id.Storage_Li_storage);
        Storage_Li_storage.setOnClickListener(this);
        Storage_Ed_SN = findViewById(R.id.Storage_Ed_SN);
        txt_name = findViewById(R.id.txt_name);
        txt_name.setVisibility(View.VISIBLE);
        txt_name.setOnClickListener(this);
        txt_name.setText("入库记录");
    }

    @Override
    public void onClick(View view) {
       switch (view.getId()){
          case R.id.all_backs:
              this.finish();
              break;
           case R.id.Storage_Li_Brand:
               // The click is ignored while the brand list has not loaded or its response failed.
               if (Supervisor != null) {
                   showSupervisorDialogs(Supervisor);
               }
               break;
           case R.id.Storage_Li_model:
               // Without a brand this shows a toast; with a brand but no model list yet, the click
               // does nothing.
               if (!storagebrand){
                   Toast.makeText(getApplicationContext(),"请选择品牌",Toast.LENGTH_SHORT).show();
               }else if (Storage != null) {
                   showSupervisorDialog(Storage);
               }
               break;
           case R.id.Storage_Li_storage:
               // The checks run in order brand, model, then SN, and the SN counts as empty when it
               // is blank after trimming.
               if (!storagebrand){
                   Toast.makeText(getApplicationContext(),"请选择品牌",Toast.LENGTH_SHORT).show();
               }else if (!storagemodel){
                   Toast.makeText(getApplicationContext(),"请选择型号",Toast.LENGTH_SHORT).show();
               }else if (Storage_Ed_SN.getText().toString().trim().equals("")) {
                   Toast.makeText(getApplicationContext(), "SN不可为空!", Toast.LENGTH_SHORT).show();
               }else {
                   getPresenter().Storage_sn(this,id,token,StorageBrand,Storage_Ed_SN.getText().toString().trim());
               }
               break;
           case R.id.txt_name:
               startActivity(new Intent(this,Inbound_recordActivity.class));
               break;

       }
    }
    /**
     * Brand picker; the selected position indexes brandResult.returndata because Supervisor was
     * built in that order.
     */
    private void showSupervisorDialogs(List<String> mlist) {
        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(this);
        chooseDialog = builder.setData(mlist)
                .setSelection(0)
                .setTitle("取消")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String itemValue, int position) {
                        // A new brand invalidates any earlier model choice, and clearing Storage
                        // blocks the model row until this brand's list arrives through
                        // Storage_type.
                        storagebrand =true;
                        storagemodel = false;
                        Storage = null;
                        Storage_Tv_model.setText("请选择");
                        Storage_Tv_Brand.setText(itemValue);
                        StorageBrand = brandResult.returndata[position].getId();
                        getPresenter().Storage_type(Selfsupplied_machineActivity.this,id,token,brandResult.returndata[position].getId());
                    }

                    @Override
                    public void onCancel() {
                    }
                }).create();
        chooseDialog.show();
    }
    /**
     * Model picker; the selected position indexes storage_typeResult.returndata.
     */
    private void showSupervisorDialog(List<String> mlist) {
        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(this);
        chooseDialog = builder.setData(mlist)
                .setSelection(0)
                .setTitle("取消")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String itemValue, int position) {
                        storagemodel = true;
                        Storage_Tv_model.setText(itemValue);
                        StorageBrand = storage_typeResult.returndata[position].getId();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).create();
        chooseDialog.show();
    }

    @Override
    public void Brand(BrandResult toObj) {
        // On a null or rejected response, the previous brand list is kept and no new one is built.
        if (toObj == null) return;
        if (!fileUtil.checkCode(Selfsupplied_machineActivity.this, toObj.getCode(), toObj.getMessage())) {
            return;
        }
        brandResult =toObj;
        Supervisor = new LinkedList<>();
        for (int i = 0; i < toObj.returndata.length; i++) {
            Supervisor.add(toObj.returndata[i].getName());
        }
    }

    @Override
    public void Storage_sn(Storage_snRuselt toObj) {
        if (toObj == null) return;
        if (!fileUtil.checkCode(Selfsupplied_machineActivity.this, toObj.getCode(), toObj.getMessage())) {
            return;
        }
        // On success an alert is shown, and only button 0 resets the form.
        Alert.alert(this, "入库提交成功!",
                new Alert.AlertListener() {
                    @Override
                    public void onAlert(int buttonId) {
                        if (buttonId == 0) {
                            // Resetting the flags forces a fresh brand pick. The brand and model
                            // lists and StorageBrand stay as they were.
                            storagebrand =false;
                            storagemodel = false;
                            Storage_Tv_Brand.setText("请选择");
                            Storage_Tv_model.setText("请选择");
                            Storage_Ed_SN.setText("");
                        }
                    }
                });
    }

    /**
     * Builds the model list for the brand picked last; on a null or rejected response Storage
     * stays null and the model row stays inert.
     */
    @Override
    public void Storage_type(Storage_typeResult toObj) {
        if (toObj == null) return;
        if (!fileUtil.checkCode(Selfsupplied_machineActivity.this, toObj.getCode(), toObj.getMessage())) {
            return;
        }
        storage_typeResult=toObj;
        Storage = new LinkedList<>();
        for (int i = 0; i < toObj.returndata.length; i++) {
            Storage.add(toObj.returndata[i].getModel());
        }
    }
}
