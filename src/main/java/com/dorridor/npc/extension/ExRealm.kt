/*
 * Extension helpers around Realm. There are three transaction runners. Each reuses an already open
 * transaction, and otherwise runs the write asynchronously (falling back to synchronous when the
 * executor rejects it) or synchronously. All three turn failures into logs or reports instead of
 * throwing. The query helpers add organization and unread-session conditions to a RealmQuery and
 * return it so callers can keep chaining. Smaller helpers null out dead managed objects, open the
 * default Realm without throwing, and look up declared fields by reflection.
 */
package com.dorridor.npc.extension

import android.os.Looper
import analytics.Analytics
import app.log.Logger
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.enums.msg.MomanTypeEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.ui.thirdparty.ConnectStatus
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmObject
import io.realm.RealmQuery
import java.util.concurrent.RejectedExecutionException

/**
 * 异步事务执行函数，支持嵌套事务和Realm线程池保护
 * @param block 事务操作逻辑
 */
fun Realm.asyncExecuteTransaction(block: (Realm) -> Unit = {}) {
    // 检查是否已经在事务中，如果是则直接执行代码块以支持嵌套事务
    if (this.isInTransaction) {
        // Inside an open transaction the block runs at once on this same thread and instance, so
        // its writes commit together with the outer transaction.
        block(this)
        return
    }
    
    // 异步执行事务，带线程池满载保护
    try {
        // The block runs on a background Realm instance, so it must write through its realm
        // argument, not a captured one. This try only covers scheduling; failures inside the block
        // happen later on that thread.
        this.executeTransactionAsync({ realm: Realm -> block(realm) })
    } catch (e: RejectedExecutionException) {
        // Realm异步线程池已满，降级为同步执行
        Logger.i("ExRealm", "Realm线程池满载，降级为同步执行: ${e.message}")
        // The fallback runs on the calling thread and blocks it until the commit finishes.
        try {
            // 同步执行事务
            this.executeTransaction { realm ->
                block(realm)
            }
        } catch (syncException: Exception) {
            Logger.d("ExRealm", "同步事务执行失败: ${syncException.message}")
        }
    } catch (e: Exception) {
        Logger.d("ExRealm", "异步事务执行失败: ${e.message}")
        // 其他异常只记录日志，不再抛出
    }
}


fun Realm.asyncExecuteTransactionResult(
    block: (Realm) -> Unit = {},
    success: () -> Unit = {}
) {
    // 检查是否已经在事务中，如果是则直接执行代码块以支持嵌套事务
    if (this.isInTransaction) {
        // Here success fires right after the block, before the enclosing transaction has
        // committed.
        block(this)
        // 在嵌套事务中也执行结果回调
        success()
        return
    }
    
    // 异步执行事务，带线程池满载保护
    try {
        this.executeTransactionAsync(
            { realm: Realm ->
                block(realm)
            },
            {
                // This is reached only after the async transaction commits. The error lambda below
                // only logs, so success does not run for a failed block.
                success()
            },
            { error ->
                Logger.d("ExRealm", "异步事务执行失败: ${error?.message}")
            }
        )
    } catch (e: RejectedExecutionException) {
        // Realm异步线程池已满，降级为同步执行
        Logger.i("ExRealm", "Realm线程池满载，降级为同步执行: ${e.message}")
        // success is inside this try, so it runs only when the synchronous commit did not throw.
        try {
            // 同步执行事务
            this.executeTransaction { realm ->
                block(realm)
            }
            // 同步执行后立即调用结果回调
            success()
        } catch (syncException: Exception) {
            Logger.d("ExRealm", "同步事务执行失败: ${syncException.message}")
        }
    } catch (e: Exception) {
        Logger.d("ExRealm", "异步事务执行失败: ${e.message}")
        // 其他异常只记录日志，不再抛出
    }
}

/**
 * Realm对象有效性检查扩展函数
 * 当你不确定对象是否还存活时，用这个方法检查是否存活
 */
fun <T : RealmModel> T.checkInvalid(): T? =
    if (RealmObject.isValid(this)) this else null

/**
 * 为RealmQuery添加组织过滤条件的扩展函数
 * 
 * @param organizationId 组织ID，如果为null或空字符串，则不添加该组织的条件
 * @param isQueryPublicOrgId true: 同时匹配官方组织和指定组织；false: 只匹配指定组织
 * @return 链式调用的RealmQuery
 */
fun <T : RealmModel> RealmQuery<T>.filterOrganization(
    organizationId: String? = null,
    isQueryPublicOrgId: Boolean = true
): RealmQuery<T> {
    // With the default true, the result is the group (organizationId equals the fixed literal OR
    // equals the given id), and a null or empty id leaves only the literal. With false and a null
    // or empty id, the query comes back unchanged and matches every organization.
    return apply {
        if (isQueryPublicOrgId) { // 有带组织或者官方组织
            beginGroup()
            equalTo("organizationId", "5e5f6287db1c7c1a6117bd17")
            if (!organizationId.isNullOrEmpty()) {
                `or`().equalTo("organizationId", organizationId)
            }
            endGroup()
        } else {
            if (!organizationId.isNullOrEmpty()) {
                equalTo("organizationId", organizationId)
            }
        }
    }
}

/**
 * 构建筛选未读会话的复合查询条件
 * 
 * 此函数用于过滤出符合以下条件的未读会话：
 * 1. 排除组织类型中子任务类型为FLAGS/VOTE的会话
 * 2. 排除Bot常问问题类型的会话
 * 3. 排除客户端隐藏、免打扰和已归档的会话
 * 4. 筛选出满足特定渠道类型和未读消息数的会话
 * 5. 筛选出标记为未读或有未读消息的会话
 * 
 */
fun <T : RealmModel> RealmQuery<T>.filterUnreadSession(): RealmQuery<T> {
    // not() negates only the next group, which drops organization sessions whose subTaskType is
    // FLAGS or VOTE; the conditions after it are ANDed. In the final OR, a channelType above 100
    // (not DEEPSEEK) needs syncStatus not 1, CONNECTED and unReadCount > 0. DEEPSEEK or a
    // channelType of 100 or less passes with isMarkUnread or unReadCount > 0. Example: channelType
    // 50 with isMarkUnread true and unReadCount 0 matches, while channelType 150 with the same
    // flags does not.
    not()
        .beginGroup()
        .equalTo("sessionType", TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode)
        .beginGroup()
        .equalTo("subTaskType", SystemTypeEnum.FLAGS.typeCode)
        .or().equalTo("subTaskType", SystemTypeEnum.VOTE.typeCode)
        .endGroup()
        .endGroup()
        .notEqualTo("subTaskType", MomanTypeEnum.BOT_FAQ.typeCode)
        .notEqualTo("clientHideFlag", true)
        .notEqualTo("mute", true)
        .notEqualTo("isArchived", true)
        .beginGroup()
        .beginGroup()
        .greaterThan("channelType", 100)
        .notEqualTo("channelType", ChannelTypeEnum.DEEPSEEK.type)
        .notEqualTo("syncStatus", 1f)
        .equalTo("connectStatus", ConnectStatus.CONNECTED.status)
        .greaterThan("unReadCount", 0)
        .endGroup()
        .or()
        .beginGroup()
        .beginGroup()
        .equalTo("channelType", ChannelTypeEnum.DEEPSEEK.type)
        .or()
        .lessThanOrEqualTo("channelType", 100)
        .endGroup()
        .beginGroup()
        .equalTo("isMarkUnread", true)
        .or()
        .greaterThan("unReadCount", 0)
        .endGroup()
        .endGroup()
        .endGroup()
    // Every call above changes this query in place, so returning this keeps the chain going.
    return this
}

fun getRealmInstance(): Realm? {
    try {
        // Returns null instead of throwing, and only IllegalStateException messages are logged. A
        // non-null instance is reference counted by Realm and should be closed by the caller.
        return Realm.getDefaultInstance()
    } catch (e: IllegalStateException) {
        Logger.d("ExReaml",e.message.toString())
        return null
    } catch (e: Exception) {
        return null
    }
}


/**
 * 手动检查Realm类是否包含指定字段名的扩展函数
 * 
 * @param fieldName 要检查的字段名
 * @return 如果Realm类包含指定字段名则返回true，否则返回false
 */
fun <T : RealmModel> Class<T>.hasField(fieldName: String): Boolean {
    // Uses declaredFields, so only fields declared on this exact class count, private ones
    // included, and inherited ones do not.
    return this.declaredFields.any { field ->
        field.name == fieldName
    }
}


/**
 * 统一的数据库写操作扩展方法
 * - 已在事务中时直接执行代码块
 * - 否则同步执行事务，立即写入
 * 
 * 异常只打印并上报，不再抛出；在UI线程中执行时会输出耗时警告
 * 
 * @param block 事务操作逻辑，接收Realm实例作为参数
 * 
 * @see asyncExecuteTransaction 异步事务执行方法
 */
fun Realm.performExecuteTransaction(block: (Realm) -> Unit = {}){
    // The thread logging here and the timing check in finally both run only when isProWelranex()
    // returns true.
    if (isProWelranex()) {
        val isUI = Looper.myLooper() == Looper.getMainLooper()
        Logger.log("performExecuteTransaction,","Realm.performExecuteTransaction isUIThread:${isUI}")
    }
    val startTime = System.currentTimeMillis()
    try {
        when {
             this.isInTransaction -> {
                 // A nested call joins the outer transaction, because Realm does not allow
                 // beginning a second transaction on the same instance.
                 block(this)
             }
            else -> {
                // executeTransaction cancels the transaction when the block throws and rethrows
                // into the catch below, so a failed block commits nothing.
                this.executeTransaction { realm -> block(realm) }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Exceptions end here; they are printed and reported but never rethrown to the caller.
        Analytics.tracker.reportException(
            "performExecuteTransaction",
            e
        )
    } finally {
        // The elapsed time covers the whole write, failed ones included, and is logged only for
        // calls made on the main thread.
        if (isProWelranex() && Looper.myLooper() == Looper.getMainLooper()) {
            Logger.i("performExecuteTransaction", "警告：在UI线程中执行数据库写操作 runTime:${System.currentTimeMillis() - startTime}ms")
        }
    }
}
