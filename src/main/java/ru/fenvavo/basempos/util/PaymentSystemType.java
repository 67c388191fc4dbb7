/*
 * Lists card payment systems, each with a string name and an int code, and maps between names,
 * codes and icon drawables. The lookups scan values() in order and return UNKNOWN, code 0, when
 * nothing matches.
 */
package ru.fenvavo.basempos.util;

import ru.fenvavo.basempos.R;

public enum PaymentSystemType {
    UNKNOWN("UNKNOWN", 0),

    MASTERCARD("MASTERCARD", 1),

    VISA("VISA", 2),

    AMERICAN_EXPRESS("AMEX", 3),

    /**
     * Codes do not follow declaration order: DCI is 5 and JCB is 4.
     */
    DCI("DCI", 5),

    JCB("JCB", 4),

    MAESTRO("MAESTRO", 6),

    BELCARD("BELCARD", 7),

    MIR("MIR", 8);

    /**
     * Differs from the enum constant's name(): AMERICAN_EXPRESS stores "AMEX" here.
     */
    private final String name;

    private final int code;

    PaymentSystemType(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    /**
     * Compares with name(), the constant identifier, not with getName(). So "AMERICAN_EXPRESS"
     * gives 3 but "AMEX" gives 0, while getByName("AMEX") returns AMERICAN_EXPRESS. A null name
     * matches nothing and gives 0.
     */
    public static int getCodeByName(String name) {
        for (PaymentSystemType paymentSystemType : PaymentSystemType.values()) {
            if (paymentSystemType.name().equalsIgnoreCase(name)) {
                return paymentSystemType.getCode();
            }
        }

        return UNKNOWN.getCode();
    }


    /**
     * Compares with the stored name, ignoring case; a null name gives UNKNOWN.
     */
    public static PaymentSystemType getByName(String name) {
        for (PaymentSystemType paymentSystemType : values()) {
            if (paymentSystemType.getName().equalsIgnoreCase(name)) {
                return paymentSystemType;
            }
        }
        return UNKNOWN;
    }

    public static PaymentSystemType getByCode(int code) {
        for (PaymentSystemType paymentSystemType : values()) {
            if (paymentSystemType.getCode() == code) {
                return paymentSystemType;
            }
        }
        return UNKNOWN;
    }

    /**
     * Resolves the name through getByName, so it expects the stored names such as "AMEX". isColor
     * chooses between each system's color and plain icon, except MIR, which has one drawable for
     * both.
     */
    public static int getPaymentSystemImageResourceIdByName(String name, boolean isColor) {
        PaymentSystemType paymentSystemType = PaymentSystemType.getByName(name);

        int iconResourceId;

        switch (paymentSystemType) {
            case MASTERCARD:
                iconResourceId = isColor ? R.drawable.payment_system_mastercard_color : R.drawable.payment_system_mastercard;
                break;
            case VISA:
                iconResourceId = isColor ? R.drawable.payment_system_visa_color : R.drawable.payment_system_visa;
                break;
            case AMERICAN_EXPRESS:
                iconResourceId = isColor ? R.drawable.payment_system_ae_color : R.drawable.payment_system_ae;
                break;
            case JCB:
                iconResourceId = isColor ? R.drawable.payment_system_jcb_color : R.drawable.payment_system_jcb;
                break;
            case DCI:
                iconResourceId = isColor ? R.drawable.payment_system_dci_color : R.drawable.payment_system_dci;
                break;
            case MAESTRO:
                iconResourceId = isColor ? R.drawable.payment_system_maestro_color : R.drawable.payment_system_maestro;
                break;
            case BELCARD:
                iconResourceId = isColor ? R.drawable.payment_system_belcard_color : R.drawable.payment_system_belcard;
                break;
            case MIR:
                iconResourceId = R.drawable.payment_system_mir;
                break;
            case UNKNOWN:
            default:
                iconResourceId = isColor ? R.drawable.payment_system_unknown_color : R.drawable.payment_system_unknown;
                break;
        }


        return iconResourceId;
    }
}
