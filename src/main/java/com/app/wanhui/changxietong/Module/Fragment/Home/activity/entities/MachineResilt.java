/*
 * Holds the parsed reply as a tree of plain beans: the outer object carries code, message and
 * returndata, and returndata carries the list array of machine kinds. Nothing here computes or
 * checks a value; each one is only what the JSON gave. Field names must match the JSON keys
 * exactly for the fields to be filled.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Reply of v4/machine/index: one row per machine kind. image and background are paths appended to
 * BACK_URL.
 */
public class MachineResilt {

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
         * Public array read as is; if the reply leaves out the list key, it stays null rather than
         * empty.
         */
        public ListBean[] list;

        public static class ListBean {

            private String id;
            private String title;
            private String count;
            private String can_count;
            private String has_standard_count;
            private String image;
            private String background;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCount() {
                return count;
            }

            public String getCan_count() {
                return can_count;
            }

            public String getHas_standard_count() {
                return has_standard_count;
            }

            public String getImage() {
                return image;
            }

            public String getBackground() {
                return background;
            }
        }
    }
}
