package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Reply of merchantrate/saveMerchat; only the code and message are read (the message is shown on
 * success too).
 */
public class saveMerchat {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
