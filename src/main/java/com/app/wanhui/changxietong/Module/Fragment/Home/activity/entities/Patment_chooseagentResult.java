/*
 * One shape serves several agent-list replies: code and message report the outcome, and
 * returndata.list holds one ListBean per agent with id, name and telephone as text.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Reply of payment/chooseagent, also used for setpayment, chargeoffs, v1/terminal/unbundling and
 * v1/terminal/transfer: a list of agents.
 */
public class Patment_chooseagentResult {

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
         * Null rather than empty when a reply leaves out the list key, as a reply carrying only
         * code and message would.
         */
        public ListBean[] list;

        public static class ListBean {

            private String id;
            private String name;
            private String telephone;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTelephone() {
                return telephone;
            }
        }
    }
}
