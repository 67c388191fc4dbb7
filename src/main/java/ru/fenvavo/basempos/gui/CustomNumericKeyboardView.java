/*
 * Builds a phone-style numeric keypad in code and reports each press as a Key value. init stores
 * the activity and listener, adds the layout from createKeyboard to the given parent, and only
 * then creates the controller. createLastRow sets the back button that the controller later
 * changes, so the controller works only after init. Digit buttons carry their digit as view id and
 * the comma button a resource id, and onClick turns the pressed view's id back into a Key before
 * calling the listener.
 */
package ru.fenvavo.basempos.gui;

import android.app.Activity;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import ru.fenvavo.basempos.R;

public class CustomNumericKeyboardView implements View.OnClickListener {

    /**
     * Context for every created view and the source of resources; set first in init, so all
     * builder methods must run after it.
     */
    private Activity                      activity;
    /**
     * Created at the end of init and null before it.
     */
    private CustomNumericKeyboardController    keyboardController;
    private OnNumericKeyboardClickListener listener;
    private ImageButton                    backButton;

    /**
     * Must run before getKeyboardController or any controller call. buttonHeight goes straight
     * into LayoutParams, so it is in pixels. needAddComma decides whether the bottom-left cell is
     * a comma key or a blank placeholder. This object is passed as the click handler, so every
     * active key reports through onClick.
     */
    public void init(Activity activity, ViewGroup parentViewToAddKeyboard, int buttonHeight, boolean needAddComma,
                     OnNumericKeyboardClickListener onNumericKeyboardClickListener) {
        this.activity = activity;
        listener = onNumericKeyboardClickListener;
        parentViewToAddKeyboard.addView(createKeyboard(buttonHeight, needAddComma, this));
        keyboardController = new CustomNumericKeyboardController();

    }

    /**
     * Returns null until init has run.
     */
    public CustomNumericKeyboardController getKeyboardController() {
        return keyboardController;
    }

    /**
     * Stacks three digit rows and the bottom row vertically, with a horizontal divider between
     * each pair, giving seven children at explicit indexes 0 to 6.
     */
    private LinearLayout createKeyboard(int buttonHeight, boolean needAddComma, View.OnClickListener onClickListener) {
        LinearLayout    keyboard;
        LinearLayout    row1;
        LinearLayout    row2;
        LinearLayout    row3;
        LinearLayout    row4;
        LinearLayout.LayoutParams params;

        keyboard = new LinearLayout(this.activity);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        keyboard.setLayoutParams(params);
        keyboard.setOrientation(LinearLayout.VERTICAL);
        keyboard.setPadding(0, 0, 0, 0);

        row1 = createRow(0, buttonHeight, onClickListener);
        row2 = createRow(1, buttonHeight, onClickListener);
        row3 = createRow(2, buttonHeight, onClickListener);
        row4 = createLastRow(buttonHeight, onClickListener, needAddComma);


        // A byte is enough, as the counter only reaches 6.
        byte index = 0;

        keyboard.addView(row1, index++);
        keyboard.addView(createHorizontalDivider(), index++);
        keyboard.addView(row2, index++);
        keyboard.addView(createHorizontalDivider(), index++);
        keyboard.addView(row3, index++);
        keyboard.addView(createHorizontalDivider(), index++);
        keyboard.addView(row4, index);

        return keyboard;
    }

    /**
     * Row n holds digits 3n+1 to 3n+3. For rowNumber 2: the first button is 1+6=7, digitNumber
     * then becomes 2 giving 8, and the third is 2+1+6=9.
     */
    private LinearLayout createRow(int rowNumber, int buttonHeight, View.OnClickListener onClickListener) {
        LinearLayout row;
        LinearLayout.LayoutParams params;
        int i, digitNumber = 1;

        row = new LinearLayout(this.activity);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        row.setLayoutParams(params);
        row.setPadding(0, 0, 0, 0);

        i = 1;
        row.addView(createButton(digitNumber + rowNumber * 3, buttonHeight, onClickListener));
        row.addView(createVerticalDivider());
        digitNumber++;
        i++;
        row.addView(createButton(digitNumber + rowNumber * 3, buttonHeight, onClickListener));
        row.addView(createVerticalDivider());
        // The third digit uses digitNumber + 1 without incrementing, so the counter ends at 2.
        row.addView(createButton(digitNumber + 1 + rowNumber * 3, buttonHeight, onClickListener));

        return row;
    }

    /**
     * Bottom row: comma key or blank cell, then zero, then back. The three cells have weight 1 and
     * width 0, so they share the row width equally, and the 2 px dividers keep columns aligned
     * with the rows above.
     */
    private LinearLayout createLastRow(int buttonHeight, View.OnClickListener onClickListener, boolean needAddComma) {
        LinearLayout        lastRow;
        Button              firstButton;
        LinearLayout.LayoutParams params;
        Resources resources;

        lastRow = new LinearLayout(this.activity);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lastRow.setLayoutParams(params);

        // createButton labels it with the numeric resource id; both branches below replace that
        // label.
        firstButton = createButton(R.id.keyboard_comma, buttonHeight, onClickListener);

        // Without a comma the cell stays in the row as a blank white, unclickable placeholder, so
        // zero stays in the middle column.
        if(!needAddComma){
            firstButton.setText("");
            firstButton.setOnClickListener(null);
            resources = this.activity.getResources();
            firstButton.setBackground(resources.getDrawable(android.R.color.white));
        } else {
            firstButton.setText(",");
            firstButton.setOnClickListener(this);
        }

        lastRow.addView(firstButton);

        lastRow.addView(createVerticalDivider());

        // CODE_0's ordinal is 0, so this id matches the zero check in onClick; this depends on
        // CODE_0 staying the first constant.
        lastRow.addView(createButton(Key.CODE_0.ordinal(), buttonHeight, onClickListener));

        lastRow.addView(createVerticalDivider());

        // No image is assigned here; the icon appears only once the controller's enable or disable
        // method is called.
        backButton = new ImageButton(new ContextThemeWrapper(this.activity, R.style.KeyboardButtonStyle),
            null,
            R.style.KeyboardButtonStyle);

        params = new LinearLayout.LayoutParams(0, buttonHeight);
        params.weight = 1;
        backButton.setLayoutParams(params);
        // onClick has no branch for this id; it reaches CODE_BACK through the final else.
        backButton.setId(R.id.keyboard_back);
        backButton.setOnClickListener(this);

        lastRow.addView(backButton);

        return lastRow;
    }

    private View createHorizontalDivider() {
        View commonDivider;
        LinearLayout.LayoutParams params;

        commonDivider = new View(this.activity);
        // Full width and 2 px thick, since LayoutParams sizes are pixels.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
        params.setMargins(0, 0, 0, 0);
        commonDivider.setLayoutParams(params);
        commonDivider.setBackgroundColor(this.activity.getResources().getColor(R.color.keyboardDelimiterColor));

        return commonDivider;
    }

    private View createVerticalDivider() {
        View commonDivider;

        commonDivider = new View(this.activity);
        commonDivider.setLayoutParams(new LinearLayout.LayoutParams(2,
            LinearLayout.LayoutParams.MATCH_PARENT));
        commonDivider.setBackgroundColor(this.activity.getResources().getColor(R.color.keyboardDelimiterColor));

        return commonDivider;
    }

    /**
     * The id is also the label, so digit buttons show their own digit. Width 0 with weight 1
     * splits the row evenly whatever the label length.
     */
    private Button createButton(int buttonId, int buttonHeight, View.OnClickListener onClickListener) {
        Button                button;
        LinearLayout.LayoutParams params;

        button = new Button(new ContextThemeWrapper(this.activity, R.style.KeyboardButtonStyle),
            null,
            R.style.KeyboardButtonStyle);
        params = new LinearLayout.LayoutParams(0, buttonHeight);
        params.weight = 1;
        button.setId(buttonId);
        button.setLayoutParams(params);
        button.setText(String.valueOf(buttonId));
        button.setOnClickListener(onClickListener);

        return button;
    }

    /**
     * Ids 0 to 9 come only from digit buttons, and the comma's resource id maps to CODE_COMMA. Any
     * other id, including the back button's, becomes CODE_BACK. The listener from init is called
     * without a null check.
     */
    @Override
    public void onClick(View v) {
        int     buttonId;
        Key keyCode;

        buttonId = v.getId();

        // digit buttons use their digit as the view id
        if (buttonId == 0) {
            keyCode = Key.CODE_0;
        } else if (buttonId == 1) {
            keyCode = Key.CODE_1;
        } else if (buttonId == 2) {
            keyCode = Key.CODE_2;
        } else if (buttonId == 3) {
            keyCode = Key.CODE_3;
        } else if (buttonId == 4) {
            keyCode = Key.CODE_4;
        } else if (buttonId == 5) {
            keyCode = Key.CODE_5;
        } else if (buttonId == 6) {
            keyCode = Key.CODE_6;
        } else if (buttonId == 7) {
            keyCode = Key.CODE_7;
        } else if (buttonId == 8) {
            keyCode = Key.CODE_8;
        } else if (buttonId == 9) {
            keyCode = Key.CODE_9;
        } else if (buttonId == R.id.keyboard_comma) {
            keyCode = Key.CODE_COMMA;
        } else {
            keyCode = Key.CODE_BACK;
        }

        listener.onClick(keyCode);
    }

    /**
     * Constant order matters: CODE_0 to CODE_9 have ordinals equal to their digits, which
     * createLastRow relies on. value is the text a key stands for, and it is empty for CODE_BACK.
     */
    public enum Key {
        CODE_0("0"),
        CODE_1("1"),
        CODE_2("2"),
        CODE_3("3"),
        CODE_4("4"),
        CODE_5("5"),
        CODE_6("6"),
        CODE_7("7"),
        CODE_8("8"),
        CODE_9("9"),
        CODE_COMMA(","),
        CODE_BACK("");

        private final String value;

        Key(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public interface OnNumericKeyboardClickListener {

        void onClick(Key keyCode);

    }

    /**
     * An inner, non-static class, so it reaches the outer backButton. It only swaps the image: the
     * button stays clickable and keeps reporting CODE_BACK in both states.
     */
    public class CustomNumericKeyboardController {

        public void enableBackButton() {
            backButton.setImageResource(R.drawable.keyboard_back_button_enabled);
        }

        public void disableBackButton() {
            backButton.setImageResource(R.drawable.keyboard_back_button_disabled);
        }

    }

}
