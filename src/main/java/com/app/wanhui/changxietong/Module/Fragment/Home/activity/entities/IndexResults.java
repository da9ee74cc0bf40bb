package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Contents of returndata of v1/partner/agentmanagement as read by the unreviewed tab. type and
 * is_real_name are compared with fixed strings, so they must not be null.
 */
public class IndexResults {

    public ArylistBean[] arylist;

    public static class ArylistBean {

        private String id;
        private String image;
        private String name_background;
        private String telephone;
        private String add_time;
        private String type;
        private String is_real_name;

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

        public String getIs_real_name() {
            return is_real_name;
        }
    }
}
