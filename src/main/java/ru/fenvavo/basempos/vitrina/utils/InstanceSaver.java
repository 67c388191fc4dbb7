/*
 * Tracks a trail of categories as a stack of SavedInstance, with the newest last, wrapping each
 * category added. popInstance removes the top only while more than one entry remains, so the first
 * category stays as the root. getPrevious returns the entry below the top, or the top itself when
 * it is the only one. On an empty list, getInstance throws NoSuchElementException, getPrevious
 * throws IndexOutOfBoundsException, and popInstance returns null.
 */
package ru.fenvavo.basempos.vitrina.utils;

import android.util.Log;

import java.util.LinkedList;

import ru.fenvavo.vitrinalibrary.vitrina.data.CategoriesInt;

public class InstanceSaver {
    private LinkedList<SavedInstance> instances;

    public InstanceSaver() {
        instances = new LinkedList<>();
    }

    public SavedInstance addInstance(CategoriesInt category) {
        SavedInstance element = new SavedInstance(category);
        instances.add(element);
        return element;
    }

    public SavedInstance getInstance() {
        return instances.getLast();
    }

    public SavedInstance getPrevious() {
        SavedInstance instance;
        if(instances.size() == 1) {
            instance = instances.getLast();
        } else {
            instance = instances.get(instances.size()-2);
        }
        return instance;
    }

    public SavedInstance popInstance() {
        SavedInstance instance;
        if(instances.size() == 1) {
            instance = instances.getLast();
        } else {
            instance = instances.pollLast();
        }
        return instance;
    }

    public void clearInstance() {
        instances = new LinkedList<>();
    }

    public int getCount() {
        return instances.size();
    }

    public void showInstances() {
        if (instances.size() > 0) {
            for (SavedInstance i : instances) {
                // Logs each category id from the first entry to the newest under the ShadowLibrary
                // tag.
                Log.v("ShadowLibrary", i.getCategory().getId());
            }
        }
    }
}
