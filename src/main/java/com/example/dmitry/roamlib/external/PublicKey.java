/*
 * Certificate-authority public key record: RID, key index, key, exponent and an optional checksum,
 * all as hex strings. getFormattedString joins them into one hex string, with a byte-length prefix
 * for the key and filler when the checksum is empty. equals and hashCode cover all five fields.
 */
package com.example.dmitry.roamlib.external;

import android.text.TextUtils;

public class PublicKey{

    /**
     * Leaves every field null. getFormattedString then throws when it reads the key's length, so
     * fields must be set through the other constructors.
     */
    public PublicKey() {
    }

    /**
     * Four-argument form delegates with a null checksum, which getFormattedString replaces with
     * its zero filler.
     */
    public PublicKey(String RID, String CAPublicKeyIndex,
                     String key, String exponentOfPublicKey) {
        this(RID, CAPublicKeyIndex, key, exponentOfPublicKey, null);
    }

    public PublicKey(String RID, String CAPublicKeyIndex,
                     String key, String exponentOfPublicKey,
                     String checksum) {
        this.rid = RID;
        this.caPublicKeyIndex = CAPublicKeyIndex;
        this.key = key;
        this.exponentOfPublicKey = exponentOfPublicKey;
        this.checksum = checksum;
    }

    private String rid;
    private String caPublicKeyIndex;
    private String key;
    private String exponentOfPublicKey;
    private String checksum;

    /**
     * Get Registered Application Provider Identifier in ASCII-HEX format.
     */
    public String getRID() {
        return rid;
    }

    /**
     * Get Certificate Authority Public Key Index in ASCII-HEX format.
     */
    public String getCAPublicKeyIndex() {
        return caPublicKeyIndex;
    }

    /**
     * Get Certificate Authority Public Key in ASCII-HEX format.
     */
    public String getKey() {
        return key;
    }

    /**
     * Get exponent of public key in ASCII-HEX format.
     */
    public String getExponentOfPublicKey() {
        return exponentOfPublicKey;
    }

    /**
     * Get checksum of public key in ASCII-HEX format.
     */
    public String getChecksum() {
        return checksum;
    }

    public String getFormattedString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getRID());
        sb.append(getCAPublicKeyIndex());
        // Key length is written in bytes as uppercase hex: 256 hex characters give 128, written
        // "80". Keys over 255 bytes produce three digits, e.g. "100".
        sb.append(String.format("%02X", getKey().length() / 2));
        sb.append(getKey());
        sb.append(getExponentOfPublicKey());
        // TextUtils.isEmpty treats both null and "" as empty, so either one gets the fixed zero
        // filler instead of a checksum.
        if(!TextUtils.isEmpty(getChecksum()))
            sb.append(getChecksum());
        else
            sb.append("0000000000000000000000000000000000000000");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Includes checksum, unlike ApplicationIdentifier's partial hash. A key with a null
        // checksum and one with an empty checksum are unequal here, even though both format to the
        // same string.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((rid == null) ? 0 : rid.hashCode());
        result = prime * result + ((caPublicKeyIndex == null) ? 0 : caPublicKeyIndex.hashCode());
        result = prime * result + ((key == null) ? 0 : key.hashCode());
        result = prime * result + ((exponentOfPublicKey == null) ? 0 : exponentOfPublicKey.hashCode());
        result = prime * result + ((checksum == null) ? 0 : checksum.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;

        if (obj != null) {
            if (obj == this) {
                isEqual = true;
            } else if (obj instanceof PublicKey) {
                PublicKey other = (PublicKey) obj;
                isEqual = (rid == other.getRID() || (rid != null && rid.equals(other.getRID())))
                        && (caPublicKeyIndex == other.getCAPublicKeyIndex() || (caPublicKeyIndex != null && caPublicKeyIndex.equals(other.getCAPublicKeyIndex())))
                        && (key == other.getKey() || (key != null && key.equals(other.getKey())))
                        && (exponentOfPublicKey == other.getExponentOfPublicKey() || (exponentOfPublicKey != null && exponentOfPublicKey.equals(other.getExponentOfPublicKey())))
                        && (checksum == other.getChecksum() || (checksum != null && checksum.equals(other.getChecksum())));
            }
        }

        return isEqual;
    }
}
