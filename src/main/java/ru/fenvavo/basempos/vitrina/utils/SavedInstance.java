/*
 * Wraps a single category as one entry of the trail kept by InstanceSaver; setCategory can replace
 * the category in place.
 */
package ru.fenvavo.basempos.vitrina.utils;

import ru.fenvavo.vitrinalibrary.vitrina.data.CategoriesInt;

public class SavedInstance {
    private CategoriesInt category;

    public SavedInstance(CategoriesInt category) {
        this.category = category;
    }

    public CategoriesInt getCategory() {
        return category;
    }

    public void setCategory(CategoriesInt category) {
        this.category = category;
    }
}
