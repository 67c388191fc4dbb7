/*
 * Returns a list of the requested number of animation views, each made by the one element creator
 * this object keeps, using the given context.
 */
package ru.fenvavo.basempos.util.anim.elements;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the animation views one by one with AnimationElementCreatorImpl.
 */
public class AnimationElementsCreatorImpl implements AnimationElementsCreator {

    private final AnimationElementCreator elementCreator = new AnimationElementCreatorImpl();

    @Override
    public List<View> createAnimationElements(Context context, int count) {
        // The capacity is clamped because ArrayList rejects a negative capacity; a count of zero
        // or less gives an empty list.
        List<View> elements = new ArrayList<>(Math.max(count, 0));
        for (int i = 0; i < count; i++) {
            elements.add(elementCreator.createAnimElement(context));
        }
        return elements;
    }
}
