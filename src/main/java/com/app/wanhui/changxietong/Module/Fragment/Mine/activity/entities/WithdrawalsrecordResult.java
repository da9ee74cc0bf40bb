package com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities;

/**
 * Reply of system/cashlog: the caller's withdrawals, one page in returndata.list.data.
 */
public class WithdrawalsrecordResult {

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
             * Public array read directly (data.length) and handed to WithdrawalsrecordAdapter; the
             * reply must send [] rather than null.
             */
            public DataBean[] data;

            /**
             * One withdrawal. add_time is unix seconds for FileUtil.time. state_id is compared
             * with equals ("1" pending, "2"/"4"/"5" done, "3" failed), so it must not be null;
             * status is the text shown for it.
             */
            public static class DataBean {
                private String title;
                private String price;
                private String settlement_account;
                private String add_time;
                private String state_id;
                private String status;

                public String getTitle() {
                    return title;
                }

                public String getPrice() {
                    return price;
                }

                public String getSettlement_account() {
                    return settlement_account;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public String getState_id() {
                    return state_id;
                }

                public String getStatus() {
                    return status;
                }
            }
        }
    }
}
