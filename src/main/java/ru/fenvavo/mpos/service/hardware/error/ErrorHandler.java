package ru.fenvavo.mpos.service.hardware.error;

import java.util.HashSet;

import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;

/**
 * An error of an operation, wherever it arose (reader, host reader, host, server), with the codes
 * and texts each party reported.
 */
public interface ErrorHandler {

    String getDescription();

    String getCode();

    String getFinalDescription();

    ResultCode getResultCode();

    void setResultCode(ResultCode resultCode);

    ErrorHandler getCommonEnumByCode(String code);

    void setErrorCodeString(String codeString);

    ErrorGroup getErrorGroup();

    /**
     * Adds a group to the groups the error belongs to.
     */
    void setErrorGroup(ErrorGroup errorGroup);

    HashSet<ErrorGroup> getErrorGroupArrayList();

    String getHostResultCode();

    void setHostResultCode(String hostResultCode);

    String getHostDescription();

    void setHostDescription(String hostDescription);

    String getCodeHostReaderError();

    void setHostError(String codeHostError);

    String getHostReaderDescription();

    void setDescriptionHostReader(String descriptionHostReader);

    String getOtherErrorReaderDescription();

    void setOtherErrorDescription(String otherErrorDescription);

    String getServerCode();

    void setServerCode(String serverCode);

    String getServerDescription();

    void setServerDescription(String description);
}
