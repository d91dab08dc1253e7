/*
 * Holds integer identifiers for animator resources as public static int fields in the 0x7f02
 * range. This gives them a different upper half from R$anim, so the two tables never share a
 * value.
 */
package com.dorridor.biometric;

public final class R$animator {
  /**
   * As in R$anim, these are mutable static fields rather than constants, so each read goes through
   * the field at runtime.
   */
  public static int design_appbar_state_list_animator = 0x7f020007;

  public static int design_fab_hide_motion_spec = 0x7f020008;

  public static int design_fab_show_motion_spec = 0x7f020009;

  public static int fragment_close_enter = 0x7f02000a;

  public static int fragment_close_exit = 0x7f02000b;

  public static int fragment_fade_enter = 0x7f02000c;

  public static int fragment_fade_exit = 0x7f02000d;

  public static int fragment_open_enter = 0x7f02000e;

  public static int fragment_open_exit = 0x7f02000f;

  /**
   * These four run consecutively from 0x7f020012 to 0x7f020015, yet the value before them is
   * 0x7f02000f, so neighbouring names need not have neighbouring values.
   */
  public static int linear_indeterminate_line1_head_interpolator = 0x7f020012;

  public static int linear_indeterminate_line1_tail_interpolator = 0x7f020013;

  public static int linear_indeterminate_line2_head_interpolator = 0x7f020014;

  public static int linear_indeterminate_line2_tail_interpolator = 0x7f020015;

  public static int mtrl_btn_state_list_anim = 0x7f020016;

  public static int mtrl_btn_unelevated_state_list_anim = 0x7f020017;

  public static int mtrl_card_state_list_anim = 0x7f020018;

  public static int mtrl_chip_state_list_anim = 0x7f020019;

  public static int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f02001a;

  public static int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f02001b;

  public static int mtrl_extended_fab_hide_motion_spec = 0x7f02001c;

  public static int mtrl_extended_fab_show_motion_spec = 0x7f02001d;

  public static int mtrl_extended_fab_state_list_animator = 0x7f02001e;

  public static int mtrl_fab_hide_motion_spec = 0x7f02001f;

  public static int mtrl_fab_show_motion_spec = 0x7f020020;

  public static int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020021;

  public static int mtrl_fab_transformation_sheet_expand_spec = 0x7f020022;

  /**
   * The private constructor blocks instantiation, leaving the class as a plain holder of static
   * values.
   */
  private R$animator() {}
}
