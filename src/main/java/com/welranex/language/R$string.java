package com.welranex.language;

/**
 * Each field holds the ID of one string resource, to be passed to calls such as Context.getString.
 * The fields are not final, so the values are read at run time rather than inlined, and they
 * cannot be used as case labels in a switch. Each value follows the 0xPPTTEEEE layout: package
 * byte, type byte, then a 16-bit entry index.
 */
public final class R$string {
    /**
     * Worked example: 0x7f12001d splits into package 0x7f, type 0x12 and entry 0x001d, which is
     * 29. Every field in this class shares the 0x7f12 prefix, so only the low 16 bits differ
     * between them.
     */
    public static int about_you_btn_star_sign = 0x7f12001d;
    public static int about_you_close_ip_msg = 0x7f12001e;
    public static int about_you_delete_tips = 0x7f12001f;
    public static int about_you_hint_add_gender = 0x7f120020;
    public static int about_you_hint_current_location = 0x7f120021;
    public static int about_you_hint_dislikes = 0x7f120022;
    public static int about_you_hint_expertise = 0x7f120023;
    public static int about_you_hint_likes = 0x7f120024;
    public static int about_you_hint_work_exp = 0x7f120025;
    public static int about_you_ip_last_update_time = 0x7f120026;
    public static int about_you_label_current_location = 0x7f120027;
    public static int about_you_label_dislikes = 0x7f120028;
    public static int about_you_label_gender = 0x7f120029;
    public static int about_you_label_likes = 0x7f12002a;
    public static int about_you_open_ip_btn_enable = 0x7f12002b;
    public static int about_you_open_ip_msg = 0x7f12002c;
    public static int about_you_title = 0x7f12002d;
    public static int about_you_unknow_ip_location = 0x7f12002e;
    public static int ad_skip_count_down = 0x7f12002f;
    /**
     * The values are not consecutive: ad_skip_count_down is 0x7f12002f and this one is 0x7f120031.
     * Never derive one ID from another by adding an offset. Look each one up by its own field.
     */
    public static int add_gender_input_hint = 0x7f120031;
    public static int add_gender_tips = 0x7f120032;
    public static int add_members_by = 0x7f120033;
    public static int add_on_credits = 0x7f120034;
    public static int add_to_exist_memo = 0x7f120035;
    public static int advisor_bio = 0x7f120036;
    public static int advisor_company = 0x7f120037;
    public static int advisor_edit_role_name = 0x7f120038;
    public static int advisor_enter_bio = 0x7f120039;
    public static int advisor_enter_company = 0x7f12003a;
    public static int advisor_enter_linkedin = 0x7f12003b;
    public static int advisor_enter_title = 0x7f12003c;
    public static int advisor_linkedin = 0x7f12003d;
    public static int advisor_role_name = 0x7f12003e;
    public static int advisor_role_name_global = 0x7f12003f;
    public static int advisor_setting = 0x7f120040;
    public static int advisor_title = 0x7f120041;
    /**
     * The entry index jumps here from 0x0041 to 0x005d. This is the same rule again: order is
     * kept, but spacing is not.
     */
    public static int ai_alert_of_calendar_events = 0x7f12005d;
    public static int ai_alert_of_calendar_events_hint = 0x7f12005e;
    public static int ai_assist_socket_send_to_summarize_unread_message = 0x7f12005f;
    public static int ai_assist_summarize = 0x7f120060;
    public static int ai_assist_summarize_unread_dialog_message = 0x7f120061;
    public static int ai_assist_topic_add_intereset_msg = 0x7f120062;
    public static int ai_assist_topic_add_interest = 0x7f120063;
    public static int ai_assist_topic_dismiss_msg = 0x7f120064;
    public static int ai_assist_topic_header_messages = 0x7f120065;
    public static int ai_assist_topic_save_spark = 0x7f120066;
    public static int ai_assist_topic_title = 0x7f120067;
    public static int ai_assistant_add_interest = 0x7f120068;
    public static int ai_assistant_add_link_empty = 0x7f120069;
    public static int ai_assistant_add_link_input_error = 0x7f12006a;
    public static int ai_assistant_add_link_input_hint = 0x7f12006b;
    public static int ai_assistant_add_link_title = 0x7f12006c;
    public static int ai_assistant_add_link_title2 = 0x7f12006d;
    public static int ai_assistant_add_memory_empty = 0x7f12006e;
    public static int ai_assistant_ask_name = 0x7f12006f;
    public static int ai_assistant_calendar_add_content = 0x7f120070;
    public static int ai_assistant_calendar_add_title = 0x7f120071;
    public static int ai_assistant_chat = 0x7f120072;
    public static int ai_assistant_chat_a_empty = 0x7f120073;
    public static int ai_assistant_create_agreed_privacy_policy = 0x7f120074;
    public static int ai_assistant_create_assistant = 0x7f120075;
    public static int ai_assistant_create_bold_1 = 0x7f120076;
    public static int ai_assistant_create_bold_2 = 0x7f120077;
    public static int ai_assistant_create_bold_3 = 0x7f120078;
    public static int ai_assistant_create_chats_after_authorization = 0x7f120079;
    public static int ai_assistant_create_data_authorization = 0x7f12007a;
    public static int ai_assistant_create_data_authorization_request = 0x7f12007b;
    public static int ai_assistant_create_fantastic = 0x7f12007c;
    public static int ai_assistant_create_go_to_authorize = 0x7f12007d;
    public static int ai_assistant_create_not_now = 0x7f12007e;
    public static int ai_assistant_create_personal_authorization = 0x7f12007f;
    public static int ai_assistant_create_start_chat = 0x7f120080;
    public static int ai_assistant_create_tips = 0x7f120081;
    public static int ai_assistant_create_type_name_thank_you = 0x7f120082;
    public static int ai_assistant_create_type_name_tip_1 = 0x7f120083;
    public static int ai_assistant_create_type_name_tip_2 = 0x7f120084;
    public static int ai_assistant_create_type_name_to_avatar = 0x7f120085;
    public static int ai_assistant_data_authorization = 0x7f120086;
    public static int ai_assistant_data_authorization_switch_tip = 0x7f120087;
    public static int ai_assistant_discuss_name = 0x7f120088;
    public static int ai_assistant_email_add_content = 0x7f120089;
    public static int ai_assistant_email_add_title = 0x7f12008a;
    public static int ai_assistant_from_apps = 0x7f12008b;
    public static int ai_assistant_from_device = 0x7f12008c;
    public static int ai_assistant_from_links = 0x7f12008d;
    public static int ai_assistant_from_tanka = 0x7f12008e;
    public static int ai_assistant_guide1 = 0x7f12008f;
    public static int ai_assistant_guide2 = 0x7f120090;
    public static int ai_assistant_guide3 = 0x7f120091;
    public static int ai_assistant_guide4 = 0x7f120092;
    public static int ai_assistant_guide5 = 0x7f120093;
    public static int ai_assistant_guide_tips = 0x7f120094;
    public static int ai_assistant_image = 0x7f120095;
    public static int ai_assistant_images = 0x7f120096;
    public static int ai_assistant_learning = 0x7f120097;
    public static int ai_assistant_memory_add_title = 0x7f120098;
    public static int ai_assistant_msg_status_generating = 0x7f120099;
    public static int ai_assistant_msg_status_searching = 0x7f12009a;
    public static int ai_assistant_msg_status_think = 0x7f12009b;
    public static int ai_assistant_my_interests = 0x7f12009c;
    public static int ai_assistant_my_interests_alert = 0x7f12009d;
    public static int ai_assistant_name = 0x7f12009e;
    public static int ai_assistant_new_interest = 0x7f12009f;
    public static int ai_assistant_other_interest = 0x7f1200a0;
    public static int ai_assistant_other_interest_add_hint = 0x7f1200a1;
    public static int ai_assistant_other_interest_add_hint_label = 0x7f1200a2;
    public static int ai_assistant_processing_failed = 0x7f1200a3;
    public static int ai_assistant_side_suggestion = 0x7f1200a5;
    public static int ai_assistant_summary = 0x7f1200a6;
    public static int ai_assistant_summary_tips = 0x7f1200a7;
    public static int ai_assistant_title_app_notion = 0x7f1200a8;
    public static int ai_assistant_top_pull = 0x7f1200a9;
    public static int ai_assistant_topic_from_chat = 0x7f1200aa;
    public static int ai_assistant_topic_from_chat_tips = 0x7f1200ab;
    public static int ai_assistant_topic_summary_ = 0x7f1200ac;
    public static int ai_assistant_whispers_receive = 0x7f1200ad;
    /**
     * The field name is the resource name itself, spelling included. Changing it here alone leaves
     * anything that looks the string up by name, or refers to the field, out of step.
     */
    public static int ai_assistatn_msg_status_webing = 0x7f1200ae;
    public static int ai_authorization_statement = 0x7f1200af;
    public static int ai_avatar = 0x7f1200b0;
    public static int ai_boost_always_remember = 0x7f1200b1;
    public static int ai_boost_boost = 0x7f1200b2;
    public static int ai_boost_chats = 0x7f1200b3;
    public static int ai_boost_internet = 0x7f1200b4;
    public static int ai_boost_mymemory = 0x7f1200b5;
    public static int ai_boost_mymemory_hint = 0x7f1200b6;
    public static int ai_boost_mymemory_select_source = 0x7f1200b7;
    public static int ai_boost_select_booster = 0x7f1200b8;
    /**
     * A trailing underscore makes this a separate resource from ai_boost_select_booster
     * (0x7f1200b8 against 0x7f1200b9). The two fields are not interchangeable, and either may hold
     * different text. The same holds for the other name pairs that differ only by a final
     * underscore.
     */
    public static int ai_boost_select_booster_ = 0x7f1200b9;
    public static int ai_boost_select_source = 0x7f1200ba;
    public static int ai_boost_select_source_ = 0x7f1200bb;
    public static int ai_boost_support = 0x7f1200bc;
    public static int ai_boost_verifications = 0x7f1200bd;
    public static int ai_boost_wiki = 0x7f1200be;
    public static int ai_chat_suggested_reply = 0x7f1200bf;
    public static int ai_chat_suggested_reply_hint = 0x7f1200c0;
    public static int ai_chat_suggested_reply_hint_auto_responses = 0x7f1200c1;
    public static int ai_column_add_more_info = 0x7f1200c2;
    public static int ai_column_adjust_now = 0x7f1200c3;
    public static int ai_column_d_add_for_assistant = 0x7f1200c4;
    public static int ai_column_email_post = 0x7f1200c5;
    public static int ai_column_from_group_ = 0x7f1200c6;
    public static int ai_column_from_single_ = 0x7f1200c7;
    public static int ai_column_generate = 0x7f1200c8;
    public static int ai_column_goal_scanning_messages = 0x7f1200c9;
    public static int ai_column_goal_summarizing_description = 0x7f1200ca;
    public static int ai_column_link_none_content = 0x7f1200cb;
    public static int ai_column_memory_calendar = 0x7f1200cc;
    public static int ai_column_set_a_goal = 0x7f1200cd;
    public static int ai_column_slack_post = 0x7f1200ce;
    public static int ai_column_toolbar_info_add_task = 0x7f1200cf;
    public static int ai_column_toolbar_info_edit_task = 0x7f1200d0;
    public static int ai_column_toolbar_info_goal_and_description = 0x7f1200d1;
    public static int ai_column_toolbar_info_goal_and_description_hint = 0x7f1200d2;
    public static int ai_column_toolbar_info_scheduled_tasks = 0x7f1200d3;
    public static int ai_column_toolbar_info_tips = 0x7f1200d4;
    public static int ai_column_toolbar_info_tips2 = 0x7f1200d5;
    public static int ai_column_toolbar_intelligence_gpt_4o = 0x7f1200d6;
    public static int ai_column_toolbar_intelligence_gpt_4o_mini = 0x7f1200d7;
    public static int ai_column_toolbar_intelligence_gpt_4o_mini_subtitle = 0x7f1200d8;
    public static int ai_column_toolbar_intelligence_gpt_4o_subtitle = 0x7f1200d9;
    public static int ai_column_toolbar_intelligence_llama_3_1 = 0x7f1200da;
    public static int ai_column_toolbar_intelligence_llama_3_1_subtitle = 0x7f1200db;
    public static int ai_column_toolbar_intelligence_tips = 0x7f1200dc;
    public static int ai_column_toolbar_memory_add = 0x7f1200dd;
    public static int ai_column_toolbar_memory_delete_hint = 0x7f1200de;
    public static int ai_column_toolbar_memory_further_learning = 0x7f1200df;
    public static int ai_column_toolbar_memory_learning = 0x7f1200e0;
    public static int ai_column_toolbar_memory_link_failed = 0x7f1200e1;
    public static int ai_column_toolbar_memory_pdf = 0x7f1200e2;
    public static int ai_column_toolbar_memory_pre_learning = 0x7f1200e3;
    public static int ai_column_toolbar_memory_set_goal_hint = 0x7f1200e4;
    public static int ai_column_toolbar_memory_tips1 = 0x7f1200e5;
    public static int ai_column_toolbar_memory_tips2 = 0x7f1200e6;
    public static int ai_column_toolbar_memory_tips3 = 0x7f1200e7;
    public static int ai_column_toolbar_memory_tips4 = 0x7f1200e8;
    public static int ai_column_toolbar_memory_tips5 = 0x7f1200e9;
    public static int ai_column_toolbar_memory_tips6 = 0x7f1200ea;
    public static int ai_column_toolbar_memory_word = 0x7f1200eb;
    public static int ai_focus_answer_following_content = 0x7f1200ec;
    public static int ai_focus_btn_regenerate = 0x7f1200ed;
    public static int ai_focus_chat_history_on_tanka = 0x7f1200ee;
    public static int ai_focus_common_btn_clear = 0x7f1200ef;
    public static int ai_focus_data_from_internet = 0x7f1200f0;
    public static int ai_focus_data_in_apps = 0x7f1200f1;
    public static int ai_focus_data_in_memory = 0x7f1200f2;
    public static int ai_focus_data_llm = 0x7f1200f3;
    public static int ai_focus_focus = 0x7f1200f4;
    public static int ai_focus_guide_hint = 0x7f1200f5;
    public static int ai_focus_now_we_focused_on = 0x7f1200f6;
    public static int ai_focus_now_we_focused_on_title = 0x7f1200f7;
    public static int ai_focus_response_covering_time = 0x7f1200f8;
    public static int ai_focus_response_covering_time_1 = 0x7f1200f9;
    public static int ai_focus_response_data_source = 0x7f1200fa;
    public static int ai_focus_response_involving_users = 0x7f1200fb;
    public static int ai_focus_response_regenerate = 0x7f1200fc;
    public static int ai_focus_select_a_time_period = 0x7f1200fd;
    public static int ai_focus_select_no_tip = 0x7f1200fe;
    public static int ai_focus_selected_content = 0x7f1200ff;
    public static int ai_generate_by_ai = 0x7f120100;
    public static int ai_new_session = 0x7f120101;
    public static int ai_piece_created_guide = 0x7f120102;
    public static int ai_piece_created_guide_hint = 0x7f120103;
    public static int ai_prompt_change = 0x7f120104;
    public static int ai_prompt_discard_button = 0x7f120105;
    public static int ai_prompt_more_hint1 = 0x7f120106;
    public static int ai_prompt_more_hint2 = 0x7f120107;
    public static int ai_prompt_more_hint3_0 = 0x7f120108;
    public static int ai_prompt_more_hint3_1 = 0x7f120109;
    public static int ai_prompt_more_hint3_2 = 0x7f12010a;
    public static int ai_prompt_more_hint3_3 = 0x7f12010b;
    public static int ai_prompt_more_hint3_4 = 0x7f12010c;
    public static int ai_prompt_more_hint3_5 = 0x7f12010d;
    public static int ai_prompt_more_hint4 = 0x7f12010e;
    public static int ai_prompt_picture_qa_guide = 0x7f12010f;
    public static int ai_prompt_retry = 0x7f120110;
    public static int ai_prompt_retry_button = 0x7f120111;
    public static int ai_prompt_selected_only_text = 0x7f120112;
    public static int ai_prompt_selected_text = 0x7f120113;
    public static int ai_prompt_selected_too_long = 0x7f120114;
    public static int ai_prompt_stop = 0x7f120115;
    public static int ai_prompt_title_hint = 0x7f120116;
    public static int ai_recommendation_service = 0x7f120117;
    public static int ai_reminder_of_unread_memos = 0x7f120118;
    public static int ai_reminder_of_unread_memos_hint = 0x7f120119;
    public static int ai_search_ask = 0x7f12011a;
    public static int ai_search_high_frequency = 0x7f12011b;
    public static int ai_search_message = 0x7f12011c;
    public static int ai_search_no_results = 0x7f12011d;
    public static int ai_search_no_results_button = 0x7f12011e;
    public static int ai_search_place_holder = 0x7f12011f;
    public static int ai_search_source = 0x7f120120;
    public static int ai_search_source_count_1 = 0x7f120121;
    public static int ai_search_sources_count = 0x7f120122;
    public static int ai_search_sources_count_more = 0x7f120123;
    public static int ai_search_sources_suggested_chats = 0x7f120124;
    public static int ai_search_try_ask_assistant = 0x7f120125;
    public static int ai_select_an_avatar = 0x7f120126;
    public static int ai_service_turnoff_info = 0x7f120127;
    public static int ai_session_start_date_time_ = 0x7f120128;
    public static int ai_session_start_time_ = 0x7f120129;
    public static int ai_session_start_yesterday_time_ = 0x7f12012a;
    public static int ai_set_custom_avatar = 0x7f12012b;
    public static int ai_set_enter_assistant_name = 0x7f12012c;
    public static int ai_set_new_avatar = 0x7f12012d;
    public static int ai_ssummarize_this_memo = 0x7f12012e;
    public static int ai_task_content_hint = 0x7f12012f;
    public static int ai_task_delete = 0x7f120130;
    public static int ai_task_when_to_done = 0x7f120131;
    public static int ai_toolbar_prompt = 0x7f120132;
    public static int ai_type_a_name = 0x7f120133;
    public static int ai_type_input_hint = 0x7f120134;
    public static int ai_userinfo_ai_enter_tag = 0x7f120135;
    public static int ai_userinfo_ai_group_title = 0x7f120136;
    public static int ai_userinfo_ai_profile_title = 0x7f120137;
    public static int ai_userinfo_core_response = 0x7f120138;
    public static int ai_userinfo_follow_up = 0x7f120139;
    public static int ai_userinfo_key_achievement = 0x7f12013a;
    public static int ai_userinfo_label_alert = 0x7f12013b;
    public static int ai_userinfo_responsibility_alert = 0x7f12013c;
    public static int ai_userinfo_responsibility_alert_other = 0x7f12013d;
    public static int ai_userinfo_result_hint = 0x7f12013e;
    public static int ai_userinfo_result_hint_other = 0x7f12013f;
    public static int ai_userinfo_role_mission = 0x7f120140;
    public static int ai_userinfo_role_mission_alert = 0x7f120141;
    public static int ai_userinfo_role_mission_alert_other = 0x7f120142;
    public static int ai_userinfo_suggest = 0x7f120143;
    public static int ai_userinfo_suggest_group_lable = 0x7f120144;
    public static int ai_userinfo_suggest_title = 0x7f120145;
    /**
     * A one-word name is still just a resource name. This field holds an ID like every other, and
     * nothing about its text follows from the name.
     */
    public static int and = 0x7f120146;
    public static int apk_background_download = 0x7f120150;
    public static int apk_background_download_start_failed = 0x7f120151;
    public static int apk_download_complete_click_install = 0x7f120152;
    public static int apk_download_complete_click_notification = 0x7f120153;
    public static int apk_download_open_notification_tip = 0x7f120154;
    public static int app_link_preview = 0x7f120155;
    public static int app_link_preview_content = 0x7f120156;
    public static int apps_dropbox = 0x7f12015b;
    public static int archived = 0x7f12015c;
    public static int archived_members = 0x7f12015d;
    public static int archived_members_and_memory_transfer = 0x7f12015e;
    public static int archived_members_empty_hint = 0x7f12015f;
    public static int archived_members_empty_inherit_hint = 0x7f120160;
    public static int arena = 0x7f120161;
    public static int arena_arena_discussion = 0x7f120162;
    public static int arena_assistant_max = 0x7f120163;
    public static int arena_candidates = 0x7f120164;
    public static int arena_chat_end = 0x7f120165;
    public static int arena_chat_end_ = 0x7f120166;
    public static int arena_conclusion = 0x7f120167;
    public static int arena_continue = 0x7f120168;
    public static int arena_convergent = 0x7f120169;
    public static int arena_discussion_about = 0x7f12016a;
    public static int arena_discussion_ended = 0x7f12016b;
    public static int arena_discussion_history = 0x7f12016c;
    public static int arena_discussion_in_progress = 0x7f12016d;
    public static int arena_discussion_mode = 0x7f12016e;
    public static int arena_discussion_summary_generating = 0x7f12016f;
    public static int arena_discussion_topic = 0x7f120170;
    public static int arena_divergent = 0x7f120171;
    public static int arena_filter_mine_only = 0x7f120172;
    public static int arena_filter_ongoing_only = 0x7f120173;
    public static int arena_insights = 0x7f120174;
    public static int arena_leave_it_blank = 0x7f120175;
    public static int arena_list_discussion_in_progress = 0x7f120176;
    public static int arena_me_create = 0x7f120177;
    public static int arena_me_create_ = 0x7f120178;
    public static int arena_mirror_chat = 0x7f120179;
    public static int arena_mirror_group_chat = 0x7f12017a;
    public static int arena_msgs = 0x7f12017b;
    public static int arena_new_discussion = 0x7f12017c;
    public static int arena_no_discussion_content = 0x7f12017d;
    public static int arena_no_discussions = 0x7f12017e;
    public static int arena_not_enough_discussion_to_generate = 0x7f12017f;
    public static int arena_on_behalf_of_everyone = 0x7f120180;
    public static int arena_one_follow_up = 0x7f120181;
    public static int arena_ongoing_discussion = 0x7f120182;
    public static int arena_pin_arena = 0x7f120183;
    public static int arena_save_to_memos = 0x7f120184;
    public static int arena_start = 0x7f120185;
    public static int arena_status_completed = 0x7f120186;
    public static int arena_status_error = 0x7f120187;
    public static int arena_status_finalizing = 0x7f120188;
    public static int arena_status_manually_ended = 0x7f120189;
    public static int arena_stopped_by = 0x7f12018a;
    public static int arena_summary_generated_failed = 0x7f12018b;
    public static int arena_the_discussion_ended = 0x7f12018c;
    public static int arena_topic_generated_failed = 0x7f12018d;
    public static int arena_topic_generating = 0x7f12018e;
    public static int arena_topic_input_guide = 0x7f12018f;
    public static int arena_unpin_arena = 0x7f120190;
    /**
     * This field and the two after it are separate entries with separate IDs (0x7f120191,
     * 0x7f120192, 0x7f120193). Choosing among them is left to the caller, not to this class.
     */
    public static int arena_xx_follow_ups = 0x7f120191;
    public static int arena_xx_message = 0x7f120192;
    public static int arena_xx_messages = 0x7f120193;
    public static int arena_you_create = 0x7f120194;
    public static int arena_you_create_ = 0x7f120195;
    public static int assgin_new_owner_hint_ = 0x7f120196;
    public static int assign_and_leave = 0x7f120197;
    public static int assign_and_leave_hint = 0x7f120198;
    public static int assistant_call_for_connect_gmail = 0x7f120199;
    public static int assistant_call_for_connect_look = 0x7f12019a;
    public static int assistant_call_for_go_to = 0x7f12019b;
    public static int assistant_mention = 0x7f12019c;
    public static int assistant_name = 0x7f12019d;
    public static int assistant_sidebar_assistant = 0x7f12019e;
    public static int assistant_sidebar_chats = 0x7f12019f;
    public static int assistant_sidebar_outputs = 0x7f1201a0;
    public static int audio_click_to_talk = 0x7f1201a1;
    public static int audio_record_countdown = 0x7f1201a2;
    public static int audio_record_interruption = 0x7f1201a3;
    public static int audio_toast_translation = 0x7f1201a4;
    public static int auth_email_add_account = 0x7f1201a5;
    public static int auth_email_add_memory_title = 0x7f1201a6;
    public static int auth_email_connected_account = 0x7f1201a7;
    public static int auth_email_manage_range = 0x7f1201a8;
    public static int auth_email_manage_range_tips = 0x7f1201a9;
    public static int auth_email_manage_range_tips1 = 0x7f1201aa;
    public static int auth_email_manage_range_tips1_chat = 0x7f1201ab;
    public static int auth_email_manage_range_tips2 = 0x7f1201ac;
    public static int auth_email_manage_range_tips2_chat = 0x7f1201ad;
    public static int auth_email_manage_visible_to_ai = 0x7f1201ae;
    public static int auth_email_manage_visible_to_tanka = 0x7f1201af;
    public static int auth_email_time_months = 0x7f1201b0;
    public static int auth_email_time_range = 0x7f1201b1;
    public static int auth_email_time_range_tips = 0x7f1201b2;
    public static int auth_email_time_range_tips_count = 0x7f1201b3;
    public static int auth_email_time_year = 0x7f1201b4;
    public static int auth_login_label_text = 0x7f1201b5;
    public static int auth_login_ok_btn_text = 0x7f1201b6;
    public static int authorization_allowed_blocked_count = 0x7f1201b7;
    public static int authorization_chat_ai_access = 0x7f1201b8;
    public static int authorization_chat_visibility = 0x7f1201b9;
    public static int authorization_data_processed = 0x7f1201ba;
    /**
     * Names are listed in alphabetical order, and the IDs rise in step with that order. Adding a
     * name earlier in the alphabet can move every later ID on the next build. Keep these values
     * within a single build only; do not store them in files, preferences or messages.
     */
    public static int authorization_data_sync = 0x7f1201bb;
}
