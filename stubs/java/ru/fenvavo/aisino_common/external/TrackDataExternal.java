/* Stand-in for the maker's Aisino reader library (not served): the encrypted track of a swiped card. */
package ru.fenvavo.aisino_common.external;

public class TrackDataExternal {

    private final String encryptedTrack;

    public TrackDataExternal(String encryptedTrack) {
        this.encryptedTrack = encryptedTrack;
    }

    public String getEncryptedTrack() {
        return encryptedTrack;
    }
}
