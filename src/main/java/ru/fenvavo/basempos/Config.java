/*
 * Holds the app's feature switches: which payment buttons and icons are shown, which user actions
 * are allowed, and the default operation filter. The constructor runs startConfiguration first and
 * then debugConfiguration or releaseConfiguration, chosen by isDebug. So a subclass that overrides
 * startConfiguration decides debug mode before the server-change icon is set.
 */
package ru.fenvavo.basempos;

import ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationType;

public class Config {
    protected boolean isDebug = true;
    protected boolean isShowBtnCash = true;
    protected boolean isShowBtnCard = true;
    protected boolean isShowChangeServerIcon = false;
    protected GetOperationType filterTransactionType = GetOperationType.SHOW;
    protected boolean allowResendCheck = true;
    protected boolean allowShowLicence = true;
    protected boolean allowFilterOperations = true;
    protected boolean allowChangeUser = true;
    protected boolean allowPushToken = false;

    Config() {
        // Must run before initDebug, because values changed here, such as isDebug, decide which
        // branch initDebug takes.
        startConfiguration();
        initDebug();
    }

    protected void startConfiguration() {
    }

    protected void initDebug() {
        if (isDebug()) {
            debugConfiguration();
        } else {
            releaseConfiguration();
        }
    }

    protected void debugConfiguration() {
        // In debug mode the server-change icon is shown whatever its field default says.
        isShowChangeServerIcon = true;
    }

    protected void releaseConfiguration() {
        isShowChangeServerIcon = false;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isShowBtnCash() {
        return isShowBtnCash;
    }

    public boolean isShowBtnCard() {
        return isShowBtnCard;
    }

    public GetOperationType getFilterTransactionType() {
        return filterTransactionType;
    }

    public boolean isAllowResendCheck() {
        return allowResendCheck;
    }

    public boolean isShowChangeServerIcon() {
        return isShowChangeServerIcon;
    }

    public boolean isAllowShowLicence() {
        return allowShowLicence;
    }

    public boolean isAllowFilterOperations() {
        return allowFilterOperations;
    }

    public boolean isAllowChangeUser() {
        return allowChangeUser;
    }

    public boolean isAllowPushToken() {
        return allowPushToken;
    }
}
