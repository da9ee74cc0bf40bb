package com.app.wanhui.changxietong.wigth;

/**
 * Reply of a ToolUtil request, handed to the caller's Handler as msg.obj. returndata holds the
 * JSON text of the reply's "returndata", which callers parse with Gson.
 */
public class ReturnJson {
    private String code;
    private String message;
    private String returndata;

    public ReturnJson(String code, String message, String returndata) {
        this.code = code;
        this.message = message;
        this.returndata = returndata;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getReturndata() {
        return returndata;
    }
}
