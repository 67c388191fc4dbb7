package ru.fenvavo.mpos.service.externalapplication.json.packaging.request;

import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;

/**
 * Moves a request of another application into the holder the operation reads. This base part
 * copies the sign-in data and e-mail; each operation adds its own fields.
 */
public abstract class PackagingRequestStrategy {

    protected final ExtAppBaseRequest extAppBaseRequest;
    protected final ExternalApplicationHolder externalApplicationHolder;

    public PackagingRequestStrategy(ExtAppBaseRequest extAppBaseRequest, ExternalApplicationHolder externalApplicationHolder) {
        this.extAppBaseRequest = extAppBaseRequest;
        this.externalApplicationHolder = externalApplicationHolder;
    }

    public void packData() {
        if (extAppBaseRequest != null && externalApplicationHolder != null) {
            externalApplicationHolder.setToken(extAppBaseRequest.getToken());
            externalApplicationHolder.setLogin(extAppBaseRequest.getLogin());
            externalApplicationHolder.setPassword(extAppBaseRequest.getPassword());
            externalApplicationHolder.setMail(extAppBaseRequest.getEmail());
        }
    }
}
