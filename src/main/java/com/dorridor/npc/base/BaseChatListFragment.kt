package com.dorridor.npc.base

import androidx.viewbinding.ViewBinding

/** A list tab of the home screen, which scrolls back to its top when its tab is tapped again. */
abstract class BaseChatListFragment<T : ViewBinding> : BaseFragmentBinding<T>() {
    open fun scrollToTop() {}
}
