/*
 * Maps the agent detail reply onto getter-only fields, with code and message at the top level and
 * the agent's profile and counters in the nested bean. Every value, counts included, is kept as a
 * String. Screens can show them directly but must parse them before doing arithmetic.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Reply of team/detail for the agent detail screens. image is a path appended to BASE_URL.
 */
public class AgentdetailsResult {

    private String code;
    private String message;
    /**
     * Null when the reply lacks returndata, so check it before calling its getters.
     */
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

        private String image;
        private String name;
        private String telephone;
        private String countpos;
        private String inact;
        private String monthpartner;
        private String allpartner;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getCountpos() {
            return countpos;
        }

        public String getInact() {
            return inact;
        }

        public String getMonthpartner() {
            return monthpartner;
        }

        public String getAllpartner() {
            return allpartner;
        }
    }
}
