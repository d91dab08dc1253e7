/*
 * Runs an onboarding screen where the user enters a project website URL, then either submits it
 * for analysis or skips to the chat list. On start, in a posted task, it clears the organization
 * session and calls addProjectWebsiteLink, using the websiteLink in its reply to prefill the field
 * if the user has not typed anything. Done trims the text, checks it locally with
 * LinkUtils.isWebUrl, then posts it. A non-blank websiteId in the reply opens the analyzing
 * screen, while a request failure or a blank id shows the same red error state. The text watcher,
 * the focus listener and both API callbacks all drive the error hint, the label, the underline
 * color and the clear icon.
 */
package com.dorridor.npc.ui.welcomeorg

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.WelcomeOnboardingGuideBinding
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.entity.MemoryAdd
import com.dorridor.npc.entity.MemoryRole
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.util.KeyboardUtil
import com.dorridor.npc.util.LinkUtils
import java.util.LinkedHashMap
import loading.showLoadingDialogDefaults

class WelcomeOnboardingGuide : BaseActivityBinding<WelcomeOnboardingGuideBinding>() {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, WelcomeOnboardingGuide::class.java))
        }
    }
    /**
     * Holds the link from the latest fetchWebsiteLink reply; it stays empty until that call
     * succeeds and is only read inside its callback.
     */
    private var websiteLink: String = ""
    /**
     * Holds the id from the latest submit reply; a blank value is treated as failure.
     */
    private var websiteId: String = ""

    override fun initBinding() {
        binding = WelcomeOnboardingGuideBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {

        initView()
        initListener()
        // The session reset and fetch are queued to run after creation finishes. The destroy check
        // stops the request if the activity was closed in the meantime.
        binding!!.rootContainer.post{
            // 清除旧的 session
            OrganizationManager.current().setSession(null)
            if (isDestroy()) return@post
            fetchWebsiteLink()
        }
    }

    private fun initView() {
        // 初始置灰
        binding!!.doneButton.isEnabled = false

        // Title line 2 样式设置与渐变
        binding!!.titleLine2Text?.let { line2 ->
            line2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            line2.setTypeface(line2.typeface, Typeface.BOLD)
            line2.paint.isFakeBoldText = true
            line2.letterSpacing = -0.025f

            // 确保控件已完成布局再设置 Shader
            line2.post {
                // The gradient spans the measured width of the text, not the view. For text 200px
                // wide, the colors run from the first to the last across exactly 200px, and CLAMP
                // holds the end color beyond that.
                val width = line2.paint.measureText(line2.text.toString())
                val shader = LinearGradient(
                    0f, 0f, width, 0f,
                    intArrayOf(
                        Color.parseColor("#3B82F6"),
                        Color.parseColor("#06B6D4"),
                        Color.parseColor("#10B981")
                    ),
                    null, Shader.TileMode.CLAMP
                )
                line2.paint.shader = shader
                line2.invalidate()
            }
        }
    }

    private fun initListener() {
        // 点击输入框以外的区域时清除焦点并收起键盘
        binding!!.rootContainer.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // This compares the raw screen touch point with the input's on-screen bounds. With
                // the field spanning x 20..300, a touch at x=10 counts as outside, so focus is
                // cleared and the keyboard hides.
                val location = IntArray(2)
                binding!!.etWebsiteUrl.getLocationOnScreen(location)
                val left = location[0]
                val top = location[1]
                val right = binding!!.etWebsiteUrl.width + left
                val bottom = binding!!.etWebsiteUrl.height + top
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()
                if (x < left || x > right || y < top || y > bottom) {
                    if (binding!!.etWebsiteUrl.hasFocus()) {
                        binding!!.etWebsiteUrl.clearFocus()
                        KeyboardUtil.hideKeyboard(binding!!.etWebsiteUrl)
                    }
                }
            }
            // Returning false leaves the touch unconsumed, so child views still get their clicks.
            false
        }

        // 文本监听：输入时更新按钮状态与横线颜色
        binding!!.etWebsiteUrl.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding!!.apply {
                    // Input made only of spaces keeps Done disabled.
                    doneButton.isEnabled = !s.isNullOrBlank()

                    // 修改横线颜色
                    val targetColor = ContextCompat.getColor(this@WelcomeOnboardingGuide,R.color.token_Text_Brand)
                    // Any edit turns a red error underline back to the brand color.
                    inputBottomLine.setBackgroundColor(targetColor)

                    // 隐藏错误提示，恢复标签显示
                    errorHintText.visibility = View.GONE
                    websiteLabelText.visibility = View.VISIBLE

                    // 有焦点时按内容显示或隐藏清除图标
                    if (etWebsiteUrl.hasFocus() && !s.isNullOrEmpty()) {
                        etWebsiteUrl.setClearIconVisible(true)
                    } else if (etWebsiteUrl.hasFocus()) {
                        etWebsiteUrl.setClearIconVisible(false)
                    }
                }

            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding!!.etWebsiteUrl.setOnFocusChangeListener { _, hasFocus ->
            binding!!.apply {
                // 控制文字颜色
                websiteLabelText.setTextColor(
                    ContextCompat.getColor(
                        this@WelcomeOnboardingGuide,
                        if (hasFocus) R.color.token_Text_Brand else R.color.token_Text_Secondary
                    )
                )
                // 控制横线颜色
                inputBottomLine.setBackgroundColor(
                    ContextCompat.getColor(
                        this@WelcomeOnboardingGuide,
                        if (hasFocus) R.color.token_Border_Pressed else R.color.token_Divide_Primary
                    )
                )

                // The icon shows only while focused with text; losing focus always hides it.
                if (hasFocus && etWebsiteUrl.text?.isNotEmpty() == true) {
                    etWebsiteUrl.setClearIconVisible(true) // 有内容：显示清除图标
                } else {
                    etWebsiteUrl.setClearIconVisible(false) // 否则隐藏清除图标
                }
            }
        }

        // Done 点击事件
        binding!!.doneButton.setOnClickListener {
            // 防止重复点击
            if (ClickGuard.allow()) return@setOnClickListener
            // 0. 检查网络连接，无网络时弹出提示框
            if (!isCheckNetworkToast()) return@setOnClickListener
            // 1. 获取输入框中的文字
            val inputText = binding!!.etWebsiteUrl.text?.toString()?.trim()

            // An all-space entry becomes empty after trim and is ignored here without showing any
            // error.
            if (inputText.isNullOrEmpty()) {
                return@setOnClickListener
            }
            // 2. 执行本地校验
            if (!LinkUtils.isWebUrl(inputText)) {
                // --- 校验失败：显示错误 UI ---
                binding!!.apply {
                    // 显示下方错误语句
                    errorHintText.visibility = View.VISIBLE

                    // 隐藏标签文字
                    websiteLabelText.visibility = View.GONE

                    // 下方输入线变成红色
                    inputBottomLine.setBackgroundColor(
                        ContextCompat.getColor(
                            this@WelcomeOnboardingGuide,
                            R.color.token_Alert_Danger
                        )
                    )
                }
                return@setOnClickListener
            }
            // 3. 校验通过 -> 进入上传流程
            submitProjectLink()

        }

        binding!!.skipText.setOnClickListener {
            if (ClickGuard.allow()) return@setOnClickListener
            // Skipping leaves the link unsubmitted and closes this screen.
            navigateToChatList()
        }
    }

    fun fetchWebsiteLink() {
        // The request body is empty; only websiteLink from the reply is used.
        showLoadingDialogDefaults()
        val jsonBody = LinkedHashMap<String, Any>()
        ApiManager.INSTANCE.addProjectWebsiteLink(jsonBody, object : ApiCallback<BaseDataBean<MemoryRole>>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                // 弹出失败提示
                showToastFailed(e)
            }

            override fun onSuccess(t: BaseDataBean<MemoryRole>) {
                dismissLoadingDialog()
                websiteLink = t.data?.websiteLink.orEmpty()
                // 1. 链接为空或输入框已有内容时，不进行填充
                if (websiteLink.isBlank() || binding!!.etWebsiteUrl.text.toString().isNotBlank()) {
                    return
                }

                // 2. 填入 websiteLink
                binding!!.etWebsiteUrl.setText(websiteLink)
                // 3. 填入文字后清除焦点
                binding!!.etWebsiteUrl.clearFocus()
                // 4. 如果执行 clearFocus 后控件依然持有焦点
                if (binding!!.etWebsiteUrl.hasFocus()){
                    // 显示清除图标
                    binding!!.etWebsiteUrl.setClearIconVisible(true)
                }
            }
        }, this)
    }


    /**
     * 提交项目链接的方法
     */
    fun submitProjectLink() {
        // 1. 隐藏错误提示，恢复标签
        binding!!.apply {
            // Clears any error left from an earlier attempt before the new request.
            errorHintText.visibility = View.GONE
            websiteLabelText.visibility = View.VISIBLE
        }
        // 显示加载框
        showLoadingDialogDefaults()
        // 构建请求参数
        val jsonBody = LinkedHashMap<String, Any>()
        // 将输入框的文字作为 websiteLink 字段传给后端
        jsonBody["websiteLink"] = binding!!.etWebsiteUrl.text.toString()

        // 调用接口
        ApiManager.INSTANCE.postProjectMemoryFileOrLink(jsonBody, object : ApiCallback<BaseDataBean<MemoryAdd>>() {
            // A failed request shows the same error state as a failed local URL check.
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                // 显示错误提示，下面的线变成红色
                binding!!.apply {
                    // 显示错误提示
                    errorHintText.visibility = View.VISIBLE
                    // 隐藏标签
                    websiteLabelText.visibility = View.GONE
                    // 横线变红
                    inputBottomLine.setBackgroundColor(
                        ContextCompat.getColor(this@WelcomeOnboardingGuide,R.color.token_Alert_Danger)
                    )
                }
            }

            override fun onSuccess(t: BaseDataBean<MemoryAdd>) {
                // A missing data object and an empty id both become a blank string and take the
                // error branch.
                websiteId = t.data?.websiteId.orEmpty()
                // 情况 A: 接口请求成功，但给出了空的 websiteId
                if (websiteId.isBlank()) {
                    binding!!.apply {
                        // 1. 显示错误提示
                        errorHintText.visibility = View.VISIBLE
                        // 2. 隐藏标签
                        websiteLabelText.visibility = View.GONE
                        // 3. 横线变红
                        inputBottomLine.setBackgroundColor(
                            ContextCompat.getColor(this@WelcomeOnboardingGuide, R.color.token_Alert_Danger)
                        )
                    }
                } else {
                    // 情况 B: 接口请求成功，且 websiteId 不为空，跳转下一页
                    // 成功后的恢复处理
                    binding!!.apply {
                        errorHintText.visibility = View.GONE
                        websiteLabelText.visibility = View.VISIBLE
                        // On success the underline takes the deep text color rather than the focus
                        // or brand color.
                        inputBottomLine.setBackgroundColor(
                            ContextCompat.getColor(this@WelcomeOnboardingGuide,R.color.token_Text_Deep)
                        )
                    }
                    // 跳转到分析页
                    WelcomeOnboardingAnalyzing.start(this@WelcomeOnboardingGuide, websiteId)
                }

                // The loading dialog is dismissed in both branches, after the navigation call when
                // the id is present.
                dismissLoadingDialog()
            }
        }.apply { mIsShowToastMsg = false }, this@WelcomeOnboardingGuide)
    }


    fun navigateToChatList() {
        // This screen finishes after starting the chat list, so Back does not return to
        // onboarding.
        ChatListActivity.IntentHelper.startChatList(this)
        finish()
    }
}
