package com.drarerio.feature.auth;

/**
 * Resource IDs of the auth module.
 */
public final class R {
    private R() {
    }

    public static final class string {
        public static int auth_email_label = 2_131_558_431;
        public static int auth_password_label = 2_131_558_441;
        public static int auth_toggle_password_visibility = 2_131_558_442;
        public static int auth_login_cta = 2_131_558_439;
        public static int auth_continue_as_guest = 2_131_558_429;
        public static int auth_email_invalid = 2_131_558_430;
        public static int auth_login_title = 2_131_558_440;
        public static int auth_error_empty_fields = 2_131_558_435;
        public static int auth_error_invalid_credentials = 2_131_558_437;
        public static int auth_error_email_not_verified = 2_131_558_434;
        public static int auth_error_account_locked = 2_131_558_433;
        public static int auth_error_account_disabled = 2_131_558_432;
        public static int auth_error_network = 2_131_558_438;
        public static int auth_error_generic = 2_131_558_436;

        private string() {
        }
    }
}
