package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Contents of returndata of v1/homepage/announcement (the scrolling notice on the home tab).
 */
public class AnnouncementResult {

    public ListBean[] list;

    public static class ListBean {

        private String title;
        private String summary;

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }
    }
}
