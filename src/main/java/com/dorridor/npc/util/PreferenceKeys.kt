/*
 * Collects preference key strings in one singleton, together with a label read from the app's
 * string resources. The object's fields are set up the first time it is accessed, and that setup
 * calls App.getContext(). The context must therefore be available before anything touches
 * PreferenceKeys. The key "me_setting_tanka_bind_face_finger" appears both in bindFaceKeys and in
 * preferenceKeys.
 */
package com.dorridor.npc.util

import com.dorridor.npc.App
import com.dorridor.npc.R

object PreferenceKeys {
    /**
     * Returns the object itself on every call, so PreferenceKeys.instance.preferenceKeys and
     * PreferenceKeys.preferenceKeys refer to the same set.
     */
    val instance: PreferenceKeys get() = this

    /**
     * The set below copies this string when the object is initialized. Assigning a new label
     * afterwards leaves the old value in preferenceKeys.
     */
    var audioEarLabel : String = App.getContext().getString(R.string.menu_chat_audio_ear)
    val bindFaceKeys =  mutableListOf("me_setting_tanka_bind_face_finger")
    /**
     * mutableSetOf keeps the first-insertion order and stores repeated entries only once.
     * "SETTING_DOWNLOAD_AUTO_PHOTO_cellular" is written twice but held once, and membership checks
     * are case-sensitive.
     */
    val preferenceKeys =  mutableSetOf("me_setting_tanka_lock", "SETTING_IS_OPEN_APP", "me_setting_tanka_bind_face_finger", "me_setting_tanka_first_check_bind_with_fingerprint", "chat_new_message_sound_type", "chat_new_message_vibrate_type", "IS_OPEN_FOREGROUND_SERVICE", "chat_background_color_new_v2", "chat_background_image_v2", audioEarLabel, "setting_translation_language_code", "setting_translation_display", "SETTING_DOWNLOAD_AUTO_PHOTO_cellular", "SETTING_DOWNLOAD_AUTO_PHOTO_cellular", "setting_download_auto_video_cellular", "setting_download_auto_file_cellular", "setting_download_auto_photo_wifi", "setting_download_auto_video_wifi", "setting_download_auto_file_wifi", "SETTING_STORAGE_AUTO_CLEAR_TIME", "SETTING_STORAGE_AUTO_CLEAR_SIZE", "FUNCTION_ENABLED_VOTE_TEAMS", "FUNCTION_ENABLED_WEBDIGEST_TEAMS", "FUNCTION_ENABLED_REAL_NAME_TEAMS", "FUNCTION_ENABLED_ARENA", "FUNCTION_ENABLED_WELCOME", "FUNCTION_ENABLED_ZOOM_TEAMS", "FUNCTION_ENABLED_DEEP_RESEARCH", "FUNCTION_ENABLED_LINE_MANAGER", "FUNCTION_ENABLED_MMEMO2", "FUNCTION_ENABLED_STICKER_TEAMS", "FUNCTION_ENABLED_AI_STICKER_TEAMS", "FUNCTION_ENABLED_MCP_TEAMS", "setting_camera_photo_auto_save", "setting_camera_video_auto_save", "splash_ad_info_sync_update_time", "current_org_id", "chat_a_top_unread_point_hide_time", "VERIFIEDMESSAGES_IS_SHOW_GUIDE", "ai_assistant_picture_guide", "docs_and_images_guide", "calendar_guide_dialog", "your_chats_guide_dialog", "memory_tab_count", "memory_security_is_hint", "memos_guide_dialog", "friend_guide_dialog", "about_you_guide_dialog", "guide_ai_assistant_boost", "SETTING_IS_CONTACT_SHOWED_FAVORITE_TIPS", "SETTING_CHAT_C_GUIDANCE_SLIDE", "SETTING_CHAT_C_SPARK_CREATE_GUIDANCE_SLIDE", "SETTING_IS_SHOW_TIMELINE_GUIDE_DIALOG", "memos_wiki_dialog", "GUIDE_SETTING_IS_SHOW_SWITCH_ORG_TIPS", "GUIDE_SMART_REPLY_SWIPE_UP_GENERATE_EMAIL", "GUIDE_EMAIL_MARK_AS_READ_GUIDE", "guide_smart_reply_swipe_up_guide", "guide_smart_reply_swipe_up_generate_showed", "is_open_tanka_team", "setting_ask_for_vote", "setting_ask_for_vote_fingerprint", "column_toolbar_guide", "co_memory_first_guide", "email_editor_version", "SETTING_VOTE_UPDATE_FRESH_DATA", "ai_assistant_multi_gray_auth", "FUNCTION_ENABLED_SHOW_THIRD_APP_TEAMS", "onboarding_config", "AI_ASSISTANT_FOCUS_CHATTING", "update_terms_time", "GUIDE_MEMORY_HOME", "GUIDE_MEMORY_IS_FIRST_GUIDE", "DEEPSEEK_CHAT_SELECT_MODEL", "DEEPSEEK_CHAT_SEARCH_ENABLE_INT", "CHATGPT_CHAT_MODEL_NAME", "CHATGPT_CHAT_SEARCH_ENABLE_INT", "CHATGPT_CHAT_MEMORY_ENABLE_INT", "SEARCH_RECOMMEND_QUES_CACHE", "smart_reply_audio_record_guide", "smart_reply_audio_record_generate_guide", "is_need_evaluate",  "today_requested", "me_setting_font_size_scale", "invite_code_used", "SETTING_STICKER_IS_UPDATE_FRESH_DATA", "followups_knock_is_open", "followups_list_is_hide_complete", "SMART_REPLY_IS_FIRST_AUTO_SEGMENTED", "config_debug_chat_a_account_ids", "MEMORY_LEGACY_GUIDE", "current_check_update_version_code", "ARENA_FIRST_GUIDE_CREATE")

}
