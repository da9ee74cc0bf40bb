package com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities;

/**
 * Reply of system/safety: returndata.safecode is the one-time code the screen sends back as
 * safetycode in its follow-up request.
 */
public class SecuritycodeResult {

    private String code;
    private String message;
    private ReturndataBean returndata;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ReturndataBean getReturndata() {
        return returndata;
    }

    public static class ReturndataBean {
        private String safecode;

        public String getSafecode() {
            return safecode;
        }
    }
}
