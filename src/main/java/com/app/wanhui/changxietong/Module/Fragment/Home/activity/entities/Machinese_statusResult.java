package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

import java.util.List;

/**
 * Contents of returndata of v4/machine/goodstype and v1/machine/status: the choices of a filter
 * row.
 */
public class Machinese_statusResult {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
