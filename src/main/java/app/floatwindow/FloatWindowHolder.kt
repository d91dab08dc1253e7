package app.floatwindow

import android.view.View
import android.view.WindowManager
import com.lzf.easyfloat.data.FloatConfig

/**
 * 弹窗容器类，统一管理浮窗相关
 */
class FloatWindowHolder(
    val view: View,
    val params: WindowManager.LayoutParams,
    val windowManager: WindowManager,
    val config: FloatConfig
) {

    // 创建动画实例（根据配置动态创建）
    fun createAnimator() = config.floatAnimator?.createAnimator(
        view,
        params,
        windowManager,
        config.sidePattern
    )
}
