/*
 * Builds one image view per call, sized from two dimension resources and showing a rectangle
 * drawable, for use as a moving animation element.
 */
package ru.fenvavo.basempos.util.anim.elements;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ru.fenvavo.basempos.R;

public class AnimationElementCreatorImpl implements AnimationElementCreator {
    public AnimationElementCreatorImpl() {
    }

    @Override
    public ImageView createAnimElement(Context context) {
        ImageView imageView = new ImageView(context);
        // getDimension returns pixels as a float, and the cast truncates, so 48.7 becomes 48.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                (int) context.getResources().getDimension(R.dimen.translate_animation_element_width),
                (int) context.getResources().getDimension(R.dimen.translate_animation_element_height));

        imageView.setLayoutParams(lp);
        imageView.setImageResource(R.drawable.shape_animation_rectangle);

        return imageView;
    }
}
