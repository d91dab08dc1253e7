package com.dorridor.npc.enums.msg

/**
 * Func：房間狀態類型枚舉
 */
enum class RoomStatusEnum(val statusCode: Int, desc: String) {
    /**
     * 發起創建
     */
    CREATE(1, "发起创建"),

    /**
     * 創建成功
     */
    SUCCESS(2, "创建成功"),

    /**
     * 單方退出房間-刪除
     */
    EXIT(3, "单方退出房间-删除"),

    /**
     * 房間銷毀
     */
    DESTROY(4, "房间销毁"),

    /**
     * 無權限訪問
     */
    NO_PERMISSIONS(5, "无权限访问，被其他设备加入")
}
