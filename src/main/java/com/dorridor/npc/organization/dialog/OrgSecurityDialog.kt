/*
 * Bottom sheet for an organization's security settings. Five header switches mirror a locally
 * stored organization record, and a list below shows app authorization rows fetched from the
 * server. show() stores the id, opens the sheet, then calls loadOrganization, which watches the
 * Realm record and rebinds the switches, and loadApps, which fills the list. Each header switch
 * asks for confirmation through one shared HandleEnterDialog and sends the change with
 * InviteInfoRepository.updateOrgSettings; only on success does it write the flag through
 * DBOrganizationManager.updateOrgSwitch. Dismissing the sheet drops the Realm listener and the
 * cached record.
 */
package com.dorridor.npc.organization.dialog

import app.adapter.BaseModuleAdapter
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.db.organization.DBOrganization
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.extension.checkInvalid
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.organization.InviteInfoRepository
import com.dorridor.npc.weight.dialog.HandleEnterDialog
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import io.realm.RealmResults
import org.json.JSONObject

/**
 * 1. 所有的settings都要走下updateOrgSwitch，这样realm变化时，才能刷新
 *
 */
class OrgSecurityDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {

    /**
     * Views are lateinit: toolBar is assigned in init(), and the switches and llAppsAuthTitle in
     * setAdapter() from the header view, so nothing may touch them before the constructor's init
     * block finishes.
     */
    private lateinit var toolBar: CommonDialogBar
    private lateinit var rvOrgSecurity: RecyclerView
    private lateinit var switchOrgInvite: Switch
    private lateinit var switchOrgEditName: Switch // 成员可修改名字
    private lateinit var switchEmailPhoneVisible: Switch // 邮箱电话号码是否隐藏
    private lateinit var switchOrgWiki: Switch // 知识库编辑

    private lateinit var switchJoinTeam: Switch // 成员加入团队

    private lateinit var llAppsAuthTitle: LinearLayout

    /**
     * Detached copy made with copyFromRealm, so it can be read after the realm instance is closed;
     * null before the first load and again after dismiss.
     */
    private var organization: DBOrganization? = null
    /**
     * Kept as a field so the change listener stays registered while the sheet is open; the dismiss
     * listener removes it.
     */
    private var orgResults: RealmResults<DBOrganization>? = null
    /**
     * Set by show() and read by loadApps(); the switch handlers and updateAppAuth send
     * organization?.organizationId instead.
     */
    private var orgId: String? = null

    /**
     * One confirm dialog, created on first use and shared by all five switches; it is closed from
     * code only after a successful update.
     */
    private val enterDialog : HandleEnterDialog by lazy {createEnterDialog()}
    private fun createEnterDialog ():HandleEnterDialog{
        return HandleEnterDialog(activity)
    }

    // 处理知识库编辑权限开关
    @SensorsDataInstrumented
    private fun switchWikiDialog(it: CompoundButton, isChecked: Boolean) {
        // Boolean? read from the cached record; when organization is null the comparison below is
        // true for any isChecked.
        val isWikiEdit = organization?.memberNoWikiEditFlag
        // Prompts only when the new state differs from the stored flag, so isChecked writes from
        // bindSwitches and from cancelclick that match the record do not reopen the dialog.
        // Example: flag true, user turns the switch off, false != true, so a prompt opens;
        // bindSwitches later setting true gives true == true and nothing happens.
        if (organization == null || isChecked != isWikiEdit) {
            val title = activity.getString(if (isChecked) R.string.members_can_edit_wiki_enable_hint else R.string.members_can_edit_wiki_disable_hint)
            val cancel = activity.getString(if (isChecked) R.string.common_btn_enable else R.string.common_btn_disable)
            // Button label and color follow the direction: enabling uses base_color and disabling
            // uses common_btn_red.
            enterDialog.showConfirm(title, cancel, if (isChecked) R.color.base_color else R.color.common_btn_red,enterclick= {
                val params = mutableMapOf<String, Any?>().apply {
                    this["orgId"] = organization?.organizationId
                    // The server takes 1 or 0 rather than a boolean.
                    this["onlyOwnerAndAdminCanEditOrganizationWiki"] = if (isChecked) 1 else 0
                }
                InviteInfoRepository.updateOrgSettings(params, activity) { isSuccess ->
                    if (isSuccess) {
                        // Writing the flag locally lets the Realm listener from loadOrganization
                        // refresh the cached copy and the switches, as the class comment requires;
                        // on failure enterDialog is left open.
                        DBOrganizationManager.updateOrgSwitch(
                            orgId = organization?.organizationId,
                            memberNoEditWikiFlag = isChecked)
                        enterDialog.cancel()
                    }
                }

            }, cancelclick = {
                switchOrgWiki.isChecked = organization?.memberNoWikiEditFlag == true
            })
        }
        // Tracking runs on every change, whether or not a prompt was shown.
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    // 处理成员加入需要审核的开关
    @SensorsDataInstrumented
    private fun switchJoinTeamSecurityDialog(it: CompoundButton, isChecked: Boolean) {
        val orgRe = organization?.requireApprovalWhenNewMembersJoinTheTeam
        // Same guard as in switchWikiDialog, against the join-approval flag.
        if (organization == null || isChecked != orgRe) {
            val title = activity.getString(if (isChecked) R.string.onboarding_enable_invitation_approval_confirm else R.string.onboarding_disable_invitation_approval_confirm)
            val cancel = activity.getString(if (isChecked) R.string.common_btn_enable else R.string.common_btn_disable)
            enterDialog.showConfirm(title, cancel, if (isChecked) R.color.base_color else R.color.common_btn_red,enterclick= {
                val params = mutableMapOf<String, Any?>().apply {
                    this["orgId"] = organization?.organizationId
                    // The server key matches the local field name here; the other handlers map to
                    // different keys.
                    this["requireApprovalWhenNewMembersJoinTheTeam"] = if (isChecked) 1 else 0
                }
                InviteInfoRepository.updateOrgSettings(params, activity) { isSuccess: Boolean ->
                    if (isSuccess) {
                        DBOrganizationManager.updateOrgSwitch(
                            orgId = organization?.organizationId,
                            requireApprovalWhenNewMembersJoinTheTeam = isChecked)
                        enterDialog.cancel()
                    }
                }

            }, cancelclick = {
                switchJoinTeam.isChecked = organization?.requireApprovalWhenNewMembersJoinTheTeam == true
            })
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    // 处理成员编辑名称开关
    @SensorsDataInstrumented
    private fun switchEditOrgNamePermissionDialog(it: CompoundButton, isChecked: Boolean) {
        // Prompts only when the change differs from memberEditFlag; with no record loaded every
        // change prompts.
        if (organization == null || isChecked != organization?.memberEditFlag) {
            val title = activity.getString(if (isChecked) R.string.members_can_edit_their_names_enable_hint else R.string.members_can_edit_their_names_disable_hint)
            val cancel = activity.getString(if (isChecked) R.string.common_btn_enable else R.string.common_btn_disable)
            enterDialog.showConfirm(title, cancel, if (isChecked) R.color.base_color else R.color.common_btn_red,enterclick= {
                val params = mutableMapOf<String, Any?>().apply {
                    this["orgId"] = organization?.organizationId
                    // Sent as membersCanEditTheirNames, stored locally as memberEditFlag.
                    this["membersCanEditTheirNames"] = if (isChecked) 1 else 0
                }
                InviteInfoRepository.updateOrgSettings(params, activity) { isSuccess: Boolean ->
                    if (isSuccess) {
                        DBOrganizationManager.updateOrgSwitch(orgId = organization?.organizationId,
                            memberEditFlag = isChecked)
                        enterDialog.cancel()
                    }
                }

            }, cancelclick = {
                switchOrgEditName.isChecked = organization?.memberEditFlag == true
            })
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    // 处理成员邮箱电话是否可见开关
    @SensorsDataInstrumented
    private fun switchEmailPhoneVisibleDialog(it: CompoundButton, isChecked: Boolean) {
        // The switch is checked when email and phone are hidden, so checking it sends
        // hideMembersEmailAndPhone = 1.
        if (organization == null || isChecked != organization?.isHideemailPhoneFlag) {
            val title = activity.getString(if (isChecked) R.string.switch_email_phone_isvisible_enable_hint else R.string.switch_email_phone_isvisible_disable_hint)
            val cancel = activity.getString(if (isChecked) R.string.common_btn_enable else R.string.common_btn_disable)
            enterDialog.showConfirm(title, cancel, if (isChecked) R.color.base_color else R.color.common_btn_red,enterclick= {
                val params = mutableMapOf<String, Any?>().apply {
                    this["orgId"] = organization?.organizationId
                    this["hideMembersEmailAndPhone"] = if (isChecked) 1 else 0
                }
                InviteInfoRepository.updateOrgSettings(params, activity) { isSuccess: Boolean ->
                    if (isSuccess) {
                        DBOrganizationManager.updateOrgSwitch(orgId = organization?.organizationId,
                            isHideemailPhoneFlag = isChecked)
                        enterDialog.cancel()
                    }
                }

            }, cancelclick = {
                switchEmailPhoneVisible.isChecked = organization?.isHideemailPhoneFlag == true
            })
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    // 处理仅限拥有者和管理员邀请开关
    @SensorsDataInstrumented
    private fun switchOrgInviteDialog(it: CompoundButton, isChecked: Boolean) {

        // Checked means only the owner and admins can invite, stored as memberNoInviteFlag.
        if (organization == null || isChecked != organization?.memberNoInviteFlag) {
            val title = activity.getString(if (isChecked) R.string.only_owner_and_admin_can_invite_members_enable_hint else R.string.only_owner_and_admin_can_invite_members_disable_hint)
            val cancel = activity.getString(if (isChecked) R.string.common_btn_enable else R.string.common_btn_disable)
            enterDialog.showConfirm(title, cancel, if (isChecked) R.color.base_color else R.color.common_btn_red,enterclick= {
                val params = mutableMapOf<String, Any?>().apply {
                    this["orgId"] = organization?.organizationId
                    this["onlyOwnerAndAdminCanInviteMembers"] = if (isChecked) 1 else 0
                }
                InviteInfoRepository.updateOrgSettings(params, activity) { isSuccess: Boolean ->
                    if (isSuccess) {
                        DBOrganizationManager.updateOrgSwitch(orgId = organization?.organizationId,
                            memberNoInviteFlag = isChecked)
                        enterDialog.cancel()
                    }
                }
            }, cancelclick = {
                switchOrgInvite.isChecked = organization?.memberNoInviteFlag == true
            })
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * Adapter for the app authorization rows; assigned in setAdapter() and filled by loadApps().
     */
    private lateinit var adapter: BaseModuleAdapter<JSONObject>

    /**
     * Must run first: it creates mBottomSheetDialog, which setListener() and show() use.
     */
    private fun init() {
        val container = LayoutInflater.from(activity).inflate(R.layout.dialog_org_security, null)
        toolBar = container.findViewById(R.id.tool_bar)
        rvOrgSecurity = container.findViewById(R.id.rv_org_security)
        mBottomSheetDialog = BottomSheetDialog2(activity, container)

        // Enables the toolbar's right text; setListener() wires only the back action.
        toolBar.setRightTextEnabled(true)
    }

    /**
     * Builds the app row adapter and attaches the header that holds the five security switches.
     */
    private fun setAdapter() {
            adapter= object :
                BaseModuleAdapter<JSONObject>(R.layout.item_org_security) {
                override fun mConvert(
                    holder: BaseViewHolder,
                    data: JSONObject,
                    position: Int
                ) {
                    val iv_app_left = holder.getViewOrNull<ImageView>(R.id.iv_app_left)
                    val tv_app_title = holder.getViewOrNull<TextView>(R.id.tv_app_title)
                    val switch_app = holder.getViewOrNull<Switch>(R.id.switch_app)
                    val name = data.optString("name")
                    val id = data.optString("id")
                    val logo = data.optString("logo")
                    val title = data.optString("title")
                    val description = data.optString("description")
                    val status = data.optInt("status")
                    if (iv_app_left != null) {
                        ImageLoader.loadImage(
                            context = context,
                            url = logo,
                            imageView = iv_app_left
                        )
                    }
                    tv_app_title?.text = name
                    // The listener is cleared before isChecked is set, so binding a recycled row
                    // does not fire the previous row's listener and send a request.
                    switch_app?.setOnCheckedChangeListener(null)
                    switch_app?.isChecked = status == 1
                    // 开关状态与当前状态不同时才提交授权变更
                    switch_app?.setOnCheckedChangeListener { it, isChecked ->
                        if (isChecked != (data.optInt("status") == 1)) {
                            val newStatus = if (isChecked) 1 else 0
                            // Optimistic update: the row's JSON changes before the server answers,
                            // and updateAppAuth reverts it on failure.
                            data.put("status", newStatus)
                            updateAppAuth(id, newStatus, data)
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        } else {
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        }
                    }

                }
            }
            // The header view owns the security switches and the apps title row, so their fields
            // are set here and must be set before setListener().
            val headView = LayoutInflater.from(activity).inflate(R.layout.header_org_security,null)
            switchOrgInvite = headView.findViewById(R.id.switch_organization_invite)
            switchOrgEditName = headView.findViewById(R.id.switch_organization_edit_name)
            switchEmailPhoneVisible = headView.findViewById(R.id.switch_email_phone_isvisible)
            switchOrgWiki = headView.findViewById(R.id.switch_wiki_permission)
            switchJoinTeam = headView.findViewById(R.id.switch_join_team)
            llAppsAuthTitle = headView.findViewById(R.id.ll_apps_auth_title)
            adapter.addHeaderView(headView)
        // setHasFixedSize only tells the RecyclerView that item changes do not resize it.
        rvOrgSecurity.layoutManager = LinearLayoutManager(rvOrgSecurity.context)
        rvOrgSecurity.setHasFixedSize(true)
        rvOrgSecurity.adapter = adapter
    }

    private fun setListener() {
        // Back closes the sheet, which fires the dismiss listener below.
        toolBar.setOnClickBack {
            mBottomSheetDialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Every switch listener also fires on isChecked writes from code; each handler's equality
        // check keeps those writes from reopening the prompt.
        switchOrgInvite.setOnCheckedChangeListener { it, isChecked ->
            switchOrgInviteDialog(it, isChecked)
        }
        switchOrgWiki.setOnCheckedChangeListener { it, isChecked ->
            switchWikiDialog(it, isChecked)
        }
        switchOrgEditName.setOnCheckedChangeListener { it, isChecked ->
            switchEditOrgNamePermissionDialog(it, isChecked)
        }
        switchEmailPhoneVisible.setOnCheckedChangeListener { it, isChecked ->
            switchEmailPhoneVisibleDialog(it, isChecked)
        }
        switchJoinTeam.setOnCheckedChangeListener { it, isChecked ->
            switchJoinTeamSecurityDialog(it, isChecked)
        }
        // Cleanup on dismiss lets the next show() register a new listener without piling up old
        // ones; orgId is kept.
        mBottomSheetDialog.setOnDismissListener {
            orgResults?.removeAllChangeListeners()
            orgResults = null
            organization = null

        }
    }

    /**
     * Null or empty ids leave the previous organization and switches as they are.
     */
    fun loadOrganization(orgId: String?) {
        if (orgId.isNullOrEmpty()) return

        // Results matching orgId; the listener below watches them while the sheet is open.
        orgResults = getRealmInstance()?.use { realm ->
            realm.query(DBOrganization::class.java, true, orgId).findAll()
        }
        // 组织数据变化时刷新开关
        orgResults?.addChangeListener { results, _ ->
            val next = results.firstOrNull()?.checkInvalid()
            organization =
                next?.let { getRealmInstance()?.use { realm -> realm.copyFromRealm(it) } }
            // The field is updated before binding, so when the handlers run from these isChecked
            // writes they compare against the same record and do not prompt.
            bindSwitches(organization)

        }

        // Binds once right away rather than waiting for a change notification.
        val next = orgResults?.firstOrNull()?.checkInvalid()
        organization = next?.let { getRealmInstance()?.use { realm -> realm.copyFromRealm(it) } }
        bindSwitches(organization)
    }

    /**
     * With null the switches keep their state. Each write triggers that switch's listener, which
     * stays quiet only if the organization field holds the same values.
     */
    fun bindSwitches(organization: DBOrganization?) {
        if (organization == null) return
        switchOrgInvite.isChecked = organization.memberNoInviteFlag
        switchOrgWiki.isChecked = organization.memberNoWikiEditFlag
        switchOrgEditName.isChecked = organization.memberEditFlag
        switchEmailPhoneVisible.isChecked = organization.isHideemailPhoneFlag
        switchJoinTeam.isChecked = (organization.requireApprovalWhenNewMembersJoinTheTeam)
    }

    /**
     * Without a network connection nothing is requested and the list keeps its rows.
     */
    fun loadApps() {
        if(!isCheckNetworkToast(false)) return
        ApiManager.INSTANCE.getOrgSettings(
            orgId ?: return,
            object : ApiCallback<JSONObjectRespBean>() {
                // Failures are ignored, and toast messages are turned off on this callback below.
                override fun onFailed(e: Throwable) {
                }

                override fun onSuccess(t: JSONObjectRespBean) {
                    val data = t.data ?: return
                    // The count of pending join requests rides on this response and is written to
                    // the local store for this org.
                    val joinApplyUnHandleCount = data.optInt("joinApplyUnHandleCount")
                    DBOrganizationManager.updateOrgJoinApplyUnHandleCount(orgId,joinApplyUnHandleCount)
                    val appsAuthList = arrayListOf<JSONObject>()
                    val apps = data.optJSONArray("apps")
                    if (apps != null) {
                        for (i in 0 until apps.length()) {
                            val app = apps.optJSONObject(i)
                            appsAuthList.add(app)
                        }
                    }
                    // The apps title is hidden when the server sends no apps or an empty array.
                    llAppsAuthTitle.visibility = appsAuthList.isNotEmpty().setGone()
                    // setList replaces the rows, so each loadApps call shows only the latest
                    // server list.
                    adapter.setList(appsAuthList)
                }
            }.apply { mIsShowToastMsg = false },
            activity
        )
    }



    /**
     * Sends the new status for one app; the caller has already written status into obj.
     */
    fun updateAppAuth(appId: String?, status: Int, obj: JSONObject) {
        // A row without an id sends nothing.
        if (appId.isNullOrEmpty()) return
        val params = mutableMapOf<String, Any?>().apply {
            this["orgId"] = organization?.organizationId
            // App changes go as a nested map of id and status under the key app.
            this["app"] = mutableMapOf<String, Any?>().apply {
                this["id"] = appId
                this["status"] = status
            }
        }
        InviteInfoRepository.updateOrgSettings(params, activity) {isSuccess ->
            if (!isSuccess) {
                // On failure the row's JSON is flipped back, for example 0 back to 1, and the rows
                // are redrawn; mConvert detaches the listener before setting isChecked, so the
                // redraw sends no request.
                obj.put("status", if (status == 1) 0 else 1)
                adapter.notifyDataSetChanged()
            }
        }

    }

    /**
     * Opens the sheet and starts both loads for one organization.
     */
    fun show(orgId: String?) {
        // A repeat call while the sheet is open does nothing, so the id cannot change under an
        // open sheet.
        if (mBottomSheetDialog.isShowing) return
        if (orgId.isNullOrEmpty()) return
        // Stored before loadApps, which reads the field.
        this.orgId = orgId
        mBottomSheetDialog.show()
        // Runs on every show; the dismiss listener has already removed any earlier Realm listener.
        loadOrganization(orgId)
        loadApps()
    }

    /**
     * The order matters: init() creates the sheet and toolbar, setAdapter() creates the switches,
     * and setListener() needs both.
     */
    init {
        init()
        setAdapter()
        setListener()
    }
}
