/*
 * Holds a result made of a code, a message and one nested returndata group of six text values.
 * Nothing is parsed or validated: every field is a String that stays null until its setter runs,
 * so if returndata was never set, getReturndata returns null.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

public class TradingindexResult {

   private String code;
   private String message;
   private ReturndataBean returndata;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ReturndataBean getReturndata() {
        return returndata;
    }

    public void setReturndata(ReturndataBean returndata) {
        this.returndata = returndata;
    }

    /**
     * Same six field names as Tradingindex, but with no constructor of its own; it relies on the
     * implicit no-argument constructor plus setters, and has no conversion to or from
     * Tradingindex.
     */
    public static class ReturndataBean {
        /**
         * Numeric-looking values are kept as text, so a caller that sums or compares them must
         * parse them first.
         */
        private String total_trade;
        private String number_merchants;
        private String number_trade;
        private String tenants;
        private String days_are;
        private String than_all;

        public String getTotal_trade() {
            return total_trade;
        }

        public void setTotal_trade(String total_trade) {
            this.total_trade = total_trade;
        }

        public String getNumber_merchants() {
            return number_merchants;
        }

        public void setNumber_merchants(String number_merchants) {
            this.number_merchants = number_merchants;
        }

        public String getNumber_trade() {
            return number_trade;
        }

        public void setNumber_trade(String number_trade) {
            this.number_trade = number_trade;
        }

        public String getTenants() {
            return tenants;
        }

        public void setTenants(String tenants) {
            this.tenants = tenants;
        }

        public String getDays_are() {
            return days_are;
        }

        public void setDays_are(String days_are) {
            this.days_are = days_are;
        }

        public String getThan_all() {
            return than_all;
        }

        public void setThan_all(String than_all) {
            this.than_all = than_all;
        }
    }
}
