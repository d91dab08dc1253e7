package com.dorridor.biometric;

public final class R {
  public static final class drawable {
    public static int aa_dialog_bg = 2131230803;

    public static int abc_ab_share_pack_mtrl_alpha = 2131230804;

    public static int abc_action_bar_item_background_material = 2131230805;

    public static int abc_btn_borderless_material = 2131230806;

    public static int abc_btn_check_material = 2131230807;

    public static int abc_btn_check_material_anim = 2131230808;

    public static int abc_btn_check_to_on_mtrl_000 = 2131230809;

    public static int abc_btn_check_to_on_mtrl_015 = 2131230810;

    public static int abc_btn_colored_material = 2131230811;

    public static int abc_btn_default_mtrl_shape = 2131230812;

    public static int abc_btn_radio_material = 2131230813;

    public static int abc_btn_radio_material_anim = 2131230814;

    public static int abc_btn_radio_to_on_mtrl_000 = 2131230815;

    public static int abc_btn_radio_to_on_mtrl_015 = 2131230816;

    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230817;

    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230818;

    public static int abc_cab_background_internal_bg = 2131230819;

    public static int abc_cab_background_top_material = 2131230820;

    public static int abc_cab_background_top_mtrl_alpha = 2131230821;

    public static int abc_control_background_material = 2131230822;

    public static int abc_dialog_material_background = 2131230823;

    public static int abc_edit_text_material = 2131230824;

    public static int abc_ic_ab_back_material = 2131230825;

    public static int abc_ic_arrow_drop_right_black_24dp = 2131230826;

    public static int abc_ic_clear_material = 2131230827;

    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230828;

    public static int abc_ic_go_search_api_material = 2131230829;

    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230830;

    public static int abc_ic_menu_cut_mtrl_alpha = 2131230831;

    public static int abc_ic_menu_overflow_material = 2131230832;

    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230833;

    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230834;

    public static int abc_ic_menu_share_mtrl_alpha = 2131230835;

    public static int abc_ic_search_api_material = 2131230836;

    public static int abc_ic_voice_search_api_material = 2131230837;

    public static int abc_item_background_holo_dark = 2131230838;

    public static int abc_item_background_holo_light = 2131230839;

    public static int abc_list_divider_material = 2131230840;

    public static int abc_list_divider_mtrl_alpha = 2131230841;

    public static int abc_list_focused_holo = 2131230842;

    public static int abc_list_longpressed_holo = 2131230843;

    public static int abc_list_pressed_holo_dark = 2131230844;

    public static int abc_list_pressed_holo_light = 2131230845;

    public static int abc_list_selector_background_transition_holo_dark = 2131230846;

    public static int abc_list_selector_background_transition_holo_light = 2131230847;

    public static int abc_list_selector_disabled_holo_dark = 2131230848;

    public static int abc_list_selector_disabled_holo_light = 2131230849;

    public static int abc_list_selector_holo_dark = 2131230850;

    public static int abc_list_selector_holo_light = 2131230851;

    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230852;

    public static int abc_popup_background_mtrl_mult = 2131230853;

    public static int abc_ratingbar_indicator_material = 2131230854;

    public static int abc_ratingbar_material = 2131230855;

    public static int abc_ratingbar_small_material = 2131230856;

    public static int abc_scrubber_control_off_mtrl_alpha = 2131230857;

    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230858;

    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230859;

    public static int abc_scrubber_primary_mtrl_alpha = 2131230860;

    public static int abc_scrubber_track_mtrl_alpha = 2131230861;

    public static int abc_seekbar_thumb_material = 2131230862;

    public static int abc_seekbar_tick_mark_material = 2131230863;

    public static int abc_seekbar_track_material = 2131230864;

    public static int abc_spinner_mtrl_am_alpha = 2131230865;

    public static int abc_spinner_textfield_background_material = 2131230866;

    public static int abc_star_black_48dp = 2131230867;

    public static int abc_star_half_black_48dp = 2131230868;

    public static int abc_switch_thumb_material = 2131230869;

    public static int abc_switch_track_mtrl_alpha = 2131230870;

    public static int abc_tab_indicator_material = 2131230871;

    public static int abc_tab_indicator_mtrl_alpha = 2131230872;

    public static int abc_text_cursor_material = 2131230873;

    public static int abc_text_select_handle_left_mtrl = 2131230874;

    public static int abc_text_select_handle_middle_mtrl = 2131230875;

    public static int abc_text_select_handle_right_mtrl = 2131230876;

    public static int abc_textfield_activated_mtrl_alpha = 2131230877;

    public static int abc_textfield_default_mtrl_alpha = 2131230878;

    public static int abc_textfield_search_activated_mtrl_alpha = 2131230879;

    public static int abc_textfield_search_default_mtrl_alpha = 2131230880;

    public static int abc_textfield_search_material = 2131230881;

    public static int abc_vector_test = 2131230882;

    public static int anim_heart = 2131230899;

    public static int anim_heart_border = 2131230900;

    public static int animation_loading = 2131230901;

    public static int announcement = 2131230902;

    public static int avd_hide_password = 2131230911;

    public static int avd_show_password = 2131230912;

    public static int bg_blue_btn_gradient = 2131230934;

    public static int bg_btn_ad_skip = 2131230939;

    public static int bg_preview_splash = 2131231030;

    public static int bg_radius_bottom_primary = 2131231037;

    public static int bg_radius_left_bottom_white = 2131231040;

    public static int bg_radius_left_primary = 2131231041;

    public static int bg_radius_left_primary_12 = 2131231042;

    public static int bg_radius_left_top_white = 2131231043;

    public static int bg_radius_left_white = 2131231044;

    public static int bg_radius_primary = 2131231045;

    public static int bg_radius_top_primary = 2131231046;

    public static int bg_radius_top_white = 2131231047;

    public static int bg_set_custom_ai_avatar = 2131231055;

    public static int bg_shade_bottom = 2131231061;

    public static int bg_shade_image = 2131231062;

    public static int bg_shade_top = 2131231063;

    public static int bg_shadow_selector = 2131231064;

    public static int bg_shadow_white = 2131231065;

    public static int bg_sidebar_indicator = 2131231069;

    public static int biometric_bg_tips_dialog = 2131231143;

    public static int biometric_circle_blue_color = 2131231144;

    public static int biometric_circle_red_color = 2131231145;

    public static int biometric_ic_error = 2131231146;

    public static int biometric_ic_touch = 2131231147;

    public static int biometric_ic_touch_white = 2131231148;

    public static int brvah_sample_footer_loading = 2131231153;

    public static int brvah_sample_footer_loading_progress = 2131231154;

    public static int btn_checkbox_checked_mtrl = 2131231156;

    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231157;

    public static int btn_checkbox_unchecked_mtrl = 2131231158;

    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231159;

    public static int btn_continue_drawable = 2131231160;

    public static int btn_radio_off_mtrl = 2131231169;

    public static int btn_radio_off_to_on_mtrl_animation = 2131231170;

    public static int btn_radio_on_mtrl = 2131231171;

    public static int btn_radio_on_to_off_mtrl_animation = 2131231172;

    public static int btn_scan_qrcode_circle = 2131231173;

    public static int circle_bar_code = 2131231200;

    public static int circle_capture = 2131231206;

    public static int circle_dynamic_generation_code = 2131231212;

    public static int circle_heart_circle = 2131231213;

    public static int circle_qr_code = 2131231215;

    public static int circular_background = 2131231218;

    public static int clover = 2131231222;

    public static int common_bg_999_circle = 2131231226;

    public static int common_bg_btn_white = 2131231227;

    public static int common_bg_editor_block = 2131231228;

    public static int common_bg_editor_stroke = 2131231229;

    public static int common_bg_title_tab = 2131231233;

    public static int common_btn_base_gray_stroke_circle = 2131231234;

    public static int common_btn_base_stroke = 2131231235;

    public static int common_btn_base_stroke_12 = 2131231236;

    public static int common_btn_base_stroke_12_no_enable_gray = 2131231237;

    public static int common_btn_base_stroke_24 = 2131231238;

    public static int common_btn_base_stroke_24_50f = 2131231239;

    public static int common_btn_base_stroke_8 = 2131231240;

    public static int common_btn_base_stroke_circle = 2131231241;

    public static int common_btn_base_stroke_circle_width_2px = 2131231242;

    public static int common_btn_base_stroke_gray = 2131231243;

    public static int common_btn_base_stroke_item_mindthread = 2131231244;

    public static int common_btn_base_stroke_transparent_bg = 2131231245;

    public static int common_btn_base_stroke_white_bg_12 = 2131231246;

    public static int common_btn_brand = 2131231247;

    public static int common_btn_brand_05_circle = 2131231248;

    public static int common_btn_brand_12 = 2131231249;

    public static int common_btn_brand_20 = 2131231250;

    public static int common_btn_brand_24 = 2131231251;

    public static int common_btn_brand_60 = 2131231252;

    public static int common_btn_brand_8 = 2131231253;

    public static int common_btn_brand_circle = 2131231254;

    public static int common_btn_brand_circle_picture = 2131231255;

    public static int common_btn_brand_no_radius = 2131231256;

    public static int common_btn_brand_ripple = 2131231257;

    public static int common_btn_dd_stroke_12 = 2131231258;

    public static int common_btn_gray_stroke_12 = 2131231259;

    public static int common_btn_gray_stroke_circle = 2131231260;

    public static int common_btn_gray_stroke_white_bg_12 = 2131231261;

    public static int common_btn_green_stroke_12 = 2131231262;

    public static int common_btn_primary_stroke = 2131231265;

    public static int common_btn_red = 2131231266;

    public static int common_btn_red_1a_stroke = 2131231267;

    public static int common_btn_red_solid_circle = 2131231268;

    public static int common_btn_red_stroke = 2131231269;

    public static int common_btn_red_stroke_12 = 2131231270;

    public static int common_btn_red_stroke_circle = 2131231271;

    public static int common_btn_white60_stroke_circle = 2131231272;

    public static int common_btn_white_stroke = 2131231273;

    public static int common_select_green = 2131231297;

    public static int common_swipe_menu_blue = 2131231298;

    public static int common_swipe_menu_green = 2131231299;

    public static int common_swipe_menu_green_copy = 2131231300;

    public static int common_swipe_menu_hightlight = 2131231301;

    public static int common_swipe_menu_orange = 2131231302;

    public static int common_swipe_menu_red = 2131231303;

    public static int common_swipe_menu_red_circle = 2131231304;

    public static int common_swipe_menu_secondary = 2131231305;

    public static int common_swipe_menu_warning = 2131231306;

    public static int common_swipe_temp_participant = 2131231307;

    public static int crash_logo = 2131231327;

    public static int design_fab_background = 2131231335;

    public static int design_ic_visibility = 2131231336;

    public static int design_ic_visibility_off = 2131231337;

    public static int design_password_eye = 2131231338;

    public static int design_snackbar_background = 2131231339;

    public static int exo_bg_video_bottom = 2131231352;

    public static int exo_bg_video_top = 2131231353;

    public static int exo_controls_fastforward = 2131231354;

    public static int exo_controls_fullscreen_enter = 2131231355;

    public static int exo_controls_fullscreen_exit = 2131231356;

    public static int exo_controls_next = 2131231357;

    public static int exo_controls_pause = 2131231358;

    public static int exo_controls_play = 2131231359;

    public static int exo_controls_previous = 2131231360;

    public static int exo_controls_repeat_all = 2131231361;

    public static int exo_controls_repeat_off = 2131231362;

    public static int exo_controls_repeat_one = 2131231363;

    public static int exo_controls_rewind = 2131231364;

    public static int exo_controls_shuffle = 2131231365;

    public static int exo_controls_shuffle_off = 2131231366;

    public static int exo_controls_shuffle_on = 2131231367;

    public static int exo_edit_mode_logo = 2131231368;

    public static int exo_error_bg = 2131231369;

    public static int exo_icon_fastforward = 2131231370;

    public static int exo_icon_next = 2131231371;

    public static int exo_icon_pause = 2131231372;

    public static int exo_icon_play = 2131231373;

    public static int exo_icon_previous = 2131231374;

    public static int exo_icon_rewind = 2131231375;

    public static int exo_icon_stop = 2131231376;

    public static int exo_icon_vr = 2131231377;

    public static int exo_notification_fastforward = 2131231378;

    public static int exo_notification_next = 2131231379;

    public static int exo_notification_pause = 2131231380;

    public static int exo_notification_play = 2131231381;

    public static int exo_notification_previous = 2131231382;

    public static int exo_notification_rewind = 2131231383;

    public static int exo_notification_small_icon = 2131231384;

    public static int exo_notification_stop = 2131231385;

    public static int fingerprint_dialog_error = 2131231403;

    public static int fingerprint_dialog_fp_icon = 2131231404;

    public static int flicker = 2131231408;

    public static int grid_pattern = 2131231429;

    public static int ic_back = 2131231455;

    public static int ic_back_bai = 2131231456;

    public static int ic_black = 2131231457;

    public static int ic_brightness_6_white_48px = 2131231469;

    public static int ic_check_white_48dp = 2131231496;

    public static int ic_clear = 2131231500;

    public static int ic_clear_white_48dp = 2131231501;

    public static int ic_clock_black_24dp = 2131231502;

    public static int ic_common_more_white = 2131231561;

    public static int ic_common_select0_no_bg = 2131231572;

    public static int ic_done_white_18dp = 2131231612;

    public static int ic_error_outline_white_48dp = 2131231632;

    public static int ic_exo_back = 2131231633;

    public static int ic_exo_pause = 2131231634;

    public static int ic_exo_start = 2131231635;

    public static int ic_fullscreen_exit_white = 2131231690;

    public static int ic_fullscreen_selector = 2131231691;

    public static int ic_fullscreen_white = 2131231692;

    public static int ic_info_outline_white_48dp = 2131231710;

    public static int ic_keyboard_black_24dp = 2131231714;

    public static int ic_lock_closed = 2131231720;

    public static int ic_lock_open = 2131231721;

    public static int ic_media_suo = 2131231724;

    public static int ic_memo_meta_selector = 2131231726;

    public static int ic_miro_think_anim = 2131231775;

    public static int ic_mobile_flag = 2131231781;

    public static int ic_mtrl_checked_circle = 2131231784;

    public static int ic_mtrl_chip_checked_black = 2131231785;

    public static int ic_mtrl_chip_checked_circle = 2131231786;

    public static int ic_mtrl_chip_close_circle = 2131231787;

    public static int ic_password_flag = 2131231793;

    public static int ic_photo_edit = 2131231818;

    public static int ic_replay_ = 2131231838;

    public static int ic_sel_selected_no_stroke = 2131231859;

    public static int ic_sel_single_stroke = 2131231860;

    public static int ic_sel_single_stroke_normal = 2131231861;

    public static int ic_sel_single_stroke_selected = 2131231862;

    public static int ic_sel_square = 2131231863;

    public static int ic_sel_square_base = 2131231864;

    public static int ic_sel_square_base_normal = 2131231865;

    public static int ic_sel_square_fixed = 2131231866;

    public static int ic_sel_square_no_bg = 2131231867;

    public static int ic_sel_square_normal = 2131231868;

    public static int ic_sel_square_part = 2131231869;

    public static int ic_sel_square_selected = 2131231871;

    public static int ic_sel_square_selected_stroke = 2131231872;

    public static int ic_sel_square_stroke = 2131231873;

    public static int ic_sel_square_stroke_fixed = 2131231874;

    public static int ic_sel_unselect_no_stroke = 2131231875;

    public static int ic_sentiment_very_dissatisfied_white_48px = 2131231879;

    public static int ic_volume_off_white_48px = 2131231979;

    public static int ic_volume_up_white_48px = 2131231980;

    public static int ic_warning_outline_white = 2131231992;

    public static int ic_warning_white_48dp = 2131231994;

    public static int ic_web_digest_move = 2131231999;

    public static int icon_file_expired = 2131232291;

    public static int icon_location_searching_off = 2131232441;

    public static int icon_location_searching_on = 2131232442;

    public static int icon_menu = 2131232487;

    public static int icon_placeholder = 2131232521;

    public static int icon_se_pic = 2131232614;

    public static int idp = 2131232759;

    public static int idq = 2131232760;

    public static int idr = 2131232761;

    public static int ids = 2131232762;

    public static int idt = 2131232763;

    public static int image_loading_01 = 2131232764;

    public static int image_loading_02 = 2131232765;

    public static int image_loading_03 = 2131232766;

    public static int image_loading_04 = 2131232767;

    public static int image_loading_05 = 2131232768;

    public static int image_loading_06 = 2131232769;

    public static int img_default_fail = 2131232770;

    public static int img_defult_img = 2131232771;

    public static int lace_blue = 2131232784;

    public static int list_view_back = 2131232788;

    public static int logo = 2131232808;

    public static int love_red = 2131232810;

    public static int love_white = 2131232811;

    public static int material_cursor_drawable = 2131232813;

    public static int material_ic_calendar_black_24dp = 2131232814;

    public static int material_ic_clear_black_24dp = 2131232815;

    public static int material_ic_edit_black_24dp = 2131232816;

    public static int material_ic_keyboard_arrow_left_black_24dp = 2131232817;

    public static int material_ic_keyboard_arrow_next_black_24dp = 2131232818;

    public static int material_ic_keyboard_arrow_previous_black_24dp = 2131232819;

    public static int material_ic_keyboard_arrow_right_black_24dp = 2131232820;

    public static int material_ic_menu_arrow_down_black_24dp = 2131232821;

    public static int material_ic_menu_arrow_up_black_24dp = 2131232822;

    public static int mtrl_dialog_background = 2131232870;

    public static int mtrl_dropdown_arrow = 2131232871;

    public static int mtrl_ic_arrow_drop_down = 2131232872;

    public static int mtrl_ic_arrow_drop_up = 2131232873;

    public static int mtrl_ic_cancel = 2131232874;

    public static int mtrl_ic_error = 2131232875;

    public static int mtrl_navigation_bar_item_background = 2131232876;

    public static int mtrl_popupmenu_background = 2131232877;

    public static int mtrl_popupmenu_background_dark = 2131232878;

    public static int mtrl_tabs_default_indicator = 2131232879;

    public static int navigation_empty_icon = 2131232880;

    public static int next = 2131232883;

    public static int next_icon = 2131232885;

    public static int no_data = 2131232886;

    public static int notification_action_background = 2131232887;

    public static int notification_bg = 2131232888;

    public static int notification_bg_low = 2131232889;

    public static int notification_bg_low_normal = 2131232890;

    public static int notification_bg_low_pressed = 2131232891;

    public static int notification_bg_normal = 2131232892;

    public static int notification_bg_normal_pressed = 2131232893;

    public static int notification_icon_background = 2131232894;

    public static int notification_template_icon_bg = 2131232895;

    public static int notification_template_icon_low_bg = 2131232896;

    public static int notification_tile_bg = 2131232897;

    public static int notify_panel_notification_icon_bg = 2131232898;

    public static int orange_pulp = 2131232902;

    public static int orange_pulp_frame = 2131232903;

    public static int pass_gone = 2131232906;

    public static int pass_visuable = 2131232907;

    public static int play = 2131232990;

    public static int popup_imply = 2131232998;

    public static int pressed_trans_whitepressed = 2131233011;

    public static int pressed_trans_whitepressed_radius_circle = 2131233012;

    public static int pressed_white_whitepressed = 2131233019;

    public static int previous_icon = 2131233020;

    public static int progress_hint_bg = 2131233029;

    public static int sample_footer_loading = 2131233047;

    public static int sample_footer_loading_progress = 2131233048;

    public static int seat_gray = 2131233052;

    public static int seat_green = 2131233053;

    public static int seat_sold = 2131233054;

    public static int seek_progress = 2131233055;

    public static int seekbar_thumb = 2131233056;

    public static int selector_bg = 2131233067;

    public static int selector_checkbox_sure_cancle = 2131233068;

    public static int selector_location = 2131233069;

    public static int selector_love = 2131233070;

    public static int set = 2131233074;

    public static int shadow = 2131233075;

    public static int shape_bg_blue_next_12 = 2131233081;

    public static int shape_bg_white_next_12 = 2131233091;

    public static int shape_circle_blue = 2131233098;

    public static int shape_circle_blue1 = 2131233099;

    public static int shape_circle_border_theme = 2131233101;

    public static int shape_gray_circle_bg = 2131233106;

    public static int shape_round_babyblue = 2131233107;

    public static int shape_round_black = 2131233108;

    public static int shape_round_black_tr_15dp = 2131233109;

    public static int shape_round_blue_tr_3dp = 2131233110;

    public static int shape_round_gray_15dp = 2131233115;

    public static int shape_round_gray_bored = 2131233116;

    public static int shape_round_green_15dp = 2131233117;

    public static int shape_round_green_8dp = 2131233118;

    public static int shape_round_hot_pink = 2131233120;

    public static int shape_round_orange = 2131233121;

    public static int shape_round_pink_15dp = 2131233122;

    public static int shape_round_theme = 2131233123;

    public static int shape_round_transparent = 2131233124;

    public static int shape_round_white = 2131233125;

    public static int shape_round_white_15dp = 2131233126;

    public static int shape_round_white_3dp = 2131233127;

    public static int shape_small_round_blue = 2131233132;

    public static int shape_small_round_blue1 = 2131233133;

    public static int shape_small_round_theme = 2131233136;

    public static int shape_stroke_gray_5dp = 2131233137;

    public static int sign_ban_30 = 2131233145;

    public static int sign_check_30 = 2131233146;

    public static int simple_video_dialog_progress = 2131233155;

    public static int simple_video_dialog_progress_bg = 2131233156;

    public static int skin_tips_new = 2131233157;

    public static int skin_tips_newmessage_ninetynine = 2131233158;

    public static int slibe_down = 2131233159;

    public static int slibe_up = 2131233160;

    public static int slt_poll_btn_view_details = 2131233209;

    public static int slt_select_nostroke_nobg = 2131233213;

    public static int sp_im_c_voice_record_view_bg = 2131233288;

    public static int spark_ai_empty = 2131233343;

    public static int switch_bg = 2131233366;

    public static int test_custom_background = 2131233372;

    public static int test_level_drawable = 2131233373;

    public static int textview_border = 2131233374;

    public static int tip_anim = 2131233378;

    public static int toast_frame = 2131233386;

    public static int toggle_lock = 2131233388;

    public static int token_line_divide = 2131233390;

    public static int tooltip_arrow_down = 2131233394;

    public static int tooltip_arrow_down_left = 2131233395;

    public static int tooltip_arrow_down_right = 2131233396;

    public static int tooltip_arrow_left = 2131233397;

    public static int tooltip_arrow_right = 2131233398;

    public static int tooltip_arrow_up = 2131233399;

    public static int tooltip_arrow_up_left = 2131233400;

    public static int tooltip_arrow_up_right = 2131233401;

    public static int tooltip_frame_dark = 2131233402;

    public static int tooltip_frame_light = 2131233403;

    public static int tooltip_no_arrow = 2131233404;

    public static int transparent_bg = 2131233410;

    public static int triangle_background = 2131233412;

    public static int video_default_fail = 2131233448;

    public static int wheel_bg = 2131233453;

    public static int wheel_h_index = 2131233454;

    public static int wheel_val_holo = 2131233455;

    public static int white_circle_l_shape = 2131233457;

    public static int white_next_text_selector = 2131233458;

    private drawable() {
    }
  }



  public static final class id {
    public static int BLOCK = 2131361793;

    public static int BOTH = 2131361794;

    public static int BOTTOM = 2131361795;

    public static int BOTTOM_END = 2131361796;

    public static int BOTTOM_START = 2131361797;

    public static int BaseQuickAdapter_databinding_support = 2131361798;

    public static int BaseQuickAdapter_dragging_support = 2131361799;

    public static int BaseQuickAdapter_swiping_support = 2131361800;

    public static int BaseQuickAdapter_viewholder_support = 2131361801;

    public static int CIRCLE = 2131361802;

    public static int ChasingDots = 2131361804;

    public static int Circle = 2131361805;

    public static int CubeGrid = 2131361806;

    public static int DoubleBounce = 2131361807;

    public static int FILL = 2131361808;

    public static int FLOWER = 2131361809;

    public static int FadingCircle = 2131361811;

    public static int FoldingCube = 2131361814;

    public static int LEFT = 2131361815;

    public static int LinearLayout2 = 2131361816;

    public static int MobileRx = 2131361820;

    public static int MobileTx = 2131361821;

    public static int MultiplePulse = 2131361822;

    public static int MultiplePulseRing = 2131361823;

    public static int NONE = 2131361824;

    public static int NORMAL = 2131361825;

    public static int NO_DEBUG = 2131361826;

    public static int Pulse = 2131361827;

    public static int PulseRing = 2131361828;

    public static int RIGHT = 2131361829;

    public static int RotatingCircle = 2131361830;

    public static int RotatingPlane = 2131361831;

    public static int SELECT = 2131361832;

    public static int SHOW_ALL = 2131361834;

    public static int SHOW_PATH = 2131361835;

    public static int SHOW_PROGRESS = 2131361836;

    public static int SQUARE = 2131361839;

    public static int STROKE = 2131361840;

    public static int TOP = 2131361843;

    public static int TOP_END = 2131361844;

    public static int TOP_START = 2131361845;

    public static int TRIANGLE = 2131361846;

    public static int ThreeBounce = 2131361847;

    public static int WanderingCubes = 2131361849;

    public static int Wave = 2131361850;

    public static int WlanRx = 2131361851;

    public static int WlanTx = 2131361852;

    public static int accelerate = 2131361853;

    public static int accessibility_action_clickable_span = 2131361855;

    public static int accessibility_custom_action_0 = 2131361856;

    public static int accessibility_custom_action_1 = 2131361857;

    public static int accessibility_custom_action_10 = 2131361858;

    public static int accessibility_custom_action_11 = 2131361859;

    public static int accessibility_custom_action_12 = 2131361860;

    public static int accessibility_custom_action_13 = 2131361861;

    public static int accessibility_custom_action_14 = 2131361862;

    public static int accessibility_custom_action_15 = 2131361863;

    public static int accessibility_custom_action_16 = 2131361864;

    public static int accessibility_custom_action_17 = 2131361865;

    public static int accessibility_custom_action_18 = 2131361866;

    public static int accessibility_custom_action_19 = 2131361867;

    public static int accessibility_custom_action_2 = 2131361868;

    public static int accessibility_custom_action_20 = 2131361869;

    public static int accessibility_custom_action_21 = 2131361870;

    public static int accessibility_custom_action_22 = 2131361871;

    public static int accessibility_custom_action_23 = 2131361872;

    public static int accessibility_custom_action_24 = 2131361873;

    public static int accessibility_custom_action_25 = 2131361874;

    public static int accessibility_custom_action_26 = 2131361875;

    public static int accessibility_custom_action_27 = 2131361876;

    public static int accessibility_custom_action_28 = 2131361877;

    public static int accessibility_custom_action_29 = 2131361878;

    public static int accessibility_custom_action_3 = 2131361879;

    public static int accessibility_custom_action_30 = 2131361880;

    public static int accessibility_custom_action_31 = 2131361881;

    public static int accessibility_custom_action_4 = 2131361882;

    public static int accessibility_custom_action_5 = 2131361883;

    public static int accessibility_custom_action_6 = 2131361884;

    public static int accessibility_custom_action_7 = 2131361885;

    public static int accessibility_custom_action_8 = 2131361886;

    public static int accessibility_custom_action_9 = 2131361887;

    public static int action0 = 2131361890;

    public static int action_bar = 2131361894;

    public static int action_bar_activity_content = 2131361895;

    public static int action_bar_container = 2131361896;

    public static int action_bar_root = 2131361897;

    public static int action_bar_spinner = 2131361898;

    public static int action_bar_subtitle = 2131361899;

    public static int action_bar_title = 2131361900;

    public static int action_container = 2131361901;

    public static int action_context_bar = 2131361902;

    public static int action_divider = 2131361903;

    public static int action_image = 2131361904;

    public static int action_menu_divider = 2131361905;

    public static int action_menu_presenter = 2131361906;

    public static int action_mode_bar = 2131361907;

    public static int action_mode_bar_stub = 2131361908;

    public static int action_mode_close_button = 2131361909;

    public static int action_text = 2131361910;

    public static int actions = 2131361911;

    public static int activity_chooser_view_content = 2131361913;

    public static int activity_user = 2131361914;

    public static int activity_web_view = 2131361915;

    public static int add = 2131361916;

    public static int alertTitle = 2131361928;

    public static int aligned = 2131361929;

    public static int animateToEnd = 2131361935;

    public static int animateToStart = 2131361936;

    public static int anti_clockwise = 2131361941;

    public static int arc = 2131361947;

    public static int asConfigured = 2131361951;

    public static int async = 2131361953;

    public static int auto = 2131361956;

    public static int autoComplete = 2131361957;

    public static int autoCompleteToEnd = 2131361958;

    public static int autoCompleteToStart = 2131361959;

    public static int backgroundRubberIndicatorSolid = 2131361967;

    public static int barrier = 2131361969;

    public static int baseline = 2131361970;

    public static int blocking = 2131361976;

    public static int blur_view_top = 2131361982;

    public static int bottom = 2131361986;

    public static int bounce = 2131361994;

    public static int btnCancel = 2131362003;

    public static int btn_Pre = 2131362007;

    public static int btn_expand_unexpand_all = 2131362018;

    public static int btn_next = 2131362022;

    public static int btn_video_play = 2131362036;

    public static int buttonPanel = 2131362044;

    public static int button_container = 2131362045;

    public static int cancel_action = 2131362054;

    public static int cancel_button = 2131362055;

    public static int center = 2131362080;

    public static int centerCrop = 2131362081;

    public static int centerInside = 2131362082;

    public static int chain = 2131362093;

    public static int checkBox_day = 2131362106;

    public static int checkbox = 2131362107;

    public static int checked = 2131362108;

    public static int chip = 2131362109;

    public static int chip1 = 2131362110;

    public static int chip2 = 2131362111;

    public static int chip3 = 2131362112;

    public static int chip_group = 2131362113;

    public static int chronometer = 2131362115;

    public static int circle_center = 2131362137;

    public static int city_tip = 2131362139;

    public static int clear_text = 2131362212;

    public static int clockwise = 2131362216;

    public static int color = 2131362222;

    public static int color_indicator = 2131362223;

    public static int column = 2131362224;

    public static int column_reverse = 2131362225;

    public static int confirm_button = 2131362229;

    public static int container = 2131362232;

    public static int container_list_content = 2131362235;

    public static int content = 2131362238;

    public static int contentPanel = 2131362239;

    public static int contiguous = 2131362246;

    public static int coordinator = 2131362252;

    public static int cos = 2131362257;

    public static int counterclockwise = 2131362259;

    public static int covertCornerFlag = 2131362260;

    public static int crash_error_activity_close_button = 2131362261;

    public static int crash_error_activity_image = 2131362262;

    public static int crash_error_activity_more_info_button = 2131362263;

    public static int crash_error_activity_restart_button = 2131362264;

    public static int crash_error_locate_more_info_button = 2131362265;

    public static int custom = 2131362269;

    public static int customPanel = 2131362270;

    public static int cut = 2131362272;

    public static int dataBinding = 2131362375;

    public static int date_picker_actions = 2131362377;

    public static int de_frm_backgroud = 2131362380;

    public static int decelerate = 2131362381;

    public static int decelerateAndComplete = 2131362382;

    public static int decor_content_parent = 2131362386;

    public static int default_activity_button = 2131362388;

    public static int deltaRelative = 2131362391;

    public static int design_bottom_sheet = 2131362394;

    public static int design_menu_item_action_area = 2131362395;

    public static int design_menu_item_action_area_stub = 2131362396;

    public static int design_menu_item_text = 2131362397;

    public static int design_navigation_view = 2131362398;

    public static int dialog_button = 2131362399;

    public static int disjoint = 2131362409;

    public static int dragDown = 2131362413;

    public static int dragEnd = 2131362414;

    public static int dragLeft = 2131362415;

    public static int dragRight = 2131362416;

    public static int dragStart = 2131362417;

    public static int dragUp = 2131362418;

    public static int dropdown_menu = 2131362420;

    public static int easeIn = 2131362421;

    public static int easeInOut = 2131362422;

    public static int easeOut = 2131362423;

    public static int editText = 2131362425;

    public static int edit_query = 2131362428;

    public static int elastic = 2131362435;

    public static int end = 2131362442;

    public static int endToStart = 2131362443;

    public static int end_padder = 2131362445;

    public static int exo_ad_overlay = 2131362558;

    public static int exo_artwork = 2131362559;

    public static int exo_buffering = 2131362560;

    public static int exo_content_frame = 2131362561;

    public static int exo_controller = 2131362562;

    public static int exo_controller_barrage = 2131362563;

    public static int exo_controller_bottom = 2131362564;

    public static int exo_controller_left = 2131362565;

    public static int exo_controller_placeholder = 2131362566;

    public static int exo_controller_right = 2131362567;

    public static int exo_controller_top = 2131362568;

    public static int exo_controls_back = 2131362569;

    public static int exo_controls_title = 2131362570;

    public static int exo_default_play = 2131362571;

    public static int exo_duration = 2131362572;

    public static int exo_error_message = 2131362573;

    public static int exo_ffwd = 2131362574;

    public static int exo_loading_show_text = 2131362575;

    public static int exo_next = 2131362576;

    public static int exo_overlay = 2131362577;

    public static int exo_pause = 2131362578;

    public static int exo_play = 2131362579;

    public static int exo_player_btn_hint_btn_id = 2131362580;

    public static int exo_player_error_btn_id = 2131362581;

    public static int exo_player_lock_btn_id = 2131362582;

    public static int exo_player_lock_progress = 2131362583;

    public static int exo_player_replay_btn_id = 2131362584;

    public static int exo_player_watermark = 2131362585;

    public static int exo_position = 2131362586;

    public static int exo_prev = 2131362587;

    public static int exo_preview_image = 2131362588;

    public static int exo_preview_image_bottom = 2131362589;

    public static int exo_preview_play = 2131362590;

    public static int exo_progress = 2131362591;

    public static int exo_progress_placeholder = 2131362592;

    public static int exo_repeat_toggle = 2131362593;

    public static int exo_rew = 2131362594;

    public static int exo_shuffle = 2131362595;

    public static int exo_shutter = 2131362596;

    public static int exo_subtitles = 2131362597;

    public static int exo_track_selection_view = 2131362598;

    public static int exo_video_audio_brightness_img = 2131362599;

    public static int exo_video_audio_brightness_layout = 2131362600;

    public static int exo_video_audio_brightness_pro = 2131362601;

    public static int exo_video_dialog_pro_img = 2131362602;

    public static int exo_video_dialog_pro_layout = 2131362603;

    public static int exo_video_dialog_pro_text = 2131362604;

    public static int exo_video_fullscreen = 2131362605;

    public static int exo_video_switch = 2131362606;

    public static int exo_vr = 2131362607;

    public static int expand_activities_button = 2131362609;

    public static int expanded_menu = 2131362610;

    public static int fade = 2131362613;

    public static int fill = 2131362618;

    public static int filled = 2131362625;

    public static int fingerprint_description = 2131362626;

    public static int fingerprint_error = 2131362627;

    public static int fingerprint_icon = 2131362628;

    public static int fingerprint_subtitle = 2131362629;

    public static int fit = 2131362633;

    public static int fitCenter = 2131362634;

    public static int fitEnd = 2131362635;

    public static int fitStart = 2131362636;

    public static int fitXY = 2131362638;

    public static int fixed = 2131362639;

    public static int fixed_16_9 = 2131362640;

    public static int fixed_4_3 = 2131362641;

    public static int fixed_height = 2131362642;

    public static int fixed_width = 2131362643;

    public static int fl_draggable_info = 2131362710;

    public static int fl_edit = 2131362711;

    public static int fl_expire = 2131362716;

    public static int fl_icon = 2131362730;

    public static int fl_save = 2131362776;

    public static int flex_end = 2131362836;

    public static int flex_start = 2131362837;

    public static int flip = 2131362840;

    public static int floating = 2131362841;

    public static int forever = 2131362846;

    public static int fork = 2131362847;

    public static int fragment_container_view_tag = 2131362851;

    public static int ghost_view = 2131362863;

    public static int ghost_view_holder = 2131362864;

    public static int glide_custom_view_target_tag = 2131362868;

    public static int gone = 2131362869;

    public static int group_divider = 2131362913;

    public static int guideline = 2131363035;

    public static int header_title = 2131363041;

    public static int home = 2131363046;

    public static int honorRequest = 2131363048;

    public static int horizontal = 2131363049;

    public static int icon = 2131363055;

    public static int icon_group = 2131363056;

    public static int ignore = 2131363065;

    public static int ignoreRequest = 2131363066;

    public static int image = 2131363069;

    public static int image_preview = 2131363073;

    public static int img_backgroud = 2131363082;

    public static int indication = 2131363110;

    public static int info = 2131363112;

    public static int invisible = 2131363115;

    public static int inward = 2131363116;

    public static int italic = 2131363117;

    public static int item1_sdtrv_tv = 2131363118;

    public static int item2_sdtrv_tv = 2131363119;

    public static int item_touch_helper_previous_elevation = 2131363142;

    public static int item_view = 2131363143;

    public static int iv_avatar = 2131363234;

    public static int iv_back = 2131363235;

    public static int iv_close = 2131363282;

    public static int iv_close_right = 2131363288;

    public static int iv_del = 2131363330;

    public static int iv_edit = 2131363360;

    public static int iv_finish = 2131363417;

    public static int iv_icon = 2131363499;

    public static int iv_itpop = 2131363529;

    public static int iv_left = 2131363535;

    public static int iv_logo = 2131363550;

    public static int iv_menu = 2131363571;

    public static int iv_picture = 2131363630;

    public static int iv_plan = 2131363637;

    public static int iv_preview_menu = 2131363650;

    public static int iv_preview_more = 2131363651;

    public static int iv_progress_icon = 2131363659;

    public static int iv_right = 2131363699;

    public static int iv_tab_icon = 2131363853;

    public static int jumpToEnd = 2131363986;

    public static int jumpToStart = 2131363987;

    public static int labeled = 2131363988;

    public static int layout = 2131363993;

    public static int layout_background = 2131363999;

    public static int layout_progress = 2131364032;

    public static int layout_progress_holder = 2131364033;

    public static int layout_secondary_progress = 2131364040;

    public static int left = 2131364058;

    public static int leftToRight = 2131364059;

    public static int linLayoutSmall = 2131364064;

    public static int line1 = 2131364066;

    public static int line3 = 2131364067;

    public static int line_menu = 2131364075;

    public static int line_menu2 = 2131364076;

    public static int line_menu3 = 2131364077;

    public static int line_menu4 = 2131364078;

    public static int line_menu5 = 2131364079;

    public static int line_menu6 = 2131364080;

    public static int line_title = 2131364086;

    public static int linear = 2131364090;

    public static int linear_list_card_item = 2131364092;

    public static int listMode = 2131364094;

    public static int list_item = 2131364095;

    public static int ll_back = 2131364200;

    public static int ll_bottom_operator = 2131364228;

    public static int ll_expire_tip = 2131364372;

    public static int ll_icon = 2131364473;

    public static int ll_icon_left_bg = 2131364474;

    public static int ll_icon_right_bg = 2131364475;

    public static int ll_include_title = 2131364484;

    public static int ll_left = 2131364560;

    public static int ll_menu = 2131364602;

    public static int ll_menu1 = 2131364603;

    public static int ll_menu2 = 2131364604;

    public static int ll_menu3 = 2131364605;

    public static int ll_menu4 = 2131364606;

    public static int ll_menu5 = 2131364607;

    public static int ll_menu6 = 2131364608;

    public static int ll_month_type = 2131364617;

    public static int ll_right = 2131364747;

    public static int ll_tap = 2131364867;

    public static int ll_title = 2131364899;

    public static int loadView = 2131365000;

    public static int load_more_load_complete_view = 2131365001;

    public static int load_more_load_end_view = 2131365002;

    public static int load_more_load_fail_view = 2131365003;

    public static int load_more_loading_view = 2131365004;

    public static int loading_progress = 2131365009;

    public static int loading_progressBar = 2131365010;

    public static int loading_text = 2131365011;

    public static int loading_view = 2131365012;

    public static int mBigImage = 2131365020;

    public static int mDraggableImageViewPhotoView = 2131365021;

    public static int mImageViewerTvIndicator = 2131365022;

    public static int mImageViewerViewPage = 2131365023;

    public static int masked = 2131365035;

    public static int material_clock_display = 2131365038;

    public static int material_clock_face = 2131365039;

    public static int material_clock_hand = 2131365040;

    public static int material_clock_period_am_button = 2131365041;

    public static int material_clock_period_pm_button = 2131365042;

    public static int material_clock_period_toggle = 2131365043;

    public static int material_hour_text_input = 2131365044;

    public static int material_hour_tv = 2131365045;

    public static int material_label = 2131365046;

    public static int material_minute_text_input = 2131365047;

    public static int material_minute_tv = 2131365048;

    public static int material_textinput_timepicker = 2131365049;

    public static int material_timepicker_cancel_button = 2131365050;

    public static int material_timepicker_container = 2131365051;

    public static int material_timepicker_edit_text = 2131365052;

    public static int material_timepicker_mode_button = 2131365053;

    public static int material_timepicker_ok_button = 2131365054;

    public static int material_timepicker_view = 2131365055;

    public static int material_value_index = 2131365056;

    public static int media_actions = 2131365057;

    public static int message = 2131365066;

    public static int middle = 2131365067;

    public static int mini = 2131365069;

    public static int month_grid = 2131365078;

    public static int month_navigation_bar = 2131365079;

    public static int month_navigation_fragment_toggle = 2131365080;

    public static int month_navigation_next = 2131365081;

    public static int month_navigation_previous = 2131365082;

    public static int month_title = 2131365083;

    public static int motion_base = 2131365084;

    public static int mtrl_anchor_parent = 2131365085;

    public static int mtrl_calendar_day_selector_frame = 2131365086;

    public static int mtrl_calendar_days_of_week = 2131365087;

    public static int mtrl_calendar_frame = 2131365088;

    public static int mtrl_calendar_main_pane = 2131365089;

    public static int mtrl_calendar_months = 2131365090;

    public static int mtrl_calendar_selection_frame = 2131365091;

    public static int mtrl_calendar_text_input_frame = 2131365092;

    public static int mtrl_calendar_year_selector_frame = 2131365093;

    public static int mtrl_card_checked_layer_id = 2131365094;

    public static int mtrl_child_content_container = 2131365095;

    public static int mtrl_internal_children_alpha_tag = 2131365096;

    public static int mtrl_motion_snapshot_view = 2131365097;

    public static int mtrl_picker_fullscreen = 2131365098;

    public static int mtrl_picker_header = 2131365099;

    public static int mtrl_picker_header_selection_text = 2131365100;

    public static int mtrl_picker_header_title_and_selection = 2131365101;

    public static int mtrl_picker_header_toggle = 2131365102;

    public static int mtrl_picker_text_input_date = 2131365103;

    public static int mtrl_picker_text_input_range_end = 2131365104;

    public static int mtrl_picker_text_input_range_start = 2131365105;

    public static int mtrl_picker_title_text = 2131365106;

    public static int mtrl_view_tag_bottom_padding = 2131365107;

    public static int multiply = 2131365109;

    public static int name = 2131365111;

    public static int navigation_bar_item_icon_view = 2131365117;

    public static int navigation_bar_item_labels_group = 2131365118;

    public static int navigation_bar_item_large_label_view = 2131365119;

    public static int navigation_bar_item_small_label_view = 2131365120;

    public static int navigation_header_container = 2131365122;

    public static int none = 2131365133;

    public static int normal = 2131365134;

    public static int notification_background = 2131365142;

    public static int notification_main_column = 2131365144;

    public static int notification_main_column_container = 2131365145;

    public static int nowrap = 2131365146;

    public static int number = 2131365152;

    public static int numberPassword = 2131365153;

    public static int off = 2131365171;

    public static int on = 2131365172;

    public static int onAttachStateChangeListener = 2131365173;

    public static int onDateChanged = 2131365174;

    public static int other = 2131365189;

    public static int outline = 2131365191;

    public static int outward = 2131365196;

    public static int packed = 2131365199;

    public static int page_item = 2131365200;

    public static int parallax = 2131365202;

    public static int parent = 2131365203;

    public static int parentPanel = 2131365204;

    public static int parentRelative = 2131365205;

    public static int parent_matrix = 2131365206;

    public static int password = 2131365207;

    public static int password_toggle = 2131365208;

    public static int path = 2131365209;

    public static int pathRelative = 2131365210;

    public static int pb_web_base = 2131365218;

    public static int percent = 2131365221;

    public static int pin = 2131365237;

    public static int player_video_window = 2131365259;

    public static int position = 2131365261;

    public static int postLayout = 2131365262;

    public static int progress_circular = 2131365271;

    public static int progress_horizontal = 2131365273;

    public static int progress_view = 2131365278;

    public static int promptTV = 2131365279;

    public static int radio = 2131365292;

    public static int range = 2131365293;

    public static int rectangles = 2131365298;

    public static int representation_list = 2131365326;

    public static int reverseSawtooth = 2131365330;

    public static int right = 2131365335;

    public static int rightToLeft = 2131365336;

    public static int right_icon = 2131365338;

    public static int right_side = 2131365339;

    public static int rl = 2131365341;

    public static int rl2 = 2131365342;

    public static int rlLayoutBig = 2131365344;

    public static int rl_bottom = 2131365354;

    public static int rl_bottom_info = 2131365356;

    public static int rl_dialog = 2131365374;

    public static int root_layout = 2131365468;

    public static int rounded = 2131365471;

    public static int row = 2131365472;

    public static int row_index_key = 2131365473;

    public static int row_reverse = 2131365474;

    public static int rtv_msg_tip = 2131365475;

    public static int rv_menus = 2131365609;

    public static int rx_crash_tool = 2131365758;

    public static int rx_scale_view = 2131365759;

    public static int save_non_transition_alpha = 2131365763;

    public static int save_overlay_view = 2131365764;

    public static int sawtooth = 2131365765;

    public static int scale = 2131365771;

    public static int screen = 2131365773;

    public static int scrollIndicatorDown = 2131365775;

    public static int scrollIndicatorUp = 2131365776;

    public static int scrollView = 2131365777;

    public static int scrollable = 2131365779;

    public static int search_badge = 2131365781;

    public static int search_bar = 2131365782;

    public static int search_button = 2131365783;

    public static int search_close_btn = 2131365784;

    public static int search_edit_frame = 2131365785;

    public static int search_go_btn = 2131365786;

    public static int search_mag_icon = 2131365788;

    public static int search_plate = 2131365789;

    public static int search_src_text = 2131365791;

    public static int search_voice_btn = 2131365792;

    public static int select_dialog_listview = 2131365799;

    public static int selected = 2131365800;

    public static int selection_type = 2131365801;

    public static int sexo_video_fullscreen = 2131365828;

    public static int shapeLoadingView = 2131365832;

    public static int shortcut = 2131365838;

    public static int sin = 2131365847;

    public static int single = 2131365848;

    public static int slide = 2131365853;

    public static int snackbar_action = 2131365862;

    public static int snackbar_text = 2131365865;

    public static int space_around = 2131365879;

    public static int space_between = 2131365880;

    public static int spacer = 2131365889;

    public static int special_effects_controller_view_tag = 2131365892;

    public static int spherical_view = 2131365893;

    public static int spin_kit = 2131365894;

    public static int spline = 2131365896;

    public static int split_action_bar = 2131365897;

    public static int spread = 2131365898;

    public static int spread_inside = 2131365899;

    public static int square = 2131365901;

    public static int src_atop = 2131365902;

    public static int src_in = 2131365903;

    public static int src_over = 2131365904;

    public static int stackview_main = 2131365911;

    public static int standard = 2131365912;

    public static int start = 2131365913;

    public static int startHorizontal = 2131365914;

    public static int startToEnd = 2131365915;

    public static int startVertical = 2131365916;

    public static int staticLayout = 2131365922;

    public static int staticPostLayout = 2131365923;

    public static int status_bar_latest_event_content = 2131365924;

    public static int stop = 2131365928;

    public static int stretch = 2131365929;

    public static int stroke = 2131365930;

    public static int submenuarrow = 2131365931;

    public static int submit_area = 2131365932;

    public static int surface_view = 2131365936;

    public static int swipe_drag_tree_recyclerView = 2131365944;

    public static int tabMode = 2131366005;

    public static int tag_accessibility_actions = 2131366020;

    public static int tag_accessibility_clickable_spans = 2131366021;

    public static int tag_accessibility_heading = 2131366022;

    public static int tag_accessibility_pane_title = 2131366023;

    public static int tag_on_apply_window_listener = 2131366024;

    public static int tag_on_receive_content_listener = 2131366025;

    public static int tag_on_receive_content_mime_types = 2131366026;

    public static int tag_screen_reader_focusable = 2131366027;

    public static int tag_state_description = 2131366028;

    public static int tag_transition_group = 2131366029;

    public static int tag_unhandled_key_event_manager = 2131366030;

    public static int tag_unhandled_key_listeners = 2131366031;

    public static int tag_window_insets_animation_callback = 2131366032;

    public static int test_checkbox_android_button_tint = 2131366036;

    public static int test_checkbox_app_button_tint = 2131366037;

    public static int test_radiobutton_android_button_tint = 2131366038;

    public static int test_radiobutton_app_button_tint = 2131366039;

    public static int text = 2131366040;

    public static int text2 = 2131366041;

    public static int textCapCharacters = 2131366042;

    public static int textSpacerNoButtons = 2131366044;

    public static int textSpacerNoTitle = 2131366045;

    public static int textView10 = 2131366049;

    public static int textView12 = 2131366050;

    public static int textView2 = 2131366051;

    public static int textWatcher = 2131366052;

    public static int text_input_end_icon = 2131366053;

    public static int text_input_error_icon = 2131366054;

    public static int text_input_start_icon = 2131366055;

    public static int textinput_counter = 2131366060;

    public static int textinput_error = 2131366061;

    public static int textinput_helper_text = 2131366062;

    public static int textinput_placeholder = 2131366063;

    public static int textinput_prefix_text = 2131366064;

    public static int textinput_suffix_text = 2131366065;

    public static int texture_view = 2131366066;

    public static int time = 2131366072;

    public static int title = 2131366076;

    public static int titleDividerNoCustom = 2131366078;

    public static int title_list = 2131366083;

    public static int title_template = 2131366084;

    public static int title_tv1 = 2131366085;

    public static int title_tv2 = 2131366086;

    public static int toast_icon = 2131366092;

    public static int toast_root = 2131366093;

    public static int toast_text = 2131366094;

    public static int top = 2131366102;

    public static int topPanel = 2131366103;

    public static int touch_outside = 2131366114;

    public static int track_selection_dialog_cancel_button = 2131366115;

    public static int track_selection_dialog_ok_button = 2131366116;

    public static int track_selection_dialog_tab_layout = 2131366117;

    public static int track_selection_dialog_view_pager = 2131366118;

    public static int transition_current_scene = 2131366121;

    public static int transition_layout_save = 2131366122;

    public static int transition_position = 2131366123;

    public static int transition_scene_layoutid_cache = 2131366124;

    public static int transition_transform = 2131366125;

    public static int triangle = 2131366126;

    public static int tv1 = 2131366127;

    public static int tv2 = 2131366131;

    public static int tvContent = 2131366136;

    public static int tvMobileRx = 2131366137;

    public static int tvMobileTx = 2131366138;

    public static int tvSum = 2131366139;

    public static int tvWlanRx = 2131366141;

    public static int tvWlanTx = 2131366142;

    public static int tv_big_title = 2131366284;

    public static int tv_billed_extra = 2131366285;

    public static int tv_camera = 2131366316;

    public static int tv_cancel = 2131366318;

    public static int tv_cancle = 2131366326;

    public static int tv_collect_date = 2131366381;

    public static int tv_contact_name = 2131366410;

    public static int tv_content = 2131366414;

    public static int tv_file = 2131366588;

    public static int tv_img_from = 2131366746;

    public static int tv_img_time = 2131366748;

    public static int tv_imply = 2131366750;

    public static int tv_itpop = 2131366797;

    public static int tv_left = 2131366829;

    public static int tv_menu = 2131366894;

    public static int tv_menu1 = 2131366895;

    public static int tv_menu2 = 2131366896;

    public static int tv_menu3 = 2131366897;

    public static int tv_menu4 = 2131366898;

    public static int tv_menu5 = 2131366899;

    public static int tv_menu6 = 2131366900;

    public static int tv_name = 2131366947;

    public static int tv_number = 2131366992;

    public static int tv_original_image = 2131367014;

    public static int tv_point_la = 2131367059;

    public static int tv_point_lo = 2131367060;

    public static int tv_price = 2131367086;

    public static int tv_price_suffix = 2131367088;

    public static int tv_privacy = 2131367090;

    public static int tv_progress = 2131367095;

    public static int tv_prompt = 2131367099;

    public static int tv_reminder = 2131367153;

    public static int tv_right = 2131367197;

    public static int tv_rx_title = 2131367210;

    public static int tv_save = 2131367212;

    public static int tv_sure = 2131367351;

    public static int tv_tab_title = 2131367360;

    public static int tv_term = 2131367387;

    public static int tv_tip_menu1 = 2131367421;

    public static int tv_tip_menu2 = 2131367422;

    public static int tv_tip_menu3 = 2131367423;

    public static int tv_tip_menu4 = 2131367424;

    public static int tv_tip_menu5 = 2131367425;

    public static int tv_tip_menu6 = 2131367426;

    public static int tv_title = 2131367430;

    public static int unchecked = 2131367622;

    public static int uniform = 2131367625;

    public static int unlabeled = 2131367627;

    public static int up = 2131367629;

    public static int vertical = 2131367745;

    public static int videoPlayView = 2131367747;

    public static int view_bottom_shade = 2131367769;

    public static int view_offset_helper = 2131367855;

    public static int view_top = 2131367889;

    public static int view_tree_lifecycle_owner = 2131367894;

    public static int view_tree_saved_state_registry_owner = 2131367896;

    public static int view_tree_view_model_store_owner = 2131367897;

    public static int visible = 2131367904;

    public static int visible_removing_fragment_view_tag = 2131367905;

    public static int web_base = 2131367943;

    public static int web_rx_title = 2131367946;

    public static int wheelView_day = 2131367954;

    public static int wheelView_month = 2131367955;

    public static int wheelView_year = 2131367956;

    public static int withinBounds = 2131367961;

    public static int wrap = 2131367962;

    public static int wrap_content = 2131367963;

    public static int wrap_reverse = 2131367965;

    public static int zero_corner_chip = 2131367978;

    public static int zoom = 2131367979;

    private id() {}
  }



    public static final class style {
        public static int AlertDialog_AppCompat = 2131951619;

        public static int AlertDialog_AppCompat_Light = 2131951620;

        public static int AndroidThemeColorAccentYellow = 2131951622;

        public static int AnimationLeftFade = 2131951628;

        public static int AnimationRightFade = 2131951629;

        public static int Animation_AppCompat_Dialog = 2131951623;

        public static int Animation_AppCompat_DropDownUp = 2131951624;

        public static int Animation_AppCompat_Tooltip = 2131951625;

        public static int Animation_Design_BottomSheetDialog = 2131951626;

        public static int Animation_MaterialComponents_BottomSheetDialog = 2131951627;

        public static int Base_AlertDialog_AppCompat = 2131951632;

        public static int Base_AlertDialog_AppCompat_Light = 2131951633;

        public static int Base_Animation_AppCompat_Dialog = 2131951634;

        public static int Base_Animation_AppCompat_DropDownUp = 2131951635;

        public static int Base_Animation_AppCompat_Tooltip = 2131951636;

        public static int Base_CardView = 2131951637;

        public static int Base_DialogWindowTitleBackground_AppCompat = 2131951639;

        public static int Base_DialogWindowTitle_AppCompat = 2131951638;

        public static int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 2131951640;

        public static int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 2131951641;

        public static int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 2131951642;

        public static int Base_TextAppearance_AppCompat = 2131951643;

        public static int Base_TextAppearance_AppCompat_Body1 = 2131951644;

        public static int Base_TextAppearance_AppCompat_Body2 = 2131951645;

        public static int Base_TextAppearance_AppCompat_Button = 2131951646;

        public static int Base_TextAppearance_AppCompat_Caption = 2131951647;

        public static int Base_TextAppearance_AppCompat_Display1 = 2131951648;

        public static int Base_TextAppearance_AppCompat_Display2 = 2131951649;

        public static int Base_TextAppearance_AppCompat_Display3 = 2131951650;

        public static int Base_TextAppearance_AppCompat_Display4 = 2131951651;

        public static int Base_TextAppearance_AppCompat_Headline = 2131951652;

        public static int Base_TextAppearance_AppCompat_Inverse = 2131951653;

        public static int Base_TextAppearance_AppCompat_Large = 2131951654;

        public static int Base_TextAppearance_AppCompat_Large_Inverse = 2131951655;

        public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131951656;

        public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131951657;

        public static int Base_TextAppearance_AppCompat_Medium = 2131951658;

        public static int Base_TextAppearance_AppCompat_Medium_Inverse = 2131951659;

        public static int Base_TextAppearance_AppCompat_Menu = 2131951660;

        public static int Base_TextAppearance_AppCompat_SearchResult = 2131951661;

        public static int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131951662;

        public static int Base_TextAppearance_AppCompat_SearchResult_Title = 2131951663;

        public static int Base_TextAppearance_AppCompat_Small = 2131951664;

        public static int Base_TextAppearance_AppCompat_Small_Inverse = 2131951665;

        public static int Base_TextAppearance_AppCompat_Subhead = 2131951666;

        public static int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131951667;

        public static int Base_TextAppearance_AppCompat_Title = 2131951668;

        public static int Base_TextAppearance_AppCompat_Title_Inverse = 2131951669;

        public static int Base_TextAppearance_AppCompat_Tooltip = 2131951670;

        public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131951671;

        public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131951672;

        public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131951673;

        public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131951674;

        public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131951675;

        public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131951676;

        public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131951677;

        public static int Base_TextAppearance_AppCompat_Widget_Button = 2131951678;

        public static int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131951679;

        public static int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131951680;

        public static int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131951681;

        public static int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131951682;

        public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131951683;

        public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131951684;

        public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131951685;

        public static int Base_TextAppearance_AppCompat_Widget_Switch = 2131951686;

        public static int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131951687;

        public static int Base_TextAppearance_MaterialComponents_Badge = 2131951688;

        public static int Base_TextAppearance_MaterialComponents_Button = 2131951689;

        public static int Base_TextAppearance_MaterialComponents_Headline6 = 2131951690;

        public static int Base_TextAppearance_MaterialComponents_Subtitle2 = 2131951691;

        public static int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131951692;

        public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131951693;

        public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131951694;

        public static int Base_ThemeOverlay_AppCompat = 2131951732;

        public static int Base_ThemeOverlay_AppCompat_ActionBar = 2131951733;

        public static int Base_ThemeOverlay_AppCompat_Dark = 2131951734;

        public static int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131951735;

        public static int Base_ThemeOverlay_AppCompat_Dialog = 2131951736;

        public static int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131951737;

        public static int Base_ThemeOverlay_AppCompat_Light = 2131951738;

        public static int Base_ThemeOverlay_MaterialComponents_Dialog = 2131951739;

        public static int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131951740;

        public static int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2131951741;

        public static int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2131951742;

        public static int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131951743;

        public static int Base_Theme_AppCompat = 2131951695;

        public static int Base_Theme_AppCompat_CompactMenu = 2131951696;

        public static int Base_Theme_AppCompat_Dialog = 2131951697;

        public static int Base_Theme_AppCompat_DialogWhenLarge = 2131951701;

        public static int Base_Theme_AppCompat_Dialog_Alert = 2131951698;

        public static int Base_Theme_AppCompat_Dialog_FixedSize = 2131951699;

        public static int Base_Theme_AppCompat_Dialog_MinWidth = 2131951700;

        public static int Base_Theme_AppCompat_Light = 2131951702;

        public static int Base_Theme_AppCompat_Light_DarkActionBar = 2131951703;

        public static int Base_Theme_AppCompat_Light_Dialog = 2131951704;

        public static int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131951708;

        public static int Base_Theme_AppCompat_Light_Dialog_Alert = 2131951705;

        public static int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131951706;

        public static int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131951707;

        public static int Base_Theme_MaterialComponents = 2131951709;

        public static int Base_Theme_MaterialComponents_Bridge = 2131951710;

        public static int Base_Theme_MaterialComponents_CompactMenu = 2131951711;

        public static int Base_Theme_MaterialComponents_Dialog = 2131951712;

        public static int Base_Theme_MaterialComponents_DialogWhenLarge = 2131951717;

        public static int Base_Theme_MaterialComponents_Dialog_Alert = 2131951713;

        public static int Base_Theme_MaterialComponents_Dialog_Bridge = 2131951714;

        public static int Base_Theme_MaterialComponents_Dialog_FixedSize = 2131951715;

        public static int Base_Theme_MaterialComponents_Dialog_MinWidth = 2131951716;

        public static int Base_Theme_MaterialComponents_Light = 2131951718;

        public static int Base_Theme_MaterialComponents_Light_Bridge = 2131951719;

        public static int Base_Theme_MaterialComponents_Light_DarkActionBar = 2131951720;

        public static int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131951721;

        public static int Base_Theme_MaterialComponents_Light_Dialog = 2131951722;

        public static int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2131951727;

        public static int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2131951723;

        public static int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 2131951724;

        public static int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2131951725;

        public static int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2131951726;

        public static int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131951753;

        public static int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2131951754;

        public static int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131951755;

        public static int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131951756;

        public static int Base_V14_Theme_MaterialComponents = 2131951744;

        public static int Base_V14_Theme_MaterialComponents_Bridge = 2131951745;

        public static int Base_V14_Theme_MaterialComponents_Dialog = 2131951746;

        public static int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 2131951747;

        public static int Base_V14_Theme_MaterialComponents_Light = 2131951748;

        public static int Base_V14_Theme_MaterialComponents_Light_Bridge = 2131951749;

        public static int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131951750;

        public static int Base_V14_Theme_MaterialComponents_Light_Dialog = 2131951751;

        public static int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 2131951752;

        public static int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131951765;

        public static int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131951766;

        public static int Base_V21_Theme_AppCompat = 2131951757;

        public static int Base_V21_Theme_AppCompat_Dialog = 2131951758;

        public static int Base_V21_Theme_AppCompat_Light = 2131951759;

        public static int Base_V21_Theme_AppCompat_Light_Dialog = 2131951760;

        public static int Base_V21_Theme_MaterialComponents = 2131951761;

        public static int Base_V21_Theme_MaterialComponents_Dialog = 2131951762;

        public static int Base_V21_Theme_MaterialComponents_Light = 2131951763;

        public static int Base_V21_Theme_MaterialComponents_Light_Dialog = 2131951764;

        public static int Base_V22_Theme_AppCompat = 2131951767;

        public static int Base_V22_Theme_AppCompat_Light = 2131951768;

        public static int Base_V23_Theme_AppCompat = 2131951769;

        public static int Base_V23_Theme_AppCompat_Light = 2131951770;

        public static int Base_V26_Theme_AppCompat = 2131951771;

        public static int Base_V26_Theme_AppCompat_Light = 2131951772;

        public static int Base_V26_Widget_AppCompat_Toolbar = 2131951773;

        public static int Base_V28_Theme_AppCompat = 2131951774;

        public static int Base_V28_Theme_AppCompat_Light = 2131951775;

        public static int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131951780;

        public static int Base_V7_Theme_AppCompat = 2131951776;

        public static int Base_V7_Theme_AppCompat_Dialog = 2131951777;

        public static int Base_V7_Theme_AppCompat_Light = 2131951778;

        public static int Base_V7_Theme_AppCompat_Light_Dialog = 2131951779;

        public static int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131951781;

        public static int Base_V7_Widget_AppCompat_EditText = 2131951782;

        public static int Base_V7_Widget_AppCompat_Toolbar = 2131951783;

        public static int Base_Widget_AppCompat_ActionBar = 2131951784;

        public static int Base_Widget_AppCompat_ActionBar_Solid = 2131951785;

        public static int Base_Widget_AppCompat_ActionBar_TabBar = 2131951786;

        public static int Base_Widget_AppCompat_ActionBar_TabText = 2131951787;

        public static int Base_Widget_AppCompat_ActionBar_TabView = 2131951788;

        public static int Base_Widget_AppCompat_ActionButton = 2131951789;

        public static int Base_Widget_AppCompat_ActionButton_CloseMode = 2131951790;

        public static int Base_Widget_AppCompat_ActionButton_Overflow = 2131951791;

        public static int Base_Widget_AppCompat_ActionMode = 2131951792;

        public static int Base_Widget_AppCompat_ActivityChooserView = 2131951793;

        public static int Base_Widget_AppCompat_AutoCompleteTextView = 2131951794;

        public static int Base_Widget_AppCompat_Button = 2131951795;

        public static int Base_Widget_AppCompat_ButtonBar = 2131951801;

        public static int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131951802;

        public static int Base_Widget_AppCompat_Button_Borderless = 2131951796;

        public static int Base_Widget_AppCompat_Button_Borderless_Colored = 2131951797;

        public static int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131951798;

        public static int Base_Widget_AppCompat_Button_Colored = 2131951799;

        public static int Base_Widget_AppCompat_Button_Small = 2131951800;

        public static int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131951803;

        public static int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131951804;

        public static int Base_Widget_AppCompat_CompoundButton_Switch = 2131951805;

        public static int Base_Widget_AppCompat_DrawerArrowToggle = 2131951806;

        public static int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131951807;

        public static int Base_Widget_AppCompat_DropDownItem_Spinner = 2131951808;

        public static int Base_Widget_AppCompat_EditText = 2131951809;

        public static int Base_Widget_AppCompat_ImageButton = 2131951810;

        public static int Base_Widget_AppCompat_Light_ActionBar = 2131951811;

        public static int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131951812;

        public static int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131951813;

        public static int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131951814;

        public static int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131951815;

        public static int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131951816;

        public static int Base_Widget_AppCompat_Light_PopupMenu = 2131951817;

        public static int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131951818;

        public static int Base_Widget_AppCompat_ListMenuView = 2131951819;

        public static int Base_Widget_AppCompat_ListPopupWindow = 2131951820;

        public static int Base_Widget_AppCompat_ListView = 2131951821;

        public static int Base_Widget_AppCompat_ListView_DropDown = 2131951822;

        public static int Base_Widget_AppCompat_ListView_Menu = 2131951823;

        public static int Base_Widget_AppCompat_PopupMenu = 2131951824;

        public static int Base_Widget_AppCompat_PopupMenu_Overflow = 2131951825;

        public static int Base_Widget_AppCompat_PopupWindow = 2131951826;

        public static int Base_Widget_AppCompat_ProgressBar = 2131951827;

        public static int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131951828;

        public static int Base_Widget_AppCompat_RatingBar = 2131951829;

        public static int Base_Widget_AppCompat_RatingBar_Indicator = 2131951830;

        public static int Base_Widget_AppCompat_RatingBar_Small = 2131951831;

        public static int Base_Widget_AppCompat_SearchView = 2131951832;

        public static int Base_Widget_AppCompat_SearchView_ActionBar = 2131951833;

        public static int Base_Widget_AppCompat_SeekBar = 2131951834;

        public static int Base_Widget_AppCompat_SeekBar_Discrete = 2131951835;

        public static int Base_Widget_AppCompat_Spinner = 2131951836;

        public static int Base_Widget_AppCompat_Spinner_Underlined = 2131951837;

        public static int Base_Widget_AppCompat_TextView = 2131951838;

        public static int Base_Widget_AppCompat_TextView_SpinnerItem = 2131951839;

        public static int Base_Widget_AppCompat_Toolbar = 2131951840;

        public static int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131951841;

        public static int Base_Widget_Design_TabLayout = 2131951842;

        public static int Base_Widget_MaterialComponents_AutoCompleteTextView = 2131951843;

        public static int Base_Widget_MaterialComponents_CheckedTextView = 2131951844;

        public static int Base_Widget_MaterialComponents_Chip = 2131951845;

        public static int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 2131951846;

        public static int Base_Widget_MaterialComponents_PopupMenu = 2131951847;

        public static int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 2131951848;

        public static int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2131951849;

        public static int Base_Widget_MaterialComponents_PopupMenu_Overflow = 2131951850;

        public static int Base_Widget_MaterialComponents_Slider = 2131951851;

        public static int Base_Widget_MaterialComponents_Snackbar = 2131951852;

        public static int Base_Widget_MaterialComponents_TextInputEditText = 2131951853;

        public static int Base_Widget_MaterialComponents_TextInputLayout = 2131951854;

        public static int Base_Widget_MaterialComponents_TextView = 2131951855;

        public static int BiometricDialogStyle = 2131951861;

        public static int CardView = 2131951864;

        public static int CardView_Dark = 2131951865;

        public static int CardView_Light = 2131951866;

        public static int EmptyTheme = 2131951869;

        public static int ExoMediaButton = 2131951870;

        public static int ExoMediaButton_FastForward = 2131951871;

        public static int ExoMediaButton_Fullscreen = 2131951872;

        public static int ExoMediaButton_Next = 2131951873;

        public static int ExoMediaButton_Pause = 2131951874;

        public static int ExoMediaButton_Pause2 = 2131951875;

        public static int ExoMediaButton_Play = 2131951876;

        public static int ExoMediaButton_Play2 = 2131951877;

        public static int ExoMediaButton_Previous = 2131951878;

        public static int ExoMediaButton_Rewind = 2131951879;

        public static int ExoMediaButton_Shuffle = 2131951880;

        public static int ExoMediaButton_VR = 2131951881;

        public static int ExoMediaControllerBottom = 2131951882;

        public static int ExoMediaCurrPosition = 2131951883;

        public static int ExoMediaDuration = 2131951884;

        public static int ExoMediaSpan = 2131951885;

        public static int ExoMediaTextSwitch = 2131951886;

        public static int ExoMediaTimeBar = 2131951887;

        public static int ExoMediaTitle = 2131951888;

        public static int ExoMediaTitleLayout = 2131951889;

        public static int MaterialAlertDialog_MaterialComponents = 2131951892;

        public static int MaterialAlertDialog_MaterialComponents_Body_Text = 2131951893;

        public static int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 2131951894;

        public static int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 2131951895;

        public static int MaterialAlertDialog_MaterialComponents_Title_Icon = 2131951896;

        public static int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 2131951897;

        public static int MaterialAlertDialog_MaterialComponents_Title_Panel = 2131951898;

        public static int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 2131951899;

        public static int MaterialAlertDialog_MaterialComponents_Title_Text = 2131951900;

        public static int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 2131951901;

        public static int MediaPreViewImage = 2131951902;

        public static int Platform_AppCompat = 2131951917;

        public static int Platform_AppCompat_Light = 2131951918;

        public static int Platform_MaterialComponents = 2131951919;

        public static int Platform_MaterialComponents_Dialog = 2131951920;

        public static int Platform_MaterialComponents_Light = 2131951921;

        public static int Platform_MaterialComponents_Light_Dialog = 2131951922;

        public static int Platform_ThemeOverlay_AppCompat = 2131951923;

        public static int Platform_ThemeOverlay_AppCompat_Dark = 2131951924;

        public static int Platform_ThemeOverlay_AppCompat_Light = 2131951925;

        public static int Platform_V21_AppCompat = 2131951926;

        public static int Platform_V21_AppCompat_Light = 2131951927;

        public static int Platform_V25_AppCompat = 2131951928;

        public static int Platform_V25_AppCompat_Light = 2131951929;

        public static int Platform_Widget_AppCompat_Spinner = 2131951930;

        public static int PushUpInDialogThem = 2131951931;

        public static int RtlOverlay_DialogWindowTitle_AppCompat = 2131951934;

        public static int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131951935;

        public static int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131951936;

        public static int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131951937;

        public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131951938;

        public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2131951939;

        public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2131951940;

        public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131951941;

        public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2131951942;

        public static int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131951948;

        public static int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131951943;

        public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131951944;

        public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131951945;

        public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131951946;

        public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131951947;

        public static int RtlUnderlay_Widget_AppCompat_ActionButton = 2131951949;

        public static int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131951950;

        public static int ShapeAppearanceOverlay = 2131951957;

        public static int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 2131951958;

        public static int ShapeAppearanceOverlay_BottomRightCut = 2131951959;

        public static int ShapeAppearanceOverlay_Cut = 2131951960;

        public static int ShapeAppearanceOverlay_DifferentCornerSize = 2131951961;

        public static int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 2131951962;

        public static int ShapeAppearanceOverlay_MaterialComponents_Chip = 2131951963;

        public static int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 2131951964;

        public static int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 2131951965;

        public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2131951966;

        public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 2131951967;

        public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 2131951968;

        public static int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 2131951969;

        public static int ShapeAppearanceOverlay_TopLeftCut = 2131951970;

        public static int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 2131951971;

        public static int ShapeAppearance_MaterialComponents = 2131951951;

        public static int ShapeAppearance_MaterialComponents_LargeComponent = 2131951952;

        public static int ShapeAppearance_MaterialComponents_MediumComponent = 2131951953;

        public static int ShapeAppearance_MaterialComponents_SmallComponent = 2131951954;

        public static int ShapeAppearance_MaterialComponents_Test = 2131951955;

        public static int ShapeAppearance_MaterialComponents_Tooltip = 2131951956;

        public static int SpinKitView = 2131951977;

        public static int SpinKitView_ChasingDots = 2131951978;

        public static int SpinKitView_Circle = 2131951979;

        public static int SpinKitView_CubeGrid = 2131951980;

        public static int SpinKitView_DoubleBounce = 2131951981;

        public static int SpinKitView_FadingCircle = 2131951982;

        public static int SpinKitView_FoldingCube = 2131951983;

        public static int SpinKitView_Large = 2131951984;

        public static int SpinKitView_Large_ChasingDots = 2131951985;

        public static int SpinKitView_Large_Circle = 2131951986;

        public static int SpinKitView_Large_CubeGrid = 2131951987;

        public static int SpinKitView_Large_DoubleBounce = 2131951988;

        public static int SpinKitView_Large_FadingCircle = 2131951989;

        public static int SpinKitView_Large_FoldingCube = 2131951990;

        public static int SpinKitView_Large_MultiplePulse = 2131951991;

        public static int SpinKitView_Large_MultiplePulseRing = 2131951992;

        public static int SpinKitView_Large_Pulse = 2131951993;

        public static int SpinKitView_Large_PulseRing = 2131951994;

        public static int SpinKitView_Large_RotatingCircle = 2131951995;

        public static int SpinKitView_Large_RotatingPlane = 2131951996;

        public static int SpinKitView_Large_ThreeBounce = 2131951997;

        public static int SpinKitView_Large_WanderingCubes = 2131951998;

        public static int SpinKitView_Large_Wave = 2131951999;

        public static int SpinKitView_MultiplePulse = 2131952000;

        public static int SpinKitView_MultiplePulseRing = 2131952001;

        public static int SpinKitView_Pulse = 2131952002;

        public static int SpinKitView_PulseRing = 2131952003;

        public static int SpinKitView_RotatingCircle = 2131952004;

        public static int SpinKitView_RotatingPlane = 2131952005;

        public static int SpinKitView_Small = 2131952006;

        public static int SpinKitView_Small_ChasingDots = 2131952007;

        public static int SpinKitView_Small_Circle = 2131952008;

        public static int SpinKitView_Small_CubeGrid = 2131952009;

        public static int SpinKitView_Small_DoubleBounce = 2131952010;

        public static int SpinKitView_Small_FadingCircle = 2131952011;

        public static int SpinKitView_Small_FoldingCube = 2131952012;

        public static int SpinKitView_Small_MultiplePulse = 2131952013;

        public static int SpinKitView_Small_MultiplePulseRing = 2131952014;

        public static int SpinKitView_Small_Pulse = 2131952015;

        public static int SpinKitView_Small_PulseRing = 2131952016;

        public static int SpinKitView_Small_RotatingCircle = 2131952017;

        public static int SpinKitView_Small_RotatingPlane = 2131952018;

        public static int SpinKitView_Small_ThreeBounce = 2131952019;

        public static int SpinKitView_Small_WanderingCubes = 2131952020;

        public static int SpinKitView_Small_Wave = 2131952021;

        public static int SpinKitView_ThreeBounce = 2131952022;

        public static int SpinKitView_WanderingCubes = 2131952023;

        public static int SpinKitView_Wave = 2131952024;

        public static int TabLayoutTextStyle = 2131952025;

        public static int TestStyleWithLineHeight = 2131952031;

        public static int TestStyleWithLineHeightAppearance = 2131952032;

        public static int TestStyleWithThemeLineHeightAttribute = 2131952033;

        public static int TestStyleWithoutLineHeight = 2131952034;

        public static int TestThemeWithLineHeight = 2131952035;

        public static int TestThemeWithLineHeightDisabled = 2131952036;

        public static int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2131952026;

        public static int Test_Theme_MaterialComponents_MaterialCalendar = 2131952027;

        public static int Test_Widget_MaterialComponents_MaterialCalendar = 2131952028;

        public static int Test_Widget_MaterialComponents_MaterialCalendar_Day = 2131952029;

        public static int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2131952030;

        public static int TextAppearance_AppCompat = 2131952037;

        public static int TextAppearance_AppCompat_Body1 = 2131952038;

        public static int TextAppearance_AppCompat_Body2 = 2131952039;

        public static int TextAppearance_AppCompat_Button = 2131952040;

        public static int TextAppearance_AppCompat_Caption = 2131952041;

        public static int TextAppearance_AppCompat_Display1 = 2131952042;

        public static int TextAppearance_AppCompat_Display2 = 2131952043;

        public static int TextAppearance_AppCompat_Display3 = 2131952044;

        public static int TextAppearance_AppCompat_Display4 = 2131952045;

        public static int TextAppearance_AppCompat_Headline = 2131952046;

        public static int TextAppearance_AppCompat_Inverse = 2131952047;

        public static int TextAppearance_AppCompat_Large = 2131952048;

        public static int TextAppearance_AppCompat_Large_Inverse = 2131952049;

        public static int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131952050;

        public static int TextAppearance_AppCompat_Light_SearchResult_Title = 2131952051;

        public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131952052;

        public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131952053;

        public static int TextAppearance_AppCompat_Medium = 2131952054;

        public static int TextAppearance_AppCompat_Medium_Inverse = 2131952055;

        public static int TextAppearance_AppCompat_Menu = 2131952056;

        public static int TextAppearance_AppCompat_SearchResult_Subtitle = 2131952057;

        public static int TextAppearance_AppCompat_SearchResult_Title = 2131952058;

        public static int TextAppearance_AppCompat_Small = 2131952059;

        public static int TextAppearance_AppCompat_Small_Inverse = 2131952060;

        public static int TextAppearance_AppCompat_Subhead = 2131952061;

        public static int TextAppearance_AppCompat_Subhead_Inverse = 2131952062;

        public static int TextAppearance_AppCompat_Title = 2131952063;

        public static int TextAppearance_AppCompat_Title_Inverse = 2131952064;

        public static int TextAppearance_AppCompat_Tooltip = 2131952065;

        public static int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131952066;

        public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131952067;

        public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131952068;

        public static int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131952069;

        public static int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131952070;

        public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131952071;

        public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131952072;

        public static int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131952073;

        public static int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131952074;

        public static int TextAppearance_AppCompat_Widget_Button = 2131952075;

        public static int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131952076;

        public static int TextAppearance_AppCompat_Widget_Button_Colored = 2131952077;

        public static int TextAppearance_AppCompat_Widget_Button_Inverse = 2131952078;

        public static int TextAppearance_AppCompat_Widget_DropDownItem = 2131952079;

        public static int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131952080;

        public static int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131952081;

        public static int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131952082;

        public static int TextAppearance_AppCompat_Widget_Switch = 2131952083;

        public static int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131952084;

        public static int TextAppearance_Compat_Notification = 2131952085;

        public static int TextAppearance_Compat_Notification_Info = 2131952086;

        public static int TextAppearance_Compat_Notification_Info_Media = 2131952087;

        public static int TextAppearance_Compat_Notification_Line2 = 2131952088;

        public static int TextAppearance_Compat_Notification_Line2_Media = 2131952089;

        public static int TextAppearance_Compat_Notification_Media = 2131952090;

        public static int TextAppearance_Compat_Notification_Time = 2131952091;

        public static int TextAppearance_Compat_Notification_Time_Media = 2131952092;

        public static int TextAppearance_Compat_Notification_Title = 2131952093;

        public static int TextAppearance_Compat_Notification_Title_Media = 2131952094;

        public static int TextAppearance_Design_CollapsingToolbar_Expanded = 2131952095;

        public static int TextAppearance_Design_Counter = 2131952096;

        public static int TextAppearance_Design_Counter_Overflow = 2131952097;

        public static int TextAppearance_Design_Error = 2131952098;

        public static int TextAppearance_Design_HelperText = 2131952099;

        public static int TextAppearance_Design_Hint = 2131952100;

        public static int TextAppearance_Design_Placeholder = 2131952101;

        public static int TextAppearance_Design_Prefix = 2131952102;

        public static int TextAppearance_Design_Snackbar_Message = 2131952103;

        public static int TextAppearance_Design_Suffix = 2131952104;

        public static int TextAppearance_Design_Tab = 2131952105;

        public static int TextAppearance_MaterialComponents_Badge = 2131952106;

        public static int TextAppearance_MaterialComponents_Body1 = 2131952107;

        public static int TextAppearance_MaterialComponents_Body2 = 2131952108;

        public static int TextAppearance_MaterialComponents_Button = 2131952109;

        public static int TextAppearance_MaterialComponents_Caption = 2131952110;

        public static int TextAppearance_MaterialComponents_Chip = 2131952111;

        public static int TextAppearance_MaterialComponents_Headline1 = 2131952112;

        public static int TextAppearance_MaterialComponents_Headline2 = 2131952113;

        public static int TextAppearance_MaterialComponents_Headline3 = 2131952114;

        public static int TextAppearance_MaterialComponents_Headline4 = 2131952115;

        public static int TextAppearance_MaterialComponents_Headline5 = 2131952116;

        public static int TextAppearance_MaterialComponents_Headline6 = 2131952117;

        public static int TextAppearance_MaterialComponents_Overline = 2131952118;

        public static int TextAppearance_MaterialComponents_Subtitle1 = 2131952119;

        public static int TextAppearance_MaterialComponents_Subtitle2 = 2131952120;

        public static int TextAppearance_MaterialComponents_TimePicker_Title = 2131952121;

        public static int TextAppearance_MaterialComponents_Tooltip = 2131952122;

        public static int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131952123;

        public static int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131952124;

        public static int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131952125;

        public static int ThemeOverlayColorAccentRed = 2131952257;

        public static int ThemeOverlay_AppCompat = 2131952209;

        public static int ThemeOverlay_AppCompat_ActionBar = 2131952210;

        public static int ThemeOverlay_AppCompat_Dark = 2131952211;

        public static int ThemeOverlay_AppCompat_Dark_ActionBar = 2131952212;

        public static int ThemeOverlay_AppCompat_DayNight = 2131952213;

        public static int ThemeOverlay_AppCompat_DayNight_ActionBar = 2131952214;

        public static int ThemeOverlay_AppCompat_Dialog = 2131952215;

        public static int ThemeOverlay_AppCompat_Dialog_Alert = 2131952216;

        public static int ThemeOverlay_AppCompat_Light = 2131952217;

        public static int ThemeOverlay_Design_TextInputEditText = 2131952218;

        public static int ThemeOverlay_MaterialComponents = 2131952219;

        public static int ThemeOverlay_MaterialComponents_ActionBar = 2131952220;

        public static int ThemeOverlay_MaterialComponents_ActionBar_Primary = 2131952221;

        public static int ThemeOverlay_MaterialComponents_ActionBar_Surface = 2131952222;

        public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 2131952223;

        public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 2131952224;

        public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2131952225;

        public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2131952226;

        public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2131952227;

        public static int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 2131952228;

        public static int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 2131952229;

        public static int ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131952230;

        public static int ThemeOverlay_MaterialComponents_Dark = 2131952231;

        public static int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2131952232;

        public static int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 2131952233;

        public static int ThemeOverlay_MaterialComponents_Dialog = 2131952234;

        public static int ThemeOverlay_MaterialComponents_Dialog_Alert = 2131952235;

        public static int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2131952236;

        public static int ThemeOverlay_MaterialComponents_Light = 2131952237;

        public static int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2131952238;

        public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131952239;

        public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 2131952240;

        public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 2131952241;

        public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 2131952242;

        public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 2131952243;

        public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 2131952244;

        public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 2131952245;

        public static int ThemeOverlay_MaterialComponents_MaterialCalendar = 2131952246;

        public static int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 2131952247;

        public static int ThemeOverlay_MaterialComponents_TextInputEditText = 2131952248;

        public static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2131952249;

        public static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131952250;

        public static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2131952251;

        public static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131952252;

        public static int ThemeOverlay_MaterialComponents_TimePicker = 2131952253;

        public static int ThemeOverlay_MaterialComponents_TimePicker_Display = 2131952254;

        public static int ThemeOverlay_MaterialComponents_Toolbar_Primary = 2131952255;

        public static int ThemeOverlay_MaterialComponents_Toolbar_Surface = 2131952256;

        public static int Theme_AppCompat = 2131952126;

        public static int Theme_AppCompat_CompactMenu = 2131952127;

        public static int Theme_AppCompat_DayNight = 2131952128;

        public static int Theme_AppCompat_DayNight_DarkActionBar = 2131952129;

        public static int Theme_AppCompat_DayNight_Dialog = 2131952130;

        public static int Theme_AppCompat_DayNight_DialogWhenLarge = 2131952133;

        public static int Theme_AppCompat_DayNight_Dialog_Alert = 2131952131;

        public static int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131952132;

        public static int Theme_AppCompat_DayNight_NoActionBar = 2131952134;

        public static int Theme_AppCompat_Dialog = 2131952135;

        public static int Theme_AppCompat_DialogWhenLarge = 2131952138;

        public static int Theme_AppCompat_Dialog_Alert = 2131952136;

        public static int Theme_AppCompat_Dialog_MinWidth = 2131952137;

        public static int Theme_AppCompat_Empty = 2131952139;

        public static int Theme_AppCompat_Light = 2131952140;

        public static int Theme_AppCompat_Light_DarkActionBar = 2131952141;

        public static int Theme_AppCompat_Light_Dialog = 2131952142;

        public static int Theme_AppCompat_Light_DialogWhenLarge = 2131952145;

        public static int Theme_AppCompat_Light_Dialog_Alert = 2131952143;

        public static int Theme_AppCompat_Light_Dialog_MinWidth = 2131952144;

        public static int Theme_AppCompat_Light_NoActionBar = 2131952146;

        public static int Theme_AppCompat_NoActionBar = 2131952147;

        public static int Theme_Design = 2131952148;

        public static int Theme_Design_BottomSheetDialog = 2131952149;

        public static int Theme_Design_Light = 2131952150;

        public static int Theme_Design_Light_BottomSheetDialog = 2131952151;

        public static int Theme_Design_Light_NoActionBar = 2131952152;

        public static int Theme_Design_NoActionBar = 2131952153;

        public static int Theme_MaterialComponents = 2131952155;

        public static int Theme_MaterialComponents_BottomSheetDialog = 2131952156;

        public static int Theme_MaterialComponents_Bridge = 2131952157;

        public static int Theme_MaterialComponents_CompactMenu = 2131952158;

        public static int Theme_MaterialComponents_DayNight = 2131952159;

        public static int Theme_MaterialComponents_DayNight_BottomSheetDialog = 2131952160;

        public static int Theme_MaterialComponents_DayNight_Bridge = 2131952161;

        public static int Theme_MaterialComponents_DayNight_DarkActionBar = 2131952162;

        public static int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 2131952163;

        public static int Theme_MaterialComponents_DayNight_Dialog = 2131952164;

        public static int Theme_MaterialComponents_DayNight_DialogWhenLarge = 2131952172;

        public static int Theme_MaterialComponents_DayNight_Dialog_Alert = 2131952165;

        public static int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 2131952166;

        public static int Theme_MaterialComponents_DayNight_Dialog_Bridge = 2131952167;

        public static int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 2131952168;

        public static int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 2131952169;

        public static int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 2131952170;

        public static int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 2131952171;

        public static int Theme_MaterialComponents_DayNight_NoActionBar = 2131952173;

        public static int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 2131952174;

        public static int Theme_MaterialComponents_Dialog = 2131952175;

        public static int Theme_MaterialComponents_DialogWhenLarge = 2131952183;

        public static int Theme_MaterialComponents_Dialog_Alert = 2131952176;

        public static int Theme_MaterialComponents_Dialog_Alert_Bridge = 2131952177;

        public static int Theme_MaterialComponents_Dialog_Bridge = 2131952178;

        public static int Theme_MaterialComponents_Dialog_FixedSize = 2131952179;

        public static int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 2131952180;

        public static int Theme_MaterialComponents_Dialog_MinWidth = 2131952181;

        public static int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 2131952182;

        public static int Theme_MaterialComponents_Light = 2131952184;

        public static int Theme_MaterialComponents_Light_BarSize = 2131952185;

        public static int Theme_MaterialComponents_Light_BottomSheetDialog = 2131952186;

        public static int Theme_MaterialComponents_Light_Bridge = 2131952187;

        public static int Theme_MaterialComponents_Light_DarkActionBar = 2131952188;

        public static int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131952189;

        public static int Theme_MaterialComponents_Light_Dialog = 2131952190;

        public static int Theme_MaterialComponents_Light_DialogWhenLarge = 2131952198;

        public static int Theme_MaterialComponents_Light_Dialog_Alert = 2131952191;

        public static int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 2131952192;

        public static int Theme_MaterialComponents_Light_Dialog_Bridge = 2131952193;

        public static int Theme_MaterialComponents_Light_Dialog_FixedSize = 2131952194;

        public static int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 2131952195;

        public static int Theme_MaterialComponents_Light_Dialog_MinWidth = 2131952196;

        public static int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 2131952197;

        public static int Theme_MaterialComponents_Light_LargeTouch = 2131952199;

        public static int Theme_MaterialComponents_Light_NoActionBar = 2131952200;

        public static int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2131952201;

        public static int Theme_MaterialComponents_NoActionBar = 2131952202;

        public static int Theme_MaterialComponents_NoActionBar_Bridge = 2131952203;

        public static int TickerTextAppearance = 2131952258;

        public static int TrackSelectionDialogThemeOverlay = 2131952262;

        public static int Widget_AppCompat_ActionBar = 2131952263;

        public static int Widget_AppCompat_ActionBar_Solid = 2131952264;

        public static int Widget_AppCompat_ActionBar_TabBar = 2131952265;

        public static int Widget_AppCompat_ActionBar_TabText = 2131952266;

        public static int Widget_AppCompat_ActionBar_TabView = 2131952267;

        public static int Widget_AppCompat_ActionButton = 2131952268;

        public static int Widget_AppCompat_ActionButton_CloseMode = 2131952269;

        public static int Widget_AppCompat_ActionButton_Overflow = 2131952270;

        public static int Widget_AppCompat_ActionMode = 2131952271;

        public static int Widget_AppCompat_ActivityChooserView = 2131952272;

        public static int Widget_AppCompat_AutoCompleteTextView = 2131952273;

        public static int Widget_AppCompat_Button = 2131952274;

        public static int Widget_AppCompat_ButtonBar = 2131952280;

        public static int Widget_AppCompat_ButtonBar_AlertDialog = 2131952281;

        public static int Widget_AppCompat_Button_Borderless = 2131952275;

        public static int Widget_AppCompat_Button_Borderless_Colored = 2131952276;

        public static int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131952277;

        public static int Widget_AppCompat_Button_Colored = 2131952278;

        public static int Widget_AppCompat_Button_Small = 2131952279;

        public static int Widget_AppCompat_CompoundButton_CheckBox = 2131952282;

        public static int Widget_AppCompat_CompoundButton_RadioButton = 2131952283;

        public static int Widget_AppCompat_CompoundButton_Switch = 2131952284;

        public static int Widget_AppCompat_DrawerArrowToggle = 2131952285;

        public static int Widget_AppCompat_DropDownItem_Spinner = 2131952286;

        public static int Widget_AppCompat_EditText = 2131952287;

        public static int Widget_AppCompat_ImageButton = 2131952288;

        public static int Widget_AppCompat_Light_ActionBar = 2131952289;

        public static int Widget_AppCompat_Light_ActionBar_Solid = 2131952290;

        public static int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131952291;

        public static int Widget_AppCompat_Light_ActionBar_TabBar = 2131952292;

        public static int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131952293;

        public static int Widget_AppCompat_Light_ActionBar_TabText = 2131952294;

        public static int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131952295;

        public static int Widget_AppCompat_Light_ActionBar_TabView = 2131952296;

        public static int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131952297;

        public static int Widget_AppCompat_Light_ActionButton = 2131952298;

        public static int Widget_AppCompat_Light_ActionButton_CloseMode = 2131952299;

        public static int Widget_AppCompat_Light_ActionButton_Overflow = 2131952300;

        public static int Widget_AppCompat_Light_ActionMode_Inverse = 2131952301;

        public static int Widget_AppCompat_Light_ActivityChooserView = 2131952302;

        public static int Widget_AppCompat_Light_AutoCompleteTextView = 2131952303;

        public static int Widget_AppCompat_Light_DropDownItem_Spinner = 2131952304;

        public static int Widget_AppCompat_Light_ListPopupWindow = 2131952305;

        public static int Widget_AppCompat_Light_ListView_DropDown = 2131952306;

        public static int Widget_AppCompat_Light_PopupMenu = 2131952307;

        public static int Widget_AppCompat_Light_PopupMenu_Overflow = 2131952308;

        public static int Widget_AppCompat_Light_SearchView = 2131952309;

        public static int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131952310;

        public static int Widget_AppCompat_ListMenuView = 2131952311;

        public static int Widget_AppCompat_ListPopupWindow = 2131952312;

        public static int Widget_AppCompat_ListView = 2131952313;

        public static int Widget_AppCompat_ListView_DropDown = 2131952314;

        public static int Widget_AppCompat_ListView_Menu = 2131952315;

        public static int Widget_AppCompat_PopupMenu = 2131952316;

        public static int Widget_AppCompat_PopupMenu_Overflow = 2131952317;

        public static int Widget_AppCompat_PopupWindow = 2131952318;

        public static int Widget_AppCompat_ProgressBar = 2131952319;

        public static int Widget_AppCompat_ProgressBar_Horizontal = 2131952320;

        public static int Widget_AppCompat_RatingBar = 2131952321;

        public static int Widget_AppCompat_RatingBar_Indicator = 2131952322;

        public static int Widget_AppCompat_RatingBar_Small = 2131952323;

        public static int Widget_AppCompat_SearchView = 2131952324;

        public static int Widget_AppCompat_SearchView_ActionBar = 2131952325;

        public static int Widget_AppCompat_SeekBar = 2131952326;

        public static int Widget_AppCompat_SeekBar_Discrete = 2131952327;

        public static int Widget_AppCompat_Spinner = 2131952328;

        public static int Widget_AppCompat_Spinner_DropDown = 2131952329;

        public static int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131952330;

        public static int Widget_AppCompat_Spinner_Underlined = 2131952331;

        public static int Widget_AppCompat_TextView = 2131952332;

        public static int Widget_AppCompat_TextView_SpinnerItem = 2131952333;

        public static int Widget_AppCompat_Toolbar = 2131952334;

        public static int Widget_AppCompat_Toolbar_Button_Navigation = 2131952335;

        public static int Widget_Compat_NotificationActionContainer = 2131952337;

        public static int Widget_Compat_NotificationActionText = 2131952338;

        public static int Widget_Design_AppBarLayout = 2131952339;

        public static int Widget_Design_BottomNavigationView = 2131952340;

        public static int Widget_Design_BottomSheet_Modal = 2131952341;

        public static int Widget_Design_CollapsingToolbar = 2131952342;

        public static int Widget_Design_FloatingActionButton = 2131952343;

        public static int Widget_Design_NavigationView = 2131952344;

        public static int Widget_Design_ScrimInsetsFrameLayout = 2131952345;

        public static int Widget_Design_Snackbar = 2131952346;

        public static int Widget_Design_TabLayout = 2131952347;

        public static int Widget_Design_TextInputEditText = 2131952348;

        public static int Widget_Design_TextInputLayout = 2131952349;

        public static int Widget_MaterialComponents_ActionBar_Primary = 2131952350;

        public static int Widget_MaterialComponents_ActionBar_PrimarySurface = 2131952351;

        public static int Widget_MaterialComponents_ActionBar_Solid = 2131952352;

        public static int Widget_MaterialComponents_ActionBar_Surface = 2131952353;

        public static int Widget_MaterialComponents_AppBarLayout_Primary = 2131952354;

        public static int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 2131952355;

        public static int Widget_MaterialComponents_AppBarLayout_Surface = 2131952356;

        public static int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 2131952357;

        public static int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2131952358;

        public static int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2131952359;

        public static int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2131952360;

        public static int Widget_MaterialComponents_Badge = 2131952361;

        public static int Widget_MaterialComponents_BottomAppBar = 2131952362;

        public static int Widget_MaterialComponents_BottomAppBar_Colored = 2131952363;

        public static int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 2131952364;

        public static int Widget_MaterialComponents_BottomNavigationView = 2131952365;

        public static int Widget_MaterialComponents_BottomNavigationView_Colored = 2131952366;

        public static int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 2131952367;

        public static int Widget_MaterialComponents_BottomSheet = 2131952368;

        public static int Widget_MaterialComponents_BottomSheet_Modal = 2131952369;

        public static int Widget_MaterialComponents_Button = 2131952370;

        public static int Widget_MaterialComponents_Button_Icon = 2131952371;

        public static int Widget_MaterialComponents_Button_OutlinedButton = 2131952372;

        public static int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2131952373;

        public static int Widget_MaterialComponents_Button_TextButton = 2131952374;

        public static int Widget_MaterialComponents_Button_TextButton_Dialog = 2131952375;

        public static int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 2131952376;

        public static int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2131952377;

        public static int Widget_MaterialComponents_Button_TextButton_Icon = 2131952378;

        public static int Widget_MaterialComponents_Button_TextButton_Snackbar = 2131952379;

        public static int Widget_MaterialComponents_Button_UnelevatedButton = 2131952380;

        public static int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2131952381;

        public static int Widget_MaterialComponents_CardView = 2131952382;

        public static int Widget_MaterialComponents_CheckedTextView = 2131952383;

        public static int Widget_MaterialComponents_ChipGroup = 2131952388;

        public static int Widget_MaterialComponents_Chip_Action = 2131952384;

        public static int Widget_MaterialComponents_Chip_Choice = 2131952385;

        public static int Widget_MaterialComponents_Chip_Entry = 2131952386;

        public static int Widget_MaterialComponents_Chip_Filter = 2131952387;

        public static int Widget_MaterialComponents_CircularProgressIndicator = 2131952389;

        public static int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 2131952390;

        public static int Widget_MaterialComponents_CircularProgressIndicator_Medium = 2131952391;

        public static int Widget_MaterialComponents_CircularProgressIndicator_Small = 2131952392;

        public static int Widget_MaterialComponents_CollapsingToolbar = 2131952393;

        public static int Widget_MaterialComponents_CompoundButton_CheckBox = 2131952394;

        public static int Widget_MaterialComponents_CompoundButton_RadioButton = 2131952395;

        public static int Widget_MaterialComponents_CompoundButton_Switch = 2131952396;

        public static int Widget_MaterialComponents_ExtendedFloatingActionButton = 2131952397;

        public static int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 2131952398;

        public static int Widget_MaterialComponents_FloatingActionButton = 2131952399;

        public static int Widget_MaterialComponents_Light_ActionBar_Solid = 2131952400;

        public static int Widget_MaterialComponents_LinearProgressIndicator = 2131952401;

        public static int Widget_MaterialComponents_MaterialButtonToggleGroup = 2131952402;

        public static int Widget_MaterialComponents_MaterialCalendar = 2131952403;

        public static int Widget_MaterialComponents_MaterialCalendar_Day = 2131952404;

        public static int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2131952408;

        public static int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2131952405;

        public static int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2131952406;

        public static int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2131952407;

        public static int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 2131952409;

        public static int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 2131952410;

        public static int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 2131952411;

        public static int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 2131952412;

        public static int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 2131952413;

        public static int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 2131952414;

        public static int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 2131952415;

        public static int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 2131952416;

        public static int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2131952417;

        public static int Widget_MaterialComponents_MaterialCalendar_Item = 2131952418;

        public static int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 2131952419;

        public static int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 2131952420;

        public static int Widget_MaterialComponents_MaterialCalendar_Year = 2131952421;

        public static int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 2131952424;

        public static int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2131952422;

        public static int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2131952423;

        public static int Widget_MaterialComponents_NavigationRailView = 2131952425;

        public static int Widget_MaterialComponents_NavigationRailView_Colored = 2131952426;

        public static int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 2131952427;

        public static int Widget_MaterialComponents_NavigationRailView_Compact = 2131952428;

        public static int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 2131952429;

        public static int Widget_MaterialComponents_NavigationView = 2131952430;

        public static int Widget_MaterialComponents_PopupMenu = 2131952431;

        public static int Widget_MaterialComponents_PopupMenu_ContextMenu = 2131952432;

        public static int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2131952433;

        public static int Widget_MaterialComponents_PopupMenu_Overflow = 2131952434;

        public static int Widget_MaterialComponents_ProgressIndicator = 2131952435;

        public static int Widget_MaterialComponents_ShapeableImageView = 2131952436;

        public static int Widget_MaterialComponents_Slider = 2131952437;

        public static int Widget_MaterialComponents_Snackbar = 2131952438;

        public static int Widget_MaterialComponents_Snackbar_FullWidth = 2131952439;

        public static int Widget_MaterialComponents_Snackbar_TextView = 2131952440;

        public static int Widget_MaterialComponents_TabLayout = 2131952441;

        public static int Widget_MaterialComponents_TabLayout_Colored = 2131952442;

        public static int Widget_MaterialComponents_TabLayout_PrimarySurface = 2131952443;

        public static int Widget_MaterialComponents_TextInputEditText_FilledBox = 2131952444;

        public static int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131952445;

        public static int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2131952446;

        public static int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131952447;

        public static int Widget_MaterialComponents_TextInputLayout_FilledBox = 2131952448;

        public static int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2131952449;

        public static int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2131952450;

        public static int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 2131952451;

        public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2131952452;

        public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2131952453;

        public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2131952454;

        public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2131952455;

        public static int Widget_MaterialComponents_TextView = 2131952456;

        public static int Widget_MaterialComponents_TimePicker = 2131952457;

        public static int Widget_MaterialComponents_TimePicker_Button = 2131952458;

        public static int Widget_MaterialComponents_TimePicker_Clock = 2131952459;

        public static int Widget_MaterialComponents_TimePicker_Display = 2131952460;

        public static int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 2131952461;

        public static int Widget_MaterialComponents_TimePicker_ImageButton = 2131952462;

        public static int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 2131952463;

        public static int Widget_MaterialComponents_Toolbar = 2131952464;

        public static int Widget_MaterialComponents_Toolbar_Primary = 2131952465;

        public static int Widget_MaterialComponents_Toolbar_PrimarySurface = 2131952466;

        public static int Widget_MaterialComponents_Toolbar_Surface = 2131952467;

        public static int Widget_MaterialComponents_Tooltip = 2131952468;

        public static int Widget_Support_CoordinatorLayout = 2131952469;

        public static int anim_pop_takephoto = 2131952475;

        public static int common_btn_base_gray_stroke_circle = 2131952490;

        public static int common_btn_base_stroke = 2131952491;

        public static int common_btn_base_stroke_12 = 2131952492;

        public static int common_btn_base_stroke_8 = 2131952493;

        public static int common_btn_base_stroke_8_no_height = 2131952494;

        public static int common_btn_base_stroke_circle = 2131952495;

        public static int common_btn_base_stroke_gray = 2131952496;

        public static int common_btn_base_stroke_transparent = 2131952497;

        public static int common_btn_base_stroke_weight = 2131952498;

        public static int common_btn_base_white = 2131952499;

        public static int common_btn_black = 2131952500;

        public static int common_btn_black_alpha_stroke = 2131952501;

        public static int common_btn_brand = 2131952502;

        public static int common_btn_brand_05_circle = 2131952503;

        public static int common_btn_brand_12 = 2131952504;

        public static int common_btn_brand_12_ = 2131952505;

        public static int common_btn_brand_12_gradient = 2131952506;

        public static int common_btn_brand_12_picture_manage = 2131952507;

        public static int common_btn_brand_24 = 2131952508;

        public static int common_btn_brand_8 = 2131952509;

        public static int common_btn_brand_circle = 2131952510;

        public static int common_btn_brand_ripple = 2131952511;

        public static int common_btn_connect_brand_60 = 2131952512;

        public static int common_btn_dd_stroke_12 = 2131952513;

        public static int common_btn_ed = 2131952515;

        public static int common_btn_gray_stroke_12 = 2131952517;

        public static int common_btn_green_stroke_12 = 2131952518;

        public static int common_btn_grey_stroke_login = 2131952520;

        public static int common_btn_primary_stroke = 2131952521;

        public static int common_btn_red = 2131952522;

        public static int common_btn_red_stroke = 2131952523;

        public static int common_btn_red_stroke_12 = 2131952524;

        public static int common_btn_red_stroke_circle = 2131952525;

        public static int common_btn_red_stroke_circle_solid = 2131952526;

        public static int common_btn_red_stroke_weight = 2131952527;

        public static int common_btn_transparent = 2131952528;

        public static int common_btn_transparent_circle = 2131952529;

        public static int common_btn_transparent_stroke_circle = 2131952530;

        public static int common_cardview_circle = 2131952531;

        public static int common_cardview_normal = 2131952532;

        public static int common_edit_content = 2131952537;

        public static int common_select_green = 2131952546;

        public static int common_tab = 2131952547;

        public static int custom_dialog = 2131952548;

        public static int line_80 = 2131952578;

        public static int line_margin = 2131952580;

        public static int line_margin_end = 2131952581;

        public static int line_margin_start = 2131952582;

        public static int line_margin_start_102 = 2131952583;

        public static int line_margin_start_144 = 2131952584;

        public static int line_margin_start_158 = 2131952585;

        public static int line_margin_start_48 = 2131952586;

        public static int line_match = 2131952587;

        public static int line_match_top = 2131952589;

        public static int push_up_in = 2131952603;

        public static int token_edit_1 = 2131952616;

        public static int token_layout_padding_large = 2131952617;

        public static int token_layout_padding_normal = 2131952618;

        public static int token_text_black_Headline = 2131952619;

        public static int token_text_black_body = 2131952620;

        public static int token_text_black_callout = 2131952621;

        public static int token_text_black_detail = 2131952622;

        public static int token_text_black_tiny = 2131952623;

        public static int token_text_black_title = 2131952624;

        public static int token_text_brand_30 = 2131952625;

        public static int token_text_brand_body = 2131952626;

        public static int token_text_brand_callout = 2131952627;

        public static int token_text_brand_detail = 2131952628;

        public static int token_text_deep_50_detail = 2131952629;

        public static int token_text_deep_60_detail = 2131952630;

        public static int token_text_deep_60_tiny = 2131952631;

        public static int token_text_deep_body = 2131952632;

        public static int token_text_deep_detail = 2131952633;

        public static int token_text_deep_tiny = 2131952634;

        public static int token_text_field_secondary_body = 2131952635;

        public static int token_text_field_secondary_detail = 2131952636;

        public static int token_text_gray1_body = 2131952637;

        public static int token_text_gray1_detail = 2131952638;

        public static int token_text_green1_body = 2131952639;

        public static int token_text_green1_detail = 2131952640;

        public static int token_text_green2_body = 2131952641;

        public static int token_text_green2_detail = 2131952642;

        public static int token_text_placeholder_body = 2131952643;

        public static int token_text_placeholder_detail = 2131952644;

        public static int token_text_red_body = 2131952645;

        public static int token_text_secondary_Headline = 2131952646;

        public static int token_text_secondary_body = 2131952647;

        public static int token_text_secondary_callout = 2131952648;

        public static int token_text_secondary_detail = 2131952649;

        public static int token_text_secondary_tiny = 2131952650;

        public static int tran_dialog = 2131952657;

        public static int view_grade = 2131952673;

        private style() {
        }
    }
}
