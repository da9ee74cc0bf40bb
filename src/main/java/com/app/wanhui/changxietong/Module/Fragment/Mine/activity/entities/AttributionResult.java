package com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities;

/**
 * Contents of returndata of v3/partner/attribution (大团长 block of New_MyFragment). The caller
 * reads getList().getReturndata(), so the totals sit two objects deep:
 * {"list":{"returndata":{"total_amount":…,"total_active":…}}}.
 */
public class AttributionResult {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private ReturndataBean returndata;

        public ReturndataBean getReturndata() {
            return returndata;
        }

        public static class ReturndataBean {
            private String total_amount;
            private String total_active;

            public String getTotal_amount() {
                return total_amount;
            }

            public String getTotal_active() {
                return total_active;
            }
        }
    }
}
