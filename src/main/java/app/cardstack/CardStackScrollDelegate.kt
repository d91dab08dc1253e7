/*
 * Keeps a clamped scroll offset for an RxCardStackView and applies it by setting each child's
 * translationY. The view's own scroll position is never moved. Both property setters go through
 * scrollTo, which clamps both axes and then at once recomputes every child's translation.
 */
package app.cardstack

import com.tamsiree.rxui.view.cardstack.RxCardStackView

class CardStackScrollDelegate(private val cardStackView: RxCardStackView) : ScrollDelegate {

    private var scrollX = 0
    private var scrollY = 0

    override fun scrollTo(x: Int, y: Int) {
        // With nonzero horizontal padding, scrollX is limited to 0 up to paddingLeft plus
        // paddingRight.
        val clampScroll = clampDelta(
            x,
            cardStackView.width - cardStackView.paddingRight - cardStackView.paddingLeft,
            cardStackView.width
        )
        // Example: with showHeight 800 and totalLength 1000, scrollY is limited to 0..200. Content
        // no taller than showHeight forces 0.
        val clampScroll2 = clampDelta(y, cardStackView.showHeight, cardStackView.totalLength)
        scrollY = clampScroll2
        scrollX = clampScroll
        // Update child covered
        updateChildTranslations()
    }

    override var viewScrollY: Int
        get() = scrollY
        set(y) {
            scrollTo(scrollX, y)
        }

    override var viewScrollX: Int
        get() = scrollX
        set(x) {
            scrollTo(x, scrollY)
        }

    /**
     * Child 0 is updated first, so later children pin to its new y. Any child whose scrolled top
     * would rise above that y is held there; otherwise it shifts up by scrollY.
     */
    private fun updateChildTranslations() {
        val childCount = cardStackView.childCount
        if (childCount > 0) {
            var i = 0
            do {
                val next = i + 1
                val childAt = cardStackView.getChildAt(i)
                if ((childAt.top
                            - scrollY) < cardStackView.getChildAt(0).y
                ) {
                    val y = cardStackView.getChildAt(0).y
                    childAt.translationY =
                        y.toFloat() - childAt.top.toFloat()
                } else {
                    if (childAt.top - scrollY > childAt.top) {
                        childAt.translationY = 0f
                    } else {
                        childAt.translationY = -scrollY.toFloat()
                    }
                }
                if (next < childCount) {
                    i = next
                } else {
                    return
                }
            } while (true)
        }
    }

    companion object {
        /**
         * Returns n when n is at least 0 and my + n is at most child. When it overshoots it caps
         * at child - my. It returns 0 for a negative n, or when my is not less than child.
         */
        private fun clampDelta(n: Int, my: Int, child: Int): Int {
            var n = n
            if (my < child && n >= 0) {
                return if (my + n > child) {
                    child - my
                } else n
            }
            n = 0
            return n
        }
    }
}
