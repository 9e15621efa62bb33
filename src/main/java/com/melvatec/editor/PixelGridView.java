/*
 * Shows a bitmap as an enlarged grid of square cells and lets the user paint it by touch.
 * setBitmap copies the pixels into the cell array, sizes the cells from the parent view and
 * centres the view in a RelativeLayout. onDraw paints a grey checkerboard, then the cells, then
 * the grid lines. onTouchEvent maps each touch to a cell and applies the current tool. Pencil and
 * eraser writes are copied back into the bitmap through getImage and passed to the
 * PixelGridUpdateListener. setup or setBitmap must run once the view has a parent and before any
 * touch, because the cell array only exists after setBitmap.
 */
package com.melvatec.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.melvatec.minecraft.Squidskins.render3d.PixelGridUpdateListener;
import com.melvatec.minecraft.Squidskins.render3d.Tool;

public class PixelGridView extends View {
    private Paint blackPaint = new Paint();
	private int cellWidth;
	private int cellHeight;
    public int currentColor;
	private int numColumns;
	private int numRows;
	Bitmap image;
	PixelGridUpdateListener pixelGridUpdate;
	/**
	 * Pixel colours as ARGB ints, indexed [x][y] (column first, then row), the same order as
	 * Bitmap.getPixel.
	 */
	private int[][] cell;
	Tool tool = Tool.PENCIL;
	OnToolListener toolListener;

	/**
	 * The row and column counts set here are overwritten by setBitmap from the bitmap's own size,
	 * so the final counts always match the image.
	 */
	public void setup(Bitmap bitmap, PixelGridUpdateListener pixelGridUpdate) {
		setNumColumns(numRows);
		setNumRows(numRows);
		setBitmap(bitmap);
		this.pixelGridUpdate = pixelGridUpdate;
	}
	
	public void setTool(Tool tool) {
		this.tool = tool;
	}
	public void setToolListener(OnToolListener listener) {
		toolListener = listener;
	}
    /**
     * The pick branch of onTouchEvent calls this interface, telling the host about the picked
     * colour and asking it to switch back to the pencil.
     */
    public interface OnToolListener {
		public void onToolSelected(Tool tool);
		public void onColorSelected(int color);
	}
    
    /**
     * Writes every cell back into the same Bitmap object in place and returns it, so the bitmap
     * must be mutable. The cost is width times height setPixel calls on every pencil or eraser
     * touch.
     */
    public Bitmap getImage() {
    	for(int i = 0; i < image.getWidth(); i++) {
    		for(int j = 0; j < image.getHeight(); j++) {
    			image.setPixel(i, j, cell[i][j]);
    		}
    	}
    	return image;
    }
    
    /**
     * The parent must already be laid out: a parent with width or height 0 gives a cell size of 0,
     * and onDraw then skips everything.
     */
    public void setBitmap(Bitmap image) {
    	 this.image = image;
    	 setNumRows(this.image.getHeight());
    	 setNumColumns(this.image.getWidth());
    	 
    	 // square cells sized from the parent view
    	 View parent = (View) getParent();
    	 // Cells are kept square by using the smaller quotient. For example, a 720 by 1300 parent
    	 // gives 80 and 100, so both become 80.
    	 int cellSizeX = parent.getWidth() / 9; 
    	 int cellSizeY = parent.getHeight() / 13; 
    	 if(cellSizeX < cellSizeY)
    		 cellSizeY = cellSizeX;
    	 else
    		 cellSizeX = cellSizeY;
    	 
    	 cellWidth = cellSizeX;
    	 cellHeight = cellSizeY;

    	 // With 80-pixel cells, an 8 by 8 bitmap makes the view 640 by 640, centred in its
    	 // RelativeLayout parent.
    	 RelativeLayout.LayoutParams lparams =  new RelativeLayout.LayoutParams(this.image.getWidth() * cellSizeX, this.image.getHeight() * cellSizeY);
    	 lparams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
    	 super.setLayoutParams(lparams);

    	 // The array is reallocated on each call, so any earlier edits are kept only if getImage
    	 // has already copied them into the old bitmap.
    	 cell = new int[this.image.getWidth()][this.image.getHeight()];
    	 for(int i = 0; i < this.image.getWidth(); i++) {
     		for(int j = 0; j < this.image.getHeight(); j++) {
     			cell[i][j] = this.image.getPixel(i, j);
     		}
     	 }
    }
	public int getNumColumns() {
		return numColumns;
	}
	public void setNumColumns(int numColumns) {
		this.numColumns = numColumns;
	}
	public int getNumRows() {
		return numRows;
	}
	public void setNumRows(int numRows) {
		this.numRows = numRows;
	}
	
	public PixelGridView(Context context) {
		this(context, null);
	}
	
	/**
	 * Defaults before any bitmap: an 8 by 8 count and black as the paint colour. Cell sizes stay 0
	 * until setBitmap runs.
	 */
	public PixelGridView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		blackPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        currentColor = Color.BLACK;
        
        setNumColumns(8);
		setNumRows(8);
	}	

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		calculateDimensions();
	}
	public void setColor(int color){
		this.currentColor = color;
	}
    public int getCurrentColor() {
        return currentColor;
    }
	
	/**
	 * Only requests a redraw. Nothing is recomputed here, and zero counts skip even that.
	 */
	private void calculateDimensions() {
		if (numColumns == 0 || numRows == 0) {
			return;
		}
		
		invalidate();
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.WHITE);
        // A cell size of 0 means setBitmap has not run or the parent had no size. Returning here
        // also keeps the loops below from dividing by zero.
        if(cellWidth == 0) {
        	return;
        }
        // checkerboard background, four by four squares per cell
        for(int i = 0; i < canvas.getWidth() / cellWidth + 1; i++) {
        	// The +1 in both loop bounds covers a partial strip at the right or bottom edge. Each
        	// cell is split into a 4 by 4 grid of quarter squares.
        	int j = 0;
    	for(; j < canvas.getHeight() / cellHeight + 1; ) {
    		blackPaint.setColor(Color.LTGRAY);
            canvas.drawRect(
            		cellWidth * i, cellHeight * j, cellWidth * (float)(i + 0.25), cellHeight * (float)(j + 0.25), blackPaint);
            canvas.drawRect(
            		cellWidth * (float)(i + 0.25), cellHeight * (float)(j + 0.25), cellWidth * (float)(i + 0.5), cellHeight * (float)(j + 0.5), blackPaint);
            canvas.drawRect(
            		cellWidth * (float)(i + 0.5), cellHeight * j, cellWidth * (float)(i + 0.75), cellHeight * (float)(j + 0.25), blackPaint);
            canvas.drawRect(
            		cellWidth * (float)(i + 0.75), cellHeight * (float)(j + 0.25), cellWidth * (float)(i + 1), cellHeight * (float)(j + 0.5), blackPaint);
            canvas.drawRect(
            		cellWidth * i, cellHeight * (float)(j + 0.5), cellWidth * (float)(i + 0.25), cellHeight * (float)(j + 0.75), blackPaint);
            canvas.drawRect(
            		cellWidth * (float)(i + 0.25), cellHeight * (float)(j + 0.75), cellWidth * (float)(i + 0.5), cellHeight * (float)(j + 1), blackPaint);
            canvas.drawRect(
            		cellWidth * (float)(i + 0.5), cellHeight * (float)(j + 0.5), cellWidth * (float)(i + 0.75), cellHeight * (float)(j + 0.75), blackPaint);
            canvas.drawRect(
            		cellWidth * (float)(i + 0.75), cellHeight * (float)(j + 0.75), cellWidth * (float)(i + 1), cellHeight * (float)(j + 1), blackPaint);
            
            // Fills the other eight quarter squares of the cell so the two greys alternate like a
            // checkerboard.
            blackPaint.setColor(Color.rgb(230,230,230));
            
            canvas.drawRect(
            		cellWidth * i, cellHeight * (float)(j + 0.25), cellWidth * (float)(i + 0.25), cellHeight * (float)(j + 0.5), blackPaint);
            canvas.drawRect(
            		cellWidth * (float)(i + 0.25), cellHeight * j, cellWidth * (float)(i + 0.5), cellHeight * (float)(j + 0.25), blackPaint);
            canvas.drawRect(
            		cellWidth * (float)(i + 0.5), cellHeight * (float)(j + 0.25), cellWidth * (float)(i + 0.75), cellHeight * (float)(j + 0.5), blackPaint);
            canvas.drawRect(
            		cellWidth * (float)(i + 0.75), cellHeight * j, cellWidth * (float)(i + 1), cellHeight * (float)(j + 0.25), blackPaint);
            canvas.drawRect(
            		cellWidth * i, cellHeight * (float)(j + 0.75), cellWidth * (float)(i + 0.25), cellHeight * (float)(j + 1), blackPaint);
            canvas.drawRect(
            		cellWidth * (float)(i + 0.25), cellHeight * (float)(j + 0.5), cellWidth * (float)(i + 0.5), cellHeight * (float)(j + 0.75), blackPaint);
            canvas.drawRect(
            		cellWidth * (float)(i + 0.5), cellHeight * (float)(j + 0.75), cellWidth * (float)(i + 0.75), cellHeight * (float)(j + 1), blackPaint);
            canvas.drawRect(
            		cellWidth * (float)(i + 0.75), cellHeight * (float)(j + 0.5), cellWidth * (float)(i + 1), cellHeight * (float)(j + 0.75), blackPaint);
            blackPaint.setColor(Color.BLACK);
            j++;
    	}
    	}
    	
        // Cells are read as cell[i][j] for every column and row, so cell must match these counts.
        if(numColumns == 0 || numRows == 0) {
        	return;
        }

        int w = getWidth();
        int h = getHeight();
        for(int i = 0; i < numColumns; i++) {
            for(int j = 0; j < numRows; j++) {
            	// A value of 0 (fully transparent) gets a finer 2 by 2 checker. Any other colour
            	// is drawn as a solid rect, and a partly transparent one blends over the
            	// background.
            	if(cell[i][j] != 0) {
	            	blackPaint.setColor(cell[i][j]);
	                canvas.drawRect(
	                		cellWidth * i, cellHeight * j, cellWidth * (i + 1), cellHeight * (j + 1), blackPaint);
	                blackPaint.setColor(Color.BLACK);
            	} else {
            		// transparent pixel: two by two checker pattern
            		blackPaint.setColor(Color.LTGRAY);
                    canvas.drawRect(
                    		cellWidth * i, cellHeight * j, cellWidth * (float)(i + 0.5), cellHeight * (float)(j + 0.5), blackPaint);
                    canvas.drawRect(
                    		cellWidth * (float)(i + 0.5), cellHeight * (float)(j + 0.5), cellWidth * (float)(i + 1), cellHeight * (float)(j + 1), blackPaint);
                    
                    blackPaint.setColor(Color.rgb(230,230,230));

                    canvas.drawRect(
                    		cellWidth * i, cellHeight * (float)(j + 0.5), cellWidth * (float)(i + 0.5), cellHeight * (float)(j + 1), blackPaint);
                    canvas.drawRect(
                    		cellWidth * (float)(i + 0.5), cellHeight * (float)j, cellWidth * (float)(i + 1), cellHeight * (float)(j + 0.5), blackPaint);
                    blackPaint.setColor(Color.BLACK);
                    
            	}
            }
        }
        


        // Draws numColumns minus 1 inner vertical lines at multiples of cellWidth, each spanning
        // the full view height.
        for(int i = 1; i < numColumns; i++) {
            blackPaint.setColor(Color.BLACK);
            canvas.drawLine(cellWidth * i, (float) 0, cellWidth * i, (float) h, blackPaint);
        }
        
        // Horizontal lines follow the canvas height, not numRows, and the check skips any line
        // that would fall below the canvas.
        for(int i = 1; i < canvas.getHeight() / cellHeight + 1 ; i++) {
            blackPaint.setColor(Color.BLACK);
            if((cellHeight * i ) <= canvas.getHeight()){
            	canvas.drawLine((float) 0, cellHeight * i , (float) w, cellHeight * i, blackPaint);
            }
        }
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
        // A touch exactly on the left or top edge is consumed without any action.
        if(ev.getX() == 0 || ev.getY() == 0) {
            return true;
        }
        
        // Integer division picks the cell. For example, with 80-pixel cells a touch at x 250 falls
        // in column 3.
        int x = (int)(ev.getX() / cellWidth);
        int y = (int)(ev.getY() / cellHeight);
        
        // The bounds check stops out-of-grid touches from indexing cell. Moves are not filtered by
        // action, so dragging paints every cell the finger crosses.
        if(y > getNumRows() - 1 || y <= -1 || x <= -1 || x > getNumColumns() - 1 ){
            // touch outside the grid
        } else if(tool == Tool.PENCIL) {
			cell[x][y] = currentColor;
			// The listener receives the whole updated bitmap from getImage after each single cell
			// change.
			pixelGridUpdate.skinUpdated(getImage());
        	invalidate();
		} else if(tool == Tool.ERASER) {
			cell[x][y] = 0;
			pixelGridUpdate.skinUpdated(getImage());
        	invalidate();
		} else if(tool == Tool.COLOR_PICKER) {
			// Transparent cells are not picked. A picked colour becomes currentColor at once, even
			// when no toolListener is set.
			int tempColor = cell[x][y];
			if (tempColor != Color.TRANSPARENT) {
				currentColor = tempColor;
				if(toolListener != null) {
					toolListener.onColorSelected(tempColor);
					toolListener.onToolSelected(Tool.PENCIL);
				}
	        }
		}
        // On lift, the pencil request is sent again whenever the tool field still says color
        // picker.
        if(ev.getAction() == MotionEvent.ACTION_UP && tool == Tool.COLOR_PICKER) {
        	if(toolListener != null) {
        		toolListener.onToolSelected(Tool.PENCIL);
        	}
        }
        
        if(ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
        	invalidate();
        }
        
		// Returning true for every event, including ignored ones, keeps the move and up events of
		// the gesture coming to this view.
		return true;
	}
}
