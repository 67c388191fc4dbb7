package ru.fenvavo.cardreaderlib.readers.spire.firmware.creater.contactless;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.cardreaderlib.enums.AppIdType;

/**
 * Класс для параметров Application, чтения данных по EMV протоколу. (с контактного чипа)
 *
 */
public class ApplicationAndTransactionIccData {

    //данные среды ББ
    private ApplicationId appId = null;
    private List<ContactlessLimit> limits = null;

    private String applicationId = null;

    /**
     * appId stays null unless applicationId is non-empty and the list holds a CONTACT entry whose
     * RID plus PIX equals it. Every getter then falls back to its default.
     */
    public ApplicationAndTransactionIccData(List<ApplicationId> appIdList, List<ContactlessLimit> limits, String applicationId) {
        this.applicationId = applicationId;
        this.limits = limits;
        if (isValidApplicationId() && appIdList != null && appIdList.size() > 0) {
            //в списке ApplicationId выбираем контактное приложение с заданным applicationId
            this.appId = getApplicationIdentifier(appIdList, applicationId);
        }
    }

    /**
     * floor limit по валюте; если лимит не найден, возвращается "0"
     */
    public String getFloorLimit(String currencyCode) {
        String floorLimit = null;

        // Limits in the application entry come first. The shared list is used only when the
        // application gives no usable limit for this currency. The result is decimal and never
        // null, so hex "1388" is returned as "5000" and no match gives "0".
        if (isValidApplicationId() && currencyCode != null) {
            //сначала проверяем, есть ли ApplicationId и есть ли в нем лимит конкретного приложения
            if (isValidAppId() && appId.getContactlessLimits() != null && appId.getContactlessLimits().size() > 0)
                floorLimit = getFloorLimitFromList(appId.getContactlessLimits(), currencyCode);
            else floorLimit = null;
            //если лимита от приложения не оказалось, проверяем лимиты по валюте из общего списка
            if ((floorLimit == null || floorLimit.equals("")) && isValidDefaultLimit())//isValidDefaultLimit() - не нулл
                floorLimit = getFloorLimitFromList(limits, currencyCode);
        }
        //если нигде лимита не оказалось, зануляем
        if (floorLimit == null || floorLimit.equals(""))
            floorLimit = "0";
        return floorLimit;
    }

    //если нет кодов действий терминала от приложения, то берем дефолтные
    public String getTerminalActionCodeDefault() {
        // This default is used when appId, applicationId or the TAC set is missing, or when the
        // application's own TAC is null.
        String terminalActionCodeDefault = "FC501C8800";
        if (isValidAppId() && isValidApplicationId() && isValidTacsComponents()) {
            if (appId.getTacsComponents().getTacDefault() != null) {
                terminalActionCodeDefault = appId.getTacsComponents().getTacDefault();
            }
        }
        return terminalActionCodeDefault;
    }

    //если нет кодов действий терминала от приложения, то берем дефолтные
    public String getTerminalActionCodeDenial() {
        // The same fallback rule as the default TAC applies, with its own default value.
        String terminalActionCodeDenial = "0000800000";
        if (isValidAppId() && isValidApplicationId() && isValidTacsComponents()) {
            if (appId.getTacsComponents().getTacDenial() != null) {
                terminalActionCodeDenial = appId.getTacsComponents().getTacDenial();
            }
        }
        return terminalActionCodeDenial;
    }

    //если нет кодов действий терминала от приложения, то берем дефолтные
    public String getTerminalActionCodeOnline() {
        // The same fallback rule as the default TAC applies. The default value equals the one used
        // for the default TAC.
        String terminalActionCodeOnline = "FC501C8800";
        if (isValidAppId() && isValidApplicationId() && isValidTacsComponents()) {
            if (appId.getTacsComponents().getTacOnline() != null) {
                terminalActionCodeOnline = appId.getTacsComponents().getTacOnline();
            }
        }
        return terminalActionCodeOnline;
    }

    /**
     * Terminal Application Version номер это версия платежного приложения,
     * поддерживаемого терминалом.
     */
    public String getApplicationVersionNumber() {
        //версия из приложения не используется, всегда берется значение по applicationId
        if (isValidAppId() && isValidApplicationId())
            if (appId.getTerminalAppVersion() != null) {
                appId.getTerminalAppVersion();
            }
        // The result depends only on applicationId. The version stored in appId never affects it.
        return initTerminalApplicationVersion();
    }

    public String initTerminalApplicationVersion() {
        String terminalAppVersion = "0096";
        // A null applicationId, or one without this substring anywhere in it, gives "0002".
        if (applicationId != null && applicationId.contains("A000000003")) {
            terminalAppVersion = "0096";
        }else terminalAppVersion = "0002";
        return terminalAppVersion;


    }

    //проверяет, задан ли applicationId и не пуст ли он
    private boolean isValidApplicationId() {
        return this.applicationId != null && applicationId.length() > 0;
    }

    /**
     * This check dereferences appId, so it relies on isValidAppId() coming earlier in the same &&
     * chain.
     */
    private boolean isValidTacsComponents() {
        return applicationId != null && appId.getTacsComponents() != null;
    }

    //проверяет проинициализирован ли параметр
    private boolean isValidAppId() {
        return appId != null;
    }

    private boolean isValidDefaultLimit() {
        return limits != null && limits.size() > 0;
    }

    /**
     * @param limits       лимиты по валютам
     * @param currencyCode валюта
     * @return floor limit по валюте в десятичном виде. если лимита в списке для такой валюты нет, то возвращается null.
     */
    private String getFloorLimitFromList(List<ContactlessLimit> limits, String currencyCode) {
        String floorLimit = null;
        //проходимся по лимитам, ищем нужный по валюте
        for (ContactlessLimit element : limits) {
            // The currency match is case-sensitive. With duplicate currencies the last usable
            // entry wins, because the loop never breaks.
            if (element != null && element.getCurrencyCode() != null &&
                    element.getCurrencyCode().equals(currencyCode)) {
                // The stored limit is read as hex. A non-hex value makes parseLong throw
                // NumberFormatException.
                if (element.getContactlessFloorLimit() != null && element.getContactlessFloorLimit().length() > 0)
                    floorLimit = String.valueOf(Long.parseLong(element.getContactlessFloorLimit(),16));
            }
        }
        return floorLimit;
    }

    private ApplicationId getApplicationIdentifier(List<ApplicationId> list, String applicationId) {
        ApplicationId appId = null;
        for (ApplicationId element : list) {
            if(element==null) continue;
            String rid = element.getRegisteredAppProviderId();
            String pix = element.getProprietaryAppIdExtension();
            // The first CONTACT entry whose RID plus PIX equals applicationId exactly wins.
            // Contactless entries with the same identifier are skipped.
            if (rid != null && pix != null && applicationId.equals(rid + pix) && element.getType() == AppIdType.CONTACT) {
                appId = element;
                break;
            }
        }
        return appId;
    }

}
