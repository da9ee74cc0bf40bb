package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Contents of returndata of machine/machinetransfer: the subordinate agents a machine can go to.
 */
public class MachinetransferResult {

    public ListBean[] list;

    public static class ListBean {

        private String id;
        private String name_background;

        public String getId() {
            return id;
        }

        public String getName_background() {
            return name_background;
        }
    }
}
