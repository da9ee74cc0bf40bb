/*
 * Wraps the merchants reply in code, message and returndata, with returndata.list holding one
 * ListBean per merchant. Every value stays the text the JSON carried, so numbers such as id and
 * act_time need parsing by the reader.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Reply of merchants/index. act_time is unix seconds as text.
 */
public class MerchantsIndexResult {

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

        public ListBean[] list;

        public static class ListBean {

            private String id;
            private String pos_sn;
            private String name;
            /**
             * Seconds, not milliseconds, so the parsed value needs a factor of 1000 before use as
             * a java.util.Date time.
             */
            private String act_time;
            private String partner_id;

            public String getId() {
                return id;
            }

            public String getPos_sn() {
                return pos_sn;
            }

            public String getName() {
                return name;
            }

            public String getAct_time() {
                return act_time;
            }

            public String getPartner_id() {
                return partner_id;
            }
        }
    }
}
