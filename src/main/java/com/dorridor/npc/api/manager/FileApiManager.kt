/*
 * Wraps the app's file-related HTTP calls: requesting upload URLs, sending file bodies and shards,
 * confirming completion, compressing video, ASR transcription, and avatar and feedback image
 * uploads. build creates four Retrofit services over separately configured OkHttp clients; init
 * points them at the configured base URL, and refreshApiService rebuilds them against the host
 * from NativeHelper. Every method that returns a Disposable subscribes on the IO scheduler and
 * delivers to the caller's observer on the Android main thread. Queued uploads share
 * mUploadQueueMap and mUploadingFileKey: addUploadQueue inserts an entry and calls
 * uploadNextQueueFile, which starts the oldest entry only when no key is marked as uploading, so
 * queued files go one at a time. Large-file progress flows through mUploadListenerInner into
 * UploadManager and out to every registered listener.
 */
package com.dorridor.npc.api.manager

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import ui.NpcApiService
import com.tamsiree.rxkit.RxFileTool
import com.tamsiree.rxkit.RxImageTool
import com.tamsiree.rxkit.RxTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.miro.TranscribeResp
import com.dorridor.npc.api.bean.req.FeedbackUploadResp
import com.dorridor.npc.api.bean.resp.SaveFileResp
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.api.bean.model.memory.FileInfo
import com.dorridor.npc.core.ImageLoader
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.enums.MessageSendStatusEnum
import com.dorridor.npc.enums.PictureSharpnessEnum
import com.dorridor.npc.enums.SaveFileModuleEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.getLocalPicturePath
import com.dorridor.npc.extension.getResourceText
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.runIOThread
import com.dorridor.npc.extension.runUIThread
import com.dorridor.npc.jni.NativeHelper
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.video_compress.CompressMode
import com.dorridor.npc.video_compress.VideoCompressListener
import com.dorridor.npc.video_compress.VideoCompressor
import app.config.AppConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.trello.rxlifecycle2.LifecycleProvider
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import app.base.ProgressCallback
import videoconfig.CacheDirConfig
import videoconfig.CompressParams
import java.io.File
import java.io.FileInputStream
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 文件上传
 */
@Suppress("NAME_SHADOWING", "PropertyName", "UNCHECKED_CAST")
class FileApiManager {
    /**
     * Used as the log tag by refreshApiService and by the queue failure log in addUploadQueue.
     */
    var TAG = "FileApiManager"

    //普通接口
    private lateinit var mApiService: NpcApiService
    //流式上传
    private lateinit var mUploadApiService: NpcApiService
    //上传接口类
    private lateinit var mUploadToTankaApiService: NpcApiService
    //长任务专用（如 ASR 转写），读取超时较长
    private lateinit var mLongProcessApiService: NpcApiService

    /**
     * 大文件进度回调
     */
    internal lateinit var mUploadListenerInner: ProgressCallback

    /**
     * 文件上传成功后，存在多个监听回调
     */
    private val mUploadListenerList = arrayListOf<ProgressCallback>()

    /**
     * 添加文件上传监听器
     */
    fun addUploadListener(uploadListener: ProgressCallback?) {
        // Null listeners are ignored, and a listener already in the list is not added again, so
        // each one is told at most once per progress event.
        uploadListener?.let {
            if (!mUploadListenerList.contains(it)) {
                mUploadListenerList.add(it)
            }
        }
    }

    /**
     * 移除文件上传监听器
     */
    fun removeUploadListener(uploadListener: ProgressCallback?) {
        // Removal goes by equality; removing a listener that was never added changes nothing.
        uploadListener?.let {
            mUploadListenerList.remove(it)
        }
    }

    /**
     * 大文件上传进度监听
     */
    fun onLargeFileProgressListener(total: Long, successCount: Long, isSuccess: Boolean, localId: String?) {
        // Forwards to mUploadListenerInner, which build assigns; init calls build, so the callback
        // exists once construction finishes.
        mUploadListenerInner.onProgress(total, successCount, isSuccess, localId)
    }

    /**
     * build only assigns the lateinit services and the progress callback declared above, so
     * running it before the queue fields below are initialised is fine.
     */
    init {
        //网络配置初始化
        build(AppConfig.getApiBaseUrl())
    }

    //上传队列最大重试次数
    internal val MAX_UPLOAD_RETRY_COUNT = 3
    //上传队列当前重试次数
    internal var mUploadRetryCount = 0

    //上传队列
    internal var mUploadQueueMap: LinkedHashMap<String, MutableMap<String, Any?>> = linkedMapOf()

    //正在上传的文件localId
    internal var mUploadingFileKey: String? = null

    /**
     * Can run more than once (see refreshApiService); each call replaces all four services and the
     * inner progress callback.
     */
    fun build(baseUrl: String) {

        //大文件上传进度回调
        mUploadListenerInner = object : ProgressCallback {
            // Registered listeners are reached only through this callback, so
            // onLargeFileProgressListener is the entry point that feeds them.
            override fun onProgress(totalBytes: Long, writtenBytesCount: Long, isSuccess: Boolean, localId: String?) {
                // A zero total would divide by zero below, and progress is stored by localId, so
                // either case drops the event.
                if (totalBytes == 0L || localId == null) {
                    return
                }
                // Integer math before toInt: 512 of 2048 bytes gives 100 * 512 / 2048 = 25.
                val percent = (100 * writtenBytesCount / totalBytes).toInt()
                Logger.info("Uploading", "$localId progress:$percent")
                UploadManager.INSTANCE.setUploadProgress(localId, percent)
                for (uploadListener in mUploadListenerList) {
                    uploadListener?.onProgress(totalBytes, writtenBytesCount, isSuccess, localId)
                }
            }
        }

        //普通接口
        OkHttpClientManager.Builder()
            .addLoggingInterceptor()
            .addDecompressionInterceptor()  // 添加解压缩拦截器
            .addCommonInterceptor()
            .addCertInterceptor()
            .certificatePinner()
            .addCookieJar()
            .build(30.toLong())
            .let {
                // General service: a timeout value of 30, common and certificate interceptors,
                // certificate pinning and cookies; used by most request methods here.
                mApiService = RetrofitManager.builder(baseUrl, it).create(NpcApiService::class.java)
            }

        //流式上传
        OkHttpClientManager.Builder()
            .addLoggingInterceptor()
            .addDecompressionInterceptor()  // 添加解压缩拦截器
            .addCookieJar()
            .buildStream(30.toLong())
            .let {
                // Stream service without the common or certificate interceptors and without
                // pinning; putFile and putSharding send raw bodies to caller-given paths through
                // it.
                mUploadApiService = RetrofitManager.builder(baseUrl, it).create(NpcApiService::class.java)
            }

        //上传接口
        OkHttpClientManager.Builder()
            .addLoggingInterceptor()
            .addDecompressionInterceptor()  // 添加解压缩拦截器
            .addCommonInterceptor()
            .addCertInterceptor()
            .certificatePinner()
            .addCookieJar()
            .buildStream(30.toLong())
            .let {
                // Stream service with the full interceptor chain; used by uploadSlackFileToSlack,
                // the OBS uploadFile overload and feedbackUploadImage.
                mUploadToTankaApiService =
                    RetrofitManager.builder(baseUrl, it).create(NpcApiService::class.java)
            }

        //长任务（ASR 等）
        OkHttpClientManager.Builder()
            .addLoggingInterceptor()
            .addDecompressionInterceptor()
            .addCommonInterceptor()
            .addCertInterceptor()
            .certificatePinner()
            .addCookieJar()
            .buildStream(120.toLong())
            .let {
                // Same chain as the service above but with a timeout value of 120 instead of 30;
                // only asrTranscribe uses it.
                mLongProcessApiService =
                    RetrofitManager.builder(baseUrl, it).create(NpcApiService::class.java)
            }
    }

    //按当前域名重新初始化接口
    fun refreshApiService() {
        var host = NativeHelper.INSTANCE.getHost()
        if (!host.startsWith("http://") && !host.startsWith("https://")) {
            host = "https://$host"
        }
        Logger.info(TAG, "UserApiManager重置初始化 domain: $host")
        build(host)
    }

    //获取上传OBS的链接
    @Suppress("UNUSED_PARAMETER")
    fun getUploadUrl(
        localId: String?,
        channelType: Int? = null,
        list: List<UploadManager.GetUploadUrlReq>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        orgId: String? = null,
        userId: String? = null
    ): Disposable {
        // orgId and userId each go out under two keys, plain and with a t prefix, and null values
        // are still put into the map.
        val params: MutableMap<String, Any?> = linkedMapOf()
        params["files"] = list
        params["torgId"] = orgId
        params["tuserId"] = userId
        params["orgId"] = orgId
        params["userId"] = userId

        // Only the SLACK channel type uses the app-specific endpoint, named by the channel's
        // appName (empty if the lookup fails); any other type, including null, uses the generic
        // endpoint.
        return (if (channelType == ChannelTypeEnum.SLACK.type) {
            val channel = ChannelTypeEnum.getChannelType(channelType)
            mApiService.getAppUploadUrl(channel?.appName ?: "", params)
        } else {
            mApiService.getUploadUrl(params)
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    //上传文件拆分，获取闪传结果
    fun getLargeFileUploadUrl(
        localId: String? = null,
        fileId: String? = null,
        req: UploadManager.GetUploadUrlReq? = null,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        orgId: String? = null,
        userId: String? = null
    ): Disposable {

        // A non-empty fileId wins: req is ignored and the request goes to the fileId endpoint
        // instead.
        if (!fileId.isNullOrEmpty()) {
            return getLargeFileUploadUrlByFileId(
                localId = localId,
                fileId = fileId,
                disposableObserver = disposableObserver,
                orgId = orgId,
                userId = userId,
            )
        }

        val params: MutableMap<String, Any?> = linkedMapOf()
        params["torgId"] = orgId
        params["tuserId"] = userId
        params["orgId"] = orgId
        params["userId"] = userId
        // Without req the map carries no "files" key at all, only the org and user keys.
        if (req != null) {
            params["files"] = listOf(req)
        }
        return mApiService.getLargeFileUploadUrl(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    //按fileId获取上传OBS的链接
    @Suppress("UNUSED_PARAMETER")
    fun getLargeFileUploadUrlByFileId(
        localId: String?,
        fileId: String?,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        orgId: String? = null,
        userId: String? = null
    ): Disposable {
        val params: MutableMap<String, Any?> = linkedMapOf()

        // The files list holds one map whose only key is fileId.
        val item = linkedMapOf<String, Any?>()
        item["fileId"] = fileId
        val arrayList = arrayListOf<Any>()
        arrayList.add(item)
        params["files"] = arrayList
        params["torgId"] = orgId
        params["tuserId"] = userId
        params["orgId"] = orgId
        params["userId"] = userId

        return mApiService.getLargeFileUploadUrlByFileId(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    //获取上传OBS的链接
    @Suppress("UNUSED_PARAMETER")
    fun getUploadSplashUrl(
        localId: String? = null,
        list: List<UploadManager.GetUploadUrlReq>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        // Unlike the other URL requests, only the files list is sent, with no org or user keys.
        val params: MutableMap<String, Any?> = linkedMapOf()
        params["files"] = list
        return mApiService.getUploadSplashUrl(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    //完成文件上传
    fun completionUpload(
        appName: String,
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        // appName is passed straight to the service together with the caller's map.
        return mApiService.completionUpload(appName, map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    //完成分片文件上传
    fun completionShardingUpload(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        val files = mutableMapOf<String, Any>()
        // The caller's map becomes the single element of a "files" list.
        files["files"] = listOf(map)
        return mApiService.completionShardingUpload(files).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    //不使用自有服务器，上传到slack，获取上传图片路径
    @Suppress("UNUSED_PARAMETER")
    fun uploadSlackFileToSlack(
        appName: String,
        path: String,
        req: UploadManager.GetUploadUrlReq,
        fileBody: RequestBody,
        disposableObserver: DisposableObserver<ResponseBody>
    ): Disposable {
        // The body goes out as a multipart part named "file", carrying req.fileName as its file
        // name.
        val body = MultipartBody.Part.createFormData("file", req.fileName, fileBody)
        return mUploadToTankaApiService.uploadFileToPath(path, body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    //上传文件，走协程压缩及上传
    fun uploadFile(
        file: File,
        disposableObserver: ApiCallback<BaseListBean<SaveFileResp.FileData>>,
        module: String? = null,
        fileTaskType: String? = null,
        thumb: Boolean = false,
        uploadLocalId: String? = null,
        thumbWidth: Int = 600,
        thumbHeight: Int = 600,
        orgId: String? = OrganizationManager.getInstance().getOrgId(),
        userId: String? = AccountManager.getInstance().getUserId()
    ) {
        // With no network the callback fails at once with the localized error text and no
        // coroutine is started.
        if (!isCheckNetworkToast()) {
            disposableObserver.onFailed(Throwable(getResourceText(R.string.common_net_work_error_check)))
            return
        }

        // module defaults to the MESSAGE module; it is used both for the generated key and for the
        // upload itself.
        val module = module ?: SaveFileModuleEnum.MESSAGE.module
        // Without uploadLocalId the key is module_currentUserId_uuid with dashes removed; the user
        // id here comes from AccountManager, not from the userId argument.
        val key = uploadLocalId
            ?: "${module}_${AccountManager.getInstance().getUserId()}_${
                UUID.randomUUID().toString().replace("-", "")
            }"
        // The map starts with just the original file under the ORIGIN type key.
        val fileMap = linkedMapOf<String, File>()
        fileMap[FileCompressTypeEnum.ORIGIN.typeStr] = file
        // A new IO scope is created per call and tied to no lifecycle; the result reaches the
        // caller only through disposableObserver.
        CoroutineScope(Dispatchers.IO).launch {
            uploadFileCoroutine(
                module = module,  // APP内文件存储模块
                file = file,  // 要上传的文件
                fileApiManager = this@FileApiManager,  // 文件上传API管理器
                key = key,  // 上传文件key
                orgId = orgId,  // 组织ID
                fileMap = fileMap,  // 要上传的文件集合
                thumb = thumb,  // 是否需要上传缩略图
                type = fileTaskType,  // 文件类型
                thumbW = thumbWidth,  // 缩略图宽度
                thumbH = thumbHeight,  // 缩略图高度
                disposableObserver = disposableObserver,  // 上传文件Observer
                userId = userId  // 用户ID
            )
        }
    }

    /** The same upload, answering with the first uploaded file as a FileInfo. */
    fun uploadFile(
        file: File,
        callback: ApiCallback<BaseDataBean<FileInfo>>,
        module: String?,
        fileTaskType: String?,
        thumb: Boolean,
        uploadLocalId: String?
    ) {
        // Uses the base overload's defaults for thumbnail size, orgId and userId.
        uploadFile(file, object : ApiCallback<BaseListBean<SaveFileResp.FileData>>() {
            override fun onSuccess(t: BaseListBean<SaveFileResp.FileData>) {
                // Only the first returned entry is used; an empty list still passes code and msg
                // on, with data set to null.
                val data = t.data.firstOrNull()
                callback.onSuccess(BaseDataBean<FileInfo>().apply {
                    code = t.code
                    msg = t.msg
                    this.data = data?.let {
                        // Each server field falls back to a second one (fileId then id, url then
                        // source, and so on); fileType and size come from the local file, and the
                        // name falls back to the local file name.
                        FileInfo(
                            fileId = it.fileId ?: it.id, fileType = file.extension, url = it.url ?: it.source,
                            thumbUrl = it.thumbnailUrl ?: it.thumbnail, size = file.length(), name = it.name ?: file.name,
                            width = it.width, height = it.height, duration = it.duration,
                        )
                    }
                })
            }

            // Failures are passed through unchanged.
            override fun onFailed(e: Throwable) = callback.onFailed(e)
        }, module, fileTaskType, thumb, uploadLocalId)
    }

    //上传文件到OBS
    @Suppress("UNUSED_PARAMETER")
    fun uploadFile(
        appName: String,
        localId: String?,
        req: UploadManager.GetUploadUrlReq,
        fileBody: RequestBody,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        orgId: String? = null,
        userId: String? = null
    ): Disposable {
        // Same multipart "file" part as uploadSlackFileToSlack, plus the doubled org and user
        // keys.
        val body = MultipartBody.Part.createFormData("file", req.fileName, fileBody)
        val params: MutableMap<String, Any?> = linkedMapOf()
        params["torgId"] = orgId
        params["tuserId"] = userId
        params["orgId"] = orgId
        params["userId"] = userId

        // appName selects the third-party target on the upload service.
        return mUploadToTankaApiService.uploadThirdpartyFile(appName, params, body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    //上传文件到OBS
    fun putFile(
        path: String,
        contentType: String,
        contentLength: Long,
        contentMD5: String,
        contentDisposition: String,
        fileBody: RequestBody,
        disposableObserver: DisposableObserver<ResponseBody>
    ): Disposable {
        // All four headers come straight from the caller; Content-Length is put in as a Long.
        val headers: MutableMap<String, Any?> = linkedMapOf()
        headers["Content-Type"] = contentType
        headers["Content-Length"] = contentLength
        headers["Content-MD5"] = contentMD5
        headers["Content-Disposition"] = contentDisposition
        // The caller supplies the full target path, since this service has no common interceptors
        // added.
        return mUploadApiService.putFile(path, headers, fileBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    //分片上传文件到OBS
    fun putSharding(
        path: String,
        contentLength: Long,
        fileBody: RequestBody,
        disposableObserver: DisposableObserver<Response<ResponseBody>>
    ): Disposable {
        // Only Content-Length is sent; the observer gets the whole Response, so the caller can
        // read its headers as well as the body.
        val headers: MutableMap<String, Any?> = linkedMapOf()
        headers["Content-Length"] = contentLength
        return mUploadApiService.uploadShardingPart(path, headers, fileBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 压缩视频，返回压缩结果路径
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun compress(
        srcFilePath: String,
        saveAt: String,
        fileName: String,
        oriW: Int,
        oriH: Int
    ): String = suspendCoroutine { continuation ->
        //像素数不低于 1280x720 时，短边缩放到 720
        val targetW: Double
        val targetH: Double
        // 921600 is 1280 × 720. At or above that pixel count the shorter side becomes 720, keeping
        // the ratio: 1920×1080 gives 1280×720 and 1080×1920 gives 720×1280. Square inputs take the
        // else branch.
        if (oriH * oriW >= 921600) {
            if (oriW < oriH) {
                targetW = 720.0
                targetH = 720.0 / oriW * oriH
            } else {
                targetW = 720.0 / oriH * oriW
                targetH = 720.0
            }
        } else {
            // Smaller videos keep their size, e.g. 960×540 stays 960×540.
            targetW = oriW.toDouble()
            targetH = oriH.toDouble()
        }
        //宽高取偶数
        var width = targetW.toInt()
        var height = targetH.toInt()
        // Odd sizes are reduced by one: 3000×1001 scales to 2157.8×720, truncates to 2157 and
        // becomes 2156×720.
        if (width % 2 > 0) {
            width--
        }
        if (height % 2 > 0) {
            height--
        }
        // isMp4 is true only when the URI resolves to a path whose extension equals ".mp4";
        // otherwise it stays false.
        val uri = Uri.parse(srcFilePath)
        var isMp4 = false
        if (uri != null) {
            val pathFromUri = RxFileTool.getPathFromUri(RxTool.getContext(), uri)
            if (pathFromUri != null) {
                isMp4 = RxFileTool.getFileExtension(pathFromUri) == ".mp4"
            }
        }
        val context: Context = App.getContext()
        // One URI is compressed to the cache "temp" directory under fileName; the suspended call
        // ends when the listener reports an outcome.
        VideoCompressor.start(
            context,
            listOf(Uri.parse(srcFilePath)),
            true,
            storageConfiguration = CacheDirConfig("temp"),
            configuration = CompressParams(
                mode = CompressMode.SPECIAL,
                isMinBitrateCheckEnabled = true,
                disableAudio = false,
                keepOriginalResolution = false,
                videoHeight = height.toDouble(),
                videoWidth = width.toDouble(),
                videoNames = listOf(fileName),
                isMp4 = isMp4,
            ),
            listener = object : VideoCompressListener {
                override fun onStart(index: Int) {}

                override fun onProgress(index: Int, percent: Float) {}

                // The continuation must be resumed exactly once; success, failure and cancel each
                // resume it once for the single input.
                override fun onSuccess(index: Int, size: Long, path: String?) {
                    // The result is the output path, or an empty string when the path is null, on
                    // failure or on cancel.
                    continuation.resume(path ?: "")
                }

                override fun onFailure(index: Int, failureMessage: String) {
                    continuation.resume("")
                }

                override fun onCancelled(index: Int) {
                    continuation.resume("")
                }
            }
        )
    }

    /**
     * 取消上传文件
     */
    fun cancelUploadFile(key: String?) {
        // Both managers are asked to cancel, because the key may belong to either upload path.
        UploadManager.INSTANCE.cancelUploadFileByLocalId(key)
        LargeFileUploadManager.INSTANCE.cancelUpload(key)
    }

    /**
     * 添加上传队列，会走线程队列上传
     */
    fun addUploadQueue(
        map: Map<String, Any>,
        disposableObserver: ApiCallback<BaseListBean<SaveFileResp.FileData>>,
        key: String?
    ) {
        // A null or empty key means nothing is queued and disposableObserver is never called.
        if (key.isNullOrEmpty()) {
            return
        }
        //去除不需要的参数
        val paramsMap = linkedMapOf<String, Any?>()
        // Only these keys are copied, and only when non-null; anything else in map is dropped.
        if (map["file"] != null) {
            paramsMap["file"] = map["file"]!!
        }
        if (map["module"] != null) {
            paramsMap["module"] = map["module"]!!
        }
        if (map["type"] != null) {
            paramsMap["type"] = map["type"]!!
        }
        if (map["fileName"] != null) {
            paramsMap["fileName"] = map["fileName"]!!
        }
        if (map["videoOriginPath"] != null) {
            paramsMap["videoOriginPath"] = map["videoOriginPath"]!!
        }
        if (map["videoUriString"] != null) {
            paramsMap["videoUriString"] = map["videoUriString"]!!
        }
        if (map["sessionId"] != null) {
            paramsMap["sessionId"] = map["sessionId"]!!
        }
        if (map["sessionType"] != null) {
            paramsMap["sessionType"] = map["sessionType"]!!
        }
        if (map["channelType"] != null) {
            paramsMap["channelType"] = map["channelType"]!!
        }
        if (map["orgId"] != null) {
            paramsMap["orgId"] = map["orgId"]!!
        }
        if (map["userId"] != null) {
            paramsMap["userId"] = map["userId"]!!
        }
        // The wrapper is stored in the params and kept by the queue; both outcomes switch to the
        // UI thread before the matching queue handler receives the caller's observer.
        paramsMap["disposableObserver"] =
            object : ApiCallback<BaseListBean<SaveFileResp.FileData>>() {
                override fun onFailed(e: Throwable) {
                    Logger.error(TAG, "文件上传失败，key:$key , error:${e.message}")

                    runUIThread {
                        addUploadQueueFailedCoroutine(
                            fileApiManager = this@FileApiManager,
                            key = key,
                            disposableObserver = disposableObserver,
                            e = e,
                        )
                    }
                }

                override fun onSuccess(bean: BaseListBean<SaveFileResp.FileData>) {
                    runUIThread {
                        addUploadQueueSucceededCoroutine(
                            fileApiManager = this@FileApiManager,
                            key = key,
                            disposableObserver = disposableObserver,
                            bean = bean,
                        )
                    }
                }
            }

        // Re-adding an existing key replaces its params, but LinkedHashMap keeps the key in its
        // original queue position.
        mUploadQueueMap[key] = paramsMap
        //走队列上传
        uploadNextQueueFile()
    }

    //取消队列上传 和 取消文件上传
    fun cancelUploadQueue(key: String?) {
        if (key.isNullOrEmpty()) {
            return
        }

        // The active upload is removed, its marker cleared and its network work cancelled before
        // the next queued file starts.
        if (mUploadingFileKey == key) {
            mUploadQueueMap.remove(key)
            mUploadingFileKey = null
            cancelUploadFile(key)

            // The message is marked FAIL whether the key was active or only waiting, and even if
            // it was never queued.
            DBManager.updateMessageSendStatus(
                localId = key,
                status = MessageSendStatusEnum.FAIL.statusCode,
            )
            uploadNextQueueFile()
            return
        }
        // A waiting entry is only dropped; nothing was started for it, so nothing is cancelled.
        mUploadQueueMap.remove(key)

        DBManager.updateMessageSendStatus(
            localId = key,
            status = MessageSendStatusEnum.FAIL.statusCode,
        )
    }

    //走队列上传，上传成功或者上传失败后会继续执行
    internal fun uploadNextQueueFile() {
        // Called after adding to the queue and after cancelling the active upload; it does nothing
        // while a key is marked as uploading.
        if (mUploadQueueMap.isNotEmpty()) {
            //正在上传中
            if (mUploadingFileKey.isNullOrEmpty() == false) {
                return
            }
            // The first key is the oldest queued entry, because the map keeps insertion order.
            val key =
                mUploadQueueMap.keys.firstOrNull() ?: return
            if (key.isNullOrEmpty()) {
                return
            }
            val params = mUploadQueueMap[key] ?: return

            // The marker is set before the IO work starts, so any later call returns early; the
            // entry stays in the queue until removed elsewhere.
            mUploadingFileKey = key
            runIOThread {
                uploadNextQueueFileCoroutine(
                    params = params,
                    fileApiManager = this@FileApiManager,
                    key = key,
                )
            }
        }
    }

    companion object {
        /**
         * One shared instance, created on first access under a lock.
         */
        val INSTANCE: FileApiManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            FileApiManager()
        }
    }

    //初始化上传API，会记录key
    private fun addRequest(key: String?, requestApi: Any?, map: MutableMap<String, Any?>) {
        // Stores the disposable under key inside a nested map, in the shape that getProgress and
        // cancelRequest read.
        if (key == null || requestApi == null) {
            return
        }
        val requestMap = linkedMapOf<String, Any>()
        requestMap["disposable"] = requestApi
        map[key] = requestMap
    }

    //获取当前文件上传进度
    private fun getProgress(key: String?, map: MutableMap<String, Any?>): Int {
        // Expects the entry to be a map holding an Int under "progress"; a missing key, entry or
        // progress gives 0.
        key?.let {
            val request = map[key] ?: return 0
            return ((request as MutableMap<String, Any?>)["progress"] ?: 0) as Int
        }

        return 0
    }

    //取消上传API
    private fun cancelRequest(key: String?, map: MutableMap<String, Any?>) {
        key?.let {
            // Disposes the stored request and removes its entry; an unknown or null key does
            // nothing.
            val request = map[key] ?: return
            val requestMap = request as MutableMap<String, Any?>
            (requestMap["disposable"] as Disposable).dispose()
            map.remove(key)
        }
    }

    /**
     * 上传队列文件，上传是串联的，上传一个文件，等待回调成功或失败
     */
    internal fun uploadQueueFile(
        params: MutableMap<String, Any?>,
        key: String,
        orgId: String? = null,
        userId: String? = null
    ) {
        // runBlocking holds the calling thread until uploadQueueFileCoroutine returns, which is
        // what keeps queued uploads one after another.
        runBlocking {
            uploadQueueFileCoroutine(
                params = params,
                fileApiManager = this@FileApiManager,
                key = key,
                orgId = orgId,
                userId = userId,
            )
        }
    }

    /**
     * 根据图片的魔术字节检测真实 MIME 类型，比文件扩展名更可靠。
     */
    private fun detectImageMimeType(file: File): String {
        // Reads up to 12 header bytes and compares them with the signatures below; fewer than 4
        // bytes, no match, or any read error all give image/jpeg.
        return try {
            FileInputStream(file).use { stream ->
                val bytes = ByteArray(12)
                val read = stream.read(bytes)
                when {
                    read < 4 -> "image/jpeg"
                    bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte() -> "image/jpeg"
                    bytes[0] == 0x89.toByte() && bytes[1] == 0x50.toByte()
                            && bytes[2] == 0x4E.toByte() && bytes[3] == 0x47.toByte() -> "image/png"
                    bytes[0] == 0x47.toByte() && bytes[1] == 0x49.toByte()
                            && bytes[2] == 0x46.toByte() -> "image/gif"
                    // This branch needs all 12 bytes and checks only positions 0, 1, 8 and 9.
                    read >= 12 && bytes[0] == 0x52.toByte() && bytes[1] == 0x49.toByte()
                            && bytes[8] == 0x57.toByte() && bytes[9] == 0x45.toByte() -> "image/webp"
                    bytes[0] == 0x42.toByte() && bytes[1] == 0x4D.toByte() -> "image/bmp"
                    else -> "image/jpeg"
                }
            }
        } catch (e: Exception) {
            "image/jpeg"
        }
    }

    /**
     * 根据 MIME 类型返回对应的扩展名。
     */
    private fun mimeTypeToExtension(mimeType: String): String {
        // Any type not listed, image/jpeg included, maps to ".jpg".
        return when (mimeType) {
            "image/png" -> ".png"
            "image/gif" -> ".gif"
            "image/webp" -> ".webp"
            "image/bmp" -> ".bmp"
            else -> ".jpg"
        }
    }

    //获取缩略图
    internal fun getThumbFile(
        file: File,
        key: String,
        isVideo: Boolean = false,
        orgId: String? = null,
        thumbWidth: Int = 600,
        thumbHeight: Int = 600
    ): File {
        // The bitmap comes from a video frame or an image, sized by thumbWidth and thumbHeight.
        val bitmap = if (isVideo) {
            ImageLoader.getVideoThumbnail(
                App.getContext(),
                file,
                thumbWidth,
                thumbHeight
            )
        } else {
            ImageLoader.getImageThumbnail(
                App.getContext(),
                file,
                thumbWidth,
                thumbHeight
            )
        }
        //获取本地缩略图文件
        val dstPath = getLocalPicturePath(
            key,
            PictureSharpnessEnum.THUMB,
            orgId = orgId
        )
        // A null bitmap skips the save, but the File for dstPath is returned either way, whether
        // or not anything was written there.
        if (bitmap != null) {
            RxImageTool.save(
                bitmap,
                dstPath,
                Bitmap.CompressFormat.JPEG
            )
        }
        return File(dstPath)
    }

    //获取当前上传进度，默认返回0
    fun getUploadProgress(
        key: String?
    ): Int {
        // Progress is read from UploadManager only, keyed by localId.
        return UploadManager.INSTANCE.getUploadProgress(key)
    }

    /** 检查文件正在上传 */
    fun isUploading(key: String?): Boolean {
        // The answer comes from UploadManager only; LargeFileUploadManager is not asked here.
        return UploadManager.INSTANCE.isUploading(key)
    }

    /**
     * ASR 转写，使用长超时的专用连接。
     */
    fun asrTranscribe(
        filePart: MultipartBody.Part,
        language: RequestBody,
        enableItn: RequestBody,
        disposableObserver: DisposableObserver<BaseDataBean<TranscribeResp>>,
    ): Disposable {
        // Runs on the long-timeout service, since transcription can take much longer than a normal
        // request.
        return mLongProcessApiService.transcribeAudio(
                filePart,
                language,
                enableItn,
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> miroProfileAvatar(
        file: File,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        // The type comes from the lowercase file extension, not the file content; unknown
        // extensions are sent as image/jpeg.
        val mediaType = when (file.extension.lowercase()) {
            "jpg", "jpeg" -> "image/jpeg"
            "webp" -> "image/webp"
            "png" -> "image/png"
            "gif" -> "image/gif"
            "bmp" -> "image/bmp"
            else -> "image/jpeg"
        }
        val requestBody: RequestBody = file.asRequestBody(mediaType.toMediaTypeOrNull())
        val filePart = MultipartBody.Part.createFormData("file", file.name, requestBody)
        // bindToLifecycle ties the subscription to the given lifecycle provider, in addition to
        // the usual threading.
        return mApiService.uploadProfileAvatar(filePart).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)

    }

    fun miroUploadPresigned(
        fileName: String?,
        contentType: String?,
        fileSize: Long,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
    ): Disposable {
        // The server receives filename, contentType and fileSize; null name or type are still sent
        // under their keys.
        val params: MutableMap<String, Any?> = linkedMapOf()
        params["filename"] = fileName
        params["contentType"] = contentType
        params["fileSize"] = fileSize
        return mApiService.getUploadPresignedUrl(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 意见反馈：上传图片，使用上传专用连接（mUploadToTankaApiService）
     */
    fun feedbackUploadImage(
        filePart: MultipartBody.Part,
        disposableObserver: DisposableObserver<BaseDataBean<FeedbackUploadResp>>,
    ): Disposable {
        // Sent through the upload service with the full interceptor chain, not the general one.
        return mUploadToTankaApiService.uploadFeedbackImage(filePart)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }
}
