/*
 * Maps background color strings to a lighter companion color or a text color, looks up a label's
 * display text, shows a note summary with an optional shared icon, and shares a spark as a note
 * message. Sharing starts in shareSpark, which shows a loading dialog and calls
 * ApiRequestUtil.getAppText. Its callback passes the returned map to shareMessages, which closes
 * that dialog and hands the messages to ShareMsgUtils.
 */
package recurrence

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.SpanBuilder
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBMessageEx
import com.dorridor.npc.entity.NoteItemInfo
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PieceTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.im.util.ShareMsgUtils
import com.dorridor.npc.util.ApiRequestUtil

import loading.showLoadingDialogDefaults

internal object SparkShareHelper {

    /**
     * Closes the loading dialog opened in shareSpark, then shares the messages together with the
     * map from getAppText.
     */
    fun shareMessages(activity: BaseActivity, list: List<DBMessage>, tree: Map<String, String>) {
        activity.dismissLoadingDialog()
        ShareMsgUtils.shareMsgList(activity, list, tree)
    }

    /**
     * Matches the exact, case-sensitive hex string, so a null color or an unlisted one such as
     * "#4c75e2" in lower case falls back to "#C0E1F8".
     */
    fun getLightBgColor(context: Context, colorBg: String?): String = when (colorBg) {
        "#4C75E2" -> "#C3D8F6"
        "#388F58" -> "#BFE5CD"
        "#0083C5" -> "#9CE5F5"
        "#019288" -> "#B6EDCB"
        "#0075CF" -> "#AFD7FF"
        "#008976" -> "#A0E6CC"
        "#36AD36" -> "#C9EDC9"
        "#009C48" -> "#CBECDA"
        "#0090CF" -> "#BEECF9"
        else -> "#C0E1F8"
    }


    /**
     * 根据labelKey获得对应的labelValue值
     */
    fun getLabelValue(labelKey: String?, context: Context): String {
        // Stays empty when labelKey is null or absent, because a null key never equals an array
        // item.
        var labelValue = ""
        val labelsValue = context.resources.getStringArray(R.array.sparkc_labels_value);
        val labelsKey = context.resources.getStringArray(R.array.sparkc_labels_key);

        // The key and value arrays are paired by index: a key at position 2 returns the value at
        // position 2, and the first match wins.
        for ((index,item) in labelsKey.withIndex())
        {
            if (labelKey.equals(item)) {
                labelValue = labelsValue[index]
                break
            }
        }
        return labelValue
    }

    /**
     * A null or unlisted color gets "#005EFF", the same color that "#ECF4FF" maps to.
     */
    fun getTextColor(context: Context, colorBg: String?): String = when (colorBg) {
        "#ECF4FF" -> "#005EFF"
        "#E6F9EE" -> "#1BA158"
        "#E6EEF9" -> "#447BC7"
        "#E6F8E6" -> "#35AF35"
        "#E7F3F7" -> "#2191B0"
        else -> "#005EFF"
    }

    fun showSummary(context: Context, spark: NoteItemInfo, contentTv: TextView) {
        // A summary that is null, empty or only whitespace is replaced by the no-content string.
        val content = spark.summary.orEmpty().trim().let {
            if (it.isNotEmpty()) {
                "${spark.summary?.trim()}"
            } else {
                context.getString(R.string.common_tip_no_content)
            }
        }
        // Any sharedFlag other than 1 shows plain text with no icon.
        if (spark.sharedFlag != 1) {
            contentTv.text = content
            return
        }
        // The span below replaces the first of the two leading spaces with the icon, and the
        // second space keeps a gap before the text.
        val sb = SpannableString("  $content")
        val checkDrawable = ContextCompat.getDrawable(context, R.drawable.ic_shared_show_green)
        checkDrawable?.let {
            val size = context.resources.getDimensionPixelSize(R.dimen.PX_32)
            it.setBounds(0, 0, size, size)
            sb.setSpan(SpanBuilder.DrawableSpan(it), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        contentTv.text = sb
    }


    /**
     * 将 spark 作为笔记消息分享
     * @param activity
     * @param spark
     */
    fun shareSpark(activity: BaseActivity, spark: SparkTabBean) {
        // When the network check fails, the method returns before any dialog or request.
        if (!isCheckNetworkToast(true)) return
        val messageList = mutableListOf<DBMessage>()
        val shardMsg = DBMessage()
        shardMsg.type = MessageTypeEnum.NOTE.typeCode
        shardMsg.extend = DBMessageEx()
        shardMsg.extend?.title = spark.title
        shardMsg.extend?.id = spark.id
        shardMsg.extend?.applicationType = PieceTypeEnum.PIECE_TYPE_NOTE.typeCode
        messageList?.add(shardMsg)
        val onClickListener: (tree: Map<String, String>) -> Unit = { tree ->
            shareMessages(activity, messageList, tree)
        }

        // The dialog is shown before the request, and shareMessages dismisses it once getAppText
        // invokes the callback.
        activity.showLoadingDialogDefaults()
        ApiRequestUtil.getAppText(messageList!!, activity, onClickListener)
    }
}
