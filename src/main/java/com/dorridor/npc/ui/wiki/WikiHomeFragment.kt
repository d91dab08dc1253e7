/*
 * Hosts the wiki home screen: a tab bar over a ViewPager2 of WikiListFragment pages, a debounced
 * search box, and entry points for uploading documents or media and for confirming a selection. In
 * normal mode it shows Docs and Media tabs with upload controls. In select mode it shows one ALL
 * tab and a done button that gathers selected ids from every child page, reports them through
 * EventTracker and finishes the activity. Search text goes from a TextWatcher-backed callbackFlow,
 * through a 500 ms debounce, to the current page's search. Picked files return through
 * onActivityResult and are copied into the WikiFileHelper cache off the main thread by uploadFile,
 * then size-checked and handed to the current page; the cache root is deleted on failure and in
 * onDestroy.
 */
package com.dorridor.npc.ui.wiki

import android.app.Activity
import com.dorridor.npc.entity.ActionEvent
import kotlinx.coroutines.launch
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.WikiHomeBinding
import app.dialog3.NotifyRequestDialog
import app.dialog3.RejectDialog
import app.language.LanguageUtils
import app.wiki.upload.UploadFileInfo
import wiki.WikiTabTypeEnum
import filepicker.FilePickerHelper
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.MediaUtils
import com.tamsiree.rxkit.RxFileTool
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseChatListFragment
import com.dorridor.npc.base.BaseFragment
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.core.ImageSaver
import app.log.Logger
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.db.organization.isCanEditWiki
import com.dorridor.npc.enums.PictureSharpnessEnum
import com.dorridor.npc.enums.SaveFileTypeEnum
import com.dorridor.npc.extension.getLocalPictureName
import com.dorridor.npc.extension.getSuffix
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.util.AvatarPickerHelper
import com.dorridor.npc.util.FocusStyleHelper
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.util.ToastUtils
import com.dorridor.npc.websocket.WebSocketUtil
import com.dorridor.npc.weight.pop.PopupDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce

class WikiHomeFragment : BaseChatListFragment<WikiHomeBinding>() {
    /**
     * Used as the Logger tag in onActivityResult.
     */
    private val tag = "WikiHomeFragment"
    /**
     * Tab order defines page positions: outside select mode, index 0 is Docs and index 1 is Media,
     * which onUploadClick relies on.
     */
    private val tabTypes = mutableListOf<WikiTabTypeEnum>()
    private lateinit var mPagerAdapter: WikiPagerAdapter
    /**
     * Last tab position chosen by the user; setupViewPager resets it to 0 when it exceeds the last
     * tab index.
     */
    private var selectedTab = 0

    private var isSelectMode = false
    /**
     * Upper bound on selected ids accepted by onAddMemoryClick; replaced from arguments, with 50
     * also used when the key is absent.
     */
    private var memoryAddMaxCount = 50

    /**
     * Cold flow: the watcher is added only when initFlow starts collecting, so binding must exist
     * by then, and it is removed when the collecting coroutine is cancelled. Every edit, including
     * programmatic setText calls, sends the current text, with null sent as an empty string.
     */
    private val editTextFlow: Flow<String> = callbackFlow {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                trySend(s?.toString() ?: "")
            }
        }
        binding!!.filesSearchInput.addTextChangedListener(watcher)
        awaitClose { binding!!.filesSearchInput.removeTextChangedListener(watcher) }
    }

    // Lazy-initialized dialogs
    private val mRequestPermissionDialog: NotifyRequestDialog by lazy {
        NotifyRequestDialog(activity as BaseActivity)
    }
    val mRejectDialog: RejectDialog by lazy {
        RejectDialog(activity as BaseActivity)
    }
    /**
     * Filter dialog used by onSelectConfirmClick; being lazy, it is created on the first confirm
     * click.
     */
    val presenter: WikiFilterSearchDialog by lazy {
        WikiFilterSearchDialog(requireActivity() as BaseActivity)
    }
    /**
     * Arguments are read first because setListener and setupTabsAndPager branch on isSelectMode,
     * and initFlow runs after the views exist because collecting editTextFlow touches the binding.
     * The right-side buttons appear only when the current organisation can edit the wiki and the
     * screen is not in select mode.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            isSelectMode = it.getBoolean("extras_is_select_mode")
            memoryAddMaxCount = it.getInt("extras_memory_add_max_count", 50)
        }
        setListener()
        setupTabsAndPager()
        initFlow()
        binding!!.rightButtonsLayout.visibility =
            setGone(DBOrganizationManager.getCurrentOrg().isCanEditWiki() && !isSelectMode)
    }


    /**
     * Visibility mirrors select mode: the plain title shows outside it, while the select title and
     * done button show inside it. Done starts disabled until refreshSelectedCount finds at least
     * one selected id.
     */
    private fun setListener() {
        binding!!.titleText.visibility = setGone(!isSelectMode)
        binding!!.selectTitleText.visibility = setGone(isSelectMode)
        binding!!.doneText.visibility = setGone(isSelectMode)
        binding!!.doneText.isEnabled = false
        binding!!.doneText.setOnClickListener { onAddMemoryClick(it) }
        // A click on backLayout is forwarded to backText, whose listener finishes the activity.
        binding!!.backLayout.setOnClickListener { onSelectAllClick(it) }
        binding!!.backImage.setOnClickListener { onCloseClick(it) }
        binding!!.backText.setOnClickListener { onBackClick(it) }
        binding!!.addImage.setOnClickListener { onUploadClick(it) }
        binding!!.backSearchImage.setOnClickListener { clearSearchInput(it) }
        
        FocusStyleHelper.bindSelectionFocus(binding!!.filesSearchInput, binding!!.searchInputContainer)

        binding!!.filesSearchInput.setOnFocusChangeListener { v, hasFocus ->
            onSearchFocusChanged(v, hasFocus)
        }
        binding!!.filesSearchInput.setOnEditorActionListener { v, actionId, event ->
            onSearchEditorAction(v, actionId, event)
        }
        
        // menuLayout opens the tag filter dialog; setupTabsAndPager hides it in select mode.
        binding!!.menuLayout.setOnClickListener {
            onSelectConfirmClick(it)
        }
    }

    /**
     * Tabs are appended to tabTypes here, so the adapter and mediator built afterwards see one ALL
     * tab in select mode, or Docs then Media otherwise.
     */
    fun setupTabsAndPager() {
        binding!!.momanTypeLayout.visibility = setGone(!isSelectMode)
        binding!!.menuLayout.visibility = setGone(!isSelectMode)
        binding!!.selectModeLine.visibility = setGone(isSelectMode)

        if (isSelectMode) {
            tabTypes.add(WikiTabTypeEnum.ALL)
        } else {
            tabTypes.add(WikiTabTypeEnum.Docs)
            tabTypes.add(WikiTabTypeEnum.Media)
        }
        mPagerAdapter = WikiPagerAdapter(childFragmentManager, lifecycle)
        binding!!.viewPager.adapter = mPagerAdapter
        // With swiping off, the page changes only when a tab is selected through
        // TabLayoutMediator.
        binding!!.viewPager.isUserInputEnabled = false //横向滑动
        
        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
        setupViewPager()
    }

    /**
     * Inner class, so it reads the host's tabTypes and isSelectMode when each page is created;
     * each page is a WikiListFragment built for its tab's type, with ALL handled by the else
     * branch.
     */
    inner class WikiPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun getItemCount(): Int = tabTypes.size
        override fun createFragment(position: Int): Fragment {
            return when (tabTypes[position]) {
                WikiTabTypeEnum.Docs -> WikiListFragment.newInstance(WikiTabTypeEnum.Docs.type, isSelectMode)
                WikiTabTypeEnum.Media -> WikiListFragment.newInstance(WikiTabTypeEnum.Media.type, isSelectMode)
                else -> WikiListFragment.newInstance(WikiTabTypeEnum.ALL.type, isSelectMode)
            }
        }
    }

    /**
     * Inflates the custom tab layout and disables long clicks on it before bindTab fills in the
     * tag and text.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val wikiTabType = tabTypes[position]
        tab.setCustomView(R.layout.layout_home_tab_item)
        tab.customView?.isLongClickable = false
        bindTab(tab, wikiTabType)
    }

    private fun setupViewPager() {
        // Example: selectedTab 1 with the single ALL tab of select mode gives lastIndex 0, so it
        // resets to 0.
        if (selectedTab > tabTypes.lastIndex) {
            selectedTab = 0
        }
        binding!!.viewPager.setCurrentItem(selectedTab, false)
        // The listener is registered only after the initial page has been set.
        binding!!.tabLayout.addOnTabSelectedListener(tabSelectedListener)
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let {
                selectedTab = it.position
                // onResume is invoked directly on the page that is now current.
                getCurrentFragment()?.onResume()
                // Clearing the box sends an empty string into editTextFlow, so 500 ms later the
                // new page is searched with an empty keyword.
                binding!!.filesSearchInput.setText("")
            }
        }
        override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
        override fun onTabReselected(tab: TabLayout.Tab?) = Unit
    }

    private fun initFlow() {
        lifecycleScope.launch {
            // debounce(500) forwards a value only once it has stayed unchanged for 500 ms, so
            // typing a, ab, abc quickly yields one search for abc. The page is looked up at
            // delivery time, so after a tab switch the keyword goes to the new page.
            editTextFlow
                .debounce(500)
                .collect { keyword ->
                    val fragment = getCurrentFragment()
                    if (fragment is WikiListFragment) {
                        fragment.search(keyword)
                    }
                }
        }
    }

    fun bindTab(tab: TabLayout.Tab, tabTypeEnum: WikiTabTypeEnum) {
        // Returning true consumes long presses on the tab view.
        tab.view.setOnLongClickListener { true }
        tab.tag = tabTypeEnum.type
        tab.text = getString(tabTypeEnum.nameResId)
    }

    override fun scrollToTop() {
        // Returns early while the view or activity is gone, since getCurrentFragment reads the
        // binding.
        if (view == null || activity == null) return
        val fragment = getCurrentFragment()
        if (fragment is WikiListFragment) fragment.scrollToTop()
    }

    private fun clearSearchInput(v: View) {
        RxKeyboardTool.hideSoftInput(binding!!.filesSearchInput)
        // setText(null) leaves the field empty; the watcher sends an empty string, so the current
        // page is searched again with no keyword after the debounce.
        binding!!.filesSearchInput.setText(null)
    }

    private fun onSearchFocusChanged(v: View, hasFocus: Boolean) {
        // The clear button is visible only while the search box has focus.
        binding!!.backSearchImage.visibility = setGone(hasFocus)
    }

    private fun onSearchEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // The IME search action searches immediately instead of waiting for the debounce, and the
        // event is consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            RxKeyboardTool.hideSoftInput(requireActivity())
            val fragment = getCurrentFragment()
            if (fragment is WikiListFragment) {
                fragment.search(binding!!.filesSearchInput.text.toString())
            }
            return true
        }
        // Other actions are consumed only when they come with an Enter key event.
        return event?.keyCode == KeyEvent.KEYCODE_ENTER
    }

    private fun onSelectConfirmClick(v: View) {
        // ClickGuard screens out rapid repeats, a failed network check returns here, and an
        // already open dialog blocks a second one.
        if (ClickGuard.check()) return
        if (!isCheckNetworkToast(true)) return
        // dialog是否正在显示
        if (presenter.isDialogShowing()) return
        
        // The current page must be a WikiListFragment here; its current memoTags and the page
        // index seed the dialog.
        val fragment = getCurrentFragment() as WikiListFragment
        val tags = fragment.memoTags
        presenter.showFilter(
            tags,
            binding!!.viewPager.currentItem
        ) { list ->
            val current = getCurrentFragment()
            if (current is WikiListFragment) {
                current.setMemoTags(list)
            }
        }
    }

    private fun onAddMemoryClick(v: View) {
        if (ClickGuard.check()) return
        if (!isCheckNetworkToast()) return
        // Ids from every child fragment are concatenated without de-duplication; every child must
        // be a WikiListFragment for the cast to hold.
        val selectedIds = arrayListOf<String>()
        childFragmentManager.fragments.forEach {
            val fragment = it as WikiListFragment
            selectedIds.addAll(fragment.selectedIds)
        }
        // The check is strict: with the default of 50, 50 ids are accepted, while 51 show the
        // limit dialog and keep the screen open.
        if (selectedIds.size > memoryAddMaxCount) {
            PopupDialog(requireActivity(), binding!!.root).apply {
                show(title = null,
                    msg = getString(R.string.memory_co_add_memory_reached),
                    confirmText = getString(R.string.broadcast_got_it),
                    cancelText = null,
                    isSingleButton = true
                    , onConfirm = { })
            }
        } else {
            // The selected ids are passed on through an event report rather than an activity
            // result, and then the activity closes.
            EventTracker.report(
                ActionEvent.EventCode.CODE_WIKI_SELECT_RESULT,
                selectedIds
            )
            activity?.finish()
        }
    }

    private fun onSelectAllClick(v: View) {
        binding!!.backText.performClick()
    }

    private fun onCloseClick(v: View) {
        activity?.finish()
    }

    private fun onBackClick(v: View) {
        activity?.finish()
    }

    private fun onUploadClick(v: View) {
        // Positions follow tabTypes outside select mode: 0 is Docs, which opens the document
        // picker, and 1 is Media, which first asks for storage permission.
        if (binding!!.viewPager.currentItem == 0) {
            openFilePicker()
        } else if (binding!!.viewPager.currentItem == 1) {
            requestStoragePermission()
        }
    }

    /**
     * Does nothing without a view. The title is reset before the count is appended, so three
     * selected ids show the select label followed by (3), while zero ids show the bare label with
     * done disabled.
     */
    fun refreshSelectedCount() {
        if (view == null) return
        val selectedIds = arrayListOf<String>()
        childFragmentManager.fragments.forEach {
            val fragment = it as WikiListFragment
            selectedIds.addAll(fragment.selectedIds)
        }
        binding!!.doneText.isEnabled = selectedIds.isNotEmpty()
        binding!!.selectTitleText.setText(R.string.common_btn_select)
        if (selectedIds.isNotEmpty()) {
            binding!!.selectTitleText.append(" (${selectedIds.size})")
        }
    }

    fun openFilePicker() {
        // The flag is set before leaving for the picker and cleared in onActivityResult for
        // request code 4.
        App.skipForegroundCheck = true
        // Request code 4 routes the result to the attachment branch; the accepted MIME types are
        // PDF, legacy Word and Word OOXML documents.
        startActivityForResult(
            FilePickerHelper.createIntent(
                null,
                arrayOf(
                    "application/pdf",
                    "application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                ), false
            ), 4
        )
    }

    fun requestStoragePermission() {
        // Each permission emission is handled in onPermissionResult; the subscription is not kept.
        PermissionHelper.request((activity as BaseActivity).mRxPermissions)
            .doOnNext { granted ->
                onPermissionResult(granted)
            }
            .subscribe()
    }

    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            // Granted access opens the chat media picker limited to one item.
            AvatarPickerHelper.openChatMedia(
                activity as BaseActivity,
                isSelectQunFa = false,
                maxSelectNum = 1
            )
        } else {
            // When the system will not show a rationale, as after a permanent denial, a dialog
            // offers to open the app settings; any other denial is silent.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity as BaseActivity, PermissionHelper.storagePermission())) {
                mRequestPermissionDialog.show(
                    title = getString(R.string.permission_allowed_title, getString(R.string.permission_name_storage)),
                    content = getString(R.string.permission_album),
                    block = { (activity as BaseActivity).goToSetting() }
                )
            }
        }
    }
    
    /**
     * Copying runs on the io scheduler and the checks run on the main thread. Every path through
     * map yields Unit, including the early return@map exits, so doOnNext always runs and detects
     * failure by testing destFile.
     */
    fun uploadFile(wikiUploadFileBean: UploadFileInfo?){
        if (wikiUploadFileBean == null) return
        Observable.just(wikiUploadFileBean)
            .map {
                when (it.saveFileType) {
                    // Attachments arrive as a content uri with no destFile. The uri is saved to a
                    // cache path named by a generated local id, then checked and moved to its
                    // final cache path; any early exit leaves destFile null, which doOnNext treats
                    // as failure.
                    SaveFileTypeEnum.ATTACHMENT -> {
                        val oriFileName = WebSocketUtil.generateLocalId()
                        val baseActivity = activity as BaseActivity
                        val uri = it.uri ?: return@map
                        val savePath = ImageSaver.saveFile(
                            baseActivity,
                            uri, WikiFileHelper.getCachePath(oriFileName, "")
                        ) ?: return@map
                        val oriFile = File(savePath)
                        val destFileName = oriFile.name
                        val destPath = WikiFileHelper.getCachePath(destFileName, "")
                        val destFile = File(destPath)
                        val length = oriFile.length()
                        // Anything over 1 GiB is rejected here with a dialog posted to the UI
                        // thread; the 50 MiB upload limit is checked later, on the main thread.
                        if (length > 1024 * 1024 * 1024) {
                            // The cache root is deleted only when the saved file and the target
                            // share a directory.
                            if (oriFile.parent == destFile.parent) {
                                RxFileTool.deleteDir(WikiFileHelper.getRootDir())
                            }
                            val rejectTitle = getString(R.string.toast_send_failed_to)
                            val rejectContent = getString(R.string.chat_tips_send_max_file)
                            baseActivity.runOnUiThread {
                                mRejectDialog.showContent(
                                    rejectTitle,
                                    rejectContent
                                )
                            }
                            return@map
                        } else if (length <= 0) {
                            showToast(
                                getString(
                                    R.string.toast_empty_file,
                                    if (LanguageUtils.isRtl()) "" else destFile.name
                                )
                            )
                            if (oriFile.parent == destFile.parent) {
                                RxFileTool.deleteDir(WikiFileHelper.getRootDir())
                            }
                            return@map
                        }
                        // destPath reuses the saved file's name, so no copy is made when the save
                        // already landed there. Otherwise a failed copy leaves destFile unset, and
                        // a successful one removes the saved file when both sit in one directory.
                        if (savePath != destPath) {
                            if (!RxFileTool.copy(savePath, destPath)) {
                                return@map
                            }
                            if (oriFile.parent == destFile.parent) {
                                RxFileTool.deleteFile(oriFile)
                            }
                        }
                        it.destFile = File(destPath)
                    }

                    else -> RxFileTool.copy(it.oriFile?.path, it.destFile?.path)
                }
                Unit
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // If the view is gone or the fragment is detached, the cached files are discarded
                // instead of uploaded.
                if (view == null || isDetached) {
                    RxFileTool.deleteDir(WikiFileHelper.getRootDir())
                    return@doOnNext
                }
                if (wikiUploadFileBean.destFile?.exists() != true) {
                    RxFileTool.deleteDir(WikiFileHelper.getRootDir())
                    return@doOnNext
                }
                // Example: a 60 MiB file passes the 1 GiB check in map but fails here, so it gets
                // a toast and the cache root is cleared; a 49 MiB file is handed to the current
                // page.
                if ((wikiUploadFileBean.destFile?.length() ?: 0L) >= 50 * 1024 * 1024) {
                    ToastUtils.showToast(getString(R.string.wiki_max_upload_file))
                    RxFileTool.deleteDir(WikiFileHelper.getRootDir())
                    return@doOnNext
                }
                // The page is resolved now, after copying finishes, so the file goes to whichever
                // tab is current at that moment.
                val fragment = getCurrentFragment()
                if (fragment is WikiListFragment) {
                    fragment.uploadFile(wikiUploadFileBean)
                }
            }
            .subscribe()
    }

    // FragmentStateAdapter tags its pages "f" + item position
    fun getCurrentFragment(): BaseFragment? =
        childFragmentManager.findFragmentByTag("f${binding!!.viewPager.currentItem}") as? BaseFragment

    override fun initBinding() {
        setBinding(WikiHomeBinding.inflate(layoutInflater))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or empty results return here before any request code is handled, after the
        // document picker's foreground-check flag is cleared.
        if (requestCode == 4) App.skipForegroundCheck = false
        if (resultCode != Activity.RESULT_OK || data == null) return
        
        when (requestCode) {
            // Media picker results: each item becomes an UploadFileInfo with dimensions and is
            // passed to uploadFile on its own.
            1, 2, 3 -> {
                val selectResultList = PictureSelector.obtainMultipleResult(data)
                for (media in selectResultList) {
                    Logger.log(tag, "文件地址" + media.fileName)
                    val oriFile: File
                    val destFile: File
                    val width: Int
                    val height: Int
                    val saveFileType: SaveFileTypeEnum
                    // Videos keep their real path as the source and get an mp4 cache path; the
                    // copy itself happens in uploadFile.
                    if (PictureMimeType.isHasVideo(media.mimeType)) {
                        val realPath = media.realPath
                        oriFile = File(realPath)
                        val fileName = WebSocketUtil.generateLocalId()
                        val fileNameWithExtension = WikiFileHelper.getCachePath(fileName, "mp4")
                        width = MediaUtils.getVideoSize(requireContext(), media.realPath).width
                        height = MediaUtils.getVideoSize(requireContext(), media.realPath).height
                        destFile = File(fileNameWithExtension)
                        saveFileType = SaveFileTypeEnum.VIDEO
                        uploadFile(UploadFileInfo(oriFile, null, destFile, saveFileType, width, height))
                    } else if (PictureMimeType.isHasImage(media.mimeType)) {
                        val fileName = WebSocketUtil.generateLocalId()
                        // Source priority: the original file when chosen, else the compressed
                        // output, else androidQToPath, falling back to path.
                        val origPath = if (media.isOriginal) {
                            media.realPath
                        } else (if (media.isCompressed) {
                            media.compressPath
                        } else {
                            media.androidQToPath ?: media.path
                        })
                        val origFile = File(origPath)
                        val format = getSuffix(origFile.name)?.takeIf { it.isNotBlank() }
                        val fileNameWithExtension = getLocalPictureName(fileName, PictureSharpnessEnum.ORIGINAL, format)
                        // When the generated name has a non-blank suffix it is used as is;
                        // otherwise the cache path is built with jpg.
                        val cachePath = getSuffix(fileNameWithExtension)?.takeIf { it.isNotBlank() }?.let { WikiFileHelper.getCachePath(fileNameWithExtension,"") } ?: WikiFileHelper.getCachePath(fileNameWithExtension, "jpg")
                        // The image is copied here, and uploadFile later copies origFile to the
                        // same cache path again through its non-attachment branch.
                        val copied = RxFileTool.copy(origPath, cachePath)
                        if (copied) {
                            // resize reports the decoded size. Positive values are used first,
                            // then the picker's own width and height, and otherwise 0 by 0.
                            ImageLoader.resize(activity as BaseActivity, File(cachePath), media.width, media.height) { originalWidth, originalHeight ->
                                var w: Int
                                var h: Int
                                if (originalWidth > 0 && originalHeight > 0) {
                                    // Request code 1 reports the sides swapped when the width is the larger one
                                    if (1 == requestCode && originalWidth > originalHeight) {
                                        w = originalHeight
                                        h = originalWidth
                                    } else {
                                        w = originalWidth
                                        h = originalHeight
                                    }
                                } else {
                                    if (media.width > 0 && media.height > 0) {
                                        w = media.width
                                        h = media.height
                                    } else { w = 0; h = 0 }
                                }
                                val bean = UploadFileInfo(origFile, null, File(cachePath), SaveFileTypeEnum.IMAGE, w, h)
                                uploadFile(bean)
                            }
                        }
                    }
                }
            }
            // The document picker returns only a uri, so the attachment branch of uploadFile does
            // the naming and copying.
            4 -> {
                data.data?.let {
                    uploadFile(UploadFileInfo(null, it, null, SaveFileTypeEnum.ATTACHMENT))
                }
            }
            else -> return
        }
    }

    /**
     * The cache root is cleared when the fragment is destroyed, so cached uploads do not outlive
     * the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxFileTool.deleteDir(WikiFileHelper.getRootDir())
    }

    companion object {
        /**
         * Keys must match those read in afterCreate, where a missing count falls back to 50.
         */
        fun newInstance(isSelectMode: Boolean, memoryAddMaxCount: Int): WikiHomeFragment {
            return WikiHomeFragment().apply {
                arguments = bundleOf(
                    "extras_is_select_mode" to isSelectMode,
                    "extras_memory_add_max_count" to memoryAddMaxCount
                )
            }
        }
    }
}
