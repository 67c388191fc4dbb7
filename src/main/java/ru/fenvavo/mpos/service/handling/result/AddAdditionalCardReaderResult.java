package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

/**
 * Start of adding a card reader: carries the login and session of the current user.
 */
public class AddAdditionalCardReaderResult extends BaseResult {

    private final String login;
    private final String session;

    public AddAdditionalCardReaderResult(ResultType resultType, String description, String login, String session) {
        super(resultType, description);
        this.login = login;
        this.session = session;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }
}
