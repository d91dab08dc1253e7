/*
 * Shows a bottom sheet where the user types a new Tanka ID, checks it with the server, and then
 * passes it to a second verification step before confirming. The constructor inflates the layout
 * and wires the listeners. Callers then call open with a token and a confirm block; open clears
 * the input and disables Next. A server success on Next opens the lazily built TankaIdVerifier.
 * Only that verifier's completion block runs the confirm block and the success listener, then
 * dismisses this sheet.
 */
package com.dorridor.npc.weight.dialog

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.PageReq
import com.dorridor.npc.api.bean.resp.LoginResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2

import app.base.OnSuccessListener

class CreateTankaIdDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {

    private lateinit var mNext: TextView
    private lateinit var mTvNewTankaIdTitleHint: TextView
    private lateinit var mLlBack: LinearLayout
    private lateinit var et_input_tanka_id: ClearEditText

    private var onConfirm: () -> Unit = {}
    /**
     * Stored by open and handed unchanged to the verifier; it stays null if open received null.
     */
    private var pendingToken: String? = null
    private var successListener: OnSuccessListener<Any>? = null

    /**
     * Built on first use, which is the first successful server check, not at construction.
     */
    private val verifier: TankaIdVerifier by lazy { createVerifier() }

    init {
        init()
        setListener()
    }

    private fun init() {
        val view = LayoutInflater.from(activity).inflate(R.layout.create_new_tanka_id, null)
        mNext = view.findViewById(R.id.tv_create_tanka_id_dialog_next)
        mTvNewTankaIdTitleHint = view.findViewById(R.id.tv_new_tanka_id_title_hint)
        mLlBack = view.findViewById(R.id.ll_back)
        et_input_tanka_id = view.findViewById(R.id.et_input_tanka_id)
        // The inherited dialog field must be assigned here, because open, back and dismiss all use
        // it.
        mBottomSheetDialog = BottomSheetDialog2(activity, view, CreateTankaIdDialog::class.java.toString(), true)
    }

    private fun onBackClick(view: View) {
        mBottomSheetDialog.cancel()
    }

    private fun onNextClick(view: View) {
        // Whitespace-only input passes this check, although the request trims it: typing "  "
        // sends an empty id.
        if (!TextUtils.isEmpty(et_input_tanka_id.text?.toString())) {
            verifyTankaId()
        }
    }

    private fun setListener() {
        mLlBack.setOnClickListener {
            onBackClick(it)
        }

        et_input_tanka_id.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Uses the untrimmed length, so Next is enabled whenever any character is present.
                mNext.isEnabled = (s?.length ?: 0) > 0
            }
        })

        mNext.setOnClickListener { onNextClick(it) }
    }

    private fun updateTitleHint() {
        mTvNewTankaIdTitleHint.text = activity.getString(
            R.string.tanka_id_new_title_hint,
            LoginUserHelper.getInstance().getTankaId()
        )
    }

    private fun createVerifier(): TankaIdVerifier {
        val verifier = TankaIdVerifier(activity)
        // The verifier's own listener does nothing; results reach this class only through the
        // block passed to open.
        verifier.setSuccessListener(NoOpSuccessListener())
        return verifier
    }

    fun setSuccessListener(successListener: OnSuccessListener<Any>) {
        this.successListener = successListener
    }

    fun open(token: String?, block: () -> Unit) {
        onConfirm = block
        pendingToken = token
        // Clearing the text also fires afterTextChanged, which disables Next as well.
        et_input_tanka_id.setText("")
        mNext.isEnabled = false
        mBottomSheetDialog.show()
        // Reads the logged-in user's current Tanka ID again on every open.
        updateTitleHint()
    }

    fun verifyTankaId() {
        val pageReq = PageReq()
        pageReq.id = et_input_tanka_id.text?.toString()?.trim()

        ApiManager.INSTANCE.checkTankaIdVerify(pageReq, object : ApiCallback<LoginResp>() {
            override fun onSuccess(it: LoginResp) {
                verifier.open(
                    pendingToken,
                    et_input_tanka_id.text?.toString()?.trim()
                ) {
                    onConfirm.invoke()
                    // Here it is the LoginResp from checkTankaIdVerify, not a value from the
                    // verifier.
                    successListener?.onSuccessListener(it)
                    mBottomSheetDialog.dismiss()
                }
            }

            override fun onFailed(e: Throwable) {
                // A null or empty error message produces no toast.
                if (!TextUtils.isEmpty(e.message)) {
                    showToast(e.message)
                }
            }
        }, activity)
    }

    class NoOpSuccessListener : OnSuccessListener<Any> {
        override fun onSuccessListener(tagsObj: Any) {

        }
    }
}
