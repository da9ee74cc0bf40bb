package com.superluo.textbannerlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Stand-in for TextBannerView (com.superluo.textbannerlibrary), written from the app's call sites: a
 * one-line ticker named in layouts. It shows the lines given to setDatas one at a time, each
 * sliding up out while the next slides in, every 3 seconds while the view is shown (ViewFlipper
 * pauses it while detached). A tap on a line tells the listener its text and index.
 */
public class TextBannerView extends ViewFlipper {

    private ITextBannerItemClickListener mListener;

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        return animation;
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        mListener = listener;
    }

    /** Replaces the lines and starts over from the first. */
    public void setDatas(List<String> datas) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            final String data = datas.get(i);
            final int position = i;
            TextView text = new TextView(getContext());
            text.setText(data);
            text.setSingleLine();
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(data, position);
                    }
                }
            });
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (datas.size() > 1) {
            startFlipping();
        }
    }
}
