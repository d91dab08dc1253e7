/*
 * Shows a PDF file handed over in the launching intent, renders it in the layout's pdfView and
 * offers a bottom menu to save or share it. Saving takes one of two paths. On Android Q and later
 * it opens the system create-document picker with request code 1000, and onActivityResult copies
 * the file's bytes to the chosen location. On older versions it first asks for storage permission,
 * then copies the file into the public Documents directory on an io thread and toasts the target
 * path, which is held in documentsDir. Sharing sends a content URI built by RxFileTool through a
 * chooser.
 */
package com.dorridor.npc.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import androidx.core.app.ActivityCompat
import loading.showLoadingDialog
import app.binding.ActivityPdfviewBinding
import app.dialog3.NotifyRequestDialog
import com.tamsiree.rxkit.RxFileTool
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.util.PermissionHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream

class PDFViewActivity : BaseActivityBinding<ActivityPdfviewBinding>() {

    /**
     * start stores the file as a Serializable under "pdf_url", and getFileFromIntent reads the
     * same key and casts it to a non-null File, so a missing or null extra throws when pdfFile is
     * first read.
     */
    object PdfLauncher {

        fun start(context: Context, file: File?) {
            val intent = Intent(context, PDFViewActivity::class.java)
            intent.putExtra("pdf_url", file)
            context.startActivity(intent)
        }

        fun getFileFromIntent(intent: Intent): File {
            return intent.getSerializableExtra("pdf_url") as File
        }

    }

    /**
     * Lazy, so the intent is read on first use in afterCreate and every later use gets the same
     * File.
     */
    private val pdfFile: File by lazy {
        PdfLauncher.getFileFromIntent(intent)
    }

    /**
     * Assigned only by copyToDocuments and read by the toast after the pre-Q copy, so it stays
     * null until that copy has run once.
     */
    private var documentsDir: File? = null


    /**
     * Created once on first denial and reused for later ones.
     */
    private val mRequestPermissionDialog: NotifyRequestDialog by lazy {
        NotifyRequestDialog(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun showMenu() {
        BaseBottomMenuDialog.Builder(this).setMenu1(getString(R.string.common_btn_save)).setMenu1Unit {
            // When ClickGuard.AppRouteChecker.check() returns true the tap is ignored.
            if (ClickGuard.AppRouteChecker.check()) return@setMenu1Unit
            // Q and later write through the system picker, so no storage permission is asked for;
            // the chosen URI comes back in onActivityResult under request code 1000.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "application/pdf"
                    putExtra(Intent.EXTRA_TITLE, pdfFile.name)
                }
                startActivityForResult(intent, 1000) // 直接启动系统选择器
            } else {
                // Before Q, writing to public storage needs the storage permission, and doOnNext
                // reacts to each grant result.
                PermissionHelper.requestStorage(mRxPermissions).doOnNext { granted ->
                    if (granted) {

                        showLoadingDialog()

                        // The copy runs on an io thread and the subscribe block runs on the main
                        // thread only after it returns, so documentsDir is already set when the
                        // toast reads it.
                        Observable.fromCallable { copyToDocuments(pdfFile) }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                showToast(documentsDir?.absolutePath, null)
                                dismissLoadingDialog()
                            }
                    } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this@PDFViewActivity, PermissionHelper.storagePermission()
                        )
                    ) {
                        // Denied with no rationale to show, which Android reports after a
                        // permanent denial, so the dialog sends the user to app settings; a denial
                        // that still allows a rationale does nothing here.
                        mRequestPermissionDialog.show(
                            getString(
                                R.string.permission_allowed_title,
                                getString(R.string.permission_name_storage)
                            ), getString(
                                R.string.permission_allowed_content,
                                getString(R.string.permission_name_storage)
                            )
                        ) {
                            // 跳转到应用设置页面
                            goToSetting(this@PDFViewActivity)
                        }
                    }
                }.subscribe()
            }
        }
            .setMenu2(getString(R.string.chat_share_via)).setMenu2Unit {
                if (ClickGuard.AppRouteChecker.check()) return@setMenu2Unit
                val share = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_STREAM, RxFileTool.getUriForFile(this@PDFViewActivity, pdfFile))
                    addFlags(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                    type = "application/*"
                }
                startActivity(Intent.createChooser(share, getString(R.string.common_btn_share)))
            }.create().show()
    }

    /**
     * Creates the Documents directory when missing, then a target file with the same name as the
     * source; an existing file of that name is not recreated, and saveFile then writes the stream
     * to that path.
     */
    private fun copyToDocuments(file: File) {
        documentsDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        documentsDir?.let { if (!it.exists()) it.mkdirs() }
        val targetFile = File(documentsDir, file.name)
        if (!targetFile.exists()) targetFile.createNewFile()
        RxFileTool.saveFile(FileInputStream(file), targetFile.absolutePath)
    }

    override fun initBinding() {
       setBinding( ActivityPdfviewBinding.inflate(layoutInflater))
    }

    override fun afterCreate() {
        // The binding!! calls rely on initBinding having set the binding before afterCreate runs.
        setSupportActionBar(binding!!.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding!!.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding!!.tvToolbarTitle.text = pdfFile.name
        binding!!.pdfView.fromFile(pdfFile).load()
        binding!!.ivMore.setOnClickListener {
            if (!ClickGuard.AppRouteChecker.check()) {
                // The menu opens 200 ms after the tap, and only when the click guard lets the tap
                // through.
                binding!!.ivMore.postDelayed({ showMenu() }, 200L)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the picker launched on Q and later uses code 1000; a cancelled picker returns
        // another result code and nothing is written.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            data?.data?.let { uri ->
                Thread {
                    contentResolver.openOutputStream(uri)?.use { output ->
                        FileInputStream(pdfFile).use { input -> input.copyTo(output) }
                    }
                }.start()
            }
        }
    }
}
