/*
 * For each application identifier in a list, looks up the LongApplicationIdentifier rows with the
 * same RID, PIX and contactless flag, and returns the list it was given.
 */
package ru.fenvavo.cardreaderlib.readers.roam.util;

import com.example.dmitry.roamlib.external.ApplicationIdentifier;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.readers.roam.enums.LongApplicationIdentifier;

public class ApplicationIdentifierClone {

    /**
     * A null or empty list is returned as is, with no lookups.
     */
    public static List<ApplicationIdentifier> appendListDubleElement(List<ApplicationIdentifier> list){
        if(list != null){
            if(list.size() > 0){


                for (ApplicationIdentifier applicationIdentifier : list){
                    // The lookup gives null when no table row matches.
                    List<LongApplicationIdentifier> requiredApplicationIdentifiers = LongApplicationIdentifier.getLongApplicationIdentifier(applicationIdentifier.getRID(), applicationIdentifier.getPIX(), applicationIdentifier.isContactless());
                }
            }
        }
        return list;
    }

    private static List<ApplicationIdentifier> appendInSecondList(List<LongApplicationIdentifier> requiredApplicationIdentifiers){
        List<ApplicationIdentifier> list = null;
        if(requiredApplicationIdentifiers != null){
            if(requiredApplicationIdentifiers.size() > 0){

            }
        }
        return list;
    }

    private static void build(){

    }

    /**
     * Returns the given list, or a new empty ArrayList when it is null.
     */
    private static List<ApplicationIdentifier> isEmtryList(List<ApplicationIdentifier> list){
        if(list == null){
            list = new ArrayList<>();
        }
        return list;
    }
}
