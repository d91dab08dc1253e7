/*
 * Hosts a contacts screen that runs either as a picker (select mode) or as a browsable directory,
 * and passes its launch options into a ContactsFragment. Launcher.start packs the options into
 * intent extras and starts the screen for a result; afterCreate reads the same keys back, then
 * builds the views, the listeners and the fragment in that order. The fragment is held in a shared
 * field that the menu button and the search box forward to.
 */
package com.dorridor.npc.ui.activity

import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.msg.MsgAppReplyInfo
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.enums.GlobalSearchTypeEnum
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.ui.contacts.tab.ContactsFragment
import com.dorridor.npc.ui.search.GlobalSearchActivity.SearchIntentHelper
import com.dorridor.npc.util.FocusStyleHelper
import app.binding.ActivityContactsBinding

class ContactsActivity : BaseActivityBinding<ActivityContactsBinding>(){

    private lateinit var mContactsFragment: ContactsFragment
    private var sessionId: String? = null
    private var sessionType: Int? = null
    private var replyMsgId: String? = null
    private var appReplyInfo: MsgAppReplyInfo? = null
    /**
     * Only a starting value: afterCreate replaces it with the intent value before anything reads
     * it.
     */
    private var isSelect = true
    private var isHideOperator = false

    override fun initBinding() {
        binding = ActivityContactsBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        // A missing key means select mode, while Launcher always writes the key and defaults it to
        // false.
        isSelect = intent.getBooleanExtra("KEY_IS_SELECT", true)
        sessionId = intent?.getStringExtra("EXTRAS_SESSION_ID")
        // Launcher stores a null sessionType as a null extra, so it is read back here as 0 rather
        // than null.
        sessionType = intent.getIntExtra("EXTRAS_SESSION_TYPE", 0)
        replyMsgId = intent.getStringExtra("EXTRAS_REPLY_MSG_ID")
        isHideOperator = intent.getBooleanExtra("EXTRAS_IS_HIDE_OPERATOR", false)
        // API 33 and later use the typed lookup; older versions use a safe cast, so an extra of
        // the wrong type yields null instead of throwing.
        appReplyInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("EXTRAS_APP_REPLY_INFO", MsgAppReplyInfo::class.java)
        } else {
            intent.getSerializableExtra("EXTRAS_APP_REPLY_INFO") as? MsgAppReplyInfo
        }
        // The listeners only read mContactsFragment when they fire, so assigning the fragment
        // after setListener is enough.
        initView()
        setListener()
        addContactsFragment()
    }

    object Launcher {
        /**
         * Starts the screen with request code 4097. The reply id and app reply info are put only
         * when they are non-null, so the screen reads null for them otherwise.
         */
        fun start(
            activity: BaseActivity,
            isSelect: Boolean = false,
            sessionId: String? = null,
            sessionType: Int? = null,
            replyMsgId: String? = null,
            isHideOperator: Boolean = false,
            appReplyInfo: MsgAppReplyInfo? = null
        ) {
            val intent = Intent(activity, ContactsActivity::class.java)
            intent.putExtra("KEY_IS_SELECT", isSelect)
            intent.putExtra("EXTRAS_SESSION_TYPE", sessionType)
            intent.putExtra("EXTRAS_SESSION_ID", sessionId)
            intent.putExtra("EXTRAS_IS_HIDE_OPERATOR", isHideOperator)
            if (replyMsgId != null) {
                intent.putExtra("EXTRAS_REPLY_MSG_ID", replyMsgId)
            }
            if (appReplyInfo != null) {
                intent.putExtra("EXTRAS_APP_REPLY_INFO", appReplyInfo)
            }
            activity.startActivityForResult(intent, 4097)
        }
    }

    fun addContactsFragment() {
        // After a restore, the fragment manager already holds the fragment in fl_content. Reusing
        // it avoids adding a second copy on top.
        val restored = supportFragmentManager.findFragmentById(R.id.fl_content) as? ContactsFragment
        if (restored != null) {
            mContactsFragment = restored
            return
        }
        mContactsFragment =
            ContactsFragment.newInstance(
                isSelectMode = isSelect,
                sessionId = sessionId,
                sessionType = sessionType,
                replyMsgId = replyMsgId,
                isHideOperator = isHideOperator,
                appReplyInfo = appReplyInfo
            )
        supportFragmentManager.beginTransaction().also {
            it.add(R.id.fl_content, mContactsFragment)
        }.commit()
    }

    private fun initView() {
        // Keeps the search box from starting out focused.
        binding!!.etSearchContacts.clearFocus()
        if (isSelect) {
            binding!!.rlLeft.visibility = View.GONE
            binding!!.tvCancel.visibility = View.VISIBLE
        } else {
            binding!!.rlLeft.visibility = View.VISIBLE
            binding!!.tvCancel.visibility = View.GONE
        }
        // The same flag switches between the two title variants and the two search entries. The
        // menu is also hidden when isHideOperator is set.
        binding!!.rlTitle.visibility = (!isSelect).setGone()
        binding!!.tvSelectTitle.visibility = isSelect.setGone()
        binding!!.ivMenu.visibility = (!isSelect && !isHideOperator).setGone()
        binding!!.layoutCommonSearch.llPhone.visibility = (!isSelect).setGone()
        binding!!.llSearchEdit.visibility = isSelect.setGone()

        // Only the browse-mode search entry gets the side margins.
        if (!isSelect) {
            val px32 = resources.getDimensionPixelOffset(R.dimen.PX_32)
            val layoutParams = binding!!.layoutCommonSearch.llPhone.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginStart = px32
            layoutParams.marginEnd = px32
            binding!!.layoutCommonSearch.llPhone.layoutParams = layoutParams
        }
        // All three back and cancel controls just finish without setting a result.
        binding!!.ivToolbarLeft.setOnClickListener {
            finish()
        }
        binding!!.rlLeft.setOnClickListener {
            finish()
        }
        binding!!.tvCancel.setOnClickListener {
            finish()
        }
    }

    private fun setListener() {
        FocusStyleHelper.bindSelectionFocus(
            binding!!.etSearchContacts,
            binding!!.llSearchInputContainer
        )
        // Offsets the popup by the title height plus the status bar height, for example 120 + 60 =
        // 180 px, so that it opens below the title bar.
        binding!!.ivMenu.setOnClickListener { v: View? ->
            mContactsFragment.showSortPopup(
                binding!!.rlTitle.height + GlobalStatusHelper.INSTANCE.getStatusBarH(this), v!!
            )
        }
        binding!!.layoutCommonSearch.llPhone.setOnClickListener {
            // Ignore repeated taps in quick succession
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            // Opens global search scoped to contacts, marked as coming from this screen.
            SearchIntentHelper.start(
                context = this,
                searchTypeEnum = GlobalSearchTypeEnum.GLOBAL_SEARCH_CONTACTS,
                isFromContacts = true
            )
        }
        binding!!.etSearchContacts.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Trimming means whitespace-only input reaches the fragment as an empty string.
                // The fragment is notified on every edit.
                val text = s.toString().trim()
                mContactsFragment.onSearchTextChanged(text)
            }
        })
    }
}
