/*
 * Holds integer identifiers for string resources, one public static field per resource name, which
 * callers can pass to Android resource lookups such as Resources.getString to fetch text. The
 * class has no behavior, and its private constructor keeps it from being instantiated.
 */
package com.bumptech.glide;

public final class R$string {
  /**
   * Private so the class serves only as a namespace for its static fields.
   */
  private R$string() {
  }

  /**
   * Fields are static but not final, so code should read each value through its field rather than
   * copying the number.
   */
  public static int abc_action_bar_home_description = 2131886082;

  public static int abc_action_bar_up_description = 2131886083;

  public static int abc_action_menu_overflow_description = 2131886084;

  public static int abc_action_mode_done = 2131886085;

  public static int abc_activity_chooser_view_see_all = 2131886086;

  public static int abc_activitychooserview_choose_application = 2131886087;

  public static int abc_capital_off = 2131886088;

  public static int abc_capital_on = 2131886089;

  public static int abc_menu_alt_shortcut_label = 2131886090;

  public static int abc_menu_ctrl_shortcut_label = 2131886091;

  public static int abc_menu_delete_shortcut_label = 2131886092;

  public static int abc_menu_enter_shortcut_label = 2131886093;

  public static int abc_menu_function_shortcut_label = 2131886094;

  public static int abc_menu_meta_shortcut_label = 2131886095;

  public static int abc_menu_shift_shortcut_label = 2131886096;

  public static int abc_menu_space_shortcut_label = 2131886097;

  public static int abc_menu_sym_shortcut_label = 2131886098;

  public static int abc_prepend_shortcut_label = 2131886099;

  public static int abc_search_hint = 2131886100;

  public static int abc_searchview_description_clear = 2131886101;

  public static int abc_searchview_description_query = 2131886102;

  public static int abc_searchview_description_search = 2131886103;

  public static int abc_searchview_description_submit = 2131886104;

  public static int abc_searchview_description_voice = 2131886105;

  public static int abc_shareactionprovider_share_with = 2131886106;

  public static int abc_shareactionprovider_share_with_application = 2131886107;

  public static int abc_toolbar_collapse_description = 2131886108;

  /**
   * These two ids sit far from the preceding run, so no id may be derived by offsetting another
   * field.
   */
  public static int search_menu_title = 2131890514;

  public static int status_bar_notification_info_overflow = 2131890938;
}
