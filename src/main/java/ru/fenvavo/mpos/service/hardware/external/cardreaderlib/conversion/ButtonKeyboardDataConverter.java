/*
 * Builds the library's ButtonKeyboardData from ButtonKeyboardDataConv by handing every value to
 * the ButtonKeyboardData.Build builder and calling build(); null input yields null.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.ButtonKeyboardData;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ButtonKeyboardDataConv;

public class ButtonKeyboardDataConverter implements Converter<ButtonKeyboardDataConv, ButtonKeyboardData> {
    @Override
    public ButtonKeyboardData convert(ButtonKeyboardDataConv in) {
        ButtonKeyboardData out = null;
        if (in != null) {
            // The order is digits one to nine, then zero, then cancel, confirm and clean, then the
            // rotation flag. It is positional, so it must follow the Build constructor's parameter
            // order.
            out = new ButtonKeyboardData.Build(
                    in.getBtnb1(),
                    in.getBtnb2(),
                    in.getBtnb3(),
                    in.getBtnb4(),
                    in.getBtnb5(),
                    in.getBtnb6(),
                    in.getBtnb7(),
                    in.getBtnb8(),
                    in.getBtnb9(),
                    in.getBtnb0(),
                    in.getBtncancel(),
                    in.getBtnconfirm(),
                    in.getBtnclean(),
                    in.getIsRotationActivity()).build();
        }
        return out;
    }
}
