/*
 * Getter-only holder for the home page figures, today, yesterday, team month and team yesterday
 * plus allnum, all kept as strings exactly as the reply sends them.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

/**
 * Contents of returndata of partner/homepage.
 */
public class HomePageResult {

    private String team_yesterday;
    private String team_month;
    private String today;
    private String yesterday;
    private String allnum;

    public String getTeam_yesterday() {
        return team_yesterday;
    }

    public String getTeam_month() {
        return team_month;
    }

    public String getToday() {
        return today;
    }

    public String getYesterday() {
        return yesterday;
    }

    public String getAllnum() {
        return allnum;
    }
}
