package com.dorridor.npc.ui.miro.chat

import com.google.gson.reflect.TypeToken
import com.dorridor.npc.api.bean.model.memory.FileInfo
import com.dorridor.npc.api.bean.model.memory.OutputTemplate
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.api.bean.model.miro.MiroConfigNotice
import com.dorridor.npc.api.bean.resp.SaveFileResp
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.ui.output.chat.editor.base.ChatAttachments
import java.io.File

class FileSaveCallback(
    private val chatId: String,
    private val turnId: String,
    private val file: File,
    private val time: Long,
    private val fragment: MiroEditorFragment
) : ApiCallback<BaseListBean<SaveFileResp.FileData>>() {

    /**
     * The loading dialog is dismissed before the error toast appears.
     */
    override fun onFailed(e: Throwable) {
        fragment.dismissLoadingDialog()
        e.showToastFailed()
    }

    override fun onSuccess(t: BaseListBean<SaveFileResp.FileData>) {
        // Only the entry named "file" supplies the URL. If there is none, the callback returns
        // with no further effect.
        val imageUrl = t.data.find {
            it.fileName == "file"
        }?.url ?: return

        val fileInfo = FileInfo(
            chatId = chatId,
            turnId = turnId,
            fileUrl = imageUrl,
            fileSize = file.length(),
            fileName = file.name,
            traceId = time,
        )
    }
}

/**
 * These TypeToken subclasses keep the full generic type at runtime, so Gson can parse the nested
 * type despite erasure.
 */
class NoticeTypeToken : TypeToken<MiroConfigNotice>()

class TopicResultTypeToken : TypeToken<TopicResultMessage>()

class OutputTemplateTypeToken : TypeToken<OutputTemplate>()

class EditorItemListTypeToken : TypeToken<List<ChatAttachments.ChatAttachment>>()

class StringObjectMapTypeToken : TypeToken<Map<String, Any>>()
