package com.umeng.message.push;

public final class R {
  private R() {
  }

  public static final class color {
    public static final int upush_notification_content_color = 2131034419;
    public static final int upush_notification_title_color = 2131034420;

    private color() {
    }
  }

  public static final class drawable {
    public static final int umeng_btn_blue = 2131165445;
    public static final int umeng_union_close = 2131165446;
    public static final int umeng_union_close2 = 2131165447;
    public static final int umeng_union_mark = 2131165448;
    public static final int umeng_union_mark2 = 2131165449;
    public static final int umeng_union_mark3 = 2131165450;
    public static final int umeng_union_sound_off = 2131165451;
    public static final int umeng_union_sound_on = 2131165452;

    private drawable() {
    }
  }

  public static final class id {
    public static final int um_interstitial_bottom = 2131231401;
    public static final int um_interstitial_btn_detail = 2131231402;
    public static final int um_interstitial_content = 2131231403;
    public static final int um_interstitial_frame = 2131231404;
    public static final int um_interstitial_iv_close = 2131231405;
    public static final int um_interstitial_iv_logo = 2131231406;
    public static final int um_interstitial_mark = 2131231407;
    public static final int um_interstitial_tv_content = 2131231408;
    public static final int um_interstitial_tv_title = 2131231409;
    public static final int umeng_fi_close = 2131231410;
    public static final int umeng_fi_img = 2131231411;
    public static final int umeng_fi_mark = 2131231412;
    public static final int upush_notification_app_name = 2131231417;
    public static final int upush_notification_banner = 2131231418;
    public static final int upush_notification_content = 2131231419;
    public static final int upush_notification_content_layout = 2131231420;
    public static final int upush_notification_date = 2131231421;
    public static final int upush_notification_large_iv = 2131231422;
    public static final int upush_notification_shade_iv = 2131231423;
    public static final int upush_notification_small_icon = 2131231424;
    public static final int upush_notification_title = 2131231425;
    public static final int upush_notification_top_layout = 2131231426;

    private id() {
    }
  }

  public static final class layout {
    public static final int umeng_fi_layout = 2131427533;
    public static final int umeng_interstitial_btm_layout = 2131427534;
    public static final int umeng_interstitial_layout = 2131427535;
    public static final int upush_notification_banner_layout = 2131427536;
    public static final int upush_notification_shade_layout = 2131427537;

    private layout() {
    }
  }

  public static final class string {
    public static final int app_name = 2131755037;
    public static final int umeng_btn_detail = 2131755291;

    private string() {
    }
  }
}
