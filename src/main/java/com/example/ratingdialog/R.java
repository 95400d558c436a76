package com.example.ratingdialog;

public final class R {
    private R() {}

    public static final class anim {
        public static int cycle = 2130771998;
        public static int shake = 2130772032;

        private anim() {}
    }

    public static final class color {
        public static int accent = 2131099673;
        public static int black = 2131099714;
        public static int gnt_ad_green = 2131099819;
        public static int gnt_black = 2131099820;
        public static int gnt_blue = 2131099821;
        public static int gnt_gray = 2131099822;
        public static int gnt_green = 2131099823;
        public static int gnt_outline = 2131099824;
        public static int gnt_red = 2131099825;
        public static int gnt_test_background_color = 2131099826;
        public static int gnt_test_background_color_2 = 2131099827;
        public static int gnt_white = 2131099828;
        public static int grey_200 = 2131099831;
        public static int grey_400 = 2131099832;
        public static int grey_500 = 2131099833;
        public static int white = 2131100628;

        private color() {}
    }

    public static final class drawable {
        public static int abc = 2131230801;
        public static int arrow = 2131231016;
        public static int bg_button = 2131231035;
        public static int bg_button_cancel = 2131231036;
        public static int bg_button_send = 2131231038;
        public static int edittext_background = 2131231133;
        public static int empty = 2131231134;
        public static int filled = 2131231138;
        public static int rate_0 = 2131231521;
        public static int rate_1 = 2131231522;
        public static int rate_2 = 2131231523;
        public static int rate_3 = 2131231524;
        public static int rate_4 = 2131231525;
        public static int rate_5 = 2131231526;
        public static int rounded_rectangle = 2131231530;

        private drawable() {}
    }

    public static final class id {
        public static int arrow = 2131361959;
        public static int body = 2131361984;
        public static int btnCancel = 2131362000;
        public static int btnLate = 2131362002;
        public static int btnRate = 2131362003;
        public static int btnSubmit = 2131362004;
        public static int count = 2131362079;
        public static int dialog_rating_button_negative = 2131362105;
        public static int dialog_rating_button_positive = 2131362106;
        public static int dialog_rating_buttons = 2131362107;
        public static int dialog_rating_content = 2131362108;
        public static int dialog_rating_icon = 2131362109;
        public static int dialog_rating_rating_bar = 2131362110;
        public static int dialog_rating_title = 2131362111;
        public static int logo = 2131362317;
        public static int star2 = 2131362763;
        public static int tv = 2131362850;
        public static int tvAppName = 2131362853;

        private id() {}
    }

    public static final class layout {
        public static int dialog_feedback = 2131558504;
        public static int dialog_rating = 2131558509;

        private layout() {}
    }

    public static final class string {
        public static int app_name = 2131951709;
        public static int rating_dialog_cancel = 2131952077;
        public static int rating_dialog_experience = 2131952078;
        public static int rating_dialog_feedback_title = 2131952079;
        public static int rating_dialog_maybe_later = 2131952080;
        public static int rating_dialog_never = 2131952081;
        public static int rating_dialog_submit = 2131952082;
        public static int rating_dialog_suggestions = 2131952083;

        private string() {}
    }

    public static final class style {
        public static int AppCompatAlertDialogStyle = 2132017165;
        public static int DialogStyle = 2132017482;
        public static int RatingBar = 2132017534;

        private style() {}
    }
}
