/*
 * Base fragment that plays a connecting or connected card-reader animation inside the
 * animation_panel of its view. It records which animation ran, clears the panel's animated views
 * on stop, and replays the same animation on the next start. Callers trigger an animation through
 * the two public create methods after the view exists.
 */
package ru.fenvavo.basempos.transaction.flow;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.util.anim.AnimationUtils;
import ru.fenvavo.basempos.util.anim.enums.AnimationType;
import ru.fenvavo.basempos.util.anim.enums.ScreenOrientation;

public abstract class CardReaderAnimatedFragment extends Fragment {

    /**
     * Last animation requested. It survives onStop so that onStart can rebuild the same one, and
     * stays null until a create method has run.
     */
    private AnimationType animationType;
    /**
     * True while animation views sit in the panel. It guards the teardown in onStop and stops
     * onStart from building a second copy.
     */
    private boolean animationWorks = false;

    public void createConnectingAnimation() {
        // Needs the fragment's view to exist and the host to be a BaseActivity. The layout variant
        // comes from the activity's isTablet flag.
        final RelativeLayout animationContainer = (RelativeLayout) getView().findViewById(R.id.animation_panel);
        AnimationUtils.createAnimation(this, animationContainer, ScreenOrientation.getFromBoolean(((BaseActivity) getActivity()).isTablet()), AnimationType.CONNECTING);
        animationType = AnimationType.CONNECTING;
        animationWorks = true;
    }

    public void createConnectedAnimation() {
        final RelativeLayout animationContainer = (RelativeLayout) getView().findViewById(R.id.animation_panel);
        AnimationUtils.createAnimation(this, animationContainer, ScreenOrientation.getFromBoolean(((BaseActivity) getActivity()).isTablet()), AnimationType.CONNECTED);
        animationType = AnimationType.CONNECTED;
        animationWorks = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Example: createConnectingAnimation sets CONNECTING and true, onStop clears the panel and
        // sets false, and onStart then rebuilds CONNECTING. A fragment that never animated keeps a
        // null type and skips this.
        if (animationType != null && !animationWorks) {
            createAnimation(animationType);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (animationWorks) {
            final RelativeLayout animationContainer = (RelativeLayout) getView().findViewById(R.id.animation_panel);
            final int animationElementsCount = animationContainer.getChildCount();
            // Each child's animation is cleared before the views are removed, so none keeps
            // running on a detached view.
            for (int i = 0; i < animationElementsCount; i++) {
                final View animationElement = animationContainer.getChildAt(i);
                animationElement.clearAnimation();
            }
            animationContainer.removeAllViewsInLayout();
        }
        // Reset even when nothing was playing, so the next start decides only from animationType.
        animationWorks = false;
    }

    private void createAnimation(final AnimationType animationType) {
        // Only CONNECTING and CONNECTED are handled, and any other value does nothing.
        switch (animationType) {
            case CONNECTING:
                createConnectingAnimation();
                break;
            case CONNECTED:
                createConnectedAnimation();
                break;
        }
    }

}
