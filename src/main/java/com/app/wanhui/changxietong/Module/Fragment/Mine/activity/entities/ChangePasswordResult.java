package com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities;

/**
 * Reply of partner/identification (实名认证). Callers only pass code and message to checkCode.
 */
public class ChangePasswordResult {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
