// Starts a new arena discussion in a chat: the user writes the topic and continues; the first
// time, a guide shows above the input.
package com.dorridor.npc.ui.ai.arena

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.AiArenaCreateBinding
import com.dorridor.npc.api.bean.model.ai.ArenaRoom
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ApiException
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.extension.showToastFailed

class AiArenaCreateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val GUIDE_KEY = "ARENA_FIRST_GUIDE_CREATE"
    }

    val binding = AiArenaCreateBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * [onCreated] gets the new arena; [onError] gets the server's error code as text when the
     * arena could not be made (for example when one is already going on in this chat); [roomId]
     * names a room to start, when there is one.
     */
    fun setup(sessionId: String?, taskType: Int, topic: String?, onCreated: (ArenaRoom?) -> Unit, onError: (String) -> Unit, roomId: String? = null) {
        orientation = VERTICAL
        if (!topic.isNullOrEmpty()) binding.contentEditText.setText(topic)
        val showGuide = DBManager.getSetting(GUIDE_KEY).isEmpty()
        binding.firstGuideView.visibility = if (showGuide) View.VISIBLE else View.GONE
        DBManager.getDBContactById(sessionId)?.name?.let { binding.firstGuideView.setUsers(listOf(it)) }
        binding.continueLayout.setOnClickListener {
            val content = binding.contentEditText.text?.toString()?.trim().orEmpty()
            if (content.isEmpty()) return@setOnClickListener
            val activity = context as? BaseActivity ?: return@setOnClickListener
            activity.showLoadingDialog()
            val map = mutableMapOf<String, Any?>("relatedId" to sessionId, "taskType" to taskType, "topic" to content)
            if (roomId != null) map["roomId"] = roomId
            ApiManager.INSTANCE.arenaRoomCreate(map, object : ApiCallback<BaseDataBean<ArenaRoom>>() {
                override fun onSuccess(t: BaseDataBean<ArenaRoom>) {
                    activity.dismissLoadingDialog()
                    DBManager.addOrUpdateSetting(GUIDE_KEY, "1")
                    binding.contentEditText.setText("")
                    onCreated(t.data)
                }

                override fun onFailed(e: Throwable) {
                    activity.dismissLoadingDialog()
                    if (e is ApiException) onError(e.code.toString()) else e.showToastFailed()
                }
            }, activity)
        }
    }

    /** Keeps the continue button above the keyboard. */
    fun onKeyboardChanged(isVisible: Boolean, offset: Int) {
        binding.bottomLayout.translationY = if (isVisible) -offset.toFloat() else 0f
    }
}
