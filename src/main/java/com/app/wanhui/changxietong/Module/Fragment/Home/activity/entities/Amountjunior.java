package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Reply of amount/junior (also commercial/junior and share/junior): one row per direct subordinate.
 */
public class Amountjunior {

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

        public ListBean[] list;

        public static class ListBean {

            private String name;
            private String profit;
            /**
             * A number, not text: it goes straight to ProgressBar.setProgress.
             */
            private int percentage;

            public String getName() {
                return name;
            }

            public String getProfit() {
                return profit;
            }

            public int getPercentage() {
                return percentage;
            }
        }
    }
}
