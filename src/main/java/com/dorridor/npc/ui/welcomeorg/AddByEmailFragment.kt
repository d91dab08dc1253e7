/*
 * Wraps the email invite view in a fragment. initBinding must inflate the binding before
 * afterCreate reads its root, and a successful invite ends the whole host activity rather than
 * only this fragment.
 */
package com.dorridor.npc.ui.welcomeorg

import android.os.Bundle
import app.binding.EmailInviteBinding
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.ui.welcomeorg.view.AddByEmailView

/**
 * 加载 AddByEmailView，邀请成功后关闭所在页面
 */
class AddByEmailFragment : BaseFragmentBinding<EmailInviteBinding>() {

    companion object {
        fun create(): AddByEmailFragment {
            return AddByEmailFragment()
        }
    }


    override fun initBinding() {
        binding = EmailInviteBinding.inflate(layoutInflater)
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        binding!!.root.setOnAddByEmailListener(object : AddByEmailView.OnAddByEmailListener {
            override fun onInviteSuccess() {
                // activity is null once the fragment is detached, so a late success callback does
                // nothing instead of crashing.
                activity?.finish()
            }
        })
    }
}
