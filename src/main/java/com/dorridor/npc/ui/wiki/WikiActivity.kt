/*
 * Hosts a screen that can be dismissed by swiping and shows a WikiHomeFragment, passing it a
 * select-mode flag and a maximum count taken from the launching intent. start packs both values as
 * extras, and afterCreate reads them back. afterCreate then shows the first-run guide, but only
 * outside select mode, and finally attaches or reuses the fragment. Activity results are forwarded
 * to that fragment, so it must be assigned in afterCreate before any result arrives.
 */
package com.dorridor.npc.ui.wiki

import android.content.Context
import android.content.Intent
import app.base.OnSuccessListener
import app.binding.WikiBinding
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.view.SwipeBackLayout
import guide.FirstGuideDialog
import chatmodule.ChatModuleType

class WikiActivity : BaseActivityBinding<WikiBinding>() {
    companion object {
        /**
         * The extra keys and defaults (false, 50) must match the ones read in afterCreate and
         * showHomeFragment, or the values are silently lost.
         */
        fun start(context: Context, isSelectMode: Boolean = false, memoryAddMaxCount: Int = 50) {
            val intent = Intent(context, WikiActivity::class.java)
            intent.putExtra("extras_is_select_mode", isSelectMode)
            intent.putExtra("extras_memory_add_max_count", memoryAddMaxCount)
            context.startActivity(intent)
        }
    }

    private lateinit var wikiHomeFragment: WikiHomeFragment
    private var memoryAddMaxCount = 50
    /**
     * The dialog is lazy, so it is built only when the guide is first shown, and its success
     * callback ignores the result.
     */
    private val tipManager by lazy {
        FirstGuideDialog(this).apply {
            setSuccessListener(object : OnSuccessListener<Any> {
                override fun onSuccessListener(mObj: Any) = Unit
            })
        }
    }

    override fun initBinding() {
        binding = WikiBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        initSwipeBack()

        val isSelectMode = intent.getBooleanExtra("extras_is_select_mode", false)
        // This is stored in the field before showHomeFragment runs, because that method passes it
        // to a newly created fragment.
        memoryAddMaxCount = intent.getIntExtra("extras_memory_add_max_count", 50)
        if (!isSelectMode) {
            showWikiGuideOnce()
        }

        showHomeFragment()
    }

    private fun initSwipeBack() {
        binding!!.wikiWvContainer.setEnabledDragging(true)
        binding!!.wikiWvContainer.setDragEdge(SwipeBackLayout.DragEdge.LEFT)
        // Dragging from the left edge past the finish range closes the activity, and the zero
        // transition stops a second exit animation after the drag has already moved the view.
        binding!!.wikiWvContainer.setOnFinishListener(object : SwipeBackLayout.OnFinishListener {
            override fun onFinishState(dragRange: SwipeBackLayout.DragRange) {
                finish()
                overridePendingTransition(0, 0)
            }

            override fun onRestore() = Unit
        })
    }

    private fun showHomeFragment() {
        // After recreation the fragment manager has already restored the fragment in fl_content,
        // so it is reused instead of adding a second copy on top.
        val restored = supportFragmentManager.findFragmentById(R.id.fl_content) as? WikiHomeFragment
        if (restored != null) {
            wikiHomeFragment = restored
            return
        }
        supportFragmentManager.beginTransaction().apply {
            wikiHomeFragment = WikiHomeFragment.newInstance(
                intent.getBooleanExtra("extras_is_select_mode", false),
                memoryAddMaxCount
            )
            add(R.id.fl_content, wikiHomeFragment)
            commit()
        }
    }

    private fun showWikiGuideOnce() {
        // Any non-empty stored value means the guide was already shown. The flag is written before
        // showing, so the guide appears at most once even if it is dismissed early.
        if (!DBManager.getSetting("memos_wiki_dialog").isNullOrEmpty()) {
            return
        }
        DBManager.addOrUpdateSetting("memos_wiki_dialog", "1")
        tipManager.showGuide(ChatModuleType.WIKI.typeCode) {}
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // wikiHomeFragment is lateinit, so this relies on showHomeFragment having run.
        wikiHomeFragment.onActivityResult(requestCode, resultCode, data)
    }
}
