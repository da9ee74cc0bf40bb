/*
 * Maps the basic data reply: top-level code and message strings, then returndata with three totals
 * in basis. Beside basis, a nested object that reuses the name code holds two arrays of shares,
 * one by card and one by type. Both arrays share one item type, so either can be shown with the
 * same row code.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Reply of v3/amount/basicdata. Unlike Accumulatives, code here is an object holding the arrays
 * card and type.
 */
public class BasicdataResult {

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
         * Same key name as the top-level code string but a different type here; the two never
         * clash because they sit at different levels.
         */
        private CodeBean code;

        public BasisBean getBasis() {
            return basis;
        }

        public CodeBean getCode() {
            return code;
        }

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

        public static class CodeBean {

            /**
             * Public arrays with no null handling in the class; each stays null if its key is
             * missing from the reply.
             */
            public ItemBean[] card;
            public ItemBean[] type;

            /**
             * One share; percentage is shown as text followed by "%".
             */
            public static class ItemBean {

                private String title;
                private String percentage;
                /**
                 * The amount stays text, like every other value in this reply.
                 */
                private String data;

                public String getTitle() {
                    return title;
                }

                public String getPercentage() {
                    return percentage;
                }

                public String getData() {
                    return data;
                }
            }
        }
    }
}
