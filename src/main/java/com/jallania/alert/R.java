package com.jallania.alert;

public final class R {
    public static final class color {
        public static final int alert_dialog_bg = 2131623943;
        public static final int alert_dialog_line = 2131623944;
    }

    public static final class drawable {
        public static final int alert_dialog_bg = 2130837587;
        public static final int alert_dialog_btn_bottom = 2130837588;
        public static final int alert_dialog_btn_left = 2130837589;
        public static final int alert_dialog_btn_right = 2130837590;
        public static final int alert_dialog_wait_bg = 2130837591;
        public static final int dialog_bg = 2130837625;
        public static final int dialog_btn_bottom = 2130837626;
        public static final int dialog_btn_left = 2130837627;
        public static final int dialog_btn_left_normal = 2130837628;
        public static final int dialog_btn_right = 2130837629;
    }

    public static final class id {
        public static final int alert_dialog_content = 2131755671;
        public static final int alert_dialog_title = 2131755672;
        public static final int cancel = 2131755668;
        public static final int cus_dialog_container = 2131755669;
        public static final int cus_dialog_title = 2131755670;
        public static final int ok = 2131755667;
    }

    public static final class layout {
        public static final int alert_dialog_button = 2130968689;
        public static final int alert_dialog_buttons_ok_cancel = 2130968690;
        public static final int alert_dialog_content = 2130968691;
        public static final int alert_dialog_wait = 2130968692;
        public static final int alert_msg_text_view = 2130968693;
    }

    public static final class string {
        public static final int cancel = 2131296412;
        public static final int ok = 2131296435;
    }

    public static final class style {
        public static final int jallania_alert_button = 2131427744;
        public static final int jallania_alert_dialog = 2131427745;
        public static final int jallania_alert_wait = 2131427746;
        public static final int jallania_button_danger = 2131427747;
    }
}
