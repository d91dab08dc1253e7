/*
 * Classifies a file by its extension into one of nine display groups, each with a label, a
 * representative suffix and an icon. getFileNameType does the matching. The two other helpers
 * build on it: one picks an icon and the other tests for PDF and Word files.
 */
package com.dorridor.npc.enums

import androidx.annotation.DrawableRes
import com.dorridor.npc.R
import java.util.Locale

enum class FileNameTypeEnum {
    COMMON(0, "通用", "通用", R.drawable.file_name_type_common),
    TXT(1, "TXT", "txt", R.drawable.file_name_type_txt),
    COMPRESS(2, "压缩包", "zip", R.drawable.file_name_type_compress),
    EXCEL(3, "表格", "excel", R.drawable.file_name_type_excel),
    PDF(4, "PDF", "pdf", R.drawable.file_name_type_pdf),
    PPT(5, "幻灯片", "ppt", R.drawable.file_name_type_ppt),
    DOC(6, "文档", "word", R.drawable.file_name_type_word),
    IMG(7, "图片", "jpg", R.drawable.file_name_type_jpg),
    VIDEO(8, "视频", "mp4", R.drawable.file_name_type_video);

    val typeCode: Int
    val nameStr: String
    val suffix: String
    @DrawableRes
    var iconId: Int

    constructor(typeCode: Int, nameStr: String, suffix: String, @DrawableRes iconId: Int) {
        this.typeCode = typeCode
        this.nameStr = nameStr
        this.suffix = suffix
        this.iconId = iconId
    }


    companion object {
        fun getFileNameType(type: String?): FileNameTypeEnum {
            // Lowercasing with Locale.ROOT makes "PDF" and "pdf" reach the same branch whatever
            // the device language; a null type stays null and falls to else, giving COMMON.
            val extensions = type?.lowercase(Locale.ROOT)

            when (extensions) {
                TXT.suffix -> {
                    return TXT
                }
                // Each group lists its own suffix first, then its other extensions. Only a bare
                // extension without a dot matches, so ".zip" or "a.zip" returns COMMON.
                COMPRESS.suffix, "rar", "7z", "tar", "gz", "bz2", "xz", "z" -> {
                    return COMPRESS
                }
                EXCEL.suffix, "xls", "xlsx", "xlsm", "xlsb", "xlt", "xltx", "xltm", "xlam" -> {
                    return EXCEL
                }
                PDF.suffix, "pdfa", "pdfx", "fdf", "pdx", "xfdf" -> {
                    return PDF
                }
                PPT.suffix, "pptx", "pptm", "pot", "potx", "potm", "ppa", "ppam" -> {
                    return PPT
                }
                // DOC's own suffix is "word", so both "word" and "doc" map to DOC.
                DOC.suffix, "doc", "docx", "docm", "dotx", "dotm", "docb", "dot" -> {
                    return DOC
                }
                IMG.suffix, "jpeg", "png", "gif", "svg", "webp", "tiff", "tif", "bmp" -> {
                    return IMG
                }
                VIDEO.suffix, "avi", "mov", "wmv", "mkv", "flv", "m4v", "rmvb", "3gp", "webm" -> {
                    return VIDEO
                }
                else -> return COMMON
            }
        }

        fun getFileTypeBgImageView(sortType: String?): Int {
            // A null sortType returns COMMON's icon directly; any other value, including an empty
            // string, goes through getFileNameType.
            sortType
                ?: return FileNameTypeEnum.COMMON.iconId

            return getFileNameType(sortType).iconId
        }

        fun isFileTypeByPdfAndDoc(type: String?): Boolean {
            // Null or empty input returns false before any matching; otherwise "docx" and "PDF"
            // give true and "txt" gives false.
            if(type.isNullOrEmpty()) return false
            val fileNameType = getFileNameType(type)
            return fileNameType == PDF || fileNameType == DOC
        }
    }
}
