package ru.fenvavo.basempos.vitrina.adapters.dataholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView row holder that binds itself; it keeps the position and row type it last showed.
 */
public abstract class RecyclerDataHolder extends RecyclerView.ViewHolder {
    private int viewPosition = -1;
    private int type = -1;

    public RecyclerDataHolder(View itemView) {
        super(itemView);
    }

    public void onBind(int position) {
    }

    public int getViewPosition() {
        return viewPosition;
    }

    public void setViewPosition(int viewPosition) {
        this.viewPosition = viewPosition;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
