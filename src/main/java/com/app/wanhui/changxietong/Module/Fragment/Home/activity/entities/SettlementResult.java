package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Reply of the SaiNet form of v4/analysis/settlement; only the code and message are read.
 */
public class SettlementResult {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
