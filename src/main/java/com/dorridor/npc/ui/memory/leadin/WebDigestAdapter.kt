// The browser plug-ins of the web digest source (see MemoryWebAdapter).
package com.dorridor.npc.ui.memory.leadin

class WebDigestAdapter(layoutResId: Int) : MemoryWebAdapter(layoutResId)
