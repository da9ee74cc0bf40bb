/*
 * Holds a parsed response: a code and message pair plus an array of ListBean rows, each row a name
 * with three more values, all kept as Strings.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract;

public class RiskcontrolResult {

    /**
     * code : OK
     * message : 操作成功
     * list : [{"name":"盈利机具","last_units_are":"0","platform":"0","this_units_are":"0"},{"name":"潜力机具","last_units_are":"0","platform":"0","this_units_are":"0"},{"name":"亏损机具","last_units_are":"0","platform":"0","this_units_are":"0"},{"name":"失联机具","last_units_are":"0","platform":"0","this_units_are":"0"}]
     */

    private String code;
    private String message;
    /**
     * list is public and has no getter or setter; until assigned it is null, so a null check is
     * needed before iterating, and an empty array means no rows.
     */
    public ListBean[] list;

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



    /**
     * Each ListBean is one row; its values stay Strings even when numeric, so arithmetic needs
     * parsing first, e.g. Integer.parseInt("0") gives 0, while an empty or non-numeric value
     * throws NumberFormatException.
     */
    public static class ListBean {
        /**
         * name : 盈利机具
         * last_units_are : 0
         * platform : 0
         * this_units_are : 0
         */

        private String name;
        private String last_units_are;
        private String platform;
        private String this_units_are;


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLast_units_are() {
            return last_units_are;
        }

        public void setLast_units_are(String last_units_are) {
            this.last_units_are = last_units_are;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getThis_units_are() {
            return this_units_are;
        }

        public void setThis_units_are(String this_units_are) {
            this.this_units_are = this_units_are;
        }
    }
}
