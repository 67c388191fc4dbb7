/* Stand-in for the crystal range seekbar library (not served): the listener of CrystalRangeSeekbar. */
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
