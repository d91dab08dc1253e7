package selection

/** An entry of a selectable list: its id, its name and whether it is picked. */
abstract class ChatAnalytics(open var itemId: String = "", open var itemName: String = "") {
    var isSelected: Boolean = false

    /** The text the list shows for this entry. */
    open fun getShowName(): String = itemName
}
