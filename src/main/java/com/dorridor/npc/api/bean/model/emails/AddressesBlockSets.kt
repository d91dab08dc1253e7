/*
 * Read-only wrapper pairing a list of AddresseBlockSet with one scene number; nothing here ties it
 * to each element's scene.
 */
package com.dorridor.npc.api.bean.model.emails

data class AddressesBlockSets(
    val blockList: List<AddresseBlockSet>,
    val scene: Int
)
