/*
 * Single-method callback reporting a click with two views, a position and an id.
 */
package com.app.wanhui.changxietong.Module.Fragment.Extension.wigth;

import android.view.View;

public interface ListItemClickHelp {

    void onClick(View view, View childView, int position, int id);
}
