/*
 * Getter-only mapping of the device distribution log reply: code, message and a returndata array
 * of records whose fields are all strings.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Reply of v1/machine/distributelog (transfer and call-back records). add_time is unix seconds as
 * text.
 */
public class DistributelogResult {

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
         * Public array read directly; null when the key is absent, and empty when there are no
         * records.
         */
        public ListBean[] list;

        public static class ListBean {

            private String id;
            private String goods_name;
            /**
             * Quantity as text, so it needs parsing before any sum.
             */
            private String number;
            private String name;
            private String add_time;

            public String getId() {
                return id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getNumber() {
                return number;
            }

            public String getName() {
                return name;
            }

            public String getAdd_time() {
                return add_time;
            }
        }
    }
}
