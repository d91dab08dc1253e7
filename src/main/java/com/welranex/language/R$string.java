/*
 * Holds named int ids for Android resource lookups, one public static int per name, which other
 * code reads and passes to APIs such as Context.getString. There are no methods and no instance
 * state; the JVM assigns all fields in textual order when the first read of any of them
 * initializes the class. Each value has Android's packed id layout: package byte 0x7f, type byte
 * 0x12 shared by all fields here, and the entry index in the low 16 bits. Ids rise down the
 * listing as the names rise in ASCII order, but with gaps, so take each id from its field rather
 * than computing it from a neighbour.
 */
package com.welranex.language;

/**
 * Declared final with no constructor, so Java supplies a public no-argument one; an instance would
 * carry no data, since every field is static. Callers reference fields through the class name with
 * the dollar sign as it stands, for example R$string.about_you_title. None of the fields is final,
 * so none is a constant expression: javac does not inline the values into callers, and a field
 * cannot serve as a switch case label or an annotation element, so callers compare ids with if and
 * == instead.
 */
public final class R$string {
    /**
     * Worked value: 0x7f12001d is 0x7f120000 (2131886080) plus 29, which is 2131886109. That is
     * below Integer.MAX_VALUE (2147483647), so it stays positive in a signed int. Its low 16 bits,
     * 0x001d, are the entry index, and the same arithmetic gives any other field here its decimal
     * value.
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
    /**
     * Passing this id to Resources.getString returns the text bound to it in the app's resources;
     * if the running package has no resource with this id, that call throws
     * Resources.NotFoundException, so these values have to match the resources the app was built
     * with.
     */
    public static int about_you_title = 0x7f12002d;
    public static int about_you_unknow_ip_location = 0x7f12002e;
    /**
     * Here neighbours differ by two, not one: this id is 0x7f12002f while add_gender_input_hint is
     * 0x7f120031, so adding 1 to this field does not yield that one. It sorts before the add_
     * names because at the third character '_' (0x5f) precedes 'd' (0x64) in ASCII.
     */
    public static int ad_skip_count_down = 0x7f12002f;
    public static int add_gender_input_hint = 0x7f120031;
    public static int add_gender_tips = 0x7f120032;
    public static int add_members_by = 0x7f120033;
    public static int add_on_credits = 0x7f120034;
    public static int add_to_exist_memo = 0x7f120035;
    /**
     * Start of a contiguous run: the twelve advisor_ fields take 0x7f120036 through 0x7f120041
     * with no gap (0x41 minus 0x36 is 11, plus one for the first). A run like this says nothing
     * about spacing elsewhere, as the jump on the next group shows.
     */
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
     * The id jumps from 0x7f120041 on advisor_title to 0x7f12005d here, a step of 0x1c (28); the
     * ordering still holds because "ai" follows "ad" in ASCII.
     */
    public static int ai_alert_of_calendar_events = 0x7f12005d;
    public static int ai_alert_of_calendar_events_hint = 0x7f12005e;
    public static int ai_assist_socket_send_to_summarize_unread_message = 0x7f12005f;
    public static int ai_assist_summarize = 0x7f120060;
    public static int ai_assist_summarize_unread_dialog_message = 0x7f120061;
    /**
     * This field and ai_assist_topic_add_interest are separate names with separate ids, 0x7f120062
     * and 0x7f120063; an id from one cannot stand in for the other, so callers must use the exact
     * spelling of the one they mean. The "intereset" form sorts first because at the eighth letter
     * of that word 'e' precedes 't'.
     */
    public static int ai_assist_topic_add_intereset_msg = 0x7f120062;
    public static int ai_assist_topic_add_interest = 0x7f120063;
    public static int ai_assist_topic_dismiss_msg = 0x7f120064;
    public static int ai_assist_topic_header_messages = 0x7f120065;
    public static int ai_assist_topic_save_spark = 0x7f120066;
    public static int ai_assist_topic_title = 0x7f120067;
    /**
     * The ai_assist_ group ends at 0x7f120067 and the ai_assistant_ group begins here at
     * 0x7f120068, because at the tenth character '_' (0x5f) precedes 'a' (0x61).
     */
    public static int ai_assistant_add_interest = 0x7f120068;
    public static int ai_assistant_add_link_empty = 0x7f120069;
    public static int ai_assistant_add_link_input_error = 0x7f12006a;
    public static int ai_assistant_add_link_input_hint = 0x7f12006b;
    public static int ai_assistant_add_link_title = 0x7f12006c;
    /**
     * A name that extends another sorts after it, so ai_assistant_add_link_title at 0x7f12006c
     * comes just before this title2 field at 0x7f12006d.
     */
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
    /**
     * ai_assistant_guide1 through guide5 take 0x7f12008f to 0x7f120093 in order, and
     * ai_assistant_guide_tips follows at 0x7f120094 because digits ('1' is 0x31) precede '_'
     * (0x5f) in ASCII.
     */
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
    /**
     * The three msg_status_ names, generating, searching and think, take consecutive ids
     * 0x7f120099 to 0x7f12009b in g, s, t order; a caller mapping a status to text picks the field
     * by name, since the ids carry no status meaning of their own.
     */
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
    /**
     * After this id, 0x7f1200a3, the next field, ai_assistant_side_suggestion, is 0x7f1200a5,
     * another step of two inside one name group.
     */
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
     * Spelled ai_assistatn_msg_status_webing, and callers must use that spelling; it sorts after
     * ai_assistant_whispers_receive (0x7f1200ad) because at the eleventh character 't' follows
     * 'n'.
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
     * A trailing underscore makes a separate name: ai_boost_select_booster_ is 0x7f1200b9, one
     * above the plain ai_boost_select_booster at 0x7f1200b8, and each id binds its own resource.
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
    /**
     * ai_column_toolbar_memory_tips1 through tips6 are six contiguous ids, 0x7f1200e5 to
     * 0x7f1200ea; code that needs the n-th one can index an array of these fields, which keeps
     * working with any values, whereas adding n-1 to tips1 depends on this exact run.
     */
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
    /**
     * Appending _1 creates a distinct name: ai_focus_response_covering_time is 0x7f1200f8 and this
     * field is 0x7f1200f9, so the two are never interchangeable.
     */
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
    /**
     * ai_prompt_more_hint3_0 to hint3_5 run from 0x7f120108 to 0x7f12010d, six ids, and
     * ai_prompt_more_hint4 follows at 0x7f12010e. For an index i from 0 to 5 the id here equals
     * 0x7f120108 + i, but that sum is tied to these exact values, while reading the fields is not.
     */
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
    /**
     * ASCII puts '_' (0x5f) before 's' (0x73), so ai_search_source_count_1 at 0x7f120121 comes
     * before ai_search_sources_count at 0x7f120122, even though "source" is a prefix of "sources".
     */
    public static int ai_search_source_count_1 = 0x7f120121;
    public static int ai_search_sources_count = 0x7f120122;
    public static int ai_search_sources_count_more = 0x7f120123;
    public static int ai_search_sources_suggested_chats = 0x7f120124;
    public static int ai_search_try_ask_assistant = 0x7f120125;
    public static int ai_select_an_avatar = 0x7f120126;
    public static int ai_service_turnoff_info = 0x7f120127;
    /**
     * ai_session_start_date_time_, ai_session_start_time_ and ai_session_start_yesterday_time_
     * (0x7f120128 to 0x7f12012a) all end in an underscore that is part of each name, so callers
     * must include it.
     */
    public static int ai_session_start_date_time_ = 0x7f120128;
    public static int ai_session_start_time_ = 0x7f120129;
    public static int ai_session_start_yesterday_time_ = 0x7f12012a;
    public static int ai_set_custom_avatar = 0x7f12012b;
    public static int ai_set_enter_assistant_name = 0x7f12012c;
    public static int ai_set_new_avatar = 0x7f12012d;
    /**
     * Spelled ai_ssummarize_this_memo with a doubled s; it sorts after ai_set_new_avatar because
     * at the fifth character 's' follows 'e'.
     */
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
     * The name and is a legal Java identifier, not a keyword, so it works as a field name; its id
     * 0x7f120146 sits between the ai_userinfo_ group and the apk_ group.
     */
    public static int and = 0x7f120146;
    /**
     * From and at 0x7f120146 to this field at 0x7f120150 the id steps by 10, another gap that
     * rules out offset arithmetic between neighbours.
     */
    public static int apk_background_download = 0x7f120150;
    public static int apk_background_download_start_failed = 0x7f120151;
    public static int apk_download_complete_click_install = 0x7f120152;
    public static int apk_download_complete_click_notification = 0x7f120153;
    public static int apk_download_open_notification_tip = 0x7f120154;
    public static int app_link_preview = 0x7f120155;
    public static int app_link_preview_content = 0x7f120156;
    /**
     * This field sorts after app_link_preview_content because at the fourth character '_' precedes
     * 's'; the id steps by 5, from 0x7f120156 to 0x7f12015b.
     */
    public static int apps_dropbox = 0x7f12015b;
    /**
     * archived at 0x7f12015c is a prefix of archived_members and
     * archived_members_and_memory_transfer, which follow at 0x7f12015d and 0x7f12015e;
     * archived_members_empty_hint comes next because after "archived_members_" the letter 'a'
     * precedes 'e'.
     */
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
    /**
     * arena_chat_end (0x7f120165) and arena_chat_end_ (0x7f120166) differ only by the trailing
     * underscore; using one for the other compiles without error but binds a different resource.
     */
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
     * arena_xx_follow_ups, arena_xx_message and arena_xx_messages hold three separate ids,
     * 0x7f120191 to 0x7f120193; the class holds only ids, so choosing between message and messages
     * is left to the caller.
     */
    public static int arena_xx_follow_ups = 0x7f120191;
    public static int arena_xx_message = 0x7f120192;
    public static int arena_xx_messages = 0x7f120193;
    public static int arena_you_create = 0x7f120194;
    public static int arena_you_create_ = 0x7f120195;
    /**
     * Spelled assgin_new_owner_hint_, ending in an underscore; it precedes assign_and_leave
     * because at the fourth character 'g' (0x67) precedes 'i' (0x69).
     */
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
    /**
     * auth_email_time_months, time_range, time_range_tips, time_range_tips_count and time_year run
     * from 0x7f1201b0 to 0x7f1201b4; a shorter name sorts before its extensions, which is why
     * time_range precedes time_range_tips.
     */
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
     * This id, 0x7f1201bb, is the highest among the a-names; the next value in the listing,
     * 0x7f120ef6, is 0xd3b (3387) higher, and the ASCII order still holds since 'p' follows 'a'.
     */
    public static int authorization_data_sync = 0x7f1201bb;

  // String resource ids.

  public static int pay_need_more_credits_content = 0x7f120ef6;

  /**
   * pay_need_more_credits_content holds 0x7f120ef6 and this field 0x7f120ef7, in that order
   * because "ne" precedes "no" in ASCII.
   */
  public static int pay_not_enough_deep_research_tips = 0x7f120ef7;

  public static int pay_not_enough_tips = 0x7f120ef8;

  public static int pay_not_enough_tips_web = 0x7f120ef9;

  public static int pay_notification_check = 0x7f120efa;

  public static int pay_notification_check_org = 0x7f120efb;

  /**
   * Spelled pay_output_contet_1, and callers must use that spelling; pay_output_contet_2 follows
   * at 0x7f120efd.
   */
  public static int pay_output_contet_1 = 0x7f120efc;

  public static int pay_output_contet_2 = 0x7f120efd;

  public static int pay_payment_free_tips = 0x7f120efe;

  public static int pay_payment_plus_tips = 0x7f120eff;

  public static int pay_plan_free_upgrade_tips = 0x7f120f00;

  public static int pay_plan_plus_upgrade_tips = 0x7f120f01;

  public static int pay_plan_pro_upgrade_tips = 0x7f120f02;

  public static int pay_plus_bottom_tips = 0x7f120f03;

  public static int pay_plus_content_1 = 0x7f120f04;

  public static int pay_plus_content_2 = 0x7f120f05;

  public static int pay_plus_content_3 = 0x7f120f06;

  public static int pay_plus_top_tips = 0x7f120f07;

  public static int pay_priority_support = 0x7f120f08;

  public static int pay_pro_bottom_tips = 0x7f120f09;

  public static int pay_pro_content_1 = 0x7f120f0a;

  public static int pay_pro_content_2 = 0x7f120f0b;

  public static int pay_pro_content_3 = 0x7f120f0c;

  /**
   * pay_reset_daily_at (0x7f120f0d) and pay_reset_on come before pay_resets_1st_month (0x7f120f0f)
   * because '_' (0x5f) precedes 's' (0x73), and resets_1st precedes resets_daily because '1'
   * precedes 'd'.
   */
  public static int pay_reset_daily_at = 0x7f120f0d;

  public static int pay_reset_on = 0x7f120f0e;

  public static int pay_resets_1st_month = 0x7f120f0f;

  public static int pay_resets_daily_midnight = 0x7f120f10;

  public static int pay_subscribe = 0x7f120f11;

  public static int pay_topic_generating_not_enough_tips = 0x7f120f12;

  public static int pay_total_used = 0x7f120f13;

  public static int pay_unlimited_credit_allocation = 0x7f120f14;

  public static int pay_unlimited_credits = 0x7f120f15;

  public static int pay_upgrade = 0x7f120f16;

  public static int pay_upgrade_to_plus_tips = 0x7f120f17;

  public static int pay_upgrade_to_pro_tips = 0x7f120f18;

  /**
   * pay_upgrade (0x7f120f16), pay_upgrade_to_plus_tips, pay_upgrade_to_pro_tips and this field
   * (0x7f120f19) follow in that order; after "pay_upgrade_" the letter 't' precedes 'u'.
   */
  public static int pay_upgrade_u = 0x7f120f19;

  public static int pay_usage_breakdown = 0x7f120f1a;

  public static int pay_usage_history = 0x7f120f1b;

  public static int pay_view_credit_pricing = 0x7f120f1c;

  /**
   * pay_web_pitch_more at 0x7f120f1d closes the pay_ group; payment_ names follow at 0x7f120f1e
   * because at the fourth character '_' precedes 'm'.
   */
  public static int pay_web_pitch_more = 0x7f120f1d;

  /**
   * Digits in names sort as characters, not numbers: payment_15_ai_assistant_queries (0x7f120f1e),
   * payment_300_ai_assistant_queries (0x7f120f1f), payment_300_smart_replies (0x7f120f20),
   * payment_30_deep_researches (0x7f120f21), payment_5_deep_researches (0x7f120f22). "300"
   * precedes "30_" because '0' is 0x30 and '_' is 0x5f, and "5" lands after both "15" and "30".
   */
  public static int payment_15_ai_assistant_queries = 0x7f120f1e;

  public static int payment_300_ai_assistant_queries = 0x7f120f1f;

  public static int payment_300_smart_replies = 0x7f120f20;

  public static int payment_30_deep_researches = 0x7f120f21;

  public static int payment_5_deep_researches = 0x7f120f22;

  /**
   * payment__ai_assistent_owner has a double underscore and the spelling assistent, both part of
   * the name; it sorts after payment_5_deep_researches since '_' follows '5', and before
   * payment_academic_email_verification since '_' precedes 'a'. Its _web form follows at
   * 0x7f120f24.
   */
  public static int payment__ai_assistent_owner = 0x7f120f23;

  public static int payment__ai_assistent_owner_web = 0x7f120f24;

  public static int payment_academic_email_verification = 0x7f120f25;

  public static int payment_accepted_formats = 0x7f120f26;

  public static int payment_active = 0x7f120f27;

  public static int payment_add_plus_user = 0x7f120f28;

  public static int payment_add_pro_user = 0x7f120f29;

  public static int payment_add_to_unlimited_ai_people = 0x7f120f2a;

  public static int payment_add_to_unlimited_ai_person = 0x7f120f2b;

  public static int payment_additional_info = 0x7f120f2c;

  public static int payment_additional_information = 0x7f120f2d;

  public static int payment_additional_information_hint = 0x7f120f2e;

  public static int payment_admin_dashboard = 0x7f120f2f;

  public static int payment_ai_assistant_queries = 0x7f120f30;

  public static int payment_ai_assistant_queries_limit = 0x7f120f31;

  public static int payment_ai_assistent_member = 0x7f120f32;

  public static int payment_ai_usage_limit = 0x7f120f33;

  public static int payment_ai_usage_limit_2 = 0x7f120f34;

  public static int payment_ai_usage_this_month = 0x7f120f35;

  public static int payment_annual_discount = 0x7f120f36;

  public static int payment_annual_price = 0x7f120f37;

  public static int payment_annual_price_value = 0x7f120f38;

  public static int payment_application_approved_message = 0x7f120f39;

  public static int payment_apply_for_incubation_student_plan = 0x7f120f3a;

  public static int payment_applying_as = 0x7f120f3b;

  public static int payment_auto_renewal_teams = 0x7f120f3c;

  public static int payment_auto_renews = 0x7f120f3d;

  /**
   * payment_auto_reviews (0x7f120f3e) and payment_auto_renews (0x7f120f3d) are distinct names with
   * distinct ids; renews sorts first because at the third letter of that word 'n' precedes 'v'.
   */
  public static int payment_auto_reviews = 0x7f120f3e;

  public static int payment_basic = 0x7f120f3f;

  public static int payment_basic_badge = 0x7f120f40;

  public static int payment_basic_plan = 0x7f120f41;

  public static int payment_basic_plan_free_trial = 0x7f120f42;

  public static int payment_basic_plan_intro = 0x7f120f43;

  public static int payment_basic_plan_plus = 0x7f120f44;

  public static int payment_cancel = 0x7f120f45;

  public static int payment_cancel_plan = 0x7f120f46;

  public static int payment_cancel_plan_intro = 0x7f120f47;

  public static int payment_cancel_plan_sure = 0x7f120f48;

  public static int payment_cancelled = 0x7f120f49;

  public static int payment_centralized_billing = 0x7f120f4a;

  public static int payment_chat_ai_limit_member = 0x7f120f4b;

  /**
   * payment_chat_ai_limit_owner, its _web form and its _web_highlight form take three consecutive
   * ids, 0x7f120f4c to 0x7f120f4e; the class stores only the ids, so which variant appears depends
   * on which field the caller reads.
   */
  public static int payment_chat_ai_limit_owner = 0x7f120f4c;

  public static int payment_chat_ai_limit_owner_web = 0x7f120f4d;

  public static int payment_chat_ai_limit_owner_web_highlight = 0x7f120f4e;

  public static int payment_chat_ai_member = 0x7f120f4f;

  public static int payment_chat_ai_owner = 0x7f120f50;

  public static int payment_chat_ai_owner_web = 0x7f120f51;

  public static int payment_chat_ai_owner_web_highlight = 0x7f120f52;

  /**
   * payment_co_memory_member (0x7f120f53) and payment_comemory_member (0x7f120f56) are different
   * names with different ids; the co_memory set precedes the comemory set because '_' precedes
   * 'm'.
   */
  public static int payment_co_memory_member = 0x7f120f53;

  public static int payment_co_memory_owner = 0x7f120f54;

  public static int payment_co_memory_owner_web = 0x7f120f55;

  public static int payment_comemory_member = 0x7f120f56;

  public static int payment_comemory_owner = 0x7f120f57;

  public static int payment_comemory_owner_web = 0x7f120f58;

  public static int payment_comemory_owner_web_highlight = 0x7f120f59;

  public static int payment_company_documents = 0x7f120f5a;

  public static int payment_company_info_review = 0x7f120f5b;

  public static int payment_company_name = 0x7f120f5c;

  public static int payment_computer_required = 0x7f120f5d;

  public static int payment_confirm = 0x7f120f5e;

  public static int payment_confirm_addition = 0x7f120f5f;

  public static int payment_connect_deepseek_member = 0x7f120f60;

  public static int payment_connect_deepseek_owner = 0x7f120f61;

  public static int payment_connect_deepseek_owner_web = 0x7f120f62;

  public static int payment_connect_deepseek_owner_web_highlight = 0x7f120f63;

  public static int payment_connect_deepseek_title = 0x7f120f64;

  public static int payment_contact_admin = 0x7f120f65;

  public static int payment_contact_owner = 0x7f120f66;

  public static int payment_contact_team_admin = 0x7f120f67;

  public static int payment_contact_us = 0x7f120f68;

  public static int payment_continue_academic_email = 0x7f120f69;

  public static int payment_current = 0x7f120f6a;

  public static int payment_custom = 0x7f120f6b;

  public static int payment_data_not_used_by_ai_member = 0x7f120f6c;

  public static int payment_data_not_used_by_ai_owner = 0x7f120f6d;

  public static int payment_data_not_used_by_ai_owner_highlight = 0x7f120f6e;

  public static int payment_data_not_used_by_ai_owner_web = 0x7f120f6f;

  public static int payment_deep_research_limit = 0x7f120f70;

  public static int payment_deep_researches = 0x7f120f71;

  public static int payment_deepseek_member = 0x7f120f72;

  public static int payment_deepseek_owner = 0x7f120f73;

  public static int payment_deepseek_owner_web = 0x7f120f74;

  /**
   * The 20 in this name is text only; the field's value is the id 0x7f120f75, so it carries no
   * usable number for arithmetic.
   */
  public static int payment_discount_20 = 0x7f120f75;

  public static int payment_discount_seats = 0x7f120f76;

  public static int payment_email_address = 0x7f120f77;

  public static int payment_enforce_privacy = 0x7f120f78;

  public static int payment_enter_academic_email = 0x7f120f79;

  public static int payment_enter_company_name = 0x7f120f7a;

  public static int payment_enter_name = 0x7f120f7b;

  public static int payment_everything_in_basic_plan = 0x7f120f7c;

  public static int payment_everything_in_free = 0x7f120f7d;

  public static int payment_everything_in_plus = 0x7f120f7e;

  public static int payment_everything_in_pro = 0x7f120f7f;

  public static int payment_everything_in_team = 0x7f120f80;

  public static int payment_exclusive_access = 0x7f120f81;

  public static int payment_expired_on = 0x7f120f82;

  public static int payment_file_error = 0x7f120f83;

  public static int payment_flat_fee = 0x7f120f84;

  public static int payment_followups_member = 0x7f120f85;

  public static int payment_followups_owner = 0x7f120f86;

  public static int payment_followups_owner_web = 0x7f120f87;

  public static int payment_followups_owner_web_highlight = 0x7f120f88;

  public static int payment_free = 0x7f120f89;

  public static int payment_free_plan = 0x7f120f8a;

  public static int payment_free_trial_expiry = 0x7f120f8b;

  public static int payment_full_name = 0x7f120f8c;

  public static int payment_included = 0x7f120f8d;

  public static int payment_included_features = 0x7f120f8e;

  public static int payment_incubation_student_plan_title = 0x7f120f8f;

  public static int payment_learn_more = 0x7f120f90;

  public static int payment_leave_contact = 0x7f120f91;

  public static int payment_members = 0x7f120f92;

  public static int payment_members_more_than_people = 0x7f120f93;

  public static int payment_members_up_to_people = 0x7f120f94;

  public static int payment_members_with_unlimited_ai = 0x7f120f95;

  public static int payment_memories_limit_connect_owner = 0x7f120f96;

  public static int payment_memories_limit_member = 0x7f120f97;

  public static int payment_memories_limit_owner = 0x7f120f98;

  public static int payment_memories_member = 0x7f120f99;

  public static int payment_memories_owner = 0x7f120f9a;

  public static int payment_memory_extraction_basic = 0x7f120f9b;

  public static int payment_memory_extraction_unlimited = 0x7f120f9c;

  public static int payment_memory_topics_limit = 0x7f120f9d;

  public static int payment_memory_transfer = 0x7f120f9e;

  public static int payment_monthly_price = 0x7f120f9f;

  public static int payment_monthly_price_value = 0x7f120fa0;

  public static int payment_monthly_reached_upgrade = 0x7f120fa1;

  public static int payment_my_plan = 0x7f120fa2;

  public static int payment_native_features = 0x7f120fa3;

  public static int payment_native_features_2 = 0x7f120fa4;

  public static int payment_not_now = 0x7f120fa5;

  public static int payment_not_on_mobile = 0x7f120fa6;

  public static int payment_payment_history_and_invoice = 0x7f120fa7;

  public static int payment_per_user = 0x7f120fa8;

  public static int payment_per_user_month = 0x7f120fa9;

  public static int payment_plan_and_payment = 0x7f120faa;

  public static int payment_plan_details = 0x7f120fab;

  public static int payment_plan_expiration_intro = 0x7f120fac;

  public static int payment_plan_expire = 0x7f120fad;

  public static int payment_plan_expired_member = 0x7f120fae;

  public static int payment_plan_expired_owner = 0x7f120faf;

  public static int payment_plan_expired_owner_web = 0x7f120fb0;

  public static int payment_plan_expired_owner_web_highlight = 0x7f120fb1;

  public static int payment_plan_expires = 0x7f120fb2;

  public static int payment_plus = 0x7f120fb3;

  public static int payment_plus_members = 0x7f120fb4;

  public static int payment_plus_plan = 0x7f120fb5;

  public static int payment_prefunded_startup_description = 0x7f120fb6;

  public static int payment_prefunded_startup_option = 0x7f120fb7;

  public static int payment_priority_support = 0x7f120fb8;

  /**
   * payment_pro (0x7f120fb9), payment_pro_2 (0x7f120fba) and payment_pro_badge (0x7f120fbb) follow
   * in that order since '2' (0x32) precedes 'b' (0x62); payment_pro_plan follows at 0x7f120fbc.
   */
  public static int payment_pro = 0x7f120fb9;

  public static int payment_pro_2 = 0x7f120fba;

  public static int payment_pro_badge = 0x7f120fbb;

  public static int payment_pro_plan = 0x7f120fbc;

  public static int payment_purchase_confirm = 0x7f120fbd;

  public static int payment_purchase_now = 0x7f120fbe;

  public static int payment_quick_prompt_member = 0x7f120fbf;

  public static int payment_quick_prompt_owner = 0x7f120fc0;

  public static int payment_quick_prompt_owner_web = 0x7f120fc1;

  public static int payment_quick_prompts_member_1 = 0x7f120fc2;

  public static int payment_quick_prompts_member_2 = 0x7f120fc3;

  /**
   * payment_quick_prompts_owner_1 is 0x7f120fc4, payment_quick_prompts_owner_1_web 0x7f120fc5,
   * payment_quick_prompts_owner_1_web_highlight 0x7f120fc6, then payment_quick_prompts_owner_2
   * 0x7f120fc7, because a name precedes any name that extends it.
   */
  public static int payment_quick_prompts_owner_1 = 0x7f120fc4;

  public static int payment_quick_prompts_owner_1_web = 0x7f120fc5;

  public static int payment_quick_prompts_owner_1_web_highlight = 0x7f120fc6;

  public static int payment_quick_prompts_owner_2 = 0x7f120fc7;

  public static int payment_reached_chatting_upgrade = 0x7f120fc8;

  public static int payment_reached_smart_upgrade = 0x7f120fc9;

  public static int payment_reactivate_confirm = 0x7f120fca;

  public static int payment_reactivate_plan = 0x7f120fcb;

  public static int payment_remove_from_unlimited_ai = 0x7f120fcc;

  public static int payment_renewal_details = 0x7f120fcd;

  public static int payment_smart_replies = 0x7f120fce;

  public static int payment_smart_replies_limit = 0x7f120fcf;

  public static int payment_smart_replies_member = 0x7f120fd0;

  public static int payment_smart_replies_owner = 0x7f120fd1;

  public static int payment_smart_replies_owner_web = 0x7f120fd2;

  public static int payment_smart_replies_owner_web_highlight = 0x7f120fd3;

  public static int payment_smart_reply_limit_member = 0x7f120fd4;

  public static int payment_smart_reply_limit_owner = 0x7f120fd5;

  public static int payment_smart_reply_limit_owner_web = 0x7f120fd6;

  public static int payment_smart_reply_limit_owner_web_highlight = 0x7f120fd7;

  public static int payment_smart_reply_member = 0x7f120fd8;

  public static int payment_smart_reply_owner = 0x7f120fd9;

  public static int payment_smart_reply_owner_highlight = 0x7f120fda;

  public static int payment_smart_reply_owner_web = 0x7f120fdb;

  public static int payment_startup_incubation_plan = 0x7f120fdc;

  public static int payment_startup_support_program = 0x7f120fdd;

  public static int payment_status = 0x7f120fde;

  public static int payment_student_academic_description = 0x7f120fdf;

  public static int payment_student_academic_option = 0x7f120fe0;

  public static int payment_submission_confirmation = 0x7f120fe1;

  public static int payment_submission_successful = 0x7f120fe2;

  public static int payment_submit_after_title = 0x7f120fe3;

  public static int payment_team_details = 0x7f120fe4;

  public static int payment_team_enterprise = 0x7f120fe5;

  public static int payment_team_member_reached = 0x7f120fe6;

  public static int payment_team_member_to_reach = 0x7f120fe7;

  public static int payment_team_members = 0x7f120fe8;

  public static int payment_team_plan = 0x7f120fe9;

  public static int payment_team_reach_limit = 0x7f120fea;

  public static int payment_team_team = 0x7f120feb;

  public static int payment_tell_us_needs = 0x7f120fec;

  public static int payment_third_party_integrations = 0x7f120fed;

  public static int payment_third_party_integrations_2 = 0x7f120fee;

  public static int payment_third_party_memory_extraction = 0x7f120fef;

  public static int payment_topic_output_member = 0x7f120ff0;

  public static int payment_topic_output_owner = 0x7f120ff1;

  public static int payment_topic_output_owner_web = 0x7f120ff2;

  public static int payment_unlimited = 0x7f120ff3;

  public static int payment_unlimited_ai_add_confirmation = 0x7f120ff4;

  public static int payment_unlimited_ai_empty_intro = 0x7f120ff5;

  public static int payment_unlimited_ai_intro = 0x7f120ff6;

  public static int payment_unlimited_ai_manage = 0x7f120ff7;

  public static int payment_unlimited_ai_required = 0x7f120ff8;

  public static int payment_unlimited_ai_total_pay = 0x7f120ff9;

  public static int payment_unlimited_ai_usage = 0x7f120ffa;

  public static int payment_unlimited_ai_usage_2 = 0x7f120ffb;

  /**
   * payment_unlimited_ai_x_member and payment_unlimited_ai_x_members (0x7f120ffc and 0x7f120ffd)
   * are distinct; the trailing s is part of the name.
   */
  public static int payment_unlimited_ai_x_member = 0x7f120ffc;

  public static int payment_unlimited_ai_x_members = 0x7f120ffd;

  public static int payment_unlimited_plan_title = 0x7f120ffe;

  public static int payment_update_payment_method = 0x7f120fff;

  /**
   * This id, 0x7f121000, sits right after payment_update_payment_method at 0x7f120fff; the carry
   * into the fourth hex digit stays inside the low 16 bits, so the 0x7f12 prefix is unchanged. In
   * decimal it is 2131886080 + 4096 = 2131890176.
   */
  public static int payment_upgrade_plan = 0x7f121000;

  public static int payment_upload_company_info = 0x7f121001;

  public static int payment_upload_instructions = 0x7f121002;

  public static int payment_your_current_plan = 0x7f121003;

  public static int payment_your_plan = 0x7f121004;

  /**
   * The pending_ names follow the payment_ group because at the second character 'e' (0x65) comes
   * after 'a' (0x61); the id steps from 0x7f121004 to 0x7f121005.
   */
  public static int pending_invitations = 0x7f121005;

  public static int pending_invitations_empty_hint = 0x7f121006;

  public static int pending_invitations_hint = 0x7f121007;

  public static int permission_album = 0x7f121008;

  public static int permission_allowed_contact_to_find_friend = 0x7f121009;

  public static int permission_allowed_content = 0x7f12100a;

  public static int permission_allowed_title = 0x7f12100b;

  public static int permission_audio = 0x7f12100c;

  public static int permission_audio_to_video = 0x7f12100d;

  public static int permission_bluetooth = 0x7f12100e;

  public static int permission_calendar = 0x7f12100f;

  public static int permission_camera = 0x7f121010;

  public static int permission_is_show = 0x7f121011;

  /**
   * The permission_name_ run, background_location through storage, takes 0x7f121012 to 0x7f12101a
   * with no gap; the permission_no_ names follow at 0x7f12101b because after "permission_n" the
   * letter 'o' follows 'a'.
   */
  public static int permission_name_background_location = 0x7f121012;

  public static int permission_name_blue = 0x7f121013;

  public static int permission_name_calendar = 0x7f121014;

  public static int permission_name_camera = 0x7f121015;

  public static int permission_name_contact = 0x7f121016;

  public static int permission_name_gps = 0x7f121017;

  public static int permission_name_location = 0x7f121018;

  public static int permission_name_microphone = 0x7f121019;

  public static int permission_name_storage = 0x7f12101a;

  public static int permission_no_background_location = 0x7f12101b;

  public static int permission_no_gps = 0x7f12101c;

  public static int permission_no_location = 0x7f12101d;

  public static int photo_edit_crop_original = 0x7f12101e;

  public static int photo_edit_crop_screen_size = 0x7f12101f;

  public static int photo_edit_crop_square = 0x7f121020;

  public static int photo_edit_discard_changes = 0x7f121021;

  public static int photo_edit_reset = 0x7f121022;

  public static int photos_title_photo = 0x7f121023;

  /**
   * The id steps by 9, from photos_title_photo at 0x7f121023 to this field at 0x7f12102c; "ph"
   * precedes "pi" since 'h' precedes 'i'.
   */
  public static int picture_all_audio = 0x7f12102c;

  public static int picture_audio = 0x7f12102d;

  public static int picture_audio_empty = 0x7f12102e;

  public static int picture_audio_error = 0x7f12102f;

  /**
   * picture_camera, picture_camera_roll and picture_camera_roll_num are 0x7f121030 to 0x7f121032,
   * each name extending the one before it; picture_choose_ names follow because "ca" precedes
   * "ch".
   */
  public static int picture_camera = 0x7f121030;

  public static int picture_camera_roll = 0x7f121031;

  public static int picture_camera_roll_num = 0x7f121032;

  public static int picture_choose_limit_seconds = 0x7f121033;

  public static int picture_choose_max_seconds = 0x7f121034;

  public static int picture_choose_min_seconds = 0x7f121035;

  public static int picture_completed = 0x7f121036;

  public static int picture_data_exception = 0x7f121037;

  public static int picture_data_null = 0x7f121038;

  public static int picture_default_original_image = 0x7f121039;

  public static int picture_done = 0x7f12103a;

  public static int picture_done_front_num = 0x7f12103b;

  public static int picture_empty = 0x7f12103c;

  public static int picture_empty_audio_title = 0x7f12103d;

  public static int picture_empty_title = 0x7f12103e;

  public static int picture_error = 0x7f12103f;

  public static int picture_gif_tag = 0x7f121040;

  public static int picture_go_setting = 0x7f121041;

  public static int picture_jurisdiction = 0x7f121042;

  public static int picture_long_chart = 0x7f121043;

  public static int picture_message_audio_max_num = 0x7f121044;

  public static int picture_message_max_num = 0x7f121045;

  public static int picture_message_video_max_num = 0x7f121046;

  public static int picture_min_img_num = 0x7f121047;

  public static int picture_min_video_num = 0x7f121048;

  public static int picture_not_crop_data = 0x7f121049;

  public static int picture_original_image = 0x7f12104a;

  public static int picture_pause_audio = 0x7f12104b;

  public static int picture_photo_camera = 0x7f12104c;

  public static int picture_photo_pictures = 0x7f12104d;

  public static int picture_photo_recording = 0x7f12104e;

  public static int picture_photograph = 0x7f12104f;

  public static int picture_play_audio = 0x7f121050;

  public static int picture_please_select = 0x7f121051;

  public static int picture_preview = 0x7f121052;

  /**
   * picture_preview_image_num (0x7f121053) precedes picture_preview_num (0x7f121054) since 'i'
   * precedes 'n'; both extend picture_preview at 0x7f121052.
   */
  public static int picture_preview_image_num = 0x7f121053;

  public static int picture_preview_num = 0x7f121054;

  public static int picture_prompt = 0x7f121055;

  public static int picture_prompt_content = 0x7f121056;

  public static int picture_quit_audio = 0x7f121057;

  public static int picture_record_video = 0x7f121058;

  public static int picture_recording_time_is_short = 0x7f121059;

  public static int picture_rule = 0x7f12105a;

  public static int picture_select = 0x7f12105b;

  public static int picture_send = 0x7f12105c;

  /**
   * picture_send and picture_send_num are 0x7f12105c and 0x7f12105d; as with the other _num pairs,
   * both ids are separate and the caller chooses which field to read.
   */
  public static int picture_send_num = 0x7f12105d;

  public static int picture_stop_audio = 0x7f12105e;

  public static int picture_take_picture = 0x7f12105f;

  public static int picture_tape = 0x7f121060;

  public static int picture_video_error = 0x7f121061;

  public static int picture_webp_tag = 0x7f121062;

  /**
   * piece_input_content_hint (0x7f121063) follows picture_webp_tag (0x7f121062) because after "pi"
   * the letter 'e' follows 'c'; the pieces_contact_info_ names come after it because at the sixth
   * character '_' precedes 's'.
   */
  public static int piece_input_content_hint = 0x7f121063;

  public static int pieces_contact_info_delete_title = 0x7f121064;

  public static int pieces_contact_info_save_toast = 0x7f121065;

  /**
   * The id steps by 9, from pieces_contact_info_save_toast at 0x7f121065 to this field at
   * 0x7f12106e.
   */
  public static int plan_anytime = 0x7f12106e;

  public static int plan_filter_hide_unaccepted_todo = 0x7f12106f;

  public static int plan_filter_show_all_todo = 0x7f121070;

  /**
   * The plan_next_ weekday names sort alphabetically, friday at 0x7f121071 through wednesday at
   * 0x7f121077, not in calendar order; code mapping a weekday number to one of these ids needs an
   * explicit table, because adding an offset to plan_next_monday walks the alphabet, not the week.
   */
  public static int plan_next_friday = 0x7f121071;

  public static int plan_next_monday = 0x7f121072;

  public static int plan_next_saturday = 0x7f121073;

  public static int plan_next_sunday = 0x7f121074;

  public static int plan_next_thursday = 0x7f121075;

  public static int plan_next_tuesday = 0x7f121076;

  public static int plan_next_wednesday = 0x7f121077;

  public static int plan_pending = 0x7f121078;

  public static int plan_upcoming = 0x7f121079;

  public static int poll_add_option = 0x7f12107a;

  public static int poll_allow_multiple_answers = 0x7f12107b;

  public static int poll_ask_question = 0x7f12107c;

  public static int poll_details = 0x7f12107d;

  public static int poll_ended = 0x7f12107e;

  public static int poll_no_polls = 0x7f12107f;

  public static int poll_no_results = 0x7f121080;

  public static int poll_one_vote = 0x7f121081;

  public static int poll_select_one = 0x7f121082;

  public static int poll_select_one_or_more = 0x7f121083;

  public static int poll_set_option = 0x7f121084;

  public static int poll_stop_poll = 0x7f121085;

  public static int poll_the_poll_has_ended = 0x7f121086;

  public static int poll_toolbar_empty_hint = 0x7f121087;

  /**
   * poll_votes_ (0x7f121088) precedes polled_count (0x7f121089) because at the fifth character '_'
   * precedes 'e'.
   */
  public static int poll_votes_ = 0x7f121088;

  public static int polled_count = 0x7f121089;

  public static int preferred_name = 0x7f12108a;

  /**
   * preview_for_pad and preview_for_phone get 0x7f12108b and 0x7f12108c; after "preview_for_p" the
   * letter 'a' precedes 'h'.
   */
  public static int preview_for_pad = 0x7f12108b;

  public static int preview_for_phone = 0x7f12108c;

  public static int privacy_account_delete_accept_tip = 0x7f12108d;

  public static int privacy_account_delete_confirm_content = 0x7f12108e;

  public static int privacy_account_delete_confirm_title = 0x7f12108f;

  public static int privacy_account_delete_failed_account = 0x7f121090;

  public static int privacy_account_delete_feedback_content = 0x7f121091;

  public static int privacy_account_delete_feedback_suggest = 0x7f121092;

  public static int privacy_account_delete_feedback_tip = 0x7f121093;

  /**
   * privacy_account_delete_last_tip_1 to _3 are 0x7f121094 to 0x7f121096, and
   * privacy_account_delete_last_title follows at 0x7f121097 because after the shared "ti" the
   * letter 'p' precedes 't'.
   */
  public static int privacy_account_delete_last_tip_1 = 0x7f121094;

  public static int privacy_account_delete_last_tip_2 = 0x7f121095;

  public static int privacy_account_delete_last_tip_3 = 0x7f121096;

  public static int privacy_account_delete_last_title = 0x7f121097;

  public static int privacy_account_delete_login_tip = 0x7f121098;

  /**
   * The highest id in the class: 0x7f121099 is 2131886080 plus 4249, which is 2131890329, still
   * below Integer.MAX_VALUE, so every value here is a positive int. It closes the
   * privacy_account_delete_ group that starts at 0x7f12108d.
   */
  public static int privacy_account_delete_tip_1 = 0x7f121099;
}
