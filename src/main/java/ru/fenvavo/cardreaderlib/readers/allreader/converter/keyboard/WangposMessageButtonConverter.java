/*
 * Converts in the direction opposite to the keyboard converter: a Wangpos MessageButtonDto is read
 * back into the library's MessageButtonData, and null input gives null.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.keyboard;

import m4bank.ru.wangposlib.dto.MessageButtonDto;

import ru.fenvavo.cardreaderlib.data.MessageButtonData;

public class WangposMessageButtonConverter extends MessageButtonConverter<MessageButtonDto> {

    @Override
    public MessageButtonData create(MessageButtonDto buttonKeyboardDto) {
        MessageButtonData messageButtonData = null;
        if (buttonKeyboardDto != null){
            // Only the ten getBtnb values are passed, by position, from getBtnb1 to getBtnb9 and
            // then getBtnb0, so the order must match MessageButtonData.Build.
            messageButtonData = new MessageButtonData.Build(
                    buttonKeyboardDto.getBtnb1(),
                    buttonKeyboardDto.getBtnb2(),
                    buttonKeyboardDto.getBtnb3(),
                    buttonKeyboardDto.getBtnb4(),
                    buttonKeyboardDto.getBtnb5(),
                    buttonKeyboardDto.getBtnb6(),
                    buttonKeyboardDto.getBtnb7(),
                    buttonKeyboardDto.getBtnb8(),
                    buttonKeyboardDto.getBtnb9(),
                    buttonKeyboardDto.getBtnb0()
            ).build();
        }

        return messageButtonData;
    }
}
