/*
 * Builds a single TLV field from a hex tag and a hex value, fixing its length at construction.
 */
package m4bank.ru.icmplibrary.operation.messages.transaction.packages;

/**
 * Класс для формирования примитива в формате TLV ( TAG + LENGTH + VALUE )
 */
public class PrimitiveElement extends BaseMessageElement {

    private BaseMessageElement mBaseMessageElement = this;
    private String value;
    private String tag;
    private String lengthValue;

    public PrimitiveElement(String tag, String value){
        this.value = appendZero(value);
        this.tag = appendZero(tag);
        // The value is padded first, so "abc" becomes "0abc", which is 2 bytes, written "02". A
        // null value throws NullPointerException here.
        lengthValue = appendZero(Integer.toHexString(this.value.length() / 2));
    }

    @Override
    void add(BaseMessageElement baseMessageElement) {
        this.mBaseMessageElement = baseMessageElement;
    }

    @Override
    public String getData() {
        return tag + lengthValue + value;
    }

}
