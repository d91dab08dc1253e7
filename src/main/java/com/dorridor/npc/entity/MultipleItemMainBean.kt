/*
 * Holds the state of one chat message row for a node-based list adapter: content, message type,
 * streaming, selection, rating, audio playback, fold and read-more flags. It acts as an expandable
 * node with its own item type, and copy() builds a new row with the type it is given.
 */
package com.dorridor.npc.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.dorridor.npc.api.bean.resp.TaskResp
import com.dorridor.npc.enums.AudioPlayStatusEnum
import com.dorridor.npc.enums.MainContentTypeEnum
import com.dorridor.npc.enums.select.SelectStatusEnum
import java.io.Serializable

data class MultipleItemMainBean(


    /**
     * 主消息上的状态,主要是AI输出消息
     */
    var mainContentTypeEnum: MainContentTypeEnum = MainContentTypeEnum.TYPE_NULL,


    /**
     * 话内容
     */
    var content: String = "",

    /**
     * 每条AI消息可能都要维护一个
     */
    var taskResp: TaskResp? = null,


    /**
     * 是否正在流式输出
     */
    var isGoing: Boolean = false,

    /**
     * 是否已被选中
     */
    var selectStatusEnum: SelectStatusEnum = SelectStatusEnum.UNSELECTED,

    /**
     * 对AI的回答点赞|踩
     */
    var isApproval: Boolean = false,

    /**
     * 是否是回复的消息
     */
    var isThread: Boolean = false,

    /**
     * 是不是第一条
     */
    var isFirst: Boolean = false,

    /**
     * 是不是最后一条
     */
    var isLast: Boolean = false,

    /**
     * 语音播放状态
     */
    var audioPlayStatusEnum: AudioPlayStatusEnum = AudioPlayStatusEnum.STOP,
    /**
     * 语音播放进度最大值
     */
    var audioMaxProgress: Int = 0,

    var childList: MutableList<MultipleItemMainBean> = ArrayList(),

    /**
     * 气泡底部折叠部分
     */
    var isFold: Boolean = false,

    var requestStringData: String? = null,

    /**接口加载时是否被标记为thread*/
    var isTargetMsg: Boolean = false,

    //是否显示阅读更多
    var isShowReadMore:Boolean?=null,
    //是否进度中
    var isProgressing:Boolean?=null

) : BaseExpandNode(), MultiItemEntity, Serializable {

    /**
     * Starts empty and nothing in this class fills it from childList, so the adapter sees no child
     * nodes until a caller adds them here.
     */
    override val childNode: MutableList<BaseNode> = ArrayList()

    /**
     * Read once from mainContentTypeEnum at construction. Assigning mainContentTypeEnum later
     * leaves itemType as it was, so both must be set together.
     */
    override var itemType: Int = mainContentTypeEnum.itemTypeCode

    /**
     * 复制时另建一份 taskResp
     */
    fun copy(mainContentTypeEnum: MainContentTypeEnum = this.mainContentTypeEnum): MultipleItemMainBean {
        // Only taskResp gets its own copy. The same childList instance goes to both rows, so
        // adding children to one shows up in the other, while childNode starts empty again.
        return MultipleItemMainBean(
            mainContentTypeEnum, content, taskResp?.copy(), isGoing, selectStatusEnum, isApproval,
            isThread, isFirst, isLast, audioPlayStatusEnum, audioMaxProgress, childList, isFold, requestStringData,
            isTargetMsg, isShowReadMore, isProgressing
        )
    }
}
