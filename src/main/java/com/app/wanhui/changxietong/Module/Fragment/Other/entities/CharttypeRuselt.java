package com.app.wanhui.changxietong.Module.Fragment.Other.entities;

/**
 * Contents of returndata of v3/expand/charttype: the category tabs of newOtherFragment (知行学院).
 * list[0] is loaded at once, so it must not be empty.
 */
public class CharttypeRuselt {

    /**
     * Public array read directly (list.length, list[i]).
     */
    public ListBean[] list;

    /**
     * One category; id is sent back as type_id to v3/expand/chart.
     */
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
