/*
 * Converts the library's digit-keyboard model into the Wangpos ButtonKeyboardDto by handing each
 * value positionally to the DTO's Build constructor and calling build; a null input gives a null
 * result instead of a DTO.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.keyboard;

import m4bank.ru.wangposlib.dto.ButtonKeyboardDto;

import ru.fenvavo.cardreaderlib.data.ButtonKeyboardData;

/**
 * Конвертер модели цифровой клавиатуры
 */
public class WangposButtonKeyboardConverter extends ButtonKeyboardConverter<ButtonKeyboardDto> {

    @Override
    public ButtonKeyboardDto create(ButtonKeyboardData buttonKeyboardData) {
        ButtonKeyboardDto buttonKeyboardDto = null;
        if (buttonKeyboardData != null){
            // Values are matched by position only: getBtnb1 to getBtnb9, then getBtnb0, then
            // cancel, confirm, clean and the rotation flag. Swapping two arguments of the same
            // type still compiles but maps the keys wrongly.
            buttonKeyboardDto = new ButtonKeyboardDto.Build(
                    buttonKeyboardData.getBtnb1(),
                    buttonKeyboardData.getBtnb2(),
                    buttonKeyboardData.getBtnb3(),
                    buttonKeyboardData.getBtnb4(),
                    buttonKeyboardData.getBtnb5(),
                    buttonKeyboardData.getBtnb6(),
                    buttonKeyboardData.getBtnb7(),
                    buttonKeyboardData.getBtnb8(),
                    buttonKeyboardData.getBtnb9(),
                    buttonKeyboardData.getBtnb0(),
                    buttonKeyboardData.getBtncancel(),
                    buttonKeyboardData.getBtnconfirm(),
                    buttonKeyboardData.getBtnclean(),
                    buttonKeyboardData.getIsRotationActivity()
            ).build();
        }

        // Null when the input was null, so callers must check before using the DTO.
        return buttonKeyboardDto;
    }
}
