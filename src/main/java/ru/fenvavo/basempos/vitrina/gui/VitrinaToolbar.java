/*
 * Wraps the activity's toolbar view. Clicks on its settings, help, cart, back and left-hint areas
 * are mapped to the codes BACK, SETTINGS, SHOPPINGCART and HELP for one listener. show and hide
 * switch the visibility of the whole bar or of single areas. It also keeps a cart count in a small
 * text badge and plays a scale animation when the count changes. The badge is sized as a fraction
 * of the toolbar height. The constructor runs init, which looks up every view, so all other
 * methods rely on those lookups having succeeded.
 */
package ru.fenvavo.basempos.vitrina.gui;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.vitrina.utils.VitrinaResoursesUtils;

/**
 * Панель сверху, вид которой переключается
 * методами show/hide
 */
public class VitrinaToolbar {

    public static final int BACK = 0;
    public static final int SETTINGS = 1;
    public static final int SHOPPINGCART = 2;
    public static final int HELP = 3;

    private View toolbar;
    private RelativeLayout left;
    private RelativeLayout center;
    private RelativeLayout right;

    private TextView leftHint;
    private ImageView settingsIcon;
    private TextView shoppingcartHint;
    private ImageView backIcon;
    private ImageView helpIcon;

    private RelativeLayout settings;
    private RelativeLayout shoppingcart;
    private RelativeLayout back;
    private RelativeLayout help;

    private TextView shoppingcartCircle;

    /**
     * Last count accepted by setShoppingcartHint. It is 0 whenever the badge is hidden.
     */
    private int shoppingcartCount = 0;

    /**
     * Отношение размера круга с количеством товаров в корзине
     * к высоте панели
     */
    private double resizeConst = 0.33;

    private int animationDuration;
    private float rizeUpScale;
    private float rizeDownScale;

    private int leftPart;
    private int centerPart;
    private int rightPart;

    private Activity context;

    private ToolbarClickListener toolbarListener;

    public VitrinaToolbar(Activity context, ToolbarClickListener toolbarListener) {
        this.context = context;
        this.toolbarListener = toolbarListener;
        init();
    }

    public void setHeight(int h) {
        ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
        lp.height = h;
        toolbar.setLayoutParams(lp);
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams)shoppingcartCircle.getLayoutParams();
        // For a height of 120: the width and height are (int)(0.33 * 120) = 39, and the left
        // margin is (int)(0.67 * 0.33 * 120) = (int)26.53 = 26.
        lp1.width = (int)(resizeConst * 1.0d * h);
        lp1.height = (int)(resizeConst * 1.0d * h);
        lp1.leftMargin = (int)(0.67 * resizeConst * h);
        shoppingcartCircle.setLayoutParams(lp1);
    }

    public void invalidate() {
        int h = toolbar.getHeight();
        // The height is 0 before the toolbar has been laid out. Skipping then avoids shrinking the
        // badge to nothing.
        if (h > 0) {
            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams)shoppingcartCircle.getLayoutParams();
            lp1.width = (int)(resizeConst * 1.0d * h);
            lp1.height = (int)(resizeConst * 1.0d * h);
            lp1.leftMargin = (int)(0.67 * resizeConst * h);
            shoppingcartCircle.setLayoutParams(lp1);
        }
    }

    private void init() {
        TypedValue outValue = new TypedValue();
        // The two scale factors and the duration are read once here and reused for every badge
        // animation.
        rizeDownScale = VitrinaResoursesUtils.getFloat(context, R.dimen.shoppingcart_icon_rize_down_ratio);
        rizeUpScale = VitrinaResoursesUtils.getFloat(context, R.dimen.shoppingcart_icon_rize_up_ratio);
        animationDuration = context.getResources().getInteger(R.integer.scale_resize_animation_time);

        toolbar = context.findViewById(R.id.vitrinaToolbar);
        left = (RelativeLayout) toolbar.findViewById(R.id.leftPart);
        center = (RelativeLayout) toolbar.findViewById(R.id.centerPart);
        right = (RelativeLayout) toolbar.findViewById(R.id.rightPart);
        shoppingcart = (RelativeLayout) toolbar.findViewById(R.id.shoppingcart);

        leftHint = (TextView) toolbar.findViewById(R.id.leftPartHint);
        shoppingcartHint = (TextView) toolbar.findViewById(R.id.shoppingcartText);
        // The badge stays hidden until setShoppingcartHint receives a positive count.
        shoppingcartHint.setVisibility(View.GONE);

        settings = (RelativeLayout) toolbar.findViewById(R.id.settings);
        help = (RelativeLayout) toolbar.findViewById(R.id.help);
        back = (RelativeLayout) toolbar.findViewById(R.id.back);

        // Uses the same id as shoppingcartHint, so both fields refer to the one badge view, and
        // the resizing in setHeight and invalidate applies to the counted badge.
        shoppingcartCircle = (TextView) toolbar.findViewById(R.id.shoppingcartText);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == settings.getId()) {
                    toolbarListener.onClick(SETTINGS);
                } else if (view.getId() == help.getId()) {
                    toolbarListener.onClick(HELP);
                } else if (view.getId() == shoppingcart.getId()) {
                    toolbarListener.onClick(SHOPPINGCART);
                } else if (view.getId() == back.getId() ||
                        view.getId() == leftHint.getId()) {
                    // Both the back icon area and the left hint text report BACK.
                    toolbarListener.onClick(BACK);
                }
            }
        };

        settings.setOnClickListener(onClickListener);
        help.setOnClickListener(onClickListener);
        shoppingcart.setOnClickListener(onClickListener);
        back.setOnClickListener(onClickListener);
        leftHint.setOnClickListener(onClickListener);
    }

    public void show() {
        toolbar.setVisibility(View.VISIBLE);
    }

    public void hide() {
        toolbar.setVisibility(View.GONE);
    }

    public void setLeftHint(String hint) {
        leftHint.setText(hint);
    }

    public void setShoppingcartHint(int hint) {
        // An unchanged count returns with no text change and no animation.
        if (hint != shoppingcartCount) {
            if (!shoppingcartHint.getText().toString().equals("" + shoppingcartCount)) {
            }
            // Writes the previous count, not the new one. The new value is handed only to
            // ShoppingcartAnimationListenerImpl below.
            shoppingcartHint.setText(shoppingcartCount + "");
            Animation animation;
            Animation revertAnimation;
            // A rise plays 1 to rizeUpScale and back. A fall or equal-or-lower value uses
            // rizeDownScale. For example, 2 to 3 grows, and 3 to 1 shrinks.
            if (hint > shoppingcartCount) {
                animation = createFloatScaleCenterAnimation(1f, rizeUpScale, animationDuration);
                revertAnimation = createFloatScaleCenterAnimation(rizeUpScale, 1f, animationDuration);
            } else {
                animation = createFloatScaleCenterAnimation(1f, rizeDownScale, animationDuration);
                revertAnimation = createFloatScaleCenterAnimation(rizeDownScale, 1f, animationDuration);
            }
            if (hint > 0) {
                shoppingcartCount = hint;
                shoppingcartHint.setVisibility(View.VISIBLE);
                if (animation != null) {
                    shoppingcartHint.startAnimation(animation);
                    Animation.AnimationListener animationListener = new ShoppingcartAnimationListenerImpl(hint + "", shoppingcartHint, revertAnimation);
                    animation.setAnimationListener(animationListener);
                }
            } else {
                // Zero or negative counts store 0 and hide the badge without animating, even
                // though animations were built above.
                shoppingcartCount = 0;
                shoppingcartHint.setVisibility(View.GONE);
            }
        }
    }

    private Animation createFloatScaleCenterAnimation(float from, float to, int duration) {
        // Both pivots are 0.5 relative to the view, and x and y use the same factors, so the badge
        // scales evenly about its center.
        Animation animation = new ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        return animation;
    }

    /**
     * Reads the number from the badge text, not from shoppingcartCount. Any text that fails to
     * parse yields 0.
     */
    public int getShoppingcartHint() {
        int result = 0;
        try {
            result = Integer.parseInt(shoppingcartHint.getText().toString());
        } catch (Exception ignored) {

        }
        return result;
    }

    /**
     * showSettings and showBack swap the left area between the settings control and the back
     * control together with its hint.
     */
    public void showSettings() {
        back.setVisibility(View.GONE);
        leftHint.setVisibility(View.GONE);
        settings.setVisibility(View.VISIBLE);
    }

    public void showBack() {
        settings.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);
        leftHint.setVisibility(View.VISIBLE);
    }

    public void showShoppingCart() {
        shoppingcart.setVisibility(View.VISIBLE);
    }

    public void hideShoppingCart() {
        shoppingcart.setVisibility(View.GONE);
    }

    /**
     * The call methods toggle the help area, whose clicks report HELP.
     */
    public void showCall() {
        help.setVisibility(View.VISIBLE);
    }

    public void hideCall() {
        help.setVisibility(View.GONE);
    }
}
