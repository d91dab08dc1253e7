package com.dorridor.npc;

/**
 * Each field holds one int identifier for a dimension resource, not a size. To get the size, pass
 * the identifier to Resources.getDimension, getDimensionPixelSize or getDimensionPixelOffset. The
 * fields are public static but not final, so they are not constant expressions. They cannot be
 * used as switch case labels or annotation values, and every read takes whatever the field holds
 * at that moment.
 */
public final class R$dimen {

		/**
		 * The private constructor means no instance is ever made. The class exists only for its
		 * static fields.
		 */
		private R$dimen() {
		}

		/**
		 * The identifiers follow the Android resource ID layout 0xPPTTEEEE. For example,
		 * 2131169614 is 0x7F07114E, which splits into package 0x7F, type 0x07 and entry 0x114E.
		 * Every field here shares the 0x7F07 high half, so the entries differ only in the low 16
		 * bits.
		 */
		public static int mtrl_calendar_navigation_height = 2131169614;
    public static int mtrl_calendar_navigation_top_padding = 2131169615;
    public static int mtrl_calendar_pre_l_text_clip_padding = 2131169616;
    public static int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131169617;
    public static int mtrl_calendar_selection_text_baseline_to_bottom = 2131169618;
    public static int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131169619;
    public static int mtrl_calendar_selection_text_baseline_to_top = 2131169620;
    public static int mtrl_calendar_text_input_padding_top = 2131169621;
    public static int mtrl_calendar_title_baseline_to_top = 2131169622;
    public static int mtrl_calendar_title_baseline_to_top_fullscreen = 2131169623;
    public static int mtrl_calendar_year_corner = 2131169624;
    public static int mtrl_calendar_year_height = 2131169625;
    public static int mtrl_calendar_year_horizontal_padding = 2131169626;
    public static int mtrl_calendar_year_vertical_padding = 2131169627;
    public static int mtrl_calendar_year_width = 2131169628;
    public static int mtrl_card_checked_icon_margin = 2131169629;
    public static int mtrl_card_checked_icon_size = 2131169630;
    public static int mtrl_card_corner_radius = 2131169631;
    public static int mtrl_card_dragged_z = 2131169632;
    public static int mtrl_card_elevation = 2131169633;
    public static int mtrl_card_spacing = 2131169634;
    public static int mtrl_chip_pressed_translation_z = 2131169635;
    public static int mtrl_chip_text_size = 2131169636;
    public static int mtrl_edittext_rectangle_top_offset = 2131169637;
    public static int mtrl_exposed_dropdown_menu_popup_elevation = 2131169638;
    public static int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131169639;
    public static int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131169640;
    public static int mtrl_extended_fab_bottom_padding = 2131169641;
    public static int mtrl_extended_fab_corner_radius = 2131169642;
    public static int mtrl_extended_fab_disabled_elevation = 2131169643;
    public static int mtrl_extended_fab_disabled_translation_z = 2131169644;
    public static int mtrl_extended_fab_elevation = 2131169645;
    public static int mtrl_extended_fab_end_padding = 2131169646;
    public static int mtrl_extended_fab_end_padding_icon = 2131169647;
    public static int mtrl_extended_fab_icon_size = 2131169648;
    public static int mtrl_extended_fab_icon_text_spacing = 2131169649;
    public static int mtrl_extended_fab_min_height = 2131169650;
    public static int mtrl_extended_fab_min_width = 2131169651;
    public static int mtrl_extended_fab_start_padding = 2131169652;
    public static int mtrl_extended_fab_start_padding_icon = 2131169653;
    public static int mtrl_extended_fab_top_padding = 2131169654;
    public static int mtrl_extended_fab_translation_z_base = 2131169655;
    public static int mtrl_extended_fab_translation_z_hovered_focused = 2131169656;
    public static int mtrl_extended_fab_translation_z_pressed = 2131169657;
    public static int mtrl_fab_elevation = 2131169658;
    public static int mtrl_fab_min_touch_target = 2131169659;
    public static int mtrl_fab_translation_z_hovered_focused = 2131169660;
    public static int mtrl_fab_translation_z_pressed = 2131169661;
    public static int mtrl_high_ripple_default_alpha = 2131169662;
    public static int mtrl_high_ripple_focused_alpha = 2131169663;
    public static int mtrl_high_ripple_hovered_alpha = 2131169664;
    public static int mtrl_high_ripple_pressed_alpha = 2131169665;
    public static int mtrl_large_touch_target = 2131169666;
    public static int mtrl_low_ripple_default_alpha = 2131169667;
    public static int mtrl_low_ripple_focused_alpha = 2131169668;
    public static int mtrl_low_ripple_hovered_alpha = 2131169669;
    public static int mtrl_low_ripple_pressed_alpha = 2131169670;
    public static int mtrl_min_touch_target_size = 2131169671;
    public static int mtrl_navigation_bar_item_default_icon_size = 2131169672;
    public static int mtrl_navigation_bar_item_default_margin = 2131169673;
    public static int mtrl_navigation_elevation = 2131169674;
    public static int mtrl_navigation_item_horizontal_padding = 2131169675;
    public static int mtrl_navigation_item_icon_padding = 2131169676;
    public static int mtrl_navigation_item_icon_size = 2131169677;
    public static int mtrl_navigation_item_shape_horizontal_margin = 2131169678;
    public static int mtrl_navigation_item_shape_vertical_margin = 2131169679;
    public static int mtrl_navigation_rail_active_text_size = 2131169680;
    public static int mtrl_navigation_rail_compact_width = 2131169681;
    public static int mtrl_navigation_rail_default_width = 2131169682;
    public static int mtrl_navigation_rail_elevation = 2131169683;
    public static int mtrl_navigation_rail_icon_margin = 2131169684;
    public static int mtrl_navigation_rail_icon_size = 2131169685;
    public static int mtrl_navigation_rail_margin = 2131169686;
    public static int mtrl_navigation_rail_text_bottom_margin = 2131169687;
    public static int mtrl_navigation_rail_text_size = 2131169688;
    public static int mtrl_progress_circular_inset = 2131169689;
    public static int mtrl_progress_circular_inset_extra_small = 2131169690;
    public static int mtrl_progress_circular_inset_medium = 2131169691;
    public static int mtrl_progress_circular_inset_small = 2131169692;
    public static int mtrl_progress_circular_radius = 2131169693;
    public static int mtrl_progress_circular_size = 2131169694;
    public static int mtrl_progress_circular_size_extra_small = 2131169695;
    public static int mtrl_progress_circular_size_medium = 2131169696;
    public static int mtrl_progress_circular_size_small = 2131169697;
    public static int mtrl_progress_circular_track_thickness_extra_small = 2131169698;
    public static int mtrl_progress_circular_track_thickness_medium = 2131169699;
    public static int mtrl_progress_circular_track_thickness_small = 2131169700;
    public static int mtrl_progress_indicator_full_rounded_corner_radius = 2131169701;
    public static int mtrl_progress_track_thickness = 2131169702;
    public static int mtrl_shape_corner_size_large_component = 2131169703;
    public static int mtrl_shape_corner_size_medium_component = 2131169704;
    public static int mtrl_shape_corner_size_small_component = 2131169705;
    public static int mtrl_slider_halo_radius = 2131169706;
    public static int mtrl_slider_label_padding = 2131169707;
    public static int mtrl_slider_label_radius = 2131169708;
    public static int mtrl_slider_label_square_side = 2131169709;
    public static int mtrl_slider_thumb_elevation = 2131169710;
    public static int mtrl_slider_thumb_radius = 2131169711;
    public static int mtrl_slider_track_height = 2131169712;
    public static int mtrl_slider_track_side_padding = 2131169713;
    public static int mtrl_slider_track_top = 2131169714;
    public static int mtrl_slider_widget_height = 2131169715;
    public static int mtrl_snackbar_action_text_color_alpha = 2131169716;
    public static int mtrl_snackbar_background_corner_radius = 2131169717;
    public static int mtrl_snackbar_background_overlay_color_alpha = 2131169718;
    public static int mtrl_snackbar_margin = 2131169719;
    public static int mtrl_snackbar_message_margin_horizontal = 2131169720;
    public static int mtrl_snackbar_padding_horizontal = 2131169721;
    public static int mtrl_switch_thumb_elevation = 2131169722;
    public static int mtrl_textinput_box_corner_radius_medium = 2131169723;
    public static int mtrl_textinput_box_corner_radius_small = 2131169724;
    public static int mtrl_textinput_box_label_cutout_padding = 2131169725;
    public static int mtrl_textinput_box_stroke_width_default = 2131169726;
    public static int mtrl_textinput_box_stroke_width_focused = 2131169727;
    public static int mtrl_textinput_counter_margin_start = 2131169728;
    public static int mtrl_textinput_end_icon_margin_start = 2131169729;
    public static int mtrl_textinput_outline_box_expanded_padding = 2131169730;
    public static int mtrl_textinput_start_icon_margin_end = 2131169731;
    public static int mtrl_toolbar_default_height = 2131169732;
    public static int mtrl_tooltip_arrowSize = 2131169733;
    public static int mtrl_tooltip_cornerSize = 2131169734;
    public static int mtrl_tooltip_minHeight = 2131169735;
    public static int mtrl_tooltip_minWidth = 2131169736;
    public static int mtrl_tooltip_padding = 2131169737;
    public static int mtrl_transition_shared_axis_slide_distance = 2131169738;
    /**
     * The notification_ block starts right after the last mtrl_ value, 2131169738, at 2131169739.
     * There is no gap between groups from different name prefixes, so an identifier's value does
     * not show which prefix it belongs to.
     */
    public static int notification_action_icon_size = 2131169739;
    public static int notification_action_text_size = 2131169740;
    public static int notification_big_circle_margin = 2131169741;
    public static int notification_content_margin_start = 2131169742;
    public static int notification_large_icon_height = 2131169743;
    public static int notification_large_icon_width = 2131169744;
    public static int notification_main_column_padding_top = 2131169745;
    public static int notification_media_narrow_margin = 2131169746;
    public static int notification_right_icon_size = 2131169747;
    public static int notification_right_side_padding_top = 2131169748;
    public static int notification_small_icon_background_padding = 2131169749;
    public static int notification_small_icon_size_as_large = 2131169750;
    public static int notification_subtext_size = 2131169751;
    public static int notification_top_pad = 2131169752;
    public static int notification_top_pad_large_text = 2131169753;
    /**
     * A name that is a prefix of another comes first. That is why padding_L precedes
     * padding_Large, and padding_Normal precedes padding_Normal2. The identifiers count up by one
     * in that order.
     */
    public static int padding_L = 2131169754;
    public static int padding_Large = 2131169755;
    public static int padding_None = 2131169756;
    public static int padding_Normal = 2131169757;
    public static int padding_Normal2 = 2131169758;
    public static int padding_Small = 2131169759;
    public static int padding_Tiny = 2131169760;
    public static int padding_Tiny1 = 2131169761;
    public static int padding_Tiny2 = 2131169762;
    public static int padding_XL = 2131169763;
    public static int padding_XXL = 2131169764;
    public static int padding_XXXL = 2131169765;
    public static int pickerview_textsize = 2131169766;
    public static int pickerview_topbar_btn_textsize = 2131169767;
    public static int pickerview_topbar_height = 2131169768;
    public static int pickerview_topbar_padding = 2131169769;
    public static int pickerview_topbar_title_textsize = 2131169770;
    public static int places_autocomplete_button_padding = 2131169771;
    public static int places_autocomplete_overlay_padding = 2131169772;
    public static int places_autocomplete_powered_by_google_height = 2131169773;
    public static int places_autocomplete_prediction_height = 2131169774;
    public static int places_autocomplete_prediction_primary_text = 2131169775;
    public static int places_autocomplete_prediction_secondary_text = 2131169776;
    public static int places_autocomplete_progress_horizontal_margin = 2131169777;
    public static int places_autocomplete_progress_size = 2131169778;
    public static int places_autocomplete_search_bar_button_padding = 2131169779;
    public static int places_autocomplete_search_bar_margin = 2131169780;
    public static int places_autocomplete_search_bar_padding = 2131169781;
    public static int places_autocomplete_search_input_padding = 2131169782;
    public static int places_autocomplete_search_input_text = 2131169783;
    public static int places_autocomplete_vertical_dropdown = 2131169784;
    public static int radius_Circle = 2131169785;
    public static int radius_Large = 2131169786;
    public static int radius_None = 2131169787;
    public static int radius_Normal = 2131169788;
    public static int radius_Small = 2131169789;
    /**
     * radius_Small_Desktop follows radius_Small for the same prefix reason. Each gets its own
     * identifier, so reading one never yields the other's size.
     */
    public static int radius_Small_Desktop = 2131169790;
    public static int radius_Tiny = 2131169791;
    public static int radius_sidebar = 2131169792;
    /**
     * rxauto_imageview_Right (2131169793) comes before rxauto_imageview_left (2131169794). This is
     * because upper-case letters order before lower-case ones here. The order is case-sensitive,
     * so two names that differ only in case would still get separate identifiers.
     */
    public static int rxauto_imageview_Right = 2131169793;
    public static int rxauto_imageview_left = 2131169794;
    public static int sign_in_with_apple_button_cornerRadius_default = 2131169795;
    public static int sign_in_with_apple_button_horizontalPadding = 2131169796;
    public static int sign_in_with_apple_button_icon_marginEnd = 2131169797;
    public static int sign_in_with_apple_button_minimumHeight = 2131169798;
    public static int sign_in_with_apple_button_textView_contentSpacing = 2131169799;
    /**
     * Names are ordered by their characters, not by the number in them. So sp_10 (2131169801) is
     * followed by sp_100 (2131169802) and then sp_11. Also sp_2 (2131169812) has a higher value
     * than sp_19 (2131169811). Code that walks these identifiers expecting sp_1, sp_2, sp_3 in
     * order of value will get the wrong sequence.
     */
    public static int sp_1 = 2131169800;
    public static int sp_10 = 2131169801;
    public static int sp_100 = 2131169802;
    public static int sp_11 = 2131169803;
    public static int sp_12 = 2131169804;
    public static int sp_13 = 2131169805;
    public static int sp_14 = 2131169806;
    public static int sp_15 = 2131169807;
    public static int sp_16 = 2131169808;
    public static int sp_17 = 2131169809;
    public static int sp_18 = 2131169810;
    public static int sp_19 = 2131169811;
    public static int sp_2 = 2131169812;
    public static int sp_20 = 2131169813;
    public static int sp_21 = 2131169814;
    public static int sp_22 = 2131169815;
    public static int sp_23 = 2131169816;
    public static int sp_24 = 2131169817;
    public static int sp_25 = 2131169818;
    public static int sp_26 = 2131169819;
    public static int sp_27 = 2131169820;
    public static int sp_28 = 2131169821;
    public static int sp_29 = 2131169822;
    public static int sp_3 = 2131169823;
    public static int sp_30 = 2131169824;
    public static int sp_31 = 2131169825;
    public static int sp_32 = 2131169826;
    public static int sp_33 = 2131169827;
    public static int sp_34 = 2131169828;
    public static int sp_35 = 2131169829;
    public static int sp_36 = 2131169830;
    public static int sp_37 = 2131169831;
    public static int sp_38 = 2131169832;
    public static int sp_39 = 2131169833;
    public static int sp_4 = 2131169834;
    public static int sp_40 = 2131169835;
    public static int sp_41 = 2131169836;
    public static int sp_42 = 2131169837;
    public static int sp_43 = 2131169838;
    public static int sp_44 = 2131169839;
    public static int sp_45 = 2131169840;
    public static int sp_46 = 2131169841;
    public static int sp_47 = 2131169842;
    public static int sp_48 = 2131169843;
    public static int sp_49 = 2131169844;
    public static int sp_5 = 2131169845;
    public static int sp_50 = 2131169846;
    public static int sp_51 = 2131169847;
    public static int sp_52 = 2131169848;
    public static int sp_53 = 2131169849;
    public static int sp_54 = 2131169850;
    public static int sp_55 = 2131169851;
    public static int sp_56 = 2131169852;
    public static int sp_57 = 2131169853;
    public static int sp_58 = 2131169854;
    public static int sp_59 = 2131169855;
    public static int sp_6 = 2131169856;
    public static int sp_60 = 2131169857;
    public static int sp_61 = 2131169858;
    public static int sp_62 = 2131169859;
    public static int sp_63 = 2131169860;
    public static int sp_64 = 2131169861;
    public static int sp_65 = 2131169862;
    public static int sp_66 = 2131169863;
    public static int sp_67 = 2131169864;
    public static int sp_68 = 2131169865;
    public static int sp_69 = 2131169866;
    public static int sp_7 = 2131169867;
    public static int sp_70 = 2131169868;
    public static int sp_71 = 2131169869;
    public static int sp_72 = 2131169870;
    public static int sp_73 = 2131169871;
    public static int sp_74 = 2131169872;
    public static int sp_75 = 2131169873;
    public static int sp_76 = 2131169874;
    public static int sp_77 = 2131169875;
    public static int sp_78 = 2131169876;
    public static int sp_79 = 2131169877;
    public static int sp_8 = 2131169878;
    public static int sp_80 = 2131169879;
    public static int sp_81 = 2131169880;
    public static int sp_82 = 2131169881;
    public static int sp_83 = 2131169882;
    public static int sp_84 = 2131169883;
    public static int sp_85 = 2131169884;
    public static int sp_86 = 2131169885;
    public static int sp_87 = 2131169886;
    public static int sp_88 = 2131169887;
    public static int sp_89 = 2131169888;
    public static int sp_9 = 2131169889;
    public static int sp_90 = 2131169890;
    public static int sp_91 = 2131169891;
    public static int sp_92 = 2131169892;
    public static int sp_93 = 2131169893;
    public static int sp_94 = 2131169894;
    public static int sp_95 = 2131169895;
    public static int sp_96 = 2131169896;
    public static int sp_97 = 2131169897;
    public static int sp_98 = 2131169898;
    public static int sp_99 = 2131169899;
    /**
     * The splashscreen_ values 2131169900 to 2131169906 follow directly after sp_99 at 2131169899.
     * Code that treats a range of values as belonging to one prefix group would fail as soon as
     * any name is added or removed before it.
     */
    public static int splashscreen_icon_mask_size_no_background = 2131169900;
    public static int splashscreen_icon_mask_size_with_background = 2131169901;
    public static int splashscreen_icon_mask_stroke_no_background = 2131169902;
    public static int splashscreen_icon_mask_stroke_with_background = 2131169903;
    public static int splashscreen_icon_size = 2131169904;
    public static int splashscreen_icon_size_no_background = 2131169905;
    public static int splashscreen_icon_size_with_background = 2131169906;
    /**
     * The stpi_ entries run from 2131169907 to 2131169919, thirteen consecutive values. Any name
     * added among them would push every later identifier in this class up by one.
     */
    public static int stpi_default_bottom_indicator_height = 2131169907;
    public static int stpi_default_bottom_indicator_margin_top = 2131169908;
    public static int stpi_default_bottom_indicator_width = 2131169909;
    public static int stpi_default_circle_radius = 2131169910;
    public static int stpi_default_circle_stroke_width = 2131169911;
    public static int stpi_default_indicator_radius = 2131169912;
    public static int stpi_default_label_margin_top = 2131169913;
    public static int stpi_default_label_size = 2131169914;
    public static int stpi_default_line_margin = 2131169915;
    public static int stpi_default_line_stroke_width = 2131169916;
    public static int stpi_default_text_size = 2131169917;
    public static int stpi_done_icon_size = 2131169918;
    public static int stpi_two_dp = 2131169919;
    /**
     * The test_ entries are ordinary identifiers like the rest. Nothing in this class keeps them
     * out of a running app, and their values sit in the same consecutive run as every other field.
     */
    public static int test_mtrl_calendar_day_cornerSize = 2131169920;
    public static int test_navigation_bar_active_item_max_width = 2131169921;
    public static int test_navigation_bar_active_item_min_width = 2131169922;
    public static int test_navigation_bar_active_text_size = 2131169923;
    public static int test_navigation_bar_elevation = 2131169924;
    public static int test_navigation_bar_height = 2131169925;
    public static int test_navigation_bar_icon_size = 2131169926;
    public static int test_navigation_bar_item_max_width = 2131169927;
    public static int test_navigation_bar_item_min_width = 2131169928;
    public static int test_navigation_bar_label_padding = 2131169929;
    public static int test_navigation_bar_shadow_height = 2131169930;
    public static int test_navigation_bar_text_size = 2131169931;
    /**
     * textSize_sidebar sorts after the test_ entries because the third characters compare 'x'
     * after 's'. It is not grouped with other size names such as the sp_ or mtrl_ text sizes.
     */
    public static int textSize_sidebar = 2131169932;
    public static int textSize_sidebar_choose = 2131169933;
    public static int textSize_sidebar_padding = 2131169934;
    public static int timeBar_bar_height = 2131169935;
    public static int tooltip_corner_radius = 2131169936;
    public static int tooltip_horizontal_padding = 2131169937;
    public static int tooltip_margin = 2131169938;
    public static int tooltip_precise_anchor_extra_offset = 2131169939;
    public static int tooltip_precise_anchor_threshold = 2131169940;
    public static int tooltip_vertical_padding = 2131169941;
    public static int tooltip_y_offset_non_touch = 2131169942;
    public static int tooltip_y_offset_touch = 2131169943;
    public static int topic_preview_max_w = 2131169944;
    public static int topic_preview_max_w_app_del = 2131169945;
    public static int topic_preview_max_w_file = 2131169946;
    public static int topic_preview_max_w_text = 2131169947;
    public static int topic_preview_single_max_w = 2131169948;
    public static int topic_preview_single_max_w_app_del = 2131169949;
    public static int topic_preview_single_max_w_file = 2131169950;
    public static int topic_preview_single_max_w_text = 2131169951;
    public static int triangle_cornerflag_width = 2131169952;
    public static int ucrop_default_crop_frame_stoke_width = 2131169953;
    public static int ucrop_default_crop_grid_stoke_width = 2131169954;
    public static int ucrop_default_crop_logo_size = 2131169955;
    public static int ucrop_default_crop_rect_corner_touch_area_line_length = 2131169956;
    public static int ucrop_default_crop_rect_corner_touch_threshold = 2131169957;
    public static int ucrop_default_crop_rect_min_size = 2131169958;
    public static int ucrop_height_crop_aspect_ratio_text = 2131169959;
    public static int ucrop_height_horizontal_wheel_progress_line = 2131169960;
    public static int ucrop_height_wrapper_controls = 2131169961;
    public static int ucrop_height_wrapper_states = 2131169962;
    public static int ucrop_margin_horizontal_wheel_progress_line = 2131169963;
    public static int ucrop_margin_top_controls_text = 2131169964;
    public static int ucrop_margin_top_widget_text = 2131169965;
    public static int ucrop_padding_crop_frame = 2131169966;
    public static int ucrop_progress_size = 2131169967;
    public static int ucrop_size_dot_scale_text_view = 2131169968;
    public static int ucrop_size_wrapper_rotate_button = 2131169969;
    public static int ucrop_text_size_controls_text = 2131169970;
    public static int ucrop_text_size_widget_text = 2131169971;
    public static int ucrop_width_horizontal_wheel_progress_line = 2131169972;
    public static int ucrop_width_middle_wheel_progress_line = 2131169973;
    public static int upcoming_timeline_hour_space = 2131169974;
    public static int upcoming_timeline_moment_min_height = 2131169975;
    public static int workbench_menu_content_width = 2131169976;
    public static int workbench_menu_height = 2131169977;
    public static int workbench_menu_selected_height = 2131169978;
    public static int workbench_menu_selected_width = 2131169979;
    public static int workbench_menu_top_selected_height = 2131169980;
    public static int workbench_menu_top_selected_width = 2131169981;
    public static int workbench_menu_width = 2131169982;
    /**
     * This is the last identifier. The run from 2131169614 here back to the first field covers 370
     * values, one per field, with no gaps or repeats. Because each value depends on the field's
     * position in name order, an identifier saved from one build may point at a different
     * dimension in another. Store the name rather than the int when a reference must survive
     * outside the running process.
     */
    public static int yms_dimens_50_0_px = 2131169983;
	}
