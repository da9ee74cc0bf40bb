/*
 * Maps the trading merchants detail into list, one ListBean per merchant with merchant name,
 * terminal serial, a name and an amount, all as text.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Contents of returndata of v3/information/tradingmerchantsdetail.
 */
public class TradingmerchantsdetailResult {

    public ListBean[] list;

    public static class ListBean {

        private String merchant_name;
        private String pos_sn;
        private String name;
        /**
         * Text, so totals need parsing before any sum.
         */
        private String amount;

        public String getMerchant_name() {
            return merchant_name;
        }

        public String getPos_sn() {
            return pos_sn;
        }

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }
    }
}
