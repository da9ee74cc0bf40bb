/*
 * Shows the extension screen: a header, three fixed action rows, and one row per platform fetched
 * from the server. On view creation it reads id and token from the "Login" preferences and
 * requests the platform list; the handler parses the reply into a Platform, and Permission builds
 * the rows, each of which opens ChangxieActivity for its entry. Tapping the scan-code row requests
 * a QR list instead; that reply builds a full-size cycling pager plus a close button on top of
 * s_bg, and both are removed when the close button or any page is tapped. Both requests share the
 * data map and the handler and are told apart by message codes 1 and 2, while code 0 shows an
 * error toast.
 */
package com.app.wanhui.changxietong.Module.Fragment.Extension;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.wanhui.changxietong.Module.Fragment.Extension.activity.ChangxieActivity;
import com.app.wanhui.changxietong.Module.Fragment.Extension.activity.DownloadAppActivity;
import com.app.wanhui.changxietong.Module.Fragment.Extension.activity.FacetofaceregistrationActivity;
import com.app.wanhui.changxietong.Module.Fragment.Extension.activity.QRActivity;
import com.app.wanhui.changxietong.Module.Fragment.Extension.adapter.HorizontalPagerAdapter;
import com.app.wanhui.changxietong.Module.Fragment.Extension.entities.Platform;
import com.app.wanhui.changxietong.Module.Fragment.Extension.entities.QRimage;
import com.app.wanhui.changxietong.Module.Fragment.Extension.wigth.ListItemClickHelp;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.wigth.ReturnJson;
import com.app.wanhui.changxietong.wigth.ToolUtil;
import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class New_ExtensionFragment extends Fragment implements View.OnClickListener {
    /**
     * The cached fragment that newInstance hands out; onDestroy clears it so the next call creates
     * a new one.
     */
    private static New_ExtensionFragment instance = null;
    private HorizontalInfiniteCycleViewPager qrViewPager;
    private RelativeLayout s_bg;
    private TextView all_header;
    private LinearLayout Ll_add_Machinel;
    private ImageView oclose;
    private int type;
    /**
     * One map per QR image with the keys "img" and "id", rebuilt on each code-2 reply; the pager
     * adapter and its click handler both read from this list by position.
     */
    private List<Map<String, Object>> qrlist;
    private LinearLayout all_backs;
    private LinearLayout New_Li_Facetoface;
    private LinearLayout New_Li_Scancode;
    private LinearLayout New_Li_XiazaiAPP;
    protected ToolUtil tu;
    String token;
    String id;
    private Platform platform;
    /**
     * Request parameters shared by query and querys; each of them clears the map and refills it
     * just before sending.
     */
    private Map<String, Object> data;
    public New_ExtensionFragment() {
    }

    /**
     * Returns the same object on every call until onDestroy resets the field; the second null
     * check inside the lock stops two callers from each creating one.
     */
    public static New_ExtensionFragment newInstance() {
        if (instance == null) {
            synchronized (New_ExtensionFragment.class) {
                if (instance == null) {
                    instance = new New_ExtensionFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_fragments_extension, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only clears the field when it still points at this object, so destroying some other
        // instance leaves the cached one in place.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        s_bg = (RelativeLayout) view.findViewById(R.id.share_bg);
        qrlist = new ArrayList<>();
        tu = new ToolUtil();
        data = new HashMap<>();
        Ll_add_Machinel = (LinearLayout) view.findViewById(R.id.Ll_add_Machine);
        all_backs = (LinearLayout) view.findViewById(R.id.all_backs);
        all_backs.setVisibility(View.INVISIBLE);
        all_header = (TextView) view.findViewById(R.id.all_header);
        all_header.setText(R.string.Extension);
        New_Li_Facetoface = (LinearLayout) view.findViewById(R.id.New_Li_Facetoface);
        New_Li_Facetoface.setOnClickListener(this);
        New_Li_Scancode = (LinearLayout) view.findViewById(R.id.New_Li_Scancode);
        New_Li_Scancode.setOnClickListener(this);
        New_Li_XiazaiAPP = (LinearLayout) view.findViewById(R.id.New_Li_XiazaiAPP);
        New_Li_XiazaiAPP.setOnClickListener(this);
        // Both values are null when no login has been saved, and they are sent to the server as
        // they are.
        id = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null);
        token = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        querys();

    }

    /**
     * Requests the QR image list, tagged with code 2; it is called only from the scan-code row.
     */
    private void query() {
        data.clear();
        data.put("id", id);
        data.put("token", token);
        tu.interquery(UrlManager.systemqrlist, data, handler, 2);
    }
    //   请求区域
    private void querys() {
        // Requests the platform list, tagged with code 1; it is called once from onViewCreated.
        data.clear();
        data.put("id", id);
        data.put("token", token);
        tu.interquery(UrlManager.expand_platform, data, handler, 1);
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that built
     * the fragment. interquery delivers each reply here, with msg.what set to the code passed in
     * and msg.obj holding a ReturnJson for codes 1 and 2.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A reply can arrive after the fragment has been detached; getActivity then returns
            // null, and the toast and view work below would fail.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    Toast.makeText(getActivity().getApplicationContext(), R.string.app_error, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    ReturnJson rjs = (ReturnJson) msg.obj;
                    // The reply is parsed only when checkCode accepts it; otherwise nothing on
                    // screen changes.
                    if (tu.checkCode(getActivity(), rjs)) {
                        platform = new Gson().fromJson(rjs.getReturndata().toString(), Platform.class);
                        Permission();
                    }
                    break;
                case 2:
                    ReturnJson rj = (ReturnJson) msg.obj;
                    if (tu.checkCode(getActivity(), rj)) {
                        // Clearing first stops repeated taps from piling up duplicate entries,
                        // because the adapter shares this same list.
                        qrlist.clear();
                        QRimage qr = new Gson().fromJson(rj.getReturndata().toString(), QRimage.class);
                        for (int i = 0; i < qr.getAryList().size(); i++) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("img", qr.getAryList().get(i).getImage());
                            map.put("id", qr.getAryList().get(i).getId());
                            qrlist.add(map);
                        }

                        // A new pager and close button are made on every successful reply and
                        // added as the top children of s_bg.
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
                        // The close button is 45 by 45 pixels, pinned to the right edge, with
                        // 45-pixel top and right margins.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(45, 45);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        params.setMargins(0, 45, 45, 0);
                        oclose.setLayoutParams(params);
                        s_bg.addView(qrViewPager);
                        s_bg.addView(oclose);
                        oclose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                s_bg.removeView(oclose);
                                s_bg.removeView(qrViewPager);
                            }
                        });
                        // The adapter reports which widget was hit. Only qr_img opens QRActivity:
                        // with login id "7" and entry id 3, the extra is
                        // "mobile/qrcode/type/id/7/type/3.html". Any click removes the overlay
                        // afterwards, whatever widget it came from.
                        qrViewPager.setAdapter(new HorizontalPagerAdapter(getActivity(), qrlist, new ListItemClickHelp() {
                            @Override
                            public void onClick(View item, View widget, int position, int which) {
                                switch (which) {
                                    case R.id.qr_img:
                                        Intent intent = new Intent(getActivity(), QRActivity.class);
                                        intent.putExtra("url", "mobile/qrcode/type/id/" + id + "/type/" + qrlist.get(position).get("id") + ".html");
                                        startActivity(intent);
                                        break;
                                }
                                s_bg.removeView(oclose);
                                s_bg.removeView(qrViewPager);
                            }
                        }));
                    }
                    break;
            }
        }
    };
    @Override
    public void onClick(View view) {
        // Face-to-face and app-download open their screens straight away; scan-code first fetches
        // the QR list and shows the overlay only when the reply comes back.
        switch (view.getId()) {
            case R.id.New_Li_Facetoface:
                Intent intent = new Intent(getActivity(), FacetofaceregistrationActivity.class);
                startActivity(intent);
                break;
            case R.id.New_Li_Scancode:
                query();

                break;
            case R.id.New_Li_XiazaiAPP:
                Intent intentxz = new Intent(getActivity(), DownloadAppActivity.class);
                startActivity(intentxz);
                break;
        }
    }
    /**
     * Rebuilds the platform rows from platform.list. removeAllViews runs first, so a repeated
     * reply replaces the rows instead of adding to them.
     */
    private void Permission() {
        Ll_add_Machinel.removeAllViews();
        for (int i = 0; i < platform.list.length; i++) {
            // A final copy of the loop index, so each listener opens the entry it was built for.
            final int k = i;
            View v = getLayoutInflater().inflate(R.layout.item_add_tuoxin, null);
            LinearLayout Ll_machine = (LinearLayout) v.findViewById(R.id.New_Li_zhilian);
            ImageView view1 = (ImageView) v.findViewById(R.id.Im_avtie);
            TextView Tv_name = (TextView) v.findViewById(R.id.Tv_name);
            Tv_name.setText(platform.list[i].getName());
            Ll_machine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(),ChangxieActivity.class);
                    // The numeric id becomes a string extra by appending "", because the next
                    // screens read "type" with getStringExtra.
                    intent.putExtra("type",platform.list[k].getId()+"");
                    intent.putExtra("name",platform.list[k].getName());
                    startActivity(intent);
                }
            });
            Ll_add_Machinel.addView(v);
        }
    }


}
