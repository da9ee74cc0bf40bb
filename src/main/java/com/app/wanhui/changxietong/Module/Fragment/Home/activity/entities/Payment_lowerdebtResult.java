/*
 * Nests the debt page three levels deep: returndata holds a list object, and that object's data
 * array holds one DataBean per subordinate debt. Each DataBean keeps its name, price and type as
 * text.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Reply of payment/lowerdebt: one page of subordinates' debts under list.data.
 */
public class Payment_lowerdebtResult {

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
         * An object, not an array; the rows sit one level further in its data field.
         */
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {

            public DataBean[] data;

            public static class DataBean {

                private String name;
                private String price;
                /**
                 * Kept as text, so any check on type is a string comparison.
                 */
                private String type;

                public String getName() {
                    return name;
                }

                public String getPrice() {
                    return price;
                }

                public String getType() {
                    return type;
                }
            }
        }
    }
}
