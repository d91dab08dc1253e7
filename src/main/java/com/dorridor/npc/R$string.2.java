package com.dorridor.npc;

/**
 * String resource ids for the app's own package. Each value follows the Android resource id layout
 * 0xPPTTEEEE. The top byte is the package, 0x7f for the application package. The next byte is the
 * resource type, and every entry here shares it (0x12). The low 16 bits are the entry index within
 * that type. The fields are public static but not final, so javac does not inline them into
 * callers. Every use reads the field at run time. For the same reason they cannot be used as case
 * labels in a switch, because those need compile-time constants. Any code may assign to them, and
 * a new value applies to every later lookup in the process. All values have the high bit clear, so
 * they stay positive as Java ints.
 */
public final class R$string {

    /**
     * This is entry index 0x0485 (1157). Ids here rise by exactly one per field, in name order,
     * with no gaps. A field's id therefore depends on its sorted position, and adding, removing or
     * renaming a string shifts every id after it. A value must match an entry in the packaged
     * resource table. Resources.getString on an id missing from that table throws
     * Resources.NotFoundException.
     */
    public static int common_network_error = 0x7f120485;

    public static int common_network_error_hint = 0x7f120486;

    public static int common_notes = 0x7f120487;

    public static int common_notifications = 0x7f120488;

    public static int common_off = 0x7f120489;

    /**
     * Worked example of the sequence: common_okay is 0x7f12048a, five steps after
     * common_network_error's 0x7f120485. It is also the fifth field after it.
     */
    public static int common_okay = 0x7f12048a;

    public static int common_on = 0x7f12048b;

    public static int common_open_on_phone = 0x7f12048c;

    public static int common_optional = 0x7f12048d;

    public static int common_phone = 0x7f12048e;

    public static int common_refresh = 0x7f12048f;

    public static int common_saved = 0x7f120490;

    public static int common_search_results = 0x7f120491;

    public static int common_searching = 0x7f120492;

    public static int common_select_date = 0x7f120493;

    public static int common_select_up_files = 0x7f120494;

    public static int common_select_up_pictures = 0x7f120495;

    public static int common_send_failed = 0x7f120496;

    public static int common_show_more = 0x7f120497;

    public static int common_signin_button_text = 0x7f120498;

    public static int common_signin_button_text_long = 0x7f120499;

    /**
     * common_time_day and common_time_days are separate string ids, not one plurals resource. The
     * caller picks which one to use for a given count.
     */
    public static int common_time_day = 0x7f12049a;

    public static int common_time_days = 0x7f12049b;

    /**
     * common_time_month and common_time_months are two separate ids as well. common_time_year,
     * further down, has no counterpart here.
     */
    public static int common_time_month = 0x7f12049c;

    public static int common_time_months = 0x7f12049d;

    /**
     * The same applies to common_time_week and common_time_weeks: two ids, chosen by the caller.
     */
    public static int common_time_week = 0x7f12049e;

    public static int common_time_weeks = 0x7f12049f;

    public static int common_time_year = 0x7f1204a0;

    public static int common_tip_error_send_count = 0x7f1204a1;

    public static int common_tip_hello = 0x7f1204a2;

    public static int common_tip_load_failed = 0x7f1204a3;

    public static int common_tip_microphone_in_use = 0x7f1204a4;

    public static int common_tip_name = 0x7f1204a5;

    /**
     * A name that is a prefix of another sorts first. common_tip_name (0x7f1204a5) therefore comes
     * directly before common_tip_name_empty (0x7f1204a6).
     */
    public static int common_tip_name_empty = 0x7f1204a6;

    public static int common_tip_new = 0x7f1204a7;

    public static int common_tip_no_content = 0x7f1204a8;

    public static int common_tip_success = 0x7f1204a9;

    public static int common_title = 0x7f1204aa;

    public static int common_toast_please_try_again = 0x7f1204ab;

    public static int common_toast_you_not_org = 0x7f1204ac;

    public static int common_unit_min_s_ = 0x7f1204ad;

    public static int common_verify_code = 0x7f1204ae;

    public static int common_view = 0x7f1204af;

    /**
     * comon_btn_download comes after every common_* entry because 'm' sorts before 'o' at the
     * fourth character. Its id follows common_view's 0x7f1204af by one.
     */
    public static int comon_btn_download = 0x7f1204b0;

    public static int confirm_device_credential_password = 0x7f1204b1;

    public static int contact_attribute_delete_confirm = 0x7f1204b2;

    public static int contact_detail_profile = 0x7f1204b3;

    public static int contact_detail_solab = 0x7f1204b4;

    public static int contact_last_one_month = 0x7f1204b5;

    public static int contact_last_one_week = 0x7f1204b6;

    public static int contact_last_three_days = 0x7f1204b7;

    public static int contact_one_month_ago = 0x7f1204b8;

    public static int contact_rating = 0x7f1204b9;

    public static int contact_this_user_not_in_your_contact = 0x7f1204ba;

    public static int contact_tip_error_save = 0x7f1204bb;

    public static int contact_tip_error_save_more = 0x7f1204bc;

    public static int contact_user_details = 0x7f1204bd;

    /**
     * Names sort by character code, and '_' (0x5F) comes before lowercase letters. So contact_*
     * names come first, then contactc_powered_by, then contacts_*, which is why this entry sits
     * between them.
     */
    public static int contactc_powered_by = 0x7f1204be;

    public static int contacts_a_footer_tip = 0x7f1204bf;

    public static int contacts_add_contact = 0x7f1204c0;

    public static int contacts_add_contacts_from_group = 0x7f1204c1;

    public static int contacts_add_piece = 0x7f1204c2;

    public static int contacts_add_to = 0x7f1204c3;

    public static int contacts_alias = 0x7f1204c4;

    public static int contacts_all_staff = 0x7f1204c5;

    public static int contacts_attribute = 0x7f1204c6;

    public static int contacts_blocked_no_users = 0x7f1204c7;

    public static int contacts_btn_confirm_to_send = 0x7f1204c8;

    public static int contacts_btn_delete = 0x7f1204c9;

    public static int contacts_by_last_seen = 0x7f1204ca;

    public static int contacts_c_name = 0x7f1204cb;

    public static int contacts_coming_soon = 0x7f1204cc;

    public static int contacts_copy_to = 0x7f1204cd;

    public static int contacts_create_a_attribute = 0x7f1204ce;

    public static int contacts_delete_contact = 0x7f1204cf;

    public static int contacts_detail_bottom_hint = 0x7f1204d0;

    public static int contacts_detail_tips_create_attribute = 0x7f1204d1;

    public static int contacts_enter_alias = 0x7f1204d2;

    public static int contacts_exists_phone_tip = 0x7f1204d3;

    public static int contacts_favorite = 0x7f1204d4;

    public static int contacts_favorite_home_tips = 0x7f1204d5;

    public static int contacts_first_name = 0x7f1204d6;

    public static int contacts_first_name_input_hint = 0x7f1204d7;

    public static int contacts_forum = 0x7f1204d8;

    public static int contacts_group = 0x7f1204d9;

    public static int contacts_group_manage_alert = 0x7f1204da;

    public static int contacts_group_manage_transfer = 0x7f1204db;

    /**
     * contacts_group_members_1 and contacts_group_members_s are two independent string ids. The
     * caller chooses between them.
     */
    public static int contacts_group_members_1 = 0x7f1204dc;

    /**
     * The _1 and _s suffixes are part of the names as they stand. Nothing here links the two
     * entries beyond their adjacent ids.
     */
    public static int contacts_group_members_s = 0x7f1204dd;

    public static int contacts_groups = 0x7f1204de;

    public static int contacts_hint_block = 0x7f1204df;

    public static int contacts_hint_block_confirm = 0x7f1204e0;

    public static int contacts_import_mobile_contacts = 0x7f1204e1;

    public static int contacts_info_title_other = 0x7f1204e2;

    public static int contacts_info_title_two = 0x7f1204e3;

    public static int contacts_invitation_sent = 0x7f1204e4;

    public static int contacts_join_block = 0x7f1204e5;

    public static int contacts_last_name = 0x7f1204e6;

    public static int contacts_last_name_enter_option = 0x7f1204e7;

    public static int contacts_last_name_input_hint = 0x7f1204e8;

    public static int contacts_last_name_option = 0x7f1204e9;

    public static int contacts_merge_donot_merge = 0x7f1204ea;

    public static int contacts_merge_duplicate = 0x7f1204eb;

    /**
     * contacts_merge_merge and contacts_merge_merge_ differ only by the trailing underscore. They
     * are distinct ids, 0x7f1204ec and 0x7f1204ed. Mistyping one as the other still compiles and
     * resolves to the other text.
     */
    public static int contacts_merge_merge = 0x7f1204ec;

    public static int contacts_merge_merge_ = 0x7f1204ed;

    public static int contacts_merge_to = 0x7f1204ee;

    public static int contacts_mobile = 0x7f1204ef;

    public static int contacts_moman_go_soclab = 0x7f1204f0;

    public static int contacts_moman_learn_more = 0x7f1204f1;

    public static int contacts_move_to = 0x7f1204f2;

    public static int contacts_mute_notifications = 0x7f1204f3;

    public static int contacts_name = 0x7f1204f4;

    public static int contacts_no_contacts_here = 0x7f1204f5;

    public static int contacts_no_contacts_or_groups = 0x7f1204f6;

    public static int contacts_official_group = 0x7f1204f7;

    /**
     * contacts_online_time_hours_ago and contacts_online_time_hours_ago_one are separate ids.
     * Choosing the singular form is left to the caller.
     */
    public static int contacts_online_time_hours_ago = 0x7f1204f8;

    public static int contacts_online_time_hours_ago_one = 0x7f1204f9;

    public static int contacts_online_time_last_seen = 0x7f1204fa;

    public static int contacts_online_time_minutes_ago = 0x7f1204fb;

    public static int contacts_piece_attribute_address = 0x7f1204fc;

    public static int contacts_piece_attribute_city = 0x7f1204fd;

    public static int contacts_piece_attribute_company = 0x7f1204fe;

    public static int contacts_piece_attribute_contact_info = 0x7f1204ff;

    public static int contacts_piece_attribute_hobby = 0x7f120500;

    public static int contacts_piece_attribute_related_person = 0x7f120501;

    public static int contacts_please_set = 0x7f120502;

    public static int contacts_privacy_group_tips = 0x7f120503;

    public static int contacts_privacy_moman_learn_more = 0x7f120504;

    public static int contacts_privacy_moman_learn_more_no_face = 0x7f120505;

    public static int contacts_privacy_voip_tips = 0x7f120506;

    public static int contacts_push_friend_added = 0x7f120507;

    public static int contacts_recently_added = 0x7f120508;

    public static int contacts_recently_used = 0x7f120509;

    public static int contacts_recently_used_title = 0x7f12050a;

    public static int contacts_recommendation = 0x7f12050b;

    public static int contacts_remark = 0x7f12050c;

    public static int contacts_remark_alert = 0x7f12050d;

    public static int contacts_report = 0x7f12050e;

    public static int contacts_save_information = 0x7f12050f;

    public static int contacts_save_to_information = 0x7f120510;

    public static int contacts_send_friend_request = 0x7f120511;

    public static int contacts_show_all = 0x7f120512;

    public static int contacts_status_online = 0x7f120513;

    public static int contacts_tag_add = 0x7f120514;

    public static int contacts_tag_add_members_this = 0x7f120515;

    public static int contacts_tag_create_chat = 0x7f120516;

    public static int contacts_tag_delete_member = 0x7f120517;

    public static int contacts_tag_delete_member_tip = 0x7f120518;

    public static int contacts_tag_edit = 0x7f120519;

    public static int contacts_tag_exist_tip = 0x7f12051a;

    public static int contacts_tag_remove_member = 0x7f12051b;

    public static int contacts_tag_remove_member_tip = 0x7f12051c;

    public static int contacts_tap_here_info = 0x7f12051d;

    public static int contacts_title = 0x7f12051e;

    public static int crash_error_close_app = 0x7f12051f;

    public static int crash_error_details = 0x7f120520;

    public static int crash_error_details_clipboard_label = 0x7f120521;

    public static int crash_error_details_close = 0x7f120522;

    public static int crash_error_details_copied = 0x7f120523;

    public static int crash_error_details_copy = 0x7f120524;

    public static int crash_error_details_title = 0x7f120525;

    public static int crash_error_file = 0x7f120526;

    public static int crash_error_occurred_explanation = 0x7f120527;

    public static int crash_error_restart_app = 0x7f120528;

    public static int create_a_new_memo = 0x7f120529;

    public static int create_an_organization = 0x7f12052a;

    public static int create_group_check = 0x7f12052b;

    public static int create_group_check_tip = 0x7f12052c;

    public static int create_group_check_title = 0x7f12052d;

    public static int create_org_invitation_logo = 0x7f12052e;

    public static int create_piece_of = 0x7f12052f;

    public static int create_team = 0x7f120530;

    public static int create_todo_tips_guide = 0x7f120531;

    public static int credit_admin_deduct = 0x7f120532;

    public static int credit_usage_airdrop = 0x7f120533;

    public static int credit_usage_boost = 0x7f120534;

    public static int credit_usage_chat = 0x7f120535;

    public static int credit_usage_expire = 0x7f120536;

    public static int credit_usage_refund = 0x7f120537;

    public static int credit_usage_reserve = 0x7f120538;

    public static int credit_usage_subscription = 0x7f120539;

    public static int cursor_copy_step1 = 0x7f12053a;

    public static int cursor_copy_step1_label = 0x7f12053b;

    public static int cursor_copy_step2 = 0x7f12053c;

    public static int cursor_copy_step2_label = 0x7f12053d;

    public static int cursor_discrib = 0x7f12053e;

    public static int cursor_discrib_lable = 0x7f12053f;

    public static int cv_app_name = 0x7f120540;

    public static int daily_credits_description = 0x7f120541;

    public static int decline_joinorg_sure = 0x7f120542;

    /**
     * Ids keep rising through each change of name prefix, so groups such as deepseek_* sit in one
     * unbroken run. For example, deepseek_connect_cancel is 0x7f120544 and
     * deepseek_welcome_message is 0x7f120565, which makes 34 entries.
     */
    public static int deep_reply = 0x7f120543;

    public static int deepseek_connect_cancel = 0x7f120544;

    public static int deepseek_connect_connected = 0x7f120545;

    public static int deepseek_connect_connection_success = 0x7f120546;

    public static int deepseek_connect_description = 0x7f120547;

    public static int deepseek_connect_disconnect = 0x7f120548;

    public static int deepseek_connect_disconnect_confirmation = 0x7f120549;

    public static int deepseek_connect_go_to_chat = 0x7f12054a;

    public static int deepseek_connect_hint = 0x7f12054b;

    public static int deepseek_connect_success = 0x7f12054c;

    public static int deepseek_connect_success_hint = 0x7f12054d;

    public static int deepseek_disconnect_hint = 0x7f12054e;

    public static int deepseek_empty_hint = 0x7f12054f;

    public static int deepseek_go_to_chat = 0x7f120550;

    public static int deepseek_model_search = 0x7f120551;

    public static int deepseek_model_tanka_memory = 0x7f120552;

    public static int deepseek_model_type_memory = 0x7f120553;

    public static int deepseek_model_type_r1 = 0x7f120554;

    public static int deepseek_model_version = 0x7f120555;

    public static int deepseek_name = 0x7f120556;

    public static int deepseek_new_title = 0x7f120557;

    public static int deepseek_rename_chat_input_hint = 0x7f120558;

    public static int deepseek_session_chats = 0x7f120559;

    public static int deepseek_session_delete = 0x7f12055a;

    public static int deepseek_session_delete_chat_confirmation = 0x7f12055b;

    public static int deepseek_session_delete_confirm = 0x7f12055c;

    public static int deepseek_session_done = 0x7f12055d;

    public static int deepseek_session_empty_tip_1 = 0x7f12055e;

    public static int deepseek_session_empty_tip_2 = 0x7f12055f;

    public static int deepseek_session_new_title = 0x7f120560;

    public static int deepseek_session_new_title_place_holder = 0x7f120561;

    public static int deepseek_session_no_chats = 0x7f120562;

    public static int deepseek_session_rename_chat = 0x7f120563;

    public static int deepseek_session_start_chatting = 0x7f120564;

    public static int deepseek_welcome_message = 0x7f120565;

    public static int default_error_msg = 0x7f120566;

    public static int delete_account_confirm_deletion_header = 0x7f120567;

    public static int delete_account_confirmation_title = 0x7f120568;

    public static int delete_account_confirmation_warning1 = 0x7f120569;

    public static int delete_account_confirmation_warning2 = 0x7f12056a;

    public static int delete_account_my_account = 0x7f12056b;

    public static int delete_account_title = 0x7f12056c;

    public static int delete_account_verification_code_prompt = 0x7f12056d;

    public static int delete_acount_privacy_info = 0x7f12056e;

    public static int delete_file = 0x7f12056f;

    public static int delete_floating_window = 0x7f120570;

    public static int delete_logo = 0x7f120571;

    public static int delete_website = 0x7f120572;

    public static int detail_shared_remove_all_user_sure = 0x7f120573;

    public static int detail_shared_remove_participants = 0x7f120574;

    public static int device = 0x7f120575;

    public static int devices_android = 0x7f120576;

    public static int devices_ios = 0x7f120577;

    public static int devices_ipad = 0x7f120578;

    public static int devices_mac = 0x7f120579;

    public static int devices_pad = 0x7f12057a;

    public static int devices_web = 0x7f12057b;

    public static int devices_win = 0x7f12057c;

    public static int dialog_no_admins = 0x7f12057d;

    public static int dialog_only_text_ask_ai = 0x7f12057e;

    public static int digest_chrome_app_store = 0x7f12057f;

    public static int digest_delete = 0x7f120580;

    public static int digest_delete_confirm = 0x7f120581;

    public static int digest_folder_inbox = 0x7f120582;

    public static int digest_folder_stared = 0x7f120583;

    public static int digest_library = 0x7f120584;

    public static int digest_link_copy = 0x7f120585;

    public static int digest_link_description = 0x7f120586;

    public static int digest_link_guide = 0x7f120587;

    public static int digest_link_title = 0x7f120588;

    public static int digest_list_empty1 = 0x7f120589;

    public static int digest_list_empty2 = 0x7f12058a;

    public static int digest_relink = 0x7f12058b;

    public static int digest_safari = 0x7f12058c;

    public static int digest_share_not_access = 0x7f12058d;

    public static int digest_summarized_by_ai = 0x7f12058e;

    public static int digest_summary_failed = 0x7f12058f;

    public static int digest_title = 0x7f120590;

    /**
     * digest_untiled (0x7f120591) and digest_untitled (0x7f120592) are both real entries.
     * Referring to the wrong one compiles and shows different text.
     */
    public static int digest_untiled = 0x7f120591;

    public static int digest_untitled = 0x7f120592;

    public static int disband_organization = 0x7f120593;

    public static int disband_organization_hint = 0x7f120594;

    public static int disconnect_calender_disconnect_warning = 0x7f120595;

    public static int disconnect_email_disconnect_warning = 0x7f120596;

    public static int disconnect_im_disconnect_warning = 0x7f120597;

    public static int disconnect_notification_connection_lost = 0x7f120598;

    public static int disconnect_notification_connection_lost_no_account = 0x7f120599;

    public static int discover_all_folders = 0x7f12059a;

    public static int discover_all_types = 0x7f12059b;

    public static int discover_article_preview = 0x7f12059c;

    public static int discover_comment_hint = 0x7f12059d;

    public static int discover_comments = 0x7f12059e;

    public static int discover_folder_title = 0x7f12059f;

    public static int discover_publish = 0x7f1205a0;

    public static int discover_publish_success_title = 0x7f1205a1;

    public static int discover_refining_insights = 0x7f1205a2;

    public static int discover_refining_tips = 0x7f1205a3;

    public static int discover_reply = 0x7f1205a4;

    public static int discover_reply_xx = 0x7f1205a5;

    /**
     * discover_type_ sorts before discover_type_life_empty because it is a prefix of it.
     * discover_type_one_ sorts later, since 'o' follows 'l'.
     */
    public static int discover_type_ = 0x7f1205a6;

    public static int discover_type_life_empty = 0x7f1205a7;

    public static int discover_type_one_ = 0x7f1205a8;

    public static int discover_type_other_empty = 0x7f1205a9;

    public static int discover_type_title = 0x7f1205aa;

    public static int discover_type_work_empty = 0x7f1205ab;

    public static int discover_verify_by_me = 0x7f1205ac;

    public static int discover_verify_list_all_empty = 0x7f1205ad;

    public static int discover_verify_list_by_me_empty = 0x7f1205ae;

    public static int discover_verify_list_forward_to_me_empty = 0x7f1205af;

    public static int discover_verify_list_to_me_empty = 0x7f1205b0;

    public static int discover_verify_shared_with_me = 0x7f1205b1;

    public static int discover_verify_to_me = 0x7f1205b2;

    public static int discover_view_replies = 0x7f1205b3;

    public static int disenable_official_group = 0x7f1205b4;

    public static int dismiss = 0x7f1205b5;

    public static int distance = 0x7f1205b6;

    public static int dms_feedback_submit_failed = 0x7f1205b7;

    public static int docs_and_images = 0x7f1205b8;

    public static int docs_and_images_guide = 0x7f1205b9;

    public static int docs_and_images_type = 0x7f1205ba;

    public static int download_click_open = 0x7f1205bb;

    public static int download_coming_soon_download = 0x7f1205bc;

    public static int download_current_downloaded_length = 0x7f1205bd;

    public static int download_current_downloading_progress = 0x7f1205be;

    public static int download_download_fail = 0x7f1205bf;

    public static int download_file_download = 0x7f1205c0;

    public static int download_paused = 0x7f1205c1;

    public static int download_start_error = 0x7f1205c2;

    public static int download_tips = 0x7f1205c3;

    public static int download_trickter = 0x7f1205c4;

    public static int download_wechat_open_browser1 = 0x7f1205c5;

    public static int download_wechat_open_browser2 = 0x7f1205c6;

    public static int drop_box_discribe = 0x7f1205c7;

    public static int dropbox_disconnect_confirm = 0x7f1205c8;

    public static int edit_event = 0x7f1205c9;

    public static int edit_image = 0x7f1205ca;

    public static int edit_info = 0x7f1205cb;

    public static int email_btn_edit_recipients_hover_title = 0x7f1205cc;

    public static int email_btn_fullscreen_hover_title = 0x7f1205cd;

    public static int email_btn_reply_all_hover_title = 0x7f1205ce;

    public static int email_btn_reply_hover_title = 0x7f1205cf;

    /**
     * email_channel_ is a separate entry from every email_channel_* name below it. It sorts first
     * because it is their shared prefix.
     */
    public static int email_channel_ = 0x7f1205d0;

    public static int email_channel_all = 0x7f1205d1;

    public static int email_channel_all_email_valid = 0x7f1205d2;

    public static int email_channel_attachments = 0x7f1205d3;

    public static int email_channel_block = 0x7f1205d4;

    public static int email_channel_block_empty = 0x7f1205d5;

    public static int email_channel_block_empty_tip = 0x7f1205d6;

    public static int email_channel_block_list = 0x7f1205d7;

    public static int email_channel_block_this_sender = 0x7f1205d8;

    public static int email_channel_blocked = 0x7f1205d9;

    public static int email_channel_cc = 0x7f1205da;

    /**
     * email_channel_cc (0x7f1205da) and email_channel_cc_ (0x7f1205db) are distinct ids that
     * differ only by the trailing underscore.
     */
    public static int email_channel_cc_ = 0x7f1205db;

    public static int email_channel_confirm_block = 0x7f1205dc;

    public static int email_channel_confirm_leave_draft = 0x7f1205dd;

    public static int email_channel_confirm_unblocked = 0x7f1205de;

    public static int email_channel_connect_email_tip = 0x7f1205df;

    public static int email_channel_connect_gmail = 0x7f1205e0;

    public static int email_channel_connect_outlook = 0x7f1205e1;

    public static int email_channel_contacts_from_email = 0x7f1205e2;

    public static int email_channel_detail_disconnect = 0x7f1205e3;

    public static int email_channel_details = 0x7f1205e4;

    public static int email_channel_download_app_confim = 0x7f1205e5;

    public static int email_channel_edit_recipients = 0x7f1205e6;

    public static int email_channel_empty1 = 0x7f1205e7;

    public static int email_channel_empty2 = 0x7f1205e8;

    public static int email_channel_empty3 = 0x7f1205e9;

    public static int email_channel_empty_title = 0x7f1205ea;

    public static int email_channel_gmail_only = 0x7f1205eb;

    public static int email_channel_gmail_reconnect = 0x7f1205ec;

    public static int email_channel_go_to_gmail = 0x7f1205ed;

    public static int email_channel_go_to_outlook = 0x7f1205ee;

    public static int email_channel_guide_swipe_left = 0x7f1205ef;

    public static int email_channel_guide_top = 0x7f1205f0;

    public static int email_channel_keep_last_email = 0x7f1205f1;

    public static int email_channel_keep_unread = 0x7f1205f2;

    public static int email_channel_leave_and_discard = 0x7f1205f3;

    public static int email_channel_mark_all_as_read = 0x7f1205f4;

    public static int email_channel_mark_as_read = 0x7f1205f5;

    public static int email_channel_next = 0x7f1205f6;

    public static int email_channel_no_preview = 0x7f1205f7;

    public static int email_channel_no_subject = 0x7f1205f8;

    public static int email_channel_no_unread_emails = 0x7f1205f9;

    public static int email_channel_outlook_only = 0x7f1205fa;

    public static int email_channel_outlook_reconnect = 0x7f1205fb;

    public static int email_channel_reconnect_go_to = 0x7f1205fc;

    public static int email_channel_reply_all = 0x7f1205fd;

    public static int email_channel_reply_to_all = 0x7f1205fe;

    public static int email_channel_send_timeout = 0x7f1205ff;

    public static int email_channel_subject = 0x7f120600;

    public static int email_channel_sync_all_emails = 0x7f120601;

    public static int email_channel_sync_last_2_months = 0x7f120602;

    public static int email_channel_sync_new_emails = 0x7f120603;

    public static int email_channel_syncing_unread_emails = 0x7f120604;

    public static int email_channel_this_email_deleted = 0x7f120605;

    public static int email_channel_to = 0x7f120606;

    /**
     * email_channel_to (0x7f120606) and email_channel_to_ (0x7f120607) are distinct ids that
     * differ only by the trailing underscore.
     */
    public static int email_channel_to_ = 0x7f120607;

    public static int email_channel_to_wrote = 0x7f120608;

    public static int email_channel_unblocked = 0x7f120609;

    public static int email_channel_unread_emails = 0x7f12060a;

    public static int email_channel_upload_maximum = 0x7f12060b;

    public static int email_channel_x_left = 0x7f12060c;

    public static int email_reply_add_signature = 0x7f12060d;

    public static int email_web_all = 0x7f12060e;

    public static int email_web_all_unread_emails = 0x7f12060f;

    public static int email_web_no_unread_emails = 0x7f120610;

    /**
     * The emoji_* run starts at 0x7f120611. Each later emoji entry is one higher than the one
     * before, in name order.
     */
    public static int emoji_activity = 0x7f120611;

    public static int emoji_add_sticker = 0x7f120612;

    public static int emoji_add_sticker_name = 0x7f120613;

    public static int emoji_added_your_sticker = 0x7f120614;

    public static int emoji_ai_generated_stickers = 0x7f120615;

    public static int emoji_animals_nature = 0x7f120616;

    public static int emoji_choose_sticker_you_like = 0x7f120617;

    public static int emoji_click_ai_generate_stickers = 0x7f120618;

    public static int emoji_click_upload_stickers = 0x7f120619;

    public static int emoji_close_now = 0x7f12061a;

    public static int emoji_comment_me_hint_ = 0x7f12061b;

    public static int emoji_comment_other_hint_ = 0x7f12061c;

    public static int emoji_configm_close_generate = 0x7f12061d;

    public static int emoji_customize = 0x7f12061e;

    public static int emoji_default_emojis = 0x7f12061f;

    public static int emoji_edit_sticker_name = 0x7f120620;

    public static int emoji_food_drink = 0x7f120621;

    public static int emoji_generate = 0x7f120622;

    public static int emoji_generate_stickers = 0x7f120623;

    public static int emoji_getting_work_done = 0x7f120624;

    public static int emoji_leave_now = 0x7f120625;

    public static int emoji_my_stikers = 0x7f120626;

    public static int emoji_objects = 0x7f120627;

    public static int emoji_recent_reactions = 0x7f120628;

    public static int emoji_recently_used = 0x7f120629;

    /**
     * This is the last id in the class, 0x7f12062a. The count is 0x62a − 0x485 + 1 = 422 entries,
     * one per field, which confirms there are no gaps in the run.
     */
    public static int emoji_regenerate = 0x7f12062a;
}
