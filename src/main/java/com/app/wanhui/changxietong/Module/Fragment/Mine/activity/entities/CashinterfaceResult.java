package com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities;

/**
 * Reply of system/cashinterface (withdrawal card and tips) and also of system/cash, whose caller
 * only reads code and message.
 */
public class CashinterfaceResult {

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
        private String cash_tips;
        private ListBean list;

        public String getCash_tips() {
            return cash_tips;
        }

        public ListBean getList() {
            return list;
        }

        /**
         * The card to withdraw to: image is a bank logo path loaded as BASE_URL + image, and
         * cardnumber is posted back to system/cash.
         */
        public static class ListBean {
            private String bank;
            private String cardnumber;
            private String image;

            public String getBank() {
                return bank;
            }

            public String getCardnumber() {
                return cardnumber;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
