package com.dorridor.npc;

/**
 * Holds one int field per string resource, each the ID that Context.getString or
 * Resources.getString takes. The fields are static but not final, so javac does not inline them
 * into other classes as constants: every read fetches the current value at run time. This also
 * means none of them can be a case label in a switch, which needs a constant expression, so
 * callers that branch on an ID must use if/else or a map. Because nothing is final, an assignment
 * to any field changes the ID that every later reader in the process sees.
 */
public final class R$string {
  /**
   * An ID packs three parts into one int, high byte first. For 0x7f121139 that is package 0x7f,
   * type 0x12 and entry 0x1139. Every field here shares the 0x7f12 prefix because all of them name
   * the same resource type in the same package. A value must match the compiled resource table.
   * One that points at another entry silently yields that entry's text, and one with no entry
   * makes getString throw Resources.NotFoundException.
   */
  public static int save_percentage = 0x7f121139;
  /**
   * Entry numbers run consecutively in name order. save_percentage is 0x1139, so this next name
   * gets 0x113a. Adding or removing a string whose name sorts earlier shifts every later value by
   * one. For that reason an ID should not be kept in preferences, a database or anything else that
   * outlives one build. Keep the resource name instead and resolve it again with
   * Resources.getIdentifier.
   */
  public static int save_photos_videos_camera_roll = 0x7f12113a;
  public static int save_to_memory = 0x7f12113b;
  public static int saved_files = 0x7f12113c;
  public static int scan_title = 0x7f12113d;
  public static int scanning_recent_emails = 0x7f12113e;
  public static int scanning_recent_messages = 0x7f12113f;
  public static int screen_lock_prompt_message = 0x7f121140;
  public static int search_calendar = 0x7f121141;
  public static int search_calendars_more = 0x7f121142;
  public static int search_chats_and_contacts = 0x7f121143;
  public static int search_chats_and_groups = 0x7f121144;
  public static int search_chats_contacts_more = 0x7f121145;
  public static int search_contact_names = 0x7f121146;
  public static int search_contact_title = 0x7f121147;
  public static int search_contacts_more = 0x7f121148;
  public static int search_fun_title = 0x7f121149;
  public static int search_group_more = 0x7f12114a;
  public static int search_group_title = 0x7f12114b;
  public static int search_hint_input_calendar = 0x7f12114c;
  public static int search_hint_input_chats_and_contacts = 0x7f12114d;
  public static int search_hint_input_groups = 0x7f12114e;
  public static int search_hint_input_memos = 0x7f12114f;
  public static int search_hint_input_messages = 0x7f121150;
  public static int search_hint_input_tips_content = 0x7f121151;
  public static int search_menu_title = 0x7f121152;
  public static int search_message = 0x7f121153;
  public static int search_message_title = 0x7f121154;
  public static int search_messages_more = 0x7f121155;
  /**
   * Names are ordered by character code, not by word. '_' is 0x5F and 's' is 0x73, so
   * search_no_result_xx (0x1156) comes before search_no_results (0x1157). Placing a new name by
   * eye can put it in the wrong slot.
   */
  public static int search_no_result_xx = 0x7f121156;
  public static int search_no_results = 0x7f121157;
  public static int search_note = 0x7f121158;
  public static int search_notes_more = 0x7f121159;
  public static int search_please_select_contact = 0x7f12115a;
  public static int search_reminder = 0x7f12115b;
  public static int search_reminders_more = 0x7f12115c;
  public static int search_result_alias_ = 0x7f12115d;
  public static int search_result_email_ = 0x7f12115e;
  public static int search_result_group_members_ = 0x7f12115f;
  public static int search_result_group_name_ = 0x7f121160;
  public static int search_result_information_ = 0x7f121161;
  public static int search_result_nick_name_ = 0x7f121162;
  public static int search_result_phone_ = 0x7f121163;
  public static int search_result_tag_ = 0x7f121164;
  public static int search_results_empty = 0x7f121165;
  public static int secret_chat_start = 0x7f121166;
  public static int security_and_permissions = 0x7f121167;
  public static int security_too_many_attempts = 0x7f121168;
  public static int security_try_again_later = 0x7f121169;
  public static int security_wrong_code_please_try_again = 0x7f12116a;
  public static int select_a_contact = 0x7f12116b;
  public static int select_a_supervior = 0x7f12116c;
  public static int select_a_team = 0x7f12116d;
  public static int select_contacts_add_to_contacts = 0x7f12116e;
  public static int select_contacts_import_from_group = 0x7f12116f;
  public static int select_contacts_title_contact = 0x7f121170;
  /**
   * A name that extends another by a trailing '_' sorts directly after it. That puts
   * select_contacts_title_contact at 0x1170 and this one at 0x1171. The two are separate resources
   * with separate text, even though their names differ by one character.
   */
  public static int select_contacts_title_contact_ = 0x7f121171;
  public static int select_contacts_title_participant = 0x7f121172;
  public static int select_folder_button = 0x7f121173;
  public static int select_folder_intro_page = 0x7f121174;
  public static int select_folder_select_all = 0x7f121175;
  public static int select_folder_visible_to_tanka = 0x7f121176;
  public static int select_group = 0x7f121177;
  public static int select_no_folder = 0x7f121178;
  public static int select_organization_owner = 0x7f121179;
  public static int select_star_sign_dialog_title = 0x7f12117a;
  public static int select_to_vote_error = 0x7f12117b;
  public static int select_to_vote_error_ = 0x7f12117c;
  public static int select_to_vote_tip = 0x7f12117d;
  public static int select_to_vote_verify = 0x7f12117e;
  /**
   * Each ID is resolved against the current configuration at lookup time. The text behind it can
   * therefore differ by locale while the int stays the same. Comparing IDs is stable across
   * languages; comparing the resolved strings is not.
   */
  public static int sensors_analytics_ad_channel = 0x7f12117f;
  public static int sensors_analytics_ad_create_link_callback_missing = 0x7f121180;
  public static int sensors_analytics_ad_create_link_channel_name_missing = 0x7f121181;
  public static int sensors_analytics_ad_create_link_common_redirect_url_missing = 0x7f121182;
  public static int sensors_analytics_ad_create_link_custom_url_error = 0x7f121183;
  public static int sensors_analytics_ad_create_link_no_network = 0x7f121184;
  public static int sensors_analytics_ad_create_link_response_data_error = 0x7f121185;
  public static int sensors_analytics_ad_create_link_success = 0x7f121186;
  public static int sensors_analytics_ad_create_link_template_id_missing = 0x7f121187;
  public static int sensors_analytics_ad_create_link_token_missing = 0x7f121188;
  public static int sensors_analytics_ad_dialog_activate = 0x7f121189;
  public static int sensors_analytics_ad_dialog_cancel = 0x7f12118a;
  public static int sensors_analytics_ad_dialog_content = 0x7f12118b;
  public static int sensors_analytics_ad_dialog_ok = 0x7f12118c;
  public static int sensors_analytics_ad_dialog_starting = 0x7f12118d;
  public static int sensors_analytics_ad_dialog_title = 0x7f12118e;
  public static int sensors_analytics_ad_error_debug_fail_content = 0x7f12118f;
  public static int sensors_analytics_ad_error_debug_fail_title = 0x7f121190;
  public static int sensors_analytics_ad_error_network = 0x7f121191;
  public static int sensors_analytics_ad_error_project = 0x7f121192;
  public static int sensors_analytics_ad_error_request = 0x7f121193;
  public static int sensors_analytics_ad_error_retry = 0x7f121194;
  public static int sensors_analytics_ad_error_url = 0x7f121195;
  public static int sensors_analytics_ad_error_whitelist = 0x7f121196;
  public static int sensors_analytics_ad_listener = 0x7f121197;
  public static int sensors_analytics_ad_whitelist_platform_error = 0x7f121198;
  public static int sensors_analytics_ad_whitelist_project_error = 0x7f121199;
  public static int sensors_analytics_ad_whitelist_request_falied = 0x7f12119a;
  public static int sensors_analytics_ad_whitelist_request_success = 0x7f12119b;
  public static int sensors_analytics_common_cancel = 0x7f12119c;
  public static int sensors_analytics_common_continue = 0x7f12119d;
  public static int sensors_analytics_common_no = 0x7f12119e;
  public static int sensors_analytics_common_ok = 0x7f12119f;
  public static int sensors_analytics_common_title = 0x7f1211a0;
  public static int sensors_analytics_debug_and_track = 0x7f1211a1;
  public static int sensors_analytics_debug_name_default = 0x7f1211a2;
  public static int sensors_analytics_debug_name_only = 0x7f1211a3;
  public static int sensors_analytics_debug_name_track = 0x7f1211a4;
  public static int sensors_analytics_debug_only = 0x7f1211a5;
  public static int sensors_analytics_debug_tip_off = 0x7f1211a6;
  public static int sensors_analytics_debug_tip_only = 0x7f1211a7;
  public static int sensors_analytics_debug_tip_track = 0x7f1211a8;
  public static int sensors_analytics_debug_view_title = 0x7f1211a9;
  public static int sensors_analytics_encrypt_disable = 0x7f1211aa;
  public static int sensors_analytics_encrypt_fail = 0x7f1211ab;
  public static int sensors_analytics_encrypt_key_null = 0x7f1211ac;
  public static int sensors_analytics_encrypt_pass = 0x7f1211ad;
  public static int sensors_analytics_encrypt_sdk_fail = 0x7f1211ae;
  public static int sensors_analytics_encrypt_verify_fail_type = 0x7f1211af;
  public static int sensors_analytics_encrypt_verify_fail_version = 0x7f1211b0;
  public static int sensors_analytics_heatmap = 0x7f1211b1;
  public static int sensors_analytics_heatmap_dialog_error = 0x7f1211b2;
  public static int sensors_analytics_heatmap_mobile_name = 0x7f1211b3;
  public static int sensors_analytics_heatmap_network_fail = 0x7f1211b4;
  public static int sensors_analytics_heatmap_sdk_fail = 0x7f1211b5;
  public static int sensors_analytics_heatmap_wifi_name = 0x7f1211b6;
  public static int sensors_analytics_popwindow_fail = 0x7f1211b7;
  public static int sensors_analytics_remote_config = 0x7f1211b8;
  public static int sensors_analytics_remote_fail = 0x7f1211b9;
  public static int sensors_analytics_remote_other_error = 0x7f1211ba;
  public static int sensors_analytics_remote_succeed = 0x7f1211bb;
  public static int sensors_analytics_remote_tip_error_appid = 0x7f1211bc;
  public static int sensors_analytics_remote_tip_error_disable_network = 0x7f1211bd;
  public static int sensors_analytics_remote_tip_error_disable_remote = 0x7f1211be;
  public static int sensors_analytics_remote_tip_error_network = 0x7f1211bf;
  public static int sensors_analytics_remote_tip_error_os = 0x7f1211c0;
  public static int sensors_analytics_remote_tip_error_project = 0x7f1211c1;
  public static int sensors_analytics_remote_tip_error_qrcode = 0x7f1211c2;
  public static int sensors_analytics_remote_version_error = 0x7f1211c3;
  public static int sensors_analytics_remote_version_tip = 0x7f1211c4;
  public static int sensors_analytics_visual = 0x7f1211c5;
  public static int sensors_analytics_visual_appid_error = 0x7f1211c6;
  public static int sensors_analytics_visual_cache_error = 0x7f1211c7;
  public static int sensors_analytics_visual_cache_no_property_error = 0x7f1211c8;
  public static int sensors_analytics_visual_code_loading = 0x7f1211c9;
  public static int sensors_analytics_visual_code_title = 0x7f1211ca;
  public static int sensors_analytics_visual_config_error = 0x7f1211cb;
  public static int sensors_analytics_visual_dialog_error = 0x7f1211cc;
  public static int sensors_analytics_visual_event_error = 0x7f1211cd;
  /**
   * Mixed-case names keep their case in the field name, and ordering is still by character code.
   * getProperty is placed by its leading 'g' after event and before heatmap, and parseProperty at
   * 0x1203 is placed by 'a' before property. The capital letter inside the name does not move
   * them.
   */
  public static int sensors_analytics_visual_getProperty_error = 0x7f1211ce;
  public static int sensors_analytics_visual_heatmap_sdk_fail = 0x7f1211cf;
  public static int sensors_analytics_visual_mobile_name = 0x7f1211d0;
  public static int sensors_analytics_visual_network_fail = 0x7f1211d1;
  public static int sensors_analytics_visual_other_error = 0x7f1211d2;
  public static int sensors_analytics_visual_parseProperty_error = 0x7f1211d3;
  public static int sensors_analytics_visual_property_error = 0x7f1211d4;
  public static int sensors_analytics_visual_property_switch_error = 0x7f1211d5;
  public static int sensors_analytics_visual_regex_error = 0x7f1211d6;
  public static int sensors_analytics_visual_sa_flutter_error = 0x7f1211d7;
  public static int sensors_analytics_visual_sa_h5 = 0x7f1211d8;
  public static int sensors_analytics_visual_sa_h5_error = 0x7f1211d9;
  public static int sensors_analytics_visual_sa_h5_error_link = 0x7f1211da;
  public static int sensors_analytics_visual_sdk_fail = 0x7f1211db;
  public static int sensors_analytics_visual_switch_error = 0x7f1211dc;
  public static int sensors_analytics_visual_wifi_name = 0x7f1211dd;
  public static int server_client_id = 0x7f1211de;
  public static int server_verification_failed = 0x7f1211df;
  public static int session_flag_empty = 0x7f1211e0;
  public static int session_vote_empty = 0x7f1211e1;
  public static int set_new_logo = 0x7f1211e2;
  public static int set_pwd_code = 0x7f1211e3;
  public static int set_your_assistant = 0x7f1211e4;
  public static int set_your_assistant_hint = 0x7f1211e5;
  public static int setting_audio_translation_failed = 0x7f1211e6;
  public static int setting_audio_translation_hide = 0x7f1211e7;
  public static int setting_audio_translation_network_fail = 0x7f1211e8;
  public static int setting_audio_translation_null = 0x7f1211e9;
  public static int setting_data_storage = 0x7f1211ea;
  public static int setting_data_storage_download = 0x7f1211eb;
  public static int setting_data_storage_download_auto_always = 0x7f1211ec;
  public static int setting_data_storage_download_auto_hit = 0x7f1211ed;
  public static int setting_data_storage_download_auto_never = 0x7f1211ee;
  public static int setting_data_storage_download_auto_small_files = 0x7f1211ef;
  public static int setting_data_storage_download_using_cellular = 0x7f1211f0;
  public static int setting_data_storage_download_using_wifi = 0x7f1211f1;
  public static int setting_data_storage_download_voice = 0x7f1211f2;
  public static int setting_data_storage_save_auto = 0x7f1211f3;
  public static int setting_data_storage_save_auto_files = 0x7f1211f4;
  public static int setting_data_storage_save_auto_photos = 0x7f1211f5;
  public static int setting_data_storage_save_auto_videos = 0x7f1211f6;
  public static int setting_data_storage_tab_docs = 0x7f1211f7;
  public static int setting_data_storage_tab_media = 0x7f1211f8;
  public static int setting_data_storage_voip = 0x7f1211f9;
  public static int setting_data_storage_voip_hint = 0x7f1211fa;
  public static int setting_fix_spelling_insert = 0x7f1211fb;
  public static int setting_fix_spelling_replace = 0x7f1211fc;
  public static int setting_fix_spelling_try_again = 0x7f1211fd;
  public static int setting_translation = 0x7f1211fe;
  public static int setting_translation_auto_translation = 0x7f1211ff;
  public static int setting_translation_auto_translation_goto_setting = 0x7f121200;
  public static int setting_translation_auto_translation_tip = 0x7f121201;
  public static int setting_translation_auto_translation_tip_setting = 0x7f121202;
  public static int setting_translation_chat_setting_tip = 0x7f121203;
  public static int setting_translation_display = 0x7f121204;
  public static int setting_translation_into = 0x7f121205;
  public static int setting_translation_into_tip = 0x7f121206;
  public static int setting_translation_msg_cn = 0x7f121207;
  public static int setting_translation_msg_en = 0x7f121208;
  public static int setting_translation_msg_tip = 0x7f121209;
  public static int setting_translation_register_display = 0x7f12120a;
  public static int setting_translation_register_display_tip = 0x7f12120b;
  public static int setting_translation_register_title = 0x7f12120c;
  public static int setting_translation_register_translation = 0x7f12120d;
  public static int setting_translation_register_translation_tip = 0x7f12120e;
  public static int setting_translation_show_original_translation = 0x7f12120f;
  public static int setting_translation_show_translation = 0x7f121210;
  public static int setting_translation_title = 0x7f121211;
  public static int share_image_failed = 0x7f121212;
  public static int share_to_chats = 0x7f121213;
  public static int shared_removed = 0x7f121214;
  public static int short_cut_recent_about_me_label = 0x7f121215;
  public static int short_cut_recent_note_label = 0x7f121216;
  public static int short_cut_recent_reminder_label = 0x7f121217;
  public static int show_suggested_followup = 0x7f121218;
  public static int sign_in_create_profile = 0x7f121219;
  public static int sign_in_create_profile_add_picture = 0x7f12121a;
  /**
   * Field names follow the resource names exactly, including camel case. Renaming the resource
   * renames the field, and every Java reference to the old name then fails to compile.
   */
  public static int sign_in_with_apple_button_continueWithApple = 0x7f12121b;
  public static int sign_in_with_apple_button_iconContentDescription = 0x7f12121c;
  public static int sign_in_with_apple_button_signInWithApple = 0x7f12121d;
  public static int sign_in_with_code = 0x7f12121e;
  public static int sign_in_with_password = 0x7f12121f;
  public static int sign_in_with_verification_code = 0x7f121220;
  public static int smart_reply = 0x7f121221;
  public static int smart_reply_draft = 0x7f121222;
  public static int smart_reply_draft_language = 0x7f121223;
  public static int smart_reply_how_to_draft = 0x7f121224;
  public static int smart_reply_language_selection = 0x7f121225;
  public static int smart_reply_language_title = 0x7f121226;
  public static int smart_reply_modify = 0x7f121227;
  public static int smart_reply_modify_language = 0x7f121228;
  public static int smart_reply_recognizing_your_voice = 0x7f121229;
  public static int smart_reply_scanning = 0x7f12122a;
  public static int smart_reply_send_to_chat = 0x7f12122b;
  public static int smart_reply_smart_reply = 0x7f12122c;
  public static int smart_reply_stop_recording = 0x7f12122d;
  public static int smart_reply_swipe_up = 0x7f12122e;
  public static int smart_reply_swipe_up_email = 0x7f12122f;
  public static int smart_reply_swipe_up_new = 0x7f121230;
  public static int smart_reply_swipe_up_release = 0x7f121231;
  public static int smart_reply_swipe_up_second = 0x7f121232;
  public static int smart_reply_swipe_up_third = 0x7f121233;
  public static int smart_reply_talk_modify = 0x7f121234;
  public static int smart_reply_talk_to_modify_the_reply = 0x7f121235;
  public static int smart_reply_voice_guide = 0x7f121236;
  public static int smart_reply_voice_language_guide = 0x7f121237;
  public static int smart_reply_voice_recognition = 0x7f121238;
  public static int smart_vote_ai_setting = 0x7f121239;
  /**
   * smart_vote_ai_setting (0x1239) sorts before smartreply_ai_segment (0x123a). At the sixth
   * character '_' (0x5F) is lower than 'r' (0x72), even though "smartreply" reads as the shorter
   * word.
   */
  public static int smartreply_ai_segment = 0x7f12123a;
  public static int smartreply_ai_segment_ai_setting = 0x7f12123b;
  public static int smartreply_ai_segment_new_user_guide = 0x7f12123c;
  public static int socrates_can_do = 0x7f12123d;
  public static int socrates_technology_general_skill_brainstorm_ideas = 0x7f12123e;
  public static int socrates_technology_general_skill_classify_content = 0x7f12123f;
  public static int socrates_technology_general_skill_code = 0x7f121240;
  public static int socrates_technology_general_skill_dream_interpretation = 0x7f121241;
  public static int socrates_technology_general_skill_explain_concepts = 0x7f121242;
  public static int socrates_technology_general_skill_gourmet_recipes = 0x7f121243;
  public static int socrates_technology_general_skill_grammar_correction = 0x7f121244;
  public static int socrates_technology_general_skill_health_advice = 0x7f121245;
  public static int socrates_technology_general_skill_historical = 0x7f121246;
  public static int socrates_technology_general_skill_keyword = 0x7f121247;
  public static int socrates_technology_general_skill_math = 0x7f121248;
  public static int socrates_technology_general_skill_movie = 0x7f121249;
  public static int socrates_technology_general_skill_nutrition_advice = 0x7f12124a;
  public static int socrates_technology_general_skill_parenting_advice = 0x7f12124b;
  public static int socrates_technology_general_skill_plan = 0x7f12124c;
  public static int socrates_technology_general_skill_psychological_counseling = 0x7f12124d;
  public static int socrates_technology_general_skill_qa = 0x7f12124e;
  public static int socrates_technology_general_skill_scientific = 0x7f12124f;
  public static int socrates_technology_general_skill_suggestions = 0x7f121250;
  public static int socrates_technology_general_skill_summarize = 0x7f121251;
  public static int socrates_technology_general_skill_translation = 0x7f121252;
  public static int socrates_technology_general_skill_tutor = 0x7f121253;
  public static int socrates_technology_general_skill_unstructured_data = 0x7f121254;
  public static int socrates_technology_general_skill_writing = 0x7f121255;
  public static int socrates_technology_special_skill_chat_group = 0x7f121256;
  public static int socrates_technology_special_skill_chat_link = 0x7f121257;
  public static int socrates_technology_special_skill_chat_news = 0x7f121258;
  public static int socrates_technology_special_skill_chat_pdf = 0x7f121259;
  public static int socrates_technology_special_skill_chat_spark = 0x7f12125a;
  public static int socrates_technology_special_skill_chat_voice = 0x7f12125b;
  public static int someone_knocked_you_the_followup = 0x7f12125c;
  public static int spark_ai_label_switch = 0x7f12125d;
  public static int spark_btn_restore = 0x7f12125e;
  public static int spark_complete = 0x7f12125f;
  public static int spark_create_next_empty_tips = 0x7f121260;
  public static int spark_delete_and_merge = 0x7f121261;
  public static int spark_delete_tips_sure = 0x7f121262;
  public static int spark_detail_ai_add_first_prompt = 0x7f121263;
  public static int spark_detail_ai_edit_add_prompt = 0x7f121264;
  public static int spark_detail_ai_edit_add_prompt_discription = 0x7f121265;
  public static int spark_detail_ai_edit_add_prompt_edit_hint = 0x7f121266;
  public static int spark_detail_ai_edit_add_prompt_hint = 0x7f121267;
  public static int spark_detail_ai_edit_add_prompt_icon = 0x7f121268;
  public static int spark_detail_ai_edit_add_prompt_tips = 0x7f121269;
  public static int spark_detail_ai_edit_edit_prompt = 0x7f12126a;
  public static int spark_detail_ai_edit_new_prompt = 0x7f12126b;
  public static int spark_detail_ai_edit_other_prompt = 0x7f12126c;
  public static int spark_detail_ai_pop_title = 0x7f12126d;
  public static int spark_detail_ai_result_alert = 0x7f12126e;
  public static int spark_detail_ai_result_alert_insert_below = 0x7f12126f;
  public static int spark_detail_ai_result_alert_replace_section = 0x7f121270;
  public static int spark_drafts = 0x7f121271;
  public static int spark_drag_to_in_progress = 0x7f121272;
  public static int spark_empty_project_notes = 0x7f121273;
  public static int spark_empty_tips2 = 0x7f121274;
  public static int spark_empty_tips3 = 0x7f121275;
  public static int spark_empty_tips4 = 0x7f121276;
  public static int spark_empty_travel_plans = 0x7f121277;
  public static int spark_home_share_via = 0x7f121278;
  public static int spark_in_progress = 0x7f121279;
  public static int spark_keep_and_merge = 0x7f12127a;
  public static int spark_label_ai = 0x7f12127b;
  public static int spark_label_anime = 0x7f12127c;
  public static int spark_label_arts = 0x7f12127d;
  public static int spark_label_astronomy = 0x7f12127e;
  public static int spark_label_biology = 0x7f12127f;
  public static int spark_label_block_chain = 0x7f121280;
  public static int spark_label_brain_science = 0x7f121281;
  public static int spark_label_business_and_finance = 0x7f121282;
  public static int spark_label_campus_life = 0x7f121283;
  public static int spark_label_careers = 0x7f121284;
  public static int spark_label_cars = 0x7f121285;
  public static int spark_label_chemistry = 0x7f121286;
  public static int spark_label_computer_and_mobile_games = 0x7f121287;
  public static int spark_label_computer_science = 0x7f121288;
  public static int spark_label_culture = 0x7f121289;
  public static int spark_label_digital_products = 0x7f12128a;
  public static int spark_label_education = 0x7f12128b;
  public static int spark_label_emotions_and_relationships = 0x7f12128c;
  public static int spark_label_engineering = 0x7f12128d;
  public static int spark_label_entertainment = 0x7f12128e;
  public static int spark_label_entrepreneurship = 0x7f12128f;
  public static int spark_label_fashion_and_beauty = 0x7f121290;
  public static int spark_label_fitness = 0x7f121291;
  public static int spark_label_food_and_cooking = 0x7f121292;
  public static int spark_label_health = 0x7f121293;
  public static int spark_label_history = 0x7f121294;
  public static int spark_label_home_design = 0x7f121295;
  public static int spark_label_internet_security = 0x7f121296;
  public static int spark_label_investment = 0x7f121297;
  public static int spark_label_law = 0x7f121298;
  public static int spark_label_marketing = 0x7f121299;
  public static int spark_label_medicine = 0x7f12129a;
  public static int spark_label_music = 0x7f12129b;
  public static int spark_label_nature_and_environment = 0x7f12129c;
  public static int spark_label_parenting_and_family = 0x7f12129d;
  public static int spark_label_pharmacy = 0x7f12129e;
  public static int spark_label_physics = 0x7f12129f;
  public static int spark_label_politics_and_social_issues = 0x7f1212a0;
  public static int spark_label_product_design = 0x7f1212a1;
  public static int spark_label_project_management = 0x7f1212a2;
  public static int spark_label_psychology = 0x7f1212a3;
  public static int spark_label_reading = 0x7f1212a4;
  public static int spark_label_science = 0x7f1212a5;
  public static int spark_label_shopping = 0x7f1212a6;
  public static int spark_label_sports = 0x7f1212a7;
  public static int spark_label_stock_market = 0x7f1212a8;
  /**
   * This class spans entries 0x1139 through 0x12a9. 0x12a9 minus 0x1139 is 0x170, or 368, so the
   * range holds 369 IDs, one per field, with no gaps. A gap or a repeated value in this run means
   * the fields no longer line up with the resource table.
   */
  public static int spark_label_technology = 0x7f1212a9;
}
