package com.dorridor.npc.enums

/**
 * 秘密房间命令
 */
enum class SecretRoomCmdIdTypeEnum(val typeCode: Int,desc:String) {
    //房间创建（推送，socket）
    ROOM_CREATE(8101,"房间创建（推送，socket）"),
    //申请交换公钥-发起方
    APPLY_SECRET(8102,"申请交换公钥-发起方"),
    //回传公钥-接收方
    HANDLE_SECRET(8103,"回传公钥-接收方"),
    //房间密钥成功-仅通知接收方
    ROOM_SUCCEED(8104,"房间密钥成功-仅通知接收方"),
    //其他端销毁-接收方一端加入其他端结束
    DESTROY_CLIENT(8105,"其他端销毁-接收方一端加入其他端结束"),
    //房间销毁-一方退出登录，删除房间
    ROOM_EXIT(8106,"房间销毁-一方退出登录，删除房间"),
    //对方进入房间，我发送的当前时间点之前，历史消息已读
    ROOM_IN(8107,"对方进入房间，我发送的当前时间点之前，历史消息已读"),
}
