/*
 * Subclass of the library's CrystalRangeSeekbar. Each of its constructors chains to the
 * three-argument form, passing a null attribute set and a zero style where none is given.
 */
package ru.fenvavo.basempos.gui;

import android.content.Context;
import android.util.AttributeSet;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

/**
 * Класс для установки границы точки (gap) у CrystalRangeSeekbar
 * без вызова коллбеков.
 */
public class ClungeCrystalRangeSeekbar extends CrystalRangeSeekbar {
    public ClungeCrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public ClungeCrystalRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClungeCrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Forwards straight to the inherited setGap.
     */
    public void setGapWithoutCallback(float gap) {
        setGap(gap);
    }
}
