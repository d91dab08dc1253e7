/*
 * Scroll contract: scrollTo, plus readable and writable offsets on both axes.
 */
package app.cardstack

interface ScrollDelegate {
    fun scrollTo(x: Int, y: Int)

    var viewScrollY: Int
    var viewScrollX: Int
}
