package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

/**
 * Public key record with fluent setters that return this for chaining. equals and hashCode cover
 * all five fields, including checkSum, and are null-safe.
 */
public class PublicKeyConv {

    private static final long serialVersionUID = 9014727989033375223L;

    private String applicationId;

    private String index;

    private String key;

    private String exponent;

    private String checkSum;

    /**
     * Full constructor for {@link PublicKeyConv}
     * @param applicationId - Application Id
     * @param index - Key Index
     * @param key - Key
     * @param exponent - Key Exponent
     * @param checkSum - Key Check Sum
     */
    public PublicKeyConv(String applicationId, String index, String key, String exponent, String checkSum) {
        this.applicationId = applicationId;
        this.index = index;
        this.key = key;
        this.exponent = exponent;
        this.checkSum = checkSum;
    }

    /**
     * Constructor for {@link PublicKeyConv}
     * @param applicationId - Application Id
     * @param index - Key Index
     * @param key - Key
     * @param exponent - Key Exponent
     */
    public PublicKeyConv(String applicationId, String index, String key, String exponent) {
        // checkSum is left null. Such a key is never equal to an otherwise identical key that
        // carries a check sum.
        this(applicationId, index, key, exponent, null);
    }

    /**
     * Set Application Id of Public Key
     * @param applicationId - Application Id
     * @return Key object
     */
    public PublicKeyConv applicationId(String applicationId) {
        this.applicationId = applicationId;
        return this;
    }

    /**
     * Set Key Index
     * @param keyIndex - Key Index
     * @return Key object
     */
    public PublicKeyConv keyIndex(String keyIndex) {
        // The setter is named keyIndex but writes the index field that getIndex returns.
        this.index = keyIndex;
        return this;
    }

    /**
     * Set Key
     * @param key - Key
     * @return Key object
     */
    public PublicKeyConv key(String key) {
        this.key = key;
        return this;
    }

    /**
     * Set Key Exponent
     * @param keyExponent - Key Exponent
     * @return Key object
     */
    public PublicKeyConv keyExponent(String keyExponent) {
        this.exponent = keyExponent;
        return this;
    }

    /**
     * Set Key Check Sum
     * @param checkSum - Key Check Sum
     * @return Key object
     */
    public PublicKeyConv checkSum(String checkSum) {
        this.checkSum = checkSum;
        return this;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getIndex() {
        return index;
    }

    public String getKey() {
        return key;
    }

    public String getExponent() {
        return exponent;
    }

    public String getCheckSum() {
        return checkSum;
    }


    /**
     * Nulls compare equal only to nulls. Every field must match exactly, with case-sensitive
     * string comparison.
     */
    @Override
    public boolean equals(Object that) {
        if (this == that) return true;
        if (that == null || getClass() != that.getClass()) return false;

        PublicKeyConv publicKey = (PublicKeyConv) that;

        if (applicationId != null ? !applicationId.equals(publicKey.applicationId) : publicKey.applicationId != null)
            return false;

        if (index != null ? !index.equals(publicKey.index) : publicKey.index != null)
            return false;

        if (key != null ? !key.equals(publicKey.key) : publicKey.key != null)
            return false;

        if (exponent != null ? !exponent.equals(publicKey.exponent) : publicKey.exponent != null)
            return false;

        return checkSum != null ? checkSum.equals(publicKey.checkSum) : publicKey.checkSum == null;
    }

    /**
     * The setters change fields that feed this hash. A key mutated while inside a HashSet or used
     * as a HashMap key can no longer be found there.
     */
    @Override
    public int hashCode() {
        // Standard 31-multiplier combination in field order, with 0 for each null field. Any field
        // added to equals must be added here too.
        int result = applicationId != null ? applicationId.hashCode() : 0;
        result = 31 * result + (index != null ? index.hashCode() : 0);
        result = 31 * result + (key != null ? key.hashCode() : 0);
        result = 31 * result + (exponent != null ? exponent.hashCode() : 0);
        result = 31 * result + (checkSum != null ? checkSum.hashCode() : 0);
        return result;
    }

}
