package com.app.wanhui.changxietong.Module.Fragment.Extension.entities;

/**
 * Contents of returndata of v3/expand/platform, the platform list behind the Extension tiles and
 * the platform tabs of the Home screens. Screens open list[0] at once, so it must not be empty.
 */
public class Platform {

    /**
     * Public array read directly (list.length, list[i]).
     */
    public ListBean[] list;

    /**
     * One platform; id is sent back as type or receive_type.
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
