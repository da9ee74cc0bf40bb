package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Contents of returndata of v1/partner/agentmanagement: the counts on the three agent tabs.
 */
public class new_IndexResult {

    private String count_under;
    private String count_indirect;
    private String count_noname;

    public String getCount_under() {
        return count_under;
    }

    public String getCount_indirect() {
        return count_indirect;
    }

    public String getCount_noname() {
        return count_noname;
    }
}
