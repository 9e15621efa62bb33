package com.melvatec.minecraft.Squidskins

import com.melvatec.minecraft.Squidskins.render3d.BodyPart
import com.melvatec.minecraft.Squidskins.render3d.MC3DRenderer

import java.lang.reflect.Proxy
import java.nio.FloatBuffer
import javax.microedition.khronos.opengles.GL10

/** A GL10 that records every call, name and arguments; glGenTextures hands out ids 1, 2, … */
class RecordingGl {
    val calls = mutableListOf<Pair<String, List<Any?>>>()
    private var nextId = 1

    val gl = Proxy.newProxyInstance(GL10::class.java.classLoader, arrayOf(GL10::class.java)) { proxy, method, args ->
        val a = args?.toList().orEmpty()
        // Compared by identity: TextureHelper keeps each GL's last texture in a WeakHashMap.
        if (method.name == "equals") return@newProxyInstance proxy === a[0]
        if (method.name == "hashCode") return@newProxyInstance System.identityHashCode(proxy)
        calls += method.name to a
        if (method.name == "glGenTextures") for (k in 0 until a[0] as Int) (a[1] as IntArray)[a[2] as Int + k] = nextId++
        if (method.returnType == Int::class.javaPrimitiveType) 0 else null
    } as GL10

    /** Runs one onDrawFrame and splits it into the model's turns and the parts drawn. */
    fun frame(renderer: MC3DRenderer): Frame {
        calls.clear()
        renderer.onDrawFrame(gl)
        val parts = mutableListOf<DrawnPart>()
        val turns = mutableListOf<List<Any?>>()
        var depth = 0
        var part: MutableList<Pair<String, List<Any?>>>? = null
        for (call in calls) {
            when (call.first) {
                "glPushMatrix" -> if (++depth == 2) part = mutableListOf()
                "glPopMatrix" -> if (depth-- == 2) parts += DrawnPart(part!!).also { part = null }
                "glRotatef" -> if (depth == 1) turns += call.second else part?.add(call)
                else -> part?.add(call)
            }
        }
        return Frame(parts, turns, calls.toList())
    }
}

class Frame(val parts: List<DrawnPart>, val turns: List<List<Any?>>, val calls: List<Pair<String, List<Any?>>>) {
    val faces get() = parts.map { it.faces }.toSet()
}

/** One part as drawn: its texture quads as skin rectangles (x, y, w, h), swing and bend in degrees. */
class DrawnPart(calls: List<Pair<String, List<Any?>>>) {
    val faces: List<List<Int>>
    val swing: Float
    val bend: Float

    init {
        val uv = calls.first { it.first == "glTexCoordPointer" }.second[3] as FloatBuffer
        faces = FloatArray(uv.capacity()) { uv.get(it) }.toList().chunked(8).map { quad ->
            val u = quad.filterIndexed { k, _ -> k % 2 == 0 }.map { it * 64 }
            val v = quad.filterIndexed { k, _ -> k % 2 == 1 }.map { it * 64 }
            listOf(u.min(), v.min(), u.max() - u.min(), v.max() - v.min()).map { Math.round(it) }
        }
        val firstDraw = calls.indexOfFirst { it.first == "glDrawElements" }
        fun turn(range: List<Pair<String, List<Any?>>>) = range.firstOrNull { it.first == "glRotatef" }?.second?.get(0) as Float? ?: 0f
        swing = turn(calls.subList(0, firstDraw))
        bend = turn(calls.subList(firstDraw, calls.size))
    }
}

private val cubes = setOf(BodyPart.HEAD, BodyPart.HAT, BodyPart.BODY, BodyPart.JACKET)
private val arms = setOf(BodyPart.LEFT_ARM, BodyPart.RIGHT_ARM, BodyPart.LEFT_SLEEVE, BodyPart.RIGHT_SLEEVE)

/**
 * The faces the 3D part carrying this part's skin sections must show: a box's in the order front, top,
 * bottom, left, right, back; a limb's with each side split in a lower and an upper half.
 */
fun faces(part: BodyPart): List<List<Int>> {
    val s = (0..5).map { part.getBodyPartSection(it).run { listOf(startX, startY, width, height) } }
    if (part in cubes) return listOf(s[0], s[4], s[5], s[3], s[1], s[2])
    fun halves(r: List<Int>) = listOf(listOf(r[0], r[1] + r[3] / 2, r[2], r[3] / 2), listOf(r[0], r[1], r[2], r[3] / 2))
    return halves(s[0]) + listOf(s[4], s[5]) + halves(s[3]) + halves(s[1]) + halves(s[2])
}

/** Fails naming only the faces missing and those not expected. */
fun assertFaces(message: String, expected: Set<List<List<Int>>>, actual: Set<List<List<Int>>>) =
    org.junit.Assert.assertEquals(message, "missing [] extra []", "missing ${expected - actual} extra ${actual - expected}")

/** The editable parts a model has: slim arms and sleeves for an Alex skin. */
fun partsOf(alex: Boolean) = BodyPart.values().filter { if (alex) it !in arms else !it.name.startsWith("ALEX_") }

/**
 * The skin sections of the 3D part that hideBodyPart(name) hides. The 3D parts are named by the
 * character's own side, the skin sections by the side of the picture they stand on, so limbs swap.
 */
fun sectionsShownAs(name: BodyPart, alex: Boolean): BodyPart {
    val swapped = BodyPart.valueOf(name.name.replace("LEFT", "*").replace("RIGHT", "LEFT").replace("*", "RIGHT"))
    return if (alex && swapped in arms) BodyPart.valueOf("ALEX_" + swapped.name) else swapped
}
