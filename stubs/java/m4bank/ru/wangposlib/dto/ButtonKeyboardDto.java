/* Stand-in for the WangPos terminal SDK (not served): card reader of the WangPos device. */
package m4bank.ru.wangposlib.dto;

import android.widget.Button;

/**
 * The on-screen buttons the terminal draws its PIN pad on.
 */
public class ButtonKeyboardDto {

    private final Button[] digitButtons;
    private final Button cancel;
    private final Button confirm;
    private final Button clean;
    private final int isRotationActivity;

    private ButtonKeyboardDto(Build build) {
        this.digitButtons = build.digitButtons;
        this.cancel = build.cancel;
        this.confirm = build.confirm;
        this.clean = build.clean;
        this.isRotationActivity = build.isRotationActivity;
    }

    /**
     * Buttons 1..9 and 0, in that order.
     */
    public Button[] getDigitButtons() {
        return digitButtons.clone();
    }

    public static class Build {
        private final Button[] digitButtons;
        private final Button cancel;
        private final Button confirm;
        private final Button clean;
        private final int isRotationActivity;

        public Build(Button btnb1, Button btnb2, Button btnb3, Button btnb4, Button btnb5, Button btnb6,
                     Button btnb7, Button btnb8, Button btnb9, Button btnb0,
                     Button btncancel, Button btnconfirm, Button btnclean, int isRotationActivity) {
            this.digitButtons = new Button[]{btnb1, btnb2, btnb3, btnb4, btnb5, btnb6, btnb7, btnb8, btnb9, btnb0};
            this.cancel = btncancel;
            this.confirm = btnconfirm;
            this.clean = btnclean;
            this.isRotationActivity = isRotationActivity;
        }

        public ButtonKeyboardDto build() {
            return new ButtonKeyboardDto(this);
        }
    }
}
