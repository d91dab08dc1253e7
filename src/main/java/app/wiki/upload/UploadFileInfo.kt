/*
 * Describes a file to upload: its source file or URI, output file, storage kind, dimensions, size,
 * name and the URLs returned by the server.
 */
package app.wiki.upload

import android.net.Uri
import com.dorridor.npc.enums.SaveFileTypeEnum
import java.io.File

data class UploadFileInfo(
  val oriFile: File? = null,
  val uri: Uri? = null,
  var destFile: File? = null,
  var saveFileType: SaveFileTypeEnum = SaveFileTypeEnum.ATTACHMENT,//保存文件类型
  var width: Int = 0,
  var height: Int = 0,
  var size: Long = 0,
  var fileName: String = "",
  var serverUrl: String = "",
  var serverThumbUrl: String = "",
)
