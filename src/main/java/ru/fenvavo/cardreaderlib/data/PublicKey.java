/*
 * Serializable holder for a card public key: application id, key index, key, exponent and
 * checksum, all stored as strings. Values come from a constructor and can be replaced later
 * through chaining setters that return this. Equality and hashing cover all five fields, and null
 * is allowed in each.
 */
package ru.fenvavo.cardreaderlib.data;

import java.io.Serializable;

/**
 * Класс для хранения информации о ключах карт
 */
public class PublicKey implements Serializable {
    private String applicationId;
    private String index;
    private String key;
    private String exponent;
    private String checkSum;


    /**
     * Создание ключа с 5 параметрами
     */
    public PublicKey(String applicationID, String index, String key, String exponent ,String checksum) {
        this.applicationId = applicationID;
        this.index = index;
        this.key = key;
        this.exponent = exponent;
        this.checkSum = checksum;
    }

    /**
     * Создание ключа без контрольной суммы.
     */
    public PublicKey(String applicationID, String index, String key, String exponent) {
        // Leaves checkSum null; such a key is not equal to one with the same other fields and a
        // non-null checksum.
        this(applicationID, index, key, exponent, null);
    }


    /**
     * Добавление нового идентификатора приложения.
     */

    public PublicKey applicationId(String applicationId) {
        // Like the other fluent setters below, this changes this instance and returns it rather
        // than making a copy.
        this.applicationId = applicationId;
        return this;
    }

    /**
     * Добавление нового кода индекс.
     */
    public PublicKey keyIndex(String index) {
        this.index = index;
        return this;
    }

    /**
     * Добавление ключа
     */
    public PublicKey key(String key) {
        this.key = key;
        return this;
    }

    /**
     * Добавление степени ключа (показательная степень).
     */

    public PublicKey keyExponent(String exponent) {
        this.exponent = exponent;
        return this;
    }

    /**
     * Добавление контрольной суммы
     */
    public PublicKey checkSum(String checkSum) {
        this.checkSum = checkSum;
        return this;
    }

    /**
     * @return идентификатор приложения
     */
    public String getApplicationId() {
        return applicationId;
    }

    /**
     * @return индекс публичного ключа
     */
    public String getIndex() {
        return index;
    }

    /**
     * @return модуль публичного ключа
     */
    public String getKey() {
        return key;
    }

    /**
     * @return экспонента публичного ключа
     */
    public String getExponent() {
        return exponent;
    }

    /**
     * @return контрольная сумма ключа
     */
    public String getCheckSum() {
        return checkSum;
    }

    /**
     * Compares fields in pairs and treats two nulls as equal. Classes are compared exactly, so a
     * subclass instance is never equal to a plain PublicKey.
     */
    @Override
    public boolean equals(Object path) {
        if (this == path) return true;
        if (path == null || getClass() != path.getClass()) return false;
        PublicKey publicKey = (PublicKey) path;
        return (applicationId != null ? applicationId.equals(publicKey.applicationId) : publicKey.applicationId == null) &&
                (index != null ? index.equals(publicKey.index) : publicKey.index == null) &&
                (key != null ? key.equals(publicKey.key) : publicKey.key == null) &&
                (exponent != null ? exponent.equals(publicKey.exponent) : publicKey.exponent == null) &&
                (checkSum != null ? checkSum.equals(publicKey.checkSum) : publicKey.checkSum == null);
    }

    /**
     * Combines field hashes with the multiplier 31, counting null as 0; for example, applicationId
     * "a" (hash 97) with all other fields null gives 97 * 31^4 = 89581537. Because the setters
     * change these fields, a key altered after being put into a HashSet or HashMap can no longer
     * be found there.
     */
    @Override
    public int hashCode() {
        int result = applicationId != null ? applicationId.hashCode() : 0;
        result = 31 * result + (index != null ? index.hashCode() : 0);
        result = 31 * result + (key != null ? key.hashCode() : 0);
        result = 31 * result + (exponent != null ? exponent.hashCode() : 0);
        result = 31 * result + (checkSum != null ? checkSum.hashCode() : 0);
        return result;
    }

    /**
     * Fixed value, so serialized instances stay readable as long as the field layout remains
     * compatible.
     */
    private static final long serialVersionUID = 9014727989033375223L;

}
