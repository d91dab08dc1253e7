package com.dorridor.npc.core

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.gms.maps.GoogleMap

/** The chat list's view holder: a location row keeps its map here once the map is ready. */
open class MyBaseViewHolder(view: View) : BaseViewHolder(view) {
    var mapHandle: GoogleMap? = null
}
