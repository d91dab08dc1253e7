package filepicker

import android.content.Intent

/** The system file picker, under the names some callers use. */
object FilePickerHelper {
    fun createIntent(mimeType: String?, mimeTypes: Array<String>?, allowMultiple: Boolean): Intent =
        FilePicker.createIntent(mimeType, mimeTypes, allowMultiple)

    fun buildPickIntent(mimeType: String?, mimeTypes: Array<String>?, allowMultiple: Boolean): Intent =
        FilePicker.createIntent(mimeType, mimeTypes, allowMultiple)
}
