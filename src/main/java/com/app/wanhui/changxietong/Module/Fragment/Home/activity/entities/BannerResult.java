package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

import java.util.List;

/**
 * Contents of returndata of system/banner. image is a path appended to BASE_URL.
 */
public class BannerResult {

    private List<ArylistBean> arylist;

    public List<ArylistBean> getArylist() {
        return arylist;
    }

    public static class ArylistBean {

        private String image;

        public String getImage() {
            return image;
        }
    }
}
