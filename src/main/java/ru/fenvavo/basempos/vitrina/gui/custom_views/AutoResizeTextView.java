/*
 * Shrinks a font-aware text view's text size so that its text fits in its maximum number of lines
 * at the measured width. Both measuring and each text change run resize. It estimates a size from
 * the text's single-line pixel width plus a margin of spare characters, then clamps that size
 * between a fixed floor and the size the view had when constructed. ResizeData keeps the width of
 * the last resize, so a later measure at the same width with text that already fits is skipped.
 */
package ru.fenvavo.basempos.vitrina.gui.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

public class AutoResizeTextView extends FontSupportedTextView{

	/**
	 * Reused by every resize; reset clears its earlier state before the current text size is
	 * applied.
	 */
	Paint fontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ResizeData resizeData = new ResizeData();
	/**
	 * Read during field initialization, which runs after the superclass constructor has applied
	 * the XML attributes, so it holds the starting size and the ceiling that resize never exceeds.
	 */
	float oldTextSize = getTextSize();

	public AutoResizeTextView(Context context) {
		super(context);
	}

	public AutoResizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoResizeTextView(Context context, AttributeSet attrs,
                              int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		resize(false);
	}
	
	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
		// Forces a resize so new text is fitted even when the width is unchanged; this runs only
		// once an earlier resize with a positive width has stored oldWidth.
		if (resizeData != null && resizeData.getOldWidth() != 0) //setText может вызываться из конструктора суперкласса, когда resizeData еще не проинициализировано
			resize(true);
	}	

	private void resize(boolean instanceResize) {
		int width = getMeasuredWidth();
		int linesCount = getMaxLines();
		float minTextSize = 14f; //Размер текста меньше чем этот не опускаем

		//Добавляем к ширине текста запас символов, чтобы получить допустимый промежуток между строками
		int transMarginSimbolCount = 4; //Количество символов в одном интервале
		int fullTransMarginSimbolCount = transMarginSimbolCount * linesCount; //Количесвто символов в максимальном промежутке между двумя строками текста (при переносе)
		StringBuilder builder = new StringBuilder();
		for(int i=0;i<fullTransMarginSimbolCount;i++){
			builder.append("a");
		}

		fontPaint.reset();
		fontPaint.setTextSize(getTextSize());
		// The text may span linesCount lines, so the space available is that many widths placed
		// end to end.
		int fullWidth = linesCount * width;
		int textWidth = (int)fontPaint.measureText(getText().toString());

		resizeData.init(width, oldTextSize);

		if(width > 0)//на время инициализации для получения разметки width=0
			if(textWidth <= fullWidth && resizeData.getOldWidth() == width && !instanceResize){
                //DO NOT RESIZE!!
            }else{
				// Example: size 40, width 300 and maxLines 2 give fullWidth 600; with text 900 px
				// wide and a margin 100 px wide, the new size is 40*600/1000 = 24, which is then
				// clamped to at least 14 and at most oldTextSize.
				float newTextSize = (getTextSize() * fullWidth) / (textWidth + (int)fontPaint.measureText(builder.toString()));
                if(newTextSize <= minTextSize){
                    newTextSize = minTextSize;
                }else if(newTextSize > oldTextSize){
                    newTextSize = oldTextSize;
                }
				resizeData.setOldTextSize(newTextSize);
				resizeData.setOldWidth(width);
				// Pixel units, since getTextSize and the formula above both work in pixels.
				setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
			}		
	}

	private class ResizeData {
		private int oldWidth = 0;
		private float oldTextSize = 0;
		
		public int getOldWidth() {
			return oldWidth;
		}
		public float getOldTextSize() {
			return oldTextSize;
		}
		public void setOldTextSize(float oldTextSize) {
			this.oldTextSize = oldTextSize;
		}
		public void setOldWidth(int oldWidth) {
			this.oldWidth = oldWidth;
		}
		
		public void init(int width, float textSize) {
			if(width == 0)
				oldWidth = width;
			if(textSize == 0)
				oldTextSize = textSize;
		}
	}
}
