package com.dorridor.npc.enums

import com.dorridor.npc.R

/**
 * 联系人页面 More 扩展菜单
 */
enum class ContactCMoreEnum( var stringRes: Int) {
    CONTACT_C_SERCH(R.string.common_btn_search), // 搜索
    CONTACT_C_BLOCK(R.string.contacts_join_block), // C页面中的Block 功能
    CONTACT_C_REPORT(R.string.common_btn_report), // 举报
    /**
     * This entry reuses the generic delete label rather than a contact-specific string.
     */
    NOTE_C_DELETE(R.string.common_btn_delete), // 删除C页面Note
    ;
}
