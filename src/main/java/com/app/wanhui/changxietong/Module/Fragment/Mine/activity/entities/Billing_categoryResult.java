package com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities;

import java.util.List;

/**
 * Contents of returndata of v2/partner/billing_category: the category chips of
 * BillingDetailsActivity.
 */
public class Billing_categoryResult {

    /**
     * Public array read directly (list.length, list[i]).
     */
    public ListBean[] list;

    public static class ListBean {
        private String title;
        /**
         * A JSON array such as ["1","2"]. The caller turns it into text with String.valueOf
         * ("[1, 2]"), cuts the brackets and posts [{"type":"1, 2"}] to v2/partner/agentlog.
         */
        private List<String> type;

        public String getTitle() {
            return title;
        }

        public List<String> getType() {
            return type;
        }
    }
}
