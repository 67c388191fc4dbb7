/*
 * Encodes an ICMP request as hex TLV text and returns it as bytes. getMessageData picks the
 * elements for the operation type: each handled type gets a request-type primitive, refund and
 * reversal add the reference transaction number, and payment, refund and reversal add the merchant
 * ID, each only when the input data holds it. The elements are wrapped in one request-tag
 * PackageElement, and its hex text is converted to the returned byte array. The optional
 * TransactionInputData given at construction is the only source of these extra fields.
 */
package m4bank.ru.icmplibrary.operation.messages.transaction;

import java.util.ArrayList;
import java.util.List;

import m4bank.ru.icmplibrary.dto.TransactionInputData;
import m4bank.ru.icmplibrary.operation.ParserMessageByte;
import m4bank.ru.icmplibrary.operation.emv.tlv.HexUtil;
import m4bank.ru.icmplibrary.operation.enums.transaction.IcmpOperationType;
import m4bank.ru.icmplibrary.operation.enums.transaction.IcmpTransactionTag;
import m4bank.ru.icmplibrary.operation.messages.transaction.packages.BaseMessageElement;
import m4bank.ru.icmplibrary.operation.messages.transaction.packages.PackageElement;
import m4bank.ru.icmplibrary.operation.messages.transaction.packages.PrimitiveElement;

/**
 * Класс для создания сообщения в формате TLV в соответствии с протоколом icmp
 */
public class MessageBuilder {

    private ParserMessageByte parserMessageByte = new ParserMessageByte();
    /**
     * Null when built with the no-argument constructor. In that case addMerchantId and
     * addTransactionNumber add nothing, so only the request-type element is sent.
     */
    private TransactionInputData transactionInputData;

    public MessageBuilder(){
    }

    public MessageBuilder(TransactionInputData transactionInputData){
        this.transactionInputData = transactionInputData;
    }

    /**
     * Returns null when the type is null, when it has no case below (hex stays null), or when the
     * package text is empty, so callers reading the length must allow for that. The order of
     * elements in each list is the order of the TLV fields in the output.
     */
    public byte[] getMessageData(IcmpOperationType mIcmpOperationType) {
        byte[] byteData = null;

        if (mIcmpOperationType != null) {
            String hex = null;
            switch (mIcmpOperationType) {
                case PAYMENT: {
                    List arrayPayment = new ArrayList<BaseMessageElement>();
                    // The request type comes first. For payment only the merchant ID may follow
                    // it.
                    arrayPayment.add(new PrimitiveElement(IcmpTransactionTag.REQUEST_TYPE.getCodeTag(), IcmpOperationType.PAYMENT.getCode()));
                    arrayPayment = addMerchantId(arrayPayment);
                    hex = new PackageElement(arrayPayment, IcmpTransactionTag.REQUEST.getCodeTag()).getData();
                    break;
                }

                case REFUND: {
                    List arrayRefund = new ArrayList<BaseMessageElement>();
                    arrayRefund.add(new PrimitiveElement(IcmpTransactionTag.REQUEST_TYPE.getCodeTag(), IcmpOperationType.REFUND.getCode()));
                    // The reference number goes before the merchant ID, so a refund reads type,
                    // reference, merchant. The helpers add to and return the same list, so the
                    // reassignment keeps the same object.
                    arrayRefund = addTransactionNumber(arrayRefund);
                    arrayRefund = addMerchantId(arrayRefund);
                    hex = new PackageElement(arrayRefund, IcmpTransactionTag.REQUEST.getCodeTag()).getData();
                    break;
                }

                case REVERSAL: {
                    List arrayReversal = new ArrayList<BaseMessageElement>();
                    arrayReversal.add(new PrimitiveElement(IcmpTransactionTag.REQUEST_TYPE.getCodeTag(), IcmpOperationType.REVERSAL.getCode()));
                    // Uses the same layout as refund: type, then reference transaction, then
                    // merchant ID when present.
                    arrayReversal = addTransactionNumber(arrayReversal);
                    arrayReversal = addMerchantId(arrayReversal);
                    hex = new PackageElement(arrayReversal, IcmpTransactionTag.REQUEST.getCodeTag()).getData();
                    break;
                }

                case REVERSAL_LAST: {
                    List<BaseMessageElement> arrayLastReversal = new ArrayList<>();
                    // This and the cases below carry only the request type, so they never read
                    // transactionInputData.
                    arrayLastReversal.add(new PrimitiveElement(IcmpTransactionTag.REQUEST_TYPE.getCodeTag(), IcmpOperationType.REVERSAL_LAST.getCode()));
                    hex = new PackageElement(arrayLastReversal, IcmpTransactionTag.REQUEST.getCodeTag()).getData();
                    break;
                }

                case RECONCILIATION: {
                    List<BaseMessageElement> arrayReconciliation = new ArrayList<>();
                    arrayReconciliation.add(new PrimitiveElement(IcmpTransactionTag.REQUEST_TYPE.getCodeTag(), IcmpOperationType.RECONCILIATION.getCode()));
                    hex = new PackageElement(arrayReconciliation, IcmpTransactionTag.REQUEST.getCodeTag()).getData();
                    break;
                }

                case RECONCILIATION_NOT_CLOSE_DAY: {
                    List<BaseMessageElement> arrayReconciliationNotCloseDay = new ArrayList<>();
                    arrayReconciliationNotCloseDay.add(new PrimitiveElement(IcmpTransactionTag.REQUEST_TYPE.getCodeTag(), IcmpOperationType.RECONCILIATION_NOT_CLOSE_DAY.getCode()));
                    hex = new PackageElement(arrayReconciliationNotCloseDay, IcmpTransactionTag.REQUEST.getCodeTag()).getData();
                    break;
                }

                case ENTER_SERVICE_MENU: {
                    List<BaseMessageElement> arrayServiceMenu = new ArrayList<>();
                    arrayServiceMenu.add(new PrimitiveElement(IcmpTransactionTag.REQUEST_TYPE.getCodeTag(), IcmpOperationType.ENTER_SERVICE_MENU.getCode()));
                    hex = new PackageElement(arrayServiceMenu, IcmpTransactionTag.REQUEST.getCodeTag()).getData();
                    break;
                }

                case REQUEST_LAST_TRANSACTION_INFORMATION: {
                    List<BaseMessageElement> arrayLastTransactionInformation = new ArrayList<>();
                    arrayLastTransactionInformation.add(new PrimitiveElement(IcmpTransactionTag.REQUEST_TYPE.getCodeTag(), IcmpOperationType.REQUEST_LAST_TRANSACTION_INFORMATION.getCode()));
                    hex = new PackageElement(arrayLastTransactionInformation, IcmpTransactionTag.REQUEST.getCodeTag()).getData();
                    break;
                }

                case REQUEST_TERMINAL_ID_GROUP: {
                    List<BaseMessageElement> arrayTerminalId = new ArrayList<>();
                    arrayTerminalId.add(new PrimitiveElement(IcmpTransactionTag.REQUEST_TYPE.getCodeTag(), IcmpOperationType.REQUEST_TERMINAL_ID_GROUP.getCode()));
                    hex = new PackageElement(arrayTerminalId, IcmpTransactionTag.REQUEST.getCodeTag()).getData();
                    break;
                }
            }
            // The empty check covers a package with no elements, whose getData returns an empty
            // string.
            if (hex != null && !hex.isEmpty()) {
                byteData = parserMessageByte.convertHexStringToByteArray(hex);
            }
        }
        return byteData;
    }

    /**
     * Takes the merchant ID string's bytes in the platform default charset (String.getBytes with
     * no argument), turns them into hex text with HexUtil and appends them as a primitive. A null
     * input object or a null ID leaves the list unchanged.
     */
    private List addMerchantId(List array){
        if(transactionInputData != null && transactionInputData.getMerchandId() != null){
            String merchandId = transactionInputData.getMerchandId();
            merchandId = HexUtil.toHexString(merchandId.getBytes());
            array.add(new PrimitiveElement(IcmpTransactionTag.REQUEST_MERCHANT_ID.getCodeTag(), merchandId));
        }
        return array;
    }

    /**
     * Handles the operation number the same way as addMerchantId, tagged as the reference
     * transaction. It is skipped when the input data or the number is null.
     */
    private List addTransactionNumber(List array) {
        if (transactionInputData != null && transactionInputData.getOperationNumber() != null) {
            String transactionNumber = transactionInputData.getOperationNumber();
            transactionNumber = HexUtil.toHexString(transactionNumber.getBytes());
            array.add(new PrimitiveElement(IcmpTransactionTag.REFERENCE_TRANSACTION.getCodeTag(), transactionNumber));
        }
        return array;
    }
}
