package com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities;

/**
 * Reply of v2/partner/agentlog: the partner's ledger, one page in returndata.list.data.
 */
public class BillingDetailsResult {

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
             * Public array read directly (data.length) and handed to the billing adapters; the
             * reply must send [] rather than null.
             */
            public DataBean[] data;

            /**
             * One ledger row: image is loaded as BASE_URL + image, add_time is unix seconds for
             * FileUtil.time, price is shown as is. pos_sn "0" hides the SN line, so it must not
             * be null.
             */
            public static class DataBean {
                private String image;
                private String title;
                private String add_time;
                private String price;
                private String pos_sn;

                public String getImage() {
                    return image;
                }

                public String getTitle() {
                    return title;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public String getPrice() {
                    return price;
                }

                public String getPos_sn() {
                    return pos_sn;
                }
            }
        }
    }
}
