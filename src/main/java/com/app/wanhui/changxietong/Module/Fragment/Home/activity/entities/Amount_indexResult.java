package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Reply of the transaction statistics call; only the code and message are read. The call is never
 * made by any screen.
 */
public class Amount_indexResult {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
