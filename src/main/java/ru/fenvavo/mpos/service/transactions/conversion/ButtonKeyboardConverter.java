/*
 * Turns a keyboard description of thirteen Button references and a rotation value into the
 * card-reader library's keyboard object. Each value goes to that object's builder unchanged.
 */
package ru.fenvavo.mpos.service.transactions.conversion;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ButtonKeyboardDataConv;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;

public class ButtonKeyboardConverter
        implements Converter<ButtonKeyboardDto, ButtonKeyboardDataConv> {
    @Override
    public ButtonKeyboardDataConv convert(ButtonKeyboardDto in) {
        // Null input gives null rather than an empty keyboard, so callers must check the result.
        ButtonKeyboardDataConv out = null;
        if (in != null) {
            // The builder's arguments are positional and most share one type, so swapping two
            // Buttons still compiles; keep this order aligned with the builder's parameter list.
            out = new ButtonKeyboardDataConv
                    .Build(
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
                    in.getIsRotationActivity())
                    .build();
        }

        return out;
    }
}
