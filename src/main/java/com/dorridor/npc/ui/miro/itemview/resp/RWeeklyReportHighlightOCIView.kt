/*
 * Lists a weekly report's highlight texts vertically, one row per highlight. bindData turns the
 * highlights into non-blank strings and gives them to an adapter set up by setupHighlightList,
 * which maps String to one item layout and writes each string into its text view. setupViews
 * enables long clicks on the highlight group.
 */
package com.dorridor.npc.ui.miro.itemview.resp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.WeeklyReportHighlightBinding
import com.drake.brv.BindingAdapter
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.ui.miro.itemview.BaseRespOCIView
import java.lang.reflect.Modifier
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

/**
 * 输出-周报亮点视图
 */
class RWeeklyReportHighlightOCIView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseRespOCIView<WeeklyReportHighlightBinding>(context, attrs, defStyleAttr) {
    
    override fun createBinding(): WeeklyReportHighlightBinding {
        return WeeklyReportHighlightBinding.inflate(LayoutInflater.from(context), this, true)
    }
    
    override fun bindData(data: TopicResultMessage) {
        getRow().bind(data)
        // A null content becomes an empty string and is then dropped along with other blank
        // entries, and null highlights give an empty list. For example, contents "Good week", null
        // and "  " leave only "Good week".
        binding.rvWeeklyReportHighlight.linear().setup { setupHighlightList(it) }.models = ArrayList<String>().apply { addAll(data.highlights?.map {
            it.content ?: ""
        }?.filter { it.isNotBlank() } ?: emptyList()) }
    }
    
    companion object {
        private fun BindingAdapter.setupHighlightList( recyclerView: RecyclerView) {
            val layout = R.layout.item_memory_people_role
            // 接口类型需单独注册
            if (Modifier.isInterface(String::class.java.modifiers)) {
                String::class.java.addInterfaceType { layout }
            } else {
                typePool[String::class.java] = { layout }
            }
            onBind {
                val content = getModelOrNull<String>() ?: ""
                findView<TextView>(R.id.tv_content).text = content
            }
        }
    }
    
    override fun setupViews() {
        super.setupViews()
        bindLongClickListeners(binding.groupWeeklyReportHighlight)
    }
}
