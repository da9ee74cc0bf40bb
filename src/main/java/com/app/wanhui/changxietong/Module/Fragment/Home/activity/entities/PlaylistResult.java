/*
 * Parses the plan list into returndata.arylist, one ArylistBean per plan holding an id and a
 * display name, next to code and message.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Reply of analysis/playlist: the activity plans to pick from.
 */
public class PlaylistResult {

    private String code;
    private String message;
    private ReturndataBean returndata;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ReturndataBean getReturndata() {
        return returndata;
    }

    public static class ReturndataBean {

        /**
         * The key is arylist, not list; the field name must match it for the array to fill.
         */
        public ArylistBean[] arylist;

        public static class ArylistBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
