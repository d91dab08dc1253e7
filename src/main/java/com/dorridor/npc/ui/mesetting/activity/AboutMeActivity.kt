package com.dorridor.npc.ui.mesetting.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BaseModuleAdapter
import app.binding.AboutMeActivityBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.AboutsResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.enums.SystemAboutEnum
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.util.AccountManager

/**
 * The user's "about" line: typed, or picked from the earlier ones; Done saves it to the server and
 * to AccountManager (which tells the profile screens with event 10012).
 */
class AboutMeActivity : BaseActivityBinding<AboutMeActivityBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutMeActivity::class.java))
        }
    }

    private var aboutsResp: AboutsResp? = null

    private val adapter = object : BaseModuleAdapter<String>(R.layout.item_dialog_about) {
        override fun mConvert(holder: BaseViewHolder, data: String, position: Int) {
            holder.setText(R.id.tv_select_about, SystemAboutEnum.getContent(data))
            holder.setGone(R.id.iv_selected, data != binding!!.etContent.text.toString().trim())
        }
    }

    override fun initBinding() {
        binding = AboutMeActivityBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        binding!!.toolBar.setOnClickBack { finish() }
        binding!!.etContent.setText(AccountManager.getInstance().about)
        binding!!.rvSelectAbouts.layoutManager = LinearLayoutManager(this)
        binding!!.rvSelectAbouts.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            binding!!.etContent.setText(adapter.data[position])
            adapter.notifyDataSetChanged()
        }
        binding!!.tvDone.setOnClickListener { submitAbout() }
        ApiManager.INSTANCE.getAbouts(object : ApiCallback<BaseDataBean<AboutsResp>>() {
            override fun onSuccess(t: BaseDataBean<AboutsResp>) {
                aboutsResp = t.data
                binding!!.etContent.setText(t.data?.about.orEmpty())
                adapter.setList(t.data?.candidateAbouts)
            }

            override fun onFailed(e: Throwable) = e.showToastFailed()
        }, this)
    }

    /** The typed text becomes the current about and, when new, the first of the candidates. */
    private fun submitAbout() {
        val about = binding!!.etContent.text.toString().trim()
        val resp = aboutsResp ?: AboutsResp()
        resp.about = about
        if (about.isNotEmpty()) {
            val candidates = resp.candidateAbouts ?: mutableListOf<String>().also { resp.candidateAbouts = it }
            if (!candidates.contains(about)) candidates.add(0, about)
        }
        showLoadingDialog()
        ApiManager.INSTANCE.postAbouts(resp, object : ApiCallback<BaseBean>() {
            override fun onSuccess(t: BaseBean) {
                dismissLoadingDialog()
                AccountManager.getInstance().about = about
                finish()
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                e.showToastFailed()
            }
        }, this)
    }
}
