/*
 * Holds the row factory shared by both choice adapters and a helper that sizes a ListView so every
 * row shows.
 */
package com.app.wanhui.changxietong.ui.pup.demo;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class Utils {

    /**
     * Sets the list's height to the sum of its rows, so it shows them all. Call after setAdapter.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh. measure(0, 0) passes UNSPECIFIED width and height, so each
            // row takes its natural size.
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        // Dividers sit only between rows: 3 rows of 50 px with 2 px dividers give 150 + 4 = 154.
        height += listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // A list with no layout params yet gets new ones made with the computed height.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        listView.setLayoutParams(params);
    }

    // Row of the choice adapters: text with the check drawable at its end.
    static CheckedTextView choiceRow(Context context, View convertView, int checkboxRes) {
        // Reuses a recycled row only if it is a CheckedTextView; any other view is replaced.
        if (convertView instanceof CheckedTextView) {
            return (CheckedTextView) convertView;
        }
        CheckedTextView view = new CheckedTextView(context);
        // 16 dp of padding converted to pixels with the screen density; a density of 3.0 gives 48
        // px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setCheckMarkDrawable(checkboxRes);
        return view;
    }
}
