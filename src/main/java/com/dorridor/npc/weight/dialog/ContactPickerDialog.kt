/*
 * The date-and-time picker of the sample page: a date, then a time, in the platform pickers. Whoever set an
 * attachments listener gets it back through getAttachments.
 */
package com.dorridor.npc.weight.dialog

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import app.base.OnSuccessListener
import java.util.Calendar

class ContactPickerDialog(private val activity: Activity) {

    private var attachments: OnSuccessListener<List<String>>? = null

    fun getAttachments(): OnSuccessListener<List<String>>? = attachments

    /** The picked moment, once both a date and a time are chosen. */
    var pickedTime: Long = 0
        private set

    fun showPicker() {
        val c = Calendar.getInstance()
        DatePickerDialog(activity, { _, year, month, day ->
            TimePickerDialog(activity, { _, hour, minute ->
                pickedTime = Calendar.getInstance().apply { set(year, month, day, hour, minute, 0) }.timeInMillis
            }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show()
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show()
    }
}
