package com.dorridor.npc.im.view

/**
 * AppCard 上的事件回调
 */
enum class AppCardClickTypeEnum(desc: String) {
    /**
     * desc is a constructor parameter, not a property, so callers can only match on the constant
     * itself.
     */
    TOD_CLICK       ("日程区点击"),
    SAVE            ("save操作，save a copy/add to my digest"),                   //save操作，save a copy to my digest
    ACCEPT          ("Todo接受"),                        //TODO，accept
    REJECT          ("Todo拒绝"),                        //TODO，reject
    DISMISS         ("dismiss"),                    //取消，dismiss
    VISIBLE_TO_ALL  ("visible to all"),             //可见所有人，visible to all
    LONG_CLICK      ("长按事件"),                     //长按
}
