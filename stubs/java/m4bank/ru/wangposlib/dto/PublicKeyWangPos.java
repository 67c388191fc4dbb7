/* Stand-in for the WangPos terminal SDK (not served): card reader of the WangPos device. */
package m4bank.ru.wangposlib.dto;

/**
 * A certification authority public key of the terminal's key table.
 */
public class PublicKeyWangPos {

    private final String rid;
    private final String hashAlgorithmIndicator;
    private final String index;
    private final String modulus;
    private final String exponent;
    private final String checkSum;
    private final String keyAlgorithmIndicator;
    private final String expiryDate;

    public PublicKeyWangPos(String rid, String hashAlgorithmIndicator, String index, String modulus, String exponent,
                            String checkSum, String keyAlgorithmIndicator, String expiryDate) {
        this.rid = rid;
        this.hashAlgorithmIndicator = hashAlgorithmIndicator;
        this.index = index;
        this.modulus = modulus;
        this.exponent = exponent;
        this.checkSum = checkSum;
        this.keyAlgorithmIndicator = keyAlgorithmIndicator;
        this.expiryDate = expiryDate;
    }

    public String getRid() {
        return rid;
    }

    public String getIndex() {
        return index;
    }
}
