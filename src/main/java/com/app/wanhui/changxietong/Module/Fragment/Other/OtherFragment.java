/*
 * Shows a college landing screen with three rows of items and three "more" links. onViewCreated
 * finds the views, hides the back control and sets the header title. It then fills the picture row
 * with four inflated items and the video and course rows with three each; tapping an item only
 * logs its index. Each "more" link opens DailyprintsActivity with a type extra of "1", "2" or "3".
 * newInstance and onDestroy share a static field, so one fragment object is handed out until it is
 * destroyed.
 */
package com.app.wanhui.changxietong.Module.Fragment.Other;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Other.activity.DailyprintsActivity;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.wigth.LogUtils;

public class OtherFragment extends Fragment implements View.OnClickListener{
    private View rootView;
    /**
     * Read and written by newInstance and onDestroy, both of which take the class lock before
     * changing it.
     */
    private static OtherFragment instance = null;
    private LinearLayout Li_videoMore,Li_courseMore,Li_imageMore;
    /**
     * Ll_kaleixing holds the view with id Ll_Meirisaitu, which is the container Meirisaitu fills.
     */
    private LinearLayout Ll_kaleixing,Ll_Shipinjiaocheng,Ll_Jingpinjiaocheng;
    private LinearLayout all_backs;
    private TextView all_header;
    /**
     * Calls return the same fragment object until it is destroyed. Callers share one instance
     * while it lives, so its fields and views persist between uses.
     */
    public static OtherFragment newInstance() {
        if (instance == null) {
            // The outer check skips the lock once an instance exists; the check repeated inside
            // the lock stops two threads from each creating a fragment.
            synchronized (OtherFragment.class) {
                if (instance == null) {
                    instance = new OtherFragment();
                }
            }
        }
        return instance;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragments_zhixingcollege, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (OtherFragment.class) {
            // The field is cleared only if it still holds this fragment, so destroying an older
            // fragment cannot drop a newer one.
            if (instance == this) {
                instance = null;
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Li_videoMore = (LinearLayout)view.findViewById(R.id.Li_videoMore);
        Li_videoMore.setOnClickListener(this);
        Li_courseMore = (LinearLayout)view.findViewById(R.id.Li_courseMore);
        Li_courseMore.setOnClickListener(this);
        Li_imageMore = (LinearLayout)view.findViewById(R.id.Li_imageMore);
        Li_imageMore.setOnClickListener(this);
        all_backs = (LinearLayout)view.findViewById(R.id.all_backs);
        // INVISIBLE hides the back control but keeps its space in the layout, which GONE would
        // not.
        all_backs.setVisibility(View.INVISIBLE);
        all_header = (TextView)view.findViewById(R.id.all_header);
        all_header.setText("知行学院");
        Ll_kaleixing = (LinearLayout)view.findViewById(R.id.Ll_Meirisaitu);
        Ll_Shipinjiaocheng = (LinearLayout)view.findViewById(R.id.Ll_Shipinjiaocheng);
        Ll_Jingpinjiaocheng = (LinearLayout)view.findViewById(R.id.Ll_Jingpinjiaocheng);
        // These fill calls must follow the three lookups above, because each one uses its
        // container straight away.
        Meirisaitu();
        Shipinjiaocheng();
        Jingpinjiaocheng();
    }

    private void Meirisaitu() {
        //秀图
        Ll_kaleixing.removeAllViews();  //清空
        for (int i = 0; i < 4; i++) {
            // k is a final copy of the loop index for the listener, so tapping the third item logs
            // 2.
            final int k = i;
            // Inflated with a null parent, so the item root's layout parameters from XML are not
            // applied; addView gives it default ones.
            View v = getLayoutInflater().inflate(R.layout.item_add_college, null);
            ImageView Im_Clickon = (ImageView) v.findViewById(R.id.Im_Clickon);
            Im_Clickon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.e("晒图", "onClick(OtherFragment.java:92)" + k);
                }
            });
                Ll_kaleixing.addView(v);
        }
    }
    private void Shipinjiaocheng(){
//        视频
        Ll_Shipinjiaocheng.removeAllViews();  //清空
        // The video and course rows use the same item layout and clickable id Im_Clickons; they
        // differ only in their container and log tag.
        for (int i = 0; i < 3; i++) {
            final int k = i;
            View v = getLayoutInflater().inflate(R.layout.item_add_video, null);
            LinearLayout Im_Clickon = (LinearLayout) v.findViewById(R.id.Im_Clickons);
            Im_Clickon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.e("视频", "onClick(OtherFragment.java:92)" + k);
                }
            });
            Ll_Shipinjiaocheng.addView(v);
        }
    }
    private void Jingpinjiaocheng(){
//        教程
        Ll_Jingpinjiaocheng.removeAllViews();  //清空
        for (int i = 0; i < 3; i++) {
            final int k = i;
            View v = getLayoutInflater().inflate(R.layout.item_add_video, null);
            LinearLayout Im_Clickon = (LinearLayout) v.findViewById(R.id.Im_Clickons);
            Im_Clickon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.e("教程", "onClick(OtherFragment.java:92)" + k);
                }
            });
            Ll_Jingpinjiaocheng.addView(v);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the three "more" ids are handled and any other view is ignored. Li_imageMore sends
        // "1", Li_videoMore "2" and Li_courseMore "3", each as a String extra under "type".
        switch (view.getId()){
            case R.id.Li_imageMore:
                Intent intent = new Intent(getActivity(), DailyprintsActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);
                break;
            case R.id.Li_videoMore:
                Intent intents = new Intent(getActivity(), DailyprintsActivity.class);
                intents.putExtra("type","2");
                startActivity(intents);
                break;
            case R.id.Li_courseMore:
                Intent intente = new Intent(getActivity(), DailyprintsActivity.class);
                intente.putExtra("type","3");
                startActivity(intente);
                break;
        }
    }

}
