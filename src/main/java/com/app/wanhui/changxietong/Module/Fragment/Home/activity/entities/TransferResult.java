package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Two uses: the SaiNet reply of v1/machine/distribute (only code and message are read), and the
 * contents of returndata of v1/machine/transfer and v1/machine/intransfer (the list of machines to
 * pick). add_time is unix seconds as text.
 */
public class TransferResult {

    private String code;
    private String message;
    public ListBean[] list;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static class ListBean {

        private String id;
        private String pos_sn;
        private String add_time;

        public String getId() {
            return id;
        }

        public String getPos_sn() {
            return pos_sn;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
