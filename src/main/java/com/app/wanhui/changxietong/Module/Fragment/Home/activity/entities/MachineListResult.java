package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Contents of returndata of v2/machine/machinelist: the total and one page of terminals under
 * list.data. status_id is compared with "1".."4", so it must not be null.
 */
public class MachineListResult {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        private String total;
        public DataBean[] data;

        public String getTotal() {
            return total;
        }

        public static class DataBean {

            private String pos_sn;
            private String status_id;
            private String status;
            private String time;
            private String name;

            public String getPos_sn() {
                return pos_sn;
            }

            public String getStatus_id() {
                return status_id;
            }

            public String getStatus() {
                return status;
            }

            public String getTime() {
                return time;
            }

            public String getName() {
                return name;
            }
        }
    }
}
