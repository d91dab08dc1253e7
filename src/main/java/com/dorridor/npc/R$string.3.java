package com.dorridor.npc;

/**
 * String resource identifiers, each holding the integer id used to look up a
 * localized string.
 */
public final class R$string {
  /**
   * Each value follows the Android resource id layout 0xPPTTEEEE: a package byte, a type byte,
   * then a 16-bit entry index. Here 0x7f120ae0 splits into package 0x7f, type 0x12 and entry
   * 0x0ae0, which is 2784. Every field in this class shares the 0x7f12 prefix, so only the low 16
   * bits tell two strings apart.
   */
  public static int message_info=0x7f120ae0;

  /**
   * These fields are static but not final, so they are not compile-time constants. Callers read
   * the current value at run time instead of having it copied into their own code, and the fields
   * cannot be used as switch case labels. Any code in the program can also assign to them, and
   * later lookups use the new value.
   */
  public static int message_info_hint=0x7f120ae1;

  /**
   * Entries run exactly one apart in field-name order: message_info is 0x7f120ae0,
   * message_info_hint is 0x7f120ae1 and this one is 0x7f120ae2. Adding or removing a name earlier
   * in that order moves every later value, so a raw number stored outside this class only matches
   * this exact set of names.
   */
  public static int message_too_long_alert=0x7f120ae2;

  public static int mindthread_action_add_new_web=0x7f120ae3;

  public static int mindthread_add_web_link=0x7f120ae4;

  public static int mindthread_add_web_name=0x7f120ae5;

  public static int mindthread_add_web_placeholder_link=0x7f120ae6;

  public static int mindthread_add_web_placeholder_name=0x7f120ae7;

  public static int mindthread_add_web_title=0x7f120ae8;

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

  public static int mindthread_disconnected_status_multiple=0x7f120af4;

  public static int mindthread_disconnected_status_single=0x7f120af5;

  public static int mindthread_dropbox_connect=0x7f120af6;

  public static int mindthread_dropbox_connected=0x7f120af7;

  public static int mindthread_dropbox_sync=0x7f120af8;

  public static int mindthread_go_to_chat=0x7f120af9;

  public static int mindthread_hide_channel_confirmation=0x7f120afa;

  public static int mindthread_label_app_singular=0x7f120afb;

  public static int mindthread_label_apps=0x7f120afc;

  public static int mindthread_label_today_updates=0x7f120afd;

  public static int mindthread_label_total_updates=0x7f120afe;

  public static int mindthread_memoring_connect=0x7f120aff;

  public static int mindthread_memoring_name=0x7f120b00;

  public static int mindthread_memory_updates_title=0x7f120b01;

  public static int mindthread_others=0x7f120b02;

  public static int mindthread_page_title=0x7f120b03;

  public static int mindthread_privacy_promise_content_1=0x7f120b04;

  public static int mindthread_privacy_promise_content_2=0x7f120b05;

  public static int mindthread_privacy_promise_content_3=0x7f120b06;

  public static int mindthread_privacy_promise_title=0x7f120b07;

  public static int mindthread_status_connected=0x7f120b08;

  public static int mindthread_text_update_summary=0x7f120b09;

  public static int mindthread_text_web_description=0x7f120b0a;

  public static int mindthread_title=0x7f120b0b;

  public static int mindthread_view_calendar=0x7f120b0c;

  public static int mindthread_view_tita=0x7f120b0d;

  public static int mindthread_view_unread_emails=0x7f120b0e;

  public static int mindthread_view_unread_messages=0x7f120b0f;

  /**
   * The miro_ entries begin at entry 0x0b10 (2832), directly after mindthread_view_unread_messages
   * at 0x0b0f. They run to the end of the class with no gaps.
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

  public static int miro_credits_out=0x7f120b3d;

  public static int miro_credits_out_upgrade=0x7f120b3e;

  public static int miro_credits_used=0x7f120b3f;

  public static int miro_cross_validation_complete=0x7f120b40;

  public static int miro_daily_xx=0x7f120b41;

  public static int miro_delete=0x7f120b42;

  public static int miro_delete_account_toast=0x7f120b43;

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

  public static int miro_heavy=0x7f120b71;

  public static int miro_heavy_adopted=0x7f120b72;

  public static int miro_heavy_adoption_reason=0x7f120b73;

  public static int miro_heavy_all_chains_verified=0x7f120b74;

  public static int miro_heavy_analyzing=0x7f120b75;

  public static int miro_heavy_chain_done=0x7f120b76;

  public static int miro_heavy_chain_pro_search=0x7f120b77;

  public static int miro_heavy_chain_pro_thinking=0x7f120b78;

  public static int miro_heavy_chain_pro_visits=0x7f120b79;

  public static int miro_heavy_chain_running=0x7f120b7a;

  public static int miro_heavy_chain_stt_exploring=0x7f120b7b;

  public static int miro_heavy_chain_stt_searching=0x7f120b7c;

  public static int miro_heavy_chain_stt_thinking=0x7f120b7d;

  public static int miro_heavy_chain_stt_verifying=0x7f120b7e;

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

  public static int miro_menu_branch=0x7f120bd6;

  public static int miro_menu_copy=0x7f120bd7;

  public static int miro_menu_delete=0x7f120bd8;

  public static int miro_menu_dislike=0x7f120bd9;

  public static int miro_menu_generate=0x7f120bda;

  public static int miro_menu_like=0x7f120bdb;

  public static int miro_menu_rename=0x7f120bdc;

  public static int miro_message=0x7f120bdd;

  public static int miro_messages=0x7f120bde;

  public static int miro_mirothinker=0x7f120bdf;

  public static int miro_mode_base=0x7f120be0;

  public static int miro_mode_base_desc=0x7f120be1;

  public static int miro_mode_pro=0x7f120be2;

  public static int miro_mode_pro_desc=0x7f120be3;

  public static int miro_monthly_credits=0x7f120be4;

  public static int miro_monthly_xx=0x7f120be5;

  public static int miro_multi_chain_cross_validation=0x7f120be6;

  public static int miro_my_chats=0x7f120be7;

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

  public static int miro_pay_advanced_ai_models=0x7f120bf7;

  public static int miro_pay_already_subscription=0x7f120bf8;

  public static int miro_pay_any_time_cancel=0x7f120bf9;

  public static int miro_pay_billed_one_payment_xx=0x7f120bfa;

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

  /**
   * This is the last entry, 0x0c74, or index 3188. That gives 3188 - 2784 + 1 = 405 ids from
   * message_info to here, one per field in this class. Resources.getString throws
   * Resources.NotFoundException for an id with no matching resource. Arithmetic on these values,
   * such as adding one to step to the next string, therefore only works while the result stays
   * inside this run.
   */
  public static int miro_thinking___=0x7f120c74;
}
