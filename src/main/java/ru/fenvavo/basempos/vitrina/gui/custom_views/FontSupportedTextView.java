/*
 * A TextView that loads custom typefaces named in XML and can format its text as a price using a
 * ruble typeface. When built from XML, applyCustomFont reads font names and ruble settings from
 * the styleable, sets the typeface that matches android:textStyle, and with rubSupport on
 * reformats the text given in XML. Unlike the button, this view keeps its ruble settings per
 * instance. setRubSupport changes them at runtime, and setTextExtended is the entry point that
 * applies them.
 */
package ru.fenvavo.basempos.vitrina.gui.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.vitrina.utils.FontCache;
import ru.fenvavo.basempos.vitrina.utils.VitrinaTextUtils;

public class FontSupportedTextView extends TextView {

	public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";
    public static final String RUB_SUPPORT_FONT_DEFAULT = "fonts/FallingSky.ttf";
	/**
	 * Overwritten by the XML attribute during inflation, so it can become null; the loading code
	 * then falls back to RUB_SUPPORT_FONT_DEFAULT.
	 */
	public String rubSupportFont = RUB_SUPPORT_FONT_DEFAULT;
    public Boolean rubSupport = false;
    public Typeface rubSupportTypeface;

	public FontSupportedTextView(Context context) {
		super(context);
	}

	public FontSupportedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyCustomFont(context, attrs);
	}

	public FontSupportedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyCustomFont(context, attrs);
	}

	public Boolean getRubSupport(){
		return rubSupport;
	}

	/**
	 * Loads the ruble typeface before storing the flag, even when support is being turned off.
	 * Text already shown is not reformatted; only later setTextExtended calls use the new setting.
	 */
	public void setRubSupport(Boolean rubSupport, Context context){
        if(rubSupportFont != null && !rubSupportFont.isEmpty()){
            rubSupportTypeface = FontCache.getTypeface(context, rubSupportFont);
        }else{
            rubSupportTypeface = FontCache.getTypeface(context, RUB_SUPPORT_FONT_DEFAULT);
        }
		this.rubSupport = rubSupport;
	}

	
	private void applyCustomFont(Context context, AttributeSet attrs) {

		// The raw android:textStyle integer; NORMAL when missing.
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


        // The current value, false unless changed, is the default when the attribute is absent.
        rubSupport = attributes.getBoolean(R.styleable.FontSupportedTextView_rubSupport, rubSupport);
        rubSupportFont = attributes.getString(R.styleable.FontSupportedTextView_rubSupportFont);
        if (rubSupport) {
            if (rubSupportFont != null && !rubSupportFont.isEmpty()) {
                rubSupportTypeface = FontCache.getTypeface(context, rubSupportFont);
            } else {
                rubSupportTypeface = FontCache.getTypeface(context, RUB_SUPPORT_FONT_DEFAULT);
            }
        }

	    // Without the normal font name the TextView keeps its typeface.
	    if(normal != null && !normal.isEmpty()) {
	        Typeface customFont = selectTypeface(context, textStyle, bold, italic, italicBold,normal);
	        setTypeface(customFont);
	    }
	    attributes.recycle();
        // With rubSupport on, passes the text set from XML through setTextExtended so it gets the
        // price formatting. This runs inside the constructor, so a subclass such as
        // AutoResizeTextView then reaches its setText override before its own fields are initialized.
        if (rubSupport) {
            setTextExtended(getText().toString());
        }
	}


    /**
     * With rubSupport off the text is set unchanged. With it on, makePriceFormatedString builds
     * the shown text using rubSupportTypeface, which setRubSupport or applyCustomFont must have
     * loaded first.
     */
    public void setTextExtended(String text){
        if (rubSupport){
            super.setText(VitrinaTextUtils.makePriceFormatedString(text, rubSupportTypeface));
        } else {
            super.setText(text);
        }
    }

    private Typeface selectTypeface(Context context, int textStyle, String bold, String italic,
	        String italicBold, String normal) {
		// Null or empty style names fall back to normal, which is non-empty here because
		// applyCustomFont checks it before calling.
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
