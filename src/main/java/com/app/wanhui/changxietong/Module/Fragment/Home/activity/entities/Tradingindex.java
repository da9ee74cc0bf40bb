/*
 * Holds six text values in one object, filled at construction and replaceable one at a time
 * through setters. It uses the same six field names as ReturndataBean in TradingindexResult and
 * TradingmachineResult but has no link to either, so moving values between them needs a
 * field-by-field copy.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

public class Tradingindex {

   private String total_trade;
   private String number_merchants;
   private String number_trade;
   private String tenants;
   private String days_are;
   private String than_all;

    /**
     * Arguments are stored in declared order with no checks, so two strings passed in swapped
     * positions silently swap those fields, and nulls are kept as null.
     */
    public Tradingindex(String total_trade, String number_merchants, String number_trade, String tenants, String days_are, String than_all) {
        this.total_trade = total_trade;
        this.number_merchants = number_merchants;
        this.number_trade = number_trade;
        this.tenants = tenants;
        this.days_are = days_are;
        this.than_all = than_all;
    }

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
