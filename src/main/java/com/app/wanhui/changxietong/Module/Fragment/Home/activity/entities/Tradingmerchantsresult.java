/*
 * Unlike the array-based replies here, list is a java.util.List of ListBean rows, each holding
 * count, accounted and amount as text.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

import java.util.List;

/**
 * Contents of returndata of v3/information/tradingmerchants: one row per merchant group.
 */
public class Tradingmerchantsresult {

    /**
     * Null when the key is absent, so calling size() on it then would throw.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String count;
        private String accounted;
        private String amount;

        public String getCount() {
            return count;
        }

        public String getAccounted() {
            return accounted;
        }

        public String getAmount() {
            return amount;
        }
    }
}
