/*
 * ImageView that clips everything it draws to a rectangle with 8 dp corners.
 */
package com.ixvovex.model.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class RoundCornerImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    /**
     * dp to pixels: at density 3 the radius is 24 px.
     */
    private val radius = 8 * resources.displayMetrics.density
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        path.reset()
        path.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, Path.Direction.CW)
        // Clip before super.onDraw, otherwise the image is drawn uncut.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
