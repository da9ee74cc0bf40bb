package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Reply of storage/sn; only the code and message are read.
 */
public class Storage_snRuselt {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
