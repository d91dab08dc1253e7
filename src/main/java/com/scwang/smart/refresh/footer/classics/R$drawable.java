/*
 * Holds integer identifiers for drawable resources, one public static int per drawable name, so
 * Java code can refer to a drawable through a field rather than a literal number. The class runs
 * no logic: callers read a field and pass the number on to the resource lookup they use. Every
 * value shares the high half 0x7f08, and the low half strictly rises with the alphabetical order
 * of the field names, so no two fields hold the same number. Because the fields are not final,
 * each read happens at run time instead of being folded into the caller as a constant.
 */
package com.scwang.smart.refresh.footer.classics;

/**
 * Declared final and given only a private constructor, so it acts purely as a namespace for static
 * fields and can be neither subclassed nor instantiated.
 */
public final class R$drawable {
  /**
   * No field carries the final modifier, so none is a compile-time constant. A value therefore
   * cannot serve as a case label in a switch statement. It could also be reassigned at run time,
   * which would change what every later reader sees, since all readers share the one static slot.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f080054;

  public static int abc_action_bar_item_background_material = 0x7f080055;

  public static int abc_btn_borderless_material = 0x7f080056;

  public static int abc_btn_check_material = 0x7f080057;

  public static int abc_btn_check_material_anim = 0x7f080058;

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

  /**
   * The run of consecutive values ends here at 0x7f0800a2, and the next field jumps to 0x7f0800bf.
   * Code must never derive one identifier by adding an offset to another or assume the numbers are
   * contiguous.
   */
  public static int abc_vector_test = 0x7f0800a2;

  public static int avd_hide_password = 0x7f0800bf;

  public static int avd_show_password = 0x7f0800c0;

  public static int btn_checkbox_checked_mtrl = 0x7f0801b4;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0801b5;

  public static int btn_checkbox_unchecked_mtrl = 0x7f0801b6;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0801b7;

  /**
   * Another gap: the field above holds 0x7f0801b7 and this one holds 0x7f0801c1, so the nine
   * values 0x7f0801b8 through 0x7f0801c0 belong to no field in this class.
   */
  public static int btn_radio_off_mtrl = 0x7f0801c1;

  public static int btn_radio_off_to_on_mtrl_animation = 0x7f0801c2;

  public static int btn_radio_on_mtrl = 0x7f0801c3;

  public static int btn_radio_on_to_off_mtrl_animation = 0x7f0801c4;

  /**
   * Values resume at 0x7f080267 after the previous field's 0x7f0801c4, so a shared name prefix
   * does not map to a fixed numeric block that callers could rely on.
   */
  public static int design_fab_background = 0x7f080267;

  public static int design_ic_visibility = 0x7f080268;

  public static int design_ic_visibility_off = 0x7f080269;

  public static int design_password_eye = 0x7f08026a;

  public static int design_snackbar_background = 0x7f08026b;

  public static int ic_clock_black_24dp = 0x7f08030e;

  public static int ic_keyboard_black_24dp = 0x7f0803e2;

  public static int ic_mtrl_checked_circle = 0x7f080428;

  public static int ic_mtrl_chip_checked_black = 0x7f080429;

  public static int ic_mtrl_chip_checked_circle = 0x7f08042a;

  public static int ic_mtrl_chip_close_circle = 0x7f08042b;

  /**
   * The low half jumps from 0x7f08042b above to 0x7f08082d here. Any table indexed by these
   * numbers would be mostly empty, so a map keyed by value suits lookups better than an array.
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

  public static int mtrl_dialog_background = 0x7f080866;

  public static int mtrl_dropdown_arrow = 0x7f080867;

  public static int mtrl_ic_arrow_drop_down = 0x7f080868;

  public static int mtrl_ic_arrow_drop_up = 0x7f080869;

  public static int mtrl_ic_cancel = 0x7f08086a;

  public static int mtrl_ic_error = 0x7f08086b;

  public static int mtrl_navigation_bar_item_background = 0x7f08086c;

  public static int mtrl_popupmenu_background = 0x7f08086d;

  /**
   * The sequence skips exactly one value here. The field above is 0x7f08086d and this one is
   * 0x7f08086f, so 0x7f08086e is not held by any field in this class.
   */
  public static int mtrl_tabs_default_indicator = 0x7f08086f;

  public static int navigation_empty_icon = 0x7f080870;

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

  /**
   * This is the largest jump in the class, from 0x7f080882 above to 0x7f080a5d. Lookups should
   * therefore go by field, never by a numeric range taken from the first and last entries.
   */
  public static int test_level_drawable = 0x7f080a5d;

  public static int tooltip_frame_dark = 0x7f080a7a;

  public static int tooltip_frame_light = 0x7f080a7b;

  /**
   * Private and empty, so no instance can ever be created. All access goes through the static
   * fields, which hold the only state the class has.
   */
  private R$drawable() {
  }
}
