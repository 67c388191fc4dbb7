/*
 * Gives each operation a random id of lowercase letters and digits when it is constructed, plus a
 * mutable remove flag that OperationIdList uses to drop groups of ids together.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public class OperationId {

    private final String allowedSimbols = "qwertyuiopasdfghjklzxcvbnm1234567890";
    private final String delimeter = "-";
    /**
     * Groups of 4, 4, 4, 4 and 5 give 21 random characters joined by four delimiters, a
     * 25-character id shaped xxxx-xxxx-xxxx-xxxx-xxxxx.
     */
    private final int[] idGroups = new int[] {4, 4, 4, 4, 5};

    private String removeFlag;
    private String id;

    /**
     * The id is fixed here and has no setter. The class does not override equals, so two instances
     * compare by identity even if their id strings match.
     */
    public OperationId() {
        id = generateId();
    }

    public String getRemoveFlag() {
        return removeFlag;
    }

    public void setRemoveFlag(final String removeFlag) {
        this.removeFlag = removeFlag;
    }

    public String getId() {
        return id;
    }

    private String generateId() {
        final StringBuilder idBuilder = new StringBuilder();
        for (final int groupLenght: idGroups) {
            idBuilder.append(generateRandomString(groupLenght));
            idBuilder.append(delimeter);
        }
        // drop the trailing delimiter
        idBuilder.replace(idBuilder.length() - 1, idBuilder.length(), "");
        return idBuilder.toString();
    }

    private String generateRandomString(final int length) {
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Math.random() lies in [0,1), so multiplying it by the 36-character alphabet length
            // and truncating gives an index from 0 to 35.
            builder.append(allowedSimbols.charAt((int) (Math.random() * allowedSimbols.length())));
        }
        return builder.toString();
    }
}
