package filepicker

import android.webkit.MimeTypeMap

/** The MIME type of a file from its extension (any type when unknown). */
object MimeTypes {
    fun getMimeType(path: String?): String {
        val ext = path?.substringAfterLast('/')?.substringAfterLast('.', "")?.lowercase() ?: ""
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: "*/*"
    }
}
