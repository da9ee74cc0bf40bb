/*
 * Same shape as TradingindexResult: a code, a message and one nested returndata group of six
 * String fields, each null until set. The nested ReturndataBean is its own type, so an instance
 * cannot be assigned to TradingindexResult.ReturndataBean even though the fields match one for
 * one. Copying between them means pairing each getter with its setter.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

public class TradingmachineResult {

   private String code;
   private String message;
   /**
    * Null when no returndata was set; reading its fields without a check throws
    * NullPointerException.
    */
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
     * Fields carry no validation or defaults, so an empty string, a null and a real value all pass
     * through the setters unchanged.
     */
    public static class ReturndataBean {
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
