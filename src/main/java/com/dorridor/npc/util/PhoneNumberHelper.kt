package com.dorridor.npc.util

import android.content.Context
import android.widget.EditText
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale

/** Phone number input: formatting as typed and the validity check of a region's numbers. */
object PhoneNumberHelper {

    fun formatPhoneNumber(context: Context?, phone: String?, region: String?): String =
        MessageTextUtils.formatPhoneAsYouType(context, phone, region)

    fun isValidNumber(util: PhoneNumberUtil?, regionCode: String?, phone: String?): Boolean {
        util ?: return false
        return try {
            util.isValidNumber(util.parse(MessageTextUtils.ensurePlusPrefix(phone), regionCode?.uppercase(Locale.ROOT)))
        } catch (e: Exception) {
            false
        }
    }

    fun setPhoneText(editText: EditText?, text: String?) = MessageTextUtils.setTextAndSelection(editText, text)
}
