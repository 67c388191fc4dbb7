/*
 * An ImageView that draws its bitmap cropped to rounded corners, with an optional padding and
 * background color. Corner radii, color and padding come from XML in the two-argument constructor
 * or from setCornerRadius at runtime, and are kept in a Corners object. Each draw copies the
 * drawable's bitmap, has VitrinaDrawableUtils crop it to the view size, draws the result at the
 * origin, then calls applyChanges on the corners. Drawables that are not bitmaps are drawn the
 * usual way.
 */
package ru.fenvavo.basempos.vitrina.gui.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.vitrina.utils.VitrinaDrawableUtils;

public class RolledImageView extends ImageView{

	private long rolledBackgroundColor = 0;
	/**
	 * Shared between the setters and onDraw; radii set between frames take effect at the next
	 * draw.
	 */
	private VitrinaDrawableUtils.Corners corners = new VitrinaDrawableUtils.Corners();
	private float padding = 0;
	private final String SDP_STR = "sdp";

	public RolledImageView(Context context) {
		super(context);
	}
	public RolledImageView(Context context, AttributeSet attrs) {
		super (context, attrs);
		// Only this constructor reads attributes; the one- and three-argument constructors keep
		// zero radii, color and padding.
		TypedArray attributes = context.obtainStyledAttributes (attrs, R.styleable.RolledImageView);

		corners.setRadius(
				attributes.getDimensionPixelSize(R.styleable.RolledImageView_leftTopCornerRadius, 0),
				attributes.getDimensionPixelSize(R.styleable.RolledImageView_rightTopCornerRadius, 0),
				attributes.getDimensionPixelSize(R.styleable.RolledImageView_leftBottomCornerRadius, 0),
				attributes.getDimensionPixelSize(R.styleable.RolledImageView_rightBottomCornerRadius, 0));

		// Runs after the per-corner call, so Corners receives the single radius last.
		corners.setRadius(
				attributes.getDimensionPixelSize(R.styleable.RolledImageView_cornerRadius, 0));
		
		rolledBackgroundColor = attributes.getColor (R.styleable.RolledImageView_rolledBackgroundColor, 0);
		padding = attributes.getDimensionPixelSize(R.styleable.RolledImageView_cropPadding, 0);
		attributes.recycle ();

	}

	public RolledImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = this.getDrawable();
		
		// With no drawable or a zero size there is nothing to crop, so no image is drawn, not even
		// through super.
		if (drawable == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}

		// Only a BitmapDrawable is cropped; any other type uses the standard ImageView drawing.
		if (!(drawable instanceof BitmapDrawable)) {
			super.onDraw(canvas);
			return;
		}
		Bitmap fullSizeBitmap = ((BitmapDrawable)drawable).getBitmap();
		
		// A new mutable ARGB_8888 copy is made on every draw, so the cropper works on a copy and
		// never on the drawable's own bitmap.
		Bitmap copy = fullSizeBitmap.copy(Bitmap.Config.ARGB_8888, true);
		int w = getWidth();
		int h = getHeight();

		// Padding is stored as a float but was read as whole pixels, so the cast loses nothing.
		Bitmap roundBitmap =  VitrinaDrawableUtils.getCroppedBitmap(copy, w, h, (int) padding, rolledBackgroundColor, corners);
		canvas.drawBitmap(roundBitmap, 0,0, null);
		corners.applyChanges();
		

	}
	
    private float transformDimentionSDP(String dimentionString) {
    	float result = 0;
    	if(dimentionString != null && dimentionString.endsWith(SDP_STR)){
    		// Strips exactly the three characters of SDP_STR; for example, "4sdp" gives "4", which
    		// maps to index 3 and then to R.dimen._4sdp. Null, strings with spaces, and values
    		// outside "1sdp" to "10sdp" give 0.
    		String valueStr = dimentionString.substring(0, dimentionString.length() - 3);
    		int value = 0;
    		switch (valueStr) {
    		case "1" : {value = 0;break;}
    		case "2" : {value = 1;break;}
    		case "3" : {value = 2;break;}
    		case "4" : {value = 3;break;}
    		case "5" : {value = 4;break;}
    		case "6" : {value = 5;break;}
    		case "7" : {value = 6;break;}
    		case "8" : {value = 7;break;}
    		case "9" : {value = 8;break;}
    		case "10" : {value = 9;break;}
    		default:value = -1;
    		}
    		
    		switch (value) {
			case 0: {
				result = getContext().getResources().getDimensionPixelSize(R.dimen._1sdp);
				break;
			}
			case 1: {
				result = getContext().getResources().getDimensionPixelSize(R.dimen._2sdp);
				break;
			}
			case 2: {
				result = getContext().getResources().getDimensionPixelSize(R.dimen._3sdp);
				break;
			}
			case 3: {
				result = getContext().getResources().getDimensionPixelSize(R.dimen._4sdp);
				break;
			}
			case 4: {
				result = getContext().getResources().getDimensionPixelSize(R.dimen._5sdp);
				break;
			}
			case 5: {
				result = getContext().getResources().getDimensionPixelSize(R.dimen._6sdp);
				break;
			}
			case 6: {
				result = getContext().getResources().getDimensionPixelSize(R.dimen._7sdp);
				break;
			}
			case 7: {
				result = getContext().getResources().getDimensionPixelSize(R.dimen._8sdp);
				break;
			}
			case 8: {
				result = getContext().getResources().getDimensionPixelSize(R.dimen._9sdp);
				break;
			}
			case 9: {
				result = getContext().getResources().getDimensionPixelSize(R.dimen._10sdp);
				break;
			}
			default:
				break;
			}
    	}
		return result;
	}
	
	public void setCornerRadius(float leftTopMarkedCornerRadius, float rightTopMarkedCornerRadius,
			float leftBottomMarkedCornerRadius, float rightBottomMarkedCornerRadius) {
		this.corners.setRadius(
				leftTopMarkedCornerRadius, 
				rightTopMarkedCornerRadius,
				leftBottomMarkedCornerRadius, 
				rightBottomMarkedCornerRadius);
	}
	/**
	 * Like the four-radius overload, this only updates corners and does not request a redraw.
	 */
	public void setCornerRadius(float cornerRadius){
		this.corners.setRadius(cornerRadius);
	}
}
