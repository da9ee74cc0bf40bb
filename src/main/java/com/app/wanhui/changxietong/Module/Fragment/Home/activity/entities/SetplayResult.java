package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Reply of the settlement edits (v2/analysis/setplay, v4/analysis/setsettlement,
 * v1/partner/switchwithdrawal, v1/partner/setsurcharge, v1/partner/setoptimal); only the code and
 * message are read.
 */
public class SetplayResult {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
