package com.dorridor.npc.api.manager

import android.util.Base64
import app.base.ProgressCallback
import app.log.Logger
import com.dorridor.npc.api.bean.resp.SaveFileResp
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import io.reactivex.disposables.Disposable
import net.jalvovia.progress.ProgressRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.File
import java.net.URLConnection
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

/**
 * Uploads the files of one localId (the original and, when made, its thumbnail) to storage: each
 * file asks FileApiManager for an upload URL, is PUT there with its progress reported, and once
 * all are stored the observer gets their SaveFileResp.FileData, keyed by their FileCompressTypeEnum.
 */
class UploadManager {

    /** One file's request for an upload URL. type is its FileCompressTypeEnum key ("file", "thum"). */
    data class GetUploadUrlReq(
        var module: String? = null,
        var type: String? = null,
        var fileName: String? = null,
        var contentType: String? = null,
        var contentLength: Long = 0L,
        var contentMD5: String? = null,
    )

    /** The running requests of each localId and its last progress in percent. */
    private val requestMap = ConcurrentHashMap<String, MutableList<Disposable>>()
    private val progressMap = ConcurrentHashMap<String, Int>()

    fun addUpload(
        module: String,
        type: String?,
        fileMap: Map<String, File>,
        localId: String,
        uploadListener: ProgressCallback,
        disposableObserver: ApiCallback<BaseListBean<SaveFileResp.FileData>>,
        orgId: String? = null,
        userId: String? = null
    ) {
        requestMap[localId] = mutableListOf()
        progressMap[localId] = 0
        val result = BaseListBean<SaveFileResp.FileData>()
        val entries = fileMap.entries.toList()

        // Files go up one after another; the first failure ends the upload of this localId.
        fun uploadAt(index: Int) {
            if (!requestMap.containsKey(localId)) return
            if (index >= entries.size) {
                requestMap.remove(localId)
                progressMap.remove(localId)
                disposableObserver.onSuccess(result)
                return
            }
            val (typeStr, file) = entries[index]
            val contentType = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
            val req = GetUploadUrlReq(module, typeStr, file.name, contentType, file.length(), md5Base64(file))
            val failed = { e: Throwable ->
                Logger.error("UploadManager", "upload $localId ${file.name} failed: ${e.message}")
                requestMap.remove(localId)
                progressMap.remove(localId)
                disposableObserver.onFailed(e)
            }
            val urlRequest = FileApiManager.INSTANCE.getUploadUrl(localId, null, listOf(req), object : ApiCallback<JSONObjectRespBean>() {
                override fun onSuccess(t: JSONObjectRespBean) {
                    val slot = t.data?.optJSONArray("files")?.optJSONObject(0) ?: t.data ?: JSONObject()
                    val uploadUrl = slot.optString("uploadUrl").ifEmpty { slot.optString("upload_url") }
                        .ifEmpty { slot.optString("presignedUrl") }
                    if (uploadUrl.isEmpty()) {
                        failed(IllegalStateException("no upload url for ${file.name}"))
                        return
                    }
                    // The body reports progress under the localId through FileApiManager's listener.
                    val body = ProgressRequestBody(file, uploadListener, localId, contentType)
                    val putRequest = FileApiManager.INSTANCE.putFile(
                        uploadUrl, contentType, file.length(), req.contentMD5 ?: "",
                        "attachment; filename=\"${file.name}\"", body,
                        object : ApiCallback<ResponseBody>() {
                            override fun onSuccess(t: ResponseBody) {
                                result.data.add(SaveFileResp.FileData().apply {
                                    id = slot.optString("fileId").ifEmpty { slot.optString("file_id") }
                                    fileId = id
                                    name = file.name
                                    fileName = typeStr
                                    this.type = typeStr
                                    source = module
                                    url = slot.optString("url")
                                    path = url
                                    size = file.length()
                                })
                                uploadAt(index + 1)
                            }

                            override fun onFailed(e: Throwable) = failed(e)
                        })
                    requestMap[localId]?.add(putRequest)
                }

                override fun onFailed(e: Throwable) = failed(e)
            }, orgId, userId)
            requestMap[localId]?.add(urlRequest)
        }
        uploadAt(0)
    }

    /** Disposes the running requests of localId; its observer hears nothing more. */
    fun cancelUploadFileByLocalId(localId: String?) {
        if (localId == null) return
        requestMap.remove(localId)?.forEach { it.dispose() }
        progressMap.remove(localId)
    }

    fun getUploadProgress(localId: String?): Int = localId?.let { progressMap[it] } ?: 0

    fun isUploading(localId: String?): Boolean = localId != null && requestMap.containsKey(localId)

    fun setUploadProgress(localId: String, percent: Int) {
        if (requestMap.containsKey(localId)) progressMap[localId] = percent
    }

    private fun md5Base64(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return Base64.encodeToString(digest.digest(), Base64.NO_WRAP)
    }

    companion object {
        val INSTANCE: UploadManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UploadManager() }
    }
}
