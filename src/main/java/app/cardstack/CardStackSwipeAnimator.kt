/*
 * Builds the animations that lay a card stack out or bring one card forward. Each method adds one
 * ObjectAnimator on View.Y per child to the inherited animatorSet. animateLayout restacks every
 * card from the top padding, with overlap and the current vertical scroll. animateSwipe moves the
 * chosen card and every earlier card to child 0's y. It fans a limited number of later cards near
 * the bottom and drops the rest to showHeight. animatorSet must be non-null whenever either method
 * runs.
 */
package app.cardstack

import android.animation.ObjectAnimator
import android.view.View
import com.tamsiree.rxui.view.cardstack.RxCardStackView

class CardStackSwipeAnimator(cardStackView: RxCardStackView) : CardStackAnimator(cardStackView) {
    override fun animateLayout(viewHolder: RxCardStackView.ViewHolder) {
        // y is the running layout cursor. After each card it becomes that card's top plus
        // params.a().
        var y=cardStackView.paddingTop
        val childCount = cardStackView.childCount
        if (childCount > 0) {
            var i = 0
            do {
                val next = i + 1
                val childAt = cardStackView.getChildAt(i)
                childAt.clearAnimation()
                val params: RxCardStackView.LayoutParams = childAt.layoutParams as RxCardStackView.LayoutParams
                // Every card after the first overlaps the one above it
                val top=y + params.topMargin - if (i == 0) 0 else cardStackView.overlapGaps * 2
                var targetY: Float=0F
                // Cards scrolled above child 0's current y are pinned to it, the same rule the
                // scroll delegate uses; otherwise they sit at top minus the scroll offset.
                // rxScrollDelegate must be non-null here.
                targetY = if ((top
                            - cardStackView.rxScrollDelegate?.viewScrollY!!) < cardStackView.getChildAt(0).getY()
                ) {
                    cardStackView.getChildAt(0).getY()
                } else {
                    (top
                            - cardStackView.rxScrollDelegate?.viewScrollY!!).toFloat()
                }
                val animator = ObjectAnimator.ofFloat(
                    childAt,
                    View.Y,
                    childAt.y,
                    targetY
                )
                // play without with or after adds no ordering, so all these animators start
                // together when the set starts.
                animatorSet!!.play(animator)
                y = top + params.a()
                if (next >= childCount) {
                    return
                }
                i = next
            } while (true)
        }
    }

    override fun animateSwipe(viewHolder: RxCardStackView.ViewHolder, position: Int) {
        // The view from b() is sent to child 0's current y, alongside the cards before the
        // selected one.
        val view: View = viewHolder.b()
        view.clearAnimation()
        val animator = ObjectAnimator.ofFloat(
            view,
            View.Y,
            view.y,
            cardStackView.getChildAt(0).y
        )
        animatorSet!!.play(animator)
        val childCount = cardStackView.childCount
        if (childCount > 0) {
            var index = 0
            var bottomCount = 0
            do {
                val next = index + 1
                // The selected index is skipped here, since it was animated above.
                if (index != cardStackView.selectPosition) {
                    val childAt = cardStackView.getChildAt(index)
                    childAt.clearAnimation()
                    var y: Float=0F
                    // Cards before selectPosition collapse onto child 0's y. Later cards are
                    // fanned near showHeight until numBottomShow of them are placed, and the rest
                    // go to showHeight. Example: with 7 children, selectPosition 2 and
                    // numBottomShow 3, indexes 3 to 5 get bottomOffset(0..2), and index 6 goes to
                    // showHeight.
                    if (index <= cardStackView.selectPosition || bottomCount >= cardStackView.numBottomShow) {
                        val childAnimator = if (index < cardStackView.selectPosition) {
                            y = cardStackView.getChildAt(0).getY()
                            ObjectAnimator.ofFloat(
                                childAt,
                                View.Y,
                                childAt.y,
                                y
                            )
                        } else {
                            y = cardStackView.showHeight.toFloat()
                            ObjectAnimator.ofFloat(
                                childAt,
                                View.Y,
                                childAt.y,
                                y
                            )
                        }
                        animatorSet!!.play(childAnimator)
                    } else {
                        y = (cardStackView.showHeight - bottomOffset(bottomCount)).toFloat()
                        animatorSet!!.play(
                            ObjectAnimator.ofFloat(
                                childAt,
                                View.Y,
                                childAt.y,
                                y
                            )
                        )
                        // bottomCount grows only in this branch, so the offsets run 0, 1, 2 in
                        // child order.
                        bottomCount++
                    }
                }
                if (next < childCount) {
                    index = next
                } else {
                    return
                }
            } while (true)
        }
    }
}
