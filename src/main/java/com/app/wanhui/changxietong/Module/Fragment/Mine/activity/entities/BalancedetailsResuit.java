package com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities;

/**
 * Reply of v2/partner/institutionslog: withdrawals paid out of the institution's balance, one
 * page in returndata.list.data.
 */
public class BalancedetailsResuit {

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
             * Public array read directly (data.length) and handed to BalancedetailsAdapter; the
             * reply must send [] rather than null.
             */
            public DataBean[] data;

            /**
             * One withdrawal: image is loaded as BACK_URL + image, add_time is unix seconds for
             * FileUtil.time, price is shown as "-" + price.
             */
            public static class DataBean {
                private String image;
                private String title;
                private String name_background;
                private String price;
                private String add_time;

                public String getImage() {
                    return image;
                }

                public String getTitle() {
                    return title;
                }

                public String getName_background() {
                    return name_background;
                }

                public String getPrice() {
                    return price;
                }

                public String getAdd_time() {
                    return add_time;
                }
            }
        }
    }
}
