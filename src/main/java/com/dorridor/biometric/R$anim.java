/*
 * Holds a table of integer identifiers for animation resources, one public static field per entry,
 * with no behaviour of its own. Every value shares the upper half 0x7f01 and differs only in the
 * low 16 bits, which rise in declaration order. Callers read the fields directly; nothing here
 * computes or checks them.
 */
package com.dorridor.biometric;

public final class R$anim {
  /**
   * The fields are static but not final, so they are not compile-time constants: they cannot serve
   * as switch case labels, and any code may reassign one at runtime, changing what every later
   * reader sees.
   */
  public static int abc_fade_in = 0x7f010000;

  public static int abc_fade_out = 0x7f010001;

  public static int abc_grow_fade_in_from_bottom = 0x7f010002;

  public static int abc_popup_enter = 0x7f010003;

  public static int abc_popup_exit = 0x7f010004;

  public static int abc_shrink_fade_out_from_bottom = 0x7f010005;

  public static int abc_slide_in_bottom = 0x7f010006;

  public static int abc_slide_in_top = 0x7f010007;

  public static int abc_slide_out_bottom = 0x7f010008;

  public static int abc_slide_out_top = 0x7f010009;

  public static int abc_tooltip_enter = 0x7f01000a;

  public static int abc_tooltip_exit = 0x7f01000b;

  /**
   * Values are not contiguous: after abc_tooltip_exit at 0x7f01000b the next is 0x7f01000e, so no
   * first-value-plus-index rule recovers an identifier from its position.
   */
  public static int anim_bottom_in = 0x7f01000e;

  public static int anim_bottom_no = 0x7f01000f;

  public static int anim_bottom_out = 0x7f010010;

  public static int anim_marquee_in = 0x7f010011;

  public static int anim_marquee_out = 0x7f010012;

  public static int anim_rotate_loading = 0x7f010013;

  public static int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010014;

  public static int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010015;

  public static int btn_checkbox_to_checked_icon_null_animation = 0x7f010016;

  public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010017;

  public static int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010018;

  public static int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010019;

  public static int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01001a;

  public static int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001b;

  public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001c;

  public static int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001d;

  public static int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001e;

  public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001f;

  public static int design_bottom_sheet_slide_in = 0x7f010020;

  public static int design_bottom_sheet_slide_out = 0x7f010021;

  public static int design_snackbar_in = 0x7f010022;

  public static int design_snackbar_out = 0x7f010023;

  public static int fragment_fast_out_extra_slow_in = 0x7f010028;

  public static int img_anim_top_in = 0x7f010029;

  public static int img_anim_top_out = 0x7f01002a;

  public static int in_lefttoright = 0x7f01002c;

  public static int in_righttoleft = 0x7f01002d;

  public static int mtrl_bottom_sheet_slide_in = 0x7f010030;

  public static int mtrl_bottom_sheet_slide_out = 0x7f010031;

  public static int mtrl_card_lowers_interpolator = 0x7f010032;

  public static int out_lefttoright = 0x7f010034;

  public static int out_righttoleft = 0x7f010035;

  public static int push_down_out = 0x7f010045;

  public static int push_up_in = 0x7f010046;

  public static int translate_anim = 0x7f010051;

  public static int view_alpha = 0x7f010058;

  public static int view_alpha2 = 0x7f010059;

  /**
   * The only constructor is private, so the class cannot be instantiated and its fields are
   * reached solely through the class name.
   */
  private R$anim() {}
}
