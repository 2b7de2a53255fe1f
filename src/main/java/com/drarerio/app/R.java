package com.drarerio.app;

public final class R {
  private R() {
  }

  public static final class color {
    public static int ic_launcher_background = 0x7f050039;

    public static int splash_background = 0x7f050056;

    private color() {
    }
  }

  public static final class drawable {
    public static int ic_launcher_foreground = 0x7f07005f;

    public static int ic_splash_logo = 0x7f070060;

    private drawable() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0c0000;

    private mipmap() {
    }
  }

  public static final class string {
    public static int app_name = 0x7f0d001c;

    public static int common_retry = 0x7f0d0051;

    public static int gate_agency_cta = 0x7f0d0059;

    public static int gate_agency_error_network = 0x7f0d005a;

    public static int gate_agency_error_not_found = 0x7f0d005b;

    public static int gate_agency_field_label = 0x7f0d005c;

    public static int gate_agency_field_placeholder = 0x7f0d005d;

    public static int gate_agency_subtitle = 0x7f0d005e;

    public static int gate_agency_title = 0x7f0d005f;

    public static int gate_error_message = 0x7f0d0060;

    public static int gate_error_title = 0x7f0d0061;

    public static int gate_maintenance_message = 0x7f0d0062;

    public static int gate_maintenance_title = 0x7f0d0063;

    public static int nav_home = 0x7f0d00d6;

    public static int nav_profile = 0x7f0d00d7;

    public static int nav_trips = 0x7f0d00d8;

    public static int profile_guest_message = 0x7f0d00db;

    public static int profile_guest_title = 0x7f0d00dc;

    public static int profile_login_cta = 0x7f0d00dd;

    public static int profile_logout = 0x7f0d00de;

    public static int profile_privacy_policy = 0x7f0d00df;

    public static int profile_support_email = 0x7f0d00e0;

    public static int profile_support_phone = 0x7f0d00e1;

    public static int profile_terms = 0x7f0d00e2;

    public static int trips_empty_message = 0x7f0d00fa;

    public static int trips_empty_title = 0x7f0d00fb;

    private string() {
    }
  }

  public static final class style {
    public static int Theme_Drarerio = 0x7f0e0116;

    public static int Theme_Drarerio_Splash = 0x7f0e0117;

    private style() {
    }
  }
}
