/*
 * Default contact attribute names, each paired with a string resource; getAttrDesc turns a stored
 * attribute name into its localized label, or hands back the name itself when no constant matches.
 */
package com.dorridor.npc.enums

import android.text.TextUtils

import com.dorridor.npc.App
import com.dorridor.npc.R

/**
 * 系统默认联系人属性
 */
enum class SystemContactPieceAttrEnumOld(val attrName: String, val resId: Int) {
    ContactPieceAttr_System_City("City", R.string.contacts_piece_attribute_city),
    ContactPieceAttr_System_Contact_Info("Contact Information", R.string.contacts_piece_attribute_contact_info),
    ContactPieceAttr_System_Hobby("Hobby", R.string.contacts_piece_attribute_hobby),
    ContactPieceAttr_System_Company("Company", R.string.contacts_piece_attribute_company),
    ContactPieceAttr_System_Related_Person("Related Person", R.string.contacts_piece_attribute_related_person),
    ContactPieceAttr_System_Address("Address", R.string.contacts_piece_attribute_address),
    ContactPieceAttr_System_Phone("Phone", R.string.common_phone),
    ContactPieceAttr_System_Email("Email", R.string.common_email),
    ContactPieceAttr_System_Remark("Remark", R.string.contacts_remark);

    companion object {
        fun getAttrDesc(attrName: String?): String? {
            // Null or empty input is returned unchanged without touching App.
            if (!TextUtils.isEmpty(attrName)) {
                val systemContactPieceAttrs = values()
                val length = systemContactPieceAttrs.size
                var value: SystemContactPieceAttrEnumOld? = null
                for (i in 0 until length) {
                    // equals is exact and case-sensitive: "City" matches
                    // ContactPieceAttr_System_City, but "city" matches nothing.
                    if (systemContactPieceAttrs[i].attrName.equals(attrName)) {
                        value = systemContactPieceAttrs[i]
                        // Stops at the first match; the names are all distinct, so at most one
                        // constant can match.
                        break
                    }
                }
                // 0 marks no match, so the resId > 0 test below skips the lookup and the raw name
                // is returned.
                val resId = if (value != null) value.resId else 0
                var desc = attrName
                if (resId > 0) {
                    // Reads the label through App's global context rather than a caller-supplied
                    // one; for example, "Phone" yields the common_phone string.
                    desc = App.getAppContext().getString(resId)
                }
                return desc
            }
            return attrName
        }
    }
}
