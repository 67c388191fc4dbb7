/*
 * A Button that applies custom typefaces named in XML attributes and can add a ruble symbol to
 * text set through setTextExtended. The constructors that take attributes read the
 * FontSupportedTextView styleable, pick a typeface by the android textStyle value, and load fonts
 * through FontCache. The ruble settings are static, so every inflated button overwrites them and
 * all buttons share the values written last.
 */
package ru.fenvavo.basempos.vitrina.gui.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.vitrina.utils.FontCache;
import ru.fenvavo.basempos.vitrina.utils.VitrinaTextUtils;

public class FontSupportedButton extends Button {
	
	public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";
    public static final String RUB_SUPPORT_FONT_DEFAULT = "fonts/FallingSky.ttf";
	public static String rubSupportFont = RUB_SUPPORT_FONT_DEFAULT;
    /**
     * Static and shared: applyCustomFont uses the current value as the attribute default, so once
     * one button enables it, later buttons that lack the attribute keep it on.
     */
    public static Boolean rubSupport = false;
    public static Typeface rubSupportTypeface;

	/**
	 * Without attributes, no custom font is applied and the shared ruble settings stay as they
	 * are.
	 */
	public FontSupportedButton(Context context) {
		super(context);
	}
	
	public FontSupportedButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyCustomFont(context, attrs);
	}

	public FontSupportedButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyCustomFont(context, attrs);
	}
	
	private void applyCustomFont(Context context, AttributeSet attrs) {
		
	    // The raw integer of android:textStyle, read straight from the attribute set; NORMAL when
	    // absent.
	    int textStyle = attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", Typeface.NORMAL);
	    
	    TypedArray attributes = 
	    		context.obtainStyledAttributes(attrs, R.styleable.FontSupportedTextView);

	    
	    String bold = 
	    		attributes.getString(R.styleable.FontSupportedTextView_fontNameBold);

        String normal =
                attributes.getString(R.styleable.FontSupportedTextView_fontNameNormal);

        String italic = 
	    		attributes.getString(R.styleable.FontSupportedTextView_fontNameItalic);
	    
	    String italicBold = 
	    		attributes.getString(R.styleable.FontSupportedTextView_fontNameItalicBold);


        rubSupport = attributes.getBoolean(R.styleable.FontSupportedTextView_rubSupport, rubSupport);
        rubSupportFont = attributes.getString(R.styleable.FontSupportedTextView_rubSupportFont);
        if (rubSupport){
            if(rubSupportFont != null && !rubSupportFont.isEmpty()){
                rubSupportTypeface = FontCache.getTypeface(context, rubSupportFont);
            }else{
                rubSupportTypeface = FontCache.getTypeface(context, RUB_SUPPORT_FONT_DEFAULT);
            }

        }
	    
	    // The custom typeface is applied only when an italic font name is given; otherwise the
	    // button keeps its default typeface.
	    if(italic != null && !italic.isEmpty()) {
	        Typeface customFont = selectTypeface(context, textStyle, bold, italic, italicBold,normal);
	        setTypeface(customFont);
	    }
	    // Recycled only after every value has been read, since the TypedArray must not be used
	    // afterwards.
	    attributes.recycle();
	}

    public void setTextExtended(String text){
        if (rubSupport){
            super.setText(VitrinaTextUtils.putRubSimbol(text, rubSupportTypeface));
        } else {
            super.setText(text);
        }
    }
	
	private Typeface selectTypeface(Context context, int textStyle, String bold, String italic,
	        String italicBold, String normal) {
		// Missing style-specific names fall back to the normal font; for example, textStyle BOLD
		// with no bold name loads the normal font.
		if(bold == null || bold.isEmpty()) {
			bold = normal;
		}
		if(italic == null || italic.isEmpty()) {
			italic = normal;
		}
		if(italicBold == null || italicBold.isEmpty()) {
			italicBold = normal;
		}
	    switch(textStyle){
	    case Typeface.BOLD: // bold
	        return FontCache.getTypeface(context, bold);

	    case Typeface.ITALIC: // italic
	        return FontCache.getTypeface(context, italic);

	    case Typeface.BOLD_ITALIC: // bold italic
	        return FontCache.getTypeface(context, italicBold);
	        	
	    case Typeface.NORMAL: // regular
	    default:
	        return FontCache.getTypeface(context, normal);

	    }
	}

}
