/*
 * Lists the stored memory-source auth apps with each row's connection state, plus a footer list of
 * fixed third-party entries. afterCreate first registers a Realm change listener that reruns
 * loadData on every change, then reads the filter extra, builds both adapters and loads the rows.
 * loadData checks the runtime permission again for local entries marked authorized, and narrows
 * the list when the filter names the contacts or calendar system type. Tapping a row opens
 * MemoryConnectActivity for that row's authType, and onDestroy removes the listener.
 */
package com.dorridor.npc.ui.memory.leadin

import android.Manifest
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.db.entity.memory.DBMemoryAuthApp
import com.dorridor.npc.db.util.DBMemoryManager
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.util.TimeFormatUtil
import app.adapter.BaseModuleAdapter
import app.binding.ActivityMemoryAddBinding
import io.realm.RealmResults
import auth.MemoryAuthType

class MemoryAddActivity : BaseActivityBinding<ActivityMemoryAddBinding>() {

    /**
     * Read in initView. getIntExtra falls back to 0, so after initView the value is not null, and
     * only a value equal to the contacts or calendar system authType narrows the lists and changes
     * the title.
     */
    private var authTypeFilter: Int? = null
    private lateinit var mAdapter: BaseModuleAdapter<DBMemoryAuthApp>
    /**
     * Holds the fixed footer entries. setupFooter fills it and reads authTypeFilter, so initView
     * must run before initAdapter.
     */
    private lateinit var mFooterAdapter: BaseModuleAdapter<DBMemoryAuthApp>
    /**
     * Kept so that onDestroy can remove the listener registered on these results.
     */
    private var realmResults: RealmResults<DBMemoryAuthApp>? = null


    override fun onResume() {
        super.onResume()
    }

    override fun initBinding() {
        binding = ActivityMemoryAddBinding.inflate(layoutInflater)
    }

    /**
     * Order matters. initView sets authTypeFilter before initAdapter calls setupFooter, which
     * reads it and sets the bar title again. loadData comes last because it writes into mAdapter,
     * which initAdapter creates.
     */
    override fun afterCreate() {
        observeMemoryAuthApps()
        initView()
        initAdapter()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        realmResults?.removeAllChangeListeners()
        realmResults = null
    }

    private fun observeMemoryAuthApps() {
        realmResults = DBMemoryManager.getMemoryAuthAppRealmResults()
        // The result argument is not read. loadData queries the database again, so every change
        // rebuilds the whole list.
        realmResults?.addChangeListener { result ->
            loadData()
        }
    }

    private fun initAdapter() {
        mAdapter =
            object : BaseModuleAdapter<DBMemoryAuthApp>(R.layout.item_memory_add) {
                override fun mConvert(holder: BaseViewHolder, data: DBMemoryAuthApp, position: Int) {
                    holder.setText(R.id.tv_title, data.showTitle)
                    holder.setText(R.id.tv_name, data.showName)

                    // A zero resource id means no icon was set, and the default preview image is
                    // shown instead.
                    if (data.showIconResId != 0) {
                        holder.setImageResource(R.id.iv_logo, data.showIconResId)
                    } else {
                        holder.setImageResource(
                            R.id.iv_logo,
                            R.mipmap.preview_default_image
                        )
                    }

                    // An auth value of 1 is shown as linked; any other value, 0 included, gets the
                    // unlinked icon.
                    holder.setImageResource(
                        R.id.iv_link,
                        if (data.auth == 1) R.drawable.ic_memory_add_link_ok else R.drawable.ic_memory_add_link_un
                    )

                    // Only a positive expiry time is formatted into tv_time; the row is hidden
                    // below when the time is exactly 0.
                    if (data.expiredTime > 0) {
                        holder.setText(
                            R.id.tv_time,
                            getString(
                                R.string.memory_expire_time,
                                TimeFormatUtil.formatDateTimeFull(data.expiredTime)
                            )
                        )
                    }

                    holder.setGone(R.id.tv_time, data.expiredTime == 0L)
                }
            }


        val footerView =
            LayoutInflater.from(this).inflate(R.layout.layout_memory_add_footer, null)!!
        // The footer's own RecyclerView is filled before the footer view is attached to mAdapter.
        setupFooter(footerView)



        mAdapter.addFooterView(footerView)

        // Only item_view is registered for child clicks, so the listener below sees taps on that
        // view alone.
        mAdapter.addChildClickViewIds(R.id.item_view)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.item_view) {
                val item = mAdapter.getItem(position)
                // Only authType is passed. oldAuthStatus and isHideOpenLinkApp keep their false
                // defaults.
                MemoryConnectActivity.start(this, item.authType)
            }
        }

        binding!!.rvData.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding!!.rvData.adapter = mAdapter
    }

    private fun initView() {
        // When the extra is absent the value is 0, which matches neither filter branch, so all
        // entries and all four footer items show.
        authTypeFilter = intent?.getIntExtra("memory_auth_typeenum", 0)
        binding!!.commonBar.ivSearch.visibility = setGone(false)
        binding!!.commonBar.tvBarTitle.setText(R.string.memory_add_memory)
        // The right-hand area forwards to the back button, so both finish the screen.
        binding!!.commonBar.llTitleRight.setOnClickListener {
            binding!!.commonBar.ivBarBack.performClick()
        }
        binding!!.commonBar.ivBarBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Rebuilds the list from the database on each call. An entry that is not a server type and has
     * auth 1 keeps 1 only while its matching permission is granted. Example: a contacts-system
     * entry with auth 1 whose READ_CONTACTS grant was revoked is set to auth 0 and shows the
     * unlinked icon. Entries with auth 0 are not checked, so a newly granted permission does not
     * raise them to 1 here.
     */
    private fun loadData() {

        var authApps = DBMemoryManager.getMemoryAuthApp(this).toMutableList()
        authApps.forEach { authApp ->
            if (!authApp.isServerType()) {
                if (authApp.auth == 1) {
                    // Local system sources stay authorized only while their permission is granted
                    val isPermission = when (authApp.authType) {
                        MemoryAuthType.CONTACTS_SYSTEM.authType -> {
                            ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.READ_CONTACTS
                            ) == PackageManager.PERMISSION_GRANTED
                        }
                        MemoryAuthType.CALENDAR_SYSTEM.authType -> {
                            ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.READ_CALENDAR
                            ) == PackageManager.PERMISSION_GRANTED
                        }
                        else -> false
                    }
                    // Local entries of any type other than contacts or calendar system fall into
                    // the false branch above, so an authorized one ends up with auth 0 here.
                    authApp.auth = when (isPermission) {
                        true -> 1
                        else -> 0
                    }
                }
            }
        }
        // With a contacts or calendar filter, only entries of that exact authType remain; any
        // other filter value keeps the full list.
        if (authTypeFilter != null && authTypeFilter == MemoryAuthType.CONTACTS_SYSTEM.authType) {
            authApps.removeIf() { it.authType != MemoryAuthType.CONTACTS_SYSTEM.authType }
        } else if (authTypeFilter != null && authTypeFilter == MemoryAuthType.CALENDAR_SYSTEM.authType) {
            authApps.removeIf() { it.authType != MemoryAuthType.CALENDAR_SYSTEM.authType }
        }
        mAdapter.setList(authApps)
    }

    /**
     * The footer entries carry only a name and an icon, with no authType, and no click listener is
     * set on mFooterAdapter.
     */
    private fun setupFooter(footerView: View) {
        // 初始化底部的RecyclerView
        mFooterAdapter = FooterAdapter(R.layout.item_memory_add)
        val footerDataList = footerView.findViewById<RecyclerView>(R.id.rv_footer_data)
        footerDataList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        footerDataList.adapter = mFooterAdapter

        val footerList: MutableList<DBMemoryAuthApp> = ArrayList<DBMemoryAuthApp>()
        val googleContactsItem = DBMemoryAuthApp()
        googleContactsItem.showName = "Google Contacts"
        googleContactsItem.showIconResId = R.mipmap.ic_memory_add_google_contacts

        val googleCalendarItem = DBMemoryAuthApp()
        googleCalendarItem.showName = "Google Calendar"
        googleCalendarItem.showIconResId = R.mipmap.ic_memory_add_google_calendar

        val outlookCalendarItem = DBMemoryAuthApp()
        outlookCalendarItem.showName = "Microsoft Outlook Calendar"
        outlookCalendarItem.showIconResId = R.mipmap.ic_memory_addmicrosoft_outlook

        val xItem = DBMemoryAuthApp()
        xItem.showName = "X"
        xItem.showIconResId = R.mipmap.ic_memory_add_x

        // The filter chooses both the title and the footer entries. A contacts filter shows only
        // Google Contacts, a calendar filter only Google Calendar, and no match shows all four
        // entries under the add-memory title.
        if (authTypeFilter != null && authTypeFilter == MemoryAuthType.CONTACTS_SYSTEM.authType) {
            binding!!.commonBar.tvBarTitle.setText(getString(R.string.manage_memory_source))
            footerList.add(googleContactsItem)
        } else if (authTypeFilter != null && authTypeFilter == MemoryAuthType.CALENDAR_SYSTEM.authType) {
            binding!!.commonBar.tvBarTitle.setText(getString(R.string.manage_memory_source))
            footerList.add(googleCalendarItem)
        } else {
            binding!!.commonBar.tvBarTitle.setText(getString(R.string.memory_add_memory))
            footerList.add(googleContactsItem)
            footerList.add(googleCalendarItem)
            footerList.add(outlookCalendarItem)
            footerList.add(xItem)

        }

        // 设置底部的数据
        mFooterAdapter.setList(footerList)
    }

    /**
     * Reuses the main row layout but hides the title, the link icon and the time, leaving only the
     * name and the logo.
     */
    class FooterAdapter(layoutResId: Int) :
        BaseModuleAdapter<DBMemoryAuthApp>(layoutResId) {

        override fun mConvert(holder: BaseViewHolder, item: DBMemoryAuthApp, position: Int) {
            holder.setGone(R.id.tv_title, true)
            holder.setText(R.id.tv_name, item.showName)
            holder.setImageResource(R.id.iv_logo, item.showIconResId)
            holder.setGone(R.id.iv_link, true)
            holder.setGone(R.id.tv_time, true)
        }
    }
}
