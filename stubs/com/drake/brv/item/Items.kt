// Replaces BRV's model interfaces (com.drake.brv.item, not served here): what a model implements to be expandable,
// to hover (stick) at the top, to know its position, or to be dragged.
package com.drake.brv.item

interface ItemExpand {
    var itemGroupPosition: Int
    var itemExpand: Boolean
    var itemSublist: List<Any?>?
}

interface ItemHover {
    var itemHover: Boolean
}

interface ItemPosition {
    var itemPosition: Int
}

interface ItemDrag {
    var itemOrientationDrag: Int
}
