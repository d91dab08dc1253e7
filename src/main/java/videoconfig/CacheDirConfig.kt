package videoconfig

/** Where a compressed video is written: a sub-folder of the app's cache directory. */
data class CacheDirConfig(val subFolderName: String)
