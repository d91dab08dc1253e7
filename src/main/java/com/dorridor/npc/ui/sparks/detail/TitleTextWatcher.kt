/*
 * Responds to every title edit by marking the spark dirty, reloading the activity's data and
 * flagging content as loaded; the load callback detaches this watcher while it sets the title in
 * code.
 */
package com.dorridor.npc.ui.sparks.detail

import android.text.Editable
import android.text.TextWatcher
import app.log.Logger

class TitleTextWatcher(
    private val activity: SparkDetailActivity2
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.markDirty("onTextChange-title")
        activity.reloadData()
        activity.setContentLoaded(true)
        Logger.debug(
            activity.getLogTag(),
            "etTitle onTextChanged start2 mIsChanged ${activity.isLockedState()}"
        )
    }

    override fun afterTextChanged(s: Editable?) {

    }

}
