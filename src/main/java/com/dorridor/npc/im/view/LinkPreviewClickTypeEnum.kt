/*
 * The kinds of click on a link preview, each with a descriptive label.
 */
package com.dorridor.npc.im.view

enum class LinkPreviewClickTypeEnum (desc: String) {
    ADD_TO_MY_DIGEST("保存至我的Digest"), // 保存至我的Digest
    LONG_CLICK("长按事件"), // 长按事件
}
