/*
 * Builds a constructed TLV element: the hex text of its child elements joined in list order,
 * prefixed by the tag and their byte count.
 */
package m4bank.ru.icmplibrary.operation.messages.transaction.packages;

import java.util.ArrayList;
import java.util.List;

/**
 * Класс для формирования массива в формате TLV ( TAG +  LENGTH + VALUE * N)
 */
public class PackageElement extends BaseMessageElement {

    private String lengthValue;
    private List<BaseMessageElement> arrayPackageElement;
    private String tag;

    public PackageElement(){
        arrayPackageElement = new ArrayList<>();
    }

    /**
     * The tag is padded to an even number of hex digits, so "1" becomes "01". The list is stored
     * as given, not copied.
     */
    public PackageElement(List<BaseMessageElement> arrayPackageElement, String tag){
        this.arrayPackageElement = arrayPackageElement;
        this.tag = appendZero(tag);

    }

    @Override
    void add(BaseMessageElement mBaseMessageElement) {
        arrayPackageElement.add(mBaseMessageElement);
    }

    @Override
    public String getData() {

        String data = "";
        if(arrayPackageElement != null && !arrayPackageElement.isEmpty()) {
            for (BaseMessageElement mBaseMessageElement : arrayPackageElement) {
                data += mBaseMessageElement.getData();
            }
            if(data != null && !data.isEmpty()) {
                // The length is the child text's byte count in hex, padded to even digits. For
                // example, 12 hex characters give 6, written "06", and 300 bytes give "12c",
                // written "012c". A null or empty list returns an empty string with no tag.
                lengthValue = appendZero(Integer.toHexString(data.length() / 2));
                data = tag + lengthValue + data;
            }
        }
        return data;
    }

}
