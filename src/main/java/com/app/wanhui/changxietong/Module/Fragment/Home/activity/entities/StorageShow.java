package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Contents of returndata of storage/show (inbound stock records). add_time is unix seconds as text.
 */
public class StorageShow {

    public ArylistBean[] arylist;

    public static class ArylistBean {

        private String name;
        private String model;
        private String add_time;
        private String sn;

        public String getName() {
            return name;
        }

        public String getModel() {
            return model;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getSn() {
            return sn;
        }
    }
}
