package ru.fenvavo.cardreaderlib.enums.reader;

/**
 * A reader error: its own code and text, its common AllReaderError counterpart, and the texts a
 * host or the reader added while the operation ran.
 */
public interface ErrorEnumInterface {

    String getDescription();

    String getCode();

    String getDescriptionByCode(String code);

    AllReaderError getCommonEnumByDescription(String description);

    AllReaderError getCommonEnumByCode(String code);

    String getInformationReader();

    String getCodeHostReaderError();

    void setHostError(String codeHostError);

    void setOtherErrorReaderDescription(String otherErrorReaderDescription);

    String getOtherErrorReaderDescription();

    String getFinalDescriptionError();

    String getHostReaderErrorDescription();

    void setHostReaderErrorDescription(String hostReaderErrorDescription);
}
