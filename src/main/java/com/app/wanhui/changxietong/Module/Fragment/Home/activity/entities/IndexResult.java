package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Contents of returndata of the agent lists (v1/partner/agentmanagement and
 * v3/partner/organizationManagement). type is compared with "1", "2" and "3", so it must not be
 * null.
 */
public class IndexResult {

    public ArylistBean[] arylist;

    public static class ArylistBean {

        private String id;
        private String image;
        private String name_background;
        private String telephone;
        private String add_time;
        private String type;
        private String under_name;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName_background() {
            return name_background;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getType() {
            return type;
        }

        public String getUnder_name() {
            return under_name;
        }
    }
}
