/*
 * Handles plugin callbacks for device information, transactions and merchant ID group requests.
 * Every handler first calls stopExecuting on the internal receiver and then, if an external
 * receiver was supplied, passes the same event on to it. Two events differ from this pattern: a
 * device information error is never passed on, and a transaction error is passed on with a null
 * argument. The internal receiver is used without a null check, so it must be set for every
 * callback.
 */
package m4bank.ru.icmplibrary.internal.operation;

import m4bank.ru.icmplibrary.ExternalIcmpCallbackReceiver;
import m4bank.ru.icmplibrary.dto.InformationResultData;
import m4bank.ru.icmplibrary.dto.MerchantIdResultData;
import m4bank.ru.icmplibrary.dto.TransactionResultData;

/**
 * Внутренний контроллер для обработки callback сигналов с плагина и дальнейшей их передачи в {@link
 * m4bank.ru.icmplibrary.ExternalIcmpCallbackReceiver}.
 */

public class InternalIcmpOperationCallbackReceiverImpl implements InternalIcmpOperationCallbackReceiver {

    /**
     * May be null; each forwarding step checks it, so a missing external receiver only drops the
     * notification.
     */
    private ExternalIcmpCallbackReceiver mExternalIcmpCallbackReceiver;
    /**
     * Required: every handler dereferences this unconditionally, so a null here throws on the
     * first callback.
     */
    private InternalExecutingCallBackReceiver mInternalExecutingCallBackReceiver;

    public InternalIcmpOperationCallbackReceiverImpl(ExternalIcmpCallbackReceiver externalIcmpCallbackReceiver,
                                                     InternalExecutingCallBackReceiver internalExecutingCallBackReceiver) {
        this.mExternalIcmpCallbackReceiver = externalIcmpCallbackReceiver;
        this.mInternalExecutingCallBackReceiver = internalExecutingCallBackReceiver;
    }

    @Override
    public void onDeviceInformationReceived(InformationResultData informationResultData) {
        // Runs before the null check, so the stop happens even when no external receiver is set.
        mInternalExecutingCallBackReceiver.stopExecuting();

        if (mExternalIcmpCallbackReceiver != null) {
            mExternalIcmpCallbackReceiver.onDeviceInformationReceived(informationResultData);
        }
    }

    @Override
    public void onDeviceInformationError() {
        // Only stops; the external receiver is not told of a device information error.
        mInternalExecutingCallBackReceiver.stopExecuting();
    }

    @Override
    public void onTransactionCompleted(TransactionResultData transactionResultData) {
        mInternalExecutingCallBackReceiver.stopExecuting();

        if (mExternalIcmpCallbackReceiver != null) {
            mExternalIcmpCallbackReceiver.onTransactionCompleted(transactionResultData);
        }
    }

    @Override
    public void onTransactionDecline(TransactionResultData transactionResultData) {
        mInternalExecutingCallBackReceiver.stopExecuting();

        if (mExternalIcmpCallbackReceiver != null) {
            mExternalIcmpCallbackReceiver.onTransactionDecline(transactionResultData);
        }
    }

    @Override
    public void onMerchantIdGroupCompleted(MerchantIdResultData merchantIdResultData) {
        mInternalExecutingCallBackReceiver.stopExecuting();

        if (mExternalIcmpCallbackReceiver != null) {
            mExternalIcmpCallbackReceiver.onMerchantIdGroupCompleted(merchantIdResultData);
        }
    }

    @Override
    public void onMerchantIdGroupError() {
        mInternalExecutingCallBackReceiver.stopExecuting();

        if (mExternalIcmpCallbackReceiver != null) {
            mExternalIcmpCallbackReceiver.onMerchantIdGroupError();
        }
    }

    @Override
    public void onTransactionError() {
        mInternalExecutingCallBackReceiver.stopExecuting();
        if (mExternalIcmpCallbackReceiver != null) {
            // This callback carries no data, so null is passed in its place.
            mExternalIcmpCallbackReceiver.onTransactionError(null);
        }
    }
}
