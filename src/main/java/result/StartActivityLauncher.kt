/*
 * Binds StartActivityForResult to a ResultLauncher, so an Intent goes in and the ActivityResult
 * with its result code and data comes back.
 */
package result

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts

class StartActivityLauncher(caller: ActivityResultCaller) : ResultLauncher<Intent, ActivityResult>(caller, ActivityResultContracts.StartActivityForResult())
