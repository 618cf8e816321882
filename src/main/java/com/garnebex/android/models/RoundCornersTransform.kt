/*
 * Picasso transformation that draws a loaded bitmap onto a blank bitmap of the same size and
 * config through a clamped bitmap shader, so only a rounded rectangle with the given pixel radius
 * is painted. It then recycles the source and returns the new bitmap.
 */
package com.garnebex.android.models

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.squareup.picasso.Transformation

class RoundCornersTransform(private val radiusInPx: Float) : Transformation {

      override fun transform(source: Bitmap): Bitmap {
            val targetBitmap = Bitmap.createBitmap(
                    source.width,
                    source.height, source.config)
            val canvas = Canvas(targetBitmap);
            val shader = BitmapShader(
                    source,
                    Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP
            )
            val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG);
            paint.shader = shader
            val rectF = RectF(
                    0.0f,
                    0.0f,
                    source.width.toFloat(),
                    source.height.toFloat()
            )
            canvas.drawRoundRect(rectF, radiusInPx,
                    radiusInPx, paint)
            // Picasso expects a transform that returns a new bitmap to recycle the source, so the
            // source must not be used after this.
            source.recycle()
            return targetBitmap
      }

      /**
       * Picasso caches results under this key, so each radiusInPx value gets its own.
       */
      override fun key(): String {
            return "round_corners$radiusInPx"
      }
}
