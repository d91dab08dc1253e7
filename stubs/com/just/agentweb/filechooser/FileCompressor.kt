// Replaces AgentWeb's FileCompressor (com.just.agentweb, not served here): the engine hook for files picked in a page.
package com.just.agentweb.filechooser

import android.net.Uri
import android.webkit.ValueCallback

class FileCompressor {
    interface FileCompressEngine {
        fun compressFile(currentPath: String?, uris: Array<Uri>?, valueCallback: ValueCallback<Array<Uri>>?)
    }
}
