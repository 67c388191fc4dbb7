/*
 * Builds the Spire contact (ICC) application list from the library's application IDs. Only entries
 * of type CONTACT are kept, with each one's registered provider ID copied as rid and its
 * proprietary extension as index. Returns null when the input is null or empty or contains no
 * CONTACT entry.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creater;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.util.spirelib.firmware.data.icc.IccApplicationDto;
import ru.fenvavo.util.spirelib.firmware.data.icc.IccApplicationIdentifier;

public class IccApplicationIdCreater {

    /**
     * Static, unlike the other creators, so it is called on the class without an instance.
     */
    public static IccApplicationDto create(List<ApplicationId> applicationIdList) {
        IccApplicationDto iccApplicationDto = null;
        if (applicationIdList != null && applicationIdList.size() > 0) {
            List<IccApplicationIdentifier> iccApplicationIdentifiers = null;
            for (ApplicationId applicationId : applicationIdList) {
                // Null entries, untyped entries and contactless entries are all skipped here.
                if (applicationId != null && applicationId.getType() != null && applicationId.getType() == AppIdType.CONTACT) {
                    // Lazy creation keeps the list null until a CONTACT entry appears, which is
                    // how the check below knows whether to build a DTO.
                    if (iccApplicationIdentifiers == null)
                        iccApplicationIdentifiers = new ArrayList<IccApplicationIdentifier>();
                    IccApplicationIdentifier.Builder iccApplicationIdentifier = new IccApplicationIdentifier.Builder();
                    iccApplicationIdentifier.rid(applicationId.getRegisteredAppProviderId());
                    iccApplicationIdentifier.index(applicationId.getProprietaryAppIdExtension());
                    iccApplicationIdentifiers.add(iccApplicationIdentifier.build());
                }
            }

            if (iccApplicationIdentifiers != null) {
                iccApplicationDto = new IccApplicationDto.Builder().list(iccApplicationIdentifiers).build();
            }
        }

        return iccApplicationDto;
    }
}
