package com.app.wanhui.changxietong.Module.Fragment.Other.entities;

/**
 * Contents of returndata of v3/expand/chart: one page of images of a category.
 */
public class Expand_chartRuselt {

    /**
     * Public array read directly (list.length) and handed to DailyprintsAdapter; the reply must
     * send [] rather than null.
     */
    public ListBean[] list;

    /**
     * One image, loaded as BACK_URL + image.
     */
    public static class ListBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
