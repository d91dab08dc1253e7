/*
 * Hosts the organization home fragment inside a swipe-back container. afterCreate reads the
 * optional organization id extra, reuses a fragment already attached to the content frame or adds
 * a new one, and then enables a left-edge swipe to finish. Back presses go to the fragment first
 * and close the activity only when it returns true.
 */
package com.dorridor.npc.ui.organization

import android.content.Context
import android.content.Intent
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.view.SwipeBackLayout
import app.binding.ActivityOrganizationHomeBinding
import guide.FirstGuideDialog
import app.base.OnSuccessListener

/**
 * 组织主页
 */
class OrganizationHomeActivity : BaseActivityBinding<ActivityOrganizationHomeBinding>() {

    companion object {
        const val KEY_ORG_ID = "orgId"
        fun start(context: Context, orgId: String? = null) {
            val intent = Intent(context, OrganizationHomeActivity::class.java).apply {
                putExtra(KEY_ORG_ID, orgId)
            }
            context.startActivity(intent)
        }

        private class EmptySuccessListener : OnSuccessListener<Any> {
            override fun onSuccessListener(mObj: Any) {
            }
        }

        private fun createSwipeHelper(activity: OrganizationHomeActivity): FirstGuideDialog {
            val emptySuccessListener = EmptySuccessListener()
            return FirstGuideDialog(activity).apply {
                setSuccessListener(emptySuccessListener)
            }
        }
    }

    /**
     * Created only on first access; it holds a guide dialog whose success listener does nothing.
     */
    private val swipeHelper by lazy { createSwipeHelper(this) }

    private var fragment: OrganizationHomeFragment? = null

    private var orgId: String? = null

    override fun initBinding() {
        binding = ActivityOrganizationHomeBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        orgId = intent.getStringExtra(KEY_ORG_ID)
        val ft = supportFragmentManager.beginTransaction()
        // Looking up an existing fragment first avoids adding a second copy when the activity is
        // recreated with restored fragments.
        fragment = supportFragmentManager.findFragmentById(R.id.fl_content) as? OrganizationHomeFragment
        if (fragment == null) {
            fragment = OrganizationHomeFragment()
            ft.add(R.id.fl_content, fragment ?: return)
        }
        ft.commit()
        initSwipeBack()
    }

    override fun onBackPressed() {
        // A null fragment or a false result keeps the activity open.
        if (fragment?.handleBackPressed() == true) {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initSwipeBack() {
        binding!!.swipeBackView.apply {
            setEnabledDragging(true)
            setDragEdge(SwipeBackLayout.DragEdge.LEFT)
            setOnFinishListener(object : SwipeBackLayout.OnFinishListener {
                override fun onFinishState(dragRange: SwipeBackLayout.DragRange) {
                    // Passing 0 for both animations finishes with no transition animation once the
                    // drag completes.
                    finish();overridePendingTransition(0, 0);
                }

                override fun onRestore() {
                }
            })
        }
    }

}
