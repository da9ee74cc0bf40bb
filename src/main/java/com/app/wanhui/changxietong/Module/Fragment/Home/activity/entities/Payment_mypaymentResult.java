/*
 * Holds one summary rather than rows: returndata.list is a single ListBean with price, type and
 * lower_price. All three are kept as the text the JSON sent, beside the usual code and message.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Reply of payment/mypayment. list is one object, not an array.
 */
public class Payment_mypaymentResult {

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

        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {

            private String price;
            private String type;
            /**
             * Kept apart from price, so the reply carries both amounts side by side; both are text
             * and need parsing before any sum.
             */
            private String lower_price;

            public String getPrice() {
                return price;
            }

            public String getType() {
                return type;
            }

            public String getLower_price() {
                return lower_price;
            }
        }
    }
}
