/*
 * Feeds a ViewPager with one ImageView per map in the caller's list. instantiateItem builds and
 * attaches the view, and destroyItem detaches it. isViewFromObject matches the two by identity
 * because the view itself is the page key. Images load through Glide, and taps go to the
 * ListItemClickHelp given at construction.
 */
package com.app.wanhui.changxietong.Module.Fragment.Extension.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.wanhui.changxietong.Module.Fragment.Extension.wigth.ListItemClickHelp;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

/**
 * 推广二维码轮播适配器: one page per map, showing the image at BASE_URL + map "img". A tap on it
 * calls help.onClick(page, image, position, R.id.qr_img).
 */
public class HorizontalPagerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Held by reference, not copied; after changing it the owner must call notifyDataSetChanged so
     * getCount and the pages agree.
     */
    private List<Map<String, Object>> mList;
    private ListItemClickHelp mHelp;

    public HorizontalPagerAdapter(Context context, List<Map<String, Object>> list, ListItemClickHelp help) {
        mContext = context;
        mList = list;
        mHelp = help;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ImageView image = new ImageView(mContext);
        // Every page gets the same id, so the id cannot tell pages apart; the position captured by
        // the listener does.
        image.setId(R.id.qr_img);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A map without "img" gives null, so the request URL ends in "null".
        Glide.with(mContext).load(UrlManager.BASE_URL + mList.get(position).get("img")).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same image is passed as both view arguments.
                mHelp.onClick(image, image, position, R.id.qr_img);
            }
        });
        container.addView(image);
        // Returning the view itself is what lets isViewFromObject compare with ==.
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
