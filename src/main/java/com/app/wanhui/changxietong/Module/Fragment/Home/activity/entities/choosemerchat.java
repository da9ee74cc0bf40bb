/*
 * Parses the rate screen's reply into three RateBean objects under returndata: the merchant's
 * current rates and the lower and upper bounds. Each RateBean carries the same five rate keys. A
 * value in user_rate therefore lines up by name with its bounds in minimum and highest.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Reply of merchantrate/choosemerchat: the merchant's current rates and the allowed range. All
 * values are text; the screen parses them with Double.valueOf.
 */
public class choosemerchat {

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
         * Nothing here checks that these values lie between minimum and highest; they are stored
         * as sent.
         */
        private RateBean user_rate;
        private RateBean minimum;
        private RateBean highest;

        public RateBean getUser_rate() {
            return user_rate;
        }

        public RateBean getMinimum() {
            return minimum;
        }

        public RateBean getHighest() {
            return highest;
        }

        /**
         * user_rate, minimum and highest share this shape.
         */
        public static class RateBean {

            private String creditcard;
            private String debitcard;
            /**
             * Double.valueOf throws NumberFormatException on an empty or non-numeric string and
             * NullPointerException on null, so each of these keys must be present and numeric.
             */
            private String debitmoney;
            private String cloudpay;
            private String codepay;

            public String getCreditcard() {
                return creditcard;
            }

            public String getDebitcard() {
                return debitcard;
            }

            public String getDebitmoney() {
                return debitmoney;
            }

            public String getCloudpay() {
                return cloudpay;
            }

            public String getCodepay() {
                return codepay;
            }
        }
    }
}
