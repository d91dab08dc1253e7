/*
 * Holds one int identifier per named view or layout entry, as public static fields that other code
 * reads by name. Every shown value has the same upper sixteen bits, 0x7f0a, and the lower sixteen
 * bits run from 0 to 0x1ef, one per field in declaration order, so the 496 fields carry 496
 * distinct values. Declaration order is plain character-code order of the names, which puts
 * capitals before lowercase letters, puts digits before letters and compares numbers as text. The
 * class holds no instance state and no methods, so the fields are its whole content.
 */
package com.dorridor.npc;

/**
 * Integer resource identifiers for views and layouts.
 */
public final class R$id {

    /**
     * First field in the sequence, at offset zero: 0x7f0a0000. Each later field is exactly one
     * more than the field above it, so subtracting 0x7f0a0000 from any value gives that field's
     * zero-based position in the list. ALT is at position 0 and BLOCK at 1. The fields are static
     * but not final, so they are not compile-time constants. A switch statement cannot use them as
     * case labels, and each read fetches the field's current value at run time instead of an
     * inlined copy.
     */
    public static int ALT = 0x7f0a0000;
    public static int BLOCK = 0x7f0a0001;
    public static int BOTH = 0x7f0a0002;
    public static int BOTTOM = 0x7f0a0003;
    public static int BOTTOM_END = 0x7f0a0004;
    public static int BOTTOM_START = 0x7f0a0005;
    /**
     * Sorts after BOTTOM_START and before CIRCLE because ordering is by character code. The second
     * character of BOTTOM_START is 'O' (0x4f), which is lower than the 'a' (0x61) in
     * BaseQuickAdapter, so the all-capital B names come first. The same rule places this group of
     * four at offsets 6 through 9.
     */
    public static int BaseQuickAdapter_databinding_support = 0x7f0a0006;
    public static int BaseQuickAdapter_dragging_support = 0x7f0a0007;
    public static int BaseQuickAdapter_swiping_support = 0x7f0a0008;
    public static int BaseQuickAdapter_viewholder_support = 0x7f0a0009;
    /**
     * Differs only in letter case from Circle (0x7f0a000d) and circle (0x7f0a0158). Each spelling
     * is a separate field with its own value, so a lookup must use the exact case. Mixing them up
     * still compiles, since all are plain ints, but it refers to a different entry.
     */
    public static int CIRCLE = 0x7f0a000a;
    public static int CTRL = 0x7f0a000b;
    public static int ChasingDots = 0x7f0a000c;
    public static int Circle = 0x7f0a000d;
    public static int CubeGrid = 0x7f0a000e;
    public static int DoubleBounce = 0x7f0a000f;
    public static int FILL = 0x7f0a0010;
    public static int FLOWER = 0x7f0a0011;
    public static int FUNCTION = 0x7f0a0012;
    public static int FadingCircle = 0x7f0a0013;
    public static int FixedBehind = 0x7f0a0014;
    public static int FixedFront = 0x7f0a0015;
    public static int FoldingCube = 0x7f0a0016;
    public static int LEFT = 0x7f0a0017;
    public static int LinearLayout2 = 0x7f0a0018;
    public static int META = 0x7f0a0019;
    public static int MULTI = 0x7f0a001a;
    public static int MatchLayout = 0x7f0a001b;
    public static int MobileRx = 0x7f0a001c;
    public static int MobileTx = 0x7f0a001d;
    public static int MultiplePulse = 0x7f0a001e;
    public static int MultiplePulseRing = 0x7f0a001f;
    /**
     * NONE, NORMAL and NO_DEBUG share the prefix NO and then split on the third character. 'N' is
     * 0x4e, 'R' is 0x52 and '_' is 0x5f, which gives offsets 0x20, 0x21 and 0x22 in that order.
     */
    public static int NONE = 0x7f0a0020;
    public static int NORMAL = 0x7f0a0021;
    public static int NO_DEBUG = 0x7f0a0022;
    public static int Pulse = 0x7f0a0023;
    public static int PulseRing = 0x7f0a0024;
    public static int RIGHT = 0x7f0a0025;
    public static int RotatingCircle = 0x7f0a0026;
    public static int RotatingPlane = 0x7f0a0027;
    public static int SELECT = 0x7f0a0028;
    public static int SHIFT = 0x7f0a0029;
    public static int SHOW_ALL = 0x7f0a002a;
    public static int SHOW_PATH = 0x7f0a002b;
    public static int SHOW_PROGRESS = 0x7f0a002c;
    public static int SINGLE = 0x7f0a002d;
    public static int SINGLE_IRREVOCABLY = 0x7f0a002e;
    public static int SQUARE = 0x7f0a002f;
    public static int STROKE = 0x7f0a0030;
    public static int SYM = 0x7f0a0031;
    public static int Scale = 0x7f0a0032;
    public static int TOP = 0x7f0a0033;
    public static int TOP_END = 0x7f0a0034;
    public static int TOP_START = 0x7f0a0035;
    public static int TRIANGLE = 0x7f0a0036;
    public static int ThreeBounce = 0x7f0a0037;
    public static int Translate = 0x7f0a0038;
    public static int WanderingCubes = 0x7f0a0039;
    public static int Wave = 0x7f0a003a;
    public static int WlanRx = 0x7f0a003b;
    /**
     * Last name that starts with a capital letter, at offset 0x3c (60). The next field,
     * accelerate, is 0x7f0a003d, because every lowercase initial sorts after every capital one.
     * Offsets 0 through 60 therefore hold the 61 capital-initial names.
     */
    public static int WlanTx = 0x7f0a003c;
    public static int accelerate = 0x7f0a003d;
    public static int accept_camera_fl = 0x7f0a003e;
    public static int accessibility_action_clickable_span = 0x7f0a003f;
    /**
     * The 32 numbered fields fill offsets 0x40 through 0x5f with no gap, but their suffixes are
     * compared as text, not as numbers. The order is _0, _1, _10 to _19, _2, _20 to _29, _3, _30,
     * _31, then _4 to _9. For example, _2 is 0x7f0a004c rather than 0x42, and _5 is 0x7f0a005b,
     * which is 0x40 plus 27. Code must never compute the value for suffix n as the _0 value plus
     * n.
     */
    public static int accessibility_custom_action_0 = 0x7f0a0040;
    public static int accessibility_custom_action_1 = 0x7f0a0041;
    public static int accessibility_custom_action_10 = 0x7f0a0042;
    public static int accessibility_custom_action_11 = 0x7f0a0043;
    public static int accessibility_custom_action_12 = 0x7f0a0044;
    public static int accessibility_custom_action_13 = 0x7f0a0045;
    public static int accessibility_custom_action_14 = 0x7f0a0046;
    public static int accessibility_custom_action_15 = 0x7f0a0047;
    public static int accessibility_custom_action_16 = 0x7f0a0048;
    public static int accessibility_custom_action_17 = 0x7f0a0049;
    public static int accessibility_custom_action_18 = 0x7f0a004a;
    public static int accessibility_custom_action_19 = 0x7f0a004b;
    public static int accessibility_custom_action_2 = 0x7f0a004c;
    public static int accessibility_custom_action_20 = 0x7f0a004d;
    public static int accessibility_custom_action_21 = 0x7f0a004e;
    public static int accessibility_custom_action_22 = 0x7f0a004f;
    public static int accessibility_custom_action_23 = 0x7f0a0050;
    public static int accessibility_custom_action_24 = 0x7f0a0051;
    public static int accessibility_custom_action_25 = 0x7f0a0052;
    public static int accessibility_custom_action_26 = 0x7f0a0053;
    public static int accessibility_custom_action_27 = 0x7f0a0054;
    public static int accessibility_custom_action_28 = 0x7f0a0055;
    public static int accessibility_custom_action_29 = 0x7f0a0056;
    public static int accessibility_custom_action_3 = 0x7f0a0057;
    public static int accessibility_custom_action_30 = 0x7f0a0058;
    public static int accessibility_custom_action_31 = 0x7f0a0059;
    public static int accessibility_custom_action_4 = 0x7f0a005a;
    public static int accessibility_custom_action_5 = 0x7f0a005b;
    public static int accessibility_custom_action_6 = 0x7f0a005c;
    public static int accessibility_custom_action_7 = 0x7f0a005d;
    public static int accessibility_custom_action_8 = 0x7f0a005e;
    public static int accessibility_custom_action_9 = 0x7f0a005f;
    public static int act_bar = 0x7f0a0060;
    public static int act_tool_bar = 0x7f0a0061;
    public static int action0 = 0x7f0a0062;
    /**
     * actionDown, actionDownUp and actionUp come before action_bar because the capital 'D' (0x44)
     * and 'U' (0x55) are below '_' (0x5f). actionDown precedes actionDownUp because a name that is
     * a prefix of another sorts first.
     */
    public static int actionDown = 0x7f0a0063;
    public static int actionDownUp = 0x7f0a0064;
    public static int actionUp = 0x7f0a0065;
    public static int action_bar = 0x7f0a0066;
    public static int action_bar_activity_content = 0x7f0a0067;
    public static int action_bar_container = 0x7f0a0068;
    public static int action_bar_root = 0x7f0a0069;
    public static int action_bar_spinner = 0x7f0a006a;
    public static int action_bar_subtitle = 0x7f0a006b;
    public static int action_bar_title = 0x7f0a006c;
    public static int action_container = 0x7f0a006d;
    public static int action_context_bar = 0x7f0a006e;
    public static int action_divider = 0x7f0a006f;
    public static int action_image = 0x7f0a0070;
    public static int action_menu_divider = 0x7f0a0071;
    public static int action_menu_presenter = 0x7f0a0072;
    public static int action_mode_bar = 0x7f0a0073;
    public static int action_mode_bar_stub = 0x7f0a0074;
    public static int action_mode_close_button = 0x7f0a0075;
    public static int action_text = 0x7f0a0076;
    /**
     * actions lands after action_text, at 0x77, because 's' (0x73) is above '_' (0x5f). That
     * places it after the whole action_ group even though it is shorter.
     */
    public static int actions = 0x7f0a0077;
    public static int activity_bar = 0x7f0a0078;
    public static int activity_chooser_view_content = 0x7f0a0079;
    public static int activity_user = 0x7f0a007a;
    public static int activity_web_view = 0x7f0a007b;
    public static int add = 0x7f0a007c;
    public static int add_new_layout = 0x7f0a007d;
    public static int adjust_height = 0x7f0a007e;
    public static int adjust_width = 0x7f0a007f;
    public static int advisor_settings_view = 0x7f0a0080;
    public static int agentweb_webview_id = 0x7f0a0081;
    public static int ai_chat_toolbar_default_for_dialog = 0x7f0a0082;
    public static int ai_editor_fragment = 0x7f0a0083;
    public static int ai_icon = 0x7f0a0084;
    public static int ai_kit = 0x7f0a0085;
    public static int ai_learning = 0x7f0a0086;
    public static int ai_resp_view = 0x7f0a0087;
    public static int alertTitle = 0x7f0a0088;
    public static int aligned = 0x7f0a0089;
    public static int all = 0x7f0a008a;
    public static int allDown = 0x7f0a008b;
    public static int allStates = 0x7f0a008c;
    public static int always = 0x7f0a008d;
    public static int anim_column_unread = 0x7f0a008e;
    public static int animateToEnd = 0x7f0a008f;
    public static int animateToStart = 0x7f0a0090;
    public static int animation_flag = 0x7f0a0091;
    public static int animation_view_column_room = 0x7f0a0092;
    public static int animation_view_smart_reply_input = 0x7f0a0093;
    public static int antiClockwise = 0x7f0a0094;
    public static int anti_clockwise = 0x7f0a0095;
    public static int anticipate = 0x7f0a0096;
    public static int appBarLayout = 0x7f0a0097;
    public static int app_bar = 0x7f0a0098;
    public static int app_preview_view = 0x7f0a0099;
    public static int appbar_layout = 0x7f0a009a;
    public static int arc = 0x7f0a009b;
    public static int archived_hint_view = 0x7f0a009c;
    public static int arena_channel_list_view = 0x7f0a009d;
    public static int arena_detail_view = 0x7f0a009e;
    public static int asConfigured = 0x7f0a009f;
    public static int assistant_resp_view = 0x7f0a00a0;
    public static int async = 0x7f0a00a1;
    public static int audio_img_bg = 0x7f0a00a2;
    public static int audio_view = 0x7f0a00a3;
    public static int auto = 0x7f0a00a4;
    /**
     * autoComplete comes first of its group as the shortest shared prefix. Then autoCompleteToEnd
     * comes before autoCompleteToStart because 'E' precedes 'S'. autoVideoPlayView follows via
     * 'V', and auto_focus comes after all of them because '_' is above every capital letter.
     */
    public static int autoComplete = 0x7f0a00a5;
    public static int autoCompleteToEnd = 0x7f0a00a6;
    public static int autoCompleteToStart = 0x7f0a00a7;
    public static int autoVideoPlayView = 0x7f0a00a8;
    public static int auto_focus = 0x7f0a00a9;
    public static int automatic = 0x7f0a00aa;
    public static int av_knock = 0x7f0a00ab;
    public static int av_tick = 0x7f0a00ac;
    public static int av_top = 0x7f0a00ad;
    public static int back = 0x7f0a00ae;
    public static int backgroundRubberIndicatorSolid = 0x7f0a00af;
    public static int badge_view_id = 0x7f0a00b0;
    public static int barrier = 0x7f0a00b1;
    public static int baseline = 0x7f0a00b2;
    public static int beginOnFirstDraw = 0x7f0a00b3;
    public static int beginning = 0x7f0a00b4;
    public static int bestChoice = 0x7f0a00b5;
    public static int bg_add_attachment = 0x7f0a00b6;
    public static int bg_editor = 0x7f0a00b7;
    public static int blocking = 0x7f0a00b8;
    public static int blurMaskView = 0x7f0a00b9;
    public static int blur_bg = 0x7f0a00ba;
    public static int blur_container = 0x7f0a00bb;
    public static int blur_view = 0x7f0a00bc;
    public static int blur_view_bottom = 0x7f0a00bd;
    public static int blur_view_top = 0x7f0a00be;
    /**
     * Worked example of the position rule: 0x7f0a00bf minus 0x7f0a0000 is 0xbf, or 191. That makes
     * this the 192nd field counted from one.
     */
    public static int body = 0x7f0a00bf;
    public static int body_content = 0x7f0a00c0;
    public static int both_month_week_view = 0x7f0a00c1;
    /**
     * Lowercase counterpart of BOTTOM (0x7f0a0003), and the two values differ by 0xbf. Among the
     * names that extend bottom, bottomLine ('L', 0x4c) and bottomToTop ('T', 0x54) precede
     * bottom_bg because '_' is 0x5f.
     */
    public static int bottom = 0x7f0a00c2;
    public static int bottomLine = 0x7f0a00c3;
    public static int bottomToTop = 0x7f0a00c4;
    public static int bottom_bg = 0x7f0a00c5;
    public static int bottom_extend_layout = 0x7f0a00c6;
    public static int bottom_line = 0x7f0a00c7;
    public static int bottom_space = 0x7f0a00c8;
    public static int bottom_to_top = 0x7f0a00c9;
    public static int bounce = 0x7f0a00ca;
    public static int bounceBoth = 0x7f0a00cb;
    public static int bounceEnd = 0x7f0a00cc;
    public static int bounceStart = 0x7f0a00cd;
    public static int broadcast_app_preview_view = 0x7f0a00ce;
    public static int broadcast_link_preview_view = 0x7f0a00cf;
    public static int bt_left = 0x7f0a00d0;
    public static int bt_middle = 0x7f0a00d1;
    public static int bt_right = 0x7f0a00d2;
    public static int btnCancel = 0x7f0a00d3;
    public static int btnCheck = 0x7f0a00d4;
    public static int btnOk = 0x7f0a00d5;
    public static int btnSubmit = 0x7f0a00d6;
    /**
     * btn_Pre (0x7f0a00d7) and btn_pre (0x7f0a00eb) are separate fields. The capital 'P' (0x50)
     * sorts before every lowercase letter, so this one comes ahead of btn_action_1. The lowercase
     * one sits between btn_open and btn_reset, 20 positions later.
     */
    public static int btn_Pre = 0x7f0a00d7;
    public static int btn_action_1 = 0x7f0a00d8;
    public static int btn_action_2 = 0x7f0a00d9;
    public static int btn_add_sticker = 0x7f0a00da;
    public static int btn_apply = 0x7f0a00db;
    public static int btn_cancel = 0x7f0a00dc;
    public static int btn_close = 0x7f0a00dd;
    public static int btn_commit = 0x7f0a00de;
    public static int btn_continue = 0x7f0a00df;
    public static int btn_decrease = 0x7f0a00e0;
    public static int btn_download = 0x7f0a00e1;
    public static int btn_expand_unexpand_all = 0x7f0a00e2;
    public static int btn_generate = 0x7f0a00e3;
    public static int btn_got_it = 0x7f0a00e4;
    public static int btn_increase = 0x7f0a00e5;
    public static int btn_next = 0x7f0a00e6;
    public static int btn_num_down = 0x7f0a00e7;
    public static int btn_num_up = 0x7f0a00e8;
    public static int btn_okay = 0x7f0a00e9;
    public static int btn_open = 0x7f0a00ea;
    public static int btn_pre = 0x7f0a00eb;
    public static int btn_reset = 0x7f0a00ec;
    public static int btn_start = 0x7f0a00ed;
    public static int btn_submit = 0x7f0a00ee;
    public static int btn_subscribe = 0x7f0a00ef;
    public static int btn_tab_free = 0x7f0a00f0;
    public static int btn_tab_plus = 0x7f0a00f1;
    public static int btn_tab_pro = 0x7f0a00f2;
    public static int btn_upgrade = 0x7f0a00f3;
    public static int btn_video_play = 0x7f0a00f4;
    public static int btn_video_play_preview = 0x7f0a00f5;
    public static int btn_video_play_preview_more = 0x7f0a00f6;
    public static int btn_workspace_accepted = 0x7f0a00f7;
    public static int btn_workspace_dismiss = 0x7f0a00f8;
    /**
     * button1, button2 and button3 are consecutive (0xf9, 0xfa, 0xfb) because single-digit
     * suffixes happen to sort in numeric order. buttonPanel follows them since 'P' (0x50) is above
     * '3' (0x33), and button_container comes after that via '_'.
     */
    public static int button1 = 0x7f0a00f9;
    public static int button2 = 0x7f0a00fa;
    public static int button3 = 0x7f0a00fb;
    public static int buttonPanel = 0x7f0a00fc;
    public static int button_container = 0x7f0a00fd;
    public static int cache_measures = 0x7f0a00fe;
    /**
     * Holds offset 0xff, and the next field is 0x7f0a0100. The step of one carries into the third
     * hex digit with no gap, so the one-per-field rule holds across that boundary too.
     */
    public static int calendarView = 0x7f0a00ff;
    public static int calendar_create_view = 0x7f0a0100;
    public static int callMeasure = 0x7f0a0101;
    public static int call_audio_to_video_accept = 0x7f0a0102;
    public static int cameraPreviewView = 0x7f0a0103;
    /**
     * cameraView (0x104) and camera_view (0x105) are distinct fields that differ only by an
     * underscore and letter case. Each must be referenced by its exact name.
     */
    public static int cameraView = 0x7f0a0104;
    public static int camera_view = 0x7f0a0105;
    public static int cancel_action = 0x7f0a0106;
    public static int cancel_button = 0x7f0a0107;
    public static int capability_view = 0x7f0a0108;
    public static int capture_containter = 0x7f0a0109;
    public static int capture_crop_layout = 0x7f0a010a;
    public static int capture_layout = 0x7f0a010b;
    public static int capture_preview = 0x7f0a010c;
    public static int capture_scan_line = 0x7f0a010d;
    public static int card_avatar = 0x7f0a010e;
    public static int card_center_avatar = 0x7f0a010f;
    public static int card_contacts = 0x7f0a0110;
    public static int card_monthly = 0x7f0a0111;
    public static int card_plan_board = 0x7f0a0112;
    public static int card_title_tv = 0x7f0a0113;
    public static int card_view = 0x7f0a0114;
    public static int card_view_solid_color = 0x7f0a0115;
    public static int card_wiki = 0x7f0a0116;
    public static int card_yearly = 0x7f0a0117;
    public static int cardview_root = 0x7f0a0118;
    public static int carryVelocity = 0x7f0a0119;
    public static int cb_original = 0x7f0a011a;
    public static int cb_select_all = 0x7f0a011b;
    public static int cbil_group_img = 0x7f0a011c;
    public static int cbil_img = 0x7f0a011d;
    public static int cbiv_chat_img = 0x7f0a011e;
    public static int ccv_map_view = 0x7f0a011f;
    public static int center = 0x7f0a0120;
    public static int centerCrop = 0x7f0a0121;
    public static int centerInside = 0x7f0a0122;
    public static int center_horizontal = 0x7f0a0123;
    public static int center_vertical = 0x7f0a0124;
    public static int cet_email = 0x7f0a0125;
    public static int cet_phone_number = 0x7f0a0126;
    public static int cfl_create = 0x7f0a0127;
    public static int cfl_go_output_workspace = 0x7f0a0128;
    public static int cfl_name = 0x7f0a0129;
    public static int cfl_search = 0x7f0a012a;
    public static int cfl_select_items = 0x7f0a012b;
    public static int cfl_sessions = 0x7f0a012c;
    public static int chain = 0x7f0a012d;
    public static int chain2 = 0x7f0a012e;
    public static int chains = 0x7f0a012f;
    public static int chat_info_act = 0x7f0a0130;
    public static int chat_info_bottom_edit = 0x7f0a0131;
    public static int chat_info_bottom_reply = 0x7f0a0132;
    public static int chat_info_bottom_reply_suggest = 0x7f0a0133;
    public static int chat_info_toolbar_default = 0x7f0a0134;
    public static int chat_info_toolbar_default_for_dialog = 0x7f0a0135;
    public static int chat_info_toolbar_multiple = 0x7f0a0136;
    public static int chat_list_activity = 0x7f0a0137;
    public static int chat_out_txt = 0x7f0a0138;
    public static int check = 0x7f0a0139;
    public static int checkBox_day = 0x7f0a013a;
    public static int checkbox = 0x7f0a013b;
    public static int checked = 0x7f0a013c;
    public static int chip = 0x7f0a013d;
    public static int chip1 = 0x7f0a013e;
    public static int chip2 = 0x7f0a013f;
    public static int chip3 = 0x7f0a0140;
    public static int chip_group = 0x7f0a0141;
    public static int chouti_bar_iv = 0x7f0a0142;
    public static int chronometer = 0x7f0a0143;
    public static int chv_user_head_0 = 0x7f0a0144;
    public static int chv_user_head_1 = 0x7f0a0145;
    public static int chv_user_head_2 = 0x7f0a0146;
    public static int cil_bg = 0x7f0a0147;
    public static int cil_chat_img = 0x7f0a0148;
    public static int cil_group_call_single_stream = 0x7f0a0149;
    public static int cil_head_img = 0x7f0a014a;
    public static int cil_img = 0x7f0a014b;
    public static int cil_selected_img = 0x7f0a014c;
    /**
     * cil_stream comes first at 0x14d, then the numbered ones in text order: 1 at 0x14e, 10 at
     * 0x14f, then 2 through 9 at 0x150 through 0x157. For n from 2 to 9 the value is 0x7f0a014e
     * plus n, but 1 and 10 break that pattern. Code that derives these from a base must treat them
     * separately.
     */
    public static int cil_stream = 0x7f0a014d;
    public static int cil_stream1 = 0x7f0a014e;
    public static int cil_stream10 = 0x7f0a014f;
    public static int cil_stream2 = 0x7f0a0150;
    public static int cil_stream3 = 0x7f0a0151;
    public static int cil_stream4 = 0x7f0a0152;
    public static int cil_stream5 = 0x7f0a0153;
    public static int cil_stream6 = 0x7f0a0154;
    public static int cil_stream7 = 0x7f0a0155;
    public static int cil_stream8 = 0x7f0a0156;
    public static int cil_stream9 = 0x7f0a0157;
    public static int circle = 0x7f0a0158;
    public static int circle_center = 0x7f0a0159;
    public static int circle_view = 0x7f0a015a;
    public static int city_tip = 0x7f0a015b;
    public static int civ_head = 0x7f0a015c;
    public static int civ_live_location = 0x7f0a015d;
    /**
     * The cl_ group runs from cl_all_day (0x15e) to cl_vote (0x1a3). That is 0x45 plus one, or 70
     * fields, all contiguous because no name outside the prefix sorts between them.
     */
    public static int cl_all_day = 0x7f0a015e;
    public static int cl_archived = 0x7f0a015f;
    public static int cl_audio_change = 0x7f0a0160;
    public static int cl_audio_player_touch_bar = 0x7f0a0161;
    public static int cl_audio_recorded = 0x7f0a0162;
    public static int cl_avatar = 0x7f0a0163;
    public static int cl_broadcast_msg = 0x7f0a0164;
    public static int cl_bubble_content = 0x7f0a0165;
    public static int cl_chat = 0x7f0a0166;
    public static int cl_chat_info_bottom_default_input = 0x7f0a0167;
    public static int cl_chat_out_reply = 0x7f0a0168;
    public static int cl_chat_out_txt = 0x7f0a0169;
    public static int cl_chat_receive_reply = 0x7f0a016a;
    public static int cl_column_head = 0x7f0a016b;
    public static int cl_content = 0x7f0a016c;
    public static int cl_content_bottom = 0x7f0a016d;
    public static int cl_data = 0x7f0a016e;
    public static int cl_editing = 0x7f0a016f;
    public static int cl_end_repeat = 0x7f0a0170;
    public static int cl_every = 0x7f0a0171;
    public static int cl_file_view = 0x7f0a0172;
    public static int cl_files_media = 0x7f0a0173;
    public static int cl_frequency = 0x7f0a0174;
    public static int cl_head = 0x7f0a0175;
    public static int cl_intelligence = 0x7f0a0176;
    public static int cl_interest = 0x7f0a0177;
    public static int cl_item_chat_audio = 0x7f0a0178;
    public static int cl_item_picture = 0x7f0a0179;
    public static int cl_keep_time_duanxuan_item = 0x7f0a017a;
    public static int cl_keep_time_never_end_repeat = 0x7f0a017b;
    public static int cl_layout_onboard_bottom_input = 0x7f0a017c;
    public static int cl_like_operator = 0x7f0a017d;
    public static int cl_list_root = 0x7f0a017e;
    public static int cl_memory = 0x7f0a017f;
    public static int cl_moman_type = 0x7f0a0180;
    public static int cl_monthly_each = 0x7f0a0181;
    public static int cl_monthly_on_the = 0x7f0a0182;
    public static int cl_msg_out_word = 0x7f0a0183;
    public static int cl_msg_receive_txt = 0x7f0a0184;
    public static int cl_msg_receive_word = 0x7f0a0185;
    public static int cl_note_c_top_search = 0x7f0a0186;
    public static int cl_note_detail_time_top_search_cancel = 0x7f0a0187;
    public static int cl_note_time_item = 0x7f0a0188;
    public static int cl_notification = 0x7f0a0189;
    public static int cl_picture = 0x7f0a018a;
    public static int cl_place = 0x7f0a018b;
    public static int cl_poll = 0x7f0a018c;
    public static int cl_preview = 0x7f0a018d;
    public static int cl_receive_text = 0x7f0a018e;
    public static int cl_receiver_user = 0x7f0a018f;
    public static int cl_repeat_custom = 0x7f0a0190;
    public static int cl_repeat_start = 0x7f0a0191;
    public static int cl_reply_user = 0x7f0a0192;
    public static int cl_room_info = 0x7f0a0193;
    public static int cl_root = 0x7f0a0194;
    public static int cl_send_current_location = 0x7f0a0195;
    public static int cl_tab_layout = 0x7f0a0196;
    public static int cl_tanka_channel = 0x7f0a0197;
    public static int cl_tanka_team_child = 0x7f0a0198;
    public static int cl_tanka_team_multiple = 0x7f0a0199;
    public static int cl_tanka_team_single = 0x7f0a019a;
    public static int cl_title = 0x7f0a019b;
    public static int cl_todo_c_alert = 0x7f0a019c;
    public static int cl_todo_c_end_repeat = 0x7f0a019d;
    public static int cl_todo_c_repeat = 0x7f0a019e;
    public static int cl_toot = 0x7f0a019f;
    public static int cl_video_change = 0x7f0a01a0;
    public static int cl_voice_record = 0x7f0a01a1;
    public static int cl_voice_record_root_view = 0x7f0a01a2;
    public static int cl_vote = 0x7f0a01a3;
    public static int clear_text = 0x7f0a01a4;
    public static int click_layout = 0x7f0a01a5;
    public static int clip_horizontal = 0x7f0a01a6;
    public static int clip_vertical = 0x7f0a01a7;
    public static int clockwise = 0x7f0a01a8;
    public static int close = 0x7f0a01a9;
    public static int closest = 0x7f0a01aa;
    public static int code_input_view = 0x7f0a01ab;
    public static int coil_request_manager = 0x7f0a01ac;
    public static int collapseActionView = 0x7f0a01ad;
    public static int color = 0x7f0a01ae;
    public static int color_indicator = 0x7f0a01af;
    public static int column = 0x7f0a01b0;
    public static int column_reverse = 0x7f0a01b1;
    public static int column_root = 0x7f0a01b2;
    public static int common_bar = 0x7f0a01b3;
    public static int compatible = 0x7f0a01b4;
    public static int confirm_button = 0x7f0a01b5;
    public static int constraint = 0x7f0a01b6;
    public static int contact_card_view = 0x7f0a01b7;
    /**
     * container precedes every container_ name as the shorter prefix. The all-lowercase
     * containerview, further down, sorts after container_pdf because 'v' (0x76) is above '_'
     * (0x5f).
     */
    public static int container = 0x7f0a01b8;
    public static int container_dropbox = 0x7f0a01b9;
    public static int container_html = 0x7f0a01ba;
    public static int container_list_content = 0x7f0a01bb;
    public static int container_pdf = 0x7f0a01bc;
    public static int containerview = 0x7f0a01bd;
    public static int content = 0x7f0a01be;
    public static int contentPanel = 0x7f0a01bf;
    public static int content_1 = 0x7f0a01c0;
    public static int content_2 = 0x7f0a01c1;
    public static int content_container = 0x7f0a01c2;
    public static int content_et = 0x7f0a01c3;
    public static int content_overlay = 0x7f0a01c4;
    public static int content_view = 0x7f0a01c5;
    public static int contiguous = 0x7f0a01c6;
    public static int continueWithApple = 0x7f0a01c7;
    public static int continuousVelocity = 0x7f0a01c8;
    public static int controls_shadow = 0x7f0a01c9;
    public static int controls_wrapper = 0x7f0a01ca;
    public static int controls_wrapper_top = 0x7f0a01cb;
    public static int coordinator = 0x7f0a01cc;
    public static int copy_alert = 0x7f0a01cd;
    public static int copy_alert2 = 0x7f0a01ce;
    public static int copy_alert_label1 = 0x7f0a01cf;
    public static int copy_alert_label2 = 0x7f0a01d0;
    public static int cos = 0x7f0a01d1;
    public static int count_loading_view = 0x7f0a01d2;
    public static int counterclockwise = 0x7f0a01d3;
    public static int covertCornerFlag = 0x7f0a01d4;
    public static int crash_error_activity_close_button = 0x7f0a01d5;
    public static int crash_error_activity_image = 0x7f0a01d6;
    public static int crash_error_activity_more_info_button = 0x7f0a01d7;
    public static int crash_error_activity_restart_button = 0x7f0a01d8;
    public static int crash_error_locate_more_info_button = 0x7f0a01d9;
    public static int create_calendar_view = 0x7f0a01da;
    public static int create_view = 0x7f0a01db;
    public static int currentState = 0x7f0a01dc;
    public static int custom = 0x7f0a01dd;
    public static int customPanel = 0x7f0a01de;
    public static int custom_indicator = 0x7f0a01df;
    public static int cut = 0x7f0a01e0;
    /**
     * cv_1 through cv_4 take 0x1e1 to 0x1e4 in a row. Digits (0x31 to 0x34) sort below every
     * letter, so they all precede cv_activity_title.
     */
    public static int cv_1 = 0x7f0a01e1;
    public static int cv_2 = 0x7f0a01e2;
    public static int cv_3 = 0x7f0a01e3;
    public static int cv_4 = 0x7f0a01e4;
    public static int cv_activity_title = 0x7f0a01e5;
    public static int cv_avatar = 0x7f0a01e6;
    public static int cv_back = 0x7f0a01e7;
    public static int cv_bg = 0x7f0a01e8;
    public static int cv_buble = 0x7f0a01e9;
    public static int cv_child_img = 0x7f0a01ea;
    public static int cv_clear = 0x7f0a01eb;
    public static int cv_close = 0x7f0a01ec;
    public static int cv_content = 0x7f0a01ed;
    public static int cv_delete = 0x7f0a01ee;
    /**
     * Last field, 0x7f0a01ef. Its offset 0x1ef is 495, so the class holds 496 fields in total. The
     * class assigns each field only once, in its initializer. Because none is final, any
     * assignment elsewhere would change the value for every reader at once.
     */
    public static int cv_discord = 0x7f0a01ef;
}
