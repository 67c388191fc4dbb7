/*
 * Contract that returns a list of views for a context and a count.
 */
package ru.fenvavo.basempos.util.anim.elements;

import android.content.Context;
import android.view.View;

import java.util.List;

public interface AnimationElementsCreator {

    List<View> createAnimationElements(Context context, int count);

}
