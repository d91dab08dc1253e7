/*
 * Lists layout resource IDs that code passes to calls such as LayoutInflater.inflate or
 * setContentView to build views from layout XML. Every value uses type byte 0x0d under package
 * 0x7f, with the low 16 bits as the entry index. The fields are public static but not final, so
 * they are not compile-time constants. They cannot appear as switch case labels, and code must
 * treat them as read-only even though assigning to them would compile. In this listing the IDs
 * rise with the alphabetical order of the names, but the entry indices have many gaps.
 */
package com.dorridor.biometric;

public final class R$layout {
    /**
     * The names starting abc_ take entries 0x0000 through 0x001b. That is twenty-eight entries in
     * a row with no gap, and it is the only stretch here that begins at entry zero.
     */
    public static int abc_action_bar_title_item = 0x7f0d0000;
    public static int abc_action_bar_up_container = 0x7f0d0001;
    public static int abc_action_menu_item_layout = 0x7f0d0002;
    public static int abc_action_menu_layout = 0x7f0d0003;
    public static int abc_action_mode_bar = 0x7f0d0004;
    public static int abc_action_mode_close_item_material = 0x7f0d0005;
    public static int abc_activity_chooser_view = 0x7f0d0006;
    public static int abc_activity_chooser_view_list_item = 0x7f0d0007;
    public static int abc_alert_dialog_button_bar_material = 0x7f0d0008;
    public static int abc_alert_dialog_material = 0x7f0d0009;
    public static int abc_alert_dialog_title_material = 0x7f0d000a;
    public static int abc_cascading_menu_item_layout = 0x7f0d000b;
    public static int abc_dialog_title_material = 0x7f0d000c;
    public static int abc_expanded_menu_layout = 0x7f0d000d;
    public static int abc_list_menu_item_checkbox = 0x7f0d000e;
    public static int abc_list_menu_item_icon = 0x7f0d000f;
    public static int abc_list_menu_item_layout = 0x7f0d0010;
    public static int abc_list_menu_item_radio = 0x7f0d0011;
    public static int abc_popup_menu_header_item_layout = 0x7f0d0012;
    public static int abc_popup_menu_item_layout = 0x7f0d0013;
    public static int abc_screen_content_include = 0x7f0d0014;
    public static int abc_screen_simple = 0x7f0d0015;
    public static int abc_screen_simple_overlay_action_mode = 0x7f0d0016;
    public static int abc_screen_toolbar = 0x7f0d0017;
    public static int abc_search_dropdown_item_icons_2line = 0x7f0d0018;
    public static int abc_search_view = 0x7f0d0019;
    public static int abc_select_dialog_material = 0x7f0d001a;
    public static int abc_tooltip = 0x7f0d001b;
    /**
     * After 0x001b the next entry here is 0x0049, which is 73 in decimal, so a field's index says
     * nothing about how many fields come before it in this class.
     */
    public static int activity_crash = 0x7f0d0049;
    public static int activity_swipe_drag_tree_recycler_view = 0x7f0d00c5;
    public static int activity_webview = 0x7f0d00e7;
    public static int brvah_quick_view_load_more = 0x7f0d00f9;
    public static int card_item_picture = 0x7f0d00fa;
    /**
     * The three color_ entries 0x0105, 0x0106 and 0x0107 are adjacent here, but nothing in this
     * class ties them together as a set. Code that needs all three must name each field.
     */
    public static int color_preview = 0x7f0d0105;
    public static int color_selector = 0x7f0d0106;
    public static int color_widget = 0x7f0d0107;
    public static int common_title_layout = 0x7f0d010c;
    public static int corner_flag_layout = 0x7f0d010e;
    public static int custom_dialog = 0x7f0d0113;
    public static int custom_exo_play_replay = 0x7f0d0114;
    public static int default_video_window = 0x7f0d0121;
    /**
     * The design_ fields fill entries 0x0122 through 0x0130, fifteen consecutive values. Code
     * should refer to them by field name rather than copying the hex literals, because the numbers
     * come from the resource table and are not fixed by the names.
     */
    public static int design_bottom_navigation_item = 0x7f0d0122;
    public static int design_bottom_sheet_dialog = 0x7f0d0123;
    public static int design_layout_snackbar = 0x7f0d0124;
    public static int design_layout_snackbar_include = 0x7f0d0125;
    public static int design_layout_tab_icon = 0x7f0d0126;
    public static int design_layout_tab_text = 0x7f0d0127;
    public static int design_menu_item_action_area = 0x7f0d0128;
    public static int design_navigation_item = 0x7f0d0129;
    public static int design_navigation_item_header = 0x7f0d012a;
    public static int design_navigation_item_separator = 0x7f0d012b;
    public static int design_navigation_item_subheader = 0x7f0d012c;
    public static int design_navigation_menu = 0x7f0d012d;
    public static int design_navigation_menu_item = 0x7f0d012e;
    public static int design_text_input_end_icon = 0x7f0d012f;
    public static int design_text_input_start_icon = 0x7f0d0130;
    /**
     * dialog_biometric at 0x7f0d0150 is entry 336 in decimal. The dialog_ entries that follow are
     * spread from 0x0150 to 0x0252 with wide gaps, for example from 0x0160 to 0x016d.
     */
    public static int dialog_biometric = 0x7f0d0150;
    public static int dialog_camero_show = 0x7f0d0159;
    public static int dialog_common_bottom_menu = 0x7f0d0160;
    public static int dialog_common_recycle_menu = 0x7f0d016d;
    public static int dialog_edittext_sure_false = 0x7f0d0190;
    public static int dialog_loading_progress_acfun_video = 0x7f0d01c7;
    public static int dialog_loading_spinkit = 0x7f0d01c8;
    public static int dialog_picker_pictrue = 0x7f0d0207;
    public static int dialog_scaleview = 0x7f0d021c;
    /**
     * dialog_shape_loading_view and dialog_shape_loading_view1 are two separate layouts at the
     * adjacent entries 0x022c and 0x022d. The trailing 1 is part of the name, so swapping the two
     * fields inflates the other layout.
     */
    public static int dialog_shape_loading_view = 0x7f0d022c;
    public static int dialog_shape_loading_view1 = 0x7f0d022d;
    public static int dialog_show_picture = 0x7f0d0231;
    public static int dialog_sure = 0x7f0d023b;
    public static int dialog_sure_false = 0x7f0d023c;
    public static int dialog_year_month_day = 0x7f0d0252;
    /**
     * The exo_ fields take entries 0x0255 through 0x0259 in a row, and fingerprint_dialog_layout
     * follows directly at 0x025a.
     */
    public static int exo_default_preview_layout = 0x7f0d0255;
    public static int exo_list_divider = 0x7f0d0256;
    public static int exo_playback_control_view = 0x7f0d0257;
    public static int exo_player_control_view = 0x7f0d0258;
    public static int exo_track_selection_dialog = 0x7f0d0259;
    public static int fingerprint_dialog_layout = 0x7f0d025a;
    public static int footer_item_default_loading = 0x7f0d0263;
    public static int fragment_placeholder = 0x7f0d0298;
    public static int image = 0x7f0d02dd;
    public static int include_rx_title = 0x7f0d02df;
    public static int include_title = 0x7f0d02e0;
    public static int include_webview = 0x7f0d02e1;
    /**
     * item1_ and item2_ differ only by that digit and resolve to entries 0x02e5 and 0x02e6, so
     * each names its own layout.
     */
    public static int item1_swipe_drag_tree_recycler_view = 0x7f0d02e5;
    public static int item2_swipe_drag_tree_recycler_view = 0x7f0d02e6;
    /**
     * item_common_bottom_menu and item_common_bottom_menu_icon sit at 0x037c and 0x037d. The icon
     * variant is a distinct layout ID, not an option applied to the first.
     */
    public static int item_common_bottom_menu = 0x7f0d037c;
    public static int item_common_bottom_menu_icon = 0x7f0d037d;
    public static int item_listview_popup = 0x7f0d0403;
    public static int item_pay_detail_plan = 0x7f0d0481;
    public static int item_pinned_header = 0x7f0d0485;
    public static int item_view = 0x7f0d04f9;
    public static int item_wave_contact = 0x7f0d0507;
    public static int layout_auto_imageview = 0x7f0d052d;
    public static int layout_icon_round_corner_progress_bar = 0x7f0d0585;
    public static int layout_privacy_service = 0x7f0d05c4;
    public static int layout_round_corner_progress_bar = 0x7f0d05ca;
    /**
     * Among the layout_tab_ fields, entry 0x05df falls between layout_tab_left (0x05de) and
     * layout_tab_right (0x05e0) and has no field in this class. A loop that steps from left to
     * right by adding one would reach an ID that this class does not list.
     */
    public static int layout_tab = 0x7f0d05dc;
    public static int layout_tab_bottom = 0x7f0d05dd;
    public static int layout_tab_left = 0x7f0d05de;
    public static int layout_tab_right = 0x7f0d05e0;
    public static int layout_tab_segment = 0x7f0d05e1;
    public static int layout_tab_top = 0x7f0d05e2;
    public static int layout_text_round_corner_progress_bar = 0x7f0d05e6;
    public static int layout_video_controller = 0x7f0d05fe;
    public static int layout_video_player_load_empty = 0x7f0d05ff;
    public static int load_data_empty = 0x7f0d0617;
    /**
     * The material_ fields run from 0x061a to 0x0627, fourteen consecutive entries. The mtrl_
     * fields below run from 0x064f to 0x066b, twenty-nine consecutive entries.
     */
    public static int material_chip_input_combo = 0x7f0d061a;
    public static int material_clock_display = 0x7f0d061b;
    public static int material_clock_display_divider = 0x7f0d061c;
    public static int material_clock_period_toggle = 0x7f0d061d;
    public static int material_clock_period_toggle_land = 0x7f0d061e;
    public static int material_clockface_textview = 0x7f0d061f;
    public static int material_clockface_view = 0x7f0d0620;
    public static int material_radial_view_group = 0x7f0d0621;
    public static int material_textinput_timepicker = 0x7f0d0622;
    public static int material_time_chip = 0x7f0d0623;
    public static int material_time_input = 0x7f0d0624;
    public static int material_timepicker = 0x7f0d0625;
    public static int material_timepicker_dialog = 0x7f0d0626;
    public static int material_timepicker_textinput_display = 0x7f0d0627;
    /**
     * Between 0x0627 and 0x064f there are 39 entry numbers with no field in this class.
     */
    public static int mtrl_alert_dialog = 0x7f0d064f;
    public static int mtrl_alert_dialog_actions = 0x7f0d0650;
    public static int mtrl_alert_dialog_title = 0x7f0d0651;
    public static int mtrl_alert_select_dialog_item = 0x7f0d0652;
    public static int mtrl_alert_select_dialog_multichoice = 0x7f0d0653;
    public static int mtrl_alert_select_dialog_singlechoice = 0x7f0d0654;
    public static int mtrl_calendar_day = 0x7f0d0655;
    public static int mtrl_calendar_day_of_week = 0x7f0d0656;
    public static int mtrl_calendar_days_of_week = 0x7f0d0657;
    public static int mtrl_calendar_horizontal = 0x7f0d0658;
    public static int mtrl_calendar_month = 0x7f0d0659;
    public static int mtrl_calendar_month_labeled = 0x7f0d065a;
    public static int mtrl_calendar_month_navigation = 0x7f0d065b;
    public static int mtrl_calendar_months = 0x7f0d065c;
    public static int mtrl_calendar_vertical = 0x7f0d065d;
    public static int mtrl_calendar_year = 0x7f0d065e;
    public static int mtrl_layout_snackbar = 0x7f0d065f;
    public static int mtrl_layout_snackbar_include = 0x7f0d0660;
    public static int mtrl_navigation_rail_item = 0x7f0d0661;
    public static int mtrl_picker_actions = 0x7f0d0662;
    public static int mtrl_picker_dialog = 0x7f0d0663;
    public static int mtrl_picker_fullscreen = 0x7f0d0664;
    public static int mtrl_picker_header_dialog = 0x7f0d0665;
    public static int mtrl_picker_header_fullscreen = 0x7f0d0666;
    public static int mtrl_picker_header_selection_text = 0x7f0d0667;
    public static int mtrl_picker_header_title_text = 0x7f0d0668;
    public static int mtrl_picker_header_toggle = 0x7f0d0669;
    public static int mtrl_picker_text_input_date = 0x7f0d066a;
    public static int mtrl_picker_text_input_date_range = 0x7f0d066b;
    /**
     * The notification_ fields occupy 0x067d through 0x068b, fifteen entries without a gap, from
     * notification_action up to notification_template_part_time.
     */
    public static int notification_action = 0x7f0d067d;
    public static int notification_action_tombstone = 0x7f0d067e;
    public static int notification_media_action = 0x7f0d067f;
    public static int notification_media_cancel_action = 0x7f0d0680;
    public static int notification_template_big_media = 0x7f0d0681;
    public static int notification_template_big_media_custom = 0x7f0d0682;
    public static int notification_template_big_media_narrow = 0x7f0d0683;
    public static int notification_template_big_media_narrow_custom = 0x7f0d0684;
    public static int notification_template_custom_big = 0x7f0d0685;
    public static int notification_template_icon_group = 0x7f0d0686;
    public static int notification_template_lines_media = 0x7f0d0687;
    public static int notification_template_media = 0x7f0d0688;
    public static int notification_template_media_custom = 0x7f0d0689;
    public static int notification_template_part_chronometer = 0x7f0d068a;
    public static int notification_template_part_time = 0x7f0d068b;
    public static int picker_edit = 0x7f0d0692;
    public static int popup_imply = 0x7f0d06e1;
    public static int popupwindow_definition_layout = 0x7f0d06e2;
    public static int popupwindow_layout = 0x7f0d06e3;
    /**
     * rx_netspeed_view at 0x06e6 is followed by the three select_dialog_ fields at 0x06e7 to
     * 0x06e9.
     */
    public static int rx_netspeed_view = 0x7f0d06e6;
    public static int select_dialog_item_material = 0x7f0d06e7;
    public static int select_dialog_multichoice_material = 0x7f0d06e8;
    public static int select_dialog_singlechoice_material = 0x7f0d06e9;
    /**
     * The simple_exo_ fields cover 0x06ee to 0x06fa, thirteen in a row. Entry 0x06fb is skipped
     * before simple_video_audio_brightness_dialog at 0x06fc.
     */
    public static int simple_exo_belowview = 0x7f0d06ee;
    public static int simple_exo_belowview_item = 0x7f0d06ef;
    public static int simple_exo_mp3_control_view = 0x7f0d06f0;
    public static int simple_exo_play_btn_hint = 0x7f0d06f1;
    public static int simple_exo_play_error = 0x7f0d06f2;
    public static int simple_exo_play_load = 0x7f0d06f3;
    public static int simple_exo_play_lock = 0x7f0d06f4;
    public static int simple_exo_play_replay = 0x7f0d06f5;
    public static int simple_exo_playback_control_view = 0x7f0d06f6;
    public static int simple_exo_playback_list_view = 0x7f0d06f7;
    public static int simple_exo_playback_top_view = 0x7f0d06f8;
    public static int simple_exo_video_progress_dialog = 0x7f0d06f9;
    public static int simple_exo_view = 0x7f0d06fa;
    public static int simple_video_audio_brightness_dialog = 0x7f0d06fc;
    public static int start_download_dialog = 0x7f0d0700;
    public static int support_simple_spinner_dropdown_item = 0x7f0d0701;
    /**
     * The test_ fields take ten consecutive entries, 0x0706 to 0x070f. They are ordinary layout
     * IDs and resolve the same way as any other field here.
     */
    public static int test_action_chip = 0x7f0d0706;
    public static int test_chip_zero_corner_radius = 0x7f0d0707;
    public static int test_design_checkbox = 0x7f0d0708;
    public static int test_design_radiobutton = 0x7f0d0709;
    public static int test_navigation_bar_item_layout = 0x7f0d070a;
    public static int test_reflow_chipgroup = 0x7f0d070b;
    public static int test_toolbar = 0x7f0d070c;
    public static int test_toolbar_custom_background = 0x7f0d070d;
    public static int test_toolbar_elevation = 0x7f0d070e;
    public static int test_toolbar_surface = 0x7f0d070f;
    /**
     * The five text_view_ line-height variants use entries 0x0710 to 0x0714. Each one selects a
     * different layout, so the suffix of the name, not a runtime argument, decides which layout is
     * inflated.
     */
    public static int text_view_with_line_height_from_appearance = 0x7f0d0710;
    public static int text_view_with_line_height_from_layout = 0x7f0d0711;
    public static int text_view_with_line_height_from_style = 0x7f0d0712;
    public static int text_view_with_theme_line_height = 0x7f0d0713;
    public static int text_view_without_line_height = 0x7f0d0714;
    public static int toast_layout = 0x7f0d0719;
    public static int track_selection_dialog = 0x7f0d071a;
    public static int view_draggable_simple_image = 0x7f0d0732;
    /**
     * view_image_viewr holds the largest entry in this class, 0x0739, or 1849 in decimal. The name
     * must be referenced exactly as spelled here.
     */
    public static int view_image_viewr = 0x7f0d0739;

    /**
     * The private constructor prevents instances, and every member is static, so the class serves
     * only as a namespace.
     */
    private R$layout() {
    }
}
