package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Contents of returndata of v4/analysis/settlement (and v4/analysis/mysettlement). The rates are
 * fractions the screens multiply by 100, so they are numbers, and so are type, lower_is_audit and
 * cash[].type; an empty string there makes Gson fail.
 */
public class SettlementResults {

    private int type;
    private int lower_is_audit;
    private SettlementBean user_settlement;
    private SettlementBean minimum;
    private SettlementBean highest;
    private UserOptimalBean user_optimal;
    private UserSurchargeBean user_surcharge;
    private SwitchWithdrawalBean switch_withdrawal;
    public CashBean[] cash;

    public int getType() {
        return type;
    }

    public int getLower_is_audit() {
        return lower_is_audit;
    }

    public SettlementBean getUser_settlement() {
        return user_settlement;
    }

    public SettlementBean getMinimum() {
        return minimum;
    }

    public SettlementBean getHighest() {
        return highest;
    }

    public UserOptimalBean getUser_optimal() {
        return user_optimal;
    }

    public UserSurchargeBean getUser_surcharge() {
        return user_surcharge;
    }

    public SwitchWithdrawalBean getSwitch_withdrawal() {
        return switch_withdrawal;
    }

    /**
     * user_settlement, minimum and highest share this shape. cap_values is integer text and may be
     * null in user_settlement.
     */
    public static class SettlementBean {

        private double credit_card;
        private double debit_card;
        private double cloud;
        private double sweep;
        private String cap_values;

        public double getCredit_card() {
            return credit_card;
        }

        public double getDebit_card() {
            return debit_card;
        }

        public double getCloud() {
            return cloud;
        }

        public double getSweep() {
            return sweep;
        }

        public String getCap_values() {
            return cap_values;
        }
    }

    public static class UserOptimalBean {

        private double optimal_credit;
        private double optimal_cloud;

        public double getOptimal_credit() {
            return optimal_credit;
        }

        public double getOptimal_cloud() {
            return optimal_cloud;
        }
    }

    public static class UserSurchargeBean {

        private double point;
        private String poundage;

        public double getPoint() {
            return point;
        }

        public String getPoundage() {
            return poundage;
        }
    }

    /**
     * switch_withdrawal is compared with "1", so it must not be null.
     */
    public static class SwitchWithdrawalBean {

        private String switch_withdrawal;

        public String getSwitch_withdrawal() {
            return switch_withdrawal;
        }
    }

    /**
     * One activation-cashback plan; name is compared with fixed strings, so it must not be null.
     */
    public static class CashBean {

        private String name;
        private int type;
        private String freeze;
        private String act_money;
        private String standard;
        private String standard_cash;
        private String day_numbers;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getFreeze() {
            return freeze;
        }

        public String getAct_money() {
            return act_money;
        }

        public String getStandard() {
            return standard;
        }

        public String getStandard_cash() {
            return standard_cash;
        }

        public String getDay_numbers() {
            return day_numbers;
        }
    }
}
