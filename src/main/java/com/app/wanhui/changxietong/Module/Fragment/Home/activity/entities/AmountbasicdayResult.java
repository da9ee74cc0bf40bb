/*
 * Getter-only mapping of the daily amounts reply: status strings at the top level and an array of
 * day entries, each with a date label, an amount and a percentage, all as text.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Reply of v3/amount/basicday: the last days' amounts. percentage is integer text.
 */
public class AmountbasicdayResult {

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
         * Public and read directly; null if the key is absent. Integer.parseInt accepts "42" but
         * throws NumberFormatException on "42.5".
         */
        public DayBean[] day;

        public static class DayBean {

            private String date;
            private String data;
            private String percentage;

            public String getDate() {
                return date;
            }

            public String getData() {
                return data;
            }

            public String getPercentage() {
                return percentage;
            }
        }
    }
}
