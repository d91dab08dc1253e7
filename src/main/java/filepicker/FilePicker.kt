package filepicker

import android.content.Intent

/**
 * The system file picker: an intent for openable documents of one MIME type, or of any of a list
 * (all files when neither is given), one or many.
 */
object FilePicker {
    fun createIntent(mimeType: String?, mimeTypes: Array<String>?, allowMultiple: Boolean): Intent =
        Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = mimeType ?: "*/*"
            if (!mimeTypes.isNullOrEmpty()) putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
        }

    val FilePickerHelper: filepicker.FilePickerHelper get() = filepicker.FilePickerHelper
}
