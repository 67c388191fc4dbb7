/*
 * Fixed table of currencies, each with a numeric code string, a display symbol as both string and
 * single char, an exponent, and unit and subunit names. Three lookups fall back to UNKNOWN and
 * differ in how they match: by constant name, by exact code string, or by the code parsed as an
 * integer.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum  CurrencyEnum {
    RUS("643", "\u20BD",'\u20BD', 2, "руб.","коп."),
    KGS("417", "С",'С', 2, "сом","тыйын"),
    USD("840", "$",'$', 2, "дол.","цент."),
    EUR("978", "\u20AC",'\u20AC', 2, "евро","евроцент."),
    KZT("398", "\u20B8",'\u20B8', 2, "тенг.","тиын."),
    MNT("496", "\u20AE",'\u20AE', 2, "тугрик.","мунгу."),
    UAH("980", "\u20B4",'\u20B4', 2, "грив.","коп."),
    /**
     * Where the symbol string has more than one character, the char field holds only its first, as
     * with "Rp" and 'R'.
     */
    IDR("360", "Rp",'R', 2, "рупия.","сен"),
    AZN("944", "\u20BC",'\u20BC', 2, "манат","гяпик"),
    AMD("51", "\u058F",'\u058F', 2, "драм","лума"),
    MDL("498", "L",'L', 2, "лей","бани"),
    TJS("972", "SM",'S', 2, "сомони","дирам"),
    TMT("934", "m",'m', 2, "манат","тенге"),
    UZS("860", "сум",'с', 2, "сум","тийин"),
    UNKNOWN("1", "",'0', 2, "","");


    private String codeCurrency;
    private String stringCurrency;
    private char charCurrency;
    private int exponentCurrency;
    private String nameCurrency;
    private String shortNameCurrency;


    CurrencyEnum(final String codeCurrency, final String stringCurrency, final char charCurrency, final int exponentCurrency, final String nameCurrency, final String shortNameCurrency) {
        this.codeCurrency = codeCurrency;
        this.stringCurrency = stringCurrency;
        this.charCurrency=charCurrency;
        this.exponentCurrency=exponentCurrency;
        this.nameCurrency=nameCurrency;
        this.shortNameCurrency=shortNameCurrency;
    }

    public String getCodeCurrency() {
        return codeCurrency;
    }

    public char getCharCurrency() { return charCurrency; }

    public String getStringCurrency() {
        return stringCurrency;
    }

    public int getExponentCurrency() { return exponentCurrency; }

    public String getNameCurrency() {
        return nameCurrency;
    }

    public String getShortNameCurrency() {
        return shortNameCurrency;
    }

    /**
     * Matches the constant name exactly and case-sensitively, so "USD" works but "usd" gives
     * UNKNOWN; a null name throws NullPointerException.
     */
    public static CurrencyEnum getCurrencyEnum(String enumName) {
        for(CurrencyEnum ce : CurrencyEnum.values()) {
            if(enumName.equals(ce.name())) return ce;
        }
        return UNKNOWN;
    }
    /**
     * Compares code strings as written, so "51" finds AMD while "051" does not.
     */
    public static CurrencyEnum getCurrencyEnumForIdCode(String enumCode) {
        for(CurrencyEnum ce : CurrencyEnum.values()) {
            if(enumCode.equals(ce.codeCurrency)) return ce;
        }
        return UNKNOWN;
    }
    /**
     * Parses each stored code to an int before comparing, so 51 finds AMD and 643 finds RUS.
     */
    public static CurrencyEnum getCurrencyEnum(final int codeCurrencyType){
        for(CurrencyEnum ce : CurrencyEnum.values()){
            if (codeCurrencyType== Integer.parseInt(ce.codeCurrency))
                return ce;
        }
        return UNKNOWN;
    }

}
