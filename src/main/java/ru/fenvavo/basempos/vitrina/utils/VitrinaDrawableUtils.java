/*
 * Bitmap helpers for Android views: one turns an image carried in a String into a Drawable, and
 * one builds a rounded-rectangle Path from the radii held in Corners. getCroppedBitmap uses that
 * path as a mask to scale a bitmap into a padded, rounded frame over an optional background
 * colour. Further helpers tint a bitmap to one colour, mirror it, or rescale it to a height.
 * Corners is the only type that keeps state; the other methods are static and share nothing.
 */
package ru.fenvavo.basempos.vitrina.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;

public class VitrinaDrawableUtils {

    /**
     * Scale used by both getComfortSize overloads; at 1 they only truncate, so
     * getComfortSize(12.7) gives 12.
     */
    public static final double comfortVisiblePixelCoef = 1;

    public static int getComfortSize(Activity activity, int resourse) {
        return (int) (activity.getResources().getDimensionPixelSize(resourse) * comfortVisiblePixelCoef);
    }

    public static int getComfortSize(double size) {
        return (int) (size * comfortVisiblePixelCoef);
    }

    /**
     * Each char becomes a byte through the windows-1251 charset, and Drawable.createFromStream
     * decodes those bytes as an image; any exception, including a null imageString failing in
     * getBytes, is logged and the result stays null.
     */
    public static Drawable getImageFromString(String imageString) {
        String TAG = "ShadowLibrary";
        Drawable drawable = null;
        try {
            ByteArrayInputStream stream = new ByteArrayInputStream(imageString.getBytes(Charset.forName("windows-1251")));
            try {
                drawable = Drawable.createFromStream(stream, null);
            }catch (Exception e){
                Log.d(TAG,"Error with create drawable " + e.toString());
                e.printStackTrace();
            }

        }
        catch (Exception e){
            e.getMessage();
            Log.v(TAG,"Error receiving " + e.toString());
        }
        return  drawable;
    }

    /**
     * setRadius(all) stores only the shared value and leaves the four corner radii as they were;
     * either setter raises isChanged until applyChanges clears it.
     */
    public static class Corners{
        private float   all         = 0;
        private float   leftTop     = 0;
        private float   rightTop    = 0;
        private float   leftBottom  = 0;
        private float   rightBottom = 0;

        private boolean isChanged = false;

        public float getLeftTop() {
            return leftTop;
        }

        public float getRightTop() {
            return rightTop;
        }

        public float getLeftBottom() {
            return leftBottom;
        }

        public float getRightBottom() {
            return rightBottom;
        }

        public float getAll() {
            return all;
        }

        public boolean isChanged() {
            return isChanged;
        }

        public void setRadius(float all){
            this.all = all;
            isChanged = true;
        }

        public void setRadius(float leftTop, float rightTop, float leftBottom, float rightBottom){
            isChanged = true;
            this.leftTop = leftTop;
            this.rightTop = rightTop;
            this.leftBottom = leftBottom;
            this.rightBottom = rightBottom;
        }

        public void applyChanges(){
            this.isChanged = false;
        }
    }

    /**
     * Goes clockwise from the left edge, with each arc in a 2r by 2r box in its corner. A non-zero
     * all only decides whether arcs are added, and their sizes always come from the corner radii.
     * Filling closes the path. Example: leftTop 10 starts at (0,10) and arcs through the box
     * (0,0)-(20,20) to (10,0).
     */
    public static Path makeRoundRectPath(float width, float height, Corners corners){
        Path retPath = new Path();

        retPath.moveTo(0, corners.getLeftTop());
        if(corners.getAll() != 0 || corners.getLeftTop() != 0)
            retPath.arcTo(new RectF(0,
                            0,
                            corners.getLeftTop() * 2,
                            corners.getLeftTop() * 2),
                    180, 90);
        retPath.lineTo(width - corners.getRightTop(), 0);
        if(corners.getAll() != 0 || corners.getRightTop() != 0)
            retPath.arcTo(new RectF(width - corners.getRightTop() * 2,
                            0,
                            width,
                            corners.getRightTop() * 2),
                    270, 90);
        retPath.lineTo(width, height - corners.getRightBottom());
        if(corners.getAll() != 0 || corners.getRightBottom() != 0)
            retPath.arcTo(new RectF(width - corners.getRightBottom() * 2,
                            height - corners.getRightBottom() * 2,
                            width,
                            height),
                    0, 90);
        retPath.lineTo(corners.getLeftBottom(), height);
        if(corners.getAll() != 0 || corners.getLeftBottom() != 0)
            retPath.arcTo(new RectF(0,
                            height - corners.getLeftBottom() * 2,
                            corners.getLeftBottom() * 2,
                            height),
                    90, 90);
        retPath.lineTo(0, corners.getLeftBottom());

        return retPath;

    }

    /**
     * Expects height greater than 2*padding. Only the low 32 bits of rolledBackgroundColor are
     * used as the colour, and 0 means no background fill.
     */
    public static Bitmap getCroppedBitmap(Bitmap bmp, int width, int height, int padding,
                                          @ColorInt long rolledBackgroundColor, Corners corners) {

        Bitmap sbmp = null;
        if(bmp.getHeight() != height - padding * 2) {
            // Both sides are divided by one factor to keep the aspect ratio, and +1 offsets int
            // truncation: a 200x400 bitmap with height 220 and padding 10 gives factor 2 and
            // 101x201.
            float smalest_factor = (float) bmp.getHeight() / (height - padding * 2);
            sbmp = Bitmap.createScaledBitmap(bmp,
                    (int) (bmp.getWidth() / smalest_factor) + 1,
                    (int) (bmp.getHeight() / smalest_factor) + 1, false);
        }
        else
            sbmp = bmp;
        Bitmap output = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();

        // rectSRC takes the top-left inner-size block of the scaled bitmap, so a wider image loses
        // its right side; rectDST places it inside the padding.
        Rect rectSRC = new Rect(0, 0, width - padding * 2, height - padding * 2);
        Rect rect = new Rect(0, 0, width, height);
        Rect rectDST = new Rect(padding, padding, width - padding, height - padding);

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        canvas.drawARGB(0, 0, 0, 0);
        if(rolledBackgroundColor != 0)
            paint.setColor((int) rolledBackgroundColor);

        // rounded-corner mask the bitmap is clipped to
        canvas.drawPath(makeRoundRectPath(width, height,
                        corners),
                        paint);

        // From here on, drawn pixels are kept only where the mask already has alpha, which rounds
        // the corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // The background is filled through the mask first; SRC_ATOP then lays the bitmap over that
        // fill, so the padding ring shows the background colour.
        if(rolledBackgroundColor != 0) {
            canvas.drawRect(rect, paint);
            paint.setXfermode( new PorterDuffXfermode( PorterDuff.Mode.SRC_ATOP ) );
        }

        canvas.drawBitmap(sbmp, rectSRC, rectDST, paint);

        return output;
    }

    public static Bitmap replaceColors(Bitmap original, @ColorInt long replaceColor){
        int replaceAlpha    = Color.alpha((int) replaceColor);
        int replaceRed      = Color.red((int) replaceColor);
        int replaceGreen    = Color.green((int) replaceColor);
        int replaceBlue     = Color.blue((int) replaceColor);
        String TAG = "ShadowLibrary";
        Log.v(TAG, replaceAlpha + " " +
                            replaceRed + " " +
                            replaceGreen + " " +
                            replaceBlue);

        // every pixel becomes the replace colour; its alpha is scaled by the replace alpha
        float[] colorTransform =
                {
                        0, 0,              0,            0,              replaceRed,
                        0, 0,              0,            0,              replaceGreen,
                        0, 0,              0,            0,              replaceBlue,
                        0, 0,              0,            replaceAlpha/255f, 0
                };

        // Example: colour 0x80FF0000 gives alpha 128, so a pixel of alpha 200 becomes red with
        // alpha about 100 (200*128/255); transparent pixels stay transparent.
        ColorMatrix colorMatrix = new ColorMatrix(colorTransform);

        ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);

        Bitmap recolored =
                Bitmap.createBitmap(original.getWidth(),
                        original.getHeight(),
                        Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(recolored);

        Paint paint = new Paint();

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        canvas.drawARGB(0, 0, 0, 0);
        paint.setColorFilter(colorMatrixFilter);
        canvas.drawBitmap(original,0,0, paint);
        return recolored;
    }

    /**
     * Mirrors left to right by scaling x by -1; colours and size are unchanged, and filtering
     * smooths the transform.
     */
    public static Bitmap inverseImage(Bitmap original){
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        Bitmap resultBitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(),
                matrix, true);
        return resultBitmap;
    }

    /**
     * Multiplying before dividing keeps small ratios in int arithmetic: 300x200 resized to height
     * 50 gives 300*50/200 = 75 wide.
     */
    public static Bitmap resizeHeight(Bitmap original, int newHeight){
        return Bitmap.createScaledBitmap(original,
                (original.getWidth() * newHeight  / original.getHeight()),
                newHeight,
                false);
    }
}
