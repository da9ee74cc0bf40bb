package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Contents of returndata of team/detail as read by the agent detail tab fragments.
 */
public class DetailResult {

    private String act_number;
    private String transaction_amount;

    public String getAct_number() {
        return act_number;
    }

    public String getTransaction_amount() {
        return transaction_amount;
    }
}
