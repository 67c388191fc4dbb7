/*
 * Contract that builds one image view from a given context.
 */
package ru.fenvavo.basempos.util.anim.elements;

import android.content.Context;
import android.widget.ImageView;

public interface AnimationElementCreator {

    ImageView createAnimElement(Context context);

}
