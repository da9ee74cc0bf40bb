package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Contents of returndata of system/popup_window. is_open is compared with "1", so it must not be
 * null.
 */
public class Popup_windowResult {

    private String is_open;
    private String title;
    private String summary;

    public String getIs_open() {
        return is_open;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }
}
