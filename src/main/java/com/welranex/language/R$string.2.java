package com.welranex.language;

// String resource ids.
public final class R$string {
  /**
   * Each id packs three fields as 0xPPTTEEEE: package 0x7f, type 0x12 and a 16-bit entry index.
   * Here the entry is 0x0ef6, which is 3830. Every field in this class shares the 0x7f12 top half,
   * so only the low 16 bits tell two strings apart. Pass the field itself to Resources.getString
   * or Context.getString, never a copied literal; a value that names no resource makes the lookup
   * throw Resources.NotFoundException.
   */
  public static int pay_need_more_credits_content = 0x7f120ef6;

  /**
   * The fields are static but not final, so they are not compile-time constants. javac reads them
   * at run time instead of copying the number into callers, and they cannot be used as switch case
   * labels; compare them with if/else instead.
   */
  public static int pay_not_enough_deep_research_tips = 0x7f120ef7;

  public static int pay_not_enough_tips = 0x7f120ef8;

  public static int pay_not_enough_tips_web = 0x7f120ef9;

  public static int pay_notification_check = 0x7f120efa;

  public static int pay_notification_check_org = 0x7f120efb;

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

  public static int pay_upgrade_u = 0x7f120f19;

  public static int pay_usage_breakdown = 0x7f120f1a;

  public static int pay_usage_history = 0x7f120f1b;

  public static int pay_view_credit_pricing = 0x7f120f1c;

  public static int pay_web_pitch_more = 0x7f120f1d;

  public static int payment_15_ai_assistant_queries = 0x7f120f1e;

  public static int payment_300_ai_assistant_queries = 0x7f120f1f;

  public static int payment_300_smart_replies = 0x7f120f20;

  /**
   * Ids ascend in byte order of the names. '0' (0x30) sorts before '_' (0x5F), so
   * payment_300_smart_replies (0x7f120f20) comes before payment_30_deep_researches (0x7f120f21).
   * Digits sort before '_', so payment__ai_assistent_owner (0x7f120f23) follows
   * payment_5_deep_researches (0x7f120f22).
   */
  public static int payment_30_deep_researches = 0x7f120f21;

  public static int payment_5_deep_researches = 0x7f120f22;

  public static int payment__ai_assistent_owner = 0x7f120f23;

  public static int payment__ai_assistent_owner_web = 0x7f120f24;

  public static int payment_academic_email_verification = 0x7f120f25;

  public static int payment_accepted_formats = 0x7f120f26;

  public static int payment_active = 0x7f120f27;

  public static int payment_add_plus_user = 0x7f120f28;

  public static int payment_add_pro_user = 0x7f120f29;

  /**
   * These are plain strings, not a plurals resource. The caller must pick the people or the person
   * id from the count itself. The same holds for payment_unlimited_ai_x_member and
   * payment_unlimited_ai_x_members.
   */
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

  public static int payment_chat_ai_limit_owner = 0x7f120f4c;

  /**
   * The owner, owner_web and owner_web_highlight entries are separate ids with their own text.
   * Editing or looking up one has no effect on the others, so code that shows a base string and
   * its highlight must fetch both ids.
   */
  public static int payment_chat_ai_limit_owner_web = 0x7f120f4d;

  public static int payment_chat_ai_limit_owner_web_highlight = 0x7f120f4e;

  public static int payment_chat_ai_member = 0x7f120f4f;

  public static int payment_chat_ai_owner = 0x7f120f50;

  public static int payment_chat_ai_owner_web = 0x7f120f51;

  public static int payment_chat_ai_owner_web_highlight = 0x7f120f52;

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

  public static int payment_unlimited_ai_x_member = 0x7f120ffc;

  public static int payment_unlimited_ai_x_members = 0x7f120ffd;

  public static int payment_unlimited_plan_title = 0x7f120ffe;

  public static int payment_update_payment_method = 0x7f120fff;

  /**
   * The entry index rolls over from 0x0fff to 0x1000, that is from 4095 to 4096. The carry stays
   * inside the low 16 bits, so the package byte is still 0x7f and the type byte is still 0x12.
   */
  public static int payment_upgrade_plan = 0x7f121000;

  public static int payment_upload_company_info = 0x7f121001;

  public static int payment_upload_instructions = 0x7f121002;

  public static int payment_your_current_plan = 0x7f121003;

  public static int payment_your_plan = 0x7f121004;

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
   * Ids are not contiguous. photos_title_photo is 0x7f121023 and this field is 0x7f12102c, a step
   * of 9. Never derive one id from another by adding an offset; reference each string by its own
   * field.
   */
  public static int picture_all_audio = 0x7f12102c;

  public static int picture_audio = 0x7f12102d;

  public static int picture_audio_empty = 0x7f12102e;

  public static int picture_audio_error = 0x7f12102f;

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

  public static int picture_send_num = 0x7f12105d;

  public static int picture_stop_audio = 0x7f12105e;

  public static int picture_take_picture = 0x7f12105f;

  public static int picture_tape = 0x7f121060;

  public static int picture_video_error = 0x7f121061;

  public static int picture_webp_tag = 0x7f121062;

  public static int piece_input_content_hint = 0x7f121063;

  public static int pieces_contact_info_delete_title = 0x7f121064;

  public static int pieces_contact_info_save_toast = 0x7f121065;

  /**
   * Another step of 9, from pieces_contact_info_save_toast at 0x7f121065 to 0x7f12106e. Any loop
   * or table that assumes consecutive ids would land on values that none of these fields hold.
   */
  public static int plan_anytime = 0x7f12106e;

  public static int plan_filter_hide_unaccepted_todo = 0x7f12106f;

  public static int plan_filter_show_all_todo = 0x7f121070;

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

  public static int poll_votes_ = 0x7f121088;

  public static int polled_count = 0x7f121089;

  public static int preferred_name = 0x7f12108a;

  public static int preview_for_pad = 0x7f12108b;

  public static int preview_for_phone = 0x7f12108c;

  public static int privacy_account_delete_accept_tip = 0x7f12108d;

  public static int privacy_account_delete_confirm_content = 0x7f12108e;

  public static int privacy_account_delete_confirm_title = 0x7f12108f;

  public static int privacy_account_delete_failed_account = 0x7f121090;

  public static int privacy_account_delete_feedback_content = 0x7f121091;

  public static int privacy_account_delete_feedback_suggest = 0x7f121092;

  public static int privacy_account_delete_feedback_tip = 0x7f121093;

  public static int privacy_account_delete_last_tip_1 = 0x7f121094;

  public static int privacy_account_delete_last_tip_2 = 0x7f121095;

  public static int privacy_account_delete_last_tip_3 = 0x7f121096;

  public static int privacy_account_delete_last_title = 0x7f121097;

  public static int privacy_account_delete_login_tip = 0x7f121098;

  /**
   * This is the highest id in the class. Its entry index 0x1099 is 4249, well inside the 16-bit
   * range of 0 to 65535 that the low half allows.
   */
  public static int privacy_account_delete_tip_1 = 0x7f121099;
}
