package document

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract

/** Intents of the system document picker. */
object DocumentSelector {

    /**
     * Picks documents of [mimeTypes] (any, when empty), several at once when [multiple], starting
     * in [initialUri] when given.
     */
    @JvmStatic
    fun createIntent(initialUri: Uri?, mimeTypes: Array<String>, multiple: Boolean): Intent =
        Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = if (mimeTypes.size == 1) mimeTypes[0] else "*/*"
            if (mimeTypes.size > 1) putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
            if (initialUri != null && Build.VERSION.SDK_INT >= 26) putExtra(DocumentsContract.EXTRA_INITIAL_URI, initialUri)
        }
}
