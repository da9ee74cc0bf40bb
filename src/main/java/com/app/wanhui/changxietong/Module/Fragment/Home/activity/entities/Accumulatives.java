package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Reply of v3/amount/accumulative (also v3/commercial/show and v3/share/show) for the
 * transaction-amount screens. Every value is text; the percentage fields hold integer text that the
 * screens pass to Integer.parseInt.
 */
public class Accumulatives {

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

        private BasisBean basis;
        /**
         * The arrays are public and read without a null check, so the reply must always carry them.
         */
        public MonthsBean[] months;
        public CodeBean[] code;
        public MonthBean[] month;
        public DayBean[] day;

        public BasisBean getBasis() {
            return basis;
        }

        /**
         * One period tab label: this month, last month, the month before, total.
         */
        public static class MonthsBean {

            private String current;

            public String getCurrent() {
                return current;
            }
        }

        /**
         * Totals: all, own (自营) and subordinates (下级).
         */
        public static class BasisBean {

            private String entirety;
            private String personage;
            private String junior;

            public String getEntirety() {
                return entirety;
            }

            public String getPersonage() {
                return personage;
            }

            public String getJunior() {
                return junior;
            }
        }

        /**
         * One share of the total by card or payment kind.
         */
        public static class CodeBean {

            private String title;
            private String data;
            private String percentage;

            public String getTitle() {
                return title;
            }

            public String getData() {
                return data;
            }

            public String getPercentage() {
                return percentage;
            }
        }

        public static class MonthBean {

            private String month;
            private String total;
            private String percentage;

            public String getMonth() {
                return month;
            }

            public String getTotal() {
                return total;
            }

            public String getPercentage() {
                return percentage;
            }
        }

        public static class DayBean {

            private String date;
            private String data;
            private String percentage;

            public String getDate() {
                return date;
            }

            public String getData() {
                return data;
            }

            public String getPercentage() {
                return percentage;
            }
        }
    }
}
