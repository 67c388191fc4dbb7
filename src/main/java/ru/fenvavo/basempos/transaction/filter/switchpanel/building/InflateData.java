/*
 * Holds the style resource that themes a button and the drawable resource used as its background;
 * the constructor takes the drawable id first.
 */
package ru.fenvavo.basempos.transaction.filter.switchpanel.building;

public class InflateData {
    
    private final int style;
    private final int drawableId;

    public InflateData(int drawableId, int style) {
        this.style = style;
        this.drawableId = drawableId;
    }

    public int getStyle() {
        return style;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
