/*
 * Demo hub activity whose click handlers mostly start another sample screen, while a few show a
 * dialog, open a picker or call a helper. On create it asks the package manager for the installer
 * package name without keeping the result. It then schedules a GIF load into `topIv` 800 ms later
 * and logs the strings common to three sample lists. `onDestroy` clears the image in `topIv`
 * before the base class tears down.
 */
package com.dorridor.npc.ui.simple

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import app.binding.SimpleCommonViewBinding
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.common.view.drag.simple.SwipeDragTreeRecyclerViewActivity
import com.dorridor.npc.core.ImageLoader
import app.log.Logger
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.ui.mesetting.chat_setting.SettingFontSizeScaleActivity
import com.dorridor.npc.google.GoogleUtil
import com.dorridor.npc.map.location.MapActivity
import com.dorridor.npc.ui.AnimatorActivity
import com.dorridor.npc.ui.TestActivity
import com.dorridor.npc.ui.emailchannel.webview.EmailCacheHelper
import com.dorridor.npc.ui.simple.biometric.SimpleBiometricActivity
import com.dorridor.npc.ui.simple.tab.SimpleMyTabViewActivity
import com.dorridor.npc.weight.dialog.ContactPickerDialog

class SimpleCommonViewActivity : BaseActivityBinding<SimpleCommonViewBinding>() {
    private val logTag = "MySimpleCommonViewActivity"

    override fun initBinding() {
        binding = SimpleCommonViewBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        // 尝试获取安装工具包名
        packageManager.getInstallerPackageName(packageName)

        // The delayed runnable uses `binding!!`, so binding must still be set when it fires 800 ms
        // later.
        binding!!.topIv.postDelayed({
            showTopGif()
        }, 800)

        printCommonStrings()
    }

    /**
     * 展示头像gif
     */
    private fun showTopGif() {
        // The trailing lambda clears the view's background; when it is called depends on
        // `ImageLoader.loadGif`.
        ImageLoader.loadGif(this, R.drawable.ic_email_keep_unread_gif, binding!!.topIv, 1, true, false) {
            clearTopBackground()
        }
    }

    private fun clearTopBackground() {
        // Setting a transparent color resource replaces whatever background the layout gave
        // `topIv`.
        binding!!.topIv.setBackgroundResource(R.color.transparent)
    }

    /**
     * 点击接口
     */
    fun clickTest(view: View) {
        showToast("点击")
    }

    /**
     * 点击完成
     */
    fun clickFinish(view: View) {
        finish()
    }

    /**
     * 点击时间选择器
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun clickTimePicker(view: View) {
        // Annotated for API 26 (`O`), so any caller on an older device must check the version
        // first.
        ContactPickerDialog(this).showPicker()
    }

    /**
     * 点击公共view
     */
    fun clickCommonView(view: View) {
        startActivity(Intent(this, SimpleCustomViewActivity::class.java))
    }

    /**
     * 点击动画
     */
    fun clickAnimator(view: View) {
        startActivity(Intent(this, AnimatorActivity::class.java))
    }

    /**
     * 点击公共edittext
     */
    fun clickCommonEditText(view: View) {
        startActivity(Intent(this, CommonEditTextActivity::class.java))
    }

    /**
     * 点击弹窗
     */
    fun clickDialogFragment(view: View) {
        // The string is the fragment manager tag for this dialog.
        SimpleDialogFragment().show(supportFragmentManager, "SimpleDialogFragment")
    }

    /**
     * 点击列表弹窗
     */
    fun clickDialog(view: View) {
        startActivity(Intent(this, SimpleCommonDialogActivity::class.java))
    }

    /**
     * 点击相机
     */
    fun clickCamera(view: View) {
        startActivity(Intent(this, SimpleCameraActivity::class.java))
    }

    /**
     * 点击下载
     */
    fun clickDownload(view: View) {
        startActivity(Intent(this, SimpleDownloadActivity::class.java))
    }

    /**
     * 点击字体
     */
    fun clickFont(view: View) {
        SettingFontSizeScaleActivity.start(this)
    }

    /**
     * 点击自动发送邮件
     */
    fun clickAutoSendMsg(view: View) {
    }

    /**
     * 点击谷歌地图
     */
    fun clickGoogleMap(view: View) {
        MapActivity.APIs.actionStart(this)
    }

    /**
     * 点击菜单
     */
    fun clickMenu(view: View) {
        startActivity(Intent(this, SimpleMenuActivity::class.java))
    }

    /**
     * 点击邮箱编辑
     */
    fun clickEmailEditor(view: View) {
        // The editor screen is started with the URL returned by `EmailCacheHelper.getEditorUrl()`.
        SimpleEmailEditorActivity.start(this, EmailCacheHelper.getEditorUrl())
    }

    /**
     * 点击添加撰写联系人
     */
    fun clickWriterContact(view: View) {
        startActivity(Intent(this, SimpleContactAddActivity::class.java))
    }

    /**
     * 点击生物验证
     */
    fun clickBiometric(view: View) {
        startActivity(Intent(this, SimpleBiometricActivity::class.java))
    }

    /**
     * 点击跳转
     */
    fun clickTestActivity(view: View) {
        startActivity(Intent(this, TestActivity::class.java))
    }

    /**
     * 点击指纹
     */
    fun clickFinger(view: View) {
    }

    /**
     * 点击快速编辑
     */
    fun clickEditor(view: View) {
        val intent = Intent(this, SimpleEditorActivity::class.java)
        startActivity(intent)
    }

    /**
     * collapsingToolbar
     */
    fun clickCollapsingToolbar(view: View) {
        val intent = Intent(this, SimpleCollapdingActivity::class.java)
        startActivity(intent)
    }

    /**
     * 弹出确认
     */
    fun clickPopConfirm(view: View) {
        val intent = Intent(this, SimplePopActivity::class.java)
        startActivity(intent)
    }

    /**
     * 响应式布局
     */
    fun clickFlexboxLayout(view: View) {
        val intent = Intent(this, SimpleFlexBoxActivity::class.java)
        startActivity(intent)
    }

    /**
     * 向右-侧滑返回
     */
    fun clickSwipeBack(view: View) {
        val intent = Intent(this, SimpleSwipeBackActivity::class.java)
        startActivity(intent)
    }

    fun clickErrorReport(view: View) {
    }

    /**
     * 评价
     */
    fun clickEvaluation(view: View) {
        // Review flow is delegated entirely to `GoogleUtil.requestReviewInfo`.
        GoogleUtil.requestReviewInfo(this)
    }

    /**
     * 自定义录音
     */
    fun clickMemoAudio(view: View) {
        val intent = Intent(this, DemoMemoAudioActivity::class.java)
        startActivity(intent)
    }


    /**
     * 点击自定义拖动recyclerview
     */
    fun clickDragRecyclerView(view: View) {
        val intent = Intent(this, SwipeDragTreeRecyclerViewActivity::class.java)
        startActivity(intent)
    }

    /**
     * 标签页
     */
    fun clickTab(view: View) {
        val intent = Intent(this, SimpleMyTabViewActivity::class.java)
        startActivity(intent)
    }

    /**
     * 寻找所有列表共有的元素
     */
    fun findCommonItems(arrays: List<List<String>>): List<String> {
        // Guards the empty case; without it, `first()` would throw `NoSuchElementException`.
        if (arrays.isEmpty()) return ArrayList()

        // Converting to a set drops duplicates. `intersect` keeps the receiver's order, so the
        // result follows the first list's order.
        var common = arrays.first().toSet()
        for (list in arrays.drop(1)) {
            // Trace for the sample below: {apple, banana} ∩ {banana, cherry} = {banana}, then
            // {banana} ∩ {cherry, banana} = {banana}.
            common = common.intersect(list.toSet())
        }

        return common.toList()
    }

    fun printCommonStrings() {
        val a1: MutableList<String> = ArrayList()
        a1.add("apple")
        a1.add("banana")
        val a2: MutableList<String> = ArrayList()
        a2.add("banana")
        a2.add("cherry")
        val a3: MutableList<String> = ArrayList()
        a3.add("cherry")
        a3.add("banana")

        // For these three lists, `res` is `[banana]`.
        val res = findCommonItems(listOf(a1, a2, a3))
        Logger.log("SimpleCommonViewActivity", "Common strings: $res")
    }

    override fun onDestroy() {
        // Clears the bitmap before `super.onDestroy()`. `binding!!` throws if binding was never
        // set.
        binding!!.topIv.setImageBitmap(null)
        super.onDestroy()
    }
}
