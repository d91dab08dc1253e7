/*
 * Declares identifiers for string resources as int fields, one per resource name, with no methods
 * and no logic of its own. Code reads a field by name and gets back its int. Within each run of
 * consecutive fields the values rise by exactly one while the names follow byte-wise sorted order.
 * The runs are sorted against each other both by name and by value, so no two fields share a
 * value. Every field is public, static and not final, so the values are set when the class is
 * initialized on first use, and any code may overwrite them.
 */
package com.dorridor.npc;

/**
 * Being final, the class cannot be extended. It declares no constructor, so Java supplies a public
 * no-argument one, yet an instance carries no state because every member is static. The '$' is
 * legal in a Java identifier, so other code reaches these fields through the name R$string exactly
 * as written.
 */
public final class R$string {

        /**
         * Because the field is not final, its initializer is not a compile-time constant, so javac
         * does not copy 0x7f120174 into classes that read it; each read loads the field at run
         * time. For the same reason it cannot serve as a switch case label or an annotation
         * element value, both of which need constant expressions. The next field continues by one:
         * arena_leave_it_blank is 0x7f120175.
         */
        public static int arena_insights = 0x7f120174;
        public static int arena_leave_it_blank = 0x7f120175;
        public static int arena_list_discussion_in_progress = 0x7f120176;
        /**
         * A name that is a prefix of another sorts first: arena_me_create takes 0x7f120177, and
         * arena_me_create_, one underscore longer, takes 0x7f120178. arena_you_create and
         * arena_you_create_ repeat the pattern at 0x7f120194 and 0x7f120195.
         */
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
        /**
         * The four arena_status_* values run completed 0x7f120186, error 0x7f120187, finalizing
         * 0x7f120188 and manually_ended 0x7f120189, which is plain alphabetical order of the
         * suffix. Their numeric order follows the names and says nothing about any order of
         * states.
         */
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
         * Singular and plural forms sit side by side because of sorting alone. arena_xx_message is
         * 0x7f120192 and arena_xx_messages is 0x7f120193, while arena_xx_follow_ups sorts before
         * both at 0x7f120191.
         */
        public static int arena_xx_follow_ups = 0x7f120191;
        public static int arena_xx_message = 0x7f120192;
        public static int arena_xx_messages = 0x7f120193;
        public static int arena_you_create = 0x7f120194;
        public static int arena_you_create_ = 0x7f120195;
        /**
         * Sorting is by character, not by meaning. assgin_new_owner_hint_ parts from assign_* at
         * the fourth character, where 'g' precedes 'i', so it takes 0x7f120196, ahead of
         * assign_and_leave at 0x7f120197.
         */
        public static int assgin_new_owner_hint_ = 0x7f120196;
        public static int assign_and_leave = 0x7f120197;

        /**
         * The blank line above does not break the run: assign_and_leave holds 0x7f120197 and
         * assign_and_leave_hint holds the next value, 0x7f120198.
         */
        public static int assign_and_leave_hint = 0x7f120198;
        public static int assistant_call_for_connect_gmail = 0x7f120199;

        /**
         * Past another blank line the same rule holds: the field before ends at 0x7f120199 and
         * this one continues at 0x7f12019a. Whitespace between declarations never marks a value
         * boundary in this class.
         */
        public static int assistant_call_for_connect_look = 0x7f12019a;
        public static int assistant_call_for_go_to = 0x7f12019b;
        public static int assistant_mention = 0x7f12019c;
        public static int assistant_name = 0x7f12019d;
        public static int assistant_sidebar_assistant = 0x7f12019e;
        public static int assistant_sidebar_chats = 0x7f12019f;
        public static int assistant_sidebar_outputs = 0x7f1201a0;
        public static int audio_click_to_talk = 0x7f1201a1;
        public static int audio_record_countdown = 0x7f1201a2;

        /**
         * audio_record_countdown is 0x7f1201a2 and, past the blank line, audio_record_interruption
         * is 0x7f1201a3; 'c' before 'i' sets their order.
         */
        public static int audio_record_interruption = 0x7f1201a3;
        public static int audio_toast_translation = 0x7f1201a4;
        public static int auth_email_add_account = 0x7f1201a5;
        public static int auth_email_add_memory_title = 0x7f1201a6;
        public static int auth_email_connected_account = 0x7f1201a7;
        /**
         * This family shows how digits and underscores sort: range 0x7f1201a8, range_tips
         * 0x7f1201a9, range_tips1 0x7f1201aa, range_tips1_chat 0x7f1201ab, range_tips2 0x7f1201ac,
         * range_tips2_chat 0x7f1201ad. Each longer name follows its prefix, and the tips1 pair
         * stays ahead of tips2 because '1' precedes '2'.
         */
        public static int auth_email_manage_range = 0x7f1201a8;
        public static int auth_email_manage_range_tips = 0x7f1201a9;
        public static int auth_email_manage_range_tips1 = 0x7f1201aa;
        public static int auth_email_manage_range_tips1_chat = 0x7f1201ab;
        public static int auth_email_manage_range_tips2 = 0x7f1201ac;
        public static int auth_email_manage_range_tips2_chat = 0x7f1201ad;
        public static int auth_email_manage_visible_to_ai = 0x7f1201ae;
        public static int auth_email_manage_visible_to_tanka = 0x7f1201af;
        /**
         * The time fields sort by suffix text: months 0x7f1201b0, range 0x7f1201b1, range_tips
         * 0x7f1201b2, range_tips_count 0x7f1201b3, year 0x7f1201b4. So time_range and its tips
         * fall between the month and year entries rather than after them.
         */
        public static int auth_email_time_months = 0x7f1201b0;
        public static int auth_email_time_range = 0x7f1201b1;
        public static int auth_email_time_range_tips = 0x7f1201b2;
        public static int auth_email_time_range_tips_count = 0x7f1201b3;
        public static int auth_email_time_year = 0x7f1201b4;
        public static int auth_login_label_text = 0x7f1201b5;
        public static int auth_login_ok_btn_text = 0x7f1201b6;
        /**
         * The authorization_* run covers fifteen fields, from 0x7f1201b7 at allowed_blocked_count
         * to 0x7f1201c5 at visible_to_ai. 0x1c5 minus 0x1b7 is 14, one less than the field count,
         * which is what a run with no skipped value gives.
         */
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
        /**
         * auto_translate, at 0x7f1201c7, comes after every auth* name because 'o' follows 'h' at
         * the fourth character.
         */
        public static int auto_translate = 0x7f1201c7;
        public static int best_value = 0x7f1201c8;
        public static int billing_launch_failed = 0x7f1201c9;
        /**
         * biometric_or_screen_lock_prompt_message (0x7f1201ca) precedes biometric_prompt_message
         * (0x7f1201cb) because after the shared biometric_ prefix the names part at 'o' against
         * 'p'.
         */
        public static int biometric_or_screen_lock_prompt_message = 0x7f1201ca;
        public static int biometric_prompt_message = 0x7f1201cb;
        /**
         * bot on its own is 0x7f1201cc and bot_faq follows at 0x7f1201cd. The five bot_faq_tip_N
         * fields take 0x7f1201ce through 0x7f1201d2, so tip N sits at 0x7f1201cd plus N; tip_3,
         * for example, is 0x7f1201d0.
         */
        public static int bot = 0x7f1201cc;
        public static int bot_faq = 0x7f1201cd;
        public static int bot_faq_tip_1 = 0x7f1201ce;
        public static int bot_faq_tip_2 = 0x7f1201cf;
        public static int bot_faq_tip_3 = 0x7f1201d0;
        public static int bot_faq_tip_4 = 0x7f1201d1;
        public static int bot_faq_tip_5 = 0x7f1201d2;
        /**
         * The language codes sort as text, so bot_language_label (0x7f1201da) lands between ko
         * (0x7f1201d9) and pt (0x7f1201db) instead of at either end. A loop over the values from
         * cn to pt would therefore pass through the label as well.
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
        /**
         * bot_type_your_question (0x7f1201dc) precedes bottom_sheet_behavior (0x7f1201dd) because
         * '_' comes before 't'. bottom_sheet_behavior in turn precedes
         * bottomsheet_action_expand_halfway (0x7f1201de) because '_' comes before 's'.
         */
        public static int bot_type_your_question = 0x7f1201dc;
        public static int bottom_sheet_behavior = 0x7f1201dd;
        public static int bottomsheet_action_expand_halfway = 0x7f1201de;
        /**
         * The broadcast_* run holds 44 fields, 0x7f1201df through 0x7f12020a; 0x20a minus 0x1df is
         * 0x2b, or 43.
         */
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
        /**
         * A base name sorts ahead of its extensions and of its plural: broadcast_message
         * 0x7f1201ee, message_invite 0x7f1201ef, message_invite_content 0x7f1201f0, then messages
         * 0x7f1201f1, since '_' precedes 's'.
         */
        public static int broadcast_message = 0x7f1201ee;
        public static int broadcast_message_invite = 0x7f1201ef;
        public static int broadcast_message_invite_content = 0x7f1201f0;
        public static int broadcast_messages = 0x7f1201f1;
        /**
         * Digits precede the underscore in character order, so user2_ (0x7f1201f2) and user3_
         * (0x7f1201f3) come before user_ (0x7f1201f4). The messge names as a group follow messages
         * because 'g' comes after 'a'.
         */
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
        /**
         * The calendar_* run is the longest in this indented block: 92 fields from 0x7f120210 to
         * 0x7f12026b, a difference of 0x5b, or 91.
         */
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
         * Short and long day names interleave: fri is 0x7f120223 and friday 0x7f120224. Likewise
         * mon/monday, sat/saturday, sun/sunday, thu/thursday, tue/tuesday and wed/wednesday each
         * take two adjacent values, the short form first.
         */
        public static int calendar_fri = 0x7f120223;
        public static int calendar_friday = 0x7f120224;
        public static int calendar_from_calendar = 0x7f120225;
        public static int calendar_from_calendly = 0x7f120226;
        public static int calendar_from_to = 0x7f120227;
        public static int calendar_location_hint = 0x7f120228;
        /**
         * After mon (0x7f120229) and monday (0x7f12022a) come month 0x7f12022b, monthly 0x7f12022c
         * and months 0x7f12022d. monday sorts before month because 'd' precedes 't'.
         */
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
         * In the calendar_repeat_1_week_* group, repeats_day_1 to _6 take 0x7f120232 to 0x7f120237
         * and repeats_day_weekday takes 0x7f120238. what_day_1 to _6 then take 0x7f120239 to
         * 0x7f12023e, and what_day_weekday takes 0x7f12023f. The digit suffixes are compared as
         * characters, which matches numeric order only because each is a single digit.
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
        /**
         * After the 1_week entries come day_x at 0x7f120240, the four every_* fields at 0x7f120241
         * to 0x7f120244 and today at 0x7f120245. '1' sorts before any letter, and 'd' < 'e' < 't'
         * < 'w' orders the rest.
         */
        public static int calendar_repeat_day_x = 0x7f120240;
        public static int calendar_repeat_every_occur_week = 0x7f120241;
        public static int calendar_repeat_every_repeats_week = 0x7f120242;
        public static int calendar_repeat_every_x_day = 0x7f120243;
        public static int calendar_repeat_every_x_week = 0x7f120244;
        public static int calendar_repeat_today = 0x7f120245;
        /**
         * This week_repeats_day group starts at day_0 (0x7f120246) and runs to day_6 (0x7f12024c),
         * then all 0x7f12024d, weekday 0x7f12024e and week_repeats_every_day 0x7f12024f. The
         * 1_week group starts at day_1, so the two groups do not line up at a fixed distance.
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
        /**
         * what_day_1 through what_day_6 occupy 0x7f120250 to 0x7f120255, so what_day_N equals
         * 0x7f12024f plus N; all (0x7f120256) and weekday (0x7f120257) follow.
         */
        public static int calendar_repeat_week_what_day_1 = 0x7f120250;
        public static int calendar_repeat_week_what_day_2 = 0x7f120251;
        public static int calendar_repeat_week_what_day_3 = 0x7f120252;
        public static int calendar_repeat_week_what_day_4 = 0x7f120253;
        public static int calendar_repeat_week_what_day_5 = 0x7f120254;
        public static int calendar_repeat_week_what_day_6 = 0x7f120255;
        public static int calendar_repeat_week_what_day_all = 0x7f120256;
        public static int calendar_repeat_week_what_day_weekday = 0x7f120257;
        /**
         * calendar_repeats_week_on_all (0x7f120258) follows every calendar_repeat_* field. After
         * the shared 'calendar_repeat' the next characters compare '_' against 's', and '_' is the
         * smaller.
         */
        public static int calendar_repeats_week_on_all = 0x7f120258;
        public static int calendar_sat = 0x7f120259;
        public static int calendar_saturday = 0x7f12025a;
        public static int calendar_sun = 0x7f12025b;
        public static int calendar_sunday = 0x7f12025c;
        public static int calendar_sync_dialog_msg = 0x7f12025d;
        public static int calendar_sync_dialog_title = 0x7f12025e;
        public static int calendar_thu = 0x7f12025f;
        public static int calendar_thursday = 0x7f120260;
        /**
         * calendar_title (0x7f120261) sits between thursday (0x7f120260) and tue (0x7f120262),
         * ordered by 'h' < 'i' < 'u' at the second letter of the suffix.
         */
        public static int calendar_title = 0x7f120261;
        public static int calendar_tue = 0x7f120262;
        public static int calendar_tuesday = 0x7f120263;
        public static int calendar_wed = 0x7f120264;
        public static int calendar_wednesday = 0x7f120265;
        /**
         * week, weekly and weeks, then year, yearly and years, run 0x7f120266 to 0x7f12026b: the
         * bare word first, then the 'l' form, then the 's' form.
         */
        public static int calendar_week = 0x7f120266;
        public static int calendar_weekly = 0x7f120267;
        public static int calendar_weeks = 0x7f120268;
        public static int calendar_year = 0x7f120269;
        public static int calendar_yearly = 0x7f12026a;
        public static int calendar_years = 0x7f12026b;
        /**
         * calender_first_guide_content is 0x7f12026c. It comes after all calendar_* fields because
         * the names part at the seventh character, 'a' against 'e'.
         */
        public static int calender_first_guide_content = 0x7f12026c;
        public static int cancel_invitation = 0x7f12026d;
        public static int cancel_invitation_hint = 0x7f12026e;
        public static int cellular_auto_download = 0x7f12026f;
        public static int change_photo = 0x7f120270;
        /**
         * The channel_id_* fields (0x7f120271 to 0x7f120274) come before the plain channel_*
         * fields (0x7f120275 to 0x7f120278) because 'i' precedes 'm', 'o' and 'v'. Each suffix,
         * such as msg_notification, therefore appears twice, four values apart.
         */
        public static int channel_id_msg_notification = 0x7f120271;
        public static int channel_id_mute_notification = 0x7f120272;
        public static int channel_id_other_notification = 0x7f120273;
        public static int channel_id_voice_or_video_notification = 0x7f120274;
        public static int channel_msg_notification = 0x7f120275;
        public static int channel_mute_notification = 0x7f120276;
        public static int channel_other_notification = 0x7f120277;
        public static int channel_voice_or_video_notification = 0x7f120278;
        /**
         * The three character_counter_* fields take 0x7f120279, 0x7f12027a and 0x7f12027b; hex
         * letters continue the count, so 0x79 plus one is 0x7a.
         */
        public static int character_counter_content_description = 0x7f120279;
        public static int character_counter_overflowed_content_description = 0x7f12027a;
        public static int character_counter_pattern = 0x7f12027b;
        /**
         * The chat_* run has 134 fields, from 0x7f12027c to 0x7f120301, which are the last values
         * in this indented block.
         */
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
        /**
         * chat_c_conflict (0x7f120287) and chat_c_type_message (0x7f120288) precede chat_call
         * (0x7f120289) because after 'chat_c' the underscore is smaller than 'a'.
         */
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
        public static int chat_file_download_failed_ = 0x7f120295;
        public static int chat_file_expires_in_days_ = 0x7f120296;
        public static int chat_file_expires_today = 0x7f120297;
        /**
         * chat_flags 0x7f120298, chat_flags_ 0x7f120299 and chat_flags_msg_from_ 0x7f12029a differ
         * only in trailing text, and each longer name takes the next value.
         */
        public static int chat_flags = 0x7f120298;
        public static int chat_flags_ = 0x7f120299;
        public static int chat_flags_msg_from_ = 0x7f12029a;
        /**
         * The chat_folder_* group holds 36 fields, 0x7f12029b to 0x7f1202be. Within it the life
         * and work names are each followed directly by an _empty variant: life 0x7f1202ab and
         * life_empty 0x7f1202ac, work 0x7f1202bd and work_empty 0x7f1202be.
         */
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
        /**
         * chat_history (0x7f1202c4) is followed by history_for 0x7f1202c5, history_for_and
         * 0x7f1202c6 and history_for_group_chat 0x7f1202c7, each extending the one before.
         */
        public static int chat_history = 0x7f1202c4;
        public static int chat_history_for = 0x7f1202c5;
        public static int chat_history_for_and = 0x7f1202c6;
        public static int chat_history_for_group_chat = 0x7f1202c7;
        public static int chat_imapp_list_empty = 0x7f1202c8;
        public static int chat_imapp_list_title = 0x7f1202c9;
        public static int chat_kee_chats_archived = 0x7f1202ca;
        public static int chat_llm_new_toast = 0x7f1202cb;
        public static int chat_lock_app_deleted = 0x7f1202cc;
        public static int chat_mark_read = 0x7f1202cd;
        public static int chat_mark_unread = 0x7f1202ce;
        public static int chat_media_download_failed_ = 0x7f1202cf;
        public static int chat_medias_del_all_confirm = 0x7f1202d0;
        public static int chat_medias_del_these_msg_confirm = 0x7f1202d1;
        /**
         * chat_medias_item_ is 0x7f1202d2 and chat_medias_items_ is 0x7f1202d3. The underscore
         * after item is smaller than 's', so the singular form leads.
         */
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
         * The chat_notifity_* pair (0x7f1202de, 0x7f1202df) comes before chat_notify_* because
         * after 'notif' the letter 'i' precedes 'y'.
         */
        public static int chat_notifity_tips_acccount_delete = 0x7f1202de;
        public static int chat_notifity_tips_ask_for_verify = 0x7f1202df;
        /**
         * Many chat_notify_call_* names have an _a twin one value above: answered 0x7f1202e0 and
         * answered_a 0x7f1202e1, canceled 0x7f1202e3 and canceled_a 0x7f1202e4. Others, such as
         * black, end and failed, have none, so the step between one base name and the next varies.
         */
        public static int chat_notify_call_answered = 0x7f1202e0;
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
        /**
         * missed 0x7f1202ef and missed_a 0x7f1202f0 precede missed_group 0x7f1202f1 and
         * missed_group_time 0x7f1202f2, since 'a' is smaller than 'g'.
         */
        public static int chat_notify_call_missed = 0x7f1202ef;
        public static int chat_notify_call_missed_a = 0x7f1202f0;
        public static int chat_notify_call_missed_group = 0x7f1202f1;
        public static int chat_notify_call_missed_group_time = 0x7f1202f2;
        public static int chat_notify_call_not_friend = 0x7f1202f3;
        public static int chat_notify_call_reject_other = 0x7f1202f4;
        public static int chat_notify_call_reject_other_a = 0x7f1202f5;
        public static int chat_notify_call_reject_you = 0x7f1202f6;
        public static int chat_notify_call_reject_you_a = 0x7f1202f7;
        /**
         * video (0x7f1202f8) and voice (0x7f1202f9) end the call group, ordered by 'd' before 'o'
         * at the third letter.
         */
        public static int chat_notify_call_video = 0x7f1202f8;
        public static int chat_notify_call_voice = 0x7f1202f9;
        /**
         * The chat_notify_contact_* notices take 0x7f1202fa to 0x7f1202fe. This indented block
         * ends a few fields on, at chat_notify_disband_group_you, 0x7f120301.
         */
        public static int chat_notify_contact_add = 0x7f1202fa;
        public static int chat_notify_contact_added_receive = 0x7f1202fb;
        public static int chat_notify_contact_added_you = 0x7f1202fc;
        public static int chat_notify_contact_black = 0x7f1202fd;
        public static int chat_notify_contact_not_friends = 0x7f1202fe;
        public static int chat_notify_created_session_by_solab = 0x7f1202ff;
        public static int chat_notify_disband_group = 0x7f120300;
        public static int chat_notify_disband_group_you = 0x7f120301;


    /**
     * The values do not continue from 0x7f120301. This field starts a new run at 0x7f120485, 0x184
     * higher, while the names carry on in sorted order after chat_notify_disband_group_you. Blank
     * lines separate every declaration in this run and have no effect on the values.
     */
    public static int common_network_error = 0x7f120485;

    public static int common_network_error_hint = 0x7f120486;

    public static int common_notes = 0x7f120487;

    public static int common_notifications = 0x7f120488;

    /**
     * common_off 0x7f120489, common_okay 0x7f12048a and common_on 0x7f12048b show that sorting
     * goes letter by letter: 'f' < 'k' < 'n' at the second letter of the suffix, whatever the word
     * length.
     */
    public static int common_off = 0x7f120489;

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
     * The common_time_* fields pair units with their plurals: day 0x7f12049a and days 0x7f12049b,
     * month 0x7f12049c and months 0x7f12049d, week 0x7f12049e and weeks 0x7f12049f, then year
     * 0x7f1204a0.
     */
    public static int common_time_day = 0x7f12049a;

    public static int common_time_days = 0x7f12049b;

    public static int common_time_month = 0x7f12049c;

    public static int common_time_months = 0x7f12049d;

    public static int common_time_week = 0x7f12049e;

    public static int common_time_weeks = 0x7f12049f;

    public static int common_time_year = 0x7f1204a0;

    /**
     * common_tip_* runs from error_send_count 0x7f1204a1 to success 0x7f1204a9, nine fields. name
     * 0x7f1204a5 precedes name_empty 0x7f1204a6, and new 0x7f1204a7 follows both because 'a'
     * precedes 'e' at the second letter.
     */
    public static int common_tip_error_send_count = 0x7f1204a1;

    public static int common_tip_hello = 0x7f1204a2;

    public static int common_tip_load_failed = 0x7f1204a3;

    public static int common_tip_microphone_in_use = 0x7f1204a4;

    public static int common_tip_name = 0x7f1204a5;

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
     * comon_btn_download (0x7f1204b0) follows common_view (0x7f1204af) because the names part at
     * the fourth character, 'm' against 'o'.
     */
    public static int comon_btn_download = 0x7f1204b0;

    public static int confirm_device_credential_password = 0x7f1204b1;

    /**
     * The contact_* fields run 0x7f1204b2 to 0x7f1204bd. last_one_month 0x7f1204b5, last_one_week
     * 0x7f1204b6 and last_three_days 0x7f1204b7 sort by text, so these spans do not appear in
     * order of length.
     */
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
     * contactc_powered_by (0x7f1204be) lies between contact_user_details (0x7f1204bd) and
     * contacts_a_footer_tip (0x7f1204bf) because in character order '_' precedes 'c', which
     * precedes 's'.
     */
    public static int contactc_powered_by = 0x7f1204be;

    /**
     * The contacts_* run holds 96 fields, from 0x7f1204bf to 0x7f12051e; 0x51e minus 0x4bf is
     * 0x5f, or 95.
     */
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
     * group_members_1 is 0x7f1204dc and group_members_s is 0x7f1204dd, the digit ahead of the
     * letter. contacts_groups follows at 0x7f1204de because '_' precedes 's'.
     */
    public static int contacts_group_members_1 = 0x7f1204dc;

    public static int contacts_group_members_s = 0x7f1204dd;

    public static int contacts_groups = 0x7f1204de;

    public static int contacts_hint_block = 0x7f1204df;

    public static int contacts_hint_block_confirm = 0x7f1204e0;

    public static int contacts_import_mobile_contacts = 0x7f1204e1;

    public static int contacts_info_title_other = 0x7f1204e2;

    public static int contacts_info_title_two = 0x7f1204e3;

    public static int contacts_invitation_sent = 0x7f1204e4;

    public static int contacts_join_block = 0x7f1204e5;

    /**
     * last_name (0x7f1204e6) precedes its enter_option, input_hint and option variants at
     * 0x7f1204e7 to 0x7f1204e9, which are ordered e, i, o by the first letter after last_name_.
     */
    public static int contacts_last_name = 0x7f1204e6;

    public static int contacts_last_name_enter_option = 0x7f1204e7;

    public static int contacts_last_name_input_hint = 0x7f1204e8;

    public static int contacts_last_name_option = 0x7f1204e9;

    /**
     * merge_donot_merge 0x7f1204ea and merge_duplicate 0x7f1204eb compare at 'o' against 'u'.
     * merge_merge 0x7f1204ec and merge_merge_ 0x7f1204ed follow, then merge_to 0x7f1204ee.
     */
    public static int contacts_merge_donot_merge = 0x7f1204ea;

    public static int contacts_merge_duplicate = 0x7f1204eb;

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
     * online_time_hours_ago (0x7f1204f8) and hours_ago_one (0x7f1204f9) come before last_seen
     * (0x7f1204fa) and minutes_ago (0x7f1204fb), in the order h, l, m.
     */
    public static int contacts_online_time_hours_ago = 0x7f1204f8;

    public static int contacts_online_time_hours_ago_one = 0x7f1204f9;

    public static int contacts_online_time_last_seen = 0x7f1204fa;

    public static int contacts_online_time_minutes_ago = 0x7f1204fb;

    /**
     * The piece_attribute_* values cross a hex boundary: contact_info is 0x7f1204ff and hobby is
     * 0x7f120500. The last two hex digits roll over while the count still goes up by one.
     */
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

    /**
     * recently_added 0x7f120508, recently_used 0x7f120509 and recently_used_title 0x7f12050a;
     * again the longer name takes the higher value.
     */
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

    /**
     * The contacts_tag_* group runs from add 0x7f120514 to remove_member_tip 0x7f12051c, nine
     * fields. delete_member (0x7f120517) and remove_member (0x7f12051b) are each followed by a
     * _tip one value higher.
     */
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

    /**
     * crash_error_* spans 0x7f12051f to 0x7f120528. details_copied (0x7f120523) precedes
     * details_copy (0x7f120524) because after 'cop' the letter 'i' sorts before 'y'.
     */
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

    /**
     * create_a_new_memo (0x7f120529) precedes create_an_organization (0x7f12052a) because after
     * 'create_a' the underscore is smaller than 'n'.
     */
    public static int create_a_new_memo = 0x7f120529;

    public static int create_an_organization = 0x7f12052a;

    public static int create_group_check = 0x7f12052b;

    public static int create_group_check_tip = 0x7f12052c;

    public static int create_group_check_title = 0x7f12052d;

    public static int create_org_invitation_logo = 0x7f12052e;

    public static int create_piece_of = 0x7f12052f;

    public static int create_team = 0x7f120530;

    public static int create_todo_tips_guide = 0x7f120531;

    /**
     * credit_admin_deduct is 0x7f120532, and the seven credit_usage_* fields follow at 0x7f120533
     * to 0x7f120539, alphabetically from airdrop to subscription.
     */
    public static int credit_admin_deduct = 0x7f120532;

    public static int credit_usage_airdrop = 0x7f120533;

    public static int credit_usage_boost = 0x7f120534;

    public static int credit_usage_chat = 0x7f120535;

    public static int credit_usage_expire = 0x7f120536;

    public static int credit_usage_refund = 0x7f120537;

    public static int credit_usage_reserve = 0x7f120538;

    public static int credit_usage_subscription = 0x7f120539;

    /**
     * Each cursor step is followed by its label: copy_step1 0x7f12053a, step1_label 0x7f12053b,
     * copy_step2 0x7f12053c, step2_label 0x7f12053d, then discrib 0x7f12053e and discrib_lable
     * 0x7f12053f.
     */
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
     * deep_reply is 0x7f120543. Longer names that begin with the same four letters sort after it
     * because '_' precedes any lowercase letter.
     */
    public static int deep_reply = 0x7f120543;

    /**
     * From here, the next 34 fields share one prefix and fill 0x7f120544 through 0x7f120565
     * without skipping a value.
     */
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

    /**
     * delete_account_* runs 0x7f120567 to 0x7f12056d. confirm_deletion_header precedes
     * confirmation_title because after 'confirm' the '_' sorts before 'a', and warning1 and
     * warning2 take 0x7f120569 and 0x7f12056a.
     */
    public static int delete_account_confirm_deletion_header = 0x7f120567;

    public static int delete_account_confirmation_title = 0x7f120568;

    public static int delete_account_confirmation_warning1 = 0x7f120569;

    public static int delete_account_confirmation_warning2 = 0x7f12056a;

    public static int delete_account_my_account = 0x7f12056b;

    public static int delete_account_title = 0x7f12056c;

    public static int delete_account_verification_code_prompt = 0x7f12056d;

    /**
     * delete_acount_privacy_info (0x7f12056e) sits after all delete_account_* names, since 'acc'
     * precedes 'aco'.
     */
    public static int delete_acount_privacy_info = 0x7f12056e;

    public static int delete_file = 0x7f12056f;

    public static int delete_floating_window = 0x7f120570;

    public static int delete_logo = 0x7f120571;

    public static int delete_website = 0x7f120572;

    public static int detail_shared_remove_all_user_sure = 0x7f120573;

    public static int detail_shared_remove_participants = 0x7f120574;

    /**
     * device alone is 0x7f120575. The seven devices_* names follow at 0x7f120576 to 0x7f12057c in
     * alphabetical order, so ipad (0x7f120578) and pad (0x7f12057a) are separated by mac.
     */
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

    /**
     * digest_* spans 0x7f12057f to 0x7f120592. link_copy through link_title occupy 0x7f120585 to
     * 0x7f120588, and list_empty1 and list_empty2 take 0x7f120589 and 0x7f12058a; 'n' before 's'
     * puts link ahead of list.
     */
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

    /**
     * summarized_by_ai 0x7f12058e precedes summary_failed 0x7f12058f ('i' < 'y' after 'summar').
     * untiled 0x7f120591 precedes untitled 0x7f120592 ('l' < 't' after 'unti'). So near-identical
     * names still hold distinct, adjacent values.
     */
    public static int digest_summarized_by_ai = 0x7f12058e;

    public static int digest_summary_failed = 0x7f12058f;

    public static int digest_title = 0x7f120590;

    public static int digest_untiled = 0x7f120591;

    public static int digest_untitled = 0x7f120592;

    public static int disband_organization = 0x7f120593;

    public static int disband_organization_hint = 0x7f120594;

    /**
     * The disconnect_* fields take 0x7f120595 to 0x7f120599. notification_connection_lost
     * (0x7f120598) and its _no_account form (0x7f120599) close the group.
     */
    public static int disconnect_calender_disconnect_warning = 0x7f120595;

    public static int disconnect_email_disconnect_warning = 0x7f120596;

    public static int disconnect_im_disconnect_warning = 0x7f120597;

    public static int disconnect_notification_connection_lost = 0x7f120598;

    public static int disconnect_notification_connection_lost_no_account = 0x7f120599;

    /**
     * discover_* has 26 fields, 0x7f12059a to 0x7f1205b3; 0x5b3 minus 0x59a is 0x19, or 25.
     */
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
     * discover_type_ (0x7f1205a6) leads its group, and life_empty, one_, other_empty, title and
     * work_empty follow at 0x7f1205a7 to 0x7f1205ab. one_ sorts before other_empty because 'n'
     * precedes 't'.
     */
    public static int discover_type_ = 0x7f1205a6;

    public static int discover_type_life_empty = 0x7f1205a7;

    public static int discover_type_one_ = 0x7f1205a8;

    public static int discover_type_other_empty = 0x7f1205a9;

    public static int discover_type_title = 0x7f1205aa;

    public static int discover_type_work_empty = 0x7f1205ab;

    /**
     * verify_by_me 0x7f1205ac precedes the four verify_list_* fields at 0x7f1205ad to 0x7f1205b0,
     * then shared_with_me 0x7f1205b1 and to_me 0x7f1205b2, in the order b, l, s, t.
     */
    public static int discover_verify_by_me = 0x7f1205ac;

    public static int discover_verify_list_all_empty = 0x7f1205ad;

    public static int discover_verify_list_by_me_empty = 0x7f1205ae;

    public static int discover_verify_list_forward_to_me_empty = 0x7f1205af;

    public static int discover_verify_list_to_me_empty = 0x7f1205b0;

    public static int discover_verify_shared_with_me = 0x7f1205b1;

    public static int discover_verify_to_me = 0x7f1205b2;

    public static int discover_view_replies = 0x7f1205b3;

    /**
     * disenable_official_group (0x7f1205b4) follows every discover_* name because 'c' precedes 'e'
     * at the fourth character.
     */
    public static int disenable_official_group = 0x7f1205b4;

    public static int dismiss = 0x7f1205b5;

    public static int distance = 0x7f1205b6;

    public static int dms_feedback_submit_failed = 0x7f1205b7;

    /**
     * docs_and_images (0x7f1205b8) is followed by its guide (0x7f1205b9) and type (0x7f1205ba)
     * variants.
     */
    public static int docs_and_images = 0x7f1205b8;

    public static int docs_and_images_guide = 0x7f1205b9;

    public static int docs_and_images_type = 0x7f1205ba;

    /**
     * download_* spans 0x7f1205bb to 0x7f1205c6. current_downloaded_length 0x7f1205bd precedes
     * current_downloading_progress 0x7f1205be because 'e' precedes 'i' after 'download'.
     */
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

    /**
     * edit_event, edit_image and edit_info take 0x7f1205c9, 0x7f1205ca and 0x7f1205cb, in the
     * order e, im, in.
     */
    public static int edit_event = 0x7f1205c9;

    public static int edit_image = 0x7f1205ca;

    public static int edit_info = 0x7f1205cb;

    /**
     * The four email_btn_*_hover_title fields take 0x7f1205cc to 0x7f1205cf. reply_all comes
     * before reply_hover because 'a' precedes 'h' after 'reply_'.
     */
    public static int email_btn_edit_recipients_hover_title = 0x7f1205cc;

    public static int email_btn_fullscreen_hover_title = 0x7f1205cd;

    public static int email_btn_reply_all_hover_title = 0x7f1205ce;

    public static int email_btn_reply_hover_title = 0x7f1205cf;

    /**
     * email_channel_, with nothing after its final underscore, is 0x7f1205d0, the first of 61
     * email_channel* fields ending at 0x7f12060c. Every other member of the group extends this
     * name, so it sorts first.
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

    /**
     * cc 0x7f1205da and cc_ 0x7f1205db follow the same prefix rule. Further on, to 0x7f120606, to_
     * 0x7f120607 and to_wrote 0x7f120608 follow it too.
     */
    public static int email_channel_cc = 0x7f1205da;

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

    /**
     * empty1, empty2 and empty3 (0x7f1205e7 to 0x7f1205e9) come before empty_title (0x7f1205ea)
     * because digits are smaller than '_'.
     */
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

    /**
     * reply_all 0x7f1205fd and reply_to_all 0x7f1205fe are ordered by 'a' against 't'.
     */
    public static int email_channel_reply_all = 0x7f1205fd;

    public static int email_channel_reply_to_all = 0x7f1205fe;

    public static int email_channel_send_timeout = 0x7f1205ff;

    public static int email_channel_subject = 0x7f120600;

    /**
     * sync_all_emails 0x7f120601, sync_last_2_months 0x7f120602 and sync_new_emails 0x7f120603
     * precede syncing_unread_emails 0x7f120604, since '_' precedes 'i'.
     */
    public static int email_channel_sync_all_emails = 0x7f120601;

    public static int email_channel_sync_last_2_months = 0x7f120602;

    public static int email_channel_sync_new_emails = 0x7f120603;

    public static int email_channel_syncing_unread_emails = 0x7f120604;

    public static int email_channel_this_email_deleted = 0x7f120605;

    public static int email_channel_to = 0x7f120606;

    public static int email_channel_to_ = 0x7f120607;

    public static int email_channel_to_wrote = 0x7f120608;

    public static int email_channel_unblocked = 0x7f120609;

    public static int email_channel_unread_emails = 0x7f12060a;

    public static int email_channel_upload_maximum = 0x7f12060b;

    public static int email_channel_x_left = 0x7f12060c;

    /**
     * email_reply_add_signature (0x7f12060d) follows the email_channel_* run because 'c' precedes
     * 'r'. email_web_* then takes 0x7f12060e to 0x7f120610.
     */
    public static int email_reply_add_signature = 0x7f12060d;

    public static int email_web_all = 0x7f12060e;

    public static int email_web_all_unread_emails = 0x7f12060f;

    public static int email_web_no_unread_emails = 0x7f120610;

    /**
     * emoji_* holds 26 fields, 0x7f120611 to 0x7f12062a, and ends this blank-line-separated run.
     */
    public static int emoji_activity = 0x7f120611;

    /**
     * add_sticker 0x7f120612 and add_sticker_name 0x7f120613 precede added_your_sticker 0x7f120614
     * because '_' is smaller than 'e'.
     */
    public static int emoji_add_sticker = 0x7f120612;

    public static int emoji_add_sticker_name = 0x7f120613;

    public static int emoji_added_your_sticker = 0x7f120614;

    public static int emoji_ai_generated_stickers = 0x7f120615;

    public static int emoji_animals_nature = 0x7f120616;

    public static int emoji_choose_sticker_you_like = 0x7f120617;

    public static int emoji_click_ai_generate_stickers = 0x7f120618;

    public static int emoji_click_upload_stickers = 0x7f120619;

    public static int emoji_close_now = 0x7f12061a;

    /**
     * comment_me_hint_ 0x7f12061b and comment_other_hint_ 0x7f12061c come before
     * configm_close_generate 0x7f12061d, with 'm' before 'n' at the third letter.
     */
    public static int emoji_comment_me_hint_ = 0x7f12061b;

    public static int emoji_comment_other_hint_ = 0x7f12061c;

    public static int emoji_configm_close_generate = 0x7f12061d;

    public static int emoji_customize = 0x7f12061e;

    public static int emoji_default_emojis = 0x7f12061f;

    public static int emoji_edit_sticker_name = 0x7f120620;

    public static int emoji_food_drink = 0x7f120621;

    /**
     * generate 0x7f120622 and generate_stickers 0x7f120623 are adjacent. getting_work_done follows
     * at 0x7f120624 because 'n' precedes 't' at the third letter.
     */
    public static int emoji_generate = 0x7f120622;

    public static int emoji_generate_stickers = 0x7f120623;

    public static int emoji_getting_work_done = 0x7f120624;

    public static int emoji_leave_now = 0x7f120625;

    public static int emoji_my_stikers = 0x7f120626;

    public static int emoji_objects = 0x7f120627;

    /**
     * recent_reactions 0x7f120628 precedes recently_used 0x7f120629 ('_' before 'l'), and
     * regenerate closes the run at 0x7f12062a.
     */
    public static int emoji_recent_reactions = 0x7f120628;

    public static int emoji_recently_used = 0x7f120629;

    public static int emoji_regenerate = 0x7f12062a;

  /**
   * String resource identifiers, each holding the integer id used to look up a
   * localized string.
   */

  public static int message_info=0x7f120ae0;

  /**
   * message_info, just above, starts a new run at 0x7f120ae0, which is 0x4b6 past the last emoji_*
   * value, 0x7f12062a. This field continues at 0x7f120ae1, and message_too_long_alert takes
   * 0x7f120ae2. The tighter indent and unspaced '=' used from here on are formatting only.
   */
  public static int message_info_hint=0x7f120ae1;

  public static int message_too_long_alert=0x7f120ae2;

  /**
   * The next 45 fields share one prefix and run 0x7f120ae3 to 0x7f120b0f. action_add_new_web, at
   * 0x7f120ae3, leads because its 'c' precedes the 'd' of the add_web_* names, which take
   * 0x7f120ae4 to 0x7f120ae8.
   */
  public static int mindthread_action_add_new_web=0x7f120ae3;

  public static int mindthread_add_web_link=0x7f120ae4;

  public static int mindthread_add_web_name=0x7f120ae5;

  public static int mindthread_add_web_placeholder_link=0x7f120ae6;

  public static int mindthread_add_web_placeholder_name=0x7f120ae7;

  public static int mindthread_add_web_title=0x7f120ae8;

  /**
   * ai_models 0x7f120ae9 precedes the seven category_* entries at 0x7f120aea to 0x7f120af0:
   * ai_models, calendars, emails_messengers, files_docs, metting, wearable_device and web_digest.
   */
  public static int mindthread_ai_models=0x7f120ae9;

  public static int mindthread_category_ai_models=0x7f120aea;

  public static int mindthread_category_calendars=0x7f120aeb;

  public static int mindthread_category_emails_messengers=0x7f120aec;

  public static int mindthread_category_files_docs=0x7f120aed;

  public static int mindthread_category_metting=0x7f120aee;

  public static int mindthread_category_wearable_device=0x7f120aef;

  public static int mindthread_category_web_digest=0x7f120af0;

  public static int mindthread_communications=0x7f120af1;

  public static int mindthread_confirmation_delete_web=0x7f120af2;

  public static int mindthread_disconnect_select_account=0x7f120af3;

  /**
   * disconnected_status_multiple 0x7f120af4 and disconnected_status_single 0x7f120af5 are
   * adjacent, 'm' before 's'.
   */
  public static int mindthread_disconnected_status_multiple=0x7f120af4;

  public static int mindthread_disconnected_status_single=0x7f120af5;

  public static int mindthread_dropbox_connect=0x7f120af6;

  public static int mindthread_dropbox_connected=0x7f120af7;

  public static int mindthread_dropbox_sync=0x7f120af8;

  public static int mindthread_go_to_chat=0x7f120af9;

  public static int mindthread_hide_channel_confirmation=0x7f120afa;

  /**
   * label_app_singular 0x7f120afb precedes label_apps 0x7f120afc ('_' < 's'), and
   * label_today_updates 0x7f120afd precedes label_total_updates 0x7f120afe ('d' < 't').
   */
  public static int mindthread_label_app_singular=0x7f120afb;

  public static int mindthread_label_apps=0x7f120afc;

  public static int mindthread_label_today_updates=0x7f120afd;

  public static int mindthread_label_total_updates=0x7f120afe;

  public static int mindthread_memoring_connect=0x7f120aff;

  public static int mindthread_memoring_name=0x7f120b00;

  public static int mindthread_memory_updates_title=0x7f120b01;

  public static int mindthread_others=0x7f120b02;

  public static int mindthread_page_title=0x7f120b03;

  /**
   * The three privacy_promise_content_N fields take 0x7f120b04, 0x7f120b05 and 0x7f120b06.
   * privacy_promise_title follows at 0x7f120b07 because 'c' precedes 't'.
   */
  public static int mindthread_privacy_promise_content_1=0x7f120b04;

  public static int mindthread_privacy_promise_content_2=0x7f120b05;

  public static int mindthread_privacy_promise_content_3=0x7f120b06;

  public static int mindthread_privacy_promise_title=0x7f120b07;

  public static int mindthread_status_connected=0x7f120b08;

  public static int mindthread_text_update_summary=0x7f120b09;

  public static int mindthread_text_web_description=0x7f120b0a;

  public static int mindthread_title=0x7f120b0b;

  /**
   * view_calendar at 0x7f120b0c through view_unread_messages at 0x7f120b0f end this group;
   * unread_emails precedes unread_messages, 'e' before 'm'.
   */
  public static int mindthread_view_calendar=0x7f120b0c;

  public static int mindthread_view_tita=0x7f120b0d;

  public static int mindthread_view_unread_emails=0x7f120b0e;

  public static int mindthread_view_unread_messages=0x7f120b0f;

  /**
   * The next 357 fields share one prefix and fill 0x7f120b10 to 0x7f120c74; 0xc74 minus 0xb10 is
   * 0x164, or 356, one less than the count. The about_* entries lead, at 0x7f120b10 to 0x7f120b17.
   */
  public static int miro_about_community=0x7f120b10;

  public static int miro_about_copyright=0x7f120b11;

  public static int miro_about_credits=0x7f120b12;

  public static int miro_about_discord=0x7f120b13;

  public static int miro_about_github=0x7f120b14;

  public static int miro_about_huggingface=0x7f120b15;

  public static int miro_about_legal=0x7f120b16;

  public static int miro_about_support_email=0x7f120b17;

  public static int miro_account_is_registered=0x7f120b18;

  /**
   * ai_answer_complete 0x7f120b19, ai_answer_failed 0x7f120b1a and ai_answer_generating 0x7f120b1b
   * follow the order c, f, g.
   */
  public static int miro_ai_answer_complete=0x7f120b19;

  public static int miro_ai_answer_failed=0x7f120b1a;

  public static int miro_ai_answer_generating=0x7f120b1b;

  public static int miro_ai_delete_chat=0x7f120b1c;

  public static int miro_aichat_slogan=0x7f120b1d;

  public static int miro_all_topics=0x7f120b1e;

  public static int miro_articles=0x7f120b1f;

  public static int miro_articles_empty_content=0x7f120b20;

  public static int miro_audio_to_short=0x7f120b21;

  public static int miro_avatar_size_limit=0x7f120b22;

  public static int miro_bio=0x7f120b23;

  public static int miro_block=0x7f120b24;

  /**
   * branch_created 0x7f120b25 precedes branch_new_chat 0x7f120b26, 'c' before 'n'.
   */
  public static int miro_branch_created=0x7f120b25;

  public static int miro_branch_new_chat=0x7f120b26;

  public static int miro_buy_apk_tips=0x7f120b27;

  public static int miro_buy_pack_tips=0x7f120b28;

  public static int miro_cancel=0x7f120b29;

  public static int miro_chat_all_contacts=0x7f120b2a;

  public static int miro_chat_deleted=0x7f120b2b;

  public static int miro_chat_last_heartbeat=0x7f120b2c;

  public static int miro_chat_new_contact=0x7f120b2d;

  public static int miro_chat_new_group_chat=0x7f120b2e;

  public static int miro_chat_standard_tip=0x7f120b2f;

  public static int miro_choose_model=0x7f120b30;

  public static int miro_common_retry=0x7f120b31;

  public static int miro_common_unknown=0x7f120b32;

  public static int miro_confirm_delete_conversation=0x7f120b33;

  public static int miro_contact_support=0x7f120b34;

  public static int miro_contact_support_email_message=0x7f120b35;

  public static int miro_copied=0x7f120b36;

  public static int miro_copy_branch=0x7f120b37;

  public static int miro_copy_branch_tips=0x7f120b38;

  public static int miro_copy_link=0x7f120b39;

  public static int miro_create_account=0x7f120b3a;

  public static int miro_create_sandbox=0x7f120b3b;

  public static int miro_credits_expiring_soonest=0x7f120b3c;

  /**
   * credits_out 0x7f120b3d, credits_out_upgrade 0x7f120b3e and credits_used 0x7f120b3f: the longer
   * out_ form stays between out and used.
   */
  public static int miro_credits_out=0x7f120b3d;

  public static int miro_credits_out_upgrade=0x7f120b3e;

  public static int miro_credits_used=0x7f120b3f;

  public static int miro_cross_validation_complete=0x7f120b40;

  public static int miro_daily_xx=0x7f120b41;

  public static int miro_delete=0x7f120b42;

  public static int miro_delete_account_toast=0x7f120b43;

  /**
   * The delete_*_confirm_* entries pair content and title: answer content 0x7f120b44 and title
   * 0x7f120b45, query content 0x7f120b48 and title 0x7f120b49. chat_more and msg_to_chat take
   * 0x7f120b46 and 0x7f120b47 in between.
   */
  public static int miro_delete_answer_confirm_content=0x7f120b44;

  public static int miro_delete_answer_confirm_title=0x7f120b45;

  public static int miro_delete_chat_more_confirm=0x7f120b46;

  public static int miro_delete_msg_to_chat_confirm=0x7f120b47;

  public static int miro_delete_query_confirm_content=0x7f120b48;

  public static int miro_delete_query_confirm_title=0x7f120b49;

  public static int miro_deletion_deleteaccount=0x7f120b4a;

  public static int miro_deletion_deleteaccount_des=0x7f120b4b;

  public static int miro_deletion_email=0x7f120b4c;

  public static int miro_deletion_enter_email=0x7f120b4d;

  public static int miro_discover=0x7f120b4e;

  public static int miro_done=0x7f120b4f;

  public static int miro_edit_profile=0x7f120b50;

  public static int miro_enter_new_name=0x7f120b51;

  public static int miro_exe_acq=0x7f120b52;

  public static int miro_extra_xx=0x7f120b53;

  public static int miro_favorites=0x7f120b54;

  public static int miro_feedback=0x7f120b55;

  public static int miro_feedback_hint=0x7f120b56;

  /**
   * feedback_issue is 0x7f120b57, and eleven extensions follow it through feedback_issue_type at
   * 0x7f120b62. too_other 0x7f120b60 and too_verbose 0x7f120b61 precede type because 'o' precedes
   * 'y'.
   */
  public static int miro_feedback_issue=0x7f120b57;

  public static int miro_feedback_issue_bug_report=0x7f120b58;

  public static int miro_feedback_issue_experience=0x7f120b59;

  public static int miro_feedback_issue_feature_request=0x7f120b5a;

  public static int miro_feedback_issue_inaccurate=0x7f120b5b;

  public static int miro_feedback_issue_incomplete=0x7f120b5c;

  public static int miro_feedback_issue_irrelevant=0x7f120b5d;

  public static int miro_feedback_issue_none=0x7f120b5e;

  public static int miro_feedback_issue_other=0x7f120b5f;

  public static int miro_feedback_issue_too_other=0x7f120b60;

  public static int miro_feedback_issue_too_verbose=0x7f120b61;

  public static int miro_feedback_issue_type=0x7f120b62;

  public static int miro_feedback_max_image_tip=0x7f120b63;

  public static int miro_feedback_send_success=0x7f120b64;

  public static int miro_feedback_share_details=0x7f120b65;

  public static int miro_file_in_uploading=0x7f120b66;

  public static int miro_file_limit=0x7f120b67;

  public static int miro_follow=0x7f120b68;

  public static int miro_followers=0x7f120b69;

  public static int miro_for_you=0x7f120b6a;

  public static int miro_for_you_empty_tips=0x7f120b6b;

  public static int miro_for_you_empty_title=0x7f120b6c;

  public static int miro_fork=0x7f120b6d;

  public static int miro_found_results_xx=0x7f120b6e;

  public static int miro_generate_article=0x7f120b6f;

  public static int miro_generated_ai_tips=0x7f120b70;

  /**
   * heavy alone is 0x7f120b71; the 65 heavy_* names after it reach 0x7f120bb2 at
   * heavy_visit_count.
   */
  public static int miro_heavy=0x7f120b71;

  public static int miro_heavy_adopted=0x7f120b72;

  public static int miro_heavy_adoption_reason=0x7f120b73;

  public static int miro_heavy_all_chains_verified=0x7f120b74;

  public static int miro_heavy_analyzing=0x7f120b75;

  /**
   * chain_done 0x7f120b76 precedes chain_pro_* (0x7f120b77 to 0x7f120b79), chain_running
   * 0x7f120b7a and chain_stt_* (0x7f120b7b to 0x7f120b7e), in the order d, p, r, s.
   */
  public static int miro_heavy_chain_done=0x7f120b76;

  public static int miro_heavy_chain_pro_search=0x7f120b77;

  public static int miro_heavy_chain_pro_thinking=0x7f120b78;

  public static int miro_heavy_chain_pro_visits=0x7f120b79;

  public static int miro_heavy_chain_running=0x7f120b7a;

  public static int miro_heavy_chain_stt_exploring=0x7f120b7b;

  public static int miro_heavy_chain_stt_searching=0x7f120b7c;

  public static int miro_heavy_chain_stt_thinking=0x7f120b7d;

  public static int miro_heavy_chain_stt_verifying=0x7f120b7e;

  /**
   * heavy_code 0x7f120b7f and heavy_code_count 0x7f120b80 are adjacent, the shorter name first.
   */
  public static int miro_heavy_code=0x7f120b7f;

  public static int miro_heavy_code_count=0x7f120b80;

  public static int miro_heavy_complete_chains=0x7f120b81;

  public static int miro_heavy_complete_deep_verify=0x7f120b82;

  public static int miro_heavy_comprehensive_analysis=0x7f120b83;

  public static int miro_heavy_create_sandbox=0x7f120b84;

  public static int miro_heavy_deep_verification=0x7f120b85;

  public static int miro_heavy_execution_result=0x7f120b86;

  public static int miro_heavy_exploration_count=0x7f120b87;

  public static int miro_heavy_full_query=0x7f120b88;

  public static int miro_heavy_investigation=0x7f120b89;

  public static int miro_heavy_label_code=0x7f120b8a;

  public static int miro_heavy_label_read=0x7f120b8b;

  public static int miro_heavy_label_search=0x7f120b8c;

  public static int miro_heavy_label_think=0x7f120b8d;

  public static int miro_heavy_label_visit=0x7f120b8e;

  public static int miro_heavy_loading=0x7f120b8f;

  public static int miro_heavy_mode_running=0x7f120b90;

  public static int miro_heavy_mode_title=0x7f120b91;

  public static int miro_heavy_multi_chain_verification=0x7f120b92;

  public static int miro_heavy_path_details=0x7f120b93;

  public static int miro_heavy_path_title=0x7f120b94;

  public static int miro_heavy_paths_completed=0x7f120b95;

  /**
   * pill_rounds 0x7f120b96 and preparing_chains 0x7f120b97 precede round 0x7f120b98, round_title
   * 0x7f120b99, rounds 0x7f120b9a and rounds_progress 0x7f120b9b. round_title sorts before rounds
   * because '_' precedes 's'.
   */
  public static int miro_heavy_pill_rounds=0x7f120b96;

  public static int miro_heavy_preparing_chains=0x7f120b97;

  public static int miro_heavy_round=0x7f120b98;

  public static int miro_heavy_round_title=0x7f120b99;

  public static int miro_heavy_rounds=0x7f120b9a;

  public static int miro_heavy_rounds_progress=0x7f120b9b;

  public static int miro_heavy_search_count=0x7f120b9c;

  public static int miro_heavy_search_results=0x7f120b9d;

  public static int miro_heavy_section_investigations=0x7f120b9e;

  public static int miro_heavy_session_active=0x7f120b9f;

  public static int miro_heavy_stats_codes=0x7f120ba0;

  public static int miro_heavy_stats_docs=0x7f120ba1;

  public static int miro_heavy_step_count=0x7f120ba2;

  public static int miro_heavy_step_details=0x7f120ba3;

  public static int miro_heavy_steps_title=0x7f120ba4;

  public static int miro_heavy_think_count=0x7f120ba5;

  public static int miro_heavy_tip_content=0x7f120ba6;

  public static int miro_heavy_tip_title=0x7f120ba7;

  /**
   * The five heavy_tool_* values, 0x7f120ba8 to 0x7f120bac, run code, read_doc, search_web,
   * thinking, visit_page.
   */
  public static int miro_heavy_tool_code=0x7f120ba8;

  public static int miro_heavy_tool_read_doc=0x7f120ba9;

  public static int miro_heavy_tool_search_web=0x7f120baa;

  public static int miro_heavy_tool_thinking=0x7f120bab;

  public static int miro_heavy_tool_visit_page=0x7f120bac;

  public static int miro_heavy_validation_progress=0x7f120bad;

  public static int miro_heavy_verification_count=0x7f120bae;

  public static int miro_heavy_verification_detail_label=0x7f120baf;

  public static int miro_heavy_verification_details=0x7f120bb0;

  public static int miro_heavy_verifying_paths=0x7f120bb1;

  public static int miro_heavy_visit_count=0x7f120bb2;

  public static int miro_input_ask_miromind=0x7f120bb3;

  public static int miro_interests=0x7f120bb4;

  public static int miro_interests_tips=0x7f120bb5;

  public static int miro_likes=0x7f120bb6;

  public static int miro_likes_empty_content=0x7f120bb7;

  public static int miro_likes_empty_title=0x7f120bb8;

  public static int miro_link_copied=0x7f120bb9;

  public static int miro_link_empty=0x7f120bba;

  public static int miro_load_failed=0x7f120bbb;

  public static int miro_loading=0x7f120bbc;

  public static int miro_loading_failed_title=0x7f120bbd;

  public static int miro_login_apple_login=0x7f120bbe;

  public static int miro_login_email=0x7f120bbf;

  public static int miro_login_email_login=0x7f120bc0;

  public static int miro_login_email_required=0x7f120bc1;

  public static int miro_login_github_login=0x7f120bc2;

  public static int miro_login_google_login=0x7f120bc3;

  public static int miro_login_login_btn=0x7f120bc4;

  public static int miro_login_name=0x7f120bc5;

  public static int miro_login_noaccount=0x7f120bc6;

  public static int miro_login_or=0x7f120bc7;

  public static int miro_login_password_email=0x7f120bc8;

  public static int miro_login_password_enter=0x7f120bc9;

  public static int miro_login_password_error=0x7f120bca;

  public static int miro_login_password_forget=0x7f120bcb;

  public static int miro_login_password_password=0x7f120bcc;

  public static int miro_login_privacy=0x7f120bcd;

  public static int miro_login_privacy_policy=0x7f120bce;

  public static int miro_login_send_verification_code=0x7f120bcf;

  public static int miro_login_sign_in_with_password=0x7f120bd0;

  public static int miro_login_signup=0x7f120bd1;

  public static int miro_login_teams=0x7f120bd2;

  public static int miro_login_tips_1=0x7f120bd3;

  public static int miro_login_validate_and_login=0x7f120bd4;

  public static int miro_logout_confirm=0x7f120bd5;

  /**
   * The seven menu_* entries take 0x7f120bd6 to 0x7f120bdc: branch, copy, delete, dislike,
   * generate, like, rename.
   */
  public static int miro_menu_branch=0x7f120bd6;

  public static int miro_menu_copy=0x7f120bd7;

  public static int miro_menu_delete=0x7f120bd8;

  public static int miro_menu_dislike=0x7f120bd9;

  public static int miro_menu_generate=0x7f120bda;

  public static int miro_menu_like=0x7f120bdb;

  public static int miro_menu_rename=0x7f120bdc;

  /**
   * message 0x7f120bdd and messages 0x7f120bde are adjacent, singular first.
   */
  public static int miro_message=0x7f120bdd;

  public static int miro_messages=0x7f120bde;

  public static int miro_mirothinker=0x7f120bdf;

  /**
   * mode_base 0x7f120be0, mode_base_desc 0x7f120be1, mode_pro 0x7f120be2, mode_pro_desc
   * 0x7f120be3: each mode name sits one value below its description.
   */
  public static int miro_mode_base=0x7f120be0;

  public static int miro_mode_base_desc=0x7f120be1;

  public static int miro_mode_pro=0x7f120be2;

  public static int miro_mode_pro_desc=0x7f120be3;

  public static int miro_monthly_credits=0x7f120be4;

  public static int miro_monthly_xx=0x7f120be5;

  public static int miro_multi_chain_cross_validation=0x7f120be6;

  public static int miro_my_chats=0x7f120be7;

  /**
   * my_question_x 0x7f120be8 precedes my_questions 0x7f120be9 and my_questions_x 0x7f120bea, since
   * '_' precedes 's'.
   */
  public static int miro_my_question_x=0x7f120be8;

  public static int miro_my_questions=0x7f120be9;

  public static int miro_my_questions_x=0x7f120bea;

  public static int miro_name=0x7f120beb;

  public static int miro_network_error=0x7f120bec;

  public static int miro_new_chat=0x7f120bed;

  public static int miro_new_conversation_name=0x7f120bee;

  public static int miro_no_archived=0x7f120bef;

  public static int miro_no_more=0x7f120bf0;

  public static int miro_normail_continue=0x7f120bf1;

  public static int miro_notes=0x7f120bf2;

  public static int miro_notification=0x7f120bf3;

  public static int miro_ok=0x7f120bf4;

  public static int miro_order_empty_content=0x7f120bf5;

  public static int miro_order_empty_title=0x7f120bf6;

  /**
   * The pay_* group holds 52 fields, 0x7f120bf7 to 0x7f120c2a; 0xc2a minus 0xbf7 is 0x33, or 51.
   */
  public static int miro_pay_advanced_ai_models=0x7f120bf7;

  public static int miro_pay_already_subscription=0x7f120bf8;

  public static int miro_pay_any_time_cancel=0x7f120bf9;

  public static int miro_pay_billed_one_payment_xx=0x7f120bfa;

  /**
   * boost 0x7f120bfb and boost_pack 0x7f120bfc precede buy_extra_credits 0x7f120bfd ('o' < 'u').
   * Then come credits 0x7f120bfe, credits_boost 0x7f120bff and credits_one_time 0x7f120c00, where
   * the last three hex digits carry from bff to c00.
   */
  public static int miro_pay_boost=0x7f120bfb;

  public static int miro_pay_boost_pack=0x7f120bfc;

  public static int miro_pay_buy_extra_credits=0x7f120bfd;

  public static int miro_pay_credits=0x7f120bfe;

  public static int miro_pay_credits_boost=0x7f120bff;

  public static int miro_pay_credits_one_time=0x7f120c00;

  public static int miro_pay_credits_per_month=0x7f120c01;

  public static int miro_pay_credits_promotion=0x7f120c02;

  public static int miro_pay_credits_subscription=0x7f120c03;

  public static int miro_pay_current_plan=0x7f120c04;

  public static int miro_pay_daily_refresh=0x7f120c05;

  public static int miro_pay_details=0x7f120c06;

  public static int miro_pay_effective_immediately=0x7f120c07;

  public static int miro_pay_extra_credits=0x7f120c08;

  public static int miro_pay_extra_credits_price=0x7f120c09;

  public static int miro_pay_features=0x7f120c0a;

  public static int miro_pay_free=0x7f120c0b;

  public static int miro_pay_help_content_xx=0x7f120c0c;

  public static int miro_pay_help_daily_content=0x7f120c0d;

  public static int miro_pay_help_title=0x7f120c0e;

  public static int miro_pay_manage_subscription=0x7f120c0f;

  public static int miro_pay_month_to_year=0x7f120c10;

  public static int miro_pay_need_more_credits=0x7f120c11;

  public static int miro_pay_no_ads=0x7f120c12;

  public static int miro_pay_no_credit_usage=0x7f120c13;

  public static int miro_pay_only_active_show=0x7f120c14;

  public static int miro_pay_order_history=0x7f120c15;

  public static int miro_pay_out_from_other_account=0x7f120c16;

  public static int miro_pay_pack_buy_tips=0x7f120c17;

  public static int miro_pay_pay_now=0x7f120c18;

  public static int miro_pay_per_month=0x7f120c19;

  public static int miro_pay_plan_expires_xx=0x7f120c1a;

  public static int miro_pay_priority_support=0x7f120c1b;

  public static int miro_pay_remaining_resets=0x7f120c1c;

  public static int miro_pay_restore_purchase=0x7f120c1d;

  public static int miro_pay_save_xx=0x7f120c1e;

  public static int miro_pay_subscription_credits_xx=0x7f120c1f;

  public static int miro_pay_top_up_credits=0x7f120c20;

  public static int miro_pay_topup_credits_xx=0x7f120c21;

  public static int miro_pay_total_credits=0x7f120c22;

  public static int miro_pay_transfer_in_other_account=0x7f120c23;

  /**
   * upgrade 0x7f120c24, upgrade_to_pro 0x7f120c25 and upgrade_to_xx 0x7f120c26, with 'p' before
   * 'x'.
   */
  public static int miro_pay_upgrade=0x7f120c24;

  public static int miro_pay_upgrade_to_pro=0x7f120c25;

  public static int miro_pay_upgrade_to_xx=0x7f120c26;

  public static int miro_pay_usage_details=0x7f120c27;

  public static int miro_pay_usage_priority_free=0x7f120c28;

  public static int miro_pay_usage_priority_pro=0x7f120c29;

  public static int miro_pay_year_to_month=0x7f120c2a;

  public static int miro_photos_library=0x7f120c2b;

  public static int miro_pro_banner_desc=0x7f120c2c;

  public static int miro_pro_mode_required=0x7f120c2d;

  public static int miro_pro_mode_required_tips=0x7f120c2e;

  public static int miro_pro_mode_title=0x7f120c2f;

  /**
   * pro_monthly 0x7f120c30, pro_sign_up_bonus 0x7f120c31 and pro_yearly 0x7f120c32 are ordered m,
   * s, y.
   */
  public static int miro_pro_monthly=0x7f120c30;

  public static int miro_pro_sign_up_bonus=0x7f120c31;

  public static int miro_pro_yearly=0x7f120c32;

  public static int miro_product_not_found_message=0x7f120c33;

  public static int miro_product_not_found_title=0x7f120c34;

  public static int miro_purchase_boost_pack_unavailable_message=0x7f120c35;

  public static int miro_purchase_unavailable_title=0x7f120c36;

  public static int miro_purchase_verification_help_body=0x7f120c37;

  public static int miro_purchase_verification_help_title=0x7f120c38;

  public static int miro_purchased_credits=0x7f120c39;

  public static int miro_question_highlighted=0x7f120c3a;

  public static int miro_recents=0x7f120c3b;

  public static int miro_recording_stops_xx=0x7f120c3c;

  public static int miro_region_block_help=0x7f120c3d;

  /**
   * The register_* entries take 0x7f120c3e to 0x7f120c47, from codeerror to sendto. resend
   * 0x7f120c45 precedes reset 0x7f120c46 ('n' < 't').
   */
  public static int miro_register_codeerror=0x7f120c3e;

  public static int miro_register_email=0x7f120c3f;

  public static int miro_register_enter_code=0x7f120c40;

  public static int miro_register_enter_password=0x7f120c41;

  public static int miro_register_name=0x7f120c42;

  public static int miro_register_pwd_error=0x7f120c43;

  public static int miro_register_pwd_info=0x7f120c44;

  public static int miro_register_resend=0x7f120c45;

  public static int miro_register_reset=0x7f120c46;

  public static int miro_register_sendto=0x7f120c47;

  public static int miro_reply_failed=0x7f120c48;

  public static int miro_report=0x7f120c49;

  public static int miro_report_ai_title=0x7f120c4a;

  public static int miro_reset_pwd_rule=0x7f120c4b;

  public static int miro_reset_update_password=0x7f120c4c;

  public static int miro_room_batch_max_select=0x7f120c4d;

  public static int miro_room_id_invalid=0x7f120c4e;

  public static int miro_room_share_tips=0x7f120c4f;

  public static int miro_searching_xx=0x7f120c50;

  public static int miro_select=0x7f120c51;

  public static int miro_select_a_type=0x7f120c52;

  public static int miro_send_failed=0x7f120c53;

  public static int miro_send_menu_files=0x7f120c54;

  public static int miro_send_menu_photos=0x7f120c55;

  public static int miro_sendfile_pro_mode_tips=0x7f120c56;

  public static int miro_setting=0x7f120c57;

  public static int miro_setting_about=0x7f120c58;

  public static int miro_setting_join_discord=0x7f120c59;

  public static int miro_setting_sign_out=0x7f120c5a;

  public static int miro_setting_teams_user=0x7f120c5b;

  public static int miro_setting_view_github=0x7f120c5c;

  public static int miro_setting_view_huggingface=0x7f120c5d;

  public static int miro_share_chat_link=0x7f120c5e;

  public static int miro_share_conversation=0x7f120c5f;

  public static int miro_share_to=0x7f120c60;

  public static int miro_standard_model=0x7f120c61;

  public static int miro_stripe_checkout_failed=0x7f120c62;

  public static int miro_stripe_checkout_title=0x7f120c63;

  public static int miro_stripe_payment_cancelled=0x7f120c64;

  public static int miro_stripe_payment_success_refresh_later=0x7f120c65;

  public static int miro_switch_to_pro=0x7f120c66;

  public static int miro_switch_to_xx=0x7f120c67;

  /**
   * think 0x7f120c68 and nine think_* extensions at 0x7f120c69 to 0x7f120c71 come before thinker
   * 0x7f120c72 because '_' precedes 'e'. thinking 0x7f120c73 and thinking___ 0x7f120c74 end the
   * run.
   */
  public static int miro_think=0x7f120c68;

  public static int miro_think_acquisition_perception=0x7f120c69;

  public static int miro_think_analyzing_image=0x7f120c6a;

  public static int miro_think_completed=0x7f120c6b;

  public static int miro_think_computation_tooling=0x7f120c6c;

  public static int miro_think_reading_document=0x7f120c6d;

  public static int miro_think_result=0x7f120c6e;

  public static int miro_think_run_code=0x7f120c6f;

  public static int miro_think_run_command=0x7f120c70;

  public static int miro_think_search_document=0x7f120c71;

  public static int miro_thinker=0x7f120c72;

  public static int miro_thinking=0x7f120c73;

  public static int miro_thinking___=0x7f120c74;


  /**
   * A new run begins at 0x7f121139, 0x4c5 above 0x7f120c74, while the names keep their sorted
   * order. save_percentage, save_photos_videos_camera_roll and save_to_memory take 0x7f121139 to
   * 0x7f12113b, and saved_files 0x7f12113c follows because '_' precedes 'd'.
   */
  public static int save_percentage = 0x7f121139;
  public static int save_photos_videos_camera_roll = 0x7f12113a;
  public static int save_to_memory = 0x7f12113b;
  public static int saved_files = 0x7f12113c;
  /**
   * scan_title 0x7f12113d precedes scanning_recent_emails 0x7f12113e and scanning_recent_messages
   * 0x7f12113f, '_' before 'n'.
   */
  public static int scan_title = 0x7f12113d;
  public static int scanning_recent_emails = 0x7f12113e;
  public static int scanning_recent_messages = 0x7f12113f;
  public static int screen_lock_prompt_message = 0x7f121140;
  /**
   * search_* holds 37 fields, 0x7f121141 to 0x7f121165. calendar 0x7f121141 precedes
   * calendars_more 0x7f121142, and chats_and_contacts and chats_and_groups (0x7f121143,
   * 0x7f121144) precede chats_contacts_more (0x7f121145), 'a' before 'c'.
   */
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
   * no_result_xx 0x7f121156 precedes no_results 0x7f121157 because '_' precedes 's'.
   */
  public static int search_no_result_xx = 0x7f121156;
  public static int search_no_results = 0x7f121157;
  public static int search_note = 0x7f121158;
  public static int search_notes_more = 0x7f121159;
  public static int search_please_select_contact = 0x7f12115a;
  public static int search_reminder = 0x7f12115b;
  public static int search_reminders_more = 0x7f12115c;
  /**
   * The eight result_*_ fields, alias_ through tag_, take 0x7f12115d to 0x7f121164. group_members_
   * 0x7f12115f precedes group_name_ 0x7f121160 ('m' < 'n').
   */
  public static int search_result_alias_ = 0x7f12115d;
  public static int search_result_email_ = 0x7f12115e;
  public static int search_result_group_members_ = 0x7f12115f;
  public static int search_result_group_name_ = 0x7f121160;
  public static int search_result_information_ = 0x7f121161;
  public static int search_result_nick_name_ = 0x7f121162;
  public static int search_result_phone_ = 0x7f121163;
  public static int search_result_tag_ = 0x7f121164;
  public static int search_results_empty = 0x7f121165;
  /**
   * secret_chat_start 0x7f121166 precedes the four security_* fields at 0x7f121167 to 0x7f12116a,
   * because 'r' precedes 'u'.
   */
  public static int secret_chat_start = 0x7f121166;
  public static int security_and_permissions = 0x7f121167;
  public static int security_too_many_attempts = 0x7f121168;
  public static int security_try_again_later = 0x7f121169;
  public static int security_wrong_code_please_try_again = 0x7f12116a;
  /**
   * select_* runs 0x7f12116b to 0x7f12117e. The select_a_* fields lead because 'a' precedes 'c',
   * and title_contact 0x7f121170 and title_contact_ 0x7f121171 show the trailing-underscore rule
   * again.
   */
  public static int select_a_contact = 0x7f12116b;
  public static int select_a_supervior = 0x7f12116c;
  public static int select_a_team = 0x7f12116d;
  public static int select_contacts_add_to_contacts = 0x7f12116e;
  public static int select_contacts_import_from_group = 0x7f12116f;
  public static int select_contacts_title_contact = 0x7f121170;
  public static int select_contacts_title_contact_ = 0x7f121171;
  public static int select_contacts_title_participant = 0x7f121172;
  public static int select_folder_button = 0x7f121173;
  public static int select_folder_intro_page = 0x7f121174;
  public static int select_folder_select_all = 0x7f121175;
  public static int select_folder_visible_to_tanka = 0x7f121176;
  /**
   * select_group 0x7f121177, select_no_folder 0x7f121178, select_organization_owner 0x7f121179 and
   * select_star_sign_dialog_title 0x7f12117a fall between the folder and to_vote entries by first
   * letter alone: g, n, o, s.
   */
  public static int select_group = 0x7f121177;
  public static int select_no_folder = 0x7f121178;
  public static int select_organization_owner = 0x7f121179;
  public static int select_star_sign_dialog_title = 0x7f12117a;
  /**
   * select_to_vote_error 0x7f12117b and select_to_vote_error_ 0x7f12117c precede tip 0x7f12117d
   * and verify 0x7f12117e.
   */
  public static int select_to_vote_error = 0x7f12117b;
  public static int select_to_vote_error_ = 0x7f12117c;
  public static int select_to_vote_tip = 0x7f12117d;
  public static int select_to_vote_verify = 0x7f12117e;
  /**
   * The next 95 fields share one prefix and occupy 0x7f12117f to 0x7f1211dd; 0x1dd minus 0x17f is
   * 0x5e, or 94.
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
  /**
   * The seven encrypt_* entries take 0x7f1211aa to 0x7f1211b0 and end with verify_fail_type and
   * verify_fail_version, 't' before 'v'.
   */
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
  /**
   * The seven remote_tip_error_* entries run from appid 0x7f1211bc to qrcode 0x7f1211c2, sorted by
   * the text after error_.
   */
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
  /**
   * server_client_id 0x7f1211de and server_verification_failed 0x7f1211df come after the
   * shared-prefix run above because 'n' in 'sen' precedes 'r' in 'ser'.
   */
  public static int server_client_id = 0x7f1211de;
  public static int server_verification_failed = 0x7f1211df;
  public static int session_flag_empty = 0x7f1211e0;
  public static int session_vote_empty = 0x7f1211e1;
  /**
   * set_new_logo 0x7f1211e2, set_pwd_code 0x7f1211e3, set_your_assistant 0x7f1211e4 and its _hint
   * 0x7f1211e5. setting_* comes after them because '_' precedes 't'.
   */
  public static int set_new_logo = 0x7f1211e2;
  public static int set_pwd_code = 0x7f1211e3;
  public static int set_your_assistant = 0x7f1211e4;
  public static int set_your_assistant_hint = 0x7f1211e5;
  /**
   * setting_* holds 44 fields, from 0x7f1211e6 to 0x7f121211.
   */
  public static int setting_audio_translation_failed = 0x7f1211e6;
  public static int setting_audio_translation_hide = 0x7f1211e7;
  public static int setting_audio_translation_network_fail = 0x7f1211e8;
  public static int setting_audio_translation_null = 0x7f1211e9;
  /**
   * setting_data_storage 0x7f1211ea starts seventeen data_storage fields that end at voip_hint
   * 0x7f1211fa. download 0x7f1211eb is followed by auto_always, auto_hit, auto_never and
   * auto_small_files at 0x7f1211ec to 0x7f1211ef, sorted by their last word.
   */
  public static int setting_data_storage = 0x7f1211ea;
  public static int setting_data_storage_download = 0x7f1211eb;
  public static int setting_data_storage_download_auto_always = 0x7f1211ec;
  public static int setting_data_storage_download_auto_hit = 0x7f1211ed;
  public static int setting_data_storage_download_auto_never = 0x7f1211ee;
  public static int setting_data_storage_download_auto_small_files = 0x7f1211ef;
  /**
   * using_cellular 0x7f1211f0 and using_wifi 0x7f1211f1 come after the auto_* forms ('a' < 'u')
   * and before download_voice 0x7f1211f2 ('u' < 'v').
   */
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
  /**
   * setting_translation 0x7f1211fe starts twenty translation fields, through title at 0x7f121211.
   * auto_translation 0x7f1211ff and auto_translation_goto_setting 0x7f121200 sit on either side of
   * a hex carry, ff to 00.
   */
  public static int setting_translation = 0x7f1211fe;
  public static int setting_translation_auto_translation = 0x7f1211ff;
  public static int setting_translation_auto_translation_goto_setting = 0x7f121200;
  public static int setting_translation_auto_translation_tip = 0x7f121201;
  public static int setting_translation_auto_translation_tip_setting = 0x7f121202;
  public static int setting_translation_chat_setting_tip = 0x7f121203;
  public static int setting_translation_display = 0x7f121204;
  public static int setting_translation_into = 0x7f121205;
  public static int setting_translation_into_tip = 0x7f121206;
  /**
   * msg_cn 0x7f121207, msg_en 0x7f121208 and msg_tip 0x7f121209 are ordered c, e, t; the
   * register_* fields follow at 0x7f12120a to 0x7f12120e.
   */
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
  /**
   * share_image_failed 0x7f121212 and share_to_chats 0x7f121213 precede shared_removed 0x7f121214,
   * '_' before 'd'.
   */
  public static int share_image_failed = 0x7f121212;
  public static int share_to_chats = 0x7f121213;
  public static int shared_removed = 0x7f121214;
  /**
   * The three short_cut_recent_* labels take 0x7f121215 to 0x7f121217: about_me, note, reminder.
   */
  public static int short_cut_recent_about_me_label = 0x7f121215;
  public static int short_cut_recent_note_label = 0x7f121216;
  public static int short_cut_recent_reminder_label = 0x7f121217;
  public static int show_suggested_followup = 0x7f121218;
  /**
   * sign_in_create_profile 0x7f121219 and its add_picture form 0x7f12121a precede the with_*
   * entries, which run from 0x7f12121b to with_verification_code at 0x7f121220.
   */
  public static int sign_in_create_profile = 0x7f121219;
  public static int sign_in_create_profile_add_picture = 0x7f12121a;
  public static int sign_in_with_apple_button_continueWithApple = 0x7f12121b;
  public static int sign_in_with_apple_button_iconContentDescription = 0x7f12121c;
  public static int sign_in_with_apple_button_signInWithApple = 0x7f12121d;
  public static int sign_in_with_code = 0x7f12121e;
  public static int sign_in_with_password = 0x7f12121f;
  public static int sign_in_with_verification_code = 0x7f121220;
  /**
   * smart_reply alone is 0x7f121221; 23 smart_reply_* fields follow it, up to voice_recognition at
   * 0x7f121238.
   */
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
  /**
   * swipe_up 0x7f12122e is followed by email 0x7f12122f, new 0x7f121230, release 0x7f121231,
   * second 0x7f121232 and third 0x7f121233. The suffixes sort alphabetically, so second and third
   * land after release.
   */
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
  /**
   * smart_vote_ai_setting 0x7f121239 follows smart_reply_* ('r' < 'v'). It precedes smartreply_*
   * at 0x7f12123a to 0x7f12123c because '_' precedes 'r'.
   */
  public static int smart_vote_ai_setting = 0x7f121239;
  public static int smartreply_ai_segment = 0x7f12123a;
  public static int smartreply_ai_segment_ai_setting = 0x7f12123b;
  public static int smartreply_ai_segment_new_user_guide = 0x7f12123c;
  /**
   * socrates_can_do is 0x7f12123d. technology_general_skill_* follows with 24 fields from
   * 0x7f12123e to 0x7f121255, then technology_special_skill_* with six from 0x7f121256 to
   * 0x7f12125b, 'g' before 's'.
   */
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
  /**
   * someone_knocked_you_the_followup 0x7f12125c comes after socrates_* because 'c' precedes 'm' at
   * the third letter.
   */
  public static int someone_knocked_you_the_followup = 0x7f12125c;
  /**
   * The final run of names, 77 fields sharing one prefix, spans 0x7f12125d to 0x7f1212a9; its last
   * value is the highest in the class.
   */
  public static int spark_ai_label_switch = 0x7f12125d;
  public static int spark_btn_restore = 0x7f12125e;
  public static int spark_complete = 0x7f12125f;
  public static int spark_create_next_empty_tips = 0x7f121260;
  public static int spark_delete_and_merge = 0x7f121261;
  public static int spark_delete_tips_sure = 0x7f121262;
  /**
   * The detail_ai_* fields run 0x7f121263 to 0x7f121270. edit_add_prompt 0x7f121264 is followed by
   * five longer forms, discription, edit_hint, hint, icon and tips, at 0x7f121265 to 0x7f121269.
   */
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
  /**
   * empty_project_notes 0x7f121273, empty_tips2 to empty_tips4 at 0x7f121274 to 0x7f121276, and
   * empty_travel_plans 0x7f121277 sort by 'p', then 'ti', then 'tr'.
   */
  public static int spark_empty_project_notes = 0x7f121273;
  public static int spark_empty_tips2 = 0x7f121274;
  public static int spark_empty_tips3 = 0x7f121275;
  public static int spark_empty_tips4 = 0x7f121276;
  public static int spark_empty_travel_plans = 0x7f121277;
  public static int spark_home_share_via = 0x7f121278;
  public static int spark_in_progress = 0x7f121279;
  public static int spark_keep_and_merge = 0x7f12127a;
  /**
   * The label_* topics take 47 values, from ai 0x7f12127b to technology 0x7f1212a9. Each later
   * topic adds one in alphabetical order, for example anime 0x7f12127c, arts 0x7f12127d and
   * astronomy 0x7f12127e.
   */
  public static int spark_label_ai = 0x7f12127b;
  public static int spark_label_anime = 0x7f12127c;
  public static int spark_label_arts = 0x7f12127d;
  public static int spark_label_astronomy = 0x7f12127e;
  public static int spark_label_biology = 0x7f12127f;
  /**
   * block_chain 0x7f121280 and brain_science 0x7f121281 are ordered by 'l' before 'r'; the
   * underscore inside block_chain does not affect its place here.
   */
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
   * label_technology, 0x7f1212a9, closes the class. stock_market, at 0x7f1212a8, precedes it
   * because 's' precedes 't'.
   */
  public static int spark_label_technology = 0x7f1212a9;
}
