/*
 * Immutable carrier for the language to switch to, set once in the constructor.
 */
package ru.fenvavo.mpos.service.configuration.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

public class SetLanguageDto extends DataTransferObject {

    private final String language;

    public SetLanguageDto(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
