package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Contents of returndata of system/version. codes is compared with the app's version string, so it
 * must not be null.
 */
public class VersionResult {

    private String codes;

    public String getCodes() {
        return codes;
    }
}
