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
}
