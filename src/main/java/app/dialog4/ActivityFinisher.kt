/*
 * Finishes the wrapped activity when a dialog button is clicked, the dialog is cancelled or it
 * runs as a Runnable, so one object serves all three roles.
 */
package app.dialog4

import android.app.Activity
import android.content.DialogInterface
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ActivityFinisher(private val activityToFinish: Activity) :
    DialogInterface.OnClickListener,
    DialogInterface.OnCancelListener,
    Runnable {
    @SensorsDataInstrumented
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        run()
        // The click is reported to analytics after the finish request.
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i)
    }

    override fun onCancel(dialogInterface: DialogInterface) {
        run()
    }

    override fun run() {
        activityToFinish.finish()
    }
}
