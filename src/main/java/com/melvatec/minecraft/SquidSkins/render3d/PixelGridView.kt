/*
 * Shows a bitmap as an enlarged grid of square cells and lets touches paint, erase or pick colours
 * from it. setBitmap, reached through setup or the bitmap constructor's posted call, sizes the
 * cells from the parent and copies every pixel into cell. onDraw paints a checker background, then
 * the cells and grid lines, from that copy. onTouchEvent edits cell; for pencil and eraser it
 * reads image, so the bitmap is rewritten and handed to pixelGridUpdate. The colour picker reports
 * back through activity instead of the listener.
 */
package com.melvatec.minecraft.Squidskins.render3d

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

/**
 * Pixel editor over a bitmap. cell[i][j] holds the colour of pixel (x = i, y = j), so the outer
 * index is the column. Nothing reaches the bitmap until image is read.
 */
class PixelGridView : View {
    /**
     * Receives picked colours and the switch back to the pencil; when null, the picker still
     * changes currentColor but nothing else hears of it.
     */
    var activity: EditModelActivity? = null
    /**
     * Parent height and width as read by the last setBitmap; only the cell size is derived from
     * them.
     */
    var viewHeight = 0
    var viewWidth = 0
    private val blackPaint = Paint()
    /**
     * Screen side of one pixel cell. setBitmap always makes the two equal; until it runs both stay
     * 0, so onDraw paints only white.
     */
    private var cellWidth = 0
    private var cellHeight = 0
    /**
     * Colour the pencil writes; starts as black from init and is replaced by setColor or by the
     * picker.
     */
    var currentColor: Int
    var pixelGridUpdate: PixelGridUpdateListener? = null
    var tool = Tool.PENCIL
    /**
     * Grid size in cells; the default constructor's 8 by 8 is replaced by the bitmap's size once
     * setBitmap runs.
     */
    var numColumns = 0
    var numRows = 0
    var fullHeight = 0
    var fullWidth = 0
    private lateinit var bitmap: Bitmap
    /**
     * Working copy of the pixels, filled by setBitmap and read by onDraw, onTouchEvent and image;
     * the bitmap itself only changes when image is read.
     */
    private lateinit var cell: Array<IntArray>

    constructor(context: Context?, attrs: AttributeSet?, bitmap: Bitmap) : super(context, attrs) {
        numColumns = numRows
        // setBitmap sizes the grid from the parent, which a view being constructed does not have
        // yet; a posted action runs once the view is attached.
        post { setBitmap(bitmap) }
    }

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null) : super(context, attrs) {
        numColumns = 8
        numRows = 8
    }

    /**
     * Unlike the bitmap constructor this sizes at once, so the view must already have a parent
     * when it is called. The listener is stored only after setBitmap, and pencil or eraser touches
     * dereference it with !!, so those touches need setup to have run.
     */
    fun setup(bitmap: Bitmap, pixelGridUpdate: PixelGridUpdateListener?) {
        numColumns = numRows
        setBitmap(bitmap)
        this.pixelGridUpdate = pixelGridUpdate
    }

    // update actual image
    val image: Bitmap
        get() {
            // Copies every cell back with setPixel, column by column, and returns the same bitmap
            // object setBitmap stored, so the caller's bitmap changes in place; setPixel throws on
            // an immutable bitmap. Each pencil or eraser touch runs this full copy.
            for (i in 0 until bitmap.width)
                for (j in 0 until bitmap.height)
                    bitmap.setPixel(i, j, cell[i][j])

            return bitmap
        }

    fun setBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        numColumns = bitmap.width
        numRows = bitmap.height
        viewHeight = (parent as View).height
        viewWidth = (parent as View).width
        // Cell side is the smaller of parent width / 9 and parent height / 13, in integer
        // division. For a 1080 by 1920 parent, 1080 / 9 = 120 and 1920 / 13 = 147, so cells are
        // 120 px and an 8 by 8 bitmap asks for 960 by 960.
        if (viewWidth / 9 < viewHeight / 13) {
            cellWidth = viewWidth / 9
            cellHeight = viewWidth / 9
        } else {
            cellWidth = viewHeight / 13
            cellHeight = viewHeight / 13
        }
        // The view's own size is the bitmap size times the cell side, centred in the parent
        // through a RelativeLayout rule.
        val imageParams = RelativeLayout.LayoutParams(
            bitmap.width * cellWidth,
            bitmap.height * cellHeight
        )
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        super.setLayoutParams(imageParams)
        // A new array on each call, so edits to the previous bitmap's cells are dropped unless
        // image was read first.
        cell = Array(bitmap.width) { IntArray(bitmap.height) }
        for (i in 0 until bitmap.width) for (j
            in 0 until bitmap.height
        ) cell[i][j] = bitmap.getPixel(i, j)
    }

    /**
     * A size change only leads to the redraw in calculateDimensions.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calculateDimensions()
    }

    fun setColor(color: Int) {
        currentColor = color
    }

    /**
     * Only schedules a redraw, and only when the grid has at least one row and one column; nothing
     * is measured here.
     */
    private fun calculateDimensions() {
        if (numColumns == 0 || numRows == 0) {
            return
        }
        invalidate()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(Color.WHITE)
        // Without a cell size there is nothing to scale, and returning here keeps the divisions by
        // cellWidth and cellHeight below from dividing by zero.
        if (cellWidth == 0) return
        // draw checkerboard background
        run {
            // Post-increment makes i and j run from 1 to width and height inclusive, each pass
            // filling cell (i - 1, j - 1). The + 1 covers a partly visible last cell: a 1000 px
            // canvas with 120 px cells gives 8 + 1 = 9 columns, reaching x = 1080.
            var i = 0
            val width = canvas.width / cellWidth + 1
            while (i++ < width) {
                var j = 0
                val height = canvas.height / cellHeight + 1
                while (j++ < height) {
                    // Each background cell is split into a 4 by 4 chessboard of quarter-cell
                    // squares: eight light grey ones here, where column plus row is even, and
                    // eight rgb(230, 230, 230) ones below, where it is odd.
                    blackPaint.color = Color.LTGRAY
                    canvas.drawRect(
                        (cellWidth * (i - 1)).toFloat(), (cellHeight * (j - 1)).toFloat(),
                        (cellWidth * (i - 0.75)).toFloat(), (cellHeight * (j - 0.75)).toFloat(), blackPaint
                    )
                    canvas.drawRect(
                        (cellWidth * (i - 0.75)).toFloat(), (cellHeight * (j - 0.75)).toFloat(),
                        (cellWidth * (i - 0.5)).toFloat(), (cellHeight * (j - 0.5)).toFloat(), blackPaint
                    )
                    canvas.drawRect(
                        (cellWidth * (i - 0.5)).toFloat(), (cellHeight * (j - 1)).toFloat(),
                        (cellWidth * (i - 0.25)).toFloat(), (cellHeight * (j - 0.75)).toFloat(), blackPaint
                    )
                    canvas.drawRect(
                        (cellWidth * (i - 0.25)).toFloat(), (cellHeight * (j - 0.75)).toFloat(),
                        (cellWidth * i).toFloat(), (cellHeight * (j - 0.5)).toFloat(), blackPaint
                    )
                    canvas.drawRect(
                        (cellWidth * (i - 1)).toFloat(), (cellHeight * (j - 0.5)).toFloat(),
                        (cellWidth * (i - 0.75)).toFloat(), (cellHeight * (j - 0.25)).toFloat(), blackPaint
                    )
                    canvas.drawRect(
                        (cellWidth * (i - 0.75)).toFloat(), (cellHeight * (j - 0.25)).toFloat(),
                        (cellWidth * (i - 0.5)).toFloat(), (cellHeight * j).toFloat(), blackPaint
                    )
                    canvas.drawRect(
                        (cellWidth * (i - 0.5)).toFloat(), (cellHeight * (j - 0.5)).toFloat(),
                        (cellWidth * (i - 0.25)).toFloat(), (cellHeight * (j - 0.25)).toFloat(), blackPaint
                    )
                    canvas.drawRect(
                        (cellWidth * (i - 0.25)).toFloat(), (cellHeight * (j - 0.25)).toFloat(),
                        (cellWidth * i).toFloat(), (cellHeight * j).toFloat(), blackPaint
                    )
                    blackPaint.color = Color.rgb(230, 230, 230)
                    canvas.drawRect(
                        (cellWidth * (i - 1)).toFloat(), (cellHeight * (j - 0.75)).toFloat(),
                        (cellWidth * (i - 0.75)).toFloat(), (cellHeight * (j - 0.5)).toFloat(), blackPaint
                    )
                    canvas.drawRect(
                        (cellWidth * (i - 0.75)).toFloat(), (cellHeight * (j - 1)).toFloat(),
                        (cellWidth * (i - 0.5)).toFloat(), (cellHeight * (j - 0.75)).toFloat(), blackPaint
                    )
                    canvas.drawRect(
                        (cellWidth * (i - 0.5)).toFloat(), (cellHeight * (j - 0.75)).toFloat(),
                        (cellWidth * (i - 0.25)).toFloat(), (cellHeight * (j - 0.5)).toFloat(), blackPaint
                    )
                    canvas.drawRect(
                        (cellWidth * (i - 0.25)).toFloat(), (cellHeight * (j - 1)).toFloat(),
                        (cellWidth * i).toFloat(), (cellHeight * (j - 0.75)).toFloat(), blackPaint
                    )
                    canvas.drawRect(
                        (cellWidth * (i - 1)).toFloat(), (cellHeight * (j - 0.25)).toFloat(),
                        (cellWidth * (i - 0.75)).toFloat(), (cellHeight * j).toFloat(), blackPaint
                    )
                    canvas.drawRect(
                        (cellWidth * (i - 0.75)).toFloat(), (cellHeight * (j - 0.5)).toFloat(),
                        (cellWidth * (i - 0.5)).toFloat(), (cellHeight * (j - 0.25)).toFloat(), blackPaint
                    )
                    canvas.drawRect(
                        (cellWidth * (i - 0.5)).toFloat(), (cellHeight * (j - 0.25)).toFloat(),
                        (cellWidth * (i - 0.25)).toFloat(), (cellHeight * j).toFloat(), blackPaint
                    )
                    canvas.drawRect(
                        (cellWidth * (i - 0.25)).toFloat(), (cellHeight * (j - 0.5)).toFloat(),
                        (cellWidth * i).toFloat(), (cellHeight * (j - 0.25)).toFloat(), blackPaint
                    )
                    blackPaint.color = Color.BLACK
                }
            }
        }
        // Cells are drawn only for a non-empty grid; the fine checker already covers the canvas
        // otherwise.
        if (numColumns == 0 || numRows == 0) return
        val width = getWidth()
        val height = getHeight()
        for (i in 0 until numColumns) {
            for (j in 0 until numRows) {
                // Only a value equal to Color.TRANSPARENT counts as empty; any other colour,
                // including partly transparent ones, is filled with that paint and so blends over
                // the fine checker.
                if (cell[i][j] != Color.TRANSPARENT) {
                    blackPaint.color = cell[i][j]
                    canvas.drawRect(
                        (i * cellWidth).toFloat(), (j * cellHeight).toFloat(), ((i + 1) * cellWidth).toFloat(),
                        ((j + 1) * cellHeight).toFloat(), blackPaint
                    )
                    blackPaint.color = Color.BLACK
                } else {
                    // Empty cells get a coarser 2 by 2 checker of half-cell squares drawn over the
                    // quarter-cell background.
                    blackPaint.color = Color.LTGRAY
                    canvas.drawRect(
                        (i * cellWidth).toFloat(), (j * cellHeight).toFloat(), (i + 0.5f) * cellWidth,
                        (j + 0.5f) * cellHeight, blackPaint
                    )
                    canvas.drawRect(
                        (i + 0.5f) * cellWidth, (j + 0.5f) * cellHeight, (i + 1f) * cellWidth,
                        (j + 1f) * cellHeight, blackPaint
                    )

                    blackPaint.color = Color.rgb(230, 230, 230)
                    canvas.drawRect(
                        (i * cellWidth).toFloat(), (j + 0.5f) * cellHeight, (i + 0.5f) * cellWidth,
                        (j + 1f) * cellHeight, blackPaint
                    )
                    canvas.drawRect(
                        (i + 0.5f) * cellWidth, (j * cellHeight).toFloat(), (i + 1f) * cellWidth,
                        (j + 0.5f) * cellHeight, blackPaint
                    )
                    blackPaint.color = Color.BLACK
                }
            }
        }

        // draw grid
        run {
            // Vertical lines go only between columns, 1 to numColumns - 1, and run the full view
            // height; the outer edges get none.
            var i = 1
            while (i < numColumns) {
                blackPaint.color = Color.BLACK
                canvas.drawLine(
                    (i * cellWidth).toFloat(), 0f, (i * cellWidth).toFloat(), height.toFloat(),
                    blackPaint
                )
                i++
            }
        }
        // Horizontal lines follow the canvas height rather than numRows: j runs from 1 to
        // canvas.height / cellHeight, so with 960 px and 120 px cells lines fall at 120 to 960,
        // the last on the bottom edge.
        var j = 1
        while (j < canvas.height / cellHeight + 1) {
            blackPaint.color = Color.BLACK
            if (j * cellHeight <= canvas.height) {
                canvas.drawLine(
                    0f, (j * cellHeight).toFloat(), width.toFloat(),
                    (j * cellHeight).toFloat(), blackPaint
                )
            }
            j++
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Skip touches at a zero coordinate
        if (event.x == 0f || event.y == 0f) return true
        // set correct matrix position
        val i = (event.x / cellWidth).toInt()
        // Division truncates: with 120 px cells, x = 250 gives column 2. With cellWidth still 0
        // the float division gives infinity, which toInt turns into Int.MAX_VALUE, so the bounds
        // check rejects it.
        val j = (event.y / cellHeight).toInt()
        // update matrix
        if (j <= numRows - 1 && j > -1 && i > -1 && i <= numColumns - 1) {
            // Every event of a gesture, moves included, arrives here because this method returns
            // true, so dragging edits each cell crossed; each edit re-reads image and sends the
            // whole bitmap to the listener.
            if (tool == Tool.PENCIL) {
                cell[i][j] = currentColor
                pixelGridUpdate!!.skinUpdated(image)
                invalidate()
            }
            if (tool == Tool.ERASER) {
                // An erased cell draws as the checker pattern.
                cell[i][j] = Color.TRANSPARENT
                pixelGridUpdate!!.skinUpdated(image)
                invalidate()
            }
            if (tool == Tool.COLOR_PICKER) {
                // Empty cells are not picked, so currentColor and the activity keep their values.
                if (cell[i][j] != Color.TRANSPARENT) {
                    currentColor = cell[i][j]
                    activity?.setColor(currentColor)
                    activity?.pencilPicked(null)
                }
            }
        }
        // When the finger lifts, the picker hands back to the pencil through the activity. This
        // happens only if activity was set.
        if (event.action == MotionEvent.ACTION_UP) {
            if (tool == Tool.COLOR_PICKER) activity?.setTool(Tool.PENCIL)
        }
        if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
            invalidate()
        }
        return true
    }

    /**
     * Runs before either secondary constructor's body, giving currentColor its starting black and
     * the shared paint its fill style.
     */
    init {
        blackPaint.style = Paint.Style.FILL_AND_STROKE
        currentColor = Color.BLACK
    }
}
