/*
 * Lists the stages of a chunked file upload, each with an Int code; only status is kept as a
 * property, so desc cannot be read back.
 */
package com.dorridor.npc.api.manager

enum class UploadStatusEnum(val status: Int, desc: String) {
    NONE(0, "等待处理"),   //等待处理
    IN_SHARDING(1, "分片中"),   //分片中
    UPLOAD_URL_REQUESTING(2, "分片上传Url获取中"),   //分片上传Url获取中
    WAIT_FOR_UPLOAD(3, "等待上传"),   //等待上传
    UPLOADING(4, "正在上传"),   //正在上传
    SHARDING_FAILED(5, "文件分片失败"),   //文件分片失败
    UPLOAD_URL_REQUESTING_FAILED(6, "分片上传Url获取失败"),   //分片上传Url获取失败
    UPLOAD_FAILED(7, "上传失败"),   //上传失败
    COMPLETION_REQUESTING(8, "合并请求中"),   //合并请求中
    UPLOAD_SUCCESS(9, "上传成功，完成分片上传接口成功才算上传成功")
}
