/*
 * Getter-only mapping of the merchant detail reply: code and message, then a returndata whose list
 * key holds a single merchant record. Every field of that record, time and volume included, is a
 * string.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Reply of merchants/detail. list is one object (the merchant), not an array; act_time is unix
 * seconds as text.
 */
public class BusinessstatsdetailsResult {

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

        /**
         * Named list but holds one record, so read it through getList() with no index.
         */
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {

            private String merchant_name;
            private String merchantid;
            private String term_model;
            private String mobile;
            /**
             * To show it, parse to long and multiply by 1000 for java.util.Date; "60" seconds
             * becomes 60000 ms.
             */
            private String act_time;
            private String pos_volume;
            /**
             * Text, so a serial number with leading zeros keeps them.
             */
            private String pos_sn;

            public String getMerchant_name() {
                return merchant_name;
            }

            public String getMerchantid() {
                return merchantid;
            }

            public String getTerm_model() {
                return term_model;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAct_time() {
                return act_time;
            }

            public String getPos_volume() {
                return pos_volume;
            }

            public String getPos_sn() {
                return pos_sn;
            }
        }
    }
}
