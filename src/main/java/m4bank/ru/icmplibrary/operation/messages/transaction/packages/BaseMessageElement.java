package m4bank.ru.icmplibrary.operation.messages.transaction.packages;

import m4bank.ru.icmplibrary.operation.ParserMessageByte;

/**
 * Родительский класс для TLV объектов( Массив {@link PackageElement}  и примитив {@link PrimitiveElement} )
 */
abstract public class BaseMessageElement {

    protected ParserMessageByte parserMessageByte = new ParserMessageByte();

    abstract void add(BaseMessageElement mBaseMessageElement);

    abstract public String getData();

    /**
     * Pads odd-length hex to whole bytes by prefixing a zero, e.g. "ABC" becomes "0ABC". Null and
     * empty strings pass through unchanged.
     */
    protected String appendZero(String target){
        return (target != null && !target.isEmpty() && target.length() > 0 && target.length() % 2 == 1) ? "0" + target : target;
    }
}
