package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;

/**
 * A reader error in the service's types: its own code and text, its common counterpart, and the
 * texts a host or the reader added.
 */
public interface ErrorEnumInterfaceConv {

    String getDescription();

    String getCode();

    String getDescriptionByCode(String code);

    AllReaderErrorConv getCommonEnumByDescription(String description);

    AllReaderErrorConv getCommonEnumByCode(String code);

    String getInformationReader();

    String getCodeHostReaderError();

    void setHostError(String codeHostError);

    void setOtherErrorReaderDescription(String otherErrorReaderDescription);

    String getOtherErrorReaderDescription();

    String getFinalDescriptionError();

    String getHostReaderErrorDescription();

    void setHostReaderErrorDescription(String hostReaderErrorDescription);
}
