/*
 * Converts the ten digit button values between MessageButtonDataConv and the library's
 * MessageButtonData in both directions. Each side is built through its own Build builder and
 * build(). Unlike ButtonKeyboardDataConverter, no cancel, confirm, clean or rotation values are
 * carried.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.MessageButtonData;
import ru.fenvavo.mpos.service.commons.ConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MessageButtonDataConv;

public class MessageButtonDataConverter implements ConverterDuo<MessageButtonDataConv, MessageButtonData> {
    @Override
    public MessageButtonData forward(MessageButtonDataConv in) {
        MessageButtonData out = null;
        if (in!=null){
            // Values run from one through nine and then zero, matching the positional Build
            // parameters. A wrong order would silently reassign buttons.
            out= new  MessageButtonData.Build(
                in.getBtnb1(),
                in.getBtnb2(),
                in.getBtnb3(),
                in.getBtnb4(),
                in.getBtnb5(),
                in.getBtnb6(),
                in.getBtnb7(),
                in.getBtnb8(),
                in.getBtnb9(),
                in.getBtnb0()).build();
        }
        return out;
    }

    @Override
    public MessageButtonDataConv backward(MessageButtonData in) {
        MessageButtonDataConv out = null;
        if (in!=null){
            // backward uses the same order on MessageButtonDataConv.Build, so the two methods must
            // change together.
            out= new MessageButtonDataConv.Build(
                in.getBtnb1(),
                in.getBtnb2(),
                in.getBtnb3(),
                in.getBtnb4(),
                in.getBtnb5(),
                in.getBtnb6(),
                in.getBtnb7(),
                in.getBtnb8(),
                in.getBtnb9(),
                in.getBtnb0()).build();
        }
        return out;
    }
}
