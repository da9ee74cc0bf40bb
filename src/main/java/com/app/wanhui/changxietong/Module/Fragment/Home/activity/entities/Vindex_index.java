package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Contents of returndata of v3/vindex/index: the figures of one home-tab page.
 */
public class Vindex_index {

    private String month;
    private String today;
    private String yesterday;

    public String getMonth() {
        return month;
    }

    public String getToday() {
        return today;
    }

    public String getYesterday() {
        return yesterday;
    }
}
