package com.melvatec.minecraft.Squidskins.render3d.base

import java.nio.FloatBuffer
import java.nio.ShortBuffer
import javax.microedition.khronos.opengles.GL10
import kotlin.math.abs

/**
 * A limb of width × height × depth in two segments of height / 2, centred on (x, y, z) when
 * isCenter (otherwise (x, y, z) is the top). Each step swings the whole limb about (axisX, axisY,
 * axisZ) through its top by speed degrees between minAngle and maxAngle, like Cube. The lower
 * segment also bends at the joint by |secondAngle| degrees, secondAngle moving by secondSpeed
 * between secondMin and secondMax; bendSign gives the side it bends to.
 */
open class CubeT(
    width: Float,
    height: Float,
    depth: Float,
    private val x: Float,
    y: Float,
    private val z: Float,
    speed: Float,
    private val axisX: Float,
    private val axisY: Float,
    private val axisZ: Float,
    maxAngle: Float,
    minAngle: Float,
    secondSpeed: Float,
    secondMax: Float,
    secondMin: Float,
    isCenter: Boolean,
    private val bendSign: Float
) : ModelPart {

    private val swing = Swing(speed, maxAngle, minAngle)
    private val bendSwing = Swing(secondSpeed, secondMax, secondMin)

    /** Swing of the whole limb in degrees. */
    val angle get() = swing.angle

    /** Bend value in degrees; the lower segment turns by bendSign × |secondAngle|. */
    val secondAngle get() = bendSwing.angle

    private val top = if (isCenter) y + height / 2f else y
    private val segment = height / 2f
    private val vertexBuffer: FloatBuffer
    private val upperIndices: ShortBuffer
    private val lowerIndices: ShortBuffer
    private var textureBuffer: FloatBuffer? = null

    init {
        val w = width / 2f
        val d = depth / 2f
        val s = segment
        // Each segment spans y -s..0 from its own pivot (the limb's top, or the joint). Corners
        // follow the texture quads: bottom-left, top-left, top-right, bottom-right of the picture.
        val front = floatArrayOf(-w, -s, d, -w, 0f, d, w, 0f, d, w, -s, d)
        val left = floatArrayOf(w, -s, d, w, 0f, d, w, 0f, -d, w, -s, -d)
        val right = floatArrayOf(-w, -s, -d, -w, 0f, -d, -w, 0f, d, -w, -s, d)
        val back = floatArrayOf(w, -s, -d, w, 0f, -d, -w, 0f, -d, -w, -s, -d)
        val topFace = floatArrayOf(-w, 0f, d, -w, 0f, -d, w, 0f, -d, w, 0f, d)
        val bottomFace = floatArrayOf(-w, -s, d, -w, -s, -d, w, -s, -d, w, -s, d)
        // front lower, front upper, top, bottom, left lower, left upper, right lower, right upper,
        // back lower, back upper
        val vertices = front + front + topFace + bottomFace + left + left + right + right + back + back
        vertexBuffer = floatBuffer(vertices)
        upperIndices = clockwiseIndices(vertices, intArrayOf(1, 2, 5, 7, 9), 0f, -s / 2f, 0f)
        lowerIndices = clockwiseIndices(vertices, intArrayOf(0, 3, 4, 6, 8), 0f, -s / 2f, 0f)
    }

    /**
     * Takes 80 floats: four (u, v) corners for each of ten quads, in the order front lower, front
     * upper, top, bottom, left lower, left upper, right lower, right upper, back lower, back upper.
     */
    open fun addTextures(textures: FloatArray) {
        textureBuffer = floatBuffer(textures)
    }

    override fun step() {
        swing.step()
        bendSwing.step()
    }

    override fun draw(gl: GL10) {
        val textures = textureBuffer ?: return
        val bend = bendSign * abs(secondAngle)
        gl.glPushMatrix()
        gl.glTranslatef(x, top, z)
        if (angle != 0f) {
            gl.glRotatef(angle, axisX, axisY, axisZ)
        }
        gl.withArrays(vertexBuffer, textures) {
            gl.drawTriangles(upperIndices)
            gl.glTranslatef(0f, -segment, 0f)
            if (bend != 0f) {
                gl.glRotatef(bend, axisX, axisY, axisZ)
            }
            gl.drawTriangles(lowerIndices)
        }
        gl.glPopMatrix()
    }
}
