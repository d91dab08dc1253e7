/*
 * Paints an avatar as a rounded rectangle filled with a colour chosen by colorFor, then draws the
 * text centred in white on top. The fill is a fixed colour after setOrgHead(true), the last entry
 * of CircleHeadView.defaultBgColors for null or empty text, and otherwise an entry indexed by
 * name.getSum(). Nothing is painted until setText supplies non-null text, and the text size is
 * recomputed from the bounds width on every draw.
 */
package com.dorridor.npc.weight.image

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint

import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.extension.getSum
import com.dorridor.picture.ucrop.util.DensityUtil

/**
 * radius is used for both corner radii, so on a 100 px square a radius of 50 gives a circle.
 */
class TextAvatarDrawable(private var radius: Float) : Drawable() {

  private var orgHead = false;

  private var text: String? = null
  var paint = Paint()
  var textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
  var textBounds = Rect()
  var rect = RectF()
  var path = Path()
  private var alpha = 0xFF

  fun colorFor(name: String?): String {
    if (orgHead) {
      return "#005EFF";
    } else if (name == null || name.isEmpty()) {
      return CircleHeadView.defaultBgColors.last()
    } else {
      val sum = name.getSum()
      // A sum longer than four characters keeps only its last four digits before indexing. For
      // example, 123457 becomes 3457, and with 8 colours 3457 % 8 picks entry 1.
      if (sum.toString().length > 4) {
        var str = sum.toString().substring(sum.toString().length - 4)
        return CircleHeadView.defaultBgColors[str.toInt() % CircleHeadView.defaultBgColors.size]
      }
      return CircleHeadView.defaultBgColors[sum.toInt() % CircleHeadView.defaultBgColors.size]

    }
  }

  init {
    App.getContext().resources.getDimensionPixelOffset(R.dimen.PX_18)
    alpha = 0xFF
    //分辨率适配 18dp
    textPaint.textSize = DensityUtil.dip2px(App.getContext(), 18f).toFloat()
    textPaint.color = Color.WHITE
    textBounds = Rect()
  }

  fun setOrgHead(isOrgHead: Boolean) {
    this.orgHead = isOrgHead
  }

  fun setText(text: String?) {
    this.text = text
  }

  override fun draw(canvas: Canvas) {
    val width = bounds.width()
    val height = bounds.height()

    canvas.save()
    if (text != null) {
      paint.color = Color.parseColor(colorFor(text))
      paint.isAntiAlias = true
      val radiusV: Float = radius
      rect.set(0f, 0f, width.toFloat(), height.toFloat())
      path.reset()
      path.addRoundRect(rect, radiusV, radiusV, Path.Direction.CW)
      canvas.drawPath(path, paint)
      //保证字符在圆圈里
      var fontCount = 2.2f;
      if (text?.let { "[\\u4e00-\\u9fa5]".toRegex().containsMatchIn(it) } == true) {
        fontCount = 2.5f
      }
      textPaint.textSize = (width / fontCount)
      textPaint.strokeWidth = 3.0f
      textPaint.getTextBounds(text, 0, text!!.length, textBounds)
      val fm = textPaint.fontMetricsInt
      // fm.top is negative, so this puts the middle of the font's top-to-bottom box at height/2.
      // With height 100, top -40 and bottom 10, the baseline is 65.
      val baseline = (height - fm.bottom - fm.top) / 2
      textPaint.textAlign = Paint.Align.CENTER
      canvas.drawText(
        text ?: "",
        (width / 2).toFloat(),
        baseline.toFloat(),
        textPaint
      )
    }
    canvas.restore()
  }

  override fun getOpacity(): Int {
    return PixelFormat.TRANSPARENT
  }

  override fun setAlpha(alpha: Int) {
    this.alpha = alpha
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
  }
}
