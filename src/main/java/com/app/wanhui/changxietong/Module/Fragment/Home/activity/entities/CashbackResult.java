/*
 * Maps the cashback detail reply. A top-level price sits beside code and message, and returndata
 * holds an array of entries, each with its own string fields. The outer price and each entry's
 * price are separate keys at different depths.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Reply of v2/partner/detail. price (the total) sits beside code and message, outside returndata.
 */
public class CashbackResult {

    private String code;
    private String message;
    private String price;
    private ReturndataBean returndata;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getPrice() {
        return price;
    }

    public ReturndataBean getReturndata() {
        return returndata;
    }

    public static class ReturndataBean {

        /**
         * Public array read directly; null if the key is absent.
         */
        public ListBean[] list;

        /**
         * pos_sn is compared with "0", so it must not be null.
         */
        public static class ListBean {

            private String name;
            private String pos_sn;
            private String type;
            private String add_time;
            /**
             * Per-entry amount, a different value from the outer price total.
             */
            private String price;

            public String getName() {
                return name;
            }

            public String getPos_sn() {
                return pos_sn;
            }

            public String getType() {
                return type;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
