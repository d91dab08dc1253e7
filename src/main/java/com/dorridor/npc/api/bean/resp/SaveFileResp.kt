package com.dorridor.npc.api.bean.resp

import com.dorridor.npc.base.BaseBean
import java.io.Serializable

/** Reply of a file upload: the stored files. */
class SaveFileResp : BaseBean() {
    var data: MutableList<FileData>? = null

    /** One stored file: its id, name and type, where it is (source, url) and its preview. */
    class FileData : Serializable {
        var id: String? = null
        var fileId: String? = null
        var name: String? = null
        var fileName: String? = null
        var type: String? = null
        var source: String? = null
        var url: String? = null
        var path: String? = null
        var thumbnail: String? = null
        var thumbnailUrl: String? = null
        var size: Long = 0
        var width: Int = 0
        var height: Int = 0
        var duration: Long = 0
        var expireTime: Long = 0
    }
}
