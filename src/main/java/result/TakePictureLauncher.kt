/*
 * Binds TakePicture to a ResultLauncher: the input Uri is where the photo is written, and the
 * Boolean reports success.
 */
package result

import android.net.Uri
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts

class TakePictureLauncher(caller: ActivityResultCaller) : ResultLauncher<Uri, Boolean>(
    caller, ActivityResultContracts.TakePicture()
)
