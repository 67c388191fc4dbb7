/*
 * Adds the container, title and description views of a category row to the position, id and type
 * that DataHolder keeps. The three view fields stay null until their setters are called.
 */
package ru.fenvavo.basempos.vitrina.adapters.dataholders;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the views of one category row.
 */
public class DataCategoriesHolder extends DataHolder {
    private LinearLayout container;
    private TextView title;
    private TextView description;

    public LinearLayout getContainer() {
        return container;
    }

    public void setContainer(LinearLayout container) {
        this.container = container;
    }

    public TextView getTitle() {
        return title;
    }

    public void setTitle(TextView title) {
        this.title = title;
    }

    public TextView getDescription() {
        return description;
    }

    public void setDescription(TextView description) {
        this.description = description;
    }
}
