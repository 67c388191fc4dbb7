/*
 * Keeps a stack of FragmentStackInstances in an ArrayList, with the newest last. popInstance never
 * removes the bottom entry: with one entry it returns it and keeps it, and getPrevious also
 * returns that entry. Only clearInstance empties the stack. On an empty stack, getInstance,
 * getPrevious and popInstance throw IndexOutOfBoundsException.
 */
package ru.fenvavo.basempos.vitrina.utils;

import android.util.Log;

import java.util.ArrayList;

public class FragmentStack {
    private ArrayList<FragmentStackInstances> instances;

    public FragmentStack() {
        instances = new ArrayList<>();
    }

    /**
     * The added instance is returned, so a caller can push it and use it in one expression.
     */
    public FragmentStackInstances addInstance(FragmentStackInstances instance) {
        instances.add(instance);
        return instance;
    }

    public FragmentStackInstances getInstance() {
        return instances.get(instances.size() - 1);
    }

    public FragmentStackInstances getPrevious() {
        FragmentStackInstances instance;
        if (instances.size() == 1) instance = getInstance();
        else instance = instances.get(instances.size() - 2);
        return instance;
    }

    public FragmentStackInstances popInstance() {
        FragmentStackInstances instance;
        if (instances.size() == 1) instance = getInstance();
        else {
            instance = getInstance();
            instances.remove(instances.size() - 1);
        }
        return instance;
    }

    public void clearInstance() {
        instances = new ArrayList<>();
    }

    public int getCount() {
        return instances.size();
    }

    public void showInstances() {
        if (instances.size() > 0) {
            for (FragmentStackInstances i : instances) {
                Log.v("ShadowLibrary", i.getTag());
            }
        }
    }
}
