/*
 * A LinearLayout for use from XML that inflates the list_nodata layout straight into itself as its
 * children.
 */
package com.app.wanhui.changxietong.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.app.wanhui.changxietong.R;

public class NoDataLayout extends LinearLayout {

    public NoDataLayout(Context context,  AttributeSet attrs) {
        super(context,  attrs);

        LayoutInflater.from(context).inflate(R.layout.list_nodata, this);
    }
}
