/*
 * Plain data holder for the login reply: every field is private with only a getter and no setter
 * or constructor, so values can reach it from outside only through reflection, as a JSON mapper
 * does.
 */
package com.app.wanhui.changxietong.Module.Activity.entities;

/**
 * 登录返回：returndata 为登录的代理商信息和 token
 */
public class LoginAppResult {

    private String code;
    private String message;
    /**
     * Stays null when the reply has no returndata key, so check it before reading the nested
     * values.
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

    /**
     * Static so a mapper can create it without an outer instance; all six values, version and
     * status included, are kept as text.
     */
    public static class ReturndataBean {
        private String id;
        private String token;
        private String grade;
        private String telephone;
        private String version;
        private String status;

        public String getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getGrade() {
            return grade;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getVersion() {
            return version;
        }

        public String getStatus() {
            return status;
        }
    }
}
