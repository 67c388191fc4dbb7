/*
 * Static factories, one per step kind. Each builds a fresh command object and wraps it in a new
 * CommandExtended together with either a handler or null. The arguments go straight into the
 * command constructors: the ServiceDispatcher and ProcessDataHolder in most cases, plus a terminal
 * key type or a URL for a few. Only four factories take and attach a handler: card reader
 * selection, the two terminal key steps and card reader completion. The class keeps no state and
 * cannot be instantiated.
 */
package ru.fenvavo.mpos.library.command;

import ru.fenvavo.mpos.library.command.impl.AddAdditionalCardReaderCommand;
import ru.fenvavo.mpos.library.command.impl.AddNewPrinterCommand;
import ru.fenvavo.mpos.library.command.impl.AlipayPaymentCommand;
import ru.fenvavo.mpos.library.command.impl.CardPaymentCommand;
import ru.fenvavo.mpos.library.command.impl.CardRefundCommand;
import ru.fenvavo.mpos.library.command.impl.CardReversalCommand;
import ru.fenvavo.mpos.library.command.impl.CashPaymentCommand;
import ru.fenvavo.mpos.library.command.impl.CashRefundCommand;
import ru.fenvavo.mpos.library.command.impl.CheckConnectionCommand;
import ru.fenvavo.mpos.library.command.impl.CloseDayCommand;
import ru.fenvavo.mpos.library.command.impl.CompleteCardReaderOperationCommand;
import ru.fenvavo.mpos.library.command.impl.CompleteTransactionCommand;
import ru.fenvavo.mpos.library.command.impl.EasyCardReversalCommand;
import ru.fenvavo.mpos.library.command.impl.EasyRefundCommand;
import ru.fenvavo.mpos.library.command.impl.EcomPaymentCommand;
import ru.fenvavo.mpos.library.command.impl.EnterServiceMenuCommand;
import ru.fenvavo.mpos.library.command.impl.GetLicenseCommand;
import ru.fenvavo.mpos.library.command.impl.GetMerchantUsersCommand;
import ru.fenvavo.mpos.library.command.impl.GetReconciliationDetailsCommand;
import ru.fenvavo.mpos.library.command.impl.GetReconciliationsListCommand;
import ru.fenvavo.mpos.library.command.impl.GetStepParamsCommand;
import ru.fenvavo.mpos.library.command.impl.GetTransactionDetailsCommand;
import ru.fenvavo.mpos.library.command.impl.GetTransactionsListCommand;
import ru.fenvavo.mpos.library.command.impl.PrintingCheckCommand;
import ru.fenvavo.mpos.library.command.impl.PrintingCheckCompleteCommand;
import ru.fenvavo.mpos.library.command.impl.PrintingReportCommand;
import ru.fenvavo.mpos.library.command.impl.ProcessOnlineTransactionCommand;
import ru.fenvavo.mpos.library.command.impl.ReconciliationCommand;
import ru.fenvavo.mpos.library.command.impl.ReconciliationDuringTransactionCommand;
import ru.fenvavo.mpos.library.command.impl.ReconciliationNotCloseDayCommand;
import ru.fenvavo.mpos.library.command.impl.ResendReceiptCommand;
import ru.fenvavo.mpos.library.command.impl.ReversalCommand;
import ru.fenvavo.mpos.library.command.impl.RevertCurrentOperationCommand;
import ru.fenvavo.mpos.library.command.impl.SelectCardReaderCommand;
import ru.fenvavo.mpos.library.command.impl.SelectPrinterCommand;
import ru.fenvavo.mpos.library.command.impl.SelectTransactionCommand;
import ru.fenvavo.mpos.library.command.impl.SendPrimaryDataInAddAdditionalCardReaderCommand;
import ru.fenvavo.mpos.library.command.impl.SendRegisterRequestCommand;
import ru.fenvavo.mpos.library.command.impl.SendTransactionUserDataCommand;
import ru.fenvavo.mpos.library.command.impl.SetApplicationIdentifierCommand;
import ru.fenvavo.mpos.library.command.impl.SetCardShortPanCommand;
import ru.fenvavo.mpos.library.command.impl.SetDeviceToUseCommand;
import ru.fenvavo.mpos.library.command.impl.SetStepParamsCommand;
import ru.fenvavo.mpos.library.command.impl.SetTransactionAmountCommand;
import ru.fenvavo.mpos.library.command.impl.SetTransactionDataForRefundCommand;
import ru.fenvavo.mpos.library.command.impl.SetTransactionDateCommand;
import ru.fenvavo.mpos.library.command.impl.TIDRequestCommand;
import ru.fenvavo.mpos.library.command.impl.TryToReconnectCommand;
import ru.fenvavo.mpos.library.command.impl.TryToRepeatLastRequestInTransactionCommand;
import ru.fenvavo.mpos.library.command.impl.UpdateFirmwareCommand;
import ru.fenvavo.mpos.library.command.impl.WorkFlowCardPaymentCommand;
import ru.fenvavo.mpos.library.command.impl.WorkFlowCashPaymentCommand;
import ru.fenvavo.mpos.library.command.impl.WorkFlowEcomPaymentCommand;
import ru.fenvavo.mpos.library.command.impl.XReportCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.ActivationCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.ActivationConfirmCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.AuthorizationCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.ChangePasswordCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.LogoutCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.RegisterCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.SendActivationCodeCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.SendActivationFirstStepDataCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.SendCardReaderCodeAndPinInRegistrationCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.SendLoginAndPasswordCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.SendOldAndNewPasswordsCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.SendRegisterDataCommand;
import ru.fenvavo.mpos.library.command.impl.configuration.loadTerminalKeys.LoadTerminalKeysCommand;
import ru.fenvavo.mpos.library.command.impl.configuration.loadTerminalKeys.SendLoadTerminalKeysRequestCommand;
import ru.fenvavo.mpos.library.command.impl.configuration.loadTerminalKeys.StartLoadingTerminalKeysCommand;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyType;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

/**
 * Builds the steps the managers queue. A step built without a handler runs with the handler the
 * manager gives when it executes the step.
 */
public final class Commands {

    /**
     * Private, so the class is used only through its static factories.
     */
    private Commands() {
    }

    /**
     * Built from the dispatcher alone; no ProcessDataHolder reaches this step.
     */
    public static CommandExtended authorizationCommand(ServiceDispatcher serviceDispatcher) {
        return new CommandExtended(new AuthorizationCommand(serviceDispatcher), null);
    }

    /**
     * Passes both the dispatcher and the shared holder to SendLoginAndPasswordCommand. Every call
     * creates new objects, so two queued steps never share a command instance.
     */
    public static CommandExtended sendLoginAndPasswordCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new SendLoginAndPasswordCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Despite the spelling of the method, this builds a LogoutCommand, from the dispatcher only.
     */
    public static CommandExtended logOutCommand(ServiceDispatcher serviceDispatcher) {
        return new CommandExtended(new LogoutCommand(serviceDispatcher), null);
    }

    /**
     * Dispatcher only, with no holder. The step from sendOldAndNewPasswordsCommand is the one that
     * receives the holder.
     */
    public static CommandExtended changePasswordCommand(ServiceDispatcher serviceDispatcher) {
        return new CommandExtended(new ChangePasswordCommand(serviceDispatcher), null);
    }

    /**
     * Receives the holder as well as the dispatcher, unlike changePasswordCommand.
     */
    public static CommandExtended sendOldAndNewPasswordsCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new SendOldAndNewPasswordsCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Registration step built from the dispatcher alone, without the holder.
     */
    public static CommandExtended registerCommand(ServiceDispatcher serviceDispatcher) {
        return new CommandExtended(new RegisterCommand(serviceDispatcher), null);
    }

    /**
     * The dispatcher and holder go to SendCardReaderCodeAndPinInRegistrationCommand. No handler is
     * attached.
     */
    public static CommandExtended sendCardReaderCodeAndPinInRegistrationCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new SendCardReaderCodeAndPinInRegistrationCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Builds SendRegisterDataCommand with the dispatcher and the shared holder. The handler is
     * left null.
     */
    public static CommandExtended sendRegisterDataCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new SendRegisterDataCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Activation step built from the dispatcher alone, like registerCommand.
     */
    public static CommandExtended activationCommand(ServiceDispatcher serviceDispatcher) {
        return new CommandExtended(new ActivationCommand(serviceDispatcher), null);
    }

    /**
     * Passes the dispatcher and holder to SendActivationFirstStepDataCommand. No handler is
     * attached.
     */
    public static CommandExtended sendActivationFirstStepDataCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new SendActivationFirstStepDataCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Same inputs as the first activation step, but it builds SendActivationCodeCommand.
     */
    public static CommandExtended sendActivationCodeCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new SendActivationCodeCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Builds ActivationConfirmCommand with the dispatcher and holder. The handler comes from the
     * manager at execution.
     */
    public static CommandExtended activationConfirmCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new ActivationConfirmCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * GetMerchantUsersCommand receives both the dispatcher and the shared holder.
     */
    public static CommandExtended getMerchantUsersCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new GetMerchantUsersCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Connection check built from the dispatcher alone, without the holder.
     */
    public static CommandExtended checkConnectionCommand(ServiceDispatcher serviceDispatcher) {
        return new CommandExtended(new CheckConnectionCommand(serviceDispatcher), null);
    }

    /**
     * The only factory that takes a URL. The URL is handed unchanged to
     * SendRegisterRequestCommand, next to the dispatcher and holder.
     */
    public static CommandExtended sendRegisterRequestCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder, String url) {
        return new CommandExtended(new SendRegisterRequestCommand(serviceDispatcher, processDataHolder, url), null);
    }

    /**
     * License step built from the dispatcher alone; no holder is passed.
     */
    public static CommandExtended getLicenseCommand(ServiceDispatcher serviceDispatcher) {
        return new CommandExtended(new GetLicenseCommand(serviceDispatcher), null);
    }

    /**
     * Dispatcher only. The follow-up step from sendPrimaryDataInAddAdditionalCardReaderCommand is
     * the one that takes the holder.
     */
    public static CommandExtended addAdditionalCardReaderCommand(ServiceDispatcher serviceDispatcher) {
        return new CommandExtended(new AddAdditionalCardReaderCommand(serviceDispatcher), null);
    }

    /**
     * Builds SendPrimaryDataInAddAdditionalCardReaderCommand with the dispatcher and the holder.
     */
    public static CommandExtended sendPrimaryDataInAddAdditionalCardReaderCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new SendPrimaryDataInAddAdditionalCardReaderCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * The handler goes into CommandExtended, not into SelectCardReaderCommand itself, which
     * receives only the dispatcher and holder.
     */
    public static CommandExtended selectCardReaderCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder, Handler handler) {
        return new CommandExtended(new SelectCardReaderCommand(serviceDispatcher, processDataHolder), handler);
    }

    /**
     * Builds SetDeviceToUseCommand with the dispatcher and holder. Unlike selection, no handler is
     * attached.
     */
    public static CommandExtended setDeviceToUseCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new SetDeviceToUseCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Builds StartLoadingTerminalKeysCommand from the holder. No handler is attached.
     */
    public static CommandExtended startLoadingTerminalKeysCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new StartLoadingTerminalKeysCommand(processDataHolder), null);
    }

    /**
     * The key type goes to the command and the handler to CommandExtended. The class built here is
     * SendLoadTerminalKeysRequestCommand.
     */
    public static CommandExtended sendLoadTerminalKeysCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder, Handler handler, TerminalKeyType terminalKeyType) {
        return new CommandExtended(new SendLoadTerminalKeysRequestCommand(serviceDispatcher, processDataHolder, terminalKeyType), handler);
    }

    /**
     * Same inputs as sendLoadTerminalKeysCommand, but it builds LoadTerminalKeysCommand. The
     * caller picks the key type for each step.
     */
    public static CommandExtended loadTerminalKeysCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder, Handler handler, TerminalKeyType terminalKeyType) {
        return new CommandExtended(new LoadTerminalKeysCommand(serviceDispatcher, processDataHolder, terminalKeyType), handler);
    }

    /**
     * Attaches the given handler. Passing null here builds the same wrapper as the factories that
     * take no handler.
     */
    public static CommandExtended completeCardReaderOperationCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder, Handler handler) {
        return new CommandExtended(new CompleteCardReaderOperationCommand(serviceDispatcher, processDataHolder), handler);
    }

    /**
     * Builds CardPaymentCommand with the dispatcher and holder.
     */
    public static CommandExtended cardPaymentCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new CardPaymentCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Builds WorkFlowCardPaymentCommand, a class separate from CardPaymentCommand, with the same
     * two inputs.
     */
    public static CommandExtended workFlowCardPaymentCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new WorkFlowCardPaymentCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Builds CashPaymentCommand from the dispatcher and the shared holder.
     */
    public static CommandExtended cashPaymentCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new CashPaymentCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Builds WorkFlowCashPaymentCommand, separate from the plain cash payment step.
     */
    public static CommandExtended workFlowCashPaymentCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new WorkFlowCashPaymentCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Builds EcomPaymentCommand with the dispatcher and holder.
     */
    public static CommandExtended ecomPaymentCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new EcomPaymentCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Builds WorkFlowEcomPaymentCommand, with the same inputs as ecomPaymentCommand.
     */
    public static CommandExtended workFlowEcomPaymentCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new WorkFlowEcomPaymentCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Payment step of its own command class, built from the dispatcher and holder.
     */
    public static CommandExtended alipayPaymentCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new AlipayPaymentCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Builds SetStepParamsCommand; getStepParamsCommand builds a separate class from the same
     * inputs.
     */
    public static CommandExtended setStepParamsCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new SetStepParamsCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Holder only; no dispatcher goes to SetTransactionAmountCommand.
     */
    public static CommandExtended setTransactionAmountCommand(ProcessDataHolder processDataHolder) {
        return new CommandExtended(new SetTransactionAmountCommand(processDataHolder), null);
    }

    /**
     * Builds SetTransactionDataForRefundCommand from the holder alone.
     */
    public static CommandExtended setTransactionDataForRefundCommand(ProcessDataHolder processDataHolder) {
        return new CommandExtended(new SetTransactionDataForRefundCommand(processDataHolder), null);
    }

    /**
     * ReconciliationDuringTransactionCommand is generic. The diamond leaves its type argument to
     * the compiler's inference.
     */
    public static CommandExtended reconciliationDuringTransactionCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new ReconciliationDuringTransactionCommand<>(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Builds ProcessOnlineTransactionCommand with the dispatcher and holder.
     */
    public static CommandExtended processOnlineTransactionCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new ProcessOnlineTransactionCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Builds SendTransactionUserDataCommand with the dispatcher and holder, and no handler.
     */
    public static CommandExtended sendTransactionUserDataCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new SendTransactionUserDataCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Builds GetTransactionDetailsCommand from the dispatcher and the shared holder.
     */
    public static CommandExtended getTransactionDetailsCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new GetTransactionDetailsCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Builds RevertCurrentOperationCommand with the dispatcher and holder.
     */
    public static CommandExtended revertCurrentOperationCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new RevertCurrentOperationCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Dispatcher only; no holder reaches CompleteTransactionCommand.
     */
    public static CommandExtended completeTransactionCommand(ServiceDispatcher serviceDispatcher) {
        return new CommandExtended(new CompleteTransactionCommand(serviceDispatcher), null);
    }

    /**
     * Builds CardRefundCommand with the dispatcher and holder.
     */
    public static CommandExtended cardRefundCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new CardRefundCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * The cash refund needs only the holder, unlike cardRefundCommand, which also takes the
     * dispatcher.
     */
    public static CommandExtended cashRefundCommand(ProcessDataHolder processDataHolder) {
        return new CommandExtended(new CashRefundCommand(processDataHolder), null);
    }

    /**
     * The four easy refund factories differ only in the money type given to EasyRefundCommand;
     * this one passes CARD.
     */
    public static CommandExtended easyCardRefundCommand(ProcessDataHolder processDataHolder) {
        return new CommandExtended(new EasyRefundCommand(processDataHolder, TransactionMoneyInteractionType.CARD), null);
    }

    /**
     * Builds the same EasyRefundCommand, with CASH as the money type.
     */
    public static CommandExtended easyCashRefundCommand(ProcessDataHolder processDataHolder) {
        return new CommandExtended(new EasyRefundCommand(processDataHolder, TransactionMoneyInteractionType.CASH), null);
    }

    /**
     * Builds the same EasyRefundCommand, with its own TransactionMoneyInteractionType constant.
     */
    public static CommandExtended easyAlipayRefundCommand(ProcessDataHolder processDataHolder) {
        return new CommandExtended(new EasyRefundCommand(processDataHolder, TransactionMoneyInteractionType.ALIPAY), null);
    }

    /**
     * Builds the same EasyRefundCommand, with ECOM as the money type.
     */
    public static CommandExtended easyEcomRefundCommand(ProcessDataHolder processDataHolder) {
        return new CommandExtended(new EasyRefundCommand(processDataHolder, TransactionMoneyInteractionType.ECOM), null);
    }

    /**
     * Builds ReversalCommand from the holder alone.
     */
    public static CommandExtended reversalCommand(ProcessDataHolder processDataHolder) {
        return new CommandExtended(new ReversalCommand(processDataHolder), null);
    }

    /**
     * Builds CardReversalCommand from the holder only, with no dispatcher.
     */
    public static CommandExtended cardReversalCommand(ProcessDataHolder processDataHolder) {
        return new CommandExtended(new CardReversalCommand(processDataHolder), null);
    }

    /**
     * Holder only. Unlike EasyRefundCommand, EasyCardReversalCommand receives no money type.
     */
    public static CommandExtended easyCardReversalCommand(ProcessDataHolder processDataHolder) {
        return new CommandExtended(new EasyCardReversalCommand(processDataHolder), null);
    }

    /**
     * Builds SetCardShortPanCommand with the dispatcher and holder.
     */
    public static CommandExtended setCardShortPanCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new SetCardShortPanCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Builds SetTransactionDateCommand with the dispatcher and holder.
     */
    public static CommandExtended setTransactionDateCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new SetTransactionDateCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Builds SelectTransactionCommand from the holder alone.
     */
    public static CommandExtended selectTransactionCommand(ProcessDataHolder processDataHolder) {
        return new CommandExtended(new SelectTransactionCommand(processDataHolder), null);
    }

    /**
     * Builds SetApplicationIdentifierCommand with the dispatcher and holder.
     */
    public static CommandExtended setApplicationIdentifierCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new SetApplicationIdentifierCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Holder only, unlike closeDayCommand, which also takes the dispatcher.
     */
    public static CommandExtended reconciliationCommand(ProcessDataHolder processDataHolder) {
        return new CommandExtended(new ReconciliationCommand(processDataHolder), null);
    }

    /**
     * Builds ReconciliationNotCloseDayCommand from the holder alone.
     */
    public static CommandExtended reconciliationNotCloseDayCommand(ProcessDataHolder processDataHolder) {
        return new CommandExtended(new ReconciliationNotCloseDayCommand(processDataHolder), null);
    }

    /**
     * Builds TIDRequestCommand from the holder, with no dispatcher.
     */
    public static CommandExtended tidRequestCommand(ProcessDataHolder processDataHolder) {
        return new CommandExtended(new TIDRequestCommand(processDataHolder), null);
    }

    /**
     * Builds UpdateFirmwareCommand from the holder only.
     */
    public static CommandExtended updateFirmwareCommand(ProcessDataHolder processDataHolder) {
        return new CommandExtended(new UpdateFirmwareCommand(processDataHolder), null);
    }

    /**
     * Builds EnterServiceMenuCommand from the holder only.
     */
    public static CommandExtended enterServiceMenuCommand(ProcessDataHolder processDataHolder) {
        return new CommandExtended(new EnterServiceMenuCommand(processDataHolder), null);
    }

    /**
     * Builds TryToReconnectCommand with the dispatcher and holder.
     */
    public static CommandExtended tryToReconnectCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new TryToReconnectCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Builds TryToRepeatLastRequestInTransactionCommand with the dispatcher and holder.
     */
    public static CommandExtended tryToRepeatLastRequestInTransactionCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new TryToRepeatLastRequestInTransactionCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Builds GetTransactionsListCommand with the dispatcher and holder.
     */
    public static CommandExtended getTransactionsListCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new GetTransactionsListCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Builds CloseDayCommand with both the dispatcher and the holder.
     */
    public static CommandExtended closeDayCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new CloseDayCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Builds XReportCommand with the dispatcher and holder.
     */
    public static CommandExtended xReportCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new XReportCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Builds GetReconciliationsListCommand from the dispatcher and holder.
     */
    public static CommandExtended getReconciliationsListCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new GetReconciliationsListCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Builds GetReconciliationDetailsCommand from the dispatcher and holder.
     */
    public static CommandExtended getReconciliationDetailsCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new GetReconciliationDetailsCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Builds GetStepParamsCommand, separate from SetStepParamsCommand, with the same inputs.
     */
    public static CommandExtended getStepParamsCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new GetStepParamsCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Builds ResendReceiptCommand with the dispatcher and holder.
     */
    public static CommandExtended resendReceiptCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new ResendReceiptCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * The method and class names differ: printCheckCommand builds a PrintingCheckCommand.
     */
    public static CommandExtended printCheckCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new PrintingCheckCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * printCheckCompleteCommand builds a PrintingCheckCompleteCommand, with the dispatcher and
     * holder.
     */
    public static CommandExtended printCheckCompleteCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new PrintingCheckCompleteCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * printReportCommand builds a PrintingReportCommand from the same two inputs.
     */
    public static CommandExtended printReportCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new PrintingReportCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Builds AddNewPrinterCommand with the dispatcher and holder.
     */
    public static CommandExtended addNewPrinterCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new AddNewPrinterCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * Builds SelectPrinterCommand with the dispatcher and holder. Unlike card reader selection, no
     * handler is attached.
     */
    public static CommandExtended selectPrinterCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new SelectPrinterCommand(serviceDispatcher, processDataHolder), null);
    }
}
