package com.zenritia.lightrts.hykb;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int hykb_max_height = 0x7f010000;
  }

  public static final class drawable {
    private drawable() {}

    public static final int hkyb_keyboard_delete = 0x7f020000;
    public static final int hykb_bg_anti_float_pop = 0x7f020001;
    public static final int hykb_bg_default_dialog = 0x7f020002;
    public static final int hykb_bg_default_dialog_left_btn = 0x7f020003;
    public static final int hykb_bg_default_dialog_right_btn = 0x7f020004;
    public static final int hykb_bg_default_dialog_single_btn = 0x7f020005;
    public static final int hykb_bg_disable_button = 0x7f020006;
    public static final int hykb_bg_edit = 0x7f020007;
    public static final int hykb_bg_enable_button = 0x7f020008;
    public static final int hykb_bg_network_bad = 0x7f020009;
    public static final int hykb_bg_pay_btn = 0x7f02000a;
    public static final int hykb_bg_pay_channel_selector = 0x7f02000b;
    public static final int hykb_bg_pay_limit_tip = 0x7f02000c;
    public static final int hykb_bg_retry_btn = 0x7f02000d;
    public static final int hykb_icon_anti_close_grey = 0x7f02000e;
    public static final int hykb_icon_anti_switch_account = 0x7f02000f;
    public static final int hykb_icon_pay_channel_alipay = 0x7f020010;
    public static final int hykb_icon_pay_channel_wechat = 0x7f020011;
    public static final int hykb_icon_pay_choice = 0x7f020012;
    public static final int hykb_icon_pay_choice_hover = 0x7f020013;
    public static final int hykb_icon_pay_close = 0x7f020014;
    public static final int hykb_icon_pay_loading_1 = 0x7f020015;
    public static final int hykb_icon_pay_loading_2 = 0x7f020016;
    public static final int hykb_icon_pay_loading_3 = 0x7f020017;
    public static final int hykb_icon_pay_weixin_payment = 0x7f020018;
    public static final int hykb_icon_pay_zhifubao_payment = 0x7f020019;
    public static final int hykb_img_pay_fail = 0x7f02001a;
    public static final int hykb_img_pay_success = 0x7f02001b;
    public static final int hykb_keyboard_delete = 0x7f02001c;
    public static final int hykb_keyboard_delete_normal = 0x7f02001d;
    public static final int hykb_keyboard_delete_pressed = 0x7f02001e;
    public static final int hykb_pay_loading = 0x7f02001f;
    public static final int hykb_switch_account = 0x7f020020;
    public static final int hykb_switch_account_bg = 0x7f020021;
    public static final int hykb_warm_tip_bg = 0x7f020022;
    public static final int unity_static_splash = 0x7f020023;
  }

  public static final class id {
    private id() {}

    public static final int bettermovementmethod_highlight_background_span = 0x7f030000;
    public static final int bottom_layout = 0x7f030001;
    public static final int btn_paste = 0x7f030002;
    public static final int btn_send = 0x7f030003;
    public static final int cancel_txt = 0x7f030004;
    public static final int cb_pay_channel_choice = 0x7f030005;
    public static final int common_dialog_web_webView = 0x7f030006;
    public static final int confirm_txt = 0x7f030007;
    public static final int content_txt = 0x7f030008;
    public static final int dialog_all_layout = 0x7f030009;
    public static final int dialog_bottom_layout = 0x7f03000a;
    public static final int dialog_content_layout = 0x7f03000b;
    public static final int divider_view = 0x7f03000c;
    public static final int edit_input = 0x7f03000d;
    public static final int iv_close = 0x7f03000e;
    public static final int iv_pay_channel_icon = 0x7f03000f;
    public static final int iv_pay_close = 0x7f030010;
    public static final int iv_pay_status = 0x7f030011;
    public static final int ll_container = 0x7f030012;
    public static final int ll_input = 0x7f030013;
    public static final int ll_open_loading = 0x7f030014;
    public static final int ll_pay_channels = 0x7f030015;
    public static final int ll_switch_account = 0x7f030016;
    public static final int lv_pay_channels = 0x7f030017;
    public static final int tip_txt = 0x7f030018;
    public static final int title_txt = 0x7f030019;
    public static final int tv_back_btn = 0x7f03001a;
    public static final int tv_choice_channels = 0x7f03001b;
    public static final int tv_contact_problem = 0x7f03001c;
    public static final int tv_detail = 0x7f03001d;
    public static final int tv_goods_name = 0x7f03001e;
    public static final int tv_goods_title = 0x7f03001f;
    public static final int tv_open_desc = 0x7f030020;
    public static final int tv_order_id = 0x7f030021;
    public static final int tv_order_title = 0x7f030022;
    public static final int tv_pay_btn = 0x7f030023;
    public static final int tv_pay_channel_name = 0x7f030024;
    public static final int tv_pay_money = 0x7f030025;
    public static final int tv_pay_status = 0x7f030026;
    public static final int tv_pay_title = 0x7f030027;
    public static final int tv_public_policy = 0x7f030028;
    public static final int tv_public_policy_tip = 0x7f030029;
    public static final int tv_retry_btn = 0x7f03002a;
    public static final int tv_switch_account = 0x7f03002b;
    public static final int tv_time_or_reason = 0x7f03002c;
    public static final int tv_time_reason_title = 0x7f03002d;
    public static final int tv_tip = 0x7f03002e;
    public static final int tv_warm_tip = 0x7f03002f;
    public static final int unitySurfaceView = 0x7f030030;
    public static final int webView = 0x7f030031;
  }

  public static final class layout {
    private layout() {}

    public static final int hykb_anti_dialog_anti = 0x7f040000;
    public static final int hykb_anti_dialog_real_name = 0x7f040001;
    public static final int hykb_anti_float_pop = 0x7f040002;
    public static final int hykb_common_dialog_abstract_body = 0x7f040003;
    public static final int hykb_common_dialog_abstract_bottom = 0x7f040004;
    public static final int hykb_common_dialog_abstract_web = 0x7f040005;
    public static final int hykb_common_dialog_network_bad = 0x7f040006;
    public static final int hykb_common_dialog_tip = 0x7f040007;
    public static final int hykb_digit_keyboard = 0x7f040008;
    public static final int hykb_login_web_fragment = 0x7f040009;
    public static final int hykb_pay_dialog_pay = 0x7f04000a;
    public static final int hykb_pay_dialog_pay_limit = 0x7f04000b;
    public static final int hykb_pay_dialog_pay_result = 0x7f04000c;
    public static final int hykb_pay_dialog_pay_retry = 0x7f04000d;
    public static final int hykb_pay_item_channel = 0x7f04000e;
    public static final int hykb_widget_float_pop = 0x7f04000f;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int app_icon = 0x7f050000;
    public static final int app_icon_round = 0x7f050001;
  }

  public static final class string {
    private string() {}

    public static final int FreeformWindowOrientation_landscape = 0x7f060000;
    public static final int FreeformWindowOrientation_portrait = 0x7f060001;
    public static final int FreeformWindowSize_maximize = 0x7f060002;
    public static final int FreeformWindowSize_phone = 0x7f060003;
    public static final int FreeformWindowSize_tablet = 0x7f060004;
    public static final int app_name = 0x7f060005;
    public static final int game_view_content_description = 0x7f060006;
    public static final int hykb_common_anti_major = 0x7f060007;
    public static final int hykb_common_exit = 0x7f060008;
    public static final int hykb_common_login_exit_game = 0x7f060009;
    public static final int hykb_common_login_reset = 0x7f06000a;
    public static final int hykb_common_login_switch = 0x7f06000b;
    public static final int hykb_common_network_bad = 0x7f06000c;
    public static final int hykb_common_network_bad_content = 0x7f06000d;
    public static final int hykb_common_network_bad_tips = 0x7f06000e;
    public static final int hykb_common_not_init = 0x7f06000f;
    public static final int hykb_common_not_login = 0x7f060010;
    public static final int hykb_common_param_error = 0x7f060011;
    public static final int hykb_common_pay_dialog_close = 0x7f060012;
    public static final int hykb_common_pay_good = 0x7f060013;
    public static final int hykb_common_pay_good_long = 0x7f060014;
    public static final int hykb_common_pay_limit_dialog_close = 0x7f060015;
    public static final int hykb_common_pay_money = 0x7f060016;
    public static final int hykb_common_pay_money_long = 0x7f060017;
    public static final int hykb_common_pay_order_id = 0x7f060018;
    public static final int hykb_common_pay_order_id_long = 0x7f060019;
    public static final int hykb_common_pay_retry_dialog_close = 0x7f06001a;
    public static final int hykb_common_server_exception = 0x7f06001b;
  }

  public static final class style {
    private style() {}

    public static final int BaseUnityTheme = 0x7f070000;
    public static final int CommonDlgBottomTheme = 0x7f070001;
    public static final int CommonDlgTheme = 0x7f070002;
    public static final int UnityThemeSelector = 0x7f070003;
    public static final int UnityThemeSelector_Translucent = 0x7f070004;
  }

  public static final class xml {
    private xml() {}

    public static final int file_paths = 0x7f090000;
    public static final int network_security_config = 0x7f090001;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] HykbMaxHeightView = {
      0x7f010000
    };
    public static final int HykbMaxHeightView_hykb_max_height = 0;
  }
}
