package com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities;

/**
 * Reply of partner/detail (name, ID number and the bank picker list) and also of partner/card,
 * whose callers only read code and message.
 */
public class GettingabankResult {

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
        private String idcode;
        private String name;
        /**
         * Public array read directly (banklist.length, banklist[i]); the reply must send [] rather
         * than null.
         */
        public BanklistBean[] banklist;

        public String getIdcode() {
            return idcode;
        }

        public String getName() {
            return name;
        }

        /**
         * One bank the card may belong to; name is shown in the picker and posted as bank.
         */
        public static class BanklistBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
