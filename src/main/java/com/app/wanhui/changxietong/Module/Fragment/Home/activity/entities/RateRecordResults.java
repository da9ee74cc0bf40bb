/*
 * Maps the rate-change history: back_list holds one BackListBean per request, with its time,
 * merchant, terminal and status all as text.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Contents of returndata of merchantrate/rateRecord. status is compared with "0", "1" and "2", so
 * it must not be null.
 */
public class RateRecordResults {

    public BackListBean[] back_list;

    public static class BackListBean {

        private String addtime;
        private String merchant_name;
        private String pos_sn;
        private String merchantid;
        /**
         * Compared with string literals, so it must be exactly one of those codes; any other value
         * matches none of the cases.
         */
        private String status;

        public String getAddtime() {
            return addtime;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public String getPos_sn() {
            return pos_sn;
        }

        public String getMerchantid() {
            return merchantid;
        }

        public String getStatus() {
            return status;
        }
    }
}
