package com.dorridor.npc.weight.textView

import android.text.method.LinkMovementMethod

/** The link movement method NPCommonTextView attaches when its text holds clickable spans. */
class LinkMovementMethodEx : LinkMovementMethod() {
    companion object {
        private val shared by lazy { LinkMovementMethodEx() }

        fun getInstance(): LinkMovementMethodEx = shared
    }
}
