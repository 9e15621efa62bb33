package com.melvatec.minecraft.Squidskins.render3d.base

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.ShortBuffer
import javax.microedition.khronos.opengles.GL10

/**
 * A box of width × height × depth centred on (x, y, z); the character faces +z and its left side
 * is +x. Each step turns it about (axisX, axisY, axisZ) through its centre by speed degrees, and
 * the direction flips on reaching maxAngle or minAngle.
 */
open class Cube(
    width: Float,
    height: Float,
    depth: Float,
    private val x: Float,
    private val y: Float,
    private val z: Float,
    speed: Float,
    private val axisX: Float,
    private val axisY: Float,
    private val axisZ: Float,
    maxAngle: Float,
    minAngle: Float
) : ModelPart {

    private val swing = Swing(speed, maxAngle, minAngle)

    /** Current turn in degrees. */
    val angle get() = swing.angle

    private val vertexBuffer: FloatBuffer
    private val indexBuffer: ShortBuffer
    private var textureBuffer: FloatBuffer? = null

    init {
        val w = width / 2f
        val h = height / 2f
        val d = depth / 2f
        // Corners in the order of the texture quads: bottom-left, top-left, top-right,
        // bottom-right of the skin picture (the bottom face lists top-left first).
        val vertices = floatArrayOf(
            -w, -h, d, -w, h, d, w, h, d, w, -h, d, // front
            -w, h, d, -w, h, -d, w, h, -d, w, h, d, // top, picture bottom at the front
            -w, -h, -d, -w, -h, d, w, -h, d, w, -h, -d, // bottom, picture top at the back
            w, -h, d, w, h, d, w, h, -d, w, -h, -d, // left
            -w, -h, -d, -w, h, -d, -w, h, d, -w, -h, d, // right
            w, -h, -d, w, h, -d, -w, h, -d, -w, -h, -d // back
        )
        vertexBuffer = floatBuffer(vertices)
        indexBuffer = clockwiseIndices(vertices, intArrayOf(0, 1, 2, 3, 4, 5), 0f, 0f, 0f)
    }

    /**
     * Takes 48 floats: four (u, v) corners for each face, faces in the order front, top, bottom,
     * left, right, back.
     */
    open fun addTextures(textures: FloatArray) {
        textureBuffer = floatBuffer(textures)
    }

    override fun step() {
        swing.step()
    }

    override fun draw(gl: GL10) {
        val textures = textureBuffer ?: return
        gl.glPushMatrix()
        gl.glTranslatef(x, y, z)
        if (angle != 0f) {
            gl.glRotatef(angle, axisX, axisY, axisZ)
        }
        gl.withArrays(vertexBuffer, textures) {
            gl.drawTriangles(indexBuffer)
        }
        gl.glPopMatrix()
    }
}

/**
 * An angle that moves by speed degrees each step and turns back on reaching max or min.
 */
internal class Swing(private var speed: Float, private val max: Float, private val min: Float) {
    var angle = 0f
        private set

    fun step() {
        angle += speed
        if ((speed > 0f && angle >= max) || (speed < 0f && angle <= min)) {
            speed = -speed
        }
    }
}

/**
 * Runs draw with vertices and textures set as the vertex and texture coordinate arrays.
 */
internal inline fun GL10.withArrays(vertices: FloatBuffer, textures: FloatBuffer, draw: () -> Unit) {
    glEnableClientState(GL10.GL_VERTEX_ARRAY)
    glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY)
    glVertexPointer(3, GL10.GL_FLOAT, 0, vertices)
    glTexCoordPointer(2, GL10.GL_FLOAT, 0, textures)
    draw()
    glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY)
    glDisableClientState(GL10.GL_VERTEX_ARRAY)
}

internal fun GL10.drawTriangles(indices: ShortBuffer) {
    glDrawElements(GL10.GL_TRIANGLES, indices.capacity(), GL10.GL_UNSIGNED_SHORT, indices)
}

/**
 * Direct buffer in native order, positioned at 0, as glVertexPointer and glTexCoordPointer need.
 */
internal fun floatBuffer(values: FloatArray): FloatBuffer {
    val buffer = ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
    buffer.put(values)
    buffer.position(0)
    return buffer
}

/**
 * Two triangles for each listed quad (four vertices of vertices each), wound clockwise as seen
 * from outside the box centred on (cx, cy, cz): the renderer culls counter-clockwise faces.
 */
internal fun clockwiseIndices(vertices: FloatArray, quads: IntArray, cx: Float, cy: Float, cz: Float): ShortBuffer {
    val indices = ShortArray(quads.size * 6)
    for ((n, quad) in quads.withIndex()) {
        val first = quad * 4
        val p = FloatArray(12) { vertices[first * 3 + it] }
        val ax = p[3] - p[0]
        val ay = p[4] - p[1]
        val az = p[5] - p[2]
        val bx = p[6] - p[0]
        val by = p[7] - p[1]
        val bz = p[8] - p[2]
        // Normal of the first triangle and the direction from the box centre to the quad.
        val nx = ay * bz - az * by
        val ny = az * bx - ax * bz
        val nz = ax * by - ay * bx
        val mx = (p[0] + p[3] + p[6] + p[9]) / 4f - cx
        val my = (p[1] + p[4] + p[7] + p[10]) / 4f - cy
        val mz = (p[2] + p[5] + p[8] + p[11]) / 4f - cz
        val order = if (nx * mx + ny * my + nz * mz > 0f) {
            intArrayOf(0, 2, 1, 0, 3, 2)
        } else {
            intArrayOf(0, 1, 2, 0, 2, 3)
        }
        for (i in 0 until 6) {
            indices[n * 6 + i] = (first + order[i]).toShort()
        }
    }
    val buffer = ByteBuffer.allocateDirect(indices.size * 2).order(ByteOrder.nativeOrder()).asShortBuffer()
    buffer.put(indices)
    buffer.position(0)
    return buffer
}
