package com.selvaVik.uCube;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131755042;

        private string() {
        }
    }

    public static final class raw {
        public static final int keystore = 2131689472;
        public static final int ucube_strings = 2131689473;

        private raw() {
        }
    }

    public static final class drawable {
        public static final int ic_spinner = 2131230980;
        public static final int rounded_bottom_light = 2131231100;
        public static final int rounded_button_dark = 2131231101;
        public static final int rounded_top_dark = 2131231102;

        private drawable() {
        }
    }

    public static final class color {
        public static final int colorLightBlue = 2131099751;
        public static final int colorPrimary = 2131099752;
        public static final int colorPrimaryDark = 2131099754;

        private color() {
        }
    }

    public static final class anim {
        public static final int rotate = 2130772002;

        private anim() {
        }
    }
}
