/*
 * Maps one transfer record to returndata.list, each ListBean carrying only the pos_sn of a moved
 * machine.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Reply of machine/logdetail: the machines of one transfer record.
 */
public class logdetailResult {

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
         * One entry per machine; null rather than empty when the record has no list key.
         */
        public ListBean[] list;

        public static class ListBean {

            private String pos_sn;

            public String getPos_sn() {
                return pos_sn;
            }
        }
    }
}
