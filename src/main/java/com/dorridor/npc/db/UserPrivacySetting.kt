/*
 * Holds a user's privacy choices as integer codes.
 */
package com.dorridor.npc.db

import com.dorridor.npc.ui.contacts.constant.ContactPrivacyEnum
import java.io.Serializable

/**
 * Contacts and calls default to my-contacts and groups to everybody.
 */
data class UserPrivacySetting(
    var contactsPrivacy :Int = ContactPrivacyEnum.MY_CONTACT.typeCode,
    var callsPrivacy:Int = ContactPrivacyEnum.MY_CONTACT.typeCode,
    var groupPrivacy:Int = ContactPrivacyEnum.EVERYBODY.typeCode,
    var homePage : Int = 0
) : Serializable
