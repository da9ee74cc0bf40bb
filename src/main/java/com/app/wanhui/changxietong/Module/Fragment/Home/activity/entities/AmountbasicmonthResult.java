/*
 * Getter-only mapping of the monthly amounts reply: status strings at the top level and an array
 * of month entries, each with a month label, a total and a percentage, all as text.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Reply of v3/amount/basicmonth: the last months' amounts. percentage is integer text.
 */
public class AmountbasicmonthResult {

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
        public MonthBean[] month;

        public static class MonthBean {

            private String month;
            private String total;
            private String percentage;

            public String getMonth() {
                return month;
            }

            public String getTotal() {
                return total;
            }

            public String getPercentage() {
                return percentage;
            }
        }
    }
}
