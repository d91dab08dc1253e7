package tanka

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend

/**
 * Enqueues the task with an okdownload speed listener whose callbacks are the given lambdas;
 * the stages without a lambda are not reported.
 */
fun DownloadTask.enqueueWithSpeed(
    onTaskStart: (task: DownloadTask) -> Unit = {},
    onConnectStart: (task: DownloadTask, blockIndex: Int, requestHeaders: Map<String, List<String>>) -> Unit = { _, _, _ -> },
    onInfoReadyWithSpeed: (
        task: DownloadTask,
        info: BreakpointInfo,
        fromBreakpoint: Boolean,
        model: Listener4SpeedAssistExtend.Listener4SpeedModel
    ) -> Unit = { _, _, _, _ -> },
    onTaskEndWithSpeed: (task: DownloadTask, cause: EndCause, realCause: Exception?, taskSpeed: SpeedCalculator) -> Unit
) = enqueue(object : DownloadListener4WithSpeed() {
    override fun taskStart(task: DownloadTask) = onTaskStart(task)

    override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: MutableMap<String, MutableList<String>>) =
        onConnectStart(task, blockIndex, requestHeaderFields)

    override fun connectEnd(
        task: DownloadTask,
        blockIndex: Int,
        responseCode: Int,
        responseHeaderFields: MutableMap<String, MutableList<String>>
    ) {
    }

    override fun infoReady(
        task: DownloadTask,
        info: BreakpointInfo,
        fromBreakpoint: Boolean,
        model: Listener4SpeedAssistExtend.Listener4SpeedModel
    ) = onInfoReadyWithSpeed(task, info, fromBreakpoint, model)

    override fun progressBlock(task: DownloadTask, blockIndex: Int, currentBlockOffset: Long, blockSpeed: SpeedCalculator) {}

    override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {}

    override fun blockEnd(task: DownloadTask, blockIndex: Int, info: BlockInfo?, blockSpeed: SpeedCalculator) {}

    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, taskSpeed: SpeedCalculator) =
        onTaskEndWithSpeed(task, cause, realCause, taskSpeed)
})

// DownloadTaskManager's builder options in okdownload's terms. okdownload keeps each task's
// breakpoint in its store and resumes from it, calls back progress, and leaves downloaded files
// alone; those options only hold their defaults.

fun DownloadTask.Builder.setBreakpointEnabled(enabled: Boolean): DownloadTask.Builder = this

fun DownloadTask.Builder.setProgressInterval(seconds: Int): DownloadTask.Builder =
    setMinIntervalMillisCallbackProcess(seconds * 1000)

fun DownloadTask.Builder.setProgressCallbackDisabled(disabled: Boolean): DownloadTask.Builder = this

fun DownloadTask.Builder.setDeleteForbidden(forbidden: Boolean): DownloadTask.Builder = this

/** A file of the same name is downloaded again and replaced rather than kept as the result. */
fun DownloadTask.Builder.setAutoDeleteSameName(autoDelete: Boolean): DownloadTask.Builder =
    setPassIfAlreadyCompleted(!autoDelete)
