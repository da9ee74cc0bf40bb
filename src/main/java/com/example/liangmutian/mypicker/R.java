package com.example.liangmutian.mypicker;

public final class R {
    public static final class anim {
        public static final int slide_in_bottom = 2131034134;
        public static final int slide_out_bottom = 2131034135;
    }

    public static final class array {
        public static final int pnw_date_time_range = 2131689472;
    }

    public static final class id {
        public static final int fanhui = 2131756072;
        public static final int loop_area = 2131756071;
        public static final int loop_city = 2131756070;
        public static final int loop_data = 2131756064;
        public static final int loop_day = 2131756069;
        public static final int loop_hour = 2131756073;
        public static final int loop_min = 2131756074;
        public static final int loop_month = 2131756068;
        public static final int loop_year = 2131756067;
        public static final int tv_cancel = 2131756066;
        public static final int tx_finish = 2131756063;
        public static final int tx_title = 2131756062;
        public static final int tx_unit = 2131756065;
    }

    public static final class layout {
        public static final int layout_picker_data = 2130968805;
        public static final int layout_picker_date = 2130968806;
        public static final int layout_picker_dates = 2130968807;
        public static final int layout_picker_region = 2130968808;
        public static final int layout_picker_time = 2130968809;
    }

    public static final class string {
        public static final int app_name = 2131296409;
        public static final int timepicker_day = 2131296459;
        public static final int timepicker_finish = 2131296460;
        public static final int timepicker_hour = 2131296461;
        public static final int timepicker_min = 2131296462;
        public static final int timepicker_month = 2131296463;
        public static final int timepicker_title = 2131296464;
        public static final int timepicker_title_default = 2131296465;
        public static final int timepicker_year = 2131296466;
    }

    public static final class style {
        public static final int Animation_Bottom_Rising = 2131427508;
        public static final int Theme_Light_NoTitle_Dialog = 2131427651;
        public static final int Theme_Light_NoTitle_NoShadow_Dialog = 2131427652;
    }
}
