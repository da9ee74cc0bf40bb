package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Reply of storage/type. returndata is a JSON array of models, read as a public array field.
 */
public class Storage_typeResult {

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
        private String model;

        public String getId() {
            return id;
        }

        public String getModel() {
            return model;
        }
    }
}
