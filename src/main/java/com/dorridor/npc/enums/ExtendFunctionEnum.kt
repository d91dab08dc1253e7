/*
 * Defines the actions offered in the chat long-press and more menus, each with a numeric code, an
 * icon, a label resource and a plain description. Beyond these fields, the enum exposes
 * menu-facing aliases and swaps the icon of FRESH_FLAG and FRESH_THEME. It also decides which
 * entries are tinted in the highlight colour, using the entry's name, whether the chat is a third
 * channel and which pages are open. For example, isUseHighlightColor(false, true, false) is true
 * for FOLLOW_UPS but isUseHighlightColor(true, true, false) is false. Every CANCEL_ entry and
 * MEMORY_CHAT_CLOSE is true in all cases.
 */
package com.dorridor.npc.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dorridor.npc.R

/**
 * All four properties are var, so assigning one on a constant changes it for every user of that
 * constant for the rest of the process.
 */
enum class ExtendFunctionEnum(var typecode: Int,
                              @DrawableRes var iconId: Int,
                              @StringRes var txtId: Int,
                              var description: String) {

    /**
     * Codes rise from 1 but skip values and do not follow declaration order, so find entries by
     * typecode rather than by ordinal.
     */
    ADD(1, R.drawable.icon_im_long_press_menu_add, R.string.common_btn_add, "添加Sticker"),

    COPY(2, R.drawable.icon_multiple_copy_black, R.string.common_btn_copy_all, "复制"),

    EDIT(4, R.drawable.icon_im_long_press_menu_edit, R.string.common_btn_edit, "编辑"),

    RECALL(5, R.drawable.icon_im_long_press_menu_recall, R.string.men_chat_revoke, "撤回"),

    DELETE(6, R.drawable.icon_im_long_press_menu_delete, R.string.common_btn_delete, "删除"),

    PIN(8, R.drawable.icon_im_long_press_menu_pin, R.string.menu_chat_pin, "pin"),

    FORWARD(9, R.drawable.icon_im_long_press_menu_forward, R.string.menu_chat_forward, "转发"),

    SELECT(10, R.drawable.icon_im_long_press_menu_select, R.string.menu_chat_multiple_select, "多选"),

    REPLY(11, R.drawable.icon_im_long_press_menu_reply, R.string.menu_chat_reply, "回复"),

    THREAD(12, R.drawable.icon_im_long_press_menu_thread, R.string.menu_chat_thread, "thread"),

    SPEAKER_MODE(13, R.drawable.icon_im_long_press_menu_switched_s, R.string.menu_chat_audio_ear, "Play on ear"),

    CONVERT_TO_TEXT(15, R.drawable.icon_im_long_press_menu_convert, R.string.menu_chat_convert_to_text, "Convert to Text"),

    VISIBLE_TO_CHAT(19, R.drawable.icon_im_long_press_menu_visible_to_chat, R.string.menu_chat_visible_to_chat, "visible to chat"),

    FOLLOW_UPS(20, R.drawable.icon_im_long_press_menu_flag, R.string.followup_followup, "flag"),

    TRANSLATION(21, R.drawable.icon_im_long_press_menu_translation, R.string.menu_chat_translation, "手动翻译"),

    /**
     * TRANSLATION_FOR_OTHERS reuses TRANSLATION's icon, so in the menu only the label tells them
     * apart.
     */
    TRANSLATION_FOR_OTHERS(22, R.drawable.icon_im_long_press_menu_translation, R.string.menu_chat_translation_for_others, "为他人翻译"),

    FORWARD_ALL(23, R.drawable.icon_im_long_press_menu_forward, R.string.menu_chat_forward_all, "全部转发"),

    DELETE_ALL(25, R.drawable.icon_im_long_press_menu_delete, R.string.menu_chat_delete_all, "删除所有"),

    STOP_POLL(26, R.drawable.icon_im_long_press_menu_poll, R.string.poll_stop_poll, "停止投票"),

    ASK_AI(28, R.drawable.chat_press_ai, R.string.tool_bar_ask_ai, "ASK_AI"),
    
    REMIND_TO_SAVE(29, R.drawable.icon_im_long_press_menu_remind_to_save, R.string.remind_to_save, "Remind to Save"),

    SAVE_TO_MEMORY(30, R.drawable.icon_im_long_press_menu_save_to_memory, R.string.save_to_memory, "Save to Memory"),

    VIEW_INFO(31, R.drawable.icon_im_long_press_menu_view_info, R.string.view_info, "提醒对方保存后，查看保存状态"),

    /**
     * VOTE and SMART_REPLY both carry code 36, so typecode alone cannot tell them apart, and a
     * search that stops at the first match in declaration order returns VOTE.
     */
    VOTE(36, R.drawable.icon_im_long_vote, R.string.vote_vote, "Smart Vote"),

    SMART_REPLY(36, R.drawable.icon_im_long_press_deep_reply, R.string.deep_reply, "Smart Reply"),

    ADD_TO_CO_MEMORY(37, R.drawable.icon_im_long_press_menu_add_to_co_memory, R.string.menu_chat_add_to_co_memory, "Add to Co-Memory"),

    COPY_TO_CHAT(38, R.drawable.icon_im_long_press_menu_copy_to_chat, R.string.menu_chat_copy_to_chat, "Copy to Chat"),

    /**
     * GO_TO_SOURCE shares code 38 with COPY_TO_CHAT, so the same caution about lookups by typecode
     * applies.
     */
    GO_TO_SOURCE(38, R.drawable.icon_im_long_go_source, R.string.todo_go_to_source, "Go to Source"),

    DOWNLOAD(39, R.drawable.icon_im_c_photo_download, R.string.memory_download_button, "Download"),

    /**
     * OUTPUT_DOWNLOAD shows the same label as DOWNLOAD and differs only in code and icon.
     */
    OUTPUT_DOWNLOAD(40, R.drawable.icon_im_c_photo_download_black, R.string.memory_download_button, "Download"),

    SMART_REPLY_SUGGESTION_EDIT(41, R.drawable.icon_im_long_press_menu_edit, R.string.common_btn_edit, "Edit Smart Reply Suggestion"),

    SMART_REPLY_SUGGESTION_SEND(42, R.drawable.icon_im_long_press_menu_send, R.string.common_btn_send, "Send Smart Reply Suggestion"),

    FOLLOW_UP_COMPLETE(43, R.drawable.icon_im_long_press_menu_complete, R.string.followup_complete, "Follow Up Complete"),

    FOLLOW_UP_REASSIGN(44, R.drawable.icon_im_long_press_menu_reassign, R.string.followup_reassign, "Follow Up Reassign"),

    /**
     * FOLLOW_UP_DELETE and SMART_REPLY_SUGGESTION_DELETE both reuse DELETE's icon and label and
     * differ only by code.
     */
    FOLLOW_UP_DELETE(45, R.drawable.icon_im_long_press_menu_delete, R.string.common_btn_delete, "Follow Up Delete"),

    SMART_REPLY_SUGGESTION_DELETE(46, R.drawable.icon_im_long_press_menu_delete, R.string.common_btn_delete, "Smart Reply Suggestion Delete"),

    COPY_LINK(47, R.drawable.icon_multiple_copy, R.string.memories_copy_link, "复制链接"),

    MEMORY_CHAT_HIGHLIGHT_POST(48, R.drawable.icon_im_long_press_menu_send, R.string.output_people_recap_highlights_content_post, "post highlight"),

    SHARE(49, R.drawable.icon_im_long_press_menu_share, R.string.common_btn_share, "miro share"),

    BRANCH(50, R.drawable.icon_im_long_press_menu_branch, R.string.miro_menu_branch, "miro branch"),

    LIKE(51, R.drawable.icon_im_long_press_menu_like, R.string.miro_menu_like, "miro like"),

    DISLIKE(52, R.drawable.icon_im_long_press_menu_dislike, R.string.miro_menu_dislike, "miro dilike"),

    /**
     * HIGHLIGHT keeps code 27 though declared after code 52, and its tint depends only on the
     * theme page being open, whatever the chat kind.
     */
    HIGHLIGHT(27, R.drawable.icon_im_long_press_menu_highlight, R.string.menu_chat_highlight, "高亮主题"),

    // Entries of the AI chat's long-press menu and its EXTEND submenu
    SHOW_MORE_MENU(53, R.drawable.ic_toolbar_more, R.string.common_btn_more, "more menu"),

    /**
     * MORE repeats SHOW_MORE_MENU's icon and label under a separate code.
     */
    MORE(54, R.drawable.ic_toolbar_more, R.string.common_btn_more, "more"),

    COLLECT(55, R.drawable.icon_im_long_press_menu_save_to_memory, R.string.menu_chat_collect, "collect"),

    /**
     * isUseHighlightColor tints every entry whose name starts with CANCEL_, so renaming such an
     * entry, or adding a new CANCEL_ entry, changes its colouring.
     */
    CANCEL_LIKE(56, R.drawable.icon_im_long_press_menu_like1, R.string.menu_chat_cancel_like, "cancel like"),

    CANCEL_DISLIKE(57, R.drawable.icon_im_long_press_menu_dislike1, R.string.menu_chat_cancel_dislike, "cancel dislike"),

    FRESH_ANSWER(58, R.drawable.icon_bottom_more_ai_repeat, R.string.menu_chat_fresh_answer, "fresh answer"),

    ADVANCE(59, R.drawable.icon_bottom_more_ai_chat, R.string.menu_chat_advance, "advance"),

    ASIDE(60, R.drawable.icon_bottom_more_ai_memory, R.string.menu_chat_aside, "aside"),

    /**
     * APPEND_ASIDE and MEMORY_CHAT_OPEN show the same icon and label as ASIDE and differ only by
     * code.
     */
    APPEND_ASIDE(61, R.drawable.icon_bottom_more_ai_memory, R.string.menu_chat_aside, "append aside"),

    MEMORY_CHAT_OPEN(62, R.drawable.icon_bottom_more_ai_memory, R.string.menu_chat_aside, "memory chat open"),

    /**
     * MEMORY_CHAT_CLOSE is always tinted, while MEMORY_CHAT_OPEN, with the same icon, is never
     * tinted.
     */
    MEMORY_CHAT_CLOSE(63, R.drawable.icon_bottom_more_ai_memory, R.string.menu_chat_aside_close, "memory chat close"),

    /**
     * FRESH_FLAG shares FOLLOW_UPS's label and tint rule: it is tinted when the flag page is open
     * and the chat is not a third channel.
     */
    FRESH_FLAG(64, R.drawable.icon_im_long_press_menu_flag, R.string.followup_followup, "flag page"),

    CANCEL_FRESH_FLAG(65, R.drawable.icon_im_c_flag_none, R.string.menu_chat_cancel_flag, "cancel flag page"),

    /**
     * FRESH_THEME follows HIGHLIGHT's rule and is tinted whenever the theme page is open.
     */
    FRESH_THEME(66, R.drawable.icon_im_long_press_menu_highlight, R.string.menu_chat_highlight, "theme page"),

    CANCEL_THEME(67, R.drawable.icon_im_long_press_menu_highlight_cancel, R.string.menu_chat_unhighlight, "cancel theme"),

    SUMMARY(68, R.drawable.icon_bottom_more_ai_prompt, R.string.menu_chat_summary, "summary"),

    COMPARE_QUESTION(69, R.drawable.icon_bottom_more_ai_chat, R.string.menu_chat_compare_question, "compare question"),

    GENERATE_TOPIC(70, R.drawable.icon_bottom_more_ai_prompt, R.string.menu_chat_generate_topic, "generate topic"),

    INFO(71, R.drawable.icon_im_long_press_menu_view_info, R.string.message_info, "info"),

    GENERATE_ABSTRACT(72, R.drawable.icon_bottom_more_ai_prompt, R.string.menu_chat_generate_abstract, "generate abstract"),

    /**
     * FOLLOW_UPS_V3 and FOLLOW_UPS_TIP share FOLLOW_UPS's icon and label but are not part of the
     * flag-page check, so they keep their normal colour.
     */
    FOLLOW_UPS_V3(73, R.drawable.icon_im_long_press_menu_flag, R.string.followup_followup, "flag v3"),

    FOLLOW_UPS_TIP(74, R.drawable.icon_im_long_press_menu_flag, R.string.followup_followup, "flag tip"),

    CANCEL_FOLLOW_UPS(75, R.drawable.icon_im_c_flag_none, R.string.menu_chat_cancel_flag, "cancel flag"),

    HANDLE_ENTER(76, R.drawable.icon_im_long_press_menu_send, R.string.menu_chat_handle_enter, "handle enter"),

    SAVE_AS_QA(77, R.drawable.icon_im_long_press_menu_save_to_memory, R.string.menu_chat_save_as_qa, "save as Q&A"),

    GO_SAVE_BY_CHAT_BTN(78, R.drawable.icon_im_long_press_menu_save_to_memory, R.string.save_to_memory, "save by chat button"),

    SAVE_AS_TOPIC(79, R.drawable.icon_im_long_press_menu_save_to_memory, R.string.menu_chat_save_as_topic, "save as topic"),

    COPY_AUDIO_TEXT(80, R.drawable.icon_multiple_copy_black, R.string.menu_chat_copy_audio_text, "copy audio text");

    /** The long-press menu reads the label and icon under these names. */
    val nameResId: Int get() = txtId
    /**
     * Both aliases are recomputed on each read, so they follow any later assignment to iconId or
     * txtId.
     */
    val iconResId: Int get() = iconId

    /** Icon of FRESH_FLAG / FRESH_THEME while their page is open. */
    val freshStyleIconResId: Int
        get() = when (this) {
            // FRESH_FLAG switches to the black flag icon.
            FRESH_FLAG -> R.drawable.icon_im_c_flag_black
            // FRESH_THEME takes the same icon CANCEL_THEME uses; every other entry, FOLLOW_UPS
            // included, returns its own iconId unchanged.
            FRESH_THEME -> R.drawable.icon_im_long_press_menu_highlight_cancel
            else -> iconId
        }

    /** Undo actions are drawn in the highlight colour, and the flag while its page is open on its own. */
    fun isUseHighlightColor(isThirdChannel: Boolean, isFlagPageOpen: Boolean, isThemePageOpen: Boolean): Boolean =
        name.startsWith("CANCEL_") || this == MEMORY_CHAT_CLOSE ||
            (isFlagPageOpen && !isThirdChannel && (this == FOLLOW_UPS || this == FRESH_FLAG)) ||
            (isThemePageOpen && (this == HIGHLIGHT || this == FRESH_THEME))
}
