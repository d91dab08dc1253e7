package com.dorridor.npc.util.file

import com.dorridor.npc.extension.getMemoCacheDir
import com.dorridor.npc.util.LoginUserHelper
import java.io.File

/**
 * 删除 MemoC 缓存中以 id 命名的文件
 */
internal fun RemoveMemoCacheCoroutine(id: String) {
    val file = File(File(getMemoCacheDir(LoginUserHelper.getInstance().organizationName), "MemoC"), id)
    if (file.isFile) file.delete()
}
