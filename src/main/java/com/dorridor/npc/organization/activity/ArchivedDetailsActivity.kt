/*
 * Shows the details of one archived member, fetched by archive id, as a single list: a header row
 * with the member's role, teams, name, email and phone, then a timeline of transfer records.
 * Launcher puts the id in the intent, and afterCreate reads it and starts loadData. On success the
 * response is stored in archive, and toModels turns it into row models for mAdapter. The header
 * rows read their values from the archive field, not from their own model, so archive must be set
 * before the models are assigned. Editing the transfer targets reloads the same archive.
 */
package com.dorridor.npc.organization.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ImageSaver
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.CommonHeader
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.isNotInOrganization
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.ui.contacts.detail.UsersDetailActivity
import com.dorridor.npc.ui.memory.util.MemoryRefresher
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.image.CombineImageLayout
import app.binding.ArchivedDetailsBinding
import app.archive.ArchivedMemberData
import app.archive.ArchivedMemberData.Transfer
import app.archive.TransferRecordData
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loading.showLoading
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

class ArchivedDetailsActivity : BaseActivityBinding<ArchivedDetailsBinding>() {

    /**
     * Both start and getArchiveId use EXTRA_ARCHIVE_ID, so the key written and the key read always
     * match; a null id is passed through and later makes loadData do nothing.
     */
    object Launcher {
        const val EXTRA_ARCHIVE_ID = "archiveId"

        fun getArchiveId(intent: Intent) = intent.getStringExtra(EXTRA_ARCHIVE_ID)

        fun start(context: Context, archiveId: String?) {
            val intent = Intent(context, ArchivedDetailsActivity::class.java)
            intent.putExtra(EXTRA_ARCHIVE_ID, archiveId)
            context.startActivity(intent)
        }
    }

    private var archiveId: String? = null
    /**
     * Holds the last successful response. It stays null until the first load succeeds, and
     * onFailed uses that null to decide whether to close the screen.
     */
    private var archive: ArchivedMemberData? = null
    private lateinit var mAdapter: BindingAdapter

    /**
     * Lazy, so the phone utility is built only when a header with a phone number is first bound.
     */
    private val phoneUtil by lazy { PhoneNumberUtil.createInstance(this) }

    override fun afterCreate() {
        // loadData starts here, before initAdapter. onSuccess assigns mAdapter.models, which is
        // lateinit and would throw if the adapter were not set up by then.
        setArchiveId(Launcher.getArchiveId(intent))
        initAdapter()
        setListener()
    }

    override fun initBinding() {
        binding = ArchivedDetailsBinding.inflate(layoutInflater)
    }

    fun setArchiveId(archiveId: String?) {
        this.archiveId = archiveId
        loadData()
    }

    private fun setListener() {
        binding!!.toolBar.setOnClickBack { onBackClick(it) }
        binding!!.transferText.setOnClickListener { onEditClick(it) }
    }

    fun initAdapter() {
        mAdapter = binding!!.recyclerView.linear().setup {
            addType<CommonHeader>(R.layout.header_memory_details)
            addType<TransferRecordData>(R.layout.item_memory_transfer_record)
            onBind {
                val model = getModelOrNull<Any>()
                when (model) {
                    is CommonHeader -> {
                        // With no title, orStr falls back to the "no linked role" string instead
                        // of leaving the row blank.
                        findView<TextView>(R.id.tv_role).text =
                            archive?.title.orStr(getString(R.string.no_linked_role))

                        val tvTeam = findView<TextView>(R.id.tv_team)
                        val tvTeamTitle = findView<TextView>(R.id.tv_team_title)
                        val vTop = findView<View>(R.id.v_team_top)
                        val isTeamEmpty = archive?.teamNames.isNullOrEmpty()
                        tvTeam.visibility = (!isTeamEmpty).setGone()
                        tvTeamTitle.visibility = (!isTeamEmpty).setGone()
                        vTop.visibility = (!isTeamEmpty).setGone()
                        if (!isTeamEmpty) tvTeam.text = archive?.teamNames?.joinToString()

                        val tvFirstName = findView<TextView>(R.id.tv_first_name)
                        val tvFirstNameTitle = findView<TextView>(R.id.tv_first_name_title)
                        val isFirstEmpty = archive?.firstName.isNullOrEmpty()
                        tvFirstName.visibility = (!isFirstEmpty).setGone()
                        tvFirstNameTitle.visibility = (!isFirstEmpty).setGone()
                        if (!isFirstEmpty) tvFirstName.text = archive?.firstName

                        val tvLastName = findView<TextView>(R.id.tv_last_name)
                        val tvLastNameTitle = findView<TextView>(R.id.tv_last_name_title)
                        val vLastNameTop = findView<View>(R.id.v_last_name_top)
                        val isLastNameEmpty = archive?.lastName.isNullOrEmpty()
                        tvLastName.visibility = (!isLastNameEmpty).setGone()
                        tvLastNameTitle.visibility = (!isLastNameEmpty).setGone()
                        // Each divider above a field shows only when that field and at least one
                        // field above it are visible. With only a last name, no divider shows;
                        // with a first and last name, this one shows.
                        vLastNameTop.visibility = (!isLastNameEmpty && !isFirstEmpty).setGone()
                        if (!isLastNameEmpty) tvLastName.text = archive?.lastName

                        val tvEmail = findView<TextView>(R.id.tv_email)
                        val tvEmailTitle = findView<TextView>(R.id.tv_email_title)
                        val vEmailTop = findView<View>(R.id.v_email_top)
                        val isEmailEmpty = archive?.email.isNullOrEmpty()
                        tvEmail.visibility = (!isEmailEmpty).setGone()
                        tvEmailTitle.visibility = (!isEmailEmpty).setGone()
                        // The same rule holds here: the email divider needs the email plus a first
                        // or last name.
                        vEmailTop.visibility =
                            (!isEmailEmpty && (!isFirstEmpty || !isLastNameEmpty)).setGone()
                        if (!isEmailEmpty) tvEmail.text = archive?.email

                        val tvPhone = findView<TextView>(R.id.tv_phone)
                        val tvPhoneTitle = findView<TextView>(R.id.tv_phone_title)
                        val vPhoneTop = findView<View>(R.id.v_phone_top)
                        val isPhoneEmpty = archive?.phoneNumber.isNullOrEmpty()
                        tvPhone.visibility = (!isPhoneEmpty).setGone()
                        tvPhoneTitle.visibility = (!isPhoneEmpty).setGone()
                        vPhoneTop.visibility =
                            (!isPhoneEmpty && (!isFirstEmpty || !isLastNameEmpty || !isEmailEmpty)).setGone()
                        if (!isPhoneEmpty) {
                            try {
                                // Parsing with a null default region only works for numbers in
                                // international "+" form. Any other form throws
                                // NumberParseException and goes to the catch below.
                                val number = phoneUtil.parse(archive?.phoneNumber, null)
                                // For a number with country code 44, this gives "+44". The first
                                // region entry whose code equals "+44" supplies the country for
                                // formatting. When nothing matches, null is passed as the country.
                                val code = "+${number.countryCode}"
                                val regionCode =
                                    ImageSaver.getRegionCodes(this@ArchivedDetailsActivity)
                                        .filter { it.code == code }.getOrNull(0)
                                tvPhone.text =
                                    "$code ${
                                        MessageTextUtils.formatPhoneAsYouType(
                                            this@ArchivedDetailsActivity,
                                            number.nationalNumber.toString(),
                                            regionCode?.country
                                        )
                                    }"
                            } catch (e: NumberParseException) {
                                // A number that cannot be parsed shows the parser's message as a
                                // toast and leaves the phone row empty, though still visible.
                                showToast(e.message)
                                tvPhone.text = null
                            }
                        }
                    }

                    is TransferRecordData -> {
                        // Position 0 is the header and position 1 is the "archived" record, so the
                        // top connector first appears at position 2. That leaves the timeline's
                        // first dot with no line above it.
                        findView<View>(R.id.v_left_top_line).visibility =
                            (modelPosition > 1).setGone()
                        // With 4 models, positions 1 and 2 get a bottom line and position 3 does
                        // not, so the last record ends the line.
                        findView<View>(R.id.v_left_bottom_line).visibility =
                            (modelPosition < modelCount - 1).setGone()
                        findView<TextView>(R.id.tv_transfer_record_title).text = model.title
                        // obj holds a Long time for these records. A non-Long value, such as a
                        // null leaveTime, is passed to the formatter as null.
                        findView<TextView>(R.id.tv_date).text =
                            TimeFormatUtil.formatRelativeDateTime(
                                context,
                                model.obj as? Long
                            )
                        // A nested list is set up inside each record row to show the members
                        // grouped into that record (indexList).
                        findView<RecyclerView>(R.id.rv_transfer_record_child).linear()
                            .setup {
                                addType<Transfer>(R.layout.item_memory_transfer_record_child)
                                onBind {
                                    getModelOrNull<Transfer>()?.let { transfer ->
                                        findView<CombineImageLayout>(R.id.civ_head).showHead(
                                            TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
                                            UrlBean(
                                                transfer.getShowHead(),
                                                transfer.fullName
                                            )
                                        )
                                        // A blank title gives just the full name; otherwise the
                                        // row reads like "Ana | Manager".
                                        findView<TextView>(R.id.tv_name).text =
                                            if (transfer.title.isNullOrBlank()) transfer.fullName else "${transfer.fullName} | ${transfer.title}"
                                        findView<TextView>(R.id.tv_remark).text =
                                            transfer.teamNames?.joinToString()
                                    }
                                }
                                // Clicking a member looks the contact up locally. When
                                // isNotInOrganization(true) is true for that contact, or the
                                // transfer has no id, nothing opens.
                                onFastClick(R.id.ll_transfer_record_child) {
                                    getModelOrNull<Transfer>()?.let { transfer ->
                                        val contact =
                                            DBManager.getDBContactById(transfer.id)
                                        if (contact.isNotInOrganization(true)) return@let
                                        UsersDetailActivity.Launcher.launch(
                                            this@ArchivedDetailsActivity,
                                            transfer.id ?: return@let
                                        )
                                    }
                                }
                            }.models = model.indexList
                    }
                }
            }
        }
    }

    private fun loadData() {
        // Without an id there is no request, no loading indicator and no models, so the list stays
        // empty.
        if (archiveId.isNullOrEmpty()) return
        val paramMap = mutableMapOf<String, Any?>()
        // The request carries only the archive id, under the same key name the launcher uses.
        paramMap["archiveId"] = archiveId
        showLoading()
        ApiManager.INSTANCE.archivedInfo(
            paramMap,
            object : ApiCallback<BaseDataBean<ArchivedMemberData>>() {
                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    showToastFailed(e)
                    // The screen closes only when nothing has loaded yet. A failed reload after an
                    // edit keeps the data already shown.
                    if (archive == null) finish()
                }

                override fun onSuccess(bean: BaseDataBean<ArchivedMemberData>) {
                    dismissLoadingDialog()
                    // archive is stored before the models are rebuilt, because both toModels and
                    // the header binding read this field.
                    archive = bean.data
                    lifecycleScope.launch {
                        // The model list is built inside withContext and then assigned back in
                        // lifecycleScope, so the assignment is tied to this activity's lifecycle.
                        mAdapter.models =
                            withContext(Dispatchers.Default) { archive?.transfers.toModels() }
                    }
                }
            },
            this
        )
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onEditClick(view: View) {
        // The current extendUserIds are passed in as the starting selection. A reload happens only
        // when the callback reports true.
        MemoryRefresher.selectMembers(this@ArchivedDetailsActivity, archiveId, archive?.extendUserIds) { select, _ ->
            if (select) loadData()
        }
    }

    // Builds the list: header, the "archived" record, then transfers grouped by equal createTime of the last record.
    private fun List<Transfer>?.toModels(): MutableList<Any> {
        val models = mutableListOf<Any>()
        // The header row carries no data of its own; its bind code reads the archive field.
        models.add(CommonHeader())
        val header = TransferRecordData()
        header.title = getString(R.string.archived)
        // The "archived" record always comes second and uses leaveTime as its time, even when
        // there are no transfers.
        header.obj = archive?.leaveTime
        models.add(header)
        this?.forEach { remove ->
            if (models.size == 2) {
                val archive = TransferRecordData()
                archive.title = getString(R.string.transferred_to)
                archive.obj = remove.createTime
                archive.indexList.add(remove)
                models.add(archive)
            } else {
                val lastData = models.last() as TransferRecordData
                // Only adjacent transfers with equal createTime are merged. Times 100, 100, 200
                // give one record with two members, then one record with a single member. Times
                // 100, 200, 100 give three records.
                if (lastData.obj is Long && lastData.obj == remove.createTime) {
                    lastData.indexList.add(remove)
                } else {
                    val archive = TransferRecordData()
                    archive.title = getString(R.string.transferred_to)
                    archive.obj = remove.createTime
                    archive.indexList.add(remove)
                    models.add(archive)
                }
            }
        }
        // The result always holds at least two models: the header and the "archived" record.
        return models
    }
}
