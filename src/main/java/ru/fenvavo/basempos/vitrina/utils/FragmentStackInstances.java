package ru.fenvavo.basempos.vitrina.utils;

/**
 * One entry of the body-fragment history: the tag of the fragment shown.
 */
public class FragmentStackInstances {
    private String tag;

    public FragmentStackInstances(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
