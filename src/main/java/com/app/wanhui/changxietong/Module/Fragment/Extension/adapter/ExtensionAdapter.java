/*
 * List adapter for ExpandResult entries. Each row shows a title, a description and two images,
 * loaded with Glide from paths appended to UrlManager.BACK_URL. setResults replaces the held
 * result object and addResults grows its list array with new entries. Both then redraw the list.
 * The count stays 0 until setResults has given a non-null result.
 */
package com.app.wanhui.changxietong.Module.Fragment.Extension.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Extension.entities.ExpandResult;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 我要扩展适配器
 */

public class ExtensionAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ExpandResult results;

    public ExtensionAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given object itself, so later addResults calls grow this same object's list.
     */
    public void setResults(ExpandResult result) {
        results=result;
        notifyDataSetChanged();
    }

    public void addResults(ExpandResult result) {
        // setResults must have run first, since the held list is read here. An empty page changes
        // nothing and skips the redraw. Appending 4 entries to 10 gives a 14-slot array with the
        // new ones at indexes 10 to 13.
        int resultLen = result.list.length;
        if (resultLen != 0){
            ExpandResult.ListBean[] temp = new ExpandResult.ListBean[results.list.length +resultLen ];
            System.arraycopy(results.list,0, temp,0, results.list.length);
            for (int i = 0; i < resultLen; i++) {
                temp[results.list.length + i]=result.list[i];
            }
            results.list=temp;
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        // Until setResults is called the list shows no rows.
        return results != null ? results.list.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return results.list[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row view is inflated only when there is none to reuse; its ViewHolder is stored as
        // the tag so recycled rows skip the findViewById calls.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_frment_extension, parent, false);
            ViewHolder v = new ViewHolder();
            v.Extension_im_text = (TextView) view.findViewById(R.id.Extension_im_text);
            v.Extension_im_name =  view.findViewById(R.id.Extension_im_name);
            v.Extension_im_ivate = view.findViewById(R.id.Extension_im_ivate);
            v.Extension_im_Agentopened = view.findViewById(R.id.Extension_im_Agentopened);
            view.setTag(v);
        }
        final ViewHolder v = (ViewHolder) view.getTag();
        // The placeholder shows while loading or if loading fails. DiskCacheStrategy.SOURCE stores
        // the downloaded data, not the resized image.
        Glide.with(mContext).load(UrlManager.BACK_URL + results.list[position].getBackground())
                .placeholder(R.mipmap.kuozback)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(v.Extension_im_Agentopened);
        Glide.with(mContext).load(UrlManager.BACK_URL+ results.list[position].getImage())
                .placeholder(R.mipmap.tuoivate)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(v.Extension_im_ivate);
        // Text is set on every bind, so a recycled row never keeps the previous entry's title or
        // description.
        v.Extension_im_name.setText(results.list[position].getTitle());
        v.Extension_im_text.setText(results.list[position].getDescribe());
        return view;
    }

   class ViewHolder {
        TextView Extension_im_text, Extension_im_name;
        ImageView Extension_im_ivate, Extension_im_Agentopened;
    }
}
