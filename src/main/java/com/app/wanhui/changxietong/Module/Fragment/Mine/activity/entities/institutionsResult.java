package com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities;

/**
 * Contents of returndata of partner/institutions (机构 block of New_MyFragment). All amounts are
 * text and are shown as is.
 */
public class institutionsResult {

    private String fenrun;
    private String withdrawal;
    private String balance;
    private String cash_withdrawal;
    private String cash_fenrun;

    public String getFenrun() {
        return fenrun;
    }

    public String getWithdrawal() {
        return withdrawal;
    }

    public String getBalance() {
        return balance;
    }

    public String getCash_withdrawal() {
        return cash_withdrawal;
    }

    public String getCash_fenrun() {
        return cash_fenrun;
    }
}
