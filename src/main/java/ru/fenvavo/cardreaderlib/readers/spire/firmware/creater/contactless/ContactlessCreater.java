/*
 * Builds the contactless section of the reader configuration from a list of application
 * identifiers, turning each CONTACTLESS entry into one ContactLessDto and skipping the rest. For
 * each entry the payment system is derived from RID and PIX first, because both the kernel
 * configuration builder and the DTO take it. Limits come from AmountLimitCreater, which is fed
 * per-currency defaults from DefaultContactlessLimitsCreater. No state is kept between calls.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creater.contactless;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.ContactlessMode;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.creater.AmountLimitCreater;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.creater.KernelConfigurationCreater;
import ru.fenvavo.util.spirelib.firmware.data.contactless.AmountLimit;
import ru.fenvavo.util.spirelib.firmware.data.contactless.ContactLessArrayDto;
import ru.fenvavo.util.spirelib.firmware.data.contactless.ContactLessDto;
import ru.fenvavo.util.spirelib.firmware.data.contactless.ContactlessIdPaymentSystem;
import ru.fenvavo.util.spirelib.firmware.data.contactless.DynamicLimit;
import ru.fenvavo.util.spirelib.firmware.data.contactless.KernelConfiguration;

public class ContactlessCreater {

    /**
     * Returns null, not an empty array, when listAppId is null, empty or has no CONTACTLESS entry,
     * so callers must check for null. The currency both picks the default limits and is passed on
     * to AmountLimitCreater.
     */
    public ContactLessArrayDto create(List<ApplicationId> listAppId, List<ContactlessLimit> listLimits, ContactlessMode contactlessMode, String currency) {
        ContactLessArrayDto contactLessArrayDto = null;

        //если не null
        if (listAppId != null && listAppId.size() > 0) {

            // Created only on the first contactless entry, so if it is still null after the loop,
            // nothing qualified.
            List<ContactLessDto> list = null;

            for (ApplicationId appId : listAppId) {
                // Null entries, entries without a type and CONTACT entries are skipped. For
                // example, a list with one CONTACT app and one CONTACTLESS app yields an array of
                // one element.
                if (appId == null || appId.getType() == null || appId.getType() != AppIdType.CONTACTLESS) {
                    continue;
                }
                if (list == null)
                    list = new ArrayList<>();

                //RID и PIX приложения
                String rid = appId.getRegisteredAppProviderId();
                String index = appId.getProprietaryAppIdExtension();

                //Contactless Id Payment System - платежная система по RID и PIX
                ContactlessIdPaymentSystem contactlessIdPaymentSystem =
                        new ContactlessIdPaymentSystemCreater().addContactlessIdPaymentSystem(rid, index);

                //лимиты приложения с дефолтными лимитами по валюте
                AmountLimit.Builder amountLimitBuilder = new AmountLimit.Builder();
                // The default limits are rebuilt for every application from the same listLimits
                // and currency. Refund and sale are then enabled on top of whatever
                // AmountLimitCreater set.
                amountLimitBuilder = new AmountLimitCreater().addAmountLimit(amountLimitBuilder, appId,
                        new DefaultContactlessLimitsCreater().getContactlessLimitsForList(listLimits, currency),
                        currency)
                        .allowRefund(true)
                        .allowSale(true);

                //динамических лимитов нет
                DynamicLimit dynamicLimit = null;

                //kernelConfiguration
                KernelConfiguration.Builder kernelConfiguration = new KernelConfiguration.Builder();
                // Receives the payment system computed above along with the mode, so the payment
                // system must be resolved before this call.
                kernelConfiguration = new KernelConfigurationCreater().
                        addKernelConfiguration(kernelConfiguration, appId, contactlessMode, contactlessIdPaymentSystem);
                ContactLessDto contactLessDto = new ContactLessDto.Builder()
                        .setRid(rid)
                        .setIndex(index)
                        .setAmountLimit(amountLimitBuilder.build())
                        .setContactlessIdPaymentSystem(contactlessIdPaymentSystem)
                        .setDynamicLimit(dynamicLimit)
                        .setKernelConfiguration(kernelConfiguration.build())
                        .build();
                list.add(contactLessDto);
            }
            if (list != null) {
                contactLessArrayDto = new ContactLessArrayDto.Builder()
                        .setArray(list)
                        .build();
            }

        }
        return contactLessArrayDto;
    }
}
