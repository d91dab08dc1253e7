/*
 * Maps each color resource name to the int ID that the Android resource system uses to look that
 * color up. None of these values is a color itself; each is only the key for one. Every value
 * shares the 0x7f06 prefix: the top byte 0x7f is the app package, the next byte 0x06 is the color
 * type, and the low 16 bits are the entry number. The fields are public, static and not final, so
 * each use reads the field when it runs instead of a copy fixed at compile time. To get a usable
 * color, an ID must be resolved through the resource system.
 */
package com.dorridor.biometric;

/**
 * Declared at top level with the dollar sign as part of its own name, so every reference must
 * spell R$color exactly; it is not nested inside another class. It is final and has only static
 * members, so it works purely as a table of named IDs.
 */
public final class R$color {
  /**
   * Entry 0x0000 of the color block: 0x7f060000 reads as package byte 0x7f, type byte 0x06 and
   * entry index 0x0000. The top byte 0x7f is below 0x80, so this value and every later one here is
   * a positive int, and none of them equals 0.
   */
  public static int A5 = 0x7f060000;

  /**
   * This field is not declared final, so it is not a compile-time constant. It cannot serve as a
   * switch case label or as an annotation argument, and each use reads the field's current value
   * when the code runs.
   */
  public static int A9 = 0x7f060001;

  /**
   * Short names such as this one, C and E8 carry nothing beyond their entry number, which is read
   * from the low 16 bits; here that is 0x0002.
   */
  public static int B4 = 0x7f060002;

  public static int BD = 0x7f060003;

  /**
   * Names are ordered as text with capitals first, so every capitalised name from A5 down to
   * White66 takes entries 0x0000 through 0x003a before any lowercase name. BG_ChatC at 0x0004
   * follows BD because 'G' sorts after 'D'.
   */
  public static int BG_ChatC = 0x7f060004;

  public static int BG_MeSetting = 0x7f060005;

  public static int BG_Primary = 0x7f060006;

  public static int BG_Settings = 0x7f060007;

  public static int BG_Title = 0x7f060008;

  /**
   * Separate from lowercase black at 0x7f060090, and from OtherColors_Black and
   * token_OtherColors_Black. Java names are case-sensitive, so picking the wrong spelling compiles
   * without complaint but resolves to a different entry.
   */
  public static int Black = 0x7f060009;

  public static int Brand_Blue = 0x7f06000a;

  /**
   * Numeric suffixes compare as text, not as numbers: _10 (0x000b) comes before _5 (0x000c)
   * because the character '1' sorts before '5'.
   */
  public static int Brand_Blue_10 = 0x7f06000b;

  public static int Brand_Blue_5 = 0x7f06000c;

  public static int Brand_Deep = 0x7f06000d;

  public static int Brand_Deep_10 = 0x7f06000e;

  public static int Brand_Deep_20 = 0x7f06000f;

  /**
   * Suffix _3 takes entry 0x0010, between _20 at 0x000f and _30 at 0x0011, because "3" sorts after
   * "20" and before "30" as text. The 13 Brand_Deep names fill 0x000d to 0x0019 in this order, so
   * code that walks the tints 3, 5, 8, 10 and so on must look each one up by name rather than step
   * the ID.
   */
  public static int Brand_Deep_3 = 0x7f060010;

  public static int Brand_Deep_30 = 0x7f060011;

  public static int Brand_Deep_40 = 0x7f060012;

  public static int Brand_Deep_5 = 0x7f060013;

  public static int Brand_Deep_50 = 0x7f060014;

  public static int Brand_Deep_60 = 0x7f060015;

  public static int Brand_Deep_70 = 0x7f060016;

  /**
   * Suffix _8 lands at 0x0017, after _70 (0x0016) and before _80 (0x0018), another place where
   * text order puts a small tint among the large ones.
   */
  public static int Brand_Deep_8 = 0x7f060017;

  public static int Brand_Deep_80 = 0x7f060018;

  public static int Brand_Deep_90 = 0x7f060019;

  public static int Brand_Red = 0x7f06001a;

  /**
   * Single-letter name at entry 0x001b. It sorts after Brand_Red (0x001a) because "C" follows "B",
   * and before Card_Card because a string that is a prefix of another sorts first.
   */
  public static int C = 0x7f06001b;

  public static int Card_Card = 0x7f06001c;

  public static int Card_Card2 = 0x7f06001d;

  public static int Card_Card_blue = 0x7f06001e;

  public static int D7 = 0x7f06001f;

  public static int E = 0x7f060020;

  public static int E8 = 0x7f060021;

  public static int EF = 0x7f060022;

  public static int F0 = 0x7f060023;

  public static int F6 = 0x7f060024;

  /**
   * The Gray names also run in text order. Gray4 at 0x0027 follows Gray38 at 0x0026, and Gray80_25
   * and Gray80_80 sit between Gray8 and Gray8C because '0' sorts before 'C'.
   */
  public static int Gray30 = 0x7f060025;

  public static int Gray38 = 0x7f060026;

  public static int Gray4 = 0x7f060027;

  public static int Gray5F = 0x7f060028;

  public static int Gray6 = 0x7f060029;

  public static int Gray7F = 0x7f06002a;

  public static int Gray8 = 0x7f06002b;

  public static int Gray80_25 = 0x7f06002c;

  public static int Gray80_80 = 0x7f06002d;

  public static int Gray8C = 0x7f06002e;

  public static int Gray9 = 0x7f06002f;

  public static int GrayDeep = 0x7f060030;

  public static int GrayDeep1 = 0x7f060031;

  public static int GrayE7 = 0x7f060032;

  /**
   * Not the same entry as token_OtherColors_Black (0x7f060565), despite the shared ending.
   * Likewise OtherColors_White at 0x0034 and token_OtherColors_White at 0x056b are two distinct
   * IDs.
   */
  public static int OtherColors_Black = 0x7f060033;

  public static int OtherColors_White = 0x7f060034;

  public static int TransBlank_5 = 0x7f060035;

  public static int TransBlank_9 = 0x7f060036;

  public static int TransColor = 0x7f060037;

  public static int WARNING_COLOR = 0x7f060038;

  /**
   * Capitalised White (0x0039) and lowercase white (0x7f0605d3) are different fields. The
   * white-prefixed lowercase names are numbered only near the end of the class, far from White66
   * here.
   */
  public static int White = 0x7f060039;

  public static int White66 = 0x7f06003a;

  /**
   * The first lowercase name takes entry 0x003b, directly after White66 at 0x003a, so the move
   * from capitalised to lowercase names leaves no jump in the numbering at this point.
   */
  public static int abc_background_cache_hint_selector_material_dark = 0x7f06003b;

  public static int abc_background_cache_hint_selector_material_light = 0x7f06003c;

  public static int abc_btn_colored_borderless_text_material = 0x7f06003d;

  public static int abc_btn_colored_text_material = 0x7f06003e;

  public static int abc_color_highlight_material = 0x7f06003f;

  public static int abc_decor_view_status_guard = 0x7f060040;

  public static int abc_decor_view_status_guard_light = 0x7f060041;

  public static int abc_hint_foreground_material_dark = 0x7f060042;

  public static int abc_hint_foreground_material_light = 0x7f060043;

  public static int abc_primary_text_disable_only_material_dark = 0x7f060044;

  public static int abc_primary_text_disable_only_material_light = 0x7f060045;

  public static int abc_primary_text_material_dark = 0x7f060046;

  public static int abc_primary_text_material_light = 0x7f060047;

  public static int abc_search_url_text = 0x7f060048;

  public static int abc_search_url_text_normal = 0x7f060049;

  public static int abc_search_url_text_pressed = 0x7f06004a;

  public static int abc_search_url_text_selected = 0x7f06004b;

  public static int abc_secondary_text_material_dark = 0x7f06004c;

  public static int abc_secondary_text_material_light = 0x7f06004d;

  public static int abc_tint_btn_checkable = 0x7f06004e;

  public static int abc_tint_default = 0x7f06004f;

  public static int abc_tint_edittext = 0x7f060050;

  public static int abc_tint_seek_thumb = 0x7f060051;

  public static int abc_tint_spinner = 0x7f060052;

  public static int abc_tint_switch_track = 0x7f060053;

  public static int about_me_space = 0x7f060054;

  public static int accent_material_dark = 0x7f060055;

  public static int accent_material_light = 0x7f060056;

  public static int ai_assistant_create_tips_bg = 0x7f060057;

  public static int ai_assistant_receive_bg_color = 0x7f060058;

  public static int ai_assistant_receive_bg_press_color = 0x7f060059;

  public static int ai_assistant_step_txt = 0x7f06005a;

  public static int aliceblue = 0x7f06005b;

  public static int androidx_core_ripple_material_light = 0x7f06005c;

  public static int androidx_core_secondary_text_default_material_light = 0x7f06005d;

  public static int antiquewhite = 0x7f06005e;

  public static int app_color_black = 0x7f06005f;

  public static int app_color_transparent = 0x7f060060;

  public static int app_color_white = 0x7f060061;

  public static int app_pop_btn = 0x7f060062;

  public static int app_spark_item_color = 0x7f060063;

  public static int app_spark_item_content = 0x7f060064;

  public static int app_spark_item_shade = 0x7f060065;

  public static int app_spark_item_time = 0x7f060066;

  public static int application_c_search_high_light = 0x7f060067;

  public static int aqua = 0x7f060068;

  public static int aquamarine = 0x7f060069;

  public static int ask_verification_wait_text = 0x7f06006a;

  public static int ask_verification_wait_text33 = 0x7f06006b;

  public static int audio_record_hint_bg = 0x7f06006c;

  public static int azure = 0x7f06006d;

  public static int background_content = 0x7f06006e;

  public static int background_dark = 0x7f06006f;

  public static int background_floating_material_dark = 0x7f060070;

  public static int background_floating_material_light = 0x7f060071;

  public static int background_material_dark = 0x7f060072;

  public static int background_material_light = 0x7f060073;

  /**
   * The numbered variants keep text order: base_color_1 (0x0075), _10 (0x0076), then _30, _50,
   * _60, _80 and _90. base_color_dark follows at 0x007c because digits sort before letters.
   */
  public static int base_color = 0x7f060074;

  public static int base_color_1 = 0x7f060075;

  public static int base_color_10 = 0x7f060076;

  public static int base_color_30 = 0x7f060077;

  public static int base_color_50 = 0x7f060078;

  public static int base_color_60 = 0x7f060079;

  public static int base_color_80 = 0x7f06007a;

  public static int base_color_90 = 0x7f06007b;

  public static int base_color_dark = 0x7f06007c;

  public static int base_color_selector_33 = 0x7f06007d;

  public static int base_color_yellow = 0x7f06007e;

  public static int base_green = 0x7f06007f;

  public static int base_red = 0x7f060080;

  public static int base_red_99 = 0x7f060081;

  public static int base_red_press = 0x7f060082;

  public static int base_tag = 0x7f060083;

  public static int beige = 0x7f060084;

  public static int bg_et_texthint_color = 0x7f060085;

  public static int bg_head_blue = 0x7f060086;

  public static int bg_item_swip = 0x7f060087;

  public static int bg_pay_free = 0x7f060088;

  public static int bg_pay_plus = 0x7f060089;

  public static int bg_session_flags_normal = 0x7f06008a;

  public static int bg_session_flags_press = 0x7f06008b;

  public static int bg_tag_normal = 0x7f06008c;

  public static int bg_update_progress = 0x7f06008d;

  public static int biometric_error_color = 0x7f06008e;

  public static int bisque = 0x7f06008f;

  /**
   * Lowercase black at entry 0x0090 is 0x87 (135) entries after Black at 0x0009. The two are
   * separate entries, not aliases for each other.
   */
  public static int black = 0x7f060090;

  public static int black0_15 = 0x7f060091;

  public static int black77 = 0x7f060092;

  /**
   * black_2 (0x0097) follows black_14 (0x0096), and black_4 follows black_20, again in text order.
   * The suffix therefore cannot be turned into an index or an offset.
   */
  public static int black_1 = 0x7f060093;

  public static int black_10 = 0x7f060094;

  public static int black_12 = 0x7f060095;

  public static int black_14 = 0x7f060096;

  public static int black_2 = 0x7f060097;

  public static int black_20 = 0x7f060098;

  public static int black_4 = 0x7f060099;

  public static int black_5 = 0x7f06009a;

  public static int black_6 = 0x7f06009b;

  public static int black_7 = 0x7f06009c;

  public static int black_8 = 0x7f06009d;

  /**
   * Word suffixes sort alphabetically, not by the amount they name: eighty is 0x009e, then fifty,
   * forty, seventy, sixty, ten and thirty, with twenty last at 0x00a5. ID order does not follow
   * the number in the name.
   */
  public static int black_eighty = 0x7f06009e;

  public static int black_fifty = 0x7f06009f;

  public static int black_forty = 0x7f0600a0;

  public static int black_seventy = 0x7f0600a1;

  public static int black_sixty = 0x7f0600a2;

  public static int black_ten = 0x7f0600a3;

  public static int black_thirty = 0x7f0600a4;

  public static int black_twenty = 0x7f0600a5;

  public static int blanchedalmond = 0x7f0600a6;

  public static int blue = 0x7f0600a7;

  public static int blue1 = 0x7f0600a8;

  public static int blue_2196F3 = 0x7f0600a9;

  public static int blue_baby = 0x7f0600aa;

  public static int blue_dark_03 = 0x7f0600ab;

  public static int blue_light_steel = 0x7f0600ac;

  public static int blue_powder = 0x7f0600ad;

  public static int blue_shadow_50 = 0x7f0600ae;

  public static int blue_shadow_80 = 0x7f0600af;

  public static int blueviolet = 0x7f0600b0;

  public static int blurOverlayColor = 0x7f0600b1;

  public static int bot_name_color = 0x7f0600b2;

  /**
   * Numbering jumps here from bot_name_color at 0x00b2 to 0x00b9. Each name has its own entry, but
   * the entries are not contiguous, so never derive one field's ID by adding to or subtracting
   * from a neighbour's.
   */
  public static int bright_foreground_disabled_material_dark = 0x7f0600b9;

  public static int bright_foreground_disabled_material_light = 0x7f0600ba;

  public static int bright_foreground_inverse_material_dark = 0x7f0600bb;

  public static int bright_foreground_inverse_material_light = 0x7f0600bc;

  public static int bright_foreground_material_dark = 0x7f0600bd;

  public static int bright_foreground_material_light = 0x7f0600be;

  public static int broadcast_empty_bg = 0x7f0600bf;

  public static int broadcast_msg_date_color = 0x7f0600c0;

  public static int broadcast_msg_details_replies_content_color = 0x7f0600c1;

  public static int broadcast_msg_fun_content = 0x7f0600c2;

  public static int brown = 0x7f0600c3;

  public static int brown1 = 0x7f0600c4;

  public static int brown2 = 0x7f0600c5;

  public static int brown3 = 0x7f0600c6;

  public static int burlywood = 0x7f0600c7;

  public static int button_material_dark = 0x7f0600c8;

  public static int button_material_light = 0x7f0600c9;

  public static int cadetblue = 0x7f0600ca;

  public static int calendar_month_day_bg = 0x7f0600cb;

  public static int camera_tran_bg = 0x7f0600cc;

  public static int cardview_dark_background = 0x7f0600cd;

  public static int cardview_light_background = 0x7f0600ce;

  public static int cardview_shadow_end_color = 0x7f0600cf;

  public static int cardview_shadow_start_color = 0x7f0600d0;

  public static int chartreuse = 0x7f0600d1;

  public static int chat_bg_color_normal = 0x7f0600d2;

  public static int chat_bg_target_color = 0x7f0600d3;

  public static int chat_bottom_line = 0x7f0600d4;

  public static int chat_contact_card_btn = 0x7f0600d5;

  public static int chat_deepseek_item_chat = 0x7f0600d6;

  public static int chat_deepseek_item_chat_press = 0x7f0600d7;

  public static int chat_deepseek_item_selected = 0x7f0600d8;

  public static int chat_deepseek_model_type_txt = 0x7f0600d9;

  public static int chat_deepseek_model_type_txt_selected = 0x7f0600da;

  public static int chat_out_bg_color = 0x7f0600db;

  public static int chat_out_bg_press_color = 0x7f0600dc;

  public static int chat_out_bg_stroke = 0x7f0600dd;

  public static int chat_out_lock_bg_color = 0x7f0600de;

  public static int chat_out_lock_bg_press_color = 0x7f0600df;

  public static int chat_out_stroke = 0x7f0600e0;

  public static int chat_receive_ai_follow_up = 0x7f0600e1;

  public static int chat_receive_bg_color = 0x7f0600e2;

  public static int chat_receive_bg_press_color = 0x7f0600e3;

  public static int chat_receive_stroke = 0x7f0600e4;

  public static int chat_secret_color = 0x7f0600e5;

  public static int chat_text_translate_bg = 0x7f0600e6;

  public static int chat_verification_disagree_text = 0x7f0600e7;

  public static int chat_verification_reminder_bg = 0x7f0600e8;

  public static int checkbox_themeable_attribute_color = 0x7f0600e9;

  public static int chocolate = 0x7f0600ea;

  public static int circle = 0x7f0600eb;

  public static int co_memory_add_bg = 0x7f0600ec;

  public static int co_memory_add_bg_press = 0x7f0600ed;

  /**
   * Mixed-case names sort by their characters as written. colorBackground (0x00ee) follows
   * co_memory_add_bg_press because '_' sorts before 'l', and colorPrimary1A precedes
   * colorPrimaryDark because '1' comes before 'D'.
   */
  public static int colorBackground = 0x7f0600ee;

  public static int colorPrimary = 0x7f0600ef;

  public static int colorPrimary1A = 0x7f0600f0;

  public static int colorPrimaryDark = 0x7f0600f1;

  public static int colorPrimary_old = 0x7f0600f2;

  /**
   * common_06 (0x00f3), common_8a, common_98, common_ac and common_b2 run in text order.
   * common_back_pressed comes right after common_b2 at 0x00f8 because '2' sorts before 'a'.
   */
  public static int common_06 = 0x7f0600f3;

  public static int common_8a = 0x7f0600f4;

  public static int common_98 = 0x7f0600f5;

  public static int common_ac = 0x7f0600f6;

  public static int common_b2 = 0x7f0600f7;

  public static int common_back_pressed = 0x7f0600f8;

  public static int common_background = 0x7f0600f9;

  public static int common_background_5 = 0x7f0600fa;

  public static int common_background_65 = 0x7f0600fb;

  public static int common_background_8 = 0x7f0600fc;

  public static int common_background_base5 = 0x7f0600fd;

  public static int common_bg_expand = 0x7f0600fe;

  public static int common_bg_green_shape = 0x7f0600ff;

  /**
   * Differs from common_bg_green_shape only by its trailing underscore, yet has its own entry,
   * 0x0100 against 0x00ff. An edit that drops the underscore still compiles and switches to the
   * other resource.
   */
  public static int common_bg_green_shape_ = 0x7f060100;

  public static int common_bg_green_shape_default = 0x7f060101;

  public static int common_bg_green_shape_default_press = 0x7f060102;

  public static int common_bg_part_10 = 0x7f060103;

  public static int common_bg_shade = 0x7f060104;

  /**
   * Press variants are not at a fixed offset from their base. common_btn_brand_press is 0x0108,
   * three after common_btn_brand at 0x0105, while common_btn_red_press is just one after
   * common_btn_red at 0x010c.
   */
  public static int common_btn_brand = 0x7f060105;

  public static int common_btn_brand_disabled = 0x7f060106;

  public static int common_btn_brand_disabled_90 = 0x7f060107;

  public static int common_btn_brand_press = 0x7f060108;

  public static int common_btn_gray = 0x7f060109;

  public static int common_btn_gray_50 = 0x7f06010a;

  public static int common_btn_gray_press = 0x7f06010b;

  public static int common_btn_red = 0x7f06010c;

  public static int common_btn_red_press = 0x7f06010d;

  public static int common_btn_stroke = 0x7f06010e;

  public static int common_btn_stroke_50 = 0x7f06010f;

  public static int common_btn_stroke_press = 0x7f060110;

  public static int common_c45 = 0x7f060111;

  public static int common_c6 = 0x7f060112;

  public static int common_circle_border = 0x7f060113;

  public static int common_circle_border_bg = 0x7f060114;

  public static int common_complete_color = 0x7f060115;

  public static int common_content_tip = 0x7f060116;

  public static int common_content_tip2 = 0x7f060117;

  public static int common_cursor = 0x7f060118;

  public static int common_delete = 0x7f060119;

  public static int common_font_33 = 0x7f06011a;

  /**
   * Entry 0x0126 is twelve past common_font_33 at 0x011a, another skip in the numbering; only the
   * name ties a field to its value.
   */
  public static int common_group_txt = 0x7f060126;

  public static int common_index = 0x7f060127;

  public static int common_part = 0x7f060128;

  public static int common_pop_content_black = 0x7f060129;

  public static int common_subtitle_color = 0x7f06012a;

  public static int common_swipe_menu_b2bb = 0x7f06012b;

  public static int common_swipe_menu_b2bb_press = 0x7f06012c;

  public static int common_swipe_menu_blue = 0x7f06012d;

  public static int common_swipe_menu_blue_34B1FF = 0x7f06012e;

  public static int common_swipe_menu_blue_34B1FF_press = 0x7f06012f;

  public static int common_swipe_menu_blue_99 = 0x7f060130;

  public static int common_swipe_menu_blue_press = 0x7f060131;

  public static int common_swipe_menu_green = 0x7f060132;

  public static int common_swipe_menu_green_press = 0x7f060133;

  public static int common_swipe_menu_hightlight = 0x7f060134;

  public static int common_swipe_menu_hightlight_press = 0x7f060135;

  public static int common_swipe_menu_orange = 0x7f060136;

  public static int common_swipe_menu_orange_press = 0x7f060137;

  public static int common_swipe_menu_red = 0x7f060138;

  public static int common_swipe_menu_red_press = 0x7f060139;

  public static int common_swipe_menu_secondary = 0x7f06013a;

  public static int common_swipe_menu_secondary_press = 0x7f06013b;

  public static int common_swipe_menu_warning = 0x7f06013c;

  public static int common_swipe_menu_warning_press = 0x7f06013d;

  public static int common_tab_selected = 0x7f06013e;

  public static int common_tab_unselected = 0x7f06013f;

  public static int common_title = 0x7f060140;

  public static int common_token_brand_press = 0x7f060141;

  public static int common_txt_btn_cancel = 0x7f060142;

  public static int common_txt_btn_cancel_press = 0x7f060143;

  public static int common_txt_hint = 0x7f060144;

  public static int contact_block_bg_color = 0x7f060145;

  public static int contact_c_bg_font_color = 0x7f060146;

  public static int contact_detail_title_bg = 0x7f060147;

  public static int contact_edit_term_bg = 0x7f060148;

  public static int contact_empty_txt = 0x7f060149;

  public static int contact_filter_item_line = 0x7f06014a;

  public static int contact_group_txt = 0x7f06014b;

  public static int contact_item_space = 0x7f06014c;

  public static int contact_tag_aa_color = 0x7f06014d;

  public static int contact_tag_bb_color = 0x7f06014e;

  public static int contact_tag_blue_color = 0x7f06014f;

  public static int contact_tag_color = 0x7f060150;

  public static int contact_tag_color_20 = 0x7f060151;

  public static int contact_tag_gray_color = 0x7f060152;

  public static int coral = 0x7f060153;

  public static int cornflowerblue = 0x7f060154;

  public static int cornsilk = 0x7f060155;

  public static int cotact_moman_item_bg_color = 0x7f060156;

  public static int create_org_bg_photo = 0x7f060157;

  public static int crimson = 0x7f060158;

  public static int custom_progress_background = 0x7f060159;

  public static int custom_progress_blue_header = 0x7f06015a;

  public static int custom_progress_blue_progress = 0x7f06015b;

  public static int custom_progress_blue_progress_half = 0x7f06015c;

  public static int custom_progress_green_header = 0x7f06015d;

  public static int custom_progress_green_progress = 0x7f06015e;

  public static int custom_progress_green_progress_half = 0x7f06015f;

  public static int custom_progress_orange_header = 0x7f060160;

  public static int custom_progress_orange_progress = 0x7f060161;

  public static int custom_progress_orange_progress_half = 0x7f060162;

  public static int custom_progress_purple_header = 0x7f060163;

  public static int custom_progress_purple_progress = 0x7f060164;

  public static int custom_progress_purple_progress_half = 0x7f060165;

  public static int custom_progress_red_header = 0x7f060166;

  public static int custom_progress_red_progress = 0x7f060167;

  public static int custom_progress_red_progress_half = 0x7f060168;

  public static int cyan = 0x7f060169;

  public static int darkblue = 0x7f06016a;

  public static int darkcyan = 0x7f06016b;

  public static int darkgoldenrod = 0x7f06016c;

  public static int darkgreen = 0x7f06016d;

  public static int darkkhaki = 0x7f06016e;

  public static int darkmagenta = 0x7f06016f;

  public static int darkolivegreen = 0x7f060170;

  public static int darkorange = 0x7f060171;

  public static int darkorchid = 0x7f060172;

  public static int darkred = 0x7f060173;

  public static int darksalmon = 0x7f060174;

  public static int darkseagreen = 0x7f060175;

  public static int darkslateblue = 0x7f060176;

  public static int darkslategrey = 0x7f060177;

  public static int darkturquoise = 0x7f060178;

  public static int darkviolet = 0x7f060179;

  /**
   * dash_board_top_digest (0x017a) and dashboard_space_line (0x017b) differ only by an underscore
   * and are separate entries. The underscore one sorts first because '_' precedes 'b'.
   */
  public static int dash_board_top_digest = 0x7f06017a;

  public static int dashboard_space_line = 0x7f06017b;

  public static int deepskyblue = 0x7f06017c;

  public static int design_bottom_navigation_shadow_color = 0x7f06017d;

  public static int design_box_stroke_color = 0x7f06017e;

  public static int design_dark_default_color_background = 0x7f06017f;

  public static int design_dark_default_color_error = 0x7f060180;

  public static int design_dark_default_color_on_background = 0x7f060181;

  public static int design_dark_default_color_on_error = 0x7f060182;

  public static int design_dark_default_color_on_primary = 0x7f060183;

  public static int design_dark_default_color_on_secondary = 0x7f060184;

  public static int design_dark_default_color_on_surface = 0x7f060185;

  public static int design_dark_default_color_primary = 0x7f060186;

  public static int design_dark_default_color_primary_dark = 0x7f060187;

  public static int design_dark_default_color_primary_variant = 0x7f060188;

  public static int design_dark_default_color_secondary = 0x7f060189;

  public static int design_dark_default_color_secondary_variant = 0x7f06018a;

  public static int design_dark_default_color_surface = 0x7f06018b;

  public static int design_default_color_background = 0x7f06018c;

  public static int design_default_color_error = 0x7f06018d;

  public static int design_default_color_on_background = 0x7f06018e;

  public static int design_default_color_on_error = 0x7f06018f;

  public static int design_default_color_on_primary = 0x7f060190;

  public static int design_default_color_on_secondary = 0x7f060191;

  public static int design_default_color_on_surface = 0x7f060192;

  public static int design_default_color_primary = 0x7f060193;

  public static int design_default_color_primary_dark = 0x7f060194;

  public static int design_default_color_primary_variant = 0x7f060195;

  public static int design_default_color_secondary = 0x7f060196;

  public static int design_default_color_secondary_variant = 0x7f060197;

  public static int design_default_color_surface = 0x7f060198;

  public static int design_error = 0x7f060199;

  public static int design_fab_shadow_end_color = 0x7f06019a;

  public static int design_fab_shadow_mid_color = 0x7f06019b;

  public static int design_fab_shadow_start_color = 0x7f06019c;

  public static int design_fab_stroke_end_inner_color = 0x7f06019d;

  public static int design_fab_stroke_end_outer_color = 0x7f06019e;

  public static int design_fab_stroke_top_inner_color = 0x7f06019f;

  public static int design_fab_stroke_top_outer_color = 0x7f0601a0;

  public static int design_icon_tint = 0x7f0601a1;

  public static int design_snackbar_background_color = 0x7f0601a2;

  public static int dialog_bg_color = 0x7f0601a3;

  public static int dialog_dark = 0x7f0601a4;

  public static int dialog_hint_color = 0x7f0601a5;

  public static int dialog_line = 0x7f0601a6;

  public static int dim_foreground_disabled_material_dark = 0x7f0601a7;

  public static int dim_foreground_disabled_material_light = 0x7f0601a8;

  public static int dim_foreground_material_dark = 0x7f0601a9;

  public static int dim_foreground_material_light = 0x7f0601aa;

  /**
   * dimgray and dimgrey are two fields with neighbouring IDs, 0x01ab and 0x01ac. The spelling
   * chooses the entry, and nothing in this class says whether they resolve to the same color.
   */
  public static int dimgray = 0x7f0601ab;

  public static int dimgrey = 0x7f0601ac;

  public static int dodgerblue = 0x7f0601ad;

  public static int dpe_hint_color = 0x7f0601ae;

  public static int draggar_view_top = 0x7f0601af;

  public static int edit_input_hint = 0x7f0601b0;

  public static int emoji_color = 0x7f0601b1;

  public static int error_color_material_dark = 0x7f0601b2;

  public static int error_color_material_light = 0x7f0601b3;

  public static int exo_edit_mode_background_color = 0x7f0601b4;

  public static int exo_error_message_background_color = 0x7f0601b5;

  public static int exo_exo_video_switch_selector = 0x7f0601b6;

  public static int exo_player_background_color = 0x7f0601b7;

  public static int feed_back_description = 0x7f0601b8;

  public static int firebrick = 0x7f0601b9;

  public static int floralwhite = 0x7f0601ba;

  public static int focus_top_status = 0x7f0601bb;

  public static int follow_ups_item_menu_time = 0x7f0601bc;

  /**
   * font_00 through font_99 take 0x01bd to 0x01c5 in the text order of their two characters.
   * font_alpha_00 follows at 0x01c6 because letters sort after digits.
   */
  public static int font_00 = 0x7f0601bd;

  public static int font_11 = 0x7f0601be;

  public static int font_11_alpha_16 = 0x7f0601bf;

  public static int font_66 = 0x7f0601c0;

  public static int font_72 = 0x7f0601c1;

  public static int font_77 = 0x7f0601c2;

  public static int font_88 = 0x7f0601c3;

  public static int font_95 = 0x7f0601c4;

  public static int font_99 = 0x7f0601c5;

  public static int font_alpha_00 = 0x7f0601c6;

  public static int font_alpha_50 = 0x7f0601c7;

  public static int font_black_alpha_6 = 0x7f0601c8;

  public static int font_cc = 0x7f0601c9;

  public static int font_gray = 0x7f0601ca;

  public static int font_gray_40 = 0x7f0601cb;

  /**
   * The trailing underscore again makes a second name: font_gray_40 is 0x01cb and this one is
   * 0x01cc, so the two must be kept apart when editing.
   */
  public static int font_gray_40_ = 0x7f0601cc;

  public static int font_gray_label = 0x7f0601cd;

  public static int font_invite_link_bg = 0x7f0601ce;

  public static int font_invite_qrcode_bg = 0x7f0601cf;

  public static int font_out_hint = 0x7f0601d0;

  public static int font_progress_bg = 0x7f0601d1;

  public static int font_sticky_title = 0x7f0601d2;

  public static int foreground_material_dark = 0x7f0601d3;

  public static int foreground_material_light = 0x7f0601d4;

  public static int forestgreen = 0x7f0601d5;

  public static int friend_charactor_suoyin = 0x7f0601d6;

  public static int friend_detail_bg = 0x7f0601d7;

  public static int friend_filter_bg_color = 0x7f0601d8;

  public static int friend_search_bg = 0x7f0601d9;

  public static int fuchsia = 0x7f0601da;

  public static int gainsboro = 0x7f0601db;

  /**
   * Entry 0x01dd follows gainsboro at 0x01db, and gold below at 0x01e2 follows 0x01e0. These steps
   * of two show that the numbering does not advance by one for each declared field.
   */
  public static int ghostwhite = 0x7f0601dd;

  public static int global_search_bottom_date_color = 0x7f0601de;

  public static int global_search_content_color = 0x7f0601df;

  public static int global_search_space_bg_color = 0x7f0601e0;

  public static int gold = 0x7f0601e2;

  public static int goldenrod = 0x7f0601e3;

  public static int gray = 0x7f0601e4;

  public static int gray_bg = 0x7f0601e5;

  public static int green = 0x7f0601e6;

  public static int green_388e3c = 0x7f0601e7;

  public static int green_xiaomi = 0x7f0601e8;

  public static int greenyellow = 0x7f0601e9;

  public static int group_notice_owner = 0x7f0601ea;

  public static int group_notice_owner10 = 0x7f0601eb;

  public static int head_default_org_bg_color = 0x7f0601ec;

  public static int highlight_friend_color = 0x7f0601ed;

  public static int highlight_keep_color = 0x7f0601ee;

  public static int highlight_place_color = 0x7f0601ef;

  public static int highlighted_text_material_dark = 0x7f0601f0;

  public static int highlighted_text_material_light = 0x7f0601f1;

  public static int honeydew = 0x7f0601f2;

  /**
   * Entry 0x01f4 sits two after honeydew at 0x01f2. From here the im_a_ and im_c_ names form a
   * long unbroken run up to 0x0247.
   */
  public static int im_a_app_del_color = 0x7f0601f4;

  public static int im_a_bg_color = 0x7f0601f5;

  public static int im_a_content_color = 0x7f0601f6;

  public static int im_a_date_color = 0x7f0601f7;

  public static int im_a_empty_hint_color = 0x7f0601f8;

  public static int im_a_icon_color = 0x7f0601f9;

  public static int im_a_icon_red_color = 0x7f0601fa;

  public static int im_a_moman_tag_bg_color = 0x7f0601fb;

  public static int im_a_moman_tag_text_color = 0x7f0601fc;

  public static int im_a_name_color = 0x7f0601fd;

  public static int im_a_normal_bg_color = 0x7f0601fe;

  public static int im_a_pressed_color = 0x7f0601ff;

  public static int im_a_right_icon_color = 0x7f060200;

  public static int im_a_sticky_bg_color = 0x7f060201;

  public static int im_a_temp_participant_tag_bg_color = 0x7f060202;

  public static int im_a_temp_participant_tag_text_color = 0x7f060203;

  public static int im_c_app_content_text_color = 0x7f060204;

  public static int im_c_app_domain_color = 0x7f060205;

  public static int im_c_app_out_that_day_todo_bg_color = 0x7f060206;

  public static int im_c_app_receive_that_day_todo_bg_color = 0x7f060207;

  public static int im_c_app_that_day_todo_conflict_bg_color = 0x7f060208;

  public static int im_c_app_that_day_todo_conflict_text_color = 0x7f060209;

  public static int im_c_app_that_day_todo_text_color = 0x7f06020a;

  public static int im_c_app_title_text_color = 0x7f06020b;

  public static int im_c_app_todo_accepted_color = 0x7f06020c;

  public static int im_c_app_todo_rejected_color = 0x7f06020d;

  public static int im_c_app_type_memo_icon_color = 0x7f06020e;

  public static int im_c_app_type_text_color = 0x7f06020f;

  public static int im_c_arena_bg_color = 0x7f060210;

  public static int im_c_audio_record_blur_bg = 0x7f060211;

  public static int im_c_audio_thumb_color0 = 0x7f060212;

  public static int im_c_audio_thumb_color1 = 0x7f060213;

  public static int im_c_bottom_edit_bg_color = 0x7f060214;

  public static int im_c_bottom_edit_hint_color = 0x7f060215;

  public static int im_c_bottom_extend_bg_color = 0x7f060216;

  public static int im_c_bottom_extend_point_select_color = 0x7f060217;

  public static int im_c_bottom_extend_pressed_bg_color = 0x7f060218;

  public static int im_c_bottom_reply_img_bg_color = 0x7f060219;

  /**
   * Each bubble style has bg, bg_press and txt entries in that text order, for example 0x021a,
   * 0x021b and 0x021c here. The christmas style adds bottom_line between bg_press and txt because
   * "bo" sorts before "t".
   */
  public static int im_c_bubble_style_bold_bg = 0x7f06021a;

  public static int im_c_bubble_style_bold_bg_press = 0x7f06021b;

  public static int im_c_bubble_style_bold_txt = 0x7f06021c;

  public static int im_c_bubble_style_celebrate_bg = 0x7f06021d;

  public static int im_c_bubble_style_celebrate_bg_press = 0x7f06021e;

  public static int im_c_bubble_style_celebrate_txt = 0x7f06021f;

  public static int im_c_bubble_style_christmas_bg = 0x7f060220;

  public static int im_c_bubble_style_christmas_bg_press = 0x7f060221;

  public static int im_c_bubble_style_christmas_bottom_line = 0x7f060222;

  public static int im_c_bubble_style_christmas_txt = 0x7f060223;

  public static int im_c_bubble_style_important_bg = 0x7f060224;

  public static int im_c_bubble_style_important_bg_press = 0x7f060225;

  public static int im_c_bubble_style_important_txt = 0x7f060226;

  public static int im_c_chat_out_date_color = 0x7f060227;

  public static int im_c_chat_out_line_color = 0x7f060228;

  public static int im_c_chat_receive_date_color = 0x7f060229;

  public static int im_c_date_bg_color = 0x7f06022a;

  public static int im_c_edited_color = 0x7f06022b;

  public static int im_c_emoji_count_color = 0x7f06022c;

  public static int im_c_flag_bg_color = 0x7f06022d;

  public static int im_c_flag_bg_color_ai_assistant = 0x7f06022e;

  public static int im_c_flags_date_color = 0x7f06022f;

  public static int im_c_float_date_color = 0x7f060230;

  public static int im_c_forward_from_text_color = 0x7f060231;

  public static int im_c_hint_arena_text_color = 0x7f060232;

  public static int im_c_hint_bg_color = 0x7f060233;

  public static int im_c_hint_text_bg_color = 0x7f060234;

  public static int im_c_hint_text_color = 0x7f060235;

  public static int im_c_out_app_bg_color = 0x7f060236;

  public static int im_c_out_pressed_app_bg_color = 0x7f060237;

  public static int im_c_out_pressed_reply_bg_color = 0x7f060238;

  public static int im_c_out_reply_bg_color = 0x7f060239;

  public static int im_c_quote_bg_color = 0x7f06023a;

  public static int im_c_quote_pressed_bg_color = 0x7f06023b;

  public static int im_c_receive_app_bg_color = 0x7f06023c;

  public static int im_c_receive_group_name_color = 0x7f06023d;

  public static int im_c_receive_pressed_app_bg_color = 0x7f06023e;

  public static int im_c_receive_pressed_reply_bg_color = 0x7f06023f;

  public static int im_c_receive_reply_bg_color = 0x7f060240;

  public static int im_c_reply_btn_color = 0x7f060241;

  public static int im_c_replying_content_color = 0x7f060242;

  public static int im_c_unread_line_text_color = 0x7f060243;

  public static int im_c_voice_record_btn_bg_color = 0x7f060244;

  public static int im_c_voice_record_btn_bg_pressed_color = 0x7f060245;

  public static int im_c_voice_record_view_bg_color = 0x7f060246;

  /**
   * This variant sorts right after its base because the base name is a prefix of it, so it takes
   * 0x0247 against the base's 0x0246.
   */
  public static int im_c_voice_record_view_bg_color_countdown = 0x7f060247;

  /**
   * Entry 0x024b follows 0x0247 on the previous field, a step of four.
   */
  public static int indianred = 0x7f06024b;

  public static int indigo = 0x7f06024c;

  public static int invite_friend_error = 0x7f06024d;

  public static int invite_friend_hint = 0x7f06024e;

  public static int invite_friend_success = 0x7f06024f;

  public static int is_calling_top_status_bg = 0x7f060250;

  public static int jiange = 0x7f060251;

  public static int keep_detail_set_time_color = 0x7f060252;

  public static int keep_set_time_color = 0x7f060253;

  public static int khaki = 0x7f060254;

  /**
   * A camel-case name still sorts by its raw characters. It lands between khaki (0x0254) and
   * lavender (0x0256) because "lar" precedes "lav"; smallCircleColor and outerCircleColor are
   * placed the same way.
   */
  public static int largeCircleColor = 0x7f060255;

  public static int lavender = 0x7f060256;

  public static int lavenderblush = 0x7f060257;

  public static int lawngreen = 0x7f060258;

  public static int lemonchiffon = 0x7f060259;

  public static int lightblue = 0x7f06025a;

  public static int lightcoral = 0x7f06025b;

  public static int lightcyan = 0x7f06025c;

  public static int lightgoldenrodyellow = 0x7f06025d;

  public static int lightgray = 0x7f06025e;

  public static int lightgreen = 0x7f06025f;

  public static int lightgrey = 0x7f060260;

  public static int lightsalmon = 0x7f060261;

  public static int lightseagreen = 0x7f060262;

  public static int lightskyblue = 0x7f060263;

  /**
   * lightslategray (0x0264) and lightslategrey (0x0265) are two fields, as are lightgray and
   * lightgrey and slategray and slategrey. The choice of spelling decides which entry is used.
   */
  public static int lightslategray = 0x7f060264;

  public static int lightslategrey = 0x7f060265;

  public static int lightyellow = 0x7f060266;

  public static int lime = 0x7f060267;

  public static int limegreen = 0x7f060268;

  public static int linen = 0x7f060269;

  public static int loading_title_color = 0x7f06026a;

  public static int location_map_setting_color = 0x7f06026b;

  public static int location_map_setting_text_color = 0x7f06026c;

  public static int location_place_address_color = 0x7f06026d;

  public static int lock_bg = 0x7f06026e;

  /**
   * Entry 0x0270 is two past lock_bg at 0x026e.
   */
  public static int login_phone_input_hint = 0x7f060270;

  public static int long_press_menu_color_0 = 0x7f060271;

  public static int long_press_menu_color_1 = 0x7f060272;

  public static int long_press_menu_divider_color = 0x7f060273;

  public static int long_press_menu_emoji_color = 0x7f060274;

  public static int magenta = 0x7f060275;

  public static int main_tab_unselect_color = 0x7f060276;

  public static int maroon = 0x7f060277;

  public static int material_blue_grey_800 = 0x7f060278;

  public static int material_blue_grey_900 = 0x7f060279;

  public static int material_blue_grey_950 = 0x7f06027a;

  public static int material_cursor_color = 0x7f06027b;

  public static int material_deep_teal_200 = 0x7f06027c;

  public static int material_deep_teal_500 = 0x7f06027d;

  public static int material_grey_100 = 0x7f06027e;

  public static int material_grey_300 = 0x7f06027f;

  public static int material_grey_50 = 0x7f060280;

  public static int material_grey_600 = 0x7f060281;

  public static int material_grey_800 = 0x7f060282;

  public static int material_grey_850 = 0x7f060283;

  public static int material_grey_900 = 0x7f060284;

  public static int material_on_background_disabled = 0x7f060285;

  public static int material_on_background_emphasis_high_type = 0x7f060286;

  public static int material_on_background_emphasis_medium = 0x7f060287;

  public static int material_on_primary_disabled = 0x7f060288;

  public static int material_on_primary_emphasis_high_type = 0x7f060289;

  public static int material_on_primary_emphasis_medium = 0x7f06028a;

  public static int material_on_surface_disabled = 0x7f06028b;

  public static int material_on_surface_emphasis_high_type = 0x7f06028c;

  public static int material_on_surface_emphasis_medium = 0x7f06028d;

  public static int material_on_surface_stroke = 0x7f06028e;

  public static int material_slider_active_tick_marks_color = 0x7f06028f;

  public static int material_slider_active_track_color = 0x7f060290;

  public static int material_slider_halo_color = 0x7f060291;

  public static int material_slider_inactive_tick_marks_color = 0x7f060292;

  public static int material_slider_inactive_track_color = 0x7f060293;

  public static int material_slider_thumb_color = 0x7f060294;

  public static int material_timepicker_button_background = 0x7f060295;

  public static int material_timepicker_button_stroke = 0x7f060296;

  public static int material_timepicker_clock_text_color = 0x7f060297;

  public static int material_timepicker_clockface = 0x7f060298;

  public static int material_timepicker_modebutton_tint = 0x7f060299;

  public static int me_at_bg_color = 0x7f06029a;

  /**
   * Entry 0x029d is three past me_at_bg_color at 0x029a.
   */
  public static int mediumaquamarine = 0x7f06029d;

  public static int mediumblue = 0x7f06029e;

  public static int mediumorchid = 0x7f06029f;

  public static int mediumpurple = 0x7f0602a0;

  public static int mediumseagreen = 0x7f0602a1;

  public static int mediumslateblue = 0x7f0602a2;

  public static int mediumspringgreen = 0x7f0602a3;

  public static int mediumturquoise = 0x7f0602a4;

  public static int mediumvioletred = 0x7f0602a5;

  public static int memory_calendar_from_calendar_bg = 0x7f0602a6;

  public static int memory_calendar_from_calendar_bg1 = 0x7f0602a7;

  public static int memory_calendar_from_google_bg = 0x7f0602a8;

  public static int memory_calendar_from_outlook_bg = 0x7f0602a9;

  public static int mention_at_color = 0x7f0602aa;

  public static int mention_user_bg_color = 0x7f0602ab;

  public static int mentioned_me_color = 0x7f0602ac;

  public static int midnightblue = 0x7f0602ad;

  public static int mintcream = 0x7f0602ae;

  /**
   * Entry 0x02b4 comes six after mintcream at 0x02ae.
   */
  public static int mistyrose = 0x7f0602b4;

  public static int moccasin = 0x7f0602b5;

  public static int ms_act_line = 0x7f0602b6;

  public static int ms_act_sel_bg = 0x7f0602b7;

  public static int ms_def_right_color = 0x7f0602b8;

  public static int mtrl_btn_bg_color_selector = 0x7f0602b9;

  public static int mtrl_btn_ripple_color = 0x7f0602ba;

  public static int mtrl_btn_stroke_color_selector = 0x7f0602bb;

  public static int mtrl_btn_text_btn_bg_color_selector = 0x7f0602bc;

  public static int mtrl_btn_text_btn_ripple_color = 0x7f0602bd;

  public static int mtrl_btn_text_color_disabled = 0x7f0602be;

  public static int mtrl_btn_text_color_selector = 0x7f0602bf;

  public static int mtrl_btn_transparent_bg_color = 0x7f0602c0;

  public static int mtrl_calendar_item_stroke_color = 0x7f0602c1;

  public static int mtrl_calendar_selected_range = 0x7f0602c2;

  public static int mtrl_card_view_foreground = 0x7f0602c3;

  public static int mtrl_card_view_ripple = 0x7f0602c4;

  public static int mtrl_chip_background_color = 0x7f0602c5;

  public static int mtrl_chip_close_icon_tint = 0x7f0602c6;

  public static int mtrl_chip_surface_color = 0x7f0602c7;

  public static int mtrl_chip_text_color = 0x7f0602c8;

  public static int mtrl_choice_chip_background_color = 0x7f0602c9;

  public static int mtrl_choice_chip_ripple_color = 0x7f0602ca;

  public static int mtrl_choice_chip_text_color = 0x7f0602cb;

  public static int mtrl_error = 0x7f0602cc;

  public static int mtrl_fab_bg_color_selector = 0x7f0602cd;

  public static int mtrl_fab_icon_text_color_selector = 0x7f0602ce;

  public static int mtrl_fab_ripple_color = 0x7f0602cf;

  public static int mtrl_filled_background_color = 0x7f0602d0;

  public static int mtrl_filled_icon_tint = 0x7f0602d1;

  public static int mtrl_filled_stroke_color = 0x7f0602d2;

  public static int mtrl_indicator_text_color = 0x7f0602d3;

  public static int mtrl_navigation_bar_colored_item_tint = 0x7f0602d4;

  public static int mtrl_navigation_bar_colored_ripple_color = 0x7f0602d5;

  public static int mtrl_navigation_bar_item_tint = 0x7f0602d6;

  public static int mtrl_navigation_bar_ripple_color = 0x7f0602d7;

  public static int mtrl_navigation_item_background_color = 0x7f0602d8;

  public static int mtrl_navigation_item_icon_tint = 0x7f0602d9;

  public static int mtrl_navigation_item_text_color = 0x7f0602da;

  public static int mtrl_on_primary_text_btn_text_color_selector = 0x7f0602db;

  public static int mtrl_on_surface_ripple_color = 0x7f0602dc;

  public static int mtrl_outlined_icon_tint = 0x7f0602dd;

  public static int mtrl_outlined_stroke_color = 0x7f0602de;

  public static int mtrl_popupmenu_overlay_color = 0x7f0602df;

  public static int mtrl_scrim_color = 0x7f0602e0;

  public static int mtrl_tabs_colored_ripple_color = 0x7f0602e1;

  public static int mtrl_tabs_icon_color_selector = 0x7f0602e2;

  public static int mtrl_tabs_icon_color_selector_colored = 0x7f0602e3;

  public static int mtrl_tabs_legacy_text_color_selector = 0x7f0602e4;

  public static int mtrl_tabs_ripple_color = 0x7f0602e5;

  public static int mtrl_text_btn_text_color_selector = 0x7f0602e6;

  public static int mtrl_textinput_default_box_stroke_color = 0x7f0602e7;

  public static int mtrl_textinput_disabled_color = 0x7f0602e8;

  public static int mtrl_textinput_filled_box_default_background_color = 0x7f0602e9;

  public static int mtrl_textinput_focused_box_stroke_color = 0x7f0602ea;

  public static int mtrl_textinput_hovered_box_stroke_color = 0x7f0602eb;

  public static int navajowhite = 0x7f0602ec;

  public static int navy = 0x7f0602ed;

  /**
   * next_count_bg_color33 and next_count_bg_color99 follow at 0x02ef and 0x02f0. The digits are
   * part of each name, and each name is its own entry.
   */
  public static int next_count_bg_color = 0x7f0602ee;

  public static int next_count_bg_color33 = 0x7f0602ef;

  public static int next_count_bg_color99 = 0x7f0602f0;

  public static int note_a_content = 0x7f0602f1;

  public static int notification_action_color_filter = 0x7f0602f2;

  public static int notification_icon_bg_color = 0x7f0602f3;

  public static int notification_material_background_media_default_color = 0x7f0602f4;

  public static int oldlace = 0x7f0602f5;

  public static int olive = 0x7f0602f6;

  public static int olivedrab = 0x7f0602f7;

  public static int orange = 0x7f0602f8;

  public static int orange1 = 0x7f0602f9;

  public static int orangered = 0x7f0602fa;

  public static int orchid = 0x7f0602fb;

  /**
   * The blue, gray and press variants follow this base at 0x02fd to 0x02ff. They stay adjacent
   * because no other name sorts between them.
   */
  public static int org_bg_round = 0x7f0602fc;

  public static int org_bg_round_blue = 0x7f0602fd;

  public static int org_bg_round_gray = 0x7f0602fe;

  public static int org_bg_round_press = 0x7f0602ff;

  public static int outerCircleColor = 0x7f060300;

  public static int palegoldenrod = 0x7f060301;

  public static int palegreen = 0x7f060302;

  public static int paleturquoise = 0x7f060303;

  public static int palevioletred = 0x7f060304;

  public static int papayawhip = 0x7f060305;

  /**
   * Entry 0x0308 is three after papayawhip at 0x0305.
   */
  public static int peachpuff = 0x7f060308;

  public static int peru = 0x7f060309;

  /**
   * Numbering jumps 43 entries here, from peru at 0x0309 to 0x0334, with no field declared in
   * between. Counting the fields between two names therefore does not give the distance between
   * their IDs.
   */
  public static int pin_bar_bg_color = 0x7f060334;

  public static int pin_message_content_color = 0x7f060335;

  public static int pink = 0x7f060336;

  public static int pink_50 = 0x7f060337;

  public static int pink_acfun = 0x7f060338;

  public static int pink_deep = 0x7f060339;

  public static int pink_hot = 0x7f06033a;

  public static int pink_light = 0x7f06033b;

  /**
   * Entry 0x034d is 18 past pink_light at 0x033b.
   */
  public static int plan_pending_title = 0x7f06034d;

  public static int plan_timeline_calendar_bg = 0x7f06034e;

  public static int plan_timeline_calendar_line = 0x7f06034f;

  public static int plan_timeline_calendar_text = 0x7f060350;

  public static int plan_timeline_customer_text = 0x7f060351;

  public static int plan_upcoming_sub_title = 0x7f060352;

  public static int plum = 0x7f060353;

  public static int pop_bg = 0x7f060354;

  public static int pop_line = 0x7f060355;

  public static int primary_dark = 0x7f060356;

  public static int primary_dark_material_dark = 0x7f060357;

  public static int primary_dark_material_light = 0x7f060358;

  public static int primary_material_dark = 0x7f060359;

  public static int primary_material_light = 0x7f06035a;

  public static int primary_text_default_material_dark = 0x7f06035b;

  public static int primary_text_default_material_light = 0x7f06035c;

  public static int primary_text_disabled_material_dark = 0x7f06035d;

  public static int primary_text_disabled_material_light = 0x7f06035e;

  public static int progress_bg_color = 0x7f060361;

  public static int progress_color = 0x7f060362;

  /**
   * Entry 0x0365 comes three after progress_color at 0x0362, and progress_bg_color at 0x0361
   * itself sits three after 0x035e.
   */
  public static int purple = 0x7f060365;

  /**
   * This is the largest step in the class: from purple at 0x0365 to 0x04bd, a distance of 344
   * entries. The IDs cannot index an array sized by the number of fields without a separate
   * mapping.
   */
  public static int radiobutton_themeable_attribute_color = 0x7f0604bd;

  public static int rect = 0x7f0604be;

  public static int red = 0x7f0604bf;

  public static int red1 = 0x7f0604c0;

  public static int red_normal = 0x7f0604c1;

  public static int redbrown = 0x7f0604c2;

  public static int reply_emoji_color = 0x7f0604c3;

  public static int reply_emoji_color_activated = 0x7f0604c4;

  public static int reply_mark_color = 0x7f0604c5;

  public static int reply_text_time = 0x7f0604c6;

  public static int ripple_material_dark = 0x7f0604c7;

  public static int ripple_material_light = 0x7f0604c8;

  public static int rosybrown = 0x7f0604c9;

  public static int royalblue = 0x7f0604ca;

  public static int saddlebrown = 0x7f0604cb;

  public static int salmon = 0x7f0604cc;

  public static int sandybrown = 0x7f0604cd;

  public static int seagreen = 0x7f0604ce;

  public static int search_bg_dark = 0x7f0604cf;

  public static int seashell = 0x7f0604d0;

  public static int secondary_text_default_material_dark = 0x7f0604d1;

  public static int secondary_text_default_material_light = 0x7f0604d2;

  public static int secondary_text_disabled_material_dark = 0x7f0604d3;

  public static int secondary_text_disabled_material_light = 0x7f0604d4;

  public static int section_name = 0x7f0604d5;

  public static int seekbar_bg_default = 0x7f0604d6;

  /**
   * Entry 0x04db is five past seekbar_bg_default at 0x04d6.
   */
  public static int set_time_bg_dark = 0x7f0604db;

  public static int shadow_card_bg = 0x7f0604dc;

  public static int share_bg = 0x7f0604dd;

  public static int share_bg_slide = 0x7f0604de;

  public static int share_bg_slide99 = 0x7f0604df;

  public static int sienna = 0x7f0604e0;

  /**
   * Entry 0x04e6 comes six after sienna at 0x04e0.
   */
  public static int silver = 0x7f0604e6;

  public static int simple_exo_color_33 = 0x7f0604e7;

  public static int simple_exo_color_switch_item = 0x7f0604e8;

  public static int simple_exo_style_Accent = 0x7f0604e9;

  public static int simple_exo_style_color = 0x7f0604ea;

  public static int skyblue = 0x7f0604eb;

  public static int slateblue = 0x7f0604ec;

  public static int slategray = 0x7f0604ed;

  public static int slategrey = 0x7f0604ee;

  public static int slt_btn_brand_text_color = 0x7f0604ef;

  public static int slt_btn_text_color_blue = 0x7f0604f0;

  public static int slt_btn_text_color_white = 0x7f0604f1;

  /**
   * Entry 0x0504 is 19 past slt_btn_text_color_white at 0x04f1.
   */
  public static int smallCircleColor = 0x7f060504;

  public static int snow = 0x7f060505;

  public static int spark_convert_count_bg_color = 0x7f060506;

  public static int spark_convert_count_bg_color_99 = 0x7f060507;

  public static int spark_default_section_bg_color = 0x7f060508;

  public static int spark_detial_search_bg = 0x7f060509;

  public static int spark_from_internet_section_bg_color = 0x7f06050a;

  public static int spark_share_section_bg_color = 0x7f06050b;

  public static int spark_trash_section_bg_color = 0x7f06050c;

  public static int springgreen = 0x7f06050d;

  public static int steelblue = 0x7f06050e;

  public static int stpi_default_circle_color = 0x7f06050f;

  public static int stpi_default_line_color = 0x7f060510;

  public static int stpi_default_primary_color = 0x7f060511;

  public static int stpi_default_text_color = 0x7f060512;

  /**
   * Entry 0x0514 is two after stpi_default_text_color at 0x0512.
   */
  public static int switch_color = 0x7f060514;

  public static int switch_thumb_disabled_material_dark = 0x7f060515;

  public static int switch_thumb_disabled_material_light = 0x7f060516;

  public static int switch_thumb_material_dark = 0x7f060517;

  public static int switch_thumb_material_light = 0x7f060518;

  public static int switch_thumb_normal_material_dark = 0x7f060519;

  public static int switch_thumb_normal_material_light = 0x7f06051a;

  public static int tan = 0x7f06051b;

  public static int tanka_team_multiple_child_img_bg = 0x7f06051c;

  public static int target_timeline_color = 0x7f06051d;

  public static int teal = 0x7f06051e;

  public static int test_mtrl_calendar_day = 0x7f06051f;

  public static int test_mtrl_calendar_day_selected = 0x7f060520;

  public static int text_base_gray_stroke = 0x7f060521;

  public static int text_base_primary = 0x7f060522;

  public static int text_base_stroke = 0x7f060523;

  public static int text_brand_secondary = 0x7f060524;

  public static int text_content_alert = 0x7f060525;

  public static int text_deep_60 = 0x7f060526;

  public static int text_red_deep60 = 0x7f060527;

  public static int text_red_stroke = 0x7f060528;

  public static int third_empty_bg = 0x7f060529;

  public static int third_empty_title_bg = 0x7f06052a;

  public static int thistle = 0x7f06052b;

  public static int thread_chat_title_bg = 0x7f06052c;

  public static int thread_chat_title_text = 0x7f06052d;

  public static int timeBar_buffered_color = 0x7f06052e;

  public static int timeBar_played_color = 0x7f06052f;

  public static int timeBar_scrubber_color = 0x7f060530;

  public static int timeBar_unplayed_color = 0x7f060531;

  public static int timeline_date_color = 0x7f060532;

  public static int timeline_title_bg_color = 0x7f060533;

  public static int tips_bg_color = 0x7f060534;

  public static int toast_loading_bg = 0x7f060535;

  public static int todo_a_content = 0x7f060536;

  public static int todo_a_date = 0x7f060537;

  public static int todo_a_share_bg = 0x7f060538;

  public static int todo_a_title = 0x7f060539;

  public static int todo_c_share_bg_accepted = 0x7f06053a;

  public static int todo_c_share_bg_rejected = 0x7f06053b;

  public static int todo_c_share_bg_wait = 0x7f06053c;

  public static int todo_calendar_color = 0x7f06053d;

  public static int todo_calendar_line_color = 0x7f06053e;

  public static int todo_calendar_system_color = 0x7f06053f;

  public static int todo_calendar_system_line_color = 0x7f060540;

  public static int todo_circle_inbox_bg = 0x7f060541;

  public static int todo_set_time_time_tip = 0x7f060542;

  public static int todo_share_with_sub_title = 0x7f060543;

  /**
   * Within the token_ names, capitalised parts come first again: they run from token_Alert_300 at
   * 0x0544 up to token_Yellow2 at 0x059c, and only then does lowercase token_background3hover
   * follow.
   */
  public static int token_Alert_300 = 0x7f060544;

  public static int token_Alert_Danger = 0x7f060545;

  public static int token_Alert_Success = 0x7f060546;

  public static int token_Alert_Success_10 = 0x7f060547;

  public static int token_Alert_Warning = 0x7f060548;

  public static int token_Background_Disable = 0x7f060549;

  public static int token_Background_Primary = 0x7f06054a;

  public static int token_Background_Secondary = 0x7f06054b;

  public static int token_Background_Tertiary = 0x7f06054c;

  public static int token_Background_fourth = 0x7f06054d;

  /**
   * Numbered 0x054f, even though it is declared before token_Black_btn, which holds 0x054e.
   */
  public static int token_Black1 = 0x7f06054f;

  public static int token_Black1_30 = 0x7f060550;

  /**
   * Declared after token_Black1 and token_Black1_30, yet numbered one below both at 0x054e.
   * Declaration order and ID order disagree here, so neither can be inferred from the other.
   */
  public static int token_Black_btn = 0x7f06054e;

  public static int token_Blue3 = 0x7f060551;

  /**
   * Declared first among the Border names but holds 0x0557, the highest of them.
   * token_Border_Divide through token_Border_Secondary take 0x0552 to 0x0556, and
   * token_Divide_Deep picks up at 0x0558.
   */
  public static int token_Border1 = 0x7f060557;

  public static int token_Border_Divide = 0x7f060552;

  public static int token_Border_Hover = 0x7f060553;

  public static int token_Border_Pressed = 0x7f060554;

  public static int token_Border_Primary = 0x7f060555;

  public static int token_Border_Secondary = 0x7f060556;

  public static int token_Divide_Deep = 0x7f060558;

  public static int token_Divide_Primary = 0x7f060559;

  public static int token_Gray0 = 0x7f06055a;

  public static int token_Gray1 = 0x7f06055b;

  public static int token_Gray2 = 0x7f06055c;

  public static int token_Gray3 = 0x7f06055d;

  public static int token_Gray4 = 0x7f06055e;

  public static int token_Green1 = 0x7f06055f;

  public static int token_Green2 = 0x7f060560;

  public static int token_Green3 = 0x7f060561;

  public static int token_Green4 = 0x7f060562;

  public static int token_Green5 = 0x7f060563;

  public static int token_Link_Primary = 0x7f060564;

  public static int token_OtherColors_Black = 0x7f060565;

  public static int token_OtherColors_Hightlight = 0x7f060566;

  public static int token_OtherColors_Hightlight1 = 0x7f060567;

  public static int token_OtherColors_MyBubbleLine = 0x7f060568;

  public static int token_OtherColors_PinBackground = 0x7f060569;

  public static int token_OtherColors_Secondary_Green = 0x7f06056a;

  public static int token_OtherColors_White = 0x7f06056b;

  public static int token_OtherColors_White_60 = 0x7f06056c;

  public static int token_Red = 0x7f06056d;

  public static int token_Second_Deep = 0x7f06056e;

  public static int token_Surface_Active_Primary = 0x7f06056f;

  public static int token_Surface_Active_Secondary = 0x7f060570;

  public static int token_Surface_Brand = 0x7f060571;

  /**
   * The zero-padded _05 sorts before _10, so these six tints, 0x0572 through _50 at 0x0577, happen
   * to rise with their suffix. The unpadded Brand_Deep tints near the top do not.
   */
  public static int token_Surface_Brand_05 = 0x7f060572;

  public static int token_Surface_Brand_10 = 0x7f060573;

  public static int token_Surface_Brand_20 = 0x7f060574;

  public static int token_Surface_Brand_30 = 0x7f060575;

  public static int token_Surface_Brand_40 = 0x7f060576;

  public static int token_Surface_Brand_50 = 0x7f060577;

  public static int token_Surface_Bubble = 0x7f060578;

  public static int token_Surface_Disable = 0x7f060579;

  public static int token_Surface_Field = 0x7f06057a;

  public static int token_Surface_Field_Hover = 0x7f06057b;

  public static int token_Surface_Field_Pressed = 0x7f06057c;

  public static int token_Surface_Hover = 0x7f06057d;

  public static int token_Surface_Inverse = 0x7f06057e;

  public static int token_Surface_Pressed = 0x7f06057f;

  public static int token_Surface_Primary = 0x7f060580;

  public static int token_Surface_Search = 0x7f060581;

  public static int token_Text_Blue = 0x7f060582;

  public static int token_Text_Blue_5 = 0x7f060583;

  public static int token_Text_Brand = 0x7f060584;

  public static int token_Text_Brand_10 = 0x7f060585;

  public static int token_Text_Deep = 0x7f060586;

  public static int token_Text_Deep_10 = 0x7f060587;

  public static int token_Text_Deep_20 = 0x7f060588;

  /**
   * Follows the same order as the Brand_Deep names: _3 sits at 0x0589 between _20 (0x0588) and _30
   * (0x058a), and _8 at 0x0590 sits between _70 and _80.
   */
  public static int token_Text_Deep_3 = 0x7f060589;

  public static int token_Text_Deep_30 = 0x7f06058a;

  public static int token_Text_Deep_40 = 0x7f06058b;

  public static int token_Text_Deep_5 = 0x7f06058c;

  public static int token_Text_Deep_50 = 0x7f06058d;

  public static int token_Text_Deep_60 = 0x7f06058e;

  public static int token_Text_Deep_70 = 0x7f06058f;

  public static int token_Text_Deep_8 = 0x7f060590;

  public static int token_Text_Deep_80 = 0x7f060591;

  public static int token_Text_Deep_90 = 0x7f060592;

  /**
   * Takes 0x0593 directly after token_Text_Deep_90 at 0x0592, because "Di" sorts after "De". The
   * Deep tints therefore form one unbroken run of 13 entries, from 0x0586 to 0x0592.
   */
  public static int token_Text_Disable = 0x7f060593;

  public static int token_Text_Field_Primary = 0x7f060594;

  public static int token_Text_Field_Secondary = 0x7f060595;

  public static int token_Text_Field_Secondary_30 = 0x7f060596;

  public static int token_Text_Inverse = 0x7f060597;

  public static int token_Text_Placeholder = 0x7f060598;

  public static int token_Text_Primary = 0x7f060599;

  public static int token_Text_Secondary = 0x7f06059a;

  public static int token_Yellow1 = 0x7f06059b;

  public static int token_Yellow2 = 0x7f06059c;

  /**
   * Entry 0x059d follows token_Yellow2 at 0x059c; this is the capitals-before-lowercase rule
   * applied inside the token_ prefix.
   */
  public static int token_background3hover = 0x7f06059d;

  public static int token_img_border = 0x7f06059f;

  /**
   * Holds 0x059e, one below token_img_border, which is declared just before it; this is another
   * spot where source order and ID order part.
   */
  public static int token_other_black = 0x7f06059e;

  public static int tomato = 0x7f0605a0;

  public static int tooltip_background_dark = 0x7f0605a1;

  public static int tooltip_background_light = 0x7f0605a2;

  public static int touch_bar_audio_player_progressbar_bg_color = 0x7f0605a3;

  public static int touch_bar_bg_color = 0x7f0605a4;

  public static int touch_bar_pressed_bg_color = 0x7f0605a5;

  public static int translation_setting_bg = 0x7f0605a6;

  public static int translation_setting_bg_selected = 0x7f0605a7;

  /**
   * The name aside, the value is an ID, not a color with zero alpha. Read as an ARGB color,
   * 0x7f0605a8 would be alpha 0x7f, red 0x06, green 0x05 and blue 0xa8, a half-opaque blue, so it
   * must be resolved before it is drawn.
   */
  public static int transparent = 0x7f0605a8;

  public static int triangle = 0x7f0605a9;

  public static int turquoise = 0x7f0605aa;

  /**
   * Entry 0x05ca is 32 past turquoise at 0x05aa. The _end name precedes _start here only because
   * 'e' sorts before 's'.
   */
  public static int verify_myself_bg_end = 0x7f0605ca;

  public static int verify_myself_bg_start = 0x7f0605cb;

  public static int verify_text_date = 0x7f0605cc;

  public static int violet = 0x7f0605cd;

  public static int vote_agree_background = 0x7f0605ce;

  public static int vote_agree_text = 0x7f0605cf;

  public static int vote_disagree_background = 0x7f0605d0;

  public static int vote_disagree_text = 0x7f0605d1;

  public static int wheat = 0x7f0605d2;

  public static int white = 0x7f0605d3;

  public static int white01 = 0x7f0605d4;

  public static int white10 = 0x7f0605d5;

  public static int white11 = 0x7f0605d6;

  public static int white22 = 0x7f0605d7;

  public static int white55 = 0x7f0605d8;

  public static int white99 = 0x7f0605d9;

  public static int whiteIvory = 0x7f0605da;

  /**
   * Not the same as white01 at 0x05d4 or white_05 at 0x05dc. Names this close differ only by an
   * underscore or a digit, so each must be matched exactly.
   */
  public static int white_0 = 0x7f0605db;

  public static int white_05 = 0x7f0605dc;

  public static int white_10 = 0x7f0605dd;

  public static int white_30_ = 0x7f0605de;

  public static int white_alpha = 0x7f0605df;

  /**
   * Word suffixes again sort alphabetically, from eighty at 0x05e0 through twenty at 0x05e6, so ID
   * order says nothing about the level in the name.
   */
  public static int white_eighty = 0x7f0605e0;

  public static int white_fifty = 0x7f0605e1;

  public static int white_forty = 0x7f0605e2;

  public static int white_ninety = 0x7f0605e3;

  public static int white_seventy = 0x7f0605e4;

  public static int white_sixty = 0x7f0605e5;

  public static int white_twenty = 0x7f0605e6;

  public static int whitesmoke = 0x7f0605e7;

  public static int workbench_divider_horizontal = 0x7f0605e8;

  public static int workbench_files_tip = 0x7f0605e9;

  public static int workbench_group_user_stick_top = 0x7f0605ea;

  public static int workbench_poll_option_color = 0x7f0605eb;

  public static int workbench_verification_reply = 0x7f0605ec;

  public static int workbench_verification_time = 0x7f0605ed;

  public static int workspace_accepted_color = 0x7f0605ee;

  public static int workspace_pending_color = 0x7f0605ef;

  public static int x_recycler_color_text_gray = 0x7f0605f0;

  public static int yellow = 0x7f0605f1;

  /**
   * The highest entry here, 0x05f2. Counting from 0x0000 the values span 1523 entry numbers, while
   * the class declares 1025 fields, so the span is wider than the field count.
   */
  public static int yellow1 = 0x7f0605f2;

  /**
   * Private, so no outside code can create an instance. Every member is static, so an instance
   * would hold nothing, and because the class is final it cannot be subclassed to reach this
   * constructor either.
   */
  private R$color() {}
}
