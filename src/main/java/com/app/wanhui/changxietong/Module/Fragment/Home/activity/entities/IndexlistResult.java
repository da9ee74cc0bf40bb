package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Reply of merchantrate/index. returndata is a JSON array of merchants, read as a public array
 * field.
 */
public class IndexlistResult {

    private String code;
    private String message;
    public ReturndataBean[] returndata;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static class ReturndataBean {

        private String merchant_name;
        private String pos_sn;
        private String merchantid;

        public String getMerchant_name() {
            return merchant_name;
        }

        public String getPos_sn() {
            return pos_sn;
        }

        public String getMerchantid() {
            return merchantid;
        }
    }
}
