/*
 * Binds the PickVisualMedia contract to a ResultLauncher: the input is a PickVisualMediaRequest
 * and the output is the picked Uri, or null if nothing is chosen.
 */
package result

import android.net.Uri
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

class GetContentLauncher(caller: ActivityResultCaller) : ResultLauncher<PickVisualMediaRequest, Uri?>(caller, ActivityResultContracts.PickVisualMedia())
