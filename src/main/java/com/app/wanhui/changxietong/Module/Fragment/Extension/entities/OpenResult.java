package com.app.wanhui.changxietong.Module.Fragment.Extension.entities;

/**
 * Reply of v4/expand/open (merchant-onboarding QR, loaded as BACK_URL + qr_code) and also of
 * v1/partner/registered, whose caller only reads code and message.
 */
public class OpenResult {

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
        private String qr_code;

        public String getQr_code() {
            return qr_code;
        }
    }
}
