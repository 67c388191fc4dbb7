/*
 * Runs the library's payment, refund, reversal, reconciliation, report and printing operations as
 * ordered lists of steps in the shared commandQueue. A starter method (the make…, get…List, print…
 * and similar calls) appends its steps and runs the first one with a result handler. Continuation
 * calls such as setTransactionAmount, selectCardReader, setStepParams, selectTransaction,
 * processOnlineTransaction, sendTransactionUserData and completeTransaction each run the next
 * queued step, so a host must call them in the order the starter queued. Inputs reach the steps
 * through processDataHolder, which each method fills before executing. Most continuation calls
 * lock m4BankMposClientInterface, check the type of the current callback handler, and report
 * onWrongApiCalled when it does not match.
 */
package ru.fenvavo.mpos.library;

import android.app.Activity;

import java.util.Date;
import java.util.List;

import ru.fenvavo.mpos.library.command.CommandExtended;
import ru.fenvavo.mpos.library.command.Commands;
import ru.fenvavo.mpos.library.command.Invoker;
import ru.fenvavo.mpos.library.command.impl.GetTransactionDetailsCommand;
import ru.fenvavo.mpos.library.command.impl.ProcessOnlineTransactionCommand;
import ru.fenvavo.mpos.library.command.impl.SendTransactionUserDataCommand;
import ru.fenvavo.mpos.library.external.PinPadCardTransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.external.SetStepParamsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.AlipayPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardReversalCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardTransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CashPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CashRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CloseDayCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyAlipayRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyCardRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyCashRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyEcomRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyReversalCardCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EcomPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EnterServiceMenuCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetReconciliationDetailsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetReconciliationsListCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetStepParamsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionDetailsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionsListCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LastReversalCardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ReconciliationCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ReconciliationDuringTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ResendReceiptCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ReversalCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.RevertCurrentOperationCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SelectTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SetCardShortPanCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SetTransactionDataCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SetTransactionDateCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TIDCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.UpdateFirmwareCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.XReportCallbackHandler;
import ru.fenvavo.mpos.library.handling.SetStepParamsHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.CardRefundHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.CardReversalHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.CardTransactionFlowHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.CashRefundHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.EasyCardReversalHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.EasyRefundHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.EasyReversalHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.EnterServiceMenuHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.GetCardReaderForTransactionHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.GetReconciliationDetailsHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.GetReconciliationsListHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.GetStepParamsHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.GetTransactionDetailsHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.GetTransactionsListHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.PaymentHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.PrintCheckHandlerContinuesImpl;
import ru.fenvavo.mpos.library.handling.transactions.PrintCheckHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.ReconciliationDuringTransactionFlowHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.ReconciliationHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.ResendReceiptHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.ReversalHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.RevertCurrentOperationHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.SelectTransactionHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.SetCardShortPanHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.SetTransactionAmountHandlersFactory;
import ru.fenvavo.mpos.library.handling.transactions.SetTransactionDateHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.TIDHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.TryToRepeatExecuteLastRequestInTransactionHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.UpdateFirmwareHandlerImpl;
import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.TransactionDataCollector;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.dynamic.objects.DateFilterData;
import ru.fenvavo.mpos.service.data.dynamic.objects.EmailStatus;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.IdentityCodeType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionFilterData;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow;
import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.handling.RevertCurrentOperationHandler;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderForTransactionResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingStep;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.network.DeviceIdHolder;
import ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.FiscalPrinterInputDto;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

import timber.log.Timber;

/**
 * commandQueue, invoker, serviceDispatcher, processDataHolder, m4BankMposClientInterface,
 * commonInit, executeCommand, executeGhostCommand and getCallbackHandler all come from
 * CardReaderAbstractManager. This class declares no fields, so every call works on that inherited
 * shared state, and one flow's queue and holder values are visible to the next call.
 */
public class TransactionManagerImpl extends CardReaderAbstractManager implements
        TransactionManager {

    public TransactionManagerImpl(M4BankMposClientInterfaceImpl m4BankMposClientInterface,
                                  Invoker invoker,
                                  ServiceDispatcher serviceDispatcher,
                                  CommandQueue commandQueue,
                                  ProcessDataHolder processDataHolder) {
        // All five collaborators go to the superclass unchanged. The same queue and holder
        // instances are then used by every method below.
        super(m4BankMposClientInterface, invoker, serviceDispatcher, commandQueue, processDataHolder);
    }

    @Override
    public void makeCardPayment(CardPaymentCallbackHandler callbackHandler) {
        // commonInit runs first in almost every public method here, before any holder value is
        // written. setCardReaderToUse and selectCardReader are the exceptions.
        commonInit();
        // The ten steps run in this order. Only the first runs now; each later one runs when the
        // matching continuation call (amount, reader selection, online processing, user data,
        // completion) pulls it. Reordering them changes the call sequence the host must follow.
        commandQueue.addCommands(Commands.cardPaymentCommand(serviceDispatcher, processDataHolder),
                                 Commands.setTransactionAmountCommand(processDataHolder),
                                 Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                                 Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null),
                                 Commands.reconciliationDuringTransactionCommand(serviceDispatcher,processDataHolder),
                                 Commands.processOnlineTransactionCommand(serviceDispatcher, processDataHolder),
                                 Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder),
                                 Commands.getTransactionDetailsCommand(serviceDispatcher, processDataHolder),
                                 Commands.revertCurrentOperationCommand(serviceDispatcher, processDataHolder),
                                 Commands.completeTransactionCommand(serviceDispatcher));
        Timber.d("TransactionManagerImpl_makeCardPayment");
        // PaymentHandlerImpl receives the result of the first step only. Later continuation calls
        // supply their own handler or pass null.
        executeCommand(commandQueue.getNextCommand(), callbackHandler, new PaymentHandlerImpl(callbackHandler));
    }

    @Override
    public void makeWorkFlowCardPayment(CardPaymentCallbackHandler callbackHandler) {
        commonInit();
        // The order matches makeCardPayment except for two changes. The first step is the workflow
        // variant, and a setStepParams step sits second, to be pulled by setStepParams() before
        // the amount is given.
        commandQueue.addCommands(Commands.workFlowCardPaymentCommand(serviceDispatcher, processDataHolder),
                                 Commands.setStepParamsCommand(serviceDispatcher, processDataHolder),
                                 Commands.setTransactionAmountCommand(processDataHolder),
                                 Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                                 Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null),
                                 Commands.reconciliationDuringTransactionCommand(serviceDispatcher,processDataHolder),
                                 Commands.processOnlineTransactionCommand(serviceDispatcher, processDataHolder),
                                 Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder),
                                 Commands.getTransactionDetailsCommand(serviceDispatcher, processDataHolder),
                                 Commands.revertCurrentOperationCommand(serviceDispatcher, processDataHolder),
                                 Commands.completeTransactionCommand(serviceDispatcher));
        Timber.d("TransactionManagerImpl_makeWorkFlowCardPayment");
        executeCommand(commandQueue.getNextCommand(), callbackHandler, new PaymentHandlerImpl(callbackHandler));
    }

    @Override
    public void makeCashPayment(CashPaymentCallbackHandler callbackHandler) {
        commonInit();
        // A cash payment has five steps and no device, card-reader, reconciliation,
        // online-processing or revert step. After the amount, the next continuation is
        // sendTransactionUserData.
        commandQueue.addCommands(
                Commands.cashPaymentCommand(serviceDispatcher, processDataHolder),
                Commands.setTransactionAmountCommand(processDataHolder),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder),
                Commands.getTransactionDetailsCommand(serviceDispatcher, processDataHolder),
                Commands.completeTransactionCommand(serviceDispatcher));
        Timber.d("TransactionManagerImpl_makeCashPayment");
        executeCommand(commandQueue.getNextCommand(), callbackHandler, new PaymentHandlerImpl(callbackHandler));
    }

    @Override
    public void makeWorkFlowCashPayment(CashPaymentCallbackHandler callbackHandler) {
        commonInit();
        // The workflow cash payment is the cash sequence with a setStepParams step inserted after
        // the start.
        commandQueue.addCommands(Commands.workFlowCashPaymentCommand(serviceDispatcher, processDataHolder),
                Commands.setStepParamsCommand(serviceDispatcher, processDataHolder),
                Commands.setTransactionAmountCommand(processDataHolder),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder),
                Commands.getTransactionDetailsCommand(serviceDispatcher, processDataHolder),
                Commands.completeTransactionCommand(serviceDispatcher));
        Timber.d("TransactionManagerImpl_makeWorkFlowCashPayment");
        executeCommand(commandQueue.getNextCommand(), callbackHandler, new PaymentHandlerImpl(callbackHandler));
    }

    @Override
    public void makeCardRefund(CardRefundCallbackHandler callbackHandler) {
        commonInit();
        // The card refund first looks transactions up by short PAN (setCardShortPan), then takes a
        // selection (selectTransaction), then the amount and reader. It stops after the user-data
        // step, with no details or completion step, unlike the payment flows.
        commandQueue.addCommands(Commands.cardRefundCommand(serviceDispatcher, processDataHolder),
                                 Commands.setCardShortPanCommand(serviceDispatcher, processDataHolder),
                                 Commands.selectTransactionCommand(processDataHolder),
                                 Commands.setTransactionAmountCommand(processDataHolder),
                                 Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                                 Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null),
                                 Commands.processOnlineTransactionCommand(serviceDispatcher, processDataHolder),
                                 Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder));
        Timber.d("TransactionManagerImpl_makeCardRefund");
        // CardRefundHandlerImpl wraps the refund callback, so the first step's result is reported
        // through refund-specific callbacks.
        executeCommand(commandQueue.getNextCommand(), callbackHandler, new CardRefundHandlerImpl(callbackHandler));
    }

    @Override
    public void makeCashRefund(CashRefundCallbackHandler callbackHandler) {
        commonInit();
        // A cash refund has three steps only. setTransactionDate and then selectTransaction
        // advance it, and nothing touches a reader.
        commandQueue.addCommands(Commands.cashRefundCommand(processDataHolder),
                Commands.setTransactionDateCommand(serviceDispatcher, processDataHolder),
                Commands.selectTransactionCommand(processDataHolder));
        Timber.d("TransactionManagerImpl_makeCashRefund");
        executeCommand(commandQueue.getNextCommand(), callbackHandler, new CashRefundHandlerImpl(callbackHandler));
    }

    @Override
    public void makeReversal(ReversalCallbackHandler callbackHandler) {
        commonInit();
        // A reversal without a reader searches by short PAN, selects, and then goes straight to
        // online processing. There is no amount step, so setTransactionAmount is not part of this
        // flow.
        commandQueue.addCommands(Commands.reversalCommand(processDataHolder),
                                 Commands.setCardShortPanCommand(serviceDispatcher, processDataHolder),
                                 Commands.selectTransactionCommand(processDataHolder),
                                 Commands.processOnlineTransactionCommand(serviceDispatcher, processDataHolder),
                                 Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder));
        Timber.d("TransactionManagerImpl_makeReversal");
        executeCommand(commandQueue.getNextCommand(), callbackHandler, new ReversalHandlerImpl(callbackHandler));
    }

    @Override
    public void makeReversalWithCardReader(CardReversalCallbackHandler callbackHandler) {
        commonInit();
        // A reversal with a reader adds amount, device and reader steps between selection and
        // online processing. It ends with a completion step, which the plain reversal lacks.
        commandQueue.addCommands(Commands.cardReversalCommand(processDataHolder),
                                 Commands.setCardShortPanCommand(serviceDispatcher, processDataHolder),
                                 Commands.selectTransactionCommand(processDataHolder),
                                 Commands.setTransactionAmountCommand(processDataHolder),
                                 Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                                 Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null),
                                 Commands.processOnlineTransactionCommand(serviceDispatcher, processDataHolder),
                                 Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder),
                                 Commands.completeTransactionCommand(serviceDispatcher));
        Timber.d("TransactionManagerImpl_makeReversalWithCardReader");
        executeCommand(commandQueue.getNextCommand(), callbackHandler, new CardReversalHandlerImpl(callbackHandler));
    }

    @Override
    public void revertCurrentOperation(RevertMode mode) {
        commonInit();
        // These holder writes happen before the handler check, so they stay in place even when
        // onWrongApiCalled is reported. Operational day and transaction number become null, the
        // type is fixed to REVERSAL_OF_LAST, and the external flag is false, which sets this
        // overload apart from the one below.
        processDataHolder.setRevertMode(mode);
        processDataHolder.setOperationalDayNumber(null);
        processDataHolder.setTransactionNumber(null);
        processDataHolder.setTransactionType(TransactionTypeConv.REVERSAL_OF_LAST);
        processDataHolder.setExternalLastReversal(false);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof RevertCurrentOperationCallbackHandler) {
                RevertCurrentOperationHandler handler = new RevertCurrentOperationHandlerImpl(
                        (RevertCurrentOperationCallbackHandler) getCallbackHandler());
                // Clearing first discards whatever steps remain of the running flow, so
                // getNextCommand returns the revert step. Without the clear, the pending step of
                // the old flow would run instead.
                commandQueue.clear();
                commandQueue.addCommands(Commands.revertCurrentOperationCommand(serviceDispatcher, processDataHolder));
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), handler);
            } else {
                // The mode and the holder resets above are already applied when this rejection is
                // reported.
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void revertCurrentOperation(LastReversalCardPaymentCallbackHandler handler) {
        commonInit();
        processDataHolder.setTransactionType(TransactionTypeConv.REVERSAL_OF_LAST);
        processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.CARD);
        // The external-last-reversal flag is true here but false in the RevertMode overload, and
        // the money type is forced to CARD.
        processDataHolder.setExternalLastReversal(true);
        synchronized (m4BankMposClientInterface) {
            // && binds tighter than ||, and the parentheses group the second part. The handler
            // must implement RevertCurrentOperationCallbackHandler, and either a stored last
            // transaction accepts reversal or serviceDispatcher reports an external-application
            // call. Example: no stored transaction and an external call passes the check. A stored
            // transaction whose getAcceptReversal is false, with no external call, goes to
            // onWrongApiCalled.
            if (handler instanceof RevertCurrentOperationCallbackHandler &&
               (LastTransactionHolder.getInstance().getLastTransaction() != null
                 && LastTransactionHolder.getInstance().getLastTransaction().getAcceptReversal()
                  || serviceDispatcher.isCallExternalApplication())) {
                // The handler comes from the amount factory keyed on CARD, because the first
                // queued step is the amount step rather than the revert itself.
                Handler handlerAmount = SetTransactionAmountHandlersFactory.getHandler(TransactionMoneyInteractionType.CARD,
                                                                                       serviceDispatcher, processDataHolder, handler, m4BankMposClientInterface);
                // The queue is cleared and refilled with four steps, so the revert runs only after
                // amount, device and reader selection have been supplied.
                commandQueue.clear();
                commandQueue.addCommands(Commands.setTransactionAmountCommand(processDataHolder),
                                         Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                                         Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null),
                                         Commands.revertCurrentOperationCommand(serviceDispatcher, processDataHolder));
                // The handler passed as the argument is used here, not getCallbackHandler(). This
                // is unlike the RevertMode overload.
                executeCommand(commandQueue.getNextCommand(), handler, handlerAmount);
            } else {
                handler.onWrongApiCalled();
            }
        }
    }

    @Override
    public void makeCardReversal(EasyReversalCardCallbackHandler callbackHandler) {
        commonInit();
        // Both flags are set before queuing, so every step of this flow sees an external CARD
        // reversal.
        processDataHolder.setExternalLastReversal(true);
        processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.CARD);
        // The easy card reversal selects a transaction, takes an amount and a reader, and then
        // runs the revert step. There is no online-processing or user-data step.
        commandQueue.addCommands(Commands.easyCardReversalCommand(processDataHolder),
                                 Commands.selectTransactionCommand(processDataHolder),
                                 Commands.setTransactionAmountCommand(processDataHolder),
                                 Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                                 Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null),
                                 Commands.revertCurrentOperationCommand(serviceDispatcher, processDataHolder));
        Timber.d("TransactionManagerImpl_makeCardReversal");
        executeCommand(commandQueue.getNextCommand(), callbackHandler, new EasyCardReversalHandlerImpl(callbackHandler));
    }

    @Override
    public void setTransactionAmount(long transactionAmount) {
        commonInit();
        // The amount is stored before the handler check, so it remains in the holder even when the
        // call is rejected.
        processDataHolder.setTransactionAmount(transactionAmount);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof SetTransactionDataCallbackHandler) {
                // The handler is chosen by the money-interaction type that the running flow stored
                // earlier. For example, the card reversal paths store CARD.
                Handler handler = SetTransactionAmountHandlersFactory.getHandler(processDataHolder.getTransactionMoneyInteractionType(),
                        serviceDispatcher, processDataHolder, getCallbackHandler(), m4BankMposClientInterface);
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), handler);
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void setTransactionBarCode(IdentityCodeType identityCodeType) {
        commonInit();
        // This call stores the bar code and only asks the host for the amount. No queued step
        // runs, and an unmatched handler gets no onWrongApiCalled.
        processDataHolder.setTransactionBarCode(identityCodeType);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof SetTransactionDataCallbackHandler) {
                ((SetTransactionDataCallbackHandler) getCallbackHandler()).onTransactionAmountRequested();
            }
        }
    }

    @Override
    public void setTransactionGooodsData(List<GoodsData> goodsData) {
        commonInit();
        // Goods data is stored before any check and no step runs; the call only requests the next
        // input.
        processDataHolder.setGoodsData(goodsData);
        synchronized (m4BankMposClientInterface) {
            // The Alipay check comes first, so an Alipay handler is asked for the bar code. Other
            // transaction-data handlers are asked for the amount, giving the Alipay order goods,
            // bar code, amount.
            if (getCallbackHandler() instanceof AlipayPaymentCallbackHandler) {
                ((AlipayPaymentCallbackHandler) getCallbackHandler()).onTransactionBarCodeRequested();
                } else if (getCallbackHandler() instanceof SetTransactionDataCallbackHandler) {
                    ((SetTransactionDataCallbackHandler) getCallbackHandler()).onTransactionAmountRequested();
                }
        }
    }


    @Override
    public void setCardReaderToUse(Reader cardReader) {
        // When the current callback does not implement GetCardReaderForTransactionCallbackHandler,
        // the handler is built with a null callback instead of rejecting the call. This method
        // does not call commonInit and takes no lock here.
        Handler<GetCardReaderForTransactionResult> handler =
                new GetCardReaderForTransactionHandlerImpl(getCallbackHandler() instanceof GetCardReaderForTransactionCallbackHandler ? (GetCardReaderForTransactionCallbackHandler) getCallbackHandler() : null, serviceDispatcher, processDataHolder, m4BankMposClientInterface);
        super.setCardReaderToUse(cardReader, handler);
    }

    @Override
    public void selectCardReader(String cardReader) {
        // The selection result is given to the same factory handler the amount step uses, chosen
        // by the stored money-interaction type.
        Handler handler = SetTransactionAmountHandlersFactory.getHandler(processDataHolder.getTransactionMoneyInteractionType(),
                serviceDispatcher, processDataHolder, getCallbackHandler(), m4BankMposClientInterface);
        super.selectCardReader(cardReader, handler);
    }

    @Override
    public void getPaymentStepParams(String step, GetStepParamsCallbackHandler callbackHandler) {
        commonInit();
        // The requested step name is stored before the single query step is queued, so that step
        // reads it from the holder.
        processDataHolder.setRequestedWorkflowStep(step);
        commandQueue.addCommands(Commands.getStepParamsCommand(serviceDispatcher, processDataHolder));
        Timber.d("TransactionManagerImpl_getPaymentStepParams");
        executeCommand(commandQueue.getNextCommand(), callbackHandler, new GetStepParamsHandlerImpl(callbackHandler));
    }

    @Override
    public void clearLastTransactionInformation() {
        commonInit();
        // Only the last transaction and the last reversal data are reset here.
        // clearLastTransactionInformationAllReaders additionally calls clear() on the holder.
        LastTransactionHolder.getInstance().setLastTransaction(null);
        LastTransactionHolder.getInstance().setLastReversalData(null);
    }

    @Override
    public void clearLastTransactionInformationAllReaders() {
        commonInit();
        LastTransactionHolder.getInstance().setLastTransaction(null);
        LastTransactionHolder.getInstance().setLastReversalData(null);
        // The extra clear() is what separates this method from clearLastTransactionInformation.
        LastTransactionHolder.getInstance().clear();
    }

    @Override
    public void addPinPadButtons(ButtonKeyboardDto buttonKeyboardDto) {
        commonInit();
        synchronized (m4BankMposClientInterface) {
            // Pin-pad calls do not touch the queue. They go straight to serviceDispatcher, and
            // only while a pin-pad card flow handler is current.
            if (getCallbackHandler() instanceof PinPadCardTransactionFlowCallbackHandler) {
                serviceDispatcher.addPinPadButtons(buttonKeyboardDto);
            }else{
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void setHostAddress(String address, String port) {
        commonInit();
        // There is no handler check, so the host address can be changed at any point, including
        // mid-flow.
        serviceDispatcher.setHostAddress(address, port);
    }

    @Override
    public void addPinpadClickListener(Activity activity) {
        commonInit();
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof PinPadCardTransactionFlowCallbackHandler) {
                // The Activity goes straight to serviceDispatcher without queuing a step.
                serviceDispatcher.addPinpadClickListener(activity);
            }else{
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void makeAlipayPayment(AlipayPaymentCallbackHandler callbackHandler) {
        commonInit();
        // The mobile terminal id is set to -1 before queuing in the Alipay and ecom flows. The
        // card and cash starters do not set it.
        processDataHolder.setMobileTerminalId(-1);
        // These five steps match the cash flow. In the Alipay case, setTransactionGooodsData and
        // setTransactionBarCode steer the host to the amount call.
        commandQueue.addCommands(Commands.alipayPaymentCommand(serviceDispatcher, processDataHolder),
                                 Commands.setTransactionAmountCommand(processDataHolder),
                                 Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder),
                                 Commands.getTransactionDetailsCommand(serviceDispatcher, processDataHolder),
                                 Commands.completeTransactionCommand(serviceDispatcher));
        Timber.d("TransactionManagerImpl_makeAlipayPayment");
        executeCommand(commandQueue.getNextCommand(), callbackHandler, new PaymentHandlerImpl(callbackHandler));
    }

    @Override
    public void makeEcomPayment(EcomPaymentCallbackHandler callbackHandler) {
        commonInit();
        processDataHolder.setMobileTerminalId(-1);
        commandQueue.addCommands(Commands.ecomPaymentCommand(serviceDispatcher, processDataHolder),
                Commands.setTransactionAmountCommand(processDataHolder),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder),
                Commands.getTransactionDetailsCommand(serviceDispatcher, processDataHolder),
                Commands.completeTransactionCommand(serviceDispatcher));
        Timber.d("TransactionManagerImpl_makeEcomPayment");
        executeCommand(commandQueue.getNextCommand(), callbackHandler, new PaymentHandlerImpl(callbackHandler));
    }

    @Override
    public void makeWorkFlowEcomPayment(EcomPaymentCallbackHandler callbackHandler) {
        commonInit();
        processDataHolder.setMobileTerminalId(-1);
        // The workflow ecom flow is the ecom sequence with a setStepParams step after the start,
        // like the other workflow variants.
        commandQueue.addCommands(Commands.workFlowEcomPaymentCommand(serviceDispatcher, processDataHolder),
                                 Commands.setStepParamsCommand(serviceDispatcher, processDataHolder),
                                 Commands.setTransactionAmountCommand(processDataHolder),
                                 Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder),
                                 Commands.getTransactionDetailsCommand(serviceDispatcher, processDataHolder),
                                 Commands.completeTransactionCommand(serviceDispatcher));
        Timber.d("TransactionManagerImpl_makeWorkFlowEcomPayment");
        executeCommand(commandQueue.getNextCommand(), callbackHandler, new PaymentHandlerImpl(callbackHandler));
    }


    @Override
    public void makeAlipayRefund(EasyAlipayRefundCallbackHandler callbackHandler) {
        commonInit();
        // The easy refunds take their refund data through setRefundData, which pulls the second
        // step, and then collect user data.
        commandQueue.addCommands(Commands.easyAlipayRefundCommand(processDataHolder),
                                 Commands.setTransactionDataForRefundCommand(processDataHolder),
                                 Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder));
        Timber.d("TransactionManagerImpl_makeAlipayRefund");
        executeCommand(commandQueue.getNextCommand(), callbackHandler, new EasyRefundHandlerImpl(callbackHandler));
    }

    @Override
    public void makeEcomRefund(EasyEcomRefundCallbackHandler callbackHandler) {
        commonInit();
        commandQueue.addCommands(Commands.easyEcomRefundCommand(processDataHolder),
                                Commands.setTransactionDataForRefundCommand(processDataHolder),
                                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder));
        Timber.d("TransactionManagerImpl_makeEcomRefund");
        executeCommand(commandQueue.getNextCommand(), callbackHandler, new EasyRefundHandlerImpl(callbackHandler));
    }

    @Override
    public void makeEasyReversal(ReversalCallbackHandler callbackHandler) {
        commonInit();
        // Unlike makeReversal, this reversal has no short-PAN search step, so selectTransaction is
        // the first continuation.
        commandQueue.addCommands(Commands.reversalCommand(processDataHolder),
                                 Commands.selectTransactionCommand(processDataHolder),
                                 Commands.processOnlineTransactionCommand(serviceDispatcher, processDataHolder),
                                 Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder));
        Timber.d("TransactionManagerImpl_makeEasyReversal");
        executeCommand(commandQueue.getNextCommand(), callbackHandler, new EasyReversalHandlerImpl(callbackHandler));
    }




    @Override
    public void makeUpdateFirmware(UpdateFirmwareCallbackHandler callbackHandler) {
        commonInit();
        // A firmware update needs only device and reader selection after its start step. Its
        // handler also receives the dispatcher, holder and client interface.
        commandQueue.addCommands(Commands.updateFirmwareCommand(processDataHolder),
                                 Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                                 Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null));
        Timber.d("TransactionManagerImpl_makeUpdateFirmware");
        executeCommand(commandQueue.getNextCommand(), callbackHandler,
                new UpdateFirmwareHandlerImpl(callbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface));
    }


    @Override
    public boolean isExistFailTransaction() {
        commonInit();
        // The answer comes from the LastTransactionHolder singleton and involves no queue step.
        return LastTransactionHolder.getInstance().isExistFailTransaction();
    }

    @Override
    public void setStepParams(WorkFlow workFlow, List<WorkFlowParameter> parameters) {
        commonInit();
        // The workflow and its parameters are stored before the handler check and stay in the
        // holder even if the call is rejected.
        processDataHolder.setPaymentWorkFlow(workFlow);
        processDataHolder.setPaymentWorkflowParameters(parameters);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof SetStepParamsCallbackHandler) {
                // SetStepParamsHandlerImpl gets the holder and the client interface, besides the
                // callback, to handle the step's result.
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), new SetStepParamsHandlerImpl((SetStepParamsCallbackHandler) getCallbackHandler(),
                        processDataHolder, m4BankMposClientInterface));
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void selectTransaction(Transaction transaction) {
        commonInit();
        // The selection handler receives this manager, so it can call back into
        // TransactionManagerImpl when it handles the selection result.
        processDataHolder.setSelectedTransaction(transaction);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof SelectTransactionCallbackHandler) {
               executeCommand(commandQueue.getNextCommand(),getCallbackHandler(), new SelectTransactionHandlerImpl((SelectTransactionCallbackHandler)getCallbackHandler(),
                       processDataHolder, this, serviceDispatcher,m4BankMposClientInterface));
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void setCardShortPan(String cardShortPan, int limit, int offset) {
        commonInit();
        processDataHolder.setCardShortPan(cardShortPan);
        // A non-positive limit falls back to 20 and a negative offset to 0. Example: limit 0,
        // offset -3 gives 20 and 0; limit 50, offset 10 is kept as given.
        processDataHolder.setLimit(limit <= 0 ? 20 : limit);
        processDataHolder.setOffset(offset < 0 ? 0 : offset);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof SetCardShortPanCallbackHandler) {
                // The stored short PAN, limit and offset feed the search step that this call pulls
                // from the queue.
                executeCommand(commandQueue.getNextCommand(),getCallbackHandler(), new SetCardShortPanHandlerImpl((SetCardShortPanCallbackHandler)getCallbackHandler(),
                        processDataHolder, m4BankMposClientInterface));

            }
            else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void setTransactionDate(Date transactionDate) {
        commonInit();
        // The date is stored before the check, and the date step pulled next reads it from the
        // holder.
        processDataHolder.setTransactionDate(transactionDate);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof SetTransactionDateCallbackHandler) {
                executeCommand(commandQueue.getNextCommand(),getCallbackHandler(), new SetTransactionDateHandlerImpl((SetTransactionDateCallbackHandler)getCallbackHandler(),
                        processDataHolder, m4BankMposClientInterface));
            }
            else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }


    @Override
    public void processOnlineTransaction(boolean skipCompleteTransaction) {
        commonInit();
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof CardTransactionFlowCallbackHandler) {
                // The skip flag is written only when the handler matches, unlike the many setters
                // that store before checking.
                processDataHolder.setSkipCompleteTransaction(skipCompleteTransaction);
                // If the flow is not currently at an online-processing step, one is inserted at
                // the current position and runs next. Example: called early, before the queued
                // online step is reached, it runs online processing now. If the current step
                // already is one, nothing is inserted.
                if (commandQueue.getCurrentCommand() == null
                        || !(commandQueue.getCurrentCommand().getCommand() instanceof ProcessOnlineTransactionCommand)) {
                    CommandExtended processOnlineTransactionCommand = Commands.processOnlineTransactionCommand(
                            serviceDispatcher,
                            processDataHolder);
                    commandQueue.addCommandInCurrentPosition(processOnlineTransactionCommand);
                }
                // No new handler is passed, so this call supplies none of its own for the step it
                // runs.
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), null);
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void sendTransactionUserData(String signature, String phone, String email) {
        commonInit();
        // Signature, phone and email are stored before the type check and stay in the holder even
        // when the call is rejected.
        processDataHolder.setUserSignature(signature);
        processDataHolder.setUserPhone(phone);
        processDataHolder.setUserEmail(email);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof TransactionFlowCallbackHandler) {
                // The step is inserted only when the current step is not already a send-user-data
                // step, so two calls in a row run it once. With no current step it is inserted,
                // as in processOnlineTransaction. waitForUserData is raised only on this insertion
                // path.
                if (commandQueue.getCurrentCommand() == null
                        || !(commandQueue.getCurrentCommand().getCommand() instanceof SendTransactionUserDataCommand)) {
                    // waitForUserData is raised only here, when a new send step is inserted.
                    processDataHolder.setWaitForUserData(true);
                    CommandExtended sendEmailCommand = Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder);
                    // removeCommand is given the freshly built step before it is inserted.
                    // Whatever queued step it matches is dropped, so the inserted one takes its
                    // place rather than running twice.
                    commandQueue.removeCommand(sendEmailCommand);
                    commandQueue.addCommandInCurrentPosition(sendEmailCommand);
                }
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), null);
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void completeTransaction() {
        commonInit();
        // Operational day and transaction number are cleared before the final step runs, so that
        // step does not see values left by an earlier lookup.
        processDataHolder.setOperationalDayNumber(null);
        processDataHolder.setTransactionNumber(null);
        Timber.d("TransactionManagerImpl_completeTransaction");
        synchronized (m4BankMposClientInterface) {
            // There is no type check: whatever step is next runs with the current callback. The
            // host must call this only when a completion step is due.
            executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), null);
        }
    }

    @Override
    public void getTransactionsList(GetTransactionsListCallbackHandler callbackHandler,
                                    int limit,
                                    int offset,
                                    GetOperationType getOperationType,
                                    TransactionFilterData filterData) {
        commonInit();
        // The filter, paging and operation type are all stored before the list step is queued.
        // Paging falls back to 20 and 0 exactly as in setCardShortPan.
        processDataHolder.setOperationFilterData(filterData);
        processDataHolder.setLimit(limit <= 0 ? 20 : limit);
        processDataHolder.setOffset(offset < 0 ? 0 : offset);
        processDataHolder.setListOperationType(getOperationType);
        commandQueue.addCommands(Commands.getTransactionsListCommand(serviceDispatcher, processDataHolder));
        Timber.d("TransactionManagerImpl_getTransactionsList");
        executeCommand(commandQueue.getNextCommand(), callbackHandler, new GetTransactionsListHandlerImpl(callbackHandler));
    }

    @Override
    public void getTransactionDetails(GetTransactionDetailsCallbackHandler callbackHandler,
                                      int operationalDayNumber,
                                      int transactionNumber,
                                      int mobileTerminalId) {
        commonInit();

        // The explicit ids identify the transaction to fetch. The required-status flag is false,
        // unlike the in-flow overload, which takes it as an argument.
        processDataHolder.setOperationalDayNumber(operationalDayNumber);
        processDataHolder.setTransactionNumber(transactionNumber);
        processDataHolder.setMobileTerminalId(mobileTerminalId);
        processDataHolder.setRequiredStatusTransaction(false);
        commandQueue.addCommands(Commands.getTransactionDetailsCommand(serviceDispatcher, processDataHolder));
        Timber.d("TransactionManagerImpl_getTransactionDetails");
        executeCommand(commandQueue.getNextCommand(), callbackHandler, new GetTransactionDetailsHandlerImpl(callbackHandler, processDataHolder));
    }

    @Override
    public void getTransactionDetails(boolean isRequiredStatusTransaction) {
        commonInit();
        synchronized (m4BankMposClientInterface) {
            // The in-flow overload uses this device's id instead of a caller-given terminal id.
            processDataHolder.setMobileTerminalId(DeviceIdHolder.getInstance().getDeviceId());
            processDataHolder.setRequiredStatusTransaction(isRequiredStatusTransaction);
            // The details step is inserted only when the current step is not already one, so a
            // repeated call does not queue it twice. With no current step it is inserted.
            if (commandQueue.getCurrentCommand() == null
                    || !(commandQueue.getCurrentCommand().getCommand() instanceof GetTransactionDetailsCommand)) {
                commandQueue.addCommandInCurrentPosition(Commands.getTransactionDetailsCommand(serviceDispatcher, processDataHolder));
            }
            Timber.d("TransactionManagerImpl_getTransactionDetails");
            // The current callback must implement GetTransactionDetailsCallbackHandler. The cast
            // has no instanceof check, so another handler type ends in a ClassCastException.
            executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), new GetTransactionDetailsHandlerImpl((GetTransactionDetailsCallbackHandler)getCallbackHandler(), processDataHolder));
        }
    }

    @Override
    public void resendReceipt(ResendReceiptCallbackHandler callbackHandler, Transaction t, String email, String phone) {
        commonInit();
        // The selected transaction and contacts are stored before the step is built, since the
        // resend step reads them from the holder.
        processDataHolder.setSelectedTransaction(t);
        processDataHolder.setUserEmail(email);
        processDataHolder.setUserPhone(phone);
        // An empty queue gets the resend step appended. A busy queue gets it inserted at the
        // current position, so it runs next ahead of the rest of the flow.
        if (commandQueue.length() < 1) {
            commandQueue.addCommands(Commands.resendReceiptCommand(serviceDispatcher, processDataHolder));
            executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), new ResendReceiptHandlerImpl(callbackHandler));
        } else {
            commandQueue.addCommandInCurrentPosition(Commands.resendReceiptCommand(serviceDispatcher, processDataHolder));
            executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), new ResendReceiptHandlerImpl(callbackHandler));
        }
    }

    @Override
    public void resendReceiptWithoutTransaction(ResendReceiptCallbackHandler callbackHandler, Transaction t, String email,
                                                String phone) {
        commonInit();
        processDataHolder.setSelectedTransaction(t);
        processDataHolder.setUserEmail(email);
        processDataHolder.setUserPhone(phone);
        // Unlike resendReceipt, this always appends and passes the given callback both as the
        // callback and to the handler.
        commandQueue.addCommands(Commands.resendReceiptCommand(serviceDispatcher, processDataHolder));
        executeCommand(commandQueue.getNextCommand(), callbackHandler, new ResendReceiptHandlerImpl(callbackHandler));
    }


    @Override
    public void tryToReconnectToCardReader() {
        commonInit();
        synchronized (m4BankMposClientInterface) {
            // Reconnection bypasses the queue: the command is unwrapped and handed to invoker
            // directly with no handler, so the queue position is unchanged.
            invoker.execute(Commands.tryToReconnectCommand(serviceDispatcher, processDataHolder).getCommand(), null);
        }
    }

    @Override
    public void makeCardRefund(EasyCardRefundCallbackHandler callbackHandler) {
        commonInit();
        // The easy card refund includes a reconciliation-during-transaction step before online
        // processing, which makeCardRefund's sequence does not have.
        commandQueue.addCommands(Commands.easyCardRefundCommand(processDataHolder),
                                 Commands.setTransactionDataForRefundCommand(processDataHolder),
                                 Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                                 Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null),
                                 Commands.reconciliationDuringTransactionCommand(serviceDispatcher, processDataHolder),
                                 Commands.processOnlineTransactionCommand(serviceDispatcher, processDataHolder),
                                 Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder));
        executeCommand(commandQueue.getNextCommand(), callbackHandler, new EasyRefundHandlerImpl(callbackHandler));
    }

    @Override
    public void makeCashRefund(EasyCashRefundCallbackHandler callbackHandler) {
        commonInit();
        // The easy cash refund uses the same three-step shape as the Alipay and ecom refunds.
        commandQueue.addCommands(Commands.easyCashRefundCommand(processDataHolder),
                                Commands.setTransactionDataForRefundCommand(processDataHolder),
                                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder));
        executeCommand(commandQueue.getNextCommand(), callbackHandler, new EasyRefundHandlerImpl(callbackHandler));
    }

    @Override
    public void makeReconciliation(ReconciliationCallbackHandler callbackHandler) {
        commonInit();
        // The reconciliation, TID, not-close-day and service-menu starters share this shape: a
        // type-specific start step, then device and reader selection.
        commandQueue.addCommands(Commands.reconciliationCommand(processDataHolder),
                                 Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                                 Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null));
        executeCommand(commandQueue.getNextCommand(), callbackHandler,
                new ReconciliationHandlerImpl(callbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface));
    }

    @Override
    public void makeTIDRequest(TIDCallbackHandler callbackHandler) {
        commonInit();
        commandQueue.addCommands(Commands.tidRequestCommand(processDataHolder),
                Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null));
        executeCommand(commandQueue.getNextCommand(), callbackHandler,
                new TIDHandlerImpl(callbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface));
    }

    @Override
    public void makeReconciliationNotCloseDay(ReconciliationCallbackHandler callbackHandler) {
        commonInit();
        commandQueue.addCommands(Commands.reconciliationNotCloseDayCommand(processDataHolder),
                Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null));
        // ReconciliationHandlerImpl is reused here, so both reconciliation variants report through
        // the same handler type.
        executeCommand(commandQueue.getNextCommand(), callbackHandler,
                new ReconciliationHandlerImpl(callbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface));
    }

    @Override
    public void makeReconciliationDuringTransaction() {
        commonInit();
        // The flag is set before the next step runs. The current callback must implement
        // ReconciliationDuringTransactionCallbackHandler, because the cast is unguarded.
        processDataHolder.setReconciliationRequired(true);
        executeCommand(commandQueue.getNextCommand(), getCallbackHandler(),
                 new ReconciliationDuringTransactionFlowHandlerImpl(
                         (ReconciliationDuringTransactionCallbackHandler)getCallbackHandler(), m4BankMposClientInterface));
    }

    @Override
    public void continueTransactionAfterReconciliation() {
        commonInit();
        // Continuing after reconciliation skips the queue. TransactionDataCollector builds the
        // request from the holder, and performTransaction is called directly, with a card flow
        // handler that requires a CardTransactionFlowCallbackHandler as current callback.
        serviceDispatcher.performTransaction(new TransactionDataCollector().collectDataForTransaction(processDataHolder),
                new CardTransactionFlowHandlerImpl((CardTransactionFlowCallbackHandler)getCallbackHandler(),
                         processDataHolder, m4BankMposClientInterface));
    }

    @Override
    public void enterServiceMenu(EnterServiceMenuCallbackHandler callbackHandler) {
        commonInit();
        commandQueue.addCommands(Commands.enterServiceMenuCommand(processDataHolder),
                Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null));
        executeCommand(commandQueue.getNextCommand(), callbackHandler,
                new EnterServiceMenuHandlerImpl(callbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface));
    }

    @Override
    public void setRefundData(Transaction transaction, Long amount) {
        commonInit();
        // The transaction and amount are stored, and the next step runs with the amount-factory
        // handler. There is no handler-type check here.
        processDataHolder.setSelectedTransaction(transaction);
        processDataHolder.setTransactionAmount(amount);
        synchronized (m4BankMposClientInterface) {
             Handler handler = SetTransactionAmountHandlersFactory.getHandler(processDataHolder.getTransactionMoneyInteractionType(),
                                                                              serviceDispatcher,
                                                                              processDataHolder,
                                                                              getCallbackHandler(),
                                                                              m4BankMposClientInterface);
             executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), handler);
        }
    }


    @Override
    public void tryToRepeatExecuteLastRequestInTransaction() {
        commonInit();
        Handler<GetCardReaderForTransactionResult> handler;
        // The handler wraps the current callback only when it is a transaction flow handler.
        // Otherwise the no-argument handler is used.
        if (getCallbackHandler() instanceof TransactionFlowCallbackHandler) {
            handler =
                    new TryToRepeatExecuteLastRequestInTransactionHandlerImpl(
                            (TransactionFlowCallbackHandler) getCallbackHandler(),
                            serviceDispatcher,
                            processDataHolder);
        } else {
            handler = new TryToRepeatExecuteLastRequestInTransactionHandlerImpl();
        }
        // This runs as a ghost command, not through getNextCommand, so the queue position is not
        // advanced.
        executeGhostCommand(Commands.tryToRepeatLastRequestInTransactionCommand(serviceDispatcher, processDataHolder),
                handler);
    }

    @Override
    public void printRepeatedTransactionCheck(PrintingCallbackHandler callbackHandler,
                                              FiscalPrinterInputDto fiscalPrinterInputData,
                                              PrinterInformationCheck printerInformationCheck) {
        commonInit();
        // Only the repeated-transaction print stores printer information before the common print
        // path.
        processDataHolder.setPrinterInformationData(printerInformationCheck);
        printFiscalReceipt(callbackHandler,
                PrintingType.REPEAT_TRANSACTION,
                fiscalPrinterInputData,
                PrintingStep.ITERATION_STEP_NORMAL);
    }

    @Override
    public void printFiscalTransactionCheck(PrintingCallbackHandler callbackHandler,
                                            FiscalPrinterInputDto fiscalPrinterInputData) {
        commonInit();
        // The fiscal, deposit, withdrawal and reconciliation prints all use ITERATION_STEP_NORMAL,
        // so they always get PrintCheckHandlerImpl in executeCommandWithStep.
        printFiscalReceipt(callbackHandler,
                PrintingType.FISCAL_TRANSACTION,
                fiscalPrinterInputData,
                PrintingStep.ITERATION_STEP_NORMAL);
    }

    @Override
    public void printDepositMoneyCheck(PrintingCallbackHandler callbackHandler,
                                       FiscalPrinterInputDto fiscalPrinterInputData) {
        commonInit();
        printFiscalReceipt(callbackHandler,
                PrintingType.DEPOSIT_MONEY_REPORT,
                fiscalPrinterInputData,
                PrintingStep.ITERATION_STEP_NORMAL);
    }

    @Override
    public void printWithdrawingMoneyCheck(PrintingCallbackHandler callbackHandler,
                                           FiscalPrinterInputDto fiscalPrinterInputData) {
        commonInit();
        printFiscalReceipt(callbackHandler,
                PrintingType.WITHDRAWING_MONEY_REPORT,
                fiscalPrinterInputData,
                PrintingStep.ITERATION_STEP_NORMAL);
    }

    @Override
    public void printReconciliationReportFull(PrintingCallbackHandler callbackHandler,
                                              FiscalPrinterInputDto fiscalPrinterInputData) {
        commonInit();
        printFiscalReceipt(callbackHandler,
                PrintingType.RECONCILIATION_FULL_REPORT,
                fiscalPrinterInputData,
                PrintingStep.ITERATION_STEP_NORMAL);
    }

    @Override
    public void printReconciliationReportShort(PrintingCallbackHandler callbackHandler,
                                               FiscalPrinterInputDto fiscalPrinterInputData) {
        commonInit();
        printFiscalReceipt(callbackHandler,
                PrintingType.RECONCILIATION_SHORT_REPORT,
                fiscalPrinterInputData,
                PrintingStep.ITERATION_STEP_NORMAL);
    }


    @Override
    public void printSlipTransactionCheck(PrintingCallbackHandler callbackHandler,
                                          FiscalPrinterInputDto fiscalPrinterInputData,
                                          PrintingStep printingStep) {
        commonInit();
        // Only the slip print passes the caller's step through, which lets ITERATION_STEP_1 select
        // the continuing handler.
        printFiscalReceipt(callbackHandler,
                PrintingType.SLIP_REPORT,
                fiscalPrinterInputData,
                printingStep);
    }

    @Override
    public void printReport(PrintingCallbackHandler callbackHandler,
                            PrintingType printingType) {
        commonInit();
        // The report type is stored before the step is built, since the print step reads it from
        // the holder.
        processDataHolder.setPrintingType(printingType);
        // With an empty queue the step is appended and reported to the given callback.
        if (commandQueue.length() < 1) {
            commandQueue.addCommands(Commands.printReportCommand(serviceDispatcher, processDataHolder));
            executeCommand(commandQueue.getNextCommand(),
                           callbackHandler,
                           new PrintCheckHandlerImpl(callbackHandler, processDataHolder, this));
        } else {
            // With steps pending, the report step is inserted to run next and is reported to the
            // current callback, not the argument, which must then be a PrintingCallbackHandler.
            commandQueue.addCommandInCurrentPosition(Commands.printReportCommand(serviceDispatcher, processDataHolder));
            executeCommand(commandQueue.getNextCommand(),
                           getCallbackHandler(),
                           new PrintCheckHandlerImpl((PrintingCallbackHandler) getCallbackHandler(), processDataHolder, this));
        }
    }

    @Override
    public String isSavedPrinterName() {
        commonInit();
        // isSavedPrinterName returns a String, the saved printer name from serviceDispatcher,
        // which printFiscalReceipt stores as the printer serial number.
        return serviceDispatcher.isSavedPrinterName();
    }

    @Override
    public void clearSavedPrinterName() {
        commonInit();
        serviceDispatcher.clearSavedPrinterName();
    }

    @Override
    public void addNewPrinter(PrintingCallbackHandler callbackHandler, PrinterSeries printerSeries) {
        commonInit();
        // The printer series is stored, and then two steps are queued: add the printer, then a
        // selection step that selectPrinter pulls.
        processDataHolder.setPrinterSeriesModel(printerSeries);
        commandQueue.addCommands(Commands.addNewPrinterCommand(serviceDispatcher, processDataHolder),Commands.selectPrinterCommand(serviceDispatcher, processDataHolder));
        executeCommand(commandQueue.getNextCommand(), callbackHandler,
                new PrintCheckHandlerImpl(callbackHandler, processDataHolder, this));
    }

    @Override
    public void selectPrinter(String printer) {
        commonInit();
        // The printer name is stored before the check. The pulled step runs with a null handler.
        processDataHolder.setSelectedPrinter(printer);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof PrintingCallbackHandler) {
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), null);
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }


    @Override
    public void completePrintingCheck() {
        commonInit();
        synchronized (m4BankMposClientInterface) {
               // The completion step is always inserted at the current position, whether or not
               // the queue is empty. The current callback must be a PrintingCallbackHandler,
               // because the cast is unguarded.
               commandQueue.addCommandInCurrentPosition(Commands.printCheckCompleteCommand(serviceDispatcher, processDataHolder));
               executeCommand(commandQueue.getNextCommand(), getCallbackHandler(),
                        new PrintCheckHandlerImpl((PrintingCallbackHandler) getCallbackHandler(), processDataHolder, this));
            }
    }

    @Override
    public List<WorkFlow> getPaymentWorkFlow() {
        commonInit();
        return serviceDispatcher.getPaymentWorkFlow();
    }

    @Override
    public void sendEcomEmail(String qrCode, String phone, String email, EmailStatus emailStatus) {
        commonInit();
        // SEND stores the QR code and delegates to sendTransactionUserData with a null signature,
        // so the same insertion rules apply.
        if (emailStatus == EmailStatus.SEND) {
            processDataHolder.setEcomQrCode(qrCode);
            sendTransactionUserData(null, phone, email);
        } else if (emailStatus == EmailStatus.SKIP &&
                commandQueue != null && commandQueue.getCurrentCommand() != null
                && commandQueue.getCurrentCommand().getCommand() instanceof SendTransactionUserDataCommand) {
            commandQueue.skipCommand();
        }
        else if (emailStatus == EmailStatus.APPEND) {
            processDataHolder.setUserEmail(email);
            processDataHolder.setUserPhone(phone);
        }

        Timber.d("TransactionManagerImpl_sendEcomEmail");
    }

    @Override
    public void closeDay(CloseDayCallbackHandler callbackHandler) {
        commonInit();
        // The close-day and X-report results are handled by GetTransactionsListHandlerImpl
        // wrapping their own callbacks.
        commandQueue.addCommands(Commands.closeDayCommand(serviceDispatcher, processDataHolder));
        executeCommand(commandQueue.getNextCommand(), callbackHandler, new GetTransactionsListHandlerImpl(callbackHandler));
    }

    @Override
    public void xReport(XReportCallbackHandler callbackHandler) {
        commonInit();
        commandQueue.addCommands(Commands.xReportCommand(serviceDispatcher, processDataHolder));
        executeCommand(commandQueue.getNextCommand(), callbackHandler, new GetTransactionsListHandlerImpl(callbackHandler));
    }

    @Override
    public void setTransactionApplicationIdentifier(ApplicationIdConv applicationIdentifier) {
        commonInit();
        Timber.d("TransactionManagerImpl_setTransactionApplicationIdentifier");
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof CardTransactionFlowCallbackHandler) {
                // The identifier is stored only when a card flow handler is current.
                processDataHolder.setApplicationIdentifier(applicationIdentifier);
                // An empty queue gets the step appended, and a busy one gets it inserted at the
                // current position. Either way the step runs immediately after.
                if (commandQueue.length() < 1) {
                    commandQueue.addCommands(Commands.setApplicationIdentifierCommand(serviceDispatcher, processDataHolder));
                }
                else {
                    commandQueue.addCommandInCurrentPosition(Commands.setApplicationIdentifierCommand(serviceDispatcher, processDataHolder));
                }
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), null);
            }
            else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void getReconciliationsList(GetReconciliationsListCallbackHandler callbackHandler,
                                       int limit,
                                       int offset,
                                       DateFilterData filterData) {
        commonInit();
        // Only the min and max dates are copied into a fresh TransactionFilterData. With a null
        // filter, this method sets none.
        if (filterData != null) {
            processDataHolder.setOperationFilterData(
                new TransactionFilterData.Builder()
                    .setDateMin(filterData.getDateMin())
                    .setDateMax(filterData.getDateMax())
                    .build());
        }
        // Paging falls back to 20 and 0, as for the transactions list.
        processDataHolder.setLimit(limit <= 0 ? 20 : limit);
        processDataHolder.setOffset(offset < 0 ? 0 : offset);
        commandQueue.addCommands(Commands.getReconciliationsListCommand(serviceDispatcher, processDataHolder));
        executeCommand(commandQueue.getNextCommand(), callbackHandler, new GetReconciliationsListHandlerImpl(callbackHandler));
    }

    @Override
    public void getReconciliationDetails(GetReconciliationDetailsCallbackHandler callbackHandler,
                                         int operationalDayNumber,
                                         int transactionNumber,
                                         int mobileTerminalId) {
        commonInit();

        // These ids and the false required-status flag mirror getTransactionDetails, but feed the
        // reconciliation-details step.
        processDataHolder.setOperationalDayNumber(operationalDayNumber);
        processDataHolder.setTransactionNumber(transactionNumber);
        processDataHolder.setMobileTerminalId(mobileTerminalId);
        processDataHolder.setRequiredStatusTransaction(false);
        commandQueue.addCommands(Commands.getReconciliationDetailsCommand(serviceDispatcher, processDataHolder));
        executeCommand(commandQueue.getNextCommand(), callbackHandler,  new GetReconciliationDetailsHandlerImpl(callbackHandler,processDataHolder));

    }

    private void printFiscalReceipt(PrintingCallbackHandler callbackHandler,
                                    PrintingType printingType,
                                    FiscalPrinterInputDto fiscalPrinterInputDto,
                                    PrintingStep printingStep) {
        // commonInit has already run in every caller, and isSavedPrinterName below calls it again,
        // so it runs three times per print call.
        commonInit();
        processDataHolder.setPrinterInputData(fiscalPrinterInputDto);
        processDataHolder.setPrintingType(printingType);
        // The printer serial number is set from the saved printer name that isSavedPrinterName
        // returns.
        processDataHolder.setPrinterSerialNumber(isSavedPrinterName());
        // An empty queue gets the print step appended. Otherwise it is inserted so it runs before
        // the remaining steps.
        if (commandQueue.length() < 1) {
            commandQueue.addCommands(Commands.printCheckCommand(serviceDispatcher, processDataHolder));
            executeCommandWithStep(printingStep, callbackHandler);
        } else {
            commandQueue.addCommandInCurrentPosition(Commands.printCheckCommand(serviceDispatcher, processDataHolder));
            // Reported to the caller's handler here too: the queue keeps the steps of a finished
            // flow (an added printer chosen at once even its selection step), whose handler is not
            // the caller's.
            executeCommandWithStep(printingStep, callbackHandler);
        }
    }

    private void executeCommandWithStep(PrintingStep printingStep,
                                        PrintingCallbackHandler callbackHandler) {
        // ITERATION_STEP_1 alone gets PrintCheckHandlerContinuesImpl. Every other value, including
        // any constants not listed, gets PrintCheckHandlerImpl.
        switch (printingStep) {
            case ITERATION_STEP_1:
                executeCommand(commandQueue.getNextCommand(),
                        callbackHandler,
                        new PrintCheckHandlerContinuesImpl(callbackHandler, processDataHolder, this));
                break;
            case ITERATION_STEP_2:
            case ITERATION_STEP_NORMAL:
            case UNKNOWN:
                executeCommand(commandQueue.getNextCommand(),
                        callbackHandler,
                        new PrintCheckHandlerImpl(callbackHandler, processDataHolder, this));
                break;
            // The default branch covers PrintingStep constants not named above and behaves like
            // the normal branch.
            default:
                executeCommand(commandQueue.getNextCommand(),
                        callbackHandler,
                        new PrintCheckHandlerImpl(callbackHandler, processDataHolder, this));
                break;


        }
    }

}
