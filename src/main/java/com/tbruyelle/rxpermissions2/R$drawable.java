/*
 * Holds one public static int per drawable name, each set by its field initializer when the class
 * is initialized, for other code to read by name. No field here reads another and there are no
 * methods, so there is no call order to keep. The values rise strictly from the first field to the
 * last, running from 0x7f080053 up to 0x7f080ab2, so no two fields share a value. Every value
 * shares the same upper sixteen bits, 0x7f08, and differs only in the lower part.
 */
package com.tbruyelle.rxpermissions2;

/**
 * The class is final and has only a private constructor, so it cannot be subclassed or
 * instantiated from outside; it is used only through its static fields. The '$' is part of the
 * class name as it stands, so Java source that refers to it must spell it R$drawable and not
 * R.drawable.
 */
public final class R$drawable {
    /**
     * No field in this class is final, so none is a compile-time constant. Java code therefore
     * cannot use them as switch case labels or annotation values, and each read fetches the field
     * at run time instead of being inlined into the caller. This first value, 0x7f080053, is the
     * lowest in the class.
     */
    public static int aa_dialog_bg = 0x7f080053;

    /**
     * The abc_ entries from here through abc_vector_test are 79 fields with consecutive values,
     * 0x7f080054 through 0x7f0800a2, each one above the field before it in declaration order.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 0x7f080054;

    public static int abc_action_bar_item_background_material = 0x7f080055;

    public static int abc_btn_borderless_material = 0x7f080056;

    public static int abc_btn_check_material = 0x7f080057;

    public static int abc_btn_check_material_anim = 0x7f080058;

    /**
     * The _000 and _015 suffixes are just parts of the names: the two fields hold the adjacent
     * values 0x7f080059 and 0x7f08005a.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 0x7f080059;

    public static int abc_btn_check_to_on_mtrl_015 = 0x7f08005a;

    public static int abc_btn_colored_material = 0x7f08005b;

    public static int abc_btn_default_mtrl_shape = 0x7f08005c;

    public static int abc_btn_radio_material = 0x7f08005d;

    public static int abc_btn_radio_material_anim = 0x7f08005e;

    public static int abc_btn_radio_to_on_mtrl_000 = 0x7f08005f;

    public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080060;

    public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080061;

    public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080062;

    public static int abc_cab_background_internal_bg = 0x7f080063;

    public static int abc_cab_background_top_material = 0x7f080064;

    public static int abc_cab_background_top_mtrl_alpha = 0x7f080065;

    public static int abc_control_background_material = 0x7f080066;

    public static int abc_dialog_material_background = 0x7f080067;

    public static int abc_edit_text_material = 0x7f080068;

    public static int abc_ic_ab_back_material = 0x7f080069;

    public static int abc_ic_arrow_drop_right_black_24dp = 0x7f08006a;

    public static int abc_ic_clear_material = 0x7f08006b;

    public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f08006c;

    public static int abc_ic_go_search_api_material = 0x7f08006d;

    public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08006e;

    public static int abc_ic_menu_cut_mtrl_alpha = 0x7f08006f;

    public static int abc_ic_menu_overflow_material = 0x7f080070;

    public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080071;

    public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080072;

    public static int abc_ic_menu_share_mtrl_alpha = 0x7f080073;

    public static int abc_ic_search_api_material = 0x7f080074;

    public static int abc_ic_voice_search_api_material = 0x7f080075;

    public static int abc_item_background_holo_dark = 0x7f080076;

    public static int abc_item_background_holo_light = 0x7f080077;

    public static int abc_list_divider_material = 0x7f080078;

    public static int abc_list_divider_mtrl_alpha = 0x7f080079;

    public static int abc_list_focused_holo = 0x7f08007a;

    public static int abc_list_longpressed_holo = 0x7f08007b;

    public static int abc_list_pressed_holo_dark = 0x7f08007c;

    public static int abc_list_pressed_holo_light = 0x7f08007d;

    public static int abc_list_selector_background_transition_holo_dark = 0x7f08007e;

    public static int abc_list_selector_background_transition_holo_light = 0x7f08007f;

    public static int abc_list_selector_disabled_holo_dark = 0x7f080080;

    public static int abc_list_selector_disabled_holo_light = 0x7f080081;

    public static int abc_list_selector_holo_dark = 0x7f080082;

    public static int abc_list_selector_holo_light = 0x7f080083;

    public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080084;

    public static int abc_popup_background_mtrl_mult = 0x7f080085;

    public static int abc_ratingbar_indicator_material = 0x7f080086;

    public static int abc_ratingbar_material = 0x7f080087;

    public static int abc_ratingbar_small_material = 0x7f080088;

    public static int abc_scrubber_control_off_mtrl_alpha = 0x7f080089;

    public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08008a;

    public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08008b;

    public static int abc_scrubber_primary_mtrl_alpha = 0x7f08008c;

    public static int abc_scrubber_track_mtrl_alpha = 0x7f08008d;

    public static int abc_seekbar_thumb_material = 0x7f08008e;

    public static int abc_seekbar_tick_mark_material = 0x7f08008f;

    public static int abc_seekbar_track_material = 0x7f080090;

    public static int abc_spinner_mtrl_am_alpha = 0x7f080091;

    public static int abc_spinner_textfield_background_material = 0x7f080092;

    public static int abc_star_black_48dp = 0x7f080093;

    public static int abc_star_half_black_48dp = 0x7f080094;

    public static int abc_switch_thumb_material = 0x7f080095;

    public static int abc_switch_track_mtrl_alpha = 0x7f080096;

    public static int abc_tab_indicator_material = 0x7f080097;

    public static int abc_tab_indicator_mtrl_alpha = 0x7f080098;

    public static int abc_text_cursor_material = 0x7f080099;

    public static int abc_text_select_handle_left_mtrl = 0x7f08009a;

    public static int abc_text_select_handle_middle_mtrl = 0x7f08009b;

    public static int abc_text_select_handle_right_mtrl = 0x7f08009c;

    public static int abc_textfield_activated_mtrl_alpha = 0x7f08009d;

    public static int abc_textfield_default_mtrl_alpha = 0x7f08009e;

    public static int abc_textfield_search_activated_mtrl_alpha = 0x7f08009f;

    public static int abc_textfield_search_default_mtrl_alpha = 0x7f0800a0;

    public static int abc_textfield_search_material = 0x7f0800a1;

    public static int abc_vector_test = 0x7f0800a2;

    /**
     * The fields after the abc_ block keep the strictly rising order; anim_heart at 0x7f0800b3
     * sits above abc_vector_test at 0x7f0800a2.
     */
    public static int anim_heart = 0x7f0800b3;

    public static int anim_heart_border = 0x7f0800b4;

    public static int animation_loading = 0x7f0800b5;

    public static int announcement = 0x7f0800b6;

    public static int avd_hide_password = 0x7f0800bf;

    public static int avd_show_password = 0x7f0800c0;

    public static int bg_blue_btn_gradient = 0x7f0800d6;

    public static int bg_btn_ad_skip = 0x7f0800db;

    public static int bg_preview_splash = 0x7f080136;

    public static int bg_radius_bottom_primary = 0x7f08013d;

    public static int bg_radius_left_bottom_white = 0x7f080140;

    public static int bg_radius_left_primary = 0x7f080141;

    public static int bg_radius_left_primary_12 = 0x7f080142;

    public static int bg_radius_left_top_white = 0x7f080143;

    public static int bg_radius_left_white = 0x7f080144;

    public static int bg_radius_primary = 0x7f080145;

    public static int bg_radius_top_primary = 0x7f080146;

    public static int bg_radius_top_white = 0x7f080147;

    public static int bg_set_custom_ai_avatar = 0x7f08014f;

    public static int bg_shade_bottom = 0x7f080155;

    public static int bg_shade_image = 0x7f080156;

    public static int bg_shade_top = 0x7f080157;

    public static int bg_shadow_selector = 0x7f080158;

    public static int bg_shadow_white = 0x7f080159;

    public static int bg_sidebar_indicator = 0x7f08015d;

    /**
     * This pair holds 0x7f0801b1 and 0x7f0801b2. The sample_footer_loading pair further down has
     * similar names but separate values.
     */
    public static int brvah_sample_footer_loading = 0x7f0801b1;

    public static int brvah_sample_footer_loading_progress = 0x7f0801b2;

    public static int btn_checkbox_checked_mtrl = 0x7f0801b4;

    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0801b5;

    public static int btn_checkbox_unchecked_mtrl = 0x7f0801b6;

    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0801b7;

    public static int btn_continue_drawable = 0x7f0801b8;

    public static int btn_radio_off_mtrl = 0x7f0801c1;

    public static int btn_radio_off_to_on_mtrl_animation = 0x7f0801c2;

    public static int btn_radio_on_mtrl = 0x7f0801c3;

    public static int btn_radio_on_to_off_mtrl_animation = 0x7f0801c4;

    public static int btn_scan_qrcode_circle = 0x7f0801c5;

    public static int circle_bar_code = 0x7f0801e0;

    public static int circle_capture = 0x7f0801e6;

    public static int circle_dynamic_generation_code = 0x7f0801ec;

    public static int circle_heart_circle = 0x7f0801ed;

    public static int circle_qr_code = 0x7f0801ef;

    public static int circular_background = 0x7f0801f2;

    public static int clover = 0x7f0801f6;

    public static int common_bg_999_circle = 0x7f0801fa;

    public static int common_bg_btn_white = 0x7f0801fb;

    public static int common_bg_editor_block = 0x7f0801fc;

    public static int common_bg_editor_stroke = 0x7f0801fd;

    public static int common_bg_title_tab = 0x7f080201;

    public static int common_btn_base_gray_stroke_circle = 0x7f080202;

    public static int common_btn_base_stroke = 0x7f080203;

    public static int common_btn_base_stroke_12 = 0x7f080204;

    public static int common_btn_base_stroke_12_no_enable_gray = 0x7f080205;

    public static int common_btn_base_stroke_24 = 0x7f080206;

    public static int common_btn_base_stroke_24_50f = 0x7f080207;

    public static int common_btn_base_stroke_8 = 0x7f080208;

    public static int common_btn_base_stroke_circle = 0x7f080209;

    public static int common_btn_base_stroke_circle_width_2px = 0x7f08020a;

    public static int common_btn_base_stroke_gray = 0x7f08020b;

    public static int common_btn_base_stroke_item_mindthread = 0x7f08020c;

    public static int common_btn_base_stroke_transparent_bg = 0x7f08020d;

    public static int common_btn_base_stroke_white_bg_12 = 0x7f08020e;

    public static int common_btn_brand = 0x7f08020f;

    public static int common_btn_brand_05_circle = 0x7f080210;

    public static int common_btn_brand_12 = 0x7f080211;

    public static int common_btn_brand_20 = 0x7f080212;

    public static int common_btn_brand_24 = 0x7f080213;

    public static int common_btn_brand_60 = 0x7f080214;

    public static int common_btn_brand_8 = 0x7f080215;

    public static int common_btn_brand_circle = 0x7f080216;

    public static int common_btn_brand_circle_picture = 0x7f080217;

    public static int common_btn_brand_no_radius = 0x7f080218;

    public static int common_btn_brand_ripple = 0x7f080219;

    public static int common_btn_dd_stroke_12 = 0x7f08021a;

    public static int common_btn_gray_stroke_12 = 0x7f08021b;

    public static int common_btn_gray_stroke_circle = 0x7f08021c;

    public static int common_btn_gray_stroke_white_bg_12 = 0x7f08021d;

    public static int common_btn_green_stroke_12 = 0x7f08021e;

    public static int common_btn_primary_stroke = 0x7f080221;

    public static int common_btn_red = 0x7f080222;

    public static int common_btn_red_1a_stroke = 0x7f080223;

    public static int common_btn_red_solid_circle = 0x7f080224;

    public static int common_btn_red_stroke = 0x7f080225;

    public static int common_btn_red_stroke_12 = 0x7f080226;

    public static int common_btn_red_stroke_circle = 0x7f080227;

    public static int common_btn_white60_stroke_circle = 0x7f080228;

    public static int common_btn_white_stroke = 0x7f080229;

    public static int common_select_green = 0x7f080241;

    public static int common_swipe_menu_blue = 0x7f080242;

    public static int common_swipe_menu_green = 0x7f080243;

    public static int common_swipe_menu_green_copy = 0x7f080244;

    public static int common_swipe_menu_hightlight = 0x7f080245;

    public static int common_swipe_menu_orange = 0x7f080246;

    public static int common_swipe_menu_red = 0x7f080247;

    public static int common_swipe_menu_red_circle = 0x7f080248;

    public static int common_swipe_menu_secondary = 0x7f080249;

    public static int common_swipe_menu_warning = 0x7f08024a;

    public static int common_swipe_temp_participant = 0x7f08024b;

    public static int crash_logo = 0x7f08025f;

    public static int design_fab_background = 0x7f080267;

    public static int design_ic_visibility = 0x7f080268;

    public static int design_ic_visibility_off = 0x7f080269;

    public static int design_password_eye = 0x7f08026a;

    public static int design_snackbar_background = 0x7f08026b;

    /**
     * The exo_ entries from here through exo_notification_stop are 34 fields with consecutive
     * values, 0x7f080278 through 0x7f080299.
     */
    public static int exo_bg_video_bottom = 0x7f080278;

    public static int exo_bg_video_top = 0x7f080279;

    public static int exo_controls_fastforward = 0x7f08027a;

    public static int exo_controls_fullscreen_enter = 0x7f08027b;

    public static int exo_controls_fullscreen_exit = 0x7f08027c;

    public static int exo_controls_next = 0x7f08027d;

    public static int exo_controls_pause = 0x7f08027e;

    public static int exo_controls_play = 0x7f08027f;

    public static int exo_controls_previous = 0x7f080280;

    public static int exo_controls_repeat_all = 0x7f080281;

    public static int exo_controls_repeat_off = 0x7f080282;

    public static int exo_controls_repeat_one = 0x7f080283;

    public static int exo_controls_rewind = 0x7f080284;

    public static int exo_controls_shuffle = 0x7f080285;

    public static int exo_controls_shuffle_off = 0x7f080286;

    public static int exo_controls_shuffle_on = 0x7f080287;

    public static int exo_edit_mode_logo = 0x7f080288;

    public static int exo_error_bg = 0x7f080289;

    public static int exo_icon_fastforward = 0x7f08028a;

    public static int exo_icon_next = 0x7f08028b;

    public static int exo_icon_pause = 0x7f08028c;

    public static int exo_icon_play = 0x7f08028d;

    public static int exo_icon_previous = 0x7f08028e;

    public static int exo_icon_rewind = 0x7f08028f;

    public static int exo_icon_stop = 0x7f080290;

    public static int exo_icon_vr = 0x7f080291;

    public static int exo_notification_fastforward = 0x7f080292;

    public static int exo_notification_next = 0x7f080293;

    public static int exo_notification_pause = 0x7f080294;

    public static int exo_notification_play = 0x7f080295;

    public static int exo_notification_previous = 0x7f080296;

    public static int exo_notification_rewind = 0x7f080297;

    public static int exo_notification_small_icon = 0x7f080298;

    public static int exo_notification_stop = 0x7f080299;

    public static int flicker = 0x7f0802b0;

    public static int grid_pattern = 0x7f0802c5;

    public static int ic_back = 0x7f0802df;

    public static int ic_back_bai = 0x7f0802e0;

    public static int ic_black = 0x7f0802e1;

    public static int ic_brightness_6_white_48px = 0x7f0802ed;

    public static int ic_check_white_48dp = 0x7f080308;

    public static int ic_clear = 0x7f08030c;

    public static int ic_clear_white_48dp = 0x7f08030d;

    public static int ic_clock_black_24dp = 0x7f08030e;

    public static int ic_common_more_white = 0x7f080349;

    public static int ic_common_select0_no_bg = 0x7f080354;

    public static int ic_done_white_18dp = 0x7f08037c;

    public static int ic_error_outline_white_48dp = 0x7f080390;

    public static int ic_exo_back = 0x7f080391;

    public static int ic_exo_pause = 0x7f080392;

    public static int ic_exo_start = 0x7f080393;

    public static int ic_fullscreen_exit_white = 0x7f0803ca;

    public static int ic_fullscreen_selector = 0x7f0803cb;

    public static int ic_fullscreen_white = 0x7f0803cc;

    public static int ic_info_outline_white_48dp = 0x7f0803de;

    public static int ic_keyboard_black_24dp = 0x7f0803e2;

    public static int ic_lock_closed = 0x7f0803e8;

    public static int ic_lock_open = 0x7f0803e9;

    public static int ic_media_suo = 0x7f0803ec;

    public static int ic_memo_meta_selector = 0x7f0803ee;

    public static int ic_miro_think_anim = 0x7f08041f;

    public static int ic_mobile_flag = 0x7f080425;

    public static int ic_mtrl_checked_circle = 0x7f080428;

    public static int ic_mtrl_chip_checked_black = 0x7f080429;

    public static int ic_mtrl_chip_checked_circle = 0x7f08042a;

    public static int ic_mtrl_chip_close_circle = 0x7f08042b;

    public static int ic_password_flag = 0x7f080431;

    public static int ic_photo_crop = 0x7f080440;

    public static int ic_photo_del = 0x7f080441;

    /**
     * ic_photo_del_open_1 through _8 take eight consecutive values, so each field equals
     * 0x7f080441 plus the number in its name; for example, _5 is 0x7f080441 + 5 = 0x7f080446.
     * ic_photo_del itself holds 0x7f080441, one below _1.
     */
    public static int ic_photo_del_open_1 = 0x7f080442;

    public static int ic_photo_del_open_2 = 0x7f080443;

    public static int ic_photo_del_open_3 = 0x7f080444;

    public static int ic_photo_del_open_4 = 0x7f080445;

    public static int ic_photo_del_open_5 = 0x7f080446;

    public static int ic_photo_del_open_6 = 0x7f080447;

    public static int ic_photo_del_open_7 = 0x7f080448;

    public static int ic_photo_del_open_8 = 0x7f080449;

    public static int ic_photo_edit = 0x7f08044a;

    public static int ic_photo_pen = 0x7f08044b;

    public static int ic_photo_revoke_disabled = 0x7f08044c;

    public static int ic_photo_revoke_enable = 0x7f08044d;

    public static int ic_photo_rotate = 0x7f08044e;

    public static int ic_photo_scale = 0x7f08044f;

    public static int ic_photo_send = 0x7f080450;

    public static int ic_photo_txt = 0x7f080451;

    /**
     * The name ends in an underscore as it stands, so every reference must include that trailing
     * underscore to compile.
     */
    public static int ic_replay_ = 0x7f08045e;

    public static int ic_sel_selected_no_stroke = 0x7f080473;

    public static int ic_sel_single_stroke = 0x7f080474;

    public static int ic_sel_single_stroke_normal = 0x7f080475;

    public static int ic_sel_single_stroke_selected = 0x7f080476;

    public static int ic_sel_square = 0x7f080477;

    public static int ic_sel_square_base = 0x7f080478;

    public static int ic_sel_square_base_normal = 0x7f080479;

    public static int ic_sel_square_fixed = 0x7f08047a;

    public static int ic_sel_square_no_bg = 0x7f08047b;

    public static int ic_sel_square_normal = 0x7f08047c;

    public static int ic_sel_square_part = 0x7f08047d;

    public static int ic_sel_square_selected = 0x7f08047f;

    public static int ic_sel_square_selected_stroke = 0x7f080480;

    public static int ic_sel_square_stroke = 0x7f080481;

    public static int ic_sel_square_stroke_fixed = 0x7f080482;

    public static int ic_sel_unselect_no_stroke = 0x7f080483;

    public static int ic_sentiment_very_dissatisfied_white_48px = 0x7f080487;

    public static int ic_volume_off_white_48px = 0x7f0804eb;

    public static int ic_volume_up_white_48px = 0x7f0804ec;

    public static int ic_warning_outline_white = 0x7f0804f8;

    public static int ic_warning_white_48dp = 0x7f0804fa;

    public static int ic_web_digest_move = 0x7f0804ff;

    public static int ico_sel_video_bai = 0x7f080539;

    public static int icon_edit_crop = 0x7f08060a;

    /**
     * The icon_edit_ fields from icon_edit_crop through icon_edit_undo hold the consecutive values
     * 0x7f08060a through 0x7f080611. The 0 and 1 variants of eraser, pen and txt sit next to each
     * other, so each 1 variant is exactly one above its 0 variant.
     */
    public static int icon_edit_eraser0 = 0x7f08060b;

    public static int icon_edit_eraser1 = 0x7f08060c;

    public static int icon_edit_pen0 = 0x7f08060d;

    public static int icon_edit_pen1 = 0x7f08060e;

    public static int icon_edit_txt0 = 0x7f08060f;

    public static int icon_edit_txt1 = 0x7f080610;

    public static int icon_edit_undo = 0x7f080611;

    public static int icon_file_expired = 0x7f080623;

    /**
     * The values follow the textual order of the names, not the numeric order of the suffixes.
     * pen1_1 is 0x7f08062c, pen1_20 is 0x7f08062d, pen1_4 is 0x7f08062e and pen1_8 is 0x7f08062f.
     * So the value with suffix 20 falls between those for 1 and 4.
     */
    public static int icon_graffiti_pen1_1 = 0x7f08062c;

    public static int icon_graffiti_pen1_20 = 0x7f08062d;

    public static int icon_graffiti_pen1_4 = 0x7f08062e;

    public static int icon_graffiti_pen1_8 = 0x7f08062f;

    /**
     * The plain and _white variants alternate across the eight fields from 0x7f080630 to
     * 0x7f080637, so each _white field is one above its plain partner. For example, pen_4 is
     * 0x7f080634 and pen_4_white is 0x7f080635.
     */
    public static int icon_graffiti_pen_1 = 0x7f080630;

    public static int icon_graffiti_pen_1_white = 0x7f080631;

    public static int icon_graffiti_pen_20 = 0x7f080632;

    public static int icon_graffiti_pen_20_white = 0x7f080633;

    public static int icon_graffiti_pen_4 = 0x7f080634;

    public static int icon_graffiti_pen_4_white = 0x7f080635;

    public static int icon_graffiti_pen_8 = 0x7f080636;

    public static int icon_graffiti_pen_8_white = 0x7f080637;

    public static int icon_graffiti_txt_bold = 0x7f080638;

    public static int icon_graffiti_txt_normal = 0x7f080639;

    public static int icon_location_searching_off = 0x7f0806b9;

    public static int icon_location_searching_on = 0x7f0806ba;

    public static int icon_menu = 0x7f0806e7;

    public static int icon_placeholder = 0x7f080709;

    public static int icon_se_pic = 0x7f080766;

    public static int icon_sticker_custom_back = 0x7f08079b;

    public static int icon_sticker_custom_close = 0x7f08079c;

    public static int icon_sticker_custom_crop = 0x7f08079d;

    public static int icon_sticker_custom_crop_proportion = 0x7f08079e;

    public static int icon_sticker_custom_input = 0x7f08079f;

    /**
     * The five fields idp through idt hold the consecutive values 0x7f0807f7 through 0x7f0807fb,
     * and the image_loading_ run starts directly after them.
     */
    public static int idp = 0x7f0807f7;

    public static int idq = 0x7f0807f8;

    public static int idr = 0x7f0807f9;

    public static int ids = 0x7f0807fa;

    public static int idt = 0x7f0807fb;

    /**
     * image_loading_01 through _06 are consecutive, so each value equals 0x7f0807fb plus its
     * suffix number; for example, _06 is 0x7f080801. The run crosses from 0x7f0807ff at _04 to
     * 0x7f080800 at _05, where the low byte goes back to zero and the byte above it rises by one.
     */
    public static int image_loading_01 = 0x7f0807fc;

    public static int image_loading_02 = 0x7f0807fd;

    public static int image_loading_03 = 0x7f0807fe;

    public static int image_loading_04 = 0x7f0807ff;

    public static int image_loading_05 = 0x7f080800;

    public static int image_loading_06 = 0x7f080801;

    public static int img_default_fail = 0x7f080802;

    /**
     * The name is spelled as it stands, and references must use exactly that spelling to compile.
     */
    public static int img_defult_img = 0x7f080803;

    public static int lace_blue = 0x7f080810;

    public static int list_view_back = 0x7f080814;

    public static int logo = 0x7f080828;

    public static int love_red = 0x7f08082a;

    public static int love_white = 0x7f08082b;

    /**
     * The material_ entries from here through material_ic_menu_arrow_up_black_24dp are ten fields
     * with consecutive values, 0x7f08082d through 0x7f080836.
     */
    public static int material_cursor_drawable = 0x7f08082d;

    public static int material_ic_calendar_black_24dp = 0x7f08082e;

    public static int material_ic_clear_black_24dp = 0x7f08082f;

    public static int material_ic_edit_black_24dp = 0x7f080830;

    public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f080831;

    public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f080832;

    public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080833;

    public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f080834;

    public static int material_ic_menu_arrow_down_black_24dp = 0x7f080835;

    public static int material_ic_menu_arrow_up_black_24dp = 0x7f080836;

    /**
     * The ten mtrl_ entries hold 0x7f080866 through 0x7f08086f. The next four fields continue the
     * run without a break: navigation_empty_icon at 0x7f080870, the two new_ucrop_ fields, and
     * next at 0x7f080873.
     */
    public static int mtrl_dialog_background = 0x7f080866;

    public static int mtrl_dropdown_arrow = 0x7f080867;

    public static int mtrl_ic_arrow_drop_down = 0x7f080868;

    public static int mtrl_ic_arrow_drop_up = 0x7f080869;

    public static int mtrl_ic_cancel = 0x7f08086a;

    public static int mtrl_ic_error = 0x7f08086b;

    public static int mtrl_navigation_bar_item_background = 0x7f08086c;

    public static int mtrl_popupmenu_background = 0x7f08086d;

    public static int mtrl_popupmenu_background_dark = 0x7f08086e;

    public static int mtrl_tabs_default_indicator = 0x7f08086f;

    public static int navigation_empty_icon = 0x7f080870;

    public static int new_ucrop_ic_angle = 0x7f080871;

    public static int new_ucrop_ic_done = 0x7f080872;

    public static int next = 0x7f080873;

    public static int next_icon = 0x7f080875;

    public static int no_data = 0x7f080876;

    /**
     * The notification_ entries from here through notification_tile_bg are eleven fields with
     * consecutive values, 0x7f080877 through 0x7f080881. notify_panel_notification_icon_bg follows
     * at 0x7f080882.
     */
    public static int notification_action_background = 0x7f080877;

    public static int notification_bg = 0x7f080878;

    public static int notification_bg_low = 0x7f080879;

    public static int notification_bg_low_normal = 0x7f08087a;

    public static int notification_bg_low_pressed = 0x7f08087b;

    public static int notification_bg_normal = 0x7f08087c;

    public static int notification_bg_normal_pressed = 0x7f08087d;

    public static int notification_icon_background = 0x7f08087e;

    public static int notification_template_icon_bg = 0x7f08087f;

    public static int notification_template_icon_low_bg = 0x7f080880;

    public static int notification_tile_bg = 0x7f080881;

    public static int notify_panel_notification_icon_bg = 0x7f080882;

    public static int orange_pulp = 0x7f080886;

    public static int orange_pulp_frame = 0x7f080887;

    public static int pass_gone = 0x7f08088a;

    public static int pass_visuable = 0x7f08088b;

    public static int photo_edit_txt_del = 0x7f08088f;

    /**
     * The picture_ entries from here through picture_wechat_select_cb are 75 fields with
     * consecutive values, 0x7f080890 through 0x7f0808da. photo_edit_txt_del sits directly below
     * them at 0x7f08088f.
     */
    public static int picture_album_bg = 0x7f080890;

    public static int picture_anim_progress = 0x7f080891;

    public static int picture_audio_placeholder = 0x7f080892;

    public static int picture_btn_bottom_selector = 0x7f080893;

    public static int picture_btn_left_bottom_selector = 0x7f080894;

    public static int picture_btn_left_false = 0x7f080895;

    public static int picture_btn_left_true = 0x7f080896;

    public static int picture_btn_music_shape = 0x7f080897;

    public static int picture_btn_right_bottom_selector = 0x7f080898;

    public static int picture_btn_right_false = 0x7f080899;

    public static int picture_btn_right_true = 0x7f08089a;

    public static int picture_check_green = 0x7f08089b;

    public static int picture_checkbox_num_selector = 0x7f08089c;

    public static int picture_checkbox_selector = 0x7f08089d;

    public static int picture_dialog_custom_bg = 0x7f08089e;

    public static int picture_dialog_shadow = 0x7f08089f;

    public static int picture_gif_tag = 0x7f0808a0;

    public static int picture_ic_camera = 0x7f0808a1;

    public static int picture_ic_flash_auto = 0x7f0808a2;

    public static int picture_ic_flash_off = 0x7f0808a3;

    public static int picture_ic_flash_on = 0x7f0808a4;

    public static int picture_ico_photo_xiao_back = 0x7f0808a5;

    public static int picture_icon_arrow_down = 0x7f0808a6;

    public static int picture_icon_arrow_up = 0x7f0808a7;

    public static int picture_icon_audio = 0x7f0808a8;

    public static int picture_icon_audio_bg = 0x7f0808a9;

    public static int picture_icon_back = 0x7f0808aa;

    public static int picture_icon_back_arrow = 0x7f0808ab;

    public static int picture_icon_black_delete = 0x7f0808ac;

    public static int picture_icon_blue_org_normal = 0x7f0808ad;

    public static int picture_icon_camera = 0x7f0808ae;

    public static int picture_icon_checked = 0x7f0808af;

    public static int picture_icon_close = 0x7f0808b0;

    public static int picture_icon_data_error = 0x7f0808b1;

    public static int picture_icon_def = 0x7f0808b2;

    public static int picture_icon_delete = 0x7f0808b3;

    public static int picture_icon_editor = 0x7f0808b4;

    public static int picture_icon_grey_org_normal = 0x7f0808b5;

    public static int picture_icon_no_data = 0x7f0808b6;

    public static int picture_icon_orange_arrow_down = 0x7f0808b7;

    public static int picture_icon_orange_arrow_up = 0x7f0808b8;

    public static int picture_icon_org_normal = 0x7f0808b9;

    public static int picture_icon_org_selected = 0x7f0808ba;

    public static int picture_icon_placeholder = 0x7f0808bb;

    public static int picture_icon_progress = 0x7f0808bc;

    public static int picture_icon_sel = 0x7f0808bd;

    public static int picture_icon_shadow_bg = 0x7f0808be;

    public static int picture_icon_video = 0x7f0808bf;

    public static int picture_icon_video_play = 0x7f0808c0;

    public static int picture_icon_wechat_check = 0x7f0808c1;

    public static int picture_icon_wechat_down = 0x7f0808c2;

    public static int picture_icon_wechat_up = 0x7f0808c3;

    public static int picture_image_placeholder = 0x7f0808c4;

    public static int picture_item_select_bg = 0x7f0808c5;

    public static int picture_layer_progress = 0x7f0808c6;

    public static int picture_num_oval = 0x7f0808c7;

    public static int picture_num_oval_blue = 0x7f0808c8;

    public static int picture_num_oval_blue_def = 0x7f0808c9;

    public static int picture_orange_oval = 0x7f0808ca;

    public static int picture_original_blue_checkbox = 0x7f0808cb;

    public static int picture_original_checkbox = 0x7f0808cc;

    public static int picture_original_wechat_checkbox = 0x7f0808cd;

    public static int picture_original_wechat_selected = 0x7f0808ce;

    public static int picture_preview_gallery_border_bg = 0x7f0808cf;

    public static int picture_sb_thumb = 0x7f0808d0;

    public static int picture_seek_bar_thumb_normal = 0x7f0808d1;

    public static int picture_seek_bar_thumb_pressed = 0x7f0808d2;

    public static int picture_send_button_bg = 0x7f0808d3;

    public static int picture_send_button_default_bg = 0x7f0808d4;

    public static int picture_view_normal = 0x7f0808d5;

    public static int picture_view_press = 0x7f0808d6;

    public static int picture_wechat_num_oval_selected = 0x7f0808d7;

    public static int picture_wechat_num_oval_unselected = 0x7f0808d8;

    public static int picture_wechat_num_selector = 0x7f0808d9;

    public static int picture_wechat_select_cb = 0x7f0808da;

    public static int play = 0x7f0808de;

    public static int popup_imply = 0x7f0808e6;

    public static int pressed_trans_whitepressed = 0x7f0808f3;

    public static int pressed_trans_whitepressed_radius_circle = 0x7f0808f4;

    public static int pressed_white_whitepressed = 0x7f0808fb;

    public static int previous_icon = 0x7f0808fc;

    public static int progress_hint_bg = 0x7f080905;

    /**
     * sample_footer_loading and its _progress partner hold 0x7f080917 and 0x7f080918. These differ
     * from the brvah_ pair at 0x7f0801b1 and 0x7f0801b2 despite the shared suffix, so putting one
     * name in place of the other changes the value a reader gets.
     */
    public static int sample_footer_loading = 0x7f080917;

    public static int sample_footer_loading_progress = 0x7f080918;

    public static int seat_gray = 0x7f08091c;

    public static int seat_green = 0x7f08091d;

    public static int seat_sold = 0x7f08091e;

    public static int seek_progress = 0x7f08091f;

    public static int seekbar_thumb = 0x7f080920;

    public static int selector_bg = 0x7f08092b;

    public static int selector_checkbox_sure_cancle = 0x7f08092c;

    public static int selector_location = 0x7f08092d;

    public static int selector_love = 0x7f08092e;

    public static int set = 0x7f080932;

    public static int shadow = 0x7f080933;

    public static int shape_bg_blue_next_12 = 0x7f080939;

    public static int shape_bg_white_next_12 = 0x7f080943;

    public static int shape_circle_blue = 0x7f08094a;

    public static int shape_circle_blue1 = 0x7f08094b;

    public static int shape_circle_border_theme = 0x7f08094d;

    public static int shape_gray_circle_bg = 0x7f080952;

    public static int shape_round_babyblue = 0x7f080953;

    public static int shape_round_black = 0x7f080954;

    public static int shape_round_black_tr_15dp = 0x7f080955;

    public static int shape_round_blue_tr_3dp = 0x7f080956;

    public static int shape_round_gray_15dp = 0x7f08095b;

    public static int shape_round_gray_bored = 0x7f08095c;

    public static int shape_round_green_15dp = 0x7f08095d;

    public static int shape_round_green_8dp = 0x7f08095e;

    public static int shape_round_hot_pink = 0x7f080960;

    public static int shape_round_orange = 0x7f080961;

    public static int shape_round_pink_15dp = 0x7f080962;

    public static int shape_round_theme = 0x7f080963;

    public static int shape_round_transparent = 0x7f080964;

    public static int shape_round_white = 0x7f080965;

    public static int shape_round_white_15dp = 0x7f080966;

    public static int shape_round_white_3dp = 0x7f080967;

    public static int shape_small_round_blue = 0x7f08096c;

    public static int shape_small_round_blue1 = 0x7f08096d;

    public static int shape_small_round_theme = 0x7f080970;

    public static int shape_stroke_gray_5dp = 0x7f080971;

    public static int sign_ban_30 = 0x7f080979;

    public static int sign_check_30 = 0x7f08097a;

    public static int simple_video_dialog_progress = 0x7f080983;

    public static int simple_video_dialog_progress_bg = 0x7f080984;

    public static int skin_tips_new = 0x7f080985;

    public static int skin_tips_newmessage_ninetynine = 0x7f080986;

    /**
     * slibe_down and slibe_up are spelled as they stand, and references must match them exactly to
     * compile; they hold the adjacent values 0x7f080987 and 0x7f080988.
     */
    public static int slibe_down = 0x7f080987;

    public static int slibe_up = 0x7f080988;

    public static int slt_edit_icon_eraser = 0x7f0809a4;

    public static int slt_edit_icon_pen = 0x7f0809a5;

    public static int slt_edit_icon_txt = 0x7f0809a6;

    public static int slt_poll_btn_view_details = 0x7f0809b9;

    public static int slt_select_nostroke_nobg = 0x7f0809bd;

    public static int sp_album_bottom_edit_bg = 0x7f0809d0;

    public static int sp_im_c_voice_record_view_bg = 0x7f080a08;

    public static int sp_thinking_action_step_hint_bg = 0x7f080a34;

    public static int sp_thinking_action_step_hint_bg_no_click = 0x7f080a35;

    public static int spark_ai_empty = 0x7f080a3f;

    public static int switch_bg = 0x7f080a56;

    public static int test_custom_background = 0x7f080a5c;

    public static int test_level_drawable = 0x7f080a5d;

    public static int textview_border = 0x7f080a5e;

    public static int tip_anim = 0x7f080a62;

    public static int toast_frame = 0x7f080a6a;

    public static int toggle_lock = 0x7f080a6c;

    public static int token_line_divide = 0x7f080a6e;

    /**
     * The tooltip_ entries from here through tooltip_no_arrow are eleven fields with consecutive
     * values, 0x7f080a72 through 0x7f080a7c.
     */
    public static int tooltip_arrow_down = 0x7f080a72;

    public static int tooltip_arrow_down_left = 0x7f080a73;

    public static int tooltip_arrow_down_right = 0x7f080a74;

    public static int tooltip_arrow_left = 0x7f080a75;

    public static int tooltip_arrow_right = 0x7f080a76;

    public static int tooltip_arrow_up = 0x7f080a77;

    public static int tooltip_arrow_up_left = 0x7f080a78;

    public static int tooltip_arrow_up_right = 0x7f080a79;

    public static int tooltip_frame_dark = 0x7f080a7a;

    public static int tooltip_frame_light = 0x7f080a7b;

    public static int tooltip_no_arrow = 0x7f080a7c;

    public static int transparent_bg = 0x7f080a82;

    public static int triangle_background = 0x7f080a84;

    /**
     * The ucrop_ entries from here through ucrop_wrapper_controls_shape are 27 fields with
     * consecutive values, 0x7f080a85 through 0x7f080a9f. Each selected or unselected pair, such as
     * ucrop_ic_rotate and ucrop_ic_rotate_unselected, is one apart.
     */
    public static int ucrop_crop = 0x7f080a85;

    public static int ucrop_editor_gallery_border_bg = 0x7f080a86;

    public static int ucrop_gallery_bg = 0x7f080a87;

    public static int ucrop_gallery_current = 0x7f080a88;

    public static int ucrop_gif_bg = 0x7f080a89;

    public static int ucrop_ic_angle = 0x7f080a8a;

    public static int ucrop_ic_crop = 0x7f080a8b;

    public static int ucrop_ic_crop_unselected = 0x7f080a8c;

    public static int ucrop_ic_cross = 0x7f080a8d;

    public static int ucrop_ic_default_video = 0x7f080a8e;

    public static int ucrop_ic_done = 0x7f080a8f;

    public static int ucrop_ic_photo_revoke = 0x7f080a90;

    public static int ucrop_ic_reset = 0x7f080a91;

    public static int ucrop_ic_rotate = 0x7f080a92;

    public static int ucrop_ic_rotate_unselected = 0x7f080a93;

    public static int ucrop_ic_scale = 0x7f080a94;

    public static int ucrop_ic_scale_unselected = 0x7f080a95;

    public static int ucrop_oval_true = 0x7f080a96;

    public static int ucrop_photo_del_open = 0x7f080a97;

    public static int ucrop_photo_edit_cursor = 0x7f080a98;

    public static int ucrop_rotate = 0x7f080a99;

    public static int ucrop_scale = 0x7f080a9a;

    public static int ucrop_shadow_upside = 0x7f080a9b;

    public static int ucrop_vector_ic_crop = 0x7f080a9c;

    public static int ucrop_vector_loader = 0x7f080a9d;

    public static int ucrop_vector_loader_animated = 0x7f080a9e;

    public static int ucrop_wrapper_controls_shape = 0x7f080a9f;

    public static int video_default_fail = 0x7f080aa8;

    public static int wheel_bg = 0x7f080aad;

    public static int wheel_h_index = 0x7f080aae;

    public static int wheel_val_holo = 0x7f080aaf;

    public static int white_circle_l_shape = 0x7f080ab1;

    /**
     * This last field holds 0x7f080ab2, the highest value in the class.
     */
    public static int white_next_text_selector = 0x7f080ab2;

    /**
     * This constructor is private and empty, so code outside the class cannot create an instance,
     * and there is no per-object state. All access goes through the static fields above.
     */
    private R$drawable() {
    }
}
