package com.dorridor.npc;

/**
 * Holds the integer IDs of the app's string resources, one public static int per entry. Code
 * passes these IDs to the Android resource APIs, such as getString, instead of using the text
 * itself. Every value must match the app's compiled resource table. If a value is edited by hand,
 * the lookup returns another entry's text or throws Resources.NotFoundException. The fields are
 * not final, so Java does not treat them as constant expressions. They cannot be used as switch
 * case labels, and each use reads the field at run time. Any assignment would change the lookup
 * for every reader, so nothing should write to these fields.
 */
public final class R$string {

        /**
         * IDs follow the Android 0xPPTTEEEE layout: package byte, type byte, then a 16-bit entry
         * index. Here 0x7f is the package and 0x12 is the type. The index starts at 0x0174 (372)
         * and rises by one per field up to 0x0301 (769), giving 398 entries. A value that breaks
         * this run of consecutive numbers would point at another entry's slot.
         */
        public static int arena_insights = 0x7f120174;
        public static int arena_leave_it_blank = 0x7f120175;
        public static int arena_list_discussion_in_progress = 0x7f120176;
        public static int arena_me_create = 0x7f120177;
        /**
         * This name differs from the field above only by the trailing underscore. It is a separate
         * entry with its own ID, 0x7f120178 against 0x7f120177, and the two must not be swapped.
         * The same pairing appears in arena_you_create and arena_you_create_.
         */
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
         * arena_xx_follow_ups, arena_xx_message and arena_xx_messages are three separate string
         * entries, not forms of a single plural resource. Any choice between them by count has to
         * happen in the calling code.
         */
        public static int arena_xx_follow_ups = 0x7f120191;
        public static int arena_xx_message = 0x7f120192;
        public static int arena_xx_messages = 0x7f120193;
        public static int arena_you_create = 0x7f120194;
        public static int arena_you_create_ = 0x7f120195;
        /**
         * Entries are numbered in name order, so "assgin" sorts before "assign" and takes
         * 0x7f120196, just ahead of assign_and_leave. Callers must use this exact spelling of the
         * field name.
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
        public static int authorization_data_sync = 0x7f1201bb;
        public static int authorization_email_ai_access = 0x7f1201bc;
        public static int authorization_email_inactive = 0x7f1201bd;
        public static int authorization_email_visibility = 0x7f1201be;
        public static int authorization_messenger_inactive = 0x7f1201bf;
        public static int authorization_notification_approve = 0x7f1201c0;
        public static int authorization_notification_disable_connection = 0x7f1201c1;
        public static int authorization_notification_request = 0x7f1201c2;
        public static int authorization_privacy_controls = 0x7f1201c3;
        public static int authorization_visible_in_tanka = 0x7f1201c4;
        public static int authorization_visible_to_ai = 0x7f1201c5;
        public static int authorize_tanka_another_device = 0x7f1201c6;
        public static int auto_translate = 0x7f1201c7;
        public static int best_value = 0x7f1201c8;
        public static int billing_launch_failed = 0x7f1201c9;
        public static int biometric_or_screen_lock_prompt_message = 0x7f1201ca;
        public static int biometric_prompt_message = 0x7f1201cb;
        public static int bot = 0x7f1201cc;
        public static int bot_faq = 0x7f1201cd;
        public static int bot_faq_tip_1 = 0x7f1201ce;
        public static int bot_faq_tip_2 = 0x7f1201cf;
        public static int bot_faq_tip_3 = 0x7f1201d0;
        public static int bot_faq_tip_4 = 0x7f1201d1;
        public static int bot_faq_tip_5 = 0x7f1201d2;
        /**
         * The language entries sort by name, not by meaning. That is why bot_language_label falls
         * between the ko and pt entries, and why bot_language_pt gets the next ID, 0x7f1201db,
         * after the label.
         */
        public static int bot_language_cn = 0x7f1201d3;
        public static int bot_language_de = 0x7f1201d4;
        public static int bot_language_en = 0x7f1201d5;
        public static int bot_language_es = 0x7f1201d6;
        public static int bot_language_fr = 0x7f1201d7;
        public static int bot_language_ja = 0x7f1201d8;
        public static int bot_language_ko = 0x7f1201d9;
        public static int bot_language_label = 0x7f1201da;
        public static int bot_language_pt = 0x7f1201db;
        public static int bot_type_your_question = 0x7f1201dc;
        public static int bottom_sheet_behavior = 0x7f1201dd;
        public static int bottomsheet_action_expand_halfway = 0x7f1201de;
        public static int broadcast_all_no_data = 0x7f1201df;
        public static int broadcast_audios_no_data = 0x7f1201e0;
        public static int broadcast_audios_no_data_title = 0x7f1201e1;
        public static int broadcast_confirm_send_tips = 0x7f1201e2;
        public static int broadcast_files_no_data = 0x7f1201e3;
        public static int broadcast_files_no_data_title = 0x7f1201e4;
        public static int broadcast_first_name_bottom_hint = 0x7f1201e5;
        public static int broadcast_full_name = 0x7f1201e6;
        public static int broadcast_got_it = 0x7f1201e7;
        public static int broadcast_insert_name = 0x7f1201e8;
        public static int broadcast_insert_name_title_hint = 0x7f1201e9;
        public static int broadcast_invite_to_tanka = 0x7f1201ea;
        public static int broadcast_last_name_bottom_hint = 0x7f1201eb;
        public static int broadcast_mark_as_broadcast = 0x7f1201ec;
        public static int broadcast_mark_as_hint = 0x7f1201ed;
        public static int broadcast_message = 0x7f1201ee;
        public static int broadcast_message_invite = 0x7f1201ef;
        public static int broadcast_message_invite_content = 0x7f1201f0;
        public static int broadcast_messages = 0x7f1201f1;
        public static int broadcast_messge_invite_unregistered_user2_ = 0x7f1201f2;
        public static int broadcast_messge_invite_unregistered_user3_ = 0x7f1201f3;
        public static int broadcast_messge_invite_unregistered_user_ = 0x7f1201f4;
        public static int broadcast_msg_new_tag = 0x7f1201f5;
        public static int broadcast_msg_no_replies = 0x7f1201f6;
        public static int broadcast_msg_no_replies_off_broadcast = 0x7f1201f7;
        public static int broadcast_msg_read = 0x7f1201f8;
        public static int broadcast_msg_replies = 0x7f1201f9;
        public static int broadcast_msg_select_msg_type_title = 0x7f1201fa;
        public static int broadcast_name = 0x7f1201fb;
        public static int broadcast_new_broadcast_message = 0x7f1201fc;
        public static int broadcast_photos_no_data = 0x7f1201fd;
        public static int broadcast_photos_no_data_title = 0x7f1201fe;
        public static int broadcast_quicknotes_no_data = 0x7f1201ff;
        public static int broadcast_quicknotes_no_data_title = 0x7f120200;
        public static int broadcast_recipients = 0x7f120201;
        public static int broadcast_select_max_ = 0x7f120202;
        public static int broadcast_tag_ = 0x7f120203;
        public static int broadcast_text_no_data = 0x7f120204;
        public static int broadcast_text_no_data_title = 0x7f120205;
        public static int broadcast_todo_no_data = 0x7f120206;
        public static int broadcast_todo_no_data_title = 0x7f120207;
        public static int broadcast_unregistered_users = 0x7f120208;
        public static int broadcast_x_read_ = 0x7f120209;
        public static int broadcast_x_unread_ = 0x7f12020a;
        public static int brvah_load_complete = 0x7f12020b;
        public static int brvah_load_end = 0x7f12020c;
        public static int brvah_load_failed = 0x7f12020d;
        public static int brvah_loading = 0x7f12020e;
        public static int btn_add_project_memory = 0x7f12020f;
        public static int calendar_add_additional = 0x7f120210;
        public static int calendar_allday = 0x7f120211;
        public static int calendar_already_today = 0x7f120212;
        public static int calendar_create_event_title = 0x7f120213;
        public static int calendar_daily = 0x7f120214;
        public static int calendar_day = 0x7f120215;
        public static int calendar_day_of_week = 0x7f120216;
        public static int calendar_days = 0x7f120217;
        public static int calendar_delete_all = 0x7f120218;
        public static int calendar_delete_confirm = 0x7f120219;
        public static int calendar_delete_following = 0x7f12021a;
        public static int calendar_delete_only = 0x7f12021b;
        public static int calendar_delete_repeat_confirm = 0x7f12021c;
        public static int calendar_didnt_auth_hint = 0x7f12021d;
        public static int calendar_each = 0x7f12021e;
        public static int calendar_empty_text = 0x7f12021f;
        public static int calendar_event = 0x7f120220;
        public static int calendar_every = 0x7f120221;
        public static int calendar_frequency = 0x7f120222;
        /**
         * Name order puts the short form directly before the long one, so calendar_fri
         * (0x7f120223) precedes calendar_friday (0x7f120224). The other weekday pairs below follow
         * the same pattern.
         */
        public static int calendar_fri = 0x7f120223;
        public static int calendar_friday = 0x7f120224;
        public static int calendar_from_calendar = 0x7f120225;
        public static int calendar_from_calendly = 0x7f120226;
        public static int calendar_from_to = 0x7f120227;
        public static int calendar_location_hint = 0x7f120228;
        public static int calendar_mon = 0x7f120229;
        public static int calendar_monday = 0x7f12022a;
        public static int calendar_month = 0x7f12022b;
        public static int calendar_monthly = 0x7f12022c;
        public static int calendar_months = 0x7f12022d;
        public static int calendar_no_events = 0x7f12022e;
        public static int calendar_notes = 0x7f12022f;
        public static int calendar_on_the = 0x7f120230;
        public static int calendar_repeat = 0x7f120231;
        /**
         * The calendar_repeat_1_week_ groups use the suffixes 1 to 6 plus weekday. The
         * calendar_repeat_week_ groups further down also have _0 and _all variants. The two
         * families do not share the same set of suffixes.
         */
        public static int calendar_repeat_1_week_repeats_day_1 = 0x7f120232;
        public static int calendar_repeat_1_week_repeats_day_2 = 0x7f120233;
        public static int calendar_repeat_1_week_repeats_day_3 = 0x7f120234;
        public static int calendar_repeat_1_week_repeats_day_4 = 0x7f120235;
        public static int calendar_repeat_1_week_repeats_day_5 = 0x7f120236;
        public static int calendar_repeat_1_week_repeats_day_6 = 0x7f120237;
        public static int calendar_repeat_1_week_repeats_day_weekday = 0x7f120238;
        public static int calendar_repeat_1_week_what_day_1 = 0x7f120239;
        public static int calendar_repeat_1_week_what_day_2 = 0x7f12023a;
        public static int calendar_repeat_1_week_what_day_3 = 0x7f12023b;
        public static int calendar_repeat_1_week_what_day_4 = 0x7f12023c;
        public static int calendar_repeat_1_week_what_day_5 = 0x7f12023d;
        public static int calendar_repeat_1_week_what_day_6 = 0x7f12023e;
        public static int calendar_repeat_1_week_what_day_weekday = 0x7f12023f;
        public static int calendar_repeat_day_x = 0x7f120240;
        public static int calendar_repeat_every_occur_week = 0x7f120241;
        public static int calendar_repeat_every_repeats_week = 0x7f120242;
        public static int calendar_repeat_every_x_day = 0x7f120243;
        public static int calendar_repeat_every_x_week = 0x7f120244;
        public static int calendar_repeat_today = 0x7f120245;
        /**
         * This group starts at _0, then runs _1 to _6, then _all, _weekday and every_day, numbered
         * 0x7f120246 to 0x7f12024f. A name built from a number outside 0 to 6 has no matching
         * field here.
         */
        public static int calendar_repeat_week_repeats_day_0 = 0x7f120246;
        public static int calendar_repeat_week_repeats_day_1 = 0x7f120247;
        public static int calendar_repeat_week_repeats_day_2 = 0x7f120248;
        public static int calendar_repeat_week_repeats_day_3 = 0x7f120249;
        public static int calendar_repeat_week_repeats_day_4 = 0x7f12024a;
        public static int calendar_repeat_week_repeats_day_5 = 0x7f12024b;
        public static int calendar_repeat_week_repeats_day_6 = 0x7f12024c;
        public static int calendar_repeat_week_repeats_day_all = 0x7f12024d;
        public static int calendar_repeat_week_repeats_day_weekday = 0x7f12024e;
        public static int calendar_repeat_week_repeats_every_day = 0x7f12024f;
        public static int calendar_repeat_week_what_day_1 = 0x7f120250;
        public static int calendar_repeat_week_what_day_2 = 0x7f120251;
        public static int calendar_repeat_week_what_day_3 = 0x7f120252;
        public static int calendar_repeat_week_what_day_4 = 0x7f120253;
        public static int calendar_repeat_week_what_day_5 = 0x7f120254;
        public static int calendar_repeat_week_what_day_6 = 0x7f120255;
        public static int calendar_repeat_week_what_day_all = 0x7f120256;
        public static int calendar_repeat_week_what_day_weekday = 0x7f120257;
        public static int calendar_repeats_week_on_all = 0x7f120258;
        public static int calendar_sat = 0x7f120259;
        public static int calendar_saturday = 0x7f12025a;
        public static int calendar_sun = 0x7f12025b;
        public static int calendar_sunday = 0x7f12025c;
        public static int calendar_sync_dialog_msg = 0x7f12025d;
        public static int calendar_sync_dialog_title = 0x7f12025e;
        public static int calendar_thu = 0x7f12025f;
        public static int calendar_thursday = 0x7f120260;
        public static int calendar_title = 0x7f120261;
        public static int calendar_tue = 0x7f120262;
        public static int calendar_tuesday = 0x7f120263;
        public static int calendar_wed = 0x7f120264;
        public static int calendar_wednesday = 0x7f120265;
        public static int calendar_week = 0x7f120266;
        public static int calendar_weekly = 0x7f120267;
        public static int calendar_weeks = 0x7f120268;
        public static int calendar_year = 0x7f120269;
        public static int calendar_yearly = 0x7f12026a;
        public static int calendar_years = 0x7f12026b;
        /**
         * "calender" sorts after every "calendar" name, so this entry comes after calendar_years.
         * Callers must use this exact spelling of the field name.
         */
        public static int calender_first_guide_content = 0x7f12026c;
        public static int cancel_invitation = 0x7f12026d;
        public static int cancel_invitation_hint = 0x7f12026e;
        public static int cellular_auto_download = 0x7f12026f;
        public static int change_photo = 0x7f120270;
        /**
         * The channel_id_ fields and the channel_ fields below are separate entries. Each
         * channel_id_ name has a matching channel_ name with a different ID, for example
         * 0x7f120271 against 0x7f120275.
         */
        public static int channel_id_msg_notification = 0x7f120271;
        public static int channel_id_mute_notification = 0x7f120272;
        public static int channel_id_other_notification = 0x7f120273;
        public static int channel_id_voice_or_video_notification = 0x7f120274;
        public static int channel_msg_notification = 0x7f120275;
        public static int channel_mute_notification = 0x7f120276;
        public static int channel_other_notification = 0x7f120277;
        public static int channel_voice_or_video_notification = 0x7f120278;
        public static int character_counter_content_description = 0x7f120279;
        public static int character_counter_overflowed_content_description = 0x7f12027a;
        public static int character_counter_pattern = 0x7f12027b;
        public static int chat_a_meeting_alert = 0x7f12027c;
        public static int chat_a_new_quicknote = 0x7f12027d;
        public static int chat_added_to_my_digest = 0x7f12027e;
        public static int chat_all_types = 0x7f12027f;
        public static int chat_archive_chat = 0x7f120280;
        public static int chat_archived = 0x7f120281;
        public static int chat_archived_new_message_receive = 0x7f120282;
        public static int chat_archived_settings = 0x7f120283;
        public static int chat_archived_title = 0x7f120284;
        public static int chat_background = 0x7f120285;
        public static int chat_btn_clear_history = 0x7f120286;
        public static int chat_c_conflict = 0x7f120287;
        public static int chat_c_type_message = 0x7f120288;
        public static int chat_call = 0x7f120289;
        public static int chat_contact_card = 0x7f12028a;
        public static int chat_contact_cards = 0x7f12028b;
        public static int chat_create_chat = 0x7f12028c;
        public static int chat_create_new_chat = 0x7f12028d;
        public static int chat_create_pieces_now = 0x7f12028e;
        public static int chat_delete_msg_confirm_title = 0x7f12028f;
        public static int chat_delete_this_message_confirm = 0x7f120290;
        public static int chat_detail_empty_content = 0x7f120291;
        public static int chat_detail_empty_title = 0x7f120292;
        public static int chat_draft = 0x7f120293;
        public static int chat_edited = 0x7f120294;
        /**
         * A trailing underscore is part of the field name, for example chat_file_download_failed_
         * and chat_flags_. Code must refer to the exact name shown, because chat_flags and
         * chat_flags_ are different IDs.
         */
        public static int chat_file_download_failed_ = 0x7f120295;
        public static int chat_file_expires_in_days_ = 0x7f120296;
        public static int chat_file_expires_today = 0x7f120297;
        public static int chat_flags = 0x7f120298;
        public static int chat_flags_ = 0x7f120299;
        public static int chat_flags_msg_from_ = 0x7f12029a;
        public static int chat_folder_add = 0x7f12029b;
        public static int chat_folder_add_chats = 0x7f12029c;
        public static int chat_folder_add_folder = 0x7f12029d;
        public static int chat_folder_add_to_folder = 0x7f12029e;
        public static int chat_folder_all_chats = 0x7f12029f;
        public static int chat_folder_all_empty = 0x7f1202a0;
        public static int chat_folder_cancel = 0x7f1202a1;
        public static int chat_folder_delete = 0x7f1202a2;
        public static int chat_folder_delete_confirm = 0x7f1202a3;
        public static int chat_folder_delete_folder = 0x7f1202a4;
        public static int chat_folder_edit = 0x7f1202a5;
        public static int chat_folder_edit_folder = 0x7f1202a6;
        public static int chat_folder_edit_folders = 0x7f1202a7;
        public static int chat_folder_edit_title = 0x7f1202a8;
        public static int chat_folder_empty = 0x7f1202a9;
        public static int chat_folder_include_chats = 0x7f1202aa;
        public static int chat_folder_life = 0x7f1202ab;
        public static int chat_folder_life_empty = 0x7f1202ac;
        public static int chat_folder_manage = 0x7f1202ad;
        public static int chat_folder_move_to_folder = 0x7f1202ae;
        public static int chat_folder_mute_all = 0x7f1202af;
        public static int chat_folder_mute_all_success_hint_ = 0x7f1202b0;
        public static int chat_folder_name = 0x7f1202b1;
        public static int chat_folder_name_place_holder = 0x7f1202b2;
        public static int chat_folder_name_title = 0x7f1202b3;
        public static int chat_folder_new_folder = 0x7f1202b4;
        public static int chat_folder_okay = 0x7f1202b5;
        public static int chat_folder_remove = 0x7f1202b6;
        public static int chat_folder_remove_from_folder = 0x7f1202b7;
        public static int chat_folder_remove_hint = 0x7f1202b8;
        public static int chat_folder_removed_ = 0x7f1202b9;
        public static int chat_folder_selected = 0x7f1202ba;
        public static int chat_folder_unmute_all = 0x7f1202bb;
        public static int chat_folder_unmute_all_success_hint_ = 0x7f1202bc;
        public static int chat_folder_work = 0x7f1202bd;
        public static int chat_folder_work_empty = 0x7f1202be;
        public static int chat_followup_suggestions_title = 0x7f1202bf;
        public static int chat_forwarded_msg = 0x7f1202c0;
        public static int chat_group_invite_link = 0x7f1202c1;
        public static int chat_hint_title_clear_history = 0x7f1202c2;
        public static int chat_hint_title_unlock = 0x7f1202c3;
        public static int chat_history = 0x7f1202c4;
        public static int chat_history_for = 0x7f1202c5;
        public static int chat_history_for_and = 0x7f1202c6;
        public static int chat_history_for_group_chat = 0x7f1202c7;
        public static int chat_imapp_list_empty = 0x7f1202c8;
        public static int chat_imapp_list_title = 0x7f1202c9;
        /**
         * The field name is used exactly as written. Its position in the numbering follows from
         * that spelling in name order.
         */
        public static int chat_kee_chats_archived = 0x7f1202ca;
        public static int chat_llm_new_toast = 0x7f1202cb;
        public static int chat_lock_app_deleted = 0x7f1202cc;
        public static int chat_mark_read = 0x7f1202cd;
        public static int chat_mark_unread = 0x7f1202ce;
        public static int chat_media_download_failed_ = 0x7f1202cf;
        public static int chat_medias_del_all_confirm = 0x7f1202d0;
        public static int chat_medias_del_these_msg_confirm = 0x7f1202d1;
        public static int chat_medias_item_ = 0x7f1202d2;
        public static int chat_medias_items_ = 0x7f1202d3;
        public static int chat_medias_msg_not_sent = 0x7f1202d4;
        public static int chat_medias_msg_resend_album = 0x7f1202d5;
        public static int chat_memo_open_chats = 0x7f1202d6;
        public static int chat_menu_flag = 0x7f1202d7;
        public static int chat_msg_deleted = 0x7f1202d8;
        public static int chat_new_group = 0x7f1202d9;
        public static int chat_new_message_archived = 0x7f1202da;
        public static int chat_new_message_unarchived = 0x7f1202db;
        public static int chat_new_msg = 0x7f1202dc;
        public static int chat_no_chats = 0x7f1202dd;
        /**
         * The chat_notifity_ names sort before chat_notify_, which is why they sit ahead of the
         * chat_notify_call_ run. Callers must use this exact spelling of the field name.
         */
        public static int chat_notifity_tips_acccount_delete = 0x7f1202de;
        public static int chat_notifity_tips_ask_for_verify = 0x7f1202df;
        public static int chat_notify_call_answered = 0x7f1202e0;
        /**
         * Most chat_notify_call_ entries have a matching _a entry with the next ID, for example
         * 0x7f1202e0 and 0x7f1202e1. Both are separate strings, and code must pick the intended
         * one by name.
         */
        public static int chat_notify_call_answered_a = 0x7f1202e1;
        public static int chat_notify_call_black = 0x7f1202e2;
        public static int chat_notify_call_canceled = 0x7f1202e3;
        public static int chat_notify_call_canceled_a = 0x7f1202e4;
        public static int chat_notify_call_duration = 0x7f1202e5;
        public static int chat_notify_call_duration_a = 0x7f1202e6;
        public static int chat_notify_call_end = 0x7f1202e7;
        public static int chat_notify_call_failed = 0x7f1202e8;
        public static int chat_notify_call_group_end = 0x7f1202e9;
        public static int chat_notify_call_group_end_a = 0x7f1202ea;
        public static int chat_notify_call_group_started = 0x7f1202eb;
        public static int chat_notify_call_group_started_a = 0x7f1202ec;
        public static int chat_notify_call_line_busy = 0x7f1202ed;
        public static int chat_notify_call_line_busy_a = 0x7f1202ee;
        public static int chat_notify_call_missed = 0x7f1202ef;
        public static int chat_notify_call_missed_a = 0x7f1202f0;
        public static int chat_notify_call_missed_group = 0x7f1202f1;
        public static int chat_notify_call_missed_group_time = 0x7f1202f2;
        public static int chat_notify_call_not_friend = 0x7f1202f3;
        public static int chat_notify_call_reject_other = 0x7f1202f4;
        public static int chat_notify_call_reject_other_a = 0x7f1202f5;
        public static int chat_notify_call_reject_you = 0x7f1202f6;
        public static int chat_notify_call_reject_you_a = 0x7f1202f7;
        public static int chat_notify_call_video = 0x7f1202f8;
        public static int chat_notify_call_voice = 0x7f1202f9;
        public static int chat_notify_contact_add = 0x7f1202fa;
        public static int chat_notify_contact_added_receive = 0x7f1202fb;
        public static int chat_notify_contact_added_you = 0x7f1202fc;
        public static int chat_notify_contact_black = 0x7f1202fd;
        public static int chat_notify_contact_not_friends = 0x7f1202fe;
        public static int chat_notify_created_session_by_solab = 0x7f1202ff;
        public static int chat_notify_disband_group = 0x7f120300;
        public static int chat_notify_disband_group_you = 0x7f120301;
}
