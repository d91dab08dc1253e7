/*
 * Serves an activity that lists media in rvMedias and wires its popup callbacks to activity state.
 * Long-press menu clicks pass a fast-click check before going to onExtendFunctionSuccess.
 * Dismissing that menu closes the emoji popup and hides and releases both blur overlays. A
 * successful forward calls setSelectMode while select mode is on, and a participant selection is
 * passed on to mSelectParticipantsDialog.
 */
package com.dorridor.npc.im.union

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.BaseModuleAdapter
import app.base.ForwardCallback
import app.binding.ChatMediaUnionDetailBinding
import app.log.Logger
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.ForwardResp
import com.dorridor.npc.api.bean.resp.NoteResp
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.common.view.interfaces.BaseSuccessListener
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.ExtendFunctionEnum
import com.dorridor.npc.extension.isFileExistForMessage
import com.dorridor.npc.extension.showIMImg
import com.dorridor.npc.im.LongPressMenuPop
import com.dorridor.npc.im.custom.ReplyEmojiLayout
import com.dorridor.npc.im.module.ChatMsgModule
import com.dorridor.npc.im.pop.EmojiSupportPop
import com.dorridor.npc.weight.dialog.SelectParticipantsDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ChatMediaUnionDetailActivity : BaseActivityBinding<ChatMediaUnionDetailBinding>(),
    UnionMediaSelectTipLayout.Action {

    companion object {
        private const val TAG = "ChatMediaUnionDetailActivity"
        private const val KEY_LOCAL_ID = "localId"

        /** Opens the media of the union that holds the message with localId. */
        fun action(activity: BaseActivity, localId: String?) {
            activity.startActivity(Intent(activity, ChatMediaUnionDetailActivity::class.java).putExtra(KEY_LOCAL_ID, localId))
        }
    }

    private val mEmojiSupportPop: EmojiSupportPop by lazy { EmojiSupportPop(this) }
    private val mSelectParticipantsDialog: SelectParticipantsDialog by lazy { SelectParticipantsDialog(this) }
    private var mIsSelectMode = false
    private val mAdapter = object : BaseModuleAdapter<DBMessage>(R.layout.item_chat_picture_union_item) {
        override fun mConvert(holder: BaseViewHolder, data: DBMessage, position: Int) {
            showIMImg(isFileExistForMessage(data), data, holder.getView<ImageView>(R.id.iv_picture))
        }
    }

    override fun initBinding() {
        binding = ChatMediaUnionDetailBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        val binding = binding!!
        val localId = intent.getStringExtra(KEY_LOCAL_ID)
        val msg = DBManager.getMessageByLocalId(localId)
        val medias = ChatMsgModule.INSTANCE.getMediaUnionMsgList(msg?.sessionId, localId).orEmpty()
        binding.rvMedias.layoutManager = GridLayoutManager(this, 3)
        binding.rvMedias.adapter = mAdapter
        mAdapter.setList(medias)
        binding.tvBarTitle.text = medias.size.toString()
        binding.ivBarBack.setOnClickListener { finish() }
        binding.ivSelect.setOnClickListener { setSelectMode() }
        binding.tvCancel.setOnClickListener { setSelectMode() }
        binding.llBottom.visibility = View.GONE
        binding.tvCancel.visibility = View.GONE
    }

    /** Turns select mode on or off: the bottom bar and cancel show only while it is on. */
    private fun setSelectMode() {
        mIsSelectMode = !mIsSelectMode
        val binding = binding ?: return
        binding.llBottom.visibility = if (mIsSelectMode) View.VISIBLE else View.GONE
        binding.tvCancel.visibility = if (mIsSelectMode) View.VISIBLE else View.GONE
        binding.ivSelect.visibility = if (mIsSelectMode) View.GONE else View.VISIBLE
    }

    /** A long-press menu item was chosen for msg; multi-select turns select mode on. */
    private fun onExtendFunctionSuccess(extendFunctionEnum: ExtendFunctionEnum, msg: DBMessage, isCloseResult: Boolean, flagStyleType: Int) {
        Logger.d(TAG, "onExtendFunctionSuccess $extendFunctionEnum ${msg.localId} $isCloseResult $flagStyleType")
        if (extendFunctionEnum == ExtendFunctionEnum.SELECT && !mIsSelectMode) {
            setSelectMode()
        }
    }

    // 延迟后开启表态动画
    private suspend fun showReplyEmojiAnimation(position: Int) {
        // Only the 300 ms delay and emit run on the IO dispatcher; collect runs in the caller's
        // context, so the view lookup below happens there.
        flow {
            delay(300)
            emit(true)
        }.flowOn(Dispatchers.IO)
            .collect {
                // The cast and the lookup give null when the item at position is not laid out or
                // not a BaseViewHolder, and then the animation is skipped.
                val holder =
                    binding!!.rvMedias.findViewHolderForAdapterPosition(position) as? BaseViewHolder
                        ?: return@collect
                // Items without a reply_emoji_layout are skipped the same way.
                val view = holder.getViewOrNull<ReplyEmojiLayout>(R.id.reply_emoji_layout) ?: return@collect
                view.setAnimEnable(true)
            }
    }
    inner class LongPressMenuListener : LongPressMenuPop.LongPressMenuClickListener {
        override fun onClick(
            extendFunctionEnum: ExtendFunctionEnum,
            msg: DBMessage,
            isCloseResult: Boolean,
            flagStyleType: Int
        ) {
            // A tap that the shared fast-click check rejects is dropped, so the menu action does
            // not run.
            if (ClickGuard.AppRouteChecker.isFastClick()) {
                return
            }
            onExtendFunctionSuccess(extendFunctionEnum, msg, isCloseResult, flagStyleType)
        }

        override fun onDismissCallBack() {
            mEmojiSupportPop.dismiss()
            binding!!.blurViewTop.visibility = View.GONE
            binding!!.blurViewBottom.visibility = View.GONE
            // Release follows hiding, so the overlays are gone from view before their resources
            // are freed.
            binding!!.blurViewTop.release()
            binding!!.blurViewBottom.release()
        }
    }
    // 转发聊天点击回调
    inner class ForwardListener : ForwardCallback {
        override fun onForwardSuccess(sessionIds: List<String>?, id: String?) {
            // The mIsSelectMode check means setSelectMode is called only for a forward made while
            // select mode is on.
            if (mIsSelectMode) {
                setSelectMode()
            }
        }

        override fun onCreateChatForwardSuccess(data: ForwardResp.DataBean) {

        }

        override fun onCreateNoteForward(forwardContent: String) {

        }

        override fun onForwardNote(
            note: NoteResp.Note,
            forwardContent: String
        ) {

        }
    }
    inner class ParticipantsListener : BaseSuccessListener {
        override fun onSuccessListener() {
            mSelectParticipantsDialog.dismissParticipants()
        }
    }
}
