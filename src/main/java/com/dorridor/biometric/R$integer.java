/*
 * Maps integer resource names to numeric resource IDs for lookup through Android's Resources API,
 * so each static field holds an ID, not the integer value itself. Each ID has the form 0xPPTTEEEE:
 * package byte 0x7f, type byte 0x0b for every field here, and a 16-bit entry index in the low
 * bits.
 */
package com.dorridor.biometric;

public final class R$integer {
    public static int abc_config_activityDefaultDur = 0x7f0b0000;
    public static int abc_config_activityShortDur = 0x7f0b0001;
    /**
     * Example: 0x7f0b0002 splits into package 0x7f, type 0x0b and entry 2. The duration itself
     * must be read with getInteger on Resources, because 0x7f0b0002 is not a time.
     */
    public static int anim_duration = 0x7f0b0002;
    /**
     * Entry 0x0003 is skipped between these two fields, and 0x0008 and 0x000d are skipped further
     * down, so code must not derive one ID from another by adding offsets.
     */
    public static int app_bar_elevation_anim_duration = 0x7f0b0004;
    public static int bottom_sheet_slide_duration = 0x7f0b0005;
    public static int cancel_button_image_alpha = 0x7f0b0006;
    public static int config_tooltipAnimTime = 0x7f0b0007;
    public static int design_snackbar_text_max_lines = 0x7f0b0009;
    public static int design_tab_indicator_anim_duration_ms = 0x7f0b000a;
    public static int exo_media_button_opacity_percentage_disabled = 0x7f0b000b;
    public static int exo_media_button_opacity_percentage_enabled = 0x7f0b000c;
    public static int heart_anim_bezier_factor = 0x7f0b000e;
    public static int hide_password_duration = 0x7f0b000f;
    public static int material_motion_duration_long_1 = 0x7f0b0010;
    public static int material_motion_duration_long_2 = 0x7f0b0011;
    public static int material_motion_duration_medium_1 = 0x7f0b0012;
    public static int material_motion_duration_medium_2 = 0x7f0b0013;
    public static int material_motion_duration_short_1 = 0x7f0b0014;
    public static int material_motion_duration_short_2 = 0x7f0b0015;
    public static int material_motion_path = 0x7f0b0016;
    public static int mtrl_badge_max_character_count = 0x7f0b0017;
    public static int mtrl_btn_anim_delay_ms = 0x7f0b0018;
    public static int mtrl_btn_anim_duration_ms = 0x7f0b0019;
    public static int mtrl_calendar_header_orientation = 0x7f0b001a;
    public static int mtrl_calendar_selection_text_lines = 0x7f0b001b;
    public static int mtrl_calendar_year_selector_span = 0x7f0b001c;
    public static int mtrl_card_anim_delay_ms = 0x7f0b001d;
    public static int mtrl_card_anim_duration_ms = 0x7f0b001e;
    public static int mtrl_chip_anim_duration = 0x7f0b001f;
    public static int mtrl_tab_indicator_anim_duration_ms = 0x7f0b0020;
    public static int show_password_duration = 0x7f0b0021;
    public static int status_bar_notification_info_maxnum = 0x7f0b0022;

    private R$integer() {
    }
}
