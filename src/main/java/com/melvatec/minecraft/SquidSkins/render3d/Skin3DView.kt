package com.melvatec.minecraft.Squidskins.render3d

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * Shows an MC3DRenderer; a horizontal drag turns the model about y, half a degree per
 * density-independent pixel.
 */
class Skin3DView : GLSurfaceView {

    private var renderer: MC3DRenderer? = null
    private var density = 1f
    private var downX = 0f
    private var downRotation = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /** A density of 0 or less (an unfilled DisplayMetrics) counts as 1. */
    fun setRenderer(renderer: MC3DRenderer, density: Float) {
        this.renderer = renderer
        this.density = if (density > 0f) density else 1f
        super.setRenderer(renderer)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val model = renderer?.model ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downRotation = model.yRotation
            }
            MotionEvent.ACTION_MOVE -> {
                model.yRotation = downRotation + ((event.x - downX) / density / 2f).toInt()
            }
        }
        return true
    }
}
