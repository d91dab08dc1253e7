/*
 * Holds one chat message record: its identifiers, content and timestamps, plus many optional
 * attached objects such as workflow data, files, links, location and cost information. Fields that
 * look server-provided sit beside client-side display flags for printing, loading, expansion,
 * failure and download state, all in one mutable object that UI code can update in place. Nesting
 * comes through replyMsg, which holds another message of the same type, and through topicResult
 * and topicResultList. No methods are declared, so all behaviour comes from the members Kotlin
 * generates for a data class.
 */
package com.dorridor.npc.api.bean.model.memory

import com.dorridor.npc.api.bean.model.miro.HeavyContent
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.im.ai_flow.entity.StreamInfoDto
import com.dorridor.npc.ui.miro.think.entity.WorkflowData

import java.util.ArrayList

import org.json.JSONObject

/**
 * Every parameter has a default, so TopicResultMessage() builds an empty message that is not
 * failed, not printing, print complete and expanded, with its own new empty
 * downloadFailedFileIdList. As a data class, its equals, hashCode, toString and copy cover every
 * constructor property, the var ones included, so setting a field such as isPrinting changes
 * equality and the hash. copy is shallow: a copied message shares the same
 * downloadFailedFileIdList, payload and replyMsg objects with the original. toString and equals
 * also pass into a nested replyMsg.
 */
data class TopicResultMessage(
    var roomId: String? = null,
    /**
     *  消息的唯一id
     */
    var msgId: String? = null,
    /**
     *  当前消息为 一问一答 的 轮次id
     */
    var turnId: String? = null,
    /**
     *  消息的本地唯一id
     */
    var localId: String? = null,
    /**
     *  消息上一条消息的id
     */
    var localPreviousMsgId: String? = null,

    var type: Int = 0,
    /**
     * 消息内容
     */
    var content: String? = null,
    /**
     * 发送日期
     */
    var createTime: Long = 0,
    /**
     * 更新时间
     */
    var updateTime: Long = 0,
    /**
     * 思考数据
     */
    var workflowData: WorkflowData? = null,
    /**
     * 额外参数
     */
    var payload: JSONObject? = null,
    /**
     * 是否高亮
     */
    var isHighlight: Boolean = false,
    /**
     * 最后心跳时间
     */
    var heartBeatTime: Long? = null,
    /**
     * 是否正在打字中
     */
    var isPrinting: Boolean = false,
    /**
     * 是否打字完成
     */
    var isPrintComplete: Boolean = true,
    /**
     * 下载失败的文件id集合
     */
    var downloadFailedFileIdList: MutableList<String> = ArrayList(),

    /**
     * 客户端维护的标志位：消息是否发送失败，默认发送成功
     */
    var isFailed: Boolean = false,
    /**
     * 顶部横向loading
     */
    var isShowTopLoading: Boolean = false,
    /**
     * 用于记录最后一次修改展示"思考中"的底部loading的时间
     */
    var showTinkBottomLoadingTime: Long? = null,
    /**
     * 底部loading 展示动画
     */
    var isShowThinkBottomLoadingAnim: Boolean = false,
    /**
     * 成本信息
     */
    var costInfo: CostInfo? = null,
    /**
     * 心流模式
     */
    var chatMode: String? = "",
    /**
     * 附件、图片 消息内容
     */
    var heavyContent: HeavyContent? = null,
    /**
     * 思考中  的 类型卡
     */
    val thinkProgress: String? = null,
    /**
     * 单个 回答记录 的上下文信息对象
     */
    var topicResult: TopicResult? = null,
    /**
     * 该消息轮次 的 回答记录上下文 集合
     */
    val topicResultList:List<TopicResult>?=null,
    /**
     * 显示展开按钮
     */
    var isShowExpand:Boolean?=null,
    /**
     * 展开按钮状态
     */
    var isExpanded: Boolean = true,
    /**
     * 回复消息对象
     */
    var replyMsg: TopicResultMessage? = null,

    /**
     * 附件信息
     */
    var file: FileInfo? = null,
    /**
     * 群组信息
     */
    var chatGroup: Room? = null,

    /**
     * 笔记数据信息
     */
    var memoInfo: SparkTabBean? = null,

    /**
     * 发送本地附件消息的附件信息
     */
    var localAttachmentPayload: Any? = null,
    /**
     * 定时任务
     */
    var progressCard: ProgressStatistics? = null,

    /**
     * 回答中 状态
     */
    val chatStatus: Int = 0,

    /**
     * 思考卡信息
     */
    val streamInfoDto: StreamInfoDto?=null,
    /**
     * 链接卡片信息
     */
    val externalLink: ExternalLink? = null,

    /**
     * 切换空间数据
     */
    val switchRoom: SwitchRoom? = null,

    /**
     * 空间引用数据
     */
    val roomRef: RoomRef? = null,

    /**
     * 表示是谁发的
     */
    val createBy: String? = null,

    /**
     * 下载失败的文件
     */
    var isFileDownloadFailed :Boolean = false,

    /**
     * 展示音频转文字
     */
    var isShowAudioTranslate:Boolean = false,

    /**
     * 文件回答提交文件
     */
    val submitFile: SubmitFile? = null,
    /**
     * 三方应用数据信息
     */
    var linkInfo : ThirdApp? = null,
    /**
     * 底图高亮框信息
     */
    val highlights : List<Highlight>? = null,
    /**
     * 缩略图
     */
    val thumbnail : String? = null,
    /**
     * 导出PDF状态
     */

    val exportPdfCategory : Int? = 0,
    /**
     * 导出Figma状态
     */

    val exportFigma : Int? = 0,
    /**
     * 图片地址
     */
    val imageUrl: String? = null,
    /**
     * 空间名称
     */
    val workspaceName: String? = null,
    /**
     * 模板名称
     */
    val templateName: String? = null,

    /**
     * 位置信息
     */
    var locationInfo: LocationInfo? = null,

    /**
     * 空间回答
     */
    val isWorkspace:Boolean?=false,
)
