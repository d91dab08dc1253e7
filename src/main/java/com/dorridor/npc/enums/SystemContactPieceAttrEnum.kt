package com.dorridor.npc.enums

import android.content.Context
import com.dorridor.npc.R

/** Attributes of a contact piece (city, hobby …): id is the piece's "attrId", resId its label. */
enum class SystemContactPieceAttrEnum(val id: Int, val resId: Int) {
    ContactPieceAttr_System_City(1, R.string.contacts_piece_attribute_city),
    ContactPieceAttr_System_Contact_Info(2, R.string.contacts_piece_attribute_contact_info),
    ContactPieceAttr_System_Hobby(3, R.string.contacts_piece_attribute_hobby),
    ContactPieceAttr_System_Company(4, R.string.contacts_piece_attribute_company),
    ContactPieceAttr_System_Related_Person(5, R.string.contacts_piece_attribute_related_person),
    ContactPieceAttr_System_Address(6, R.string.contacts_piece_attribute_address),
    ContactPieceAttr_System_Phone(7, R.string.common_phone),
    ContactPieceAttr_System_Email(8, R.string.common_email),
    ContactPieceAttr_System_Remark(9, R.string.contacts_remark),
    ContactPieceAttr_System_OTHERS(10, R.string.contacts_piece_attribute_others);

    /** Selection mark of the attribute list in ContactAttrDialog. */
    var isSelected: Boolean = false

    companion object {
        /** The label of an attribute id; an unknown id is shown as given. */
        fun getAttrDesc(attrId: String?, context: Context): String? =
            entries.firstOrNull { it.id.toString() == attrId }?.let { context.getString(it.resId) } ?: attrId
    }
}
