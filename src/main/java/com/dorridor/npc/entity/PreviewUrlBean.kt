/*
 * Holds link-preview data for one URL (site, texts, icon and sized image), with createTime
 * defaulting to construction time in epoch milliseconds.
 */
package com.dorridor.npc.entity

data class PreviewUrlBean(
  val company: String = "",
  val description: String = "",
  val domain: String = "",
  val iconUrl: String = "",
  val imageHeight: Int = 0,
  val imageUrl: String = "",
  val imageWidth: Int = 0,
  val previewUrl: String = "",
  val title: String = "",
  val createTime: Long = System.currentTimeMillis()
)
