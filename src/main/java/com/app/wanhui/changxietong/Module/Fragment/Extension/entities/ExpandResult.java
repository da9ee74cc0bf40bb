package com.app.wanhui.changxietong.Module.Fragment.Extension.entities;

/**
 * Contents of returndata of expand/index (the old ExtensionFragment list). is_card "1" means
 * real-name done and is compared with equals, so it must not be null.
 */
public class ExpandResult {

    private String is_card;
    /**
     * Public array read directly and replaced by ExtensionAdapter.addResults; the reply must send
     * [] rather than null.
     */
    public ListBean[] list;

    public String getIs_card() {
        return is_card;
    }

    /**
     * One tile; background and image are loaded as BACK_URL + path.
     */
    public static class ListBean {
        private String background;
        private String image;
        private String title;
        private String describe;

        public String getBackground() {
            return background;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }
    }
}
