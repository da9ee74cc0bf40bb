/*
 * Nothing here sets a field, so each value stays null unless the parsed reply fills it; code and
 * message carry the outcome, and the profile strings sit two levels down.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities;

/**
 * Reply of v1/partner/index (the profile prefilled in ModifypersonalinformationActivity).
 * Partner_modify also types its reply with this class but only reads code and message.
 */
public class Personal_indexResult {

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

    /**
     * A reader reaches a profile value as getReturndata().getList().getName(), and either level is
     * null if the reply leaves it out.
     */
    public static class ReturndataBean {
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {
            private String name_background;
            private String name;
            private String telephone;
            private String idcode;

            public String getName_background() {
                return name_background;
            }

            public String getName() {
                return name;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getIdcode() {
                return idcode;
            }
        }
    }
}
