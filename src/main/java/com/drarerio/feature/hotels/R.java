package com.drarerio.feature.hotels;

/**
 * Resource IDs of the hotels module.
 */
public final class R {
    private R() {
    }

    public static final class string {
        public static int hotels_search_title = 2_131_558_546;
        public static int hotels_search_destination = 2_131_558_542;
        public static int hotels_search_dates = 2_131_558_541;
        public static int hotels_search_travellers = 2_131_558_547;
        public static int hotels_search_cta = 2_131_558_540;
        public static int hotels_sort_rating = 2_131_558_550;
        public static int hotels_sort_price_asc = 2_131_558_548;
        public static int hotels_sort_price_desc = 2_131_558_549;
        public static int hotels_sort_stars = 2_131_558_552;
        public static int hotels_view_rates = 2_131_558_554;
        public static int hotels_rate_select = 2_131_558_533;
        public static int hotels_occupancy_rooms = 2_131_558_529;
        public static int hotels_occupancy_adults = 2_131_558_527;
        public static int hotels_occupancy_children = 2_131_558_528;
        public static int hotels_search_occupancy_summary = 2_131_558_543;
        public static int hotels_detail_rooms_title = 2_131_558_518;
        public static int hotels_detail_error_title = 2_131_558_516;
        public static int hotels_badge_free_cancellation = 2_131_558_511;
        public static int hotels_badge_breakfast = 2_131_558_510;
        public static int hotels_price_total = 2_131_558_530;
        public static int hotels_retry = 2_131_558_539;
        public static int hotels_error_generic = 2_131_558_520;
        public static int hotels_error_unavailable = 2_131_558_523;
        public static int hotels_no_availability = 2_131_558_526;
        public static int hotels_detail_title = 2_131_558_519;
        public static int hotels_detail_about = 2_131_558_513;
        public static int hotels_detail_amenities = 2_131_558_514;
        public static int hotels_detail_distance = 2_131_558_515;
        public static int hotels_error_network = 2_131_558_521;
        public static int hotels_error_server = 2_131_558_522;
        public static int hotels_results_empty_title = 2_131_558_536;
        public static int hotels_results_empty_message = 2_131_558_535;
        public static int hotels_rate_limited = 2_131_558_531;
        public static int hotels_dates_confirm = 2_131_558_512;
        public static int hotels_results_title = 2_131_558_538;
        public static int hotels_results_count = 2_131_558_534;
        public static int hotels_results_error_title = 2_131_558_537;
        public static int hotels_search_suggestion_city = 2_131_558_544;
        public static int hotels_search_suggestion_hotel = 2_131_558_545;
        public static int hotels_sort_recommended = 2_131_558_551;
        public static int hotels_filter_free_cancellation = 2_131_558_525;
        public static int hotels_filter_breakfast = 2_131_558_524;
        public static int hotels_detail_review = 2_131_558_517;
        public static int hotels_rate_room_only = 2_131_558_532;
        public static int booking_title = 2_131_558_469;
        public static int booking_guest = 2_131_558_454;
        public static int booking_traveller_title = 2_131_558_471;
        public static int booking_first_name = 2_131_558_453;
        public static int booking_last_name = 2_131_558_455;
        public static int booking_email = 2_131_558_449;
        public static int booking_phone = 2_131_558_458;
        public static int booking_special_requests = 2_131_558_463;
        public static int booking_terms = 2_131_558_468;
        public static int booking_reserve_and_pay = 2_131_558_461;
        public static int booking_submitting = 2_131_558_467;
        public static int booking_total = 2_131_558_470;
        public static int booking_awaiting_payment_title = 2_131_558_444;
        public static int booking_awaiting_payment_message = 2_131_558_443;
        public static int booking_expired_title = 2_131_558_451;
        public static int booking_expired_message = 2_131_558_450;
        public static int booking_failed_title = 2_131_558_452;
        public static int booking_retry = 2_131_558_462;
        public static int booking_back_to_search = 2_131_558_445;
        public static int booking_reference = 2_131_558_459;
        public static int booking_status_received = 2_131_558_466;
        public static int booking_status_confirmed = 2_131_558_465;
        public static int booking_status_cancelled = 2_131_558_464;
        public static int booking_payment_state = 2_131_558_457;
        public static int booking_payment_note = 2_131_558_456;
        public static int booking_confirmation_number = 2_131_558_447;
        public static int booking_reopen_payment = 2_131_558_460;
        public static int booking_check_status = 2_131_558_446;
        public static int booking_done = 2_131_558_448;

        private string() {
        }
    }
}
