/*
 * Mutable holder of two offsets, a maximum height, a bottom margin and an optional label.
 */
package model2

class Metrics {
    var offsetX = 0
    var offsetY = 0
    var maxHeight = 0
    var bottomMargin = 0
    var label: String? = null
}
