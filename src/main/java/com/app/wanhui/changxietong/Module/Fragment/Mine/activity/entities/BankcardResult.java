package com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities;

/**
 * Reply of partner/cardlist. returndata.list is one object, the bound card; its id is "" when
 * no card is bound (BankcardActvity then shows the add button), so id must not be null.
 */
public class BankcardResult {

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
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String bank;
            private String cardnumber;
            private String name;

            public String getId() {
                return id;
            }

            public String getBank() {
                return bank;
            }

            public String getCardnumber() {
                return cardnumber;
            }

            public String getName() {
                return name;
            }
        }
    }
}
