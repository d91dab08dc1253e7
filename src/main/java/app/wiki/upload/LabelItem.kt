/*
 * Holds one tag's name, kind, selection state and whether the user owns it.
 */
package app.wiki.upload

class LabelItem(
  val name: String? = null,
  val type: Int = 0,//0为常规标签，1为添加标签按钮
  var isSelected: Boolean = false,//选中状态
  var pinYinSort: String? = null,
  val isSelf: Boolean = false//是否是自己的标签, 用于是否显示删除按钮
) {
  companion object
}
