/*
 * Same nesting as the other payment pages: returndata, then a list object, then a data array. That
 * array holds one DataBean per flow entry, carrying name, telephone, add_time and price as text.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Reply of payment/mynew: one page of flow entries under list.data.
 */
public class Payment_mynewResult {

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

        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {

            /**
             * Public array filled straight from the JSON; it is null rather than empty when the
             * page leaves out data.
             */
            public DataBean[] data;

            public static class DataBean {

                private String name;
                private String telephone;
                private String add_time;
                /**
                 * Text, so any arithmetic on price needs parsing first.
                 */
                private String price;

                public String getName() {
                    return name;
                }

                public String getTelephone() {
                    return telephone;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public String getPrice() {
                    return price;
                }
            }
        }
    }
}
