package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Contents of returndata of v2/homepage/announcementlist (message and help-center lists). ctime is
 * unix seconds as text.
 */
public class AnnouncementlistRuselt {

    public ListBean[] list;

    public static class ListBean {

        private String title;
        private String summary;
        private String content;
        private String ctime;

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getContent() {
            return content;
        }

        public String getCtime() {
            return ctime;
        }
    }
}
