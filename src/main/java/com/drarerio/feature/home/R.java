package com.drarerio.feature.home;

/**
 * Resource IDs of the home module.
 */
public final class R {
    private R() {
    }

    public static final class string {
        public static int home_greeting = 2_131_558_500;
        public static int home_greeting_named = 2_131_558_501;
        public static int home_subtitle = 2_131_558_509;
        public static int home_module_flights = 2_131_558_504;
        public static int home_module_stays = 2_131_558_507;
        public static int home_module_cars = 2_131_558_502;
        public static int home_module_tours = 2_131_558_508;
        public static int home_module_packages = 2_131_558_506;
        public static int home_module_other = 2_131_558_505;
        public static int home_module_coming_soon = 2_131_558_503;

        private string() {
        }
    }
}
