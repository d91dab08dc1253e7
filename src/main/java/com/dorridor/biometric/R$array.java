/*
 * Holds integer identifiers for array resources as public static int fields in the 0x7f03 range,
 * following the same layout as R$anim and R$animator.
 */
package com.dorridor.biometric;

public final class R$array {
  /**
   * Values ascend in declaration order but skip, for example from 0x7f030005 to 0x7f030008, so an
   * identifier cannot be derived from its place in the list.
   */
  public static int array_languages = 0x7f030000;

  public static int array_languages_welranex = 0x7f030001;

  public static int array_languages_test = 0x7f030002;

  public static int array_verify_approved = 0x7f030003;

  public static int array_verify_not_approved = 0x7f030004;

  public static int assume_strong_biometrics_models = 0x7f030005;

  public static int calendar_cancel_array = 0x7f030008;

  public static int chat_folder_system_cn = 0x7f030009;

  public static int chat_folder_system_en = 0x7f03000a;

  public static int crypto_fingerprint_fallback_prefixes = 0x7f03000b;

  public static int crypto_fingerprint_fallback_vendors = 0x7f03000c;

  public static int delay_showing_prompt_models = 0x7f03000d;

  public static int dsc_array_solid_colors = 0x7f03000e;

  public static int exo_video_switch_text = 0x7f03000f;

  public static int head_default_bg_colors = 0x7f030012;

  public static int hide_fingerprint_instantly_prefixes = 0x7f030013;

  public static int im_array_fullname_colors = 0x7f030014;

  public static int keyguard_biometric_and_credential_exclude_vendors = 0x7f030015;

  public static int months_array = 0x7f03001a;

  public static int translation_country = 0x7f030025;

  public static int translation_country_code = 0x7f030026;

  public static int translation_test_content = 0x7f030027;

  public static int waveSideBarLetters = 0x7f03002b;

  /**
   * The private constructor keeps the class from being instantiated.
   */
  private R$array() {}
}
