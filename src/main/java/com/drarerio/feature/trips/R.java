package com.drarerio.feature.trips;

public final class R {

    private R() {
    }

    public static final class string {

        private string() {
        }

        public static int trips_cancellation_pending = 2131558640;

        public static int trips_cat_cancelled = 2131558641;

        public static int trips_cat_completed = 2131558642;

        public static int trips_cat_in_progress = 2131558643;

        public static int trips_cat_pending = 2131558644;

        public static int trips_cat_upcoming = 2131558645;

        public static int trips_checkin = 2131558646;

        public static int trips_checkout = 2131558647;

        public static int trips_confirmation_number = 2131558648;

        public static int trips_copy_reference = 2131558649;

        public static int trips_empty_message = 2131558650;

        public static int trips_empty_title = 2131558651;

        public static int trips_error_message = 2131558652;

        public static int trips_error_title = 2131558653;

        public static int trips_filter_all = 2131558654;

        public static int trips_payment = 2131558655;

        public static int trips_reference = 2131558656;

        public static int trips_reference_short = 2131558657;

        public static int trips_request_cancellation = 2131558658;

        public static int trips_retry = 2131558659;

        public static int trips_signin_cta = 2131558660;

        public static int trips_signin_message = 2131558661;

        public static int trips_signin_title = 2131558662;

        public static int trips_status = 2131558663;

        public static int trips_title = 2131558664;

        public static int trips_view_invoice = 2131558665;
    }
}
