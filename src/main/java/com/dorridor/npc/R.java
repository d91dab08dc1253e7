package com.dorridor.npc;

public final class R {
  private R() {}

  public static final class layout {
    private layout() {}

    public static int abc_action_bar_title_item = 2131558400;

    public static int abc_action_bar_up_container = 2131558401;

    public static int abc_action_menu_item_layout = 2131558402;

    public static int abc_action_menu_layout = 2131558403;

    public static int abc_action_mode_bar = 2131558404;

    public static int abc_action_mode_close_item_material = 2131558405;

    public static int abc_activity_chooser_view = 2131558406;

    public static int abc_activity_chooser_view_list_item = 2131558407;

    public static int abc_alert_dialog_button_bar_material = 2131558408;

    public static int abc_alert_dialog_material = 2131558409;

    public static int abc_alert_dialog_title_material = 2131558410;

    public static int abc_cascading_menu_item_layout = 2131558411;

    public static int abc_dialog_title_material = 2131558412;

    public static int abc_expanded_menu_layout = 2131558413;

    public static int abc_list_menu_item_checkbox = 2131558414;

    public static int abc_list_menu_item_icon = 2131558415;

    public static int abc_list_menu_item_layout = 2131558416;

    public static int abc_list_menu_item_radio = 2131558417;

    public static int abc_popup_menu_header_item_layout = 2131558418;

    public static int abc_popup_menu_item_layout = 2131558419;

    public static int abc_screen_content_include = 2131558420;

    public static int abc_screen_simple = 2131558421;

    public static int abc_screen_simple_overlay_action_mode = 2131558422;

    public static int abc_screen_toolbar = 2131558423;

    public static int abc_search_dropdown_item_icons_2line = 2131558424;

    public static int abc_search_view = 2131558425;

    public static int abc_select_dialog_material = 2131558426;

    public static int abc_tooltip = 2131558427;

    public static int activity_about = 2131558428;

    public static int activity_about_me = 2131558429;

    public static int activity_account_delete_accept_del = 2131558430;

    public static int activity_advisors = 2131558431;

    public static int activity_ai = 2131558432;

    public static int activity_ai_assist_prompt = 2131558433;

    public static int activity_ai_assist_topic = 2131558434;

    public static int activity_ai_assistant_profile_edit = 2131558435;

    public static int activity_all_chats = 2131558436;

    public static int activity_animator = 2131558437;

    public static int activity_appearance = 2131558438;

    public static int activity_archived = 2131558439;

    public static int activity_archived_chats = 2131558440;

    public static int activity_archived_details = 2131558441;

    public static int activity_archived_members = 2131558442;

    public static int activity_archived_setting = 2131558443;

    public static int activity_arena = 2131558444;

    public static int activity_arena_channel = 2131558445;

    public static int activity_arena_details = 2131558446;

    public static int activity_audio_record = 2131558447;

    public static int activity_background = 2131558448;

    public static int activity_bind_email_code = 2131558449;

    public static int activity_broadcast_msg_details = 2131558450;

    public static int activity_cache = 2131558451;

    public static int activity_cache_media_and_files = 2131558452;

    public static int activity_cache_storage = 2131558453;

    public static int activity_calendar_frag_a = 2131558454;

    public static int activity_calendar_search = 2131558455;

    public static int activity_chat_detail = 2131558456;

    public static int activity_chat_detail_for_dialog = 2131558457;

    public static int activity_chat_list = 2131558458;

    public static int activity_chat_media_union_detail = 2131558459;

    public static int activity_chat_preview_more = 2131558460;

    public static int activity_chat_session = 2131558461;

    public static int activity_chathistory_detail = 2131558462;

    public static int activity_chatverify_detail = 2131558463;

    public static int activity_code_tool = 2131558464;

    public static int activity_column_detail = 2131558465;

    public static int activity_confirm_login_auth_by_qrcode = 2131558466;

    public static int activity_contacts = 2131558467;

    public static int activity_contacts_all_friends = 2131558468;

    public static int activity_contacts_all_groups = 2131558469;

    public static int activity_contacts_detail_c = 2131558470;

    public static int activity_contacts_home = 2131558471;

    public static int activity_contacts_piece_detail_c = 2131558472;

    public static int activity_crash = 2131558473;

    public static int activity_create_account = 2131558474;

    public static int activity_create_team = 2131558475;

    public static int activity_deepseek_chats = 2131558476;

    public static int activity_demo_memo_audio = 2131558477;

    public static int activity_detail_contacts_c_add_field_layout = 2131558478;

    public static int activity_devices = 2131558479;

    public static int activity_discover = 2131558480;

    public static int activity_dropbox = 2131558481;

    public static int activity_edit_add_account_layout = 2131558482;

    public static int activity_email_detail = 2131558483;

    public static int activity_end_repeat_timepicker_dialog = 2131558484;

    public static int activity_feedback = 2131558485;

    public static int activity_files = 2131558486;

    public static int activity_follow_ups = 2131558487;

    public static int activity_font_scale_demo = 2131558488;

    public static int activity_forgot_email = 2131558489;

    public static int activity_global_search = 2131558490;

    public static int activity_group_call = 2131558491;

    public static int activity_group_notice_previous = 2131558492;

    public static int activity_group_qr_code = 2131558493;

    public static int activity_input_security_key = 2131558494;

    public static int activity_invite_by_link_layout = 2131558495;

    public static int activity_invite_by_qrcode_layout = 2131558496;

    public static int activity_invite_code_layout = 2131558497;

    public static int activity_invite_members_to_org = 2131558498;

    public static int activity_invite_members_to_org_new = 2131558499;

    public static int activity_join_a_team = 2131558500;

    public static int activity_join_community_team = 2131558501;

    public static int activity_launch = 2131558502;

    public static int activity_live_location = 2131558503;

    public static int activity_login_bind_email = 2131558504;

    public static int activity_login_code_email = 2131558505;

    public static int activity_login_code_verify = 2131558506;

    public static int activity_login_email = 2131558507;

    public static int activity_login_invalid = 2131558508;

    public static int activity_login_password = 2131558509;

    public static int activity_manage_subscription = 2131558510;

    public static int activity_map = 2131558511;

    public static int activity_map_preview = 2131558512;

    public static int activity_mdview = 2131558513;

    public static int activity_me_info = 2131558514;

    public static int activity_memo_meta = 2131558515;

    public static int activity_memo_meta_source = 2131558516;

    public static int activity_memory_add = 2131558517;

    public static int activity_memory_add_link = 2131558518;

    public static int activity_memory_chat = 2131558519;

    public static int activity_memory_connect = 2131558520;

    public static int activity_memory_files = 2131558521;

    public static int activity_memory_generate = 2131558522;

    public static int activity_memory_generate_guide = 2131558523;

    public static int activity_memory_generate_guide_preview = 2131558524;

    public static int activity_memory_generate_pdfview = 2131558525;

    public static int activity_memory_people_growth_suggest = 2131558526;

    public static int activity_memory_people_growth_track = 2131558527;

    public static int activity_memory_people_role = 2131558528;

    public static int activity_memory_poster_preview = 2131558529;

    public static int activity_memory_resource = 2131558530;

    public static int activity_memory_result = 2131558531;

    public static int activity_memory_result_editor = 2131558532;

    public static int activity_memory_space = 2131558533;

    public static int activity_memory_topic_html = 2131558534;

    public static int activity_memory_uploaded = 2131558535;

    public static int activity_metions_a = 2131558536;

    public static int activity_mindthread_mcp = 2131558537;

    public static int activity_miro_chat = 2131558538;

    public static int activity_miro_chat_search = 2131558539;

    public static int activity_miro_region_block = 2131558540;

    public static int activity_miromind_topic_detail = 2131558541;

    public static int activity_my_org_plan = 2131558542;

    public static int activity_my_plan = 2131558543;

    public static int activity_my_scan = 2131558544;

    public static int activity_notice_create = 2131558545;

    public static int activity_notifications = 2131558546;

    public static int activity_onboard_create_team = 2131558547;

    public static int activity_organization_home = 2131558548;

    public static int activity_organization_tag_home = 2131558549;

    public static int activity_pay_upgrade_detail = 2131558550;

    public static int activity_pdfview = 2131558551;

    public static int activity_pending_invitations = 2131558552;

    public static int activity_poll_detail = 2131558553;

    public static int activity_privacy_and_security = 2131558554;

    public static int activity_profile_about_you = 2131558555;

    public static int activity_profile_edit = 2131558556;

    public static int activity_projects = 2131558557;

    public static int activity_register_new = 2131558558;

    public static int activity_register_new_second = 2131558559;

    public static int activity_reset_new_password = 2131558560;

    public static int activity_scaner_code = 2131558561;

    public static int activity_send_in_select_chats = 2131558562;

    public static int activity_setting_font_size = 2131558563;

    public static int activity_settings = 2131558564;

    public static int activity_simple_add_contact = 2131558565;

    public static int activity_simple_biometric = 2131558566;

    public static int activity_simple_camera = 2131558567;

    public static int activity_simple_collapding_toolbar = 2131558568;

    public static int activity_simple_collapsing_toolbar_layout = 2131558569;

    public static int activity_simple_common_dialog = 2131558570;

    public static int activity_simple_common_view = 2131558571;

    public static int activity_simple_custom_view = 2131558572;

    public static int activity_simple_downtask = 2131558573;

    public static int activity_simple_editor = 2131558574;

    public static int activity_simple_email_editor = 2131558575;

    public static int activity_simple_flexbox = 2131558576;

    public static int activity_simple_menu = 2131558577;

    public static int activity_simple_my_tab = 2131558578;

    public static int activity_simple_my_tab_view = 2131558579;

    public static int activity_simple_pop = 2131558580;

    public static int activity_simple_swipe_back = 2131558581;

    public static int activity_simple_timepicker_dialog = 2131558582;

    public static int activity_simple_webview = 2131558583;

    public static int activity_smart_reply_guide = 2131558584;

    public static int activity_solid_colors = 2131558585;

    public static int activity_spark_detail1 = 2131558586;

    public static int activity_spark_detail2 = 2131558587;

    public static int activity_sparkc_to_photo = 2131558588;

    public static int activity_sparks = 2131558589;

    public static int activity_start_congratulations = 2131558590;

    public static int activity_sticker_detail = 2131558591;

    public static int activity_sticker_setting = 2131558592;

    public static int activity_storage_chat_room = 2131558593;

    public static int activity_storage_session = 2131558594;

    public static int activity_stripe_checkout = 2131558595;

    public static int activity_support_js_bridge_web = 2131558596;

    public static int activity_swipe_drag_tree_recycler_view = 2131558597;

    public static int activity_tag_home = 2131558598;

    public static int activity_team_detail = 2131558599;

    public static int activity_test = 2131558600;

    public static int activity_test_finger = 2131558601;

    public static int activity_test_sticky_top = 2131558602;

    public static int activity_test_update_version = 2131558603;

    public static int activity_third_chat_detail = 2131558604;

    public static int activity_thirdparty_chats = 2131558605;

    public static int activity_thread_chat = 2131558606;

    public static int activity_timeline_new = 2131558607;

    public static int activity_toolbar = 2131558608;

    public static int activity_toolbar_reselect_for_askai = 2131558609;

    public static int activity_toolbar_search = 2131558610;

    public static int activity_toolbar_search_members = 2131558611;

    public static int activity_toolbar_tab = 2131558612;

    public static int activity_topic_details = 2131558613;

    public static int activity_translation_setting = 2131558614;

    public static int activity_transparent = 2131558615;

    public static int activity_unfinished = 2131558616;

    public static int activity_unread_emails = 2131558617;

    public static int activity_users_detail = 2131558618;

    public static int activity_verification_reminder = 2131558619;

    public static int activity_verified_messages_new = 2131558620;

    public static int activity_voip = 2131558621;

    public static int activity_voip_reject = 2131558622;

    public static int activity_vote_create = 2131558623;

    public static int activity_vote_create_channel = 2131558624;

    public static int activity_vote_save_photo = 2131558625;

    public static int activity_lannorix_detail = 2131558626;

    public static int activity_web = 2131558627;

    public static int activity_web_digest = 2131558628;

    public static int activity_web_digest_detail = 2131558629;

    public static int activity_web_dropbox = 2131558630;

    public static int activity_webview = 2131558631;

    public static int activity_welcome_join_team = 2131558632;

    public static int activity_welcome_miromind = 2131558633;

    public static int activity_welcome_onboarding_analyzing = 2131558634;

    public static int activity_welcome_onboarding_guide = 2131558635;

    public static int activity_whiteboard = 2131558636;

    public static int activity_wiki = 2131558637;

    public static int activity_your_chats = 2131558638;

    public static int activity_zoom_meeting_notes = 2131558639;

    public static int add_new_layout = 2131558640;

    public static int add_prompt_dialog = 2131558641;

    public static int agentweb_error_page = 2131558642;

    public static int ai_assistant_bottom_edit = 2131558643;

    public static int ai_prompt_writing_result_dialog = 2131558644;

    public static int alert_dialog_bottom = 2131558645;

    public static int alert_float_video_layout = 2131558646;

    public static int app_detail_bottom_grid_layout = 2131558647;

    public static int bottom_bar_item_badge = 2131558648;

    public static int brvah_quick_view_load_more = 2131558649;

    public static int card_item_picture = 2131558650;

    public static int chat_channel_bottom_input = 2131558651;

    public static int chat_info_bottom_edit = 2131558652;

    public static int chat_info_bottom_editing = 2131558653;

    public static int chat_info_bottom_reply = 2131558654;

    public static int chat_info_bottom_reply_new = 2131558655;

    public static int chat_info_bottom_reply_suggest = 2131558656;

    public static int chat_info_bottom_smart_reply_focus = 2131558657;

    public static int chat_info_toolbar_default = 2131558658;

    public static int chat_info_toolbar_default_for_dialog = 2131558659;

    public static int chat_info_toolbar_multiple = 2131558660;

    public static int color_preview = 2131558661;

    public static int color_selector = 2131558662;

    public static int color_widget = 2131558663;

    public static int common_dialog_bar = 2131558664;

    public static int common_edittext_layout = 2131558665;

    public static int common_file_upload_dialog = 2131558666;

    public static int common_progress_dialog = 2131558667;

    public static int common_title_layout = 2131558668;

    public static int contact_layout_friend_group = 2131558669;

    public static int corner_flag_layout = 2131558670;

    public static int create_new_tanka_id = 2131558671;

    public static int create_new_tanka_id_confirm = 2131558672;

    public static int create_new_tanka_id_confirm_result = 2131558673;

    public static int create_new_tanka_id_input_password = 2131558674;

    public static int custom_dialog = 2131558675;

    public static int custom_exo_play_replay = 2131558676;

    public static int custom_memo_meta_week_bar = 2131558677;

    public static int custom_snackbar = 2131558678;

    public static int custom_snackbar_layout = 2131558679;

    public static int custom_week_bar = 2131558680;

    public static int cv_layout_calendar_view = 2131558681;

    public static int cv_week_bar = 2131558682;

    public static int dashboard_file_a_docs_fragment = 2131558683;

    public static int dashboard_file_a_links_fragment = 2131558684;

    public static int dashboard_file_a_main = 2131558685;

    public static int dashboard_file_a_media_fragment = 2131558686;

    public static int default_add_layout = 2131558687;

    public static int default_close_layout = 2131558688;

    public static int default_video_window = 2131558689;

    public static int design_bottom_navigation_item = 2131558690;

    public static int design_bottom_sheet_dialog = 2131558691;

    public static int design_layout_snackbar = 2131558692;

    public static int design_layout_snackbar_include = 2131558693;

    public static int design_layout_tab_icon = 2131558694;

    public static int design_layout_tab_text = 2131558695;

    public static int design_menu_item_action_area = 2131558696;

    public static int design_navigation_item = 2131558697;

    public static int design_navigation_item_header = 2131558698;

    public static int design_navigation_item_separator = 2131558699;

    public static int design_navigation_item_subheader = 2131558700;

    public static int design_navigation_menu = 2131558701;

    public static int design_navigation_menu_item = 2131558702;

    public static int design_text_input_end_icon = 2131558703;

    public static int design_text_input_start_icon = 2131558704;

    public static int dialog_about = 2131558705;

    public static int dialog_about_edit_text = 2131558706;

    public static int dialog_account_delete_done = 2131558707;

    public static int dialog_account_delete_feedback = 2131558708;

    public static int dialog_account_delete_phone = 2131558709;

    public static int dialog_account_delete_pwd = 2131558710;

    public static int dialog_add_member_select_role = 2131558711;

    public static int dialog_add_memory = 2131558712;

    public static int dialog_add_or_edit_team = 2131558713;

    public static int dialog_advisor_role_edit = 2131558714;

    public static int dialog_advisor_settings = 2131558715;

    public static int dialog_ai = 2131558716;

    public static int dialog_ai_alert_info = 2131558717;

    public static int dialog_ai_arena_create = 2131558718;

    public static int dialog_ai_assistant_interests_add = 2131558719;

    public static int dialog_ai_assistant_interests_manage = 2131558720;

    public static int dialog_ai_assistant_set = 2131558721;

    public static int dialog_ai_generate_sticker = 2131558722;

    public static int dialog_ai_select_avatar = 2131558723;

    public static int dialog_ai_source = 2131558724;

    public static int dialog_all_contacts = 2131558725;

    public static int dialog_appearance = 2131558726;

    public static int dialog_appearance_setting = 2131558727;

    public static int dialog_archived_members = 2131558728;

    public static int dialog_archived_output_files = 2131558729;

    public static int dialog_arena_message_history = 2131558730;

    public static int dialog_ask_for_verification_guide = 2131558731;

    public static int dialog_auth_select_room = 2131558732;

    public static int dialog_background = 2131558733;

    public static int dialog_background_preview = 2131558734;

    public static int dialog_bind_account = 2131558735;

    public static int dialog_biometric = 2131558736;

    public static int dialog_blocked_list = 2131558737;

    public static int dialog_broadcast_message = 2131558738;

    public static int dialog_broadcast_message_insert_type = 2131558739;

    public static int dialog_broadcast_message_sent = 2131558740;

    public static int dialog_calendar_custom = 2131558741;

    public static int dialog_calendar_from = 2131558742;

    public static int dialog_calendar_repeat = 2131558743;

    public static int dialog_calendar_system_event = 2131558744;

    public static int dialog_camero_show = 2131558745;

    public static int dialog_change_number = 2131558746;

    public static int dialog_change_number_success = 2131558747;

    public static int dialog_chat_history_preview = 2131558748;

    public static int dialog_chat_list_more_n = 2131558749;

    public static int dialog_co_memory = 2131558750;

    public static int dialog_column_bottom_more = 2131558751;

    public static int dialog_common_bottom_menu = 2131558752;

    public static int dialog_common_confirm = 2131558753;

    public static int dialog_common_connect_tip = 2131558754;

    public static int dialog_common_edit = 2131558755;

    public static int dialog_common_empty_tip = 2131558756;

    public static int dialog_common_first_guide = 2131558757;

    public static int dialog_common_fragment = 2131558758;

    public static int dialog_common_goit_tip = 2131558759;

    public static int dialog_common_guide = 2131558760;

    public static int dialog_common_guide_tip = 2131558761;

    public static int dialog_common_input = 2131558762;

    public static int dialog_common_list = 2131558763;

    public static int dialog_common_list_select = 2131558764;

    public static int dialog_common_recycle_menu = 2131558765;

    public static int dialog_common_select_date = 2131558766;

    public static int dialog_common_setting = 2131558767;

    public static int dialog_common_time_select = 2131558768;

    public static int dialog_connect_third_chat_auth_code = 2131558769;

    public static int dialog_connect_third_chat_okay = 2131558770;

    public static int dialog_connect_two_step_verification = 2131558771;

    public static int dialog_connect_whatsapp_auth_code = 2131558772;

    public static int dialog_connect_whatsapp_phone_number = 2131558773;

    public static int dialog_contact_a_edit_alias = 2131558774;

    public static int dialog_contact_c_detail_piece_attr = 2131558775;

    public static int dialog_contact_c_piece_add_custom_attr = 2131558776;

    public static int dialog_contact_us = 2131558777;

    public static int dialog_contacts_common_group_info = 2131558778;

    public static int dialog_contacts_tag_edit = 2131558779;

    public static int dialog_create_ai_prompt = 2131558780;

    public static int dialog_create_ai_task = 2131558781;

    public static int dialog_create_calendar = 2131558782;

    public static int dialog_create_group = 2131558783;

    public static int dialog_customize_sticker = 2131558784;

    public static int dialog_dark_mode = 2131558785;

    public static int dialog_debug_dashboard_tools = 2131558786;

    public static int dialog_debug_tool_http = 2131558787;

    public static int dialog_debug_tool_http_detail = 2131558788;

    public static int dialog_debug_tool_local_file = 2131558789;

    public static int dialog_deep_smart_reply = 2131558790;

    public static int dialog_delete_account_done = 2131558791;

    public static int dialog_delete_chat = 2131558792;

    public static int dialog_delete_enter = 2131558793;

    public static int dialog_devices = 2131558794;

    public static int dialog_dir_select = 2131558795;

    public static int dialog_dir_select_hint = 2131558796;

    public static int dialog_disband_organization = 2131558797;

    public static int dialog_edit_profile = 2131558798;

    public static int dialog_edit_text = 2131558799;

    public static int dialog_edittext_sure_false = 2131558800;

    public static int dialog_email_a_select = 2131558801;

    public static int dialog_email_block_list = 2131558802;

    public static int dialog_email_contacts = 2131558803;

    public static int dialog_email_detail = 2131558804;

    public static int dialog_email_invite = 2131558805;

    public static int dialog_email_reply = 2131558806;

    public static int dialog_emoji_more = 2131558807;

    public static int dialog_enable_official_group = 2131558808;

    public static int dialog_encryption_key = 2131558809;

    public static int dialog_enter_code = 2131558810;

    public static int dialog_enter_security_code = 2131558811;

    public static int dialog_exit_focus = 2131558812;

    public static int dialog_extension = 2131558813;

    public static int dialog_feedback = 2131558814;

    public static int dialog_first_create_security_key = 2131558815;

    public static int dialog_first_set_security_key = 2131558816;

    public static int dialog_folder_edit = 2131558817;

    public static int dialog_folder_filter = 2131558818;

    public static int dialog_folder_info = 2131558819;

    public static int dialog_follow_delete = 2131558820;

    public static int dialog_follow_ups_calendar = 2131558821;

    public static int dialog_follow_ups_member = 2131558822;

    public static int dialog_follow_ups_msg_member = 2131558823;

    public static int dialog_follow_ups_set_reminder = 2131558824;

    public static int dialog_followups_create = 2131558825;

    public static int dialog_followups_detail = 2131558826;

    public static int dialog_force_offline = 2131558827;

    public static int dialog_forget_pwd = 2131558828;

    public static int dialog_formula_input = 2131558829;

    public static int dialog_forward_preview = 2131558830;

    public static int dialog_fragment_memo_meta_source_detail = 2131558831;

    public static int dialog_fragment_simpe = 2131558832;

    public static int dialog_friend_card = 2131558833;

    public static int dialog_friend_setting = 2131558834;

    public static int dialog_friends_attribute_select = 2131558835;

    public static int dialog_generate_sticker_resp = 2131558836;

    public static int dialog_heavy_path_detail = 2131558837;

    public static int dialog_heavy_round_detail = 2131558838;

    public static int dialog_heavy_run_detail = 2131558839;

    public static int dialog_heavy_run_steps_detail = 2131558840;

    public static int dialog_heavy_runs = 2131558841;

    public static int dialog_heavy_steps_details = 2131558842;

    public static int dialog_heavy_verification_detail = 2131558843;

    public static int dialog_input_security_key_layout = 2131558844;

    public static int dialog_invitation_statistics = 2131558845;

    public static int dialog_invite_member = 2131558846;

    public static int dialog_join_group = 2131558847;

    public static int dialog_join_request_reason = 2131558848;

    public static int dialog_join_requests_team = 2131558849;

    public static int dialog_join_team = 2131558850;

    public static int dialog_join_team_group = 2131558851;

    public static int dialog_join_team_success = 2131558852;

    public static int dialog_live_location_action = 2131558853;

    public static int dialog_loading = 2131558854;

    public static int dialog_loading_progress_acfun_video = 2131558855;

    public static int dialog_loading_spinkit = 2131558856;

    public static int dialog_login_by_qr_code = 2131558857;

    public static int dialog_login_didnot_code = 2131558858;

    public static int dialog_map_type = 2131558859;

    public static int dialog_me_about = 2131558860;

    public static int dialog_me_setting = 2131558861;

    public static int dialog_me_setting_min = 2131558862;

    public static int dialog_memo_filter = 2131558863;

    public static int dialog_memo_meta_edit = 2131558864;

    public static int dialog_memo_meta_guide = 2131558865;

    public static int dialog_memoc_manage_edit_tags = 2131558866;

    public static int dialog_memoc_manage_tags = 2131558867;

    public static int dialog_memory_add = 2131558868;

    public static int dialog_memory_add_email = 2131558869;

    public static int dialog_memory_add_link = 2131558870;

    public static int dialog_memory_add_tree_content = 2131558871;

    public static int dialog_memory_auth_link = 2131558872;

    public static int dialog_memory_details = 2131558873;

    public static int dialog_memory_download = 2131558874;

    public static int dialog_memory_generate_template = 2131558875;

    public static int dialog_memory_result_guide = 2131558876;

    public static int dialog_memory_room_list = 2131558877;

    public static int dialog_memory_share = 2131558878;

    public static int dialog_memory_source = 2131558879;

    public static int dialog_memory_submit_file = 2131558880;

    public static int dialog_memory_topic_thinking = 2131558881;

    public static int dialog_memory_topic_timeline = 2131558882;

    public static int dialog_memory_with_get_cursor = 2131558883;

    public static int dialog_memos_first_guide = 2131558884;

    public static int dialog_mesetting_storage = 2131558885;

    public static int dialog_message_info = 2131558886;

    public static int dialog_mind_thread_disconnect_account = 2131558887;

    public static int dialog_miro_feedback = 2131558888;

    public static int dialog_miro_share_chat = 2131558889;

    public static int dialog_miromind_copy_branch = 2131558890;

    public static int dialog_mobile_contacts = 2131558891;

    public static int dialog_move_to_folder = 2131558892;

    public static int dialog_msg_list = 2131558893;

    public static int dialog_my_org_plan = 2131558894;

    public static int dialog_my_organization = 2131558895;

    public static int dialog_my_plan = 2131558896;

    public static int dialog_new_chat = 2131558897;

    public static int dialog_new_invitation = 2131558898;

    public static int dialog_new_move_note_info = 2131558899;

    public static int dialog_new_note_info = 2131558900;

    public static int dialog_new_number = 2131558901;

    public static int dialog_new_number_confirm = 2131558902;

    public static int dialog_note_a_select = 2131558903;

    public static int dialog_note_detail = 2131558904;

    public static int dialog_notebook_group = 2131558905;

    public static int dialog_notification = 2131558906;

    public static int dialog_onboard_demo = 2131558907;

    public static int dialog_onboarding_guide = 2131558908;

    public static int dialog_org_info = 2131558909;

    public static int dialog_org_member_manage = 2131558910;

    public static int dialog_org_security = 2131558911;

    public static int dialog_org_team_add_member = 2131558912;

    public static int dialog_organization_manage = 2131558913;

    public static int dialog_pay_credit_usage = 2131558914;

    public static int dialog_pay_order_history = 2131558915;

    public static int dialog_pay_usage_history = 2131558916;

    public static int dialog_pending_invitation = 2131558917;

    public static int dialog_phone_num_invite = 2131558918;

    public static int dialog_picker_pictrue = 2131558919;

    public static int dialog_piece_create_preview = 2131558920;

    public static int dialog_poll_create = 2131558921;

    public static int dialog_poll_details = 2131558922;

    public static int dialog_privacy_and_security = 2131558923;

    public static int dialog_profile_edit = 2131558924;

    public static int dialog_profile_edit_join_team = 2131558925;

    public static int dialog_profile_photo_edit = 2131558926;

    public static int dialog_project_move = 2131558927;

    public static int dialog_project_new = 2131558928;

    public static int dialog_project_sort = 2131558929;

    public static int dialog_qr_code = 2131558930;

    public static int dialog_quick_prompts = 2131558931;

    public static int dialog_rate_feedback = 2131558932;

    public static int dialog_refer_teams = 2131558933;

    public static int dialog_region_code = 2131558934;

    public static int dialog_reminder_set_time = 2131558935;

    public static int dialog_reply_emoji = 2131558936;

    public static int dialog_report = 2131558937;

    public static int dialog_request_submitted = 2131558938;

    public static int dialog_reset_pwd = 2131558939;

    public static int dialog_scaleview = 2131558940;

    public static int dialog_see_my_head = 2131558941;

    public static int dialog_see_org_head = 2131558942;

    public static int dialog_select_chats = 2131558943;

    public static int dialog_select_group = 2131558944;

    public static int dialog_select_participants = 2131558945;

    public static int dialog_select_team = 2131558946;

    public static int dialog_send_friend_request = 2131558947;

    public static int dialog_send_in_select_chats = 2131558948;

    public static int dialog_send_location = 2131558949;

    public static int dialog_set_gender = 2131558950;

    public static int dialog_set_org_splash = 2131558951;

    public static int dialog_set_security_key = 2131558952;

    public static int dialog_set_security_key_all = 2131558953;

    public static int dialog_setting_media_files = 2131558954;

    public static int dialog_settings_about = 2131558955;

    public static int dialog_shape_loading_view = 2131558956;

    public static int dialog_shape_loading_view1 = 2131558957;

    public static int dialog_share_web_preview_blue = 2131558958;

    public static int dialog_shared_in_others = 2131558959;

    public static int dialog_shared_note_in_others = 2131558960;

    public static int dialog_show_picture = 2131558961;

    public static int dialog_show_prompt = 2131558962;

    public static int dialog_show_result_hint = 2131558963;

    public static int dialog_simple_editor = 2131558964;

    public static int dialog_solid_colors = 2131558965;

    public static int dialog_spark_create = 2131558966;

    public static int dialog_spark_labels_manage = 2131558967;

    public static int dialog_spark_prompt_manage = 2131558968;

    public static int dialog_spark_share = 2131558969;

    public static int dialog_sparkc_to_photo = 2131558970;

    public static int dialog_sure = 2131558971;

    public static int dialog_sure_false = 2131558972;

    public static int dialog_team_reorder = 2131558973;

    public static int dialog_temporary_participants = 2131558974;

    public static int dialog_thinking_chain = 2131558975;

    public static int dialog_third_block_list = 2131558976;

    public static int dialog_tip_input_credits = 2131558977;

    public static int dialog_todo_visible_chat = 2131558978;

    public static int dialog_transcript = 2131558979;

    public static int dialog_translation_setting = 2131558980;

    public static int dialog_unlock_app = 2131558981;

    public static int dialog_update_to_memory = 2131558982;

    public static int dialog_verification_code = 2131558983;

    public static int dialog_verify_preview = 2131558984;

    public static int dialog_voip_join_group = 2131558985;

    public static int dialog_vote_detail = 2131558986;

    public static int dialog_vote_state_list = 2131558987;

    public static int dialog_vote_verify = 2131558988;

    public static int dialog_vote_verify_confirm = 2131558989;

    public static int dialog_vote_verify_users = 2131558990;

    public static int dialog_webinfo_edit = 2131558991;

    public static int dialog_wiki_select_labels = 2131558992;

    public static int dialog_wiki_upload = 2131558993;

    public static int dialog_year_month_day = 2131558994;

    public static int edittext_layout = 2131558995;

    public static int email_channel_bottom_edit = 2131558996;

    public static int exo_default_preview_layout = 2131558997;

    public static int exo_list_divider = 2131558998;

    public static int exo_playback_control_view = 2131558999;

    public static int exo_player_control_view = 2131559000;

    public static int exo_track_selection_dialog = 2131559001;

    public static int fingerprint_dialog_layout = 2131559002;

    public static int fix_spelling_note = 2131559003;

    public static int focus_ring_ending_item_sheet = 2131559004;

    public static int footer_activity_devices = 2131559005;

    public static int footer_contact_a = 2131559006;

    public static int footer_contacts_common_bottom_count = 2131559007;

    public static int footer_counts_mention_me = 2131559008;

    public static int footer_dialog_devices = 2131559009;

    public static int footer_group_a = 2131559010;

    public static int footer_item_default_loading = 2131559011;

    public static int footer_poll_create = 2131559012;

    public static int fragment_add_by_email = 2131559013;

    public static int fragment_advisors = 2131559014;

    public static int fragment_ai_arena = 2131559015;

    public static int fragment_ai_assistant = 2131559016;

    public static int fragment_ai_editor = 2131559017;

    public static int fragment_broadcast_message = 2131559018;

    public static int fragment_calendar_a = 2131559019;

    public static int fragment_chat_channel = 2131559020;

    public static int fragment_chat_folder_session = 2131559021;

    public static int fragment_chat_room = 2131559022;

    public static int fragment_chat_session = 2131559023;

    public static int fragment_column_detail = 2131559024;

    public static int fragment_column_room = 2131559025;

    public static int fragment_column_toolbar = 2131559026;

    public static int fragment_column_toolbar_info = 2131559027;

    public static int fragment_column_toolbar_intelligence = 2131559028;

    public static int fragment_column_toolbar_memory = 2131559029;

    public static int fragment_contacts_friends = 2131559030;

    public static int fragment_contacts_groups = 2131559031;

    public static int fragment_contacts_home = 2131559032;

    public static int fragment_deepseek = 2131559033;

    public static int fragment_email_channel_card = 2131559034;

    public static int fragment_email_detail = 2131559035;

    public static int fragment_email_invite_new = 2131559036;

    public static int fragment_emails_channel = 2131559037;

    public static int fragment_enterprise_plan = 2131559038;

    public static int fragment_follow_ups = 2131559039;

    public static int fragment_free_plan = 2131559040;

    public static int fragment_invitation_layout = 2131559041;

    public static int fragment_invite_by_link_layout_new = 2131559042;

    public static int fragment_item_spark_ai_setting = 2131559043;

    public static int fragment_memo_mata_list = 2131559044;

    public static int fragment_memo_mata_source_chat = 2131559045;

    public static int fragment_memo_mata_source_email = 2131559046;

    public static int fragment_memo_mata_source_spark = 2131559047;

    public static int fragment_memo_mata_source_spark_detail = 2131559048;

    public static int fragment_memory_home_list = 2131559049;

    public static int fragment_memory_meta = 2131559050;

    public static int fragment_memory_result = 2131559051;

    public static int fragment_memory_result_guest = 2131559052;

    public static int fragment_memory_topic_html = 2131559053;

    public static int fragment_memory_uploaded = 2131559054;

    public static int fragment_memory_work_space_list = 2131559055;

    public static int fragment_mind_thread_home = 2131559056;

    public static int fragment_miro_chat = 2131559057;

    public static int fragment_miro_home = 2131559058;

    public static int fragment_miro_questions = 2131559059;

    public static int fragment_miro_room = 2131559060;

    public static int fragment_onboard_guide_layout = 2131559061;

    public static int fragment_organization_home = 2131559062;

    public static int fragment_parent_follow_ups = 2131559063;

    public static int fragment_placeholder = 2131559064;

    public static int fragment_plus_plan = 2131559065;

    public static int fragment_pro_plan = 2131559066;

    public static int fragment_refer_teams = 2131559067;

    public static int fragment_select_email_home = 2131559068;

    public static int fragment_select_email_tab_layout = 2131559069;

    public static int fragment_share_link = 2131559070;

    public static int fragment_spark_anytime = 2131559071;

    public static int fragment_spark_home = 2131559072;

    public static int fragment_spark_memo_history = 2131559073;

    public static int fragment_spark_my_new = 2131559074;

    public static int fragment_team_plan = 2131559075;

    public static int fragment_test_123 = 2131559076;

    public static int fragment_third_chat_channel = 2131559077;

    public static int fragment_third_chat_channel_card = 2131559078;

    public static int fragment_thirdparty_chat_detail = 2131559079;

    public static int fragment_toolbar_file_all = 2131559080;

    public static int fragment_toolbar_follow_ups = 2131559081;

    public static int fragment_toolbar_group_info = 2131559082;

    public static int fragment_toolbar_members = 2131559083;

    public static int fragment_toolbar_memory = 2131559084;

    public static int fragment_toolbar_search = 2131559085;

    public static int fragment_toolbar_secret_room_detail = 2131559086;

    public static int fragment_toolbar_tab_common = 2131559087;

    public static int fragment_toolbar_user_detail = 2131559088;

    public static int fragment_unread_email = 2131559089;

    public static int fragment_user_about = 2131559090;

    public static int fragment_verification_reminder_channel = 2131559091;

    public static int fragment_verification_reminder_channel_tab = 2131559092;

    public static int fragment_verified_messages = 2131559093;

    public static int fragment_vote_create = 2131559094;

    public static int fragment_vote_detail = 2131559095;

    public static int fragment_vote_save_photo = 2131559096;

    public static int fragment_wiki_home = 2131559097;

    public static int fragment_wiki_list = 2131559098;

    public static int fragment_workbench = 2131559099;

    public static int fragment_workbench_ai_assist = 2131559100;

    public static int fragment_workbench_ai_kit = 2131559101;

    public static int fragment_workbench_assistant_set = 2131559102;

    public static int fragment_workbench_column = 2131559103;

    public static int fragment_workbench_common = 2131559104;

    public static int fragment_workbench_file_all = 2131559105;

    public static int fragment_workbench_participants = 2131559106;

    public static int fragment_workbench_participants_all = 2131559107;

    public static int fragment_workbench_search = 2131559108;

    public static int fragment_workbench_secret_room_detail = 2131559109;

    public static int fragment_workbench_user_detail = 2131559110;

    public static int fragment_zoom_meeting_notes = 2131559111;

    public static int head_join_community = 2131559112;

    public static int header_activity_devices = 2131559113;

    public static int header_broadcast_detail = 2131559114;

    public static int header_chat_history = 2131559115;

    public static int header_chat_session_archive = 2131559116;

    public static int header_dialog_devices = 2131559117;

    public static int header_folder_edit = 2131559118;

    public static int header_invitation_statistics = 2131559119;

    public static int header_manage_group_manager = 2131559120;

    public static int header_memory_details = 2131559121;

    public static int header_message_info = 2131559122;

    public static int header_onboard_create_team = 2131559123;

    public static int header_org_security = 2131559124;

    public static int header_places = 2131559125;

    public static int header_poll_create = 2131559126;

    public static int header_poll_details = 2131559127;

    public static int header_send_in_select_chats = 2131559128;

    public static int header_transcript = 2131559129;

    public static int header_your_chats_top_data = 2131559130;

    public static int hide_verify_message_view_line2 = 2131559131;

    public static int hide_verify_message_view_line3 = 2131559132;

    public static int image = 2131559133;

    public static int include_pickerview_topbar = 2131559134;

    public static int include_rx_title = 2131559135;

    public static int include_title = 2131559136;

    public static int include_webview = 2131559137;

    public static int input_common_with_title = 2131559138;

    public static int input_method_extract_view = 2131559139;

    public static int invitation_reason_layout = 2131559140;

    public static int item1_swipe_drag_tree_recycler_view = 2131559141;

    public static int item2_swipe_drag_tree_recycler_view = 2131559142;

    public static int item_about_you_capability = 2131559143;

    public static int item_about_you_capability_edit = 2131559144;

    public static int item_about_you_header = 2131559145;

    public static int item_about_you_highlight = 2131559146;

    public static int item_about_you_hobby_body = 2131559147;

    public static int item_about_you_hobby_header = 2131559148;

    public static int item_about_you_role = 2131559149;

    public static int item_action = 2131559150;

    public static int item_activity_about = 2131559151;

    public static int item_activity_contacts_c_piece = 2131559152;

    public static int item_activity_metiona_info = 2131559153;

    public static int item_activity_solid_color = 2131559154;

    public static int item_advisor = 2131559155;

    public static int item_ai_arena_room = 2131559156;

    public static int item_ai_ask_question = 2131559157;

    public static int item_ai_assist_topic_header = 2131559158;

    public static int item_ai_assist_topic_tasktitle = 2131559159;

    public static int item_ai_assistant_agent = 2131559160;

    public static int item_ai_assistant_call_for = 2131559161;

    public static int item_ai_assistant_create_tip_text = 2131559162;

    public static int item_ai_assistant_prompt = 2131559163;

    public static int item_ai_assistant_session_divider = 2131559164;

    public static int item_ai_assistant_topic = 2131559165;

    public static int item_ai_assistant_wiki = 2131559166;

    public static int item_ai_assistant_yearly_report = 2131559167;

    public static int item_ai_chat_link_app = 2131559168;

    public static int item_ai_chat_link_app_for_assistant = 2131559169;

    public static int item_ai_chat_start_guide = 2131559170;

    public static int item_ai_chat_start_guide_assistant = 2131559171;

    public static int item_ai_focus_module = 2131559172;

    public static int item_ai_labels_manage = 2131559173;

    public static int item_ai_prompts_manage = 2131559174;

    public static int item_ai_recommended_tag = 2131559175;

    public static int item_ai_resp_thinking_action = 2131559176;

    public static int item_ai_resp_workspace = 2131559177;

    public static int item_ai_response_text = 2131559178;

    public static int item_ai_response_thinking = 2131559179;

    public static int item_ai_sel_avatar = 2131559180;

    public static int item_ai_sel_avatar_indicator = 2131559181;

    public static int item_ai_sel_rv_avatar = 2131559182;

    public static int item_ai_source = 2131559183;

    public static int item_ai_source_memory_topic = 2131559184;

    public static int item_ai_topic_footer = 2131559185;

    public static int item_ai_zoom_meeting_alert = 2131559186;

    public static int item_ai_zoom_meeting_approve = 2131559187;

    public static int item_ai_zoom_meeting_summary = 2131559188;

    public static int item_app_detail_bottom_gridview = 2131559189;

    public static int item_archived_member = 2131559190;

    public static int item_arena_channel_date = 2131559191;

    public static int item_arena_channel_room = 2131559192;

    public static int item_arena_followups = 2131559193;

    public static int item_arena_member = 2131559194;

    public static int item_ask_me_view = 2131559195;

    public static int item_auth_connect_account = 2131559196;

    public static int item_boost = 2131559197;

    public static int item_boost_none = 2131559198;

    public static int item_bottom_extend = 2131559199;

    public static int item_bottom_extend_child = 2131559200;

    public static int item_bread_crumb_nav = 2131559201;

    public static int item_bread_crumb_tag = 2131559202;

    public static int item_broadcast_msg = 2131559203;

    public static int item_broadcast_msg_details_replies = 2131559204;

    public static int item_broadcast_msg_dialog_tag = 2131559205;

    public static int item_broadcast_msg_info_group_index = 2131559206;

    public static int item_broadcast_msg_info_receiver_user = 2131559207;

    public static int item_broadcast_msg_replies = 2131559208;

    public static int item_broadcast_msg_tag = 2131559209;

    public static int item_broadcast_msg_unsupport = 2131559210;

    public static int item_broadcast_msg_user = 2131559211;

    public static int item_broadcast_reply_user = 2131559212;

    public static int item_calendar = 2131559213;

    public static int item_calendar_from = 2131559214;

    public static int item_calendar_repeat = 2131559215;

    public static int item_category = 2131559216;

    public static int item_category_emoji = 2131559217;

    public static int item_category_emoji_pack = 2131559218;

    public static int item_chat_a_stick_top = 2131559219;

    public static int item_chat_ai_column_unread = 2131559220;

    public static int item_chat_ai_follow_up = 2131559221;

    public static int item_chat_ai_regenerate = 2131559222;

    public static int item_chat_ai_source = 2131559223;

    public static int item_chat_ai_source_more = 2131559224;

    public static int item_chat_arena = 2131559225;

    public static int item_chat_bottom_select_extend = 2131559226;

    public static int item_chat_dialog_prompts = 2131559227;

    public static int item_chat_follow_up_operator_status = 2131559228;

    public static int item_chat_hide_view = 2131559229;

    public static int item_chat_info_bottom_reply_suggest = 2131559230;

    public static int item_chat_list_more = 2131559231;

    public static int item_chat_media_union_detail = 2131559232;

    public static int item_chat_out_app = 2131559233;

    public static int item_chat_out_arena = 2131559234;

    public static int item_chat_out_audio = 2131559235;

    public static int item_chat_out_contact_card = 2131559236;

    public static int item_chat_out_link = 2131559237;

    public static int item_chat_out_live_location = 2131559238;

    public static int item_chat_out_location = 2131559239;

    public static int item_chat_out_output_result = 2131559240;

    public static int item_chat_out_picture = 2131559241;

    public static int item_chat_out_poll = 2131559242;

    public static int item_chat_out_reply_new = 2131559243;

    public static int item_chat_out_sticker = 2131559244;

    public static int item_chat_out_text_only = 2131559245;

    public static int item_chat_out_transcript = 2131559246;

    public static int item_chat_out_txt = 2131559247;

    public static int item_chat_out_vote = 2131559248;

    public static int item_chat_out_word = 2131559249;

    public static int item_chat_out_zoom_meeting_alert = 2131559250;

    public static int item_chat_out_zoom_meeting_approve = 2131559251;

    public static int item_chat_out_zoom_meeting_summary = 2131559252;

    public static int item_chat_picture_union = 2131559253;

    public static int item_chat_picture_union_item = 2131559254;

    public static int item_chat_preview_more = 2131559255;

    public static int item_chat_prompts = 2131559256;

    public static int item_chat_receive_ai_calendar_alert = 2131559257;

    public static int item_chat_receive_ai_text_only = 2131559258;

    public static int item_chat_receive_app = 2131559259;

    public static int item_chat_receive_arena = 2131559260;

    public static int item_chat_receive_audio = 2131559261;

    public static int item_chat_receive_contact_card = 2131559262;

    public static int item_chat_receive_link = 2131559263;

    public static int item_chat_receive_live_location = 2131559264;

    public static int item_chat_receive_location = 2131559265;

    public static int item_chat_receive_output_result = 2131559266;

    public static int item_chat_receive_picture = 2131559267;

    public static int item_chat_receive_poll = 2131559268;

    public static int item_chat_receive_reply_new = 2131559269;

    public static int item_chat_receive_sticker = 2131559270;

    public static int item_chat_receive_tanka_team_test_group = 2131559271;

    public static int item_chat_receive_text_bot = 2131559272;

    public static int item_chat_receive_text_only = 2131559273;

    public static int item_chat_receive_transcript = 2131559274;

    public static int item_chat_receive_txt = 2131559275;

    public static int item_chat_receive_vote = 2131559276;

    public static int item_chat_receive_word = 2131559277;

    public static int item_chat_receive_zoom_meeting_alert = 2131559278;

    public static int item_chat_receive_zoom_meeting_approve = 2131559279;

    public static int item_chat_receive_zoom_meeting_summary = 2131559280;

    public static int item_chat_text_flow_status = 2131559281;

    public static int item_chat_text_flow_status_bottom = 2131559282;

    public static int item_chat_welcome = 2131559283;

    public static int item_chatc_smart_reply_gif = 2131559284;

    public static int item_co_memory = 2131559285;

    public static int item_co_memory_add = 2131559286;

    public static int item_color_select = 2131559287;

    public static int item_column_task = 2131559288;

    public static int item_column_toolbar_intelligence = 2131559289;

    public static int item_column_toolbar_memory = 2131559290;

    public static int item_column_welcome = 2131559291;

    public static int item_common_bottom_menu = 2131559292;

    public static int item_common_bottom_menu_icon = 2131559293;

    public static int item_common_circle_count = 2131559294;

    public static int item_common_first_guide_content = 2131559295;

    public static int item_common_list_dialog = 2131559296;

    public static int item_common_list_youhua_dialog = 2131559297;

    public static int item_common_pop = 2131559298;

    public static int item_common_pop_menu = 2131559299;

    public static int item_common_setting_dialog = 2131559300;

    public static int item_common_setting_dialog_new = 2131559301;

    public static int item_common_text_prompt = 2131559302;

    public static int item_common_user_head = 2131559303;

    public static int item_connect_web_digest = 2131559304;

    public static int item_contact_tag = 2131559305;

    public static int item_contacts_a_contact = 2131559306;

    public static int item_contacts_attr_select_pop = 2131559307;

    public static int item_contacts_filter_pop = 2131559308;

    public static int item_dashboard_hover_header = 2131559309;

    public static int item_dashboard_top_filter = 2131559310;

    public static int item_debug_tool_entry = 2131559311;

    public static int item_debug_tool_http_log = 2131559312;

    public static int item_debug_tool_local_file = 2131559313;

    public static int item_deepseek_model_type = 2131559314;

    public static int item_deepseek_session = 2131559315;

    public static int item_delete_follow_reason = 2131559316;

    public static int item_dialog_about = 2131559317;

    public static int item_dialog_dbcontacttag_selected = 2131559318;

    public static int item_dialog_group_info_user = 2131559319;

    public static int item_dialog_region_code = 2131559320;

    public static int item_dialog_selected = 2131559321;

    public static int item_dialog_solid_color = 2131559322;

    public static int item_dir_select = 2131559323;

    public static int item_discover = 2131559324;

    public static int item_efunction_flags_info = 2131559325;

    public static int item_email_block = 2131559326;

    public static int item_email_channel_file = 2131559327;

    public static int item_email_channel_to = 2131559328;

    public static int item_email_channel_upload_file = 2131559329;

    public static int item_email_contact = 2131559330;

    public static int item_emoji = 2131559331;

    public static int item_emoji_more = 2131559332;

    public static int item_emoji_more_group = 2131559333;

    public static int item_emoji_more_group_title = 2131559334;

    public static int item_emoji_pack_category = 2131559335;

    public static int item_emoji_support = 2131559336;

    public static int item_extension_dialog = 2131559337;

    public static int item_feed_back_activity_picture_selected = 2131559338;

    public static int item_feed_back_picture_selected = 2131559339;

    public static int item_feedback_image = 2131559340;

    public static int item_feedback_image_add = 2131559341;

    public static int item_feedback_issue_type = 2131559342;

    public static int item_file_notice = 2131559343;

    public static int item_files_docs = 2131559344;

    public static int item_files_filter = 2131559345;

    public static int item_files_footer = 2131559346;

    public static int item_files_group_date = 2131559347;

    public static int item_files_media = 2131559348;

    public static int item_flags_msg = 2131559349;

    public static int item_focus_source = 2131559350;

    public static int item_folder_edit = 2131559351;

    public static int item_folder_filter = 2131559352;

    public static int item_folder_info_selected_chats = 2131559353;

    public static int item_follow_ups = 2131559354;

    public static int item_follow_ups_filter_option = 2131559355;

    public static int item_follow_ups_flag_option = 2131559356;

    public static int item_follow_ups_member = 2131559357;

    public static int item_font_color = 2131559358;

    public static int item_forwar_preview_chat = 2131559359;

    public static int item_fragment_keep_time = 2131559360;

    public static int item_fragment_recent_file_info = 2131559361;

    public static int item_fragment_recent_links_info = 2131559362;

    public static int item_fragment_spark_a_new = 2131559363;

    public static int item_friend_card_attr = 2131559364;

    public static int item_fun_select = 2131559365;

    public static int item_function_list = 2131559366;

    public static int item_generate_sticker_resp = 2131559367;

    public static int item_generate_type = 2131559368;

    public static int item_global_search_ai_recommend = 2131559369;

    public static int item_global_search_app = 2131559370;

    public static int item_global_search_friend = 2131559371;

    public static int item_global_search_message = 2131559372;

    public static int item_global_search_recommend_session = 2131559373;

    public static int item_graffiti_pen_size = 2131559374;

    public static int item_group_call = 2131559375;

    public static int item_group_exist_a_contact = 2131559376;

    public static int item_group_home_notice = 2131559377;

    public static int item_group_index = 2131559378;

    public static int item_group_index_h78 = 2131559379;

    public static int item_group_index_region = 2131559380;

    public static int item_group_index_sticker_emoji = 2131559381;

    public static int item_group_member_friend_view_hover = 2131559382;

    public static int item_group_user = 2131559383;

    public static int item_heavy_round_search_pill = 2131559384;

    public static int item_heavy_run = 2131559385;

    public static int item_heavy_run_deep_verification = 2131559386;

    public static int item_heavy_run_round = 2131559387;

    public static int item_heavy_run_search = 2131559388;

    public static int item_heavy_run_section_header = 2131559389;

    public static int item_heavy_run_setup_step = 2131559390;

    public static int item_heavy_run_step_row = 2131559391;

    public static int item_heavy_search_result = 2131559392;

    public static int item_home_memory_people_goal = 2131559393;

    public static int item_home_memory_people_growth_report = 2131559394;

    public static int item_home_memory_people_growth_suggestion = 2131559395;

    public static int item_home_memory_people_weekly_recap = 2131559396;

    public static int item_home_memory_topic = 2131559397;

    public static int item_im_c_reply_emoji = 2131559398;

    public static int item_input_memory_link = 2131559399;

    public static int item_insert_type = 2131559400;

    public static int item_invite_org_users = 2131559401;

    public static int item_invited_list = 2131559402;

    public static int item_join_community_team = 2131559403;

    public static int item_join_request_group = 2131559404;

    public static int item_join_request_team = 2131559405;

    public static int item_language = 2131559406;

    public static int item_launch_guide_last_page = 2131559407;

    public static int item_launch_guide_page = 2131559408;

    public static int item_layout_ociv_common_resp_row = 2131559409;

    public static int item_layout_ociv_r_file = 2131559410;

    public static int item_layout_ociv_r_gmate_link = 2131559411;

    public static int item_layout_ociv_r_media = 2131559412;

    public static int item_layout_ociv_r_output = 2131559413;

    public static int item_layout_ociv_r_poster = 2131559414;

    public static int item_layout_ociv_r_ppt_post = 2131559415;

    public static int item_layout_ociv_r_switch_room = 2131559416;

    public static int item_layout_ociv_r_text = 2131559417;

    public static int item_layout_ociv_r_weekly_report_highlights = 2131559418;

    public static int item_layout_ociv_s_audio = 2131559419;

    public static int item_layout_ociv_s_file = 2131559420;

    public static int item_layout_ociv_s_img = 2131559421;

    public static int item_layout_ociv_s_location = 2131559422;

    public static int item_layout_ociv_s_memo = 2131559423;

    public static int item_layout_ociv_s_room_ref = 2131559424;

    public static int item_layout_ociv_s_session = 2131559425;

    public static int item_layout_ociv_s_text = 2131559426;

    public static int item_listview_popup = 2131559427;

    public static int item_live_location_user = 2131559428;

    public static int item_loading_grid = 2131559429;

    public static int item_logged_in_device = 2131559430;

    public static int item_logged_in_device_activity = 2131559431;

    public static int item_long_press_menu = 2131559432;

    public static int item_long_press_theme = 2131559433;

    public static int item_main_chat_recall = 2131559434;

    public static int item_main_hint = 2131559435;

    public static int item_main_thread_door = 2131559436;

    public static int item_main_zoom_a = 2131559437;

    public static int item_memo_home_card_view = 2131559438;

    public static int item_memo_label = 2131559439;

    public static int item_memo_labels_item_edit = 2131559440;

    public static int item_memo_meta = 2131559441;

    public static int item_memo_meta_circle = 2131559442;

    public static int item_memo_meta_source_chat = 2131559443;

    public static int item_memo_meta_source_email = 2131559444;

    public static int item_memo_meta_source_spark = 2131559445;

    public static int item_memo_share_text = 2131559446;

    public static int item_memo_text_sider_view = 2131559447;

    public static int item_memo_text_sider_view_category = 2131559448;

    public static int item_memo_text_sider_view_date = 2131559449;

    public static int item_memoa_top_tag_filter = 2131559450;

    public static int item_memory_add = 2131559451;

    public static int item_memory_add_app = 2131559452;

    public static int item_memory_add_email = 2131559453;

    public static int item_memory_add_from = 2131559454;

    public static int item_memory_card = 2131559455;

    public static int item_memory_cell_empty = 2131559456;

    public static int item_memory_cell_group = 2131559457;

    public static int item_memory_collect = 2131559458;

    public static int item_memory_collect_content = 2131559459;

    public static int item_memory_collect_content_kmap = 2131559460;

    public static int item_memory_file_uploaded = 2131559461;

    public static int item_memory_generate = 2131559462;

    public static int item_memory_generate_ai_chat_attachment = 2131559463;

    public static int item_memory_generate_ai_chat_new = 2131559464;

    public static int item_memory_generate_ai_chat_resp = 2131559465;

    public static int item_memory_generate_ai_chat_send = 2131559466;

    public static int item_memory_generate_ai_chat_unsupported_msg = 2131559467;

    public static int item_memory_generate_recommend = 2131559468;

    public static int item_memory_generate_room = 2131559469;

    public static int item_memory_generate_template = 2131559470;

    public static int item_memory_home_apps = 2131559471;

    public static int item_memory_horizontal_generate = 2131559472;

    public static int item_memory_old_asset = 2131559473;

    public static int item_memory_output_poster = 2131559474;

    public static int item_memory_people_growth_suggest = 2131559475;

    public static int item_memory_people_growth_suggest_page = 2131559476;

    public static int item_memory_people_role = 2131559477;

    public static int item_memory_people_role_title = 2131559478;

    public static int item_memory_project_op_view = 2131559479;

    public static int item_memory_resource_chat_and_link = 2131559480;

    public static int item_memory_resource_memo = 2131559481;

    public static int item_memory_social_media_app = 2131559482;

    public static int item_memory_social_meidia = 2131559483;

    public static int item_memory_third_app = 2131559484;

    public static int item_memory_topic_source = 2131559485;

    public static int item_memory_topic_timeline = 2131559486;

    public static int item_memory_transfer_record = 2131559487;

    public static int item_memory_transfer_record_child = 2131559488;

    public static int item_memos_labels_filter = 2131559489;

    public static int item_mention_a = 2131559490;

    public static int item_menu_flag_style = 2131559491;

    public static int item_message_info = 2131559492;

    public static int item_mind_apps_list = 2131559493;

    public static int item_mind_tab_apps = 2131559494;

    public static int item_mind_thread_connected = 2131559495;

    public static int item_mind_thread_update_apps = 2131559496;

    public static int item_mind_thred_account = 2131559497;

    public static int item_mind_top_apps = 2131559498;

    public static int item_miro_chat_mode = 2131559499;

    public static int item_miro_chat_mode_sub = 2131559500;

    public static int item_miro_chat_search = 2131559501;

    public static int item_miro_chat_search_file = 2131559502;

    public static int item_miro_chat_select_file = 2131559503;

    public static int item_miro_contact = 2131559504;

    public static int item_miro_project_room = 2131559505;

    public static int item_miro_questions = 2131559506;

    public static int item_miro_room = 2131559507;

    public static int item_miro_room_menu = 2131559508;

    public static int item_miro_room_section_header = 2131559509;

    public static int item_miro_room_view_all = 2131559510;

    public static int item_moman_label = 2131559511;

    public static int item_moman_socratics_skill_special = 2131559512;

    public static int item_monthly_grid_day = 2131559513;

    public static int item_move_to_folder = 2131559514;

    public static int item_my_organization = 2131559515;

    public static int item_my_organization_fragment = 2131559516;

    public static int item_new_friend_list = 2131559517;

    public static int item_notification_app = 2131559518;

    public static int item_notification_txt_msg = 2131559519;

    public static int item_notify_msg_org = 2131559520;

    public static int item_ociv_r_file = 2131559521;

    public static int item_ociv_r_gmate_link = 2131559522;

    public static int item_ociv_r_media = 2131559523;

    public static int item_ociv_r_output = 2131559524;

    public static int item_ociv_r_poster = 2131559525;

    public static int item_ociv_r_ppt_post = 2131559526;

    public static int item_ociv_r_switch_room = 2131559527;

    public static int item_ociv_r_text = 2131559528;

    public static int item_ociv_r_weekly_report_highlight = 2131559529;

    public static int item_ociv_s_audio = 2131559530;

    public static int item_ociv_s_file = 2131559531;

    public static int item_ociv_s_img = 2131559532;

    public static int item_ociv_s_location = 2131559533;

    public static int item_ociv_s_memo = 2131559534;

    public static int item_ociv_s_room_ref = 2131559535;

    public static int item_ociv_s_session = 2131559536;

    public static int item_ociv_s_text = 2131559537;

    public static int item_onboard_create_team = 2131559538;

    public static int item_onboard_demo = 2131559539;

    public static int item_onboard_third_auth = 2131559540;

    public static int item_org_security = 2131559541;

    public static int item_output_file = 2131559542;

    public static int item_output_file_archived = 2131559543;

    public static int item_output_stage = 2131559544;

    public static int item_output_stage_assets = 2131559545;

    public static int item_output_zoom_meeting = 2131559546;

    public static int item_page_long_press_menu = 2131559547;

    public static int item_pay_about_credits = 2131559548;

    public static int item_pay_boost_pack = 2131559549;

    public static int item_pay_credit_usagey = 2131559550;

    public static int item_pay_credits = 2131559551;

    public static int item_pay_detail_option = 2131559552;

    public static int item_pay_detail_plan = 2131559553;

    public static int item_pay_order_history = 2131559554;

    public static int item_pending_invitations = 2131559555;

    public static int item_pin_bar_title = 2131559556;

    public static int item_pinned_header = 2131559557;

    public static int item_places = 2131559558;

    public static int item_places_loading = 2131559559;

    public static int item_plan_feature = 2131559560;

    public static int item_poll_detail_item_select_user = 2131559561;

    public static int item_poll_details = 2131559562;

    public static int item_poll_details_user = 2131559563;

    public static int item_poll_option = 2131559564;

    public static int item_poll_view = 2131559565;

    public static int item_poll_view_option_voted_head = 2131559566;

    public static int item_pop_common_list = 2131559567;

    public static int item_pop_common_list_item = 2131559568;

    public static int item_pop_common_option = 2131559569;

    public static int item_pop_editor_menu = 2131559570;

    public static int item_pop_flag = 2131559571;

    public static int item_pop_flag_filter = 2131559572;

    public static int item_pop_miro_editor_menu = 2131559573;

    public static int item_pop_team_member_filter_a = 2131559574;

    public static int item_popup_memory_project = 2131559575;

    public static int item_privacy_select = 2131559576;

    public static int item_project_move = 2131559577;

    public static int item_project_move_add = 2131559578;

    public static int item_project_remove_from = 2131559579;

    public static int item_project_sort = 2131559580;

    public static int item_project_sort_add = 2131559581;

    public static int item_prompt_more = 2131559582;

    public static int item_prompt_view = 2131559583;

    public static int item_quote = 2131559584;

    public static int item_quote_veified_messages = 2131559585;

    public static int item_recommended_action = 2131559586;

    public static int item_recommended_action_item = 2131559587;

    public static int item_reminder_group = 2131559588;

    public static int item_reply_emoji = 2131559589;

    public static int item_reply_emoji_head = 2131559590;

    public static int item_reply_user = 2131559591;

    public static int item_search_user = 2131559592;

    public static int item_searching = 2131559593;

    public static int item_searching_follow_ups = 2131559594;

    public static int item_secret_chat_hint_view = 2131559595;

    public static int item_select_chats = 2131559596;

    public static int item_select_chats_room = 2131559597;

    public static int item_select_email_block = 2131559598;

    public static int item_select_gender = 2131559599;

    public static int item_select_group = 2131559600;

    public static int item_select_memory_content = 2131559601;

    public static int item_select_memory_link = 2131559602;

    public static int item_select_org = 2131559603;

    public static int item_select_participants = 2131559604;

    public static int item_select_star_sign = 2131559605;

    public static int item_select_team = 2131559606;

    public static int item_select_team2 = 2131559607;

    public static int item_select_team3 = 2131559608;

    public static int item_select_user = 2131559609;

    public static int item_shared_in_other_user = 2131559610;

    public static int item_simple_text = 2131559611;

    public static int item_smart_replty_focus = 2131559612;

    public static int item_smart_reply_suggestion = 2131559613;

    public static int item_solid_colors_group_index = 2131559614;

    public static int item_spark_detail_ai_setting = 2131559615;

    public static int item_spark_image = 2131559616;

    public static int item_spark_memo_history = 2131559617;

    public static int item_spark_memo_history_date = 2131559618;

    public static int item_spark_prompt_icon_add = 2131559619;

    public static int item_sparkc_label = 2131559620;

    public static int item_sparkc_share_users = 2131559621;

    public static int item_sticker_search_result = 2131559622;

    public static int item_storage_chat_room = 2131559623;

    public static int item_storage_session = 2131559624;

    public static int item_storeage_media = 2131559625;

    public static int item_sub_select_email_block = 2131559626;

    public static int item_sub_select_email_block_search = 2131559627;

    public static int item_suggestion_block = 2131559628;

    public static int item_system_list = 2131559629;

    public static int item_tag_home = 2131559630;

    public static int item_tanka_team_invitation = 2131559631;

    public static int item_tanka_team_join_apply_team = 2131559632;

    public static int item_tanka_team_multiple = 2131559633;

    public static int item_tanka_team_multiple_child = 2131559634;

    public static int item_tanka_team_request_team = 2131559635;

    public static int item_tanka_team_single = 2131559636;

    public static int item_temporary_participants = 2131559637;

    public static int item_test_stick_top = 2131559638;

    public static int item_test_sticky_top = 2131559639;

    public static int item_text_bg_color = 2131559640;

    public static int item_text_color = 2131559641;

    public static int item_thinking_action_step = 2131559642;

    public static int item_thinking_action_tool_call = 2131559643;

    public static int item_thinking_chain_results = 2131559644;

    public static int item_third_session = 2131559645;

    public static int item_thirdparty_chat = 2131559646;

    public static int item_thread_quote = 2131559647;

    public static int item_timeline_date = 2131559648;

    public static int item_timeline_footer = 2131559649;

    public static int item_timeline_media = 2131559650;

    public static int item_timeline_tasktitle = 2131559651;

    public static int item_tip_credits = 2131559652;

    public static int item_title_az = 2131559653;

    public static int item_todo_common = 2131559654;

    public static int item_todo_notice = 2131559655;

    public static int item_toolbar_file = 2131559656;

    public static int item_toolbar_media = 2131559657;

    public static int item_toolbar_media_option = 2131559658;

    public static int item_toolbar_memo = 2131559659;

    public static int item_toolbar_mentions = 2131559660;

    public static int item_toolbar_menu = 2131559661;

    public static int item_toolbar_participants = 2131559662;

    public static int item_toolbar_poll = 2131559663;

    public static int item_toolbar_poll_option = 2131559664;

    public static int item_toolbar_search_app = 2131559665;

    public static int item_topic_details = 2131559666;

    public static int item_topic_view = 2131559667;

    public static int item_unread_email = 2131559668;

    public static int item_usage_breakdown = 2131559669;

    public static int item_verification_reply_user = 2131559670;

    public static int item_verified_msg = 2131559671;

    public static int item_verify_long_press_menu_pop = 2131559672;

    public static int item_view = 2131559673;

    public static int item_vote_card_verification = 2131559674;

    public static int item_vote_channel = 2131559675;

    public static int item_vote_create_file = 2131559676;

    public static int item_vote_create_invite = 2131559677;

    public static int item_vote_create_invite_user = 2131559678;

    public static int item_vote_create_picture = 2131559679;

    public static int item_vote_detail_comment = 2131559680;

    public static int item_vote_detail_option = 2131559681;

    public static int item_vote_detail_verification = 2131559682;

    public static int item_vote_invite_user = 2131559683;

    public static int item_vote_toolbar = 2131559684;

    public static int item_vote_verify = 2131559685;

    public static int item_vote_verify_user = 2131559686;

    public static int item_wave_contact = 2131559687;

    public static int item_web_digest = 2131559688;

    public static int item_welcome_head = 2131559689;

    public static int item_welcome_head_more = 2131559690;

    public static int item_whiteboard_pen_size = 2131559691;

    public static int item_wiki = 2131559692;

    public static int item_wiki_label = 2131559693;

    public static int item_wiki_view = 2131559694;

    public static int item_wikis_footer = 2131559695;

    public static int item_workbench_flag = 2131559696;

    public static int item_workbench_manage_del = 2131559697;

    public static int item_workbench_menu = 2131559698;

    public static int item_workbench_menu_top = 2131559699;

    public static int item_workbench_poll = 2131559700;

    public static int item_zoom_meeting_followups_content = 2131559701;

    public static int join_group_request_layout = 2131559702;

    public static int layout_about_you_footer = 2131559703;

    public static int layout_about_you_head = 2131559704;

    public static int layout_ai_arena_create = 2131559705;

    public static int layout_ai_arena_first_guide = 2131559706;

    public static int layout_ai_arena_list = 2131559707;

    public static int layout_ai_assistant_select_avatar = 2131559708;

    public static int layout_ai_assistant_setting = 2131559709;

    public static int layout_ai_assistant_top_pull = 2131559710;

    public static int layout_ai_chat_ask_question = 2131559711;

    public static int layout_ai_focus_guide = 2131559712;

    public static int layout_ai_focus_select = 2131559713;

    public static int layout_ai_search_head = 2131559714;

    public static int layout_app_tab_title_home = 2131559715;

    public static int layout_archived_hint_view = 2131559716;

    public static int layout_arena_channel_list = 2131559717;

    public static int layout_arena_detail = 2131559718;

    public static int layout_ask_me_view = 2131559719;

    public static int layout_assistant_response = 2131559720;

    public static int layout_audio_play_notification = 2131559721;

    public static int layout_audio_play_notification_big = 2131559722;

    public static int layout_audio_view = 2131559723;

    public static int layout_auth_connect_account_footer = 2131559724;

    public static int layout_auto_imageview = 2131559725;

    public static int layout_basepickerview = 2131559726;

    public static int layout_birthday_timepicker = 2131559727;

    public static int layout_birthday_timepicker_en = 2131559728;

    public static int layout_blur_pop_view = 2131559729;

    public static int layout_bottom_extend = 2131559730;

    public static int layout_broadcast_message_replies = 2131559731;

    public static int layout_broadcast_msg_content = 2131559732;

    public static int layout_calling_touchbar = 2131559733;

    public static int layout_channel_item_verify_status = 2131559734;

    public static int layout_chat_ai_msg_like_operator = 2131559735;

    public static int layout_chat_ai_msg_source = 2131559736;

    public static int layout_chat_ai_thinking = 2131559737;

    public static int layout_chat_bottom_select_extend = 2131559738;

    public static int layout_chat_c_guidance = 2131559739;

    public static int layout_chat_c_guidance_todo_create = 2131559740;

    public static int layout_chat_deepseek_model_type = 2131559741;

    public static int layout_chat_item_retry = 2131559742;

    public static int layout_chat_left_highlight = 2131559743;

    public static int layout_chat_list_blur_view = 2131559744;

    public static int layout_chat_right_timeline = 2131559745;

    public static int layout_chat_room_group_notice = 2131559746;

    public static int layout_chat_sending = 2131559747;

    public static int layout_chat_session_top = 2131559748;

    public static int layout_chat_style_out_top_icon = 2131559749;

    public static int layout_chat_style_receive_top_icon = 2131559750;

    public static int layout_chat_text_flow_failed = 2131559751;

    public static int layout_chat_toolbar_guide = 2131559752;

    public static int layout_chat_verification_agree = 2131559753;

    public static int layout_chat_verification_status = 2131559754;

    public static int layout_chat_zoom_meeting_alert_ai = 2131559755;

    public static int layout_chat_zoom_meeting_alert_chat = 2131559756;

    public static int layout_chat_zoom_meeting_approve_ai = 2131559757;

    public static int layout_chat_zoom_meeting_approve_chat = 2131559758;

    public static int layout_chat_zoom_meeting_summary_chat = 2131559759;

    public static int layout_chouti_bar = 2131559760;

    public static int layout_co_memory_add = 2131559761;

    public static int layout_co_memory_header = 2131559762;

    public static int layout_combine_image_layout = 2131559763;

    public static int layout_common_activity_bar = 2131559764;

    public static int layout_common_bar_keep = 2131559765;

    public static int layout_common_c_top_search = 2131559766;

    public static int layout_common_dialog_bar = 2131559767;

    public static int layout_common_empty = 2131559768;

    public static int layout_common_formatting_font = 2131559769;

    public static int layout_common_group_date = 2131559770;

    public static int layout_common_miro_search = 2131559771;

    public static int layout_common_read_more_textview = 2131559772;

    public static int layout_common_search = 2131559773;

    public static int layout_common_search_edit = 2131559774;

    public static int layout_common_show_data = 2131559775;

    public static int layout_common_toolbar = 2131559776;

    public static int layout_common_toolbar_function = 2131559777;

    public static int layout_connect_google_drive_prompt = 2131559778;

    public static int layout_connect_unlimited_deepseek_hint = 2131559779;

    public static int layout_connect_web_digest = 2131559780;

    public static int layout_contact_card = 2131559781;

    public static int layout_contacts_a_favorite = 2131559782;

    public static int layout_contacts_a_recently_used = 2131559783;

    public static int layout_contacts_a_tags = 2131559784;

    public static int layout_custom_info_window = 2131559785;

    public static int layout_d_search_bottom = 2131559786;

    public static int layout_date_time = 2131559787;

    public static int layout_deepseek_chatc_empty = 2131559788;

    public static int layout_detail_rich_editor1 = 2131559789;

    public static int layout_detail_rich_editor2 = 2131559790;

    public static int layout_editor_operator_bottom1 = 2131559791;

    public static int layout_editor_operator_bottom2 = 2131559792;

    public static int layout_email_address_spannable = 2131559793;

    public static int layout_email_blur = 2131559794;

    public static int layout_email_channel_empty = 2131559795;

    public static int layout_emoji_pack_view = 2131559796;

    public static int layout_file_view = 2131559797;

    public static int layout_float_debug_tools_ball = 2131559798;

    public static int layout_follow_ups_bottom_btn = 2131559799;

    public static int layout_font_color_dialog = 2131559800;

    public static int layout_group_admin = 2131559801;

    public static int layout_group_call_bottom = 2131559802;

    public static int layout_group_call_incoming = 2131559803;

    public static int layout_group_call_single = 2131559804;

    public static int layout_group_call_top = 2131559805;

    public static int layout_group_call_view = 2131559806;

    public static int layout_group_notice_title = 2131559807;

    public static int layout_heavy_run_loading_skeleton = 2131559808;

    public static int layout_heavy_run_round_done = 2131559809;

    public static int layout_heavy_run_round_progress = 2131559810;

    public static int layout_home_tab_item = 2131559811;

    public static int layout_home_tab_item_new = 2131559812;

    public static int layout_icon_round_corner_progress_bar = 2131559813;

    public static int layout_icon_toast = 2131559814;

    public static int layout_im_a_no_chats = 2131559815;

    public static int layout_im_audio_translate_label = 2131559816;

    public static int layout_im_c_iv_pin = 2131559817;

    public static int layout_im_c_out_flag = 2131559818;

    public static int layout_im_c_receive_flag = 2131559819;

    public static int layout_im_reply = 2131559820;

    public static int layout_imc_bottom_ai_smart_reply = 2131559821;

    public static int layout_img_down = 2131559822;

    public static int layout_img_right = 2131559823;

    public static int layout_img_right_info = 2131559824;

    public static int layout_invite_select_date = 2131559825;

    public static int layout_item_chat_forwarded = 2131559826;

    public static int layout_item_chat_name_out = 2131559827;

    public static int layout_item_chat_name_receive = 2131559828;

    public static int layout_item_join_a_item_user = 2131559829;

    public static int layout_item_output_result = 2131559830;

    public static int layout_item_vote = 2131559831;

    public static int layout_item_vote_options = 2131559832;

    public static int layout_item_vote_options_item = 2131559833;

    public static int layout_item_vote_source_msg = 2131559834;

    public static int layout_item_vote_upvote = 2131559835;

    public static int layout_item_vote_verification = 2131559836;

    public static int layout_jiaobiao_bai_left = 2131559837;

    public static int layout_jiaobiao_green_right = 2131559838;

    public static int layout_join_request = 2131559839;

    public static int layout_join_team_drag_view = 2131559840;

    public static int layout_link_preview_view = 2131559841;

    public static int layout_live_location_view = 2131559842;

    public static int layout_loading_view_new = 2131559843;

    public static int layout_login_invalid = 2131559844;

    public static int layout_main_bottom_looper = 2131559845;

    public static int layout_main_bottom_more = 2131559846;

    public static int layout_main_bottom_next_step = 2131559847;

    public static int layout_main_bottom_sticker = 2131559848;

    public static int layout_manage_group_bottom = 2131559849;

    public static int layout_markdown_table = 2131559850;

    public static int layout_media_size_view = 2131559851;

    public static int layout_memo_detail_saved_from = 2131559852;

    public static int layout_memory_add_footer = 2131559853;

    public static int layout_memory_cell_empty_view = 2131559854;

    public static int layout_memory_circle_controller = 2131559855;

    public static int layout_memory_home_footer = 2131559856;

    public static int layout_memory_home_head = 2131559857;

    public static int layout_miro_room_blur_view = 2131559858;

    public static int layout_miro_voice_to_text = 2131559859;

    public static int layout_name_view = 2131559860;

    public static int layout_nav_tags = 2131559861;

    public static int layout_no_chats = 2131559862;

    public static int layout_npc_textview = 2131559863;

    public static int layout_onboard_bottom_input = 2131559864;

    public static int layout_onboard_bottom_input_name = 2131559865;

    public static int layout_onboard_bottom_select_logo = 2131559866;

    public static int layout_org_contacts_headerview = 2131559867;

    public static int layout_organization_manage_bottom = 2131559868;

    public static int layout_output_stage = 2131559869;

    public static int layout_pay_plan_details_bottom = 2131559870;

    public static int layout_pin_title_bar = 2131559871;

    public static int layout_pin_title_layout = 2131559872;

    public static int layout_poll_view = 2131559873;

    public static int layout_popup_memory_project = 2131559874;

    public static int layout_preview_view = 2131559875;

    public static int layout_privacy_service = 2131559876;

    public static int layout_prompt_view = 2131559877;

    public static int layout_quick_send_layout = 2131559878;

    public static int layout_register_step = 2131559879;

    public static int layout_reply_emoji = 2131559880;

    public static int layout_reply_view = 2131559881;

    public static int layout_round_corner_progress_bar = 2131559882;

    public static int layout_search_failed = 2131559883;

    public static int layout_search_loading = 2131559884;

    public static int layout_search_result_empty = 2131559885;

    public static int layout_searching = 2131559886;

    public static int layout_secret_chat_hint_view = 2131559887;

    public static int layout_select = 2131559888;

    public static int layout_select_center = 2131559889;

    public static int layout_select_chats_head = 2131559890;

    public static int layout_select_team = 2131559891;

    public static int layout_send_failed = 2131559892;

    public static int layout_share_group_link = 2131559893;

    public static int layout_single_call_top = 2131559894;

    public static int layout_smart_reply_focus = 2131559895;

    public static int layout_smart_reply_guide_bottom_edit = 2131559896;

    public static int layout_smart_reply_intent = 2131559897;

    public static int layout_spark_tab_view = 2131559898;

    public static int layout_system_date_time = 2131559899;

    public static int layout_tab = 2131559900;

    public static int layout_tab_bottom = 2131559901;

    public static int layout_tab_left = 2131559902;

    public static int layout_tab_memory_topic = 2131559903;

    public static int layout_tab_right = 2131559904;

    public static int layout_tab_segment = 2131559905;

    public static int layout_tab_top = 2131559906;

    public static int layout_tag_home_footer = 2131559907;

    public static int layout_tag_home_tags = 2131559908;

    public static int layout_temporary_participants_bottom = 2131559909;

    public static int layout_text_round_corner_progress_bar = 2131559910;

    public static int layout_text_toast = 2131559911;

    public static int layout_third_chat_channel_empty = 2131559912;

    public static int layout_third_chat_next = 2131559913;

    public static int layout_thread_reply = 2131559914;

    public static int layout_timeline_bottom_bg = 2131559915;

    public static int layout_timeline_loading = 2131559916;

    public static int layout_title_default = 2131559917;

    public static int layout_todo_c_common_time = 2131559918;

    public static int layout_todo_c_common_time_bottom = 2131559919;

    public static int layout_todo_c_common_toolbar = 2131559920;

    public static int layout_toolbar = 2131559921;

    public static int layout_toolbar_group_exit = 2131559922;

    public static int layout_toolbar_group_goal = 2131559923;

    public static int layout_toolbar_group_manage = 2131559924;

    public static int layout_toolbar_group_name = 2131559925;

    public static int layout_toolbar_group_switch = 2131559926;

    public static int layout_toolbar_member_head = 2131559927;

    public static int layout_toolbar_tab_item = 2131559928;

    public static int layout_toolbar_translation = 2131559929;

    public static int layout_topic_details_header = 2131559930;

    public static int layout_topic_view = 2131559931;

    public static int layout_unread_line = 2131559932;

    public static int layout_verification_group_date = 2131559933;

    public static int layout_video_controller = 2131559934;

    public static int layout_video_player_load_empty = 2131559935;

    public static int layout_voice_record_view = 2131559936;

    public static int layout_voip_floating_window = 2131559937;

    public static int layout_voip_group_floating_window = 2131559938;

    public static int layout_voip_mute_tips = 2131559939;

    public static int layout_voip_net_tips = 2131559940;

    public static int layout_voip_title_team = 2131559941;

    public static int layout_vote_create_channel = 2131559942;

    public static int layout_vote_create_edit = 2131559943;

    public static int layout_vote_create_invite = 2131559944;

    public static int layout_vote_detail_execution = 2131559945;

    public static int layout_vote_detail_top = 2131559946;

    public static int layout_vote_detail_verification = 2131559947;

    public static int layout_vote_detail_vote = 2131559948;

    public static int layout_vote_save_photo_no = 2131559949;

    public static int layout_vote_verify_msg = 2131559950;

    public static int layout_vote_verify_quote = 2131559951;

    public static int layout_wiki_view = 2131559952;

    public static int layout_workbench_bottom = 2131559953;

    public static int layout_workbench_group_goal = 2131559954;

    public static int layout_workbench_info_name = 2131559955;

    public static int layout_workbench_participants_head = 2131559956;

    public static int layout_yearly_report_view = 2131559957;

    public static int layoute_temporary_participants_footer = 2131559958;

    public static int load_data_empty = 2131559959;

    public static int manage_group = 2131559960;

    public static int manage_group_admin = 2131559961;

    public static int material_chip_input_combo = 2131559962;

    public static int material_clock_display = 2131559963;

    public static int material_clock_display_divider = 2131559964;

    public static int material_clock_period_toggle = 2131559965;

    public static int material_clock_period_toggle_land = 2131559966;

    public static int material_clockface_textview = 2131559967;

    public static int material_clockface_view = 2131559968;

    public static int material_radial_view_group = 2131559969;

    public static int material_textinput_timepicker = 2131559970;

    public static int material_time_chip = 2131559971;

    public static int material_time_input = 2131559972;

    public static int material_timepicker = 2131559973;

    public static int material_timepicker_dialog = 2131559974;

    public static int material_timepicker_textinput_display = 2131559975;

    public static int me_info_to_tell_friend = 2131559976;

    public static int me_info_to_tell_friend_result = 2131559977;

    public static int memory_a_guide_connect_email_tips = 2131559978;

    public static int mm_dialog_miromind_think_chain = 2131559979;

    public static int mm_item_miromind_all_topics = 2131559980;

    public static int mm_item_miromind_all_topics_tab = 2131559981;

    public static int mm_item_miromind_assistant_step_heavy_think_chain = 2131559982;

    public static int mm_item_miromind_assistant_step_reporter = 2131559983;

    public static int mm_item_miromind_assistant_step_think_chain = 2131559984;

    public static int mm_item_miromind_reporter = 2131559985;

    public static int mm_item_miromind_think_chain_default = 2131559986;

    public static int mm_item_miromind_think_chain_google_search = 2131559987;

    public static int mm_item_miromind_think_chain_read_document = 2131559988;

    public static int mm_item_miromind_think_chain_run_python_code = 2131559989;

    public static int mm_item_miromind_think_chain_search_document = 2131559990;

    public static int mm_item_miromind_think_chain_show_error = 2131559991;

    public static int mm_item_miromind_think_chain_show_text = 2131559992;

    public static int mm_item_think_chain_google_search = 2131559993;

    public static int mm_layout_miromind_all_topics_view = 2131559994;

    public static int mm_layout_miromind_heavy_think_chain = 2131559995;

    public static int mm_layout_miromind_reporter = 2131559996;

    public static int mm_layout_miromind_think_chain = 2131559997;

    public static int mm_miromind_item_files = 2131559998;

    public static int ms_dialog_action_sheet = 2131559999;

    public static int ms_dialog_action_sheet_list = 2131560000;

    public static int ms_dialog_action_sheet_recycler = 2131560001;

    public static int ms_dialog_alert = 2131560002;

    public static int ms_dialog_alert_edit = 2131560003;

    public static int ms_dialog_alert_item_msg = 2131560004;

    public static int ms_dialog_alert_new = 2131560005;

    public static int ms_dialog_alert_new_from_chat_a = 2131560006;

    public static int ms_dialog_alert_new_horizental = 2131560007;

    public static int ms_dialog_alert_new_line = 2131560008;

    public static int ms_dialog_alert_new_vertical = 2131560009;

    public static int ms_dialog_alert_privacy_argee = 2131560010;

    public static int ms_dialog_number_picker = 2131560011;

    public static int ms_item_sheet = 2131560012;

    public static int ms_item_single_string = 2131560013;

    public static int ms_layout_select_confirm = 2131560014;

    public static int mtrl_alert_dialog = 2131560015;

    public static int mtrl_alert_dialog_actions = 2131560016;

    public static int mtrl_alert_dialog_title = 2131560017;

    public static int mtrl_alert_select_dialog_item = 2131560018;

    public static int mtrl_alert_select_dialog_multichoice = 2131560019;

    public static int mtrl_alert_select_dialog_singlechoice = 2131560020;

    public static int mtrl_calendar_day = 2131560021;

    public static int mtrl_calendar_day_of_week = 2131560022;

    public static int mtrl_calendar_days_of_week = 2131560023;

    public static int mtrl_calendar_horizontal = 2131560024;

    public static int mtrl_calendar_month = 2131560025;

    public static int mtrl_calendar_month_labeled = 2131560026;

    public static int mtrl_calendar_month_navigation = 2131560027;

    public static int mtrl_calendar_months = 2131560028;

    public static int mtrl_calendar_vertical = 2131560029;

    public static int mtrl_calendar_year = 2131560030;

    public static int mtrl_layout_snackbar = 2131560031;

    public static int mtrl_layout_snackbar_include = 2131560032;

    public static int mtrl_navigation_rail_item = 2131560033;

    public static int mtrl_picker_actions = 2131560034;

    public static int mtrl_picker_dialog = 2131560035;

    public static int mtrl_picker_fullscreen = 2131560036;

    public static int mtrl_picker_header_dialog = 2131560037;

    public static int mtrl_picker_header_fullscreen = 2131560038;

    public static int mtrl_picker_header_selection_text = 2131560039;

    public static int mtrl_picker_header_title_text = 2131560040;

    public static int mtrl_picker_header_toggle = 2131560041;

    public static int mtrl_picker_text_input_date = 2131560042;

    public static int mtrl_picker_text_input_date_range = 2131560043;

    public static int new_ucrop_activity_crop = 2131560044;

    public static int new_ucrop_activity_multiple = 2131560045;

    public static int new_ucrop_activity_photo_edit = 2131560046;

    public static int new_ucrop_activity_photobox = 2131560047;

    public static int new_ucrop_aspect_ratio = 2131560048;

    public static int new_ucrop_controls = 2131560049;

    public static int new_ucrop_controls_edit = 2131560050;

    public static int new_ucrop_controls_edit_sticker = 2131560051;

    public static int new_ucrop_controls_edit_top = 2131560052;

    public static int new_ucrop_controls_edit_top_sticker = 2131560053;

    public static int new_ucrop_fragment_photobox = 2131560054;

    public static int new_ucrop_gallery_adapter_item = 2131560055;

    public static int new_ucrop_item_photo_edit = 2131560056;

    public static int new_ucrop_layout_rotate_wheel = 2131560057;

    public static int new_ucrop_layout_scale_wheel = 2131560058;

    public static int new_ucrop_view = 2131560059;

    public static int new_ucrop_view_photo_edit = 2131560060;

    public static int notification_action = 2131560061;

    public static int notification_action_tombstone = 2131560062;

    public static int notification_media_action = 2131560063;

    public static int notification_media_cancel_action = 2131560064;

    public static int notification_template_big_media = 2131560065;

    public static int notification_template_big_media_custom = 2131560066;

    public static int notification_template_big_media_narrow = 2131560067;

    public static int notification_template_big_media_narrow_custom = 2131560068;

    public static int notification_template_custom_big = 2131560069;

    public static int notification_template_icon_group = 2131560070;

    public static int notification_template_lines_media = 2131560071;

    public static int notification_template_media = 2131560072;

    public static int notification_template_media_custom = 2131560073;

    public static int notification_template_part_chronometer = 2131560074;

    public static int notification_template_part_time = 2131560075;

    public static int opentok_audio_layout = 2131560076;

    public static int opentok_audio_to_video_is_accept_layout = 2131560077;

    public static int opentok_audio_to_video_operator_layout = 2131560078;

    public static int opentok_exit_screen_layout = 2131560079;

    public static int opentok_video_inpicture_layout = 2131560080;

    public static int opentok_video_layout = 2131560081;

    public static int picker_edit = 2131560082;

    public static int pickerview_options = 2131560083;

    public static int pickerview_time = 2131560084;

    public static int picture_activity_external_preview = 2131560085;

    public static int picture_activity_video_play = 2131560086;

    public static int picture_album_folder_item = 2131560087;

    public static int picture_alert_dialog = 2131560088;

    public static int picture_audio_dialog = 2131560089;

    public static int picture_bottom_bar = 2131560090;

    public static int picture_camera_view = 2131560091;

    public static int picture_custom_camera = 2131560092;

    public static int picture_dialog_camera_selected = 2131560093;

    public static int picture_empty = 2131560094;

    public static int picture_image_grid_item = 2131560095;

    public static int picture_image_preview = 2131560096;

    public static int picture_item_camera = 2131560097;

    public static int picture_new_bottom_bar = 2131560098;

    public static int picture_new_title_bar = 2131560099;

    public static int picture_play_audio = 2131560100;

    public static int picture_preview = 2131560101;

    public static int picture_prompt_dialog = 2131560102;

    public static int picture_selector = 2131560103;

    public static int picture_title_bar = 2131560104;

    public static int picture_wechat_preview_gallery = 2131560105;

    public static int picture_wechat_style_preview = 2131560106;

    public static int picture_wechat_style_selector = 2131560107;

    public static int picture_wind_base_dialog = 2131560108;

    public static int picture_window_folder = 2131560109;

    public static int places_autocomplete_activity = 2131560110;

    public static int places_autocomplete_fragment = 2131560111;

    public static int places_autocomplete_impl_error = 2131560112;

    public static int places_autocomplete_impl_fragment_fullscreen = 2131560113;

    public static int places_autocomplete_impl_fragment_overlay = 2131560114;

    public static int places_autocomplete_impl_powered_by_google = 2131560115;

    public static int places_autocomplete_impl_search_bar = 2131560116;

    public static int places_autocomplete_prediction = 2131560117;

    public static int pop_ai_assist_msg_tips = 2131560118;

    public static int pop_arena_filter = 2131560119;

    public static int pop_common_confirm = 2131560120;

    public static int pop_common_confirm_new_bottom = 2131560121;

    public static int pop_common_confirm_org = 2131560122;

    public static int pop_common_data = 2131560123;

    public static int pop_common_filter_option = 2131560124;

    public static int pop_common_input = 2131560125;

    public static int pop_common_joined_org = 2131560126;

    public static int pop_common_list = 2131560127;

    public static int pop_common_list_option = 2131560128;

    public static int pop_common_menu = 2131560129;

    public static int pop_credits_help = 2131560130;

    public static int pop_delete_account_confirm = 2131560131;

    public static int pop_edit_profile_photo_menu = 2131560132;

    public static int pop_editor_menu = 2131560133;

    public static int pop_emoji_support = 2131560134;

    public static int pop_flag_common_select = 2131560135;

    public static int pop_follow_ups_knock = 2131560136;

    public static int pop_long_press_menu = 2131560137;

    public static int pop_miro_chat_mode = 2131560138;

    public static int pop_miro_editor_menu = 2131560139;

    public static int pop_miro_room_menu = 2131560140;

    public static int pop_pay_boost_pack = 2131560141;

    public static int pop_pay_help = 2131560142;

    public static int pop_reject = 2131560143;

    public static int pop_request_notify = 2131560144;

    public static int pop_rimo_mod_room = 2131560145;

    public static int pop_save_piece_to_library = 2131560146;

    public static int pop_send_img = 2131560147;

    public static int pop_smart_reply_audio_guide = 2131560148;

    public static int pop_smart_reply_none_limit = 2131560149;

    public static int pop_socrates_intro = 2131560150;

    public static int pop_sticker_preview = 2131560151;

    public static int pop_sticker_search_result = 2131560152;

    public static int pop_tip_answer = 2131560153;

    public static int pop_toast = 2131560154;

    public static int pop_toast_miro = 2131560155;

    public static int pop_toolbar_media_menu = 2131560156;

    public static int pop_toolbar_media_menu_preview = 2131560157;

    public static int pop_verify_input = 2131560158;

    public static int pop_vote_comment_input = 2131560159;

    public static int popup_add_attachment = 2131560160;

    public static int popup_imply = 2131560161;

    public static int popupwindow_definition_layout = 2131560162;

    public static int popupwindow_layout = 2131560163;

    public static int popwindow_blur_shade = 2131560164;

    public static int privacy_set_list = 2131560165;

    public static int rx_netspeed_view = 2131560166;

    public static int select_dialog_item_material = 2131560167;

    public static int select_dialog_multichoice_material = 2131560168;

    public static int select_dialog_singlechoice_material = 2131560169;

    public static int sensors_analytics_debug_mode_dialog_content = 2131560170;

    public static int sensors_analytics_dialog_loading = 2131560171;

    public static int sensors_analytics_verification_code = 2131560172;

    public static int sign_in_with_apple_button = 2131560173;

    public static int simple_exo_belowview = 2131560174;

    public static int simple_exo_belowview_item = 2131560175;

    public static int simple_exo_mp3_control_view = 2131560176;

    public static int simple_exo_play_btn_hint = 2131560177;

    public static int simple_exo_play_error = 2131560178;

    public static int simple_exo_play_load = 2131560179;

    public static int simple_exo_play_lock = 2131560180;

    public static int simple_exo_play_replay = 2131560181;

    public static int simple_exo_playback_control_view = 2131560182;

    public static int simple_exo_playback_list_view = 2131560183;

    public static int simple_exo_playback_top_view = 2131560184;

    public static int simple_exo_video_progress_dialog = 2131560185;

    public static int simple_exo_view = 2131560186;

    public static int simple_tab_card = 2131560187;

    public static int simple_video_audio_brightness_dialog = 2131560188;

    public static int splash_screen_view = 2131560189;

    public static int srl_classics_footer = 2131560190;

    public static int srl_classics_header = 2131560191;

    public static int start_download_dialog = 2131560192;

    public static int support_simple_spinner_dropdown_item = 2131560193;

    public static int surface_view = 2131560194;

    public static int tab_memory_mata = 2131560195;

    public static int tab_mind_header_view = 2131560196;

    public static int tab_storage_manage_customview = 2131560197;

    public static int test_action_chip = 2131560198;

    public static int test_chip_zero_corner_radius = 2131560199;

    public static int test_design_checkbox = 2131560200;

    public static int test_design_radiobutton = 2131560201;

    public static int test_navigation_bar_item_layout = 2131560202;

    public static int test_reflow_chipgroup = 2131560203;

    public static int test_toolbar = 2131560204;

    public static int test_toolbar_custom_background = 2131560205;

    public static int test_toolbar_elevation = 2131560206;

    public static int test_toolbar_surface = 2131560207;

    public static int text_view_with_line_height_from_appearance = 2131560208;

    public static int text_view_with_line_height_from_layout = 2131560209;

    public static int text_view_with_line_height_from_style = 2131560210;

    public static int text_view_with_theme_line_height = 2131560211;

    public static int text_view_without_line_height = 2131560212;

    public static int texture_view = 2131560213;

    public static int timeline_default_title = 2131560214;

    public static int timeline_title_search = 2131560215;

    public static int title_dialog = 2131560216;

    public static int toast_layout = 2131560217;

    public static int track_selection_dialog = 2131560218;

    public static int translate_note = 2131560219;

    public static int ucrop_activity_photobox = 2131560220;

    public static int ucrop_aspect_ratio = 2131560221;

    public static int ucrop_controls = 2131560222;

    public static int ucrop_layout_rotate_wheel = 2131560223;

    public static int ucrop_layout_scale_wheel = 2131560224;

    public static int ucrop_picture_gf_adapter_edit_list = 2131560225;

    public static int ucrop_view = 2131560226;

    public static int ucrop_whiteboard_edit_view = 2131560227;

    public static int verify_pop_long_press_menu = 2131560228;

    public static int video_player_controller_view = 2131560229;

    public static int view_about_you_capability = 2131560230;

    public static int view_about_you_highlight = 2131560231;

    public static int view_about_you_role = 2131560232;

    public static int view_ai_assistant_sidebar = 2131560233;

    public static int view_ai_focus_select = 2131560234;

    public static int view_bottom_extend_point = 2131560235;

    public static int view_calendar_create = 2131560236;

    public static int view_card_button = 2131560237;

    public static int view_chat_prompts = 2131560238;

    public static int view_chat_top_toolbar = 2131560239;

    public static int view_common_search = 2131560240;

    public static int view_common_search_edit = 2131560241;

    public static int view_draggable_simple_image = 2131560242;

    public static int view_email_invite_new = 2131560243;

    public static int view_follow_ups_create = 2131560244;

    public static int view_follow_ups_msg_type = 2131560245;

    public static int view_followups_filter_completed = 2131560246;

    public static int view_heavy_stat_chip = 2131560247;

    public static int view_heavy_stat_dot = 2131560248;

    public static int view_image_viewr = 2131560249;

    public static int view_invite_by_link_layout_new = 2131560250;

    public static int view_me_setting_pay_info = 2131560251;

    public static int view_miro_rooms_head = 2131560252;

    public static int view_nav_bread_crumb = 2131560253;

    public static int view_output_file_sidebar = 2131560254;

    public static int view_stub_ai_c_blur_view = 2131560255;

    public static int view_stub_archived_hint_view = 2131560256;

    public static int view_stub_enter_group_alert = 2131560257;

    public static int view_stub_group_voip_alert = 2131560258;

    public static int view_stub_im_c_blur_view = 2131560259;

    public static int view_stub_leave_group = 2131560260;

    public static int view_stub_media_blur_view = 2131560261;

    public static int view_stub_pin_title = 2131560262;

    public static int view_stub_quick_send = 2131560263;

    public static int view_stub_select_a_team = 2131560264;

    public static int view_stub_splash_ad = 2131560265;

    public static int view_stub_splash_vp_guide = 2131560266;

    public static int view_stub_verify_alert = 2131560267;

    public static int view_welcome_onboard = 2131560268;

    public static int your_chats_default_title = 2131560269;
  }
}
