/*
 * Holds a result made of a code, a message and three count groups, each group a separate nested
 * type with the same four text fields. Every value is a String, so counts come in and go out as
 * text, and callers must parse them; no field is checked or converted here. Fields start null and
 * stay null until a setter runs, so anyone reading all, my or lower, or the fields inside them,
 * needs null checks.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

public class Machine_inventoryResult {

    private String code;
    private String message;
    /**
     * Reference to one of the three groups; null here means the group was never set, not that its
     * counts are zero.
     */
    private AllBean all;
    private MyBean my;
    private LowerBean lower;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public AllBean getAll() {
        return all;
    }

    public void setAll(AllBean all) {
        this.all = all;
    }

    public MyBean getMy() {
        return my;
    }

    public void setMy(MyBean my) {
        this.my = my;
    }

    public LowerBean getLower() {
        return lower;
    }

    public void setLower(LowerBean lower) {
        this.lower = lower;
    }

    /**
     * AllBean, MyBean and LowerBean declare identical fields and accessors but are unrelated
     * types. A value of one cannot be passed where another is expected, and a change to one field
     * list has to be repeated in all three to keep them in step.
     */
    public static class AllBean {

        /**
         * Kept as text: a value such as "12" has to be parsed by the caller, and an empty or
         * non-numeric string passes through unchanged.
         */
        private String entirety;
        private String activation;
        private String inactive;
        private String time_limit;

        public String getEntirety() {
            return entirety;
        }

        public void setEntirety(String entirety) {
            this.entirety = entirety;
        }

        public String getActivation() {
            return activation;
        }

        public void setActivation(String activation) {
            this.activation = activation;
        }

        public String getInactive() {
            return inactive;
        }

        public void setInactive(String inactive) {
            this.inactive = inactive;
        }

        public String getTime_limit() {
            return time_limit;
        }

        public void setTime_limit(String time_limit) {
            this.time_limit = time_limit;
        }
    }

    /**
     * Same four fields as AllBean, reached through getMy.
     */
    public static class MyBean {

        private String entirety;
        private String activation;
        private String inactive;
        private String time_limit;

        public String getEntirety() {
            return entirety;
        }

        public void setEntirety(String entirety) {
            this.entirety = entirety;
        }

        public String getActivation() {
            return activation;
        }

        public void setActivation(String activation) {
            this.activation = activation;
        }

        public String getInactive() {
            return inactive;
        }

        public void setInactive(String inactive) {
            this.inactive = inactive;
        }

        public String getTime_limit() {
            return time_limit;
        }

        public void setTime_limit(String time_limit) {
            this.time_limit = time_limit;
        }
    }

    /**
     * Same four fields as AllBean, reached through getLower.
     */
    public static class LowerBean {

        private String entirety;
        private String activation;
        private String inactive;
        private String time_limit;

        public String getEntirety() {
            return entirety;
        }

        public void setEntirety(String entirety) {
            this.entirety = entirety;
        }

        public String getActivation() {
            return activation;
        }

        public void setActivation(String activation) {
            this.activation = activation;
        }

        public String getInactive() {
            return inactive;
        }

        public void setInactive(String inactive) {
            this.inactive = inactive;
        }

        public String getTime_limit() {
            return time_limit;
        }

        public void setTime_limit(String time_limit) {
            this.time_limit = time_limit;
        }
    }
}
