/*
 * Maps the inventory reply's list array to one ListBean per subordinate, each holding a name and
 * three counts kept as the JSON text.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Contents of returndata of v2/machine/inventorydetail: subordinates' stock counts.
 */
public class Machine_inventorydetailRuselt {

    /**
     * Stays null, not empty, when the reply has no list key.
     */
    public ListBean[] list;

    public static class ListBean {

        private String name;
        private String activation;
        private String inactive;
        private String time_limit;

        public String getName() {
            return name;
        }

        public String getActivation() {
            return activation;
        }

        public String getInactive() {
            return inactive;
        }

        public String getTime_limit() {
            return time_limit;
        }
    }
}
