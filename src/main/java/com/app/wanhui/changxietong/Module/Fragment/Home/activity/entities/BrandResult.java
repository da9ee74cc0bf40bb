package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Reply of storage/brand. returndata is a JSON array here, read as a public array field.
 */
public class BrandResult {

    private String code;
    private String message;
    public ReturndataBean[] returndata;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static class ReturndataBean {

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
