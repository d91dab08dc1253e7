/*
 * Holds a title, right-hand text, a bottom-part flag and a required click action.
 */
package app.dialog

data class  CommonContentBean(
    var title: String? = null,
    var right: String? = null,
    var isShowBottomPart: Boolean = false,
    var callClickUnit: () -> Unit
)
