/*
 * Maps the profit-share detail reply, nested three levels. returndata carries the total as text in
 * fenrun and an arylist object whose data array holds the entries. Reaching an entry means
 * getReturndata().getArylist().data[i], and each step can be null if its key is missing.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Reply of v3/bill/fenrundetail: the profit-share total and one page of entries under arylist.data.
 */
public class FenrundetailResult {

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

        private String fenrun;
        private ArylistBean arylist;

        public String getFenrun() {
            return fenrun;
        }

        public ArylistBean getArylist() {
            return arylist;
        }

        public static class ArylistBean {

            /**
             * Public array holding one page of entries, not the whole history.
             */
            public DataBean[] data;

            public static class DataBean {

                private String name;
                private String pos_sn;
                private String type_name;
                private String add_time;
                /**
                 * Entry amount as text; this class does not sum these into fenrun.
                 */
                private String price;

                public String getName() {
                    return name;
                }

                public String getPos_sn() {
                    return pos_sn;
                }

                public String getType_name() {
                    return type_name;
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
