/*
 * Chooses and builds the execution strategy for one transaction from the DTO's card reader,
 * transaction type and money interaction type, and records the chosen type and channel on the
 * shared TransactionData. The decision has two levels: first whether a card reader is present,
 * then, without one, whether the channel is ALIPAY, ECOM or anything else (handled as cash), and
 * finally a switch on the transaction type. Each strategy receives the same DTO, data, dynamic
 * data holder and location listener instances given to the factory, so changes one makes are
 * visible to the others. Unsupported combinations end in an IllegalArgumentException.
 */
package ru.fenvavo.mpos.service.transactions.execution.factory;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.confirm.ReversalConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.ReversalRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AlipayPaymentTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AlipayRefundTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.CardCancelTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.CardPaymentTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.CardRefundTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.CashPaymentTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.CashRefundTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.EcomPaymentTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.EcomRefundTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.ReconciliationNotCloseDayStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.ReconciliationTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.ReversalTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.TIDTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.TransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.UpdateFirmwareTransactionExecutionStrategy;

/**
 * Holds only the references passed at construction, and each call builds a new strategy object,
 * yet all of those objects share and change the same TransactionData and TransactionDto.
 */
public class TransactionExecutionStrategyFactoryImpl implements AbstractTransactionExecutionStrategyFactory {

    /**
     * The factory only reads this DTO, but it is also passed into the strategies, and the reversal
     * confirm step writes phone and email back into it.
     */
    private final TransactionDto transactionDto;
    /**
     * Written by the factory before a strategy is returned: the card path sets only the money
     * interaction type, the other paths set the transaction type and, except for CANCEL, the money
     * interaction type.
     */
    private final TransactionData transactionData;
    private final DynamicDataHolder dynamicDataHolder;
    private final LocationListenerImpl locationListener;

    public TransactionExecutionStrategyFactoryImpl(
            TransactionDto transactionDto,
            TransactionData transactionData,
            DynamicDataHolder dynamicDataHolder,
            LocationListenerImpl locationListener
    ) {
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        this.dynamicDataHolder = dynamicDataHolder;
        this.locationListener = locationListener;
    }

    /**
     * Reads the DTO's current values on every call. Example: with no card reader, channel ECOM and
     * type REFUND, control enters the ECOM switch, stores REFUND and ECOM in transactionData and
     * returns an EcomRefundTransactionExecutionStrategy. A null transaction type makes the enum
     * switch throw a NullPointerException before any case runs.
     */
    @Override
    public TransactionExecutionStrategy getTransactionExecutionStrategy() {
        TransactionTypeConv transactionType = transactionDto.getTransactionType();
        TransactionMoneyInteractionType transactionMoneyInteractionType = transactionDto.getTransactionMoneyInteractionType();
        // A non-null reader alone selects the card path, whatever channel the DTO names.
        CardReaderConv cardReader = transactionDto.getCardReader();

        // Left unassigned here because every case either assigns it and breaks or throws, which
        // lets the final return compile.
        AbstractTransactionExecutionStrategy strategy;

        if (cardReader != null) {
            // Stored before the switch, so it is already written even when the default case throws
            // for an unsupported type, and the transaction type itself is never written on this
            // path.
            transactionData.setMoneyInteractionType(TransactionMoneyInteractionType.CARD);

            // Every card strategy receives the reader; card cancels use their own strategy instead
            // of the composed reversal used on the paths without a reader.
            switch (transactionType) {
                case RECONCILIATION:
                    strategy = new ReconciliationTransactionExecutionStrategy(
                            dynamicDataHolder,
                            cardReader,
                            transactionDto,
                            transactionData,
                            locationListener
                    );
                    break;

                case RECONCILIATION_NOT_CLOSE_DAY:
                    // Unlike the other card strategies, this one is constructed without the
                    // transaction DTO.
                    strategy = new ReconciliationNotCloseDayStrategy(
                            dynamicDataHolder,
                            cardReader,
                            transactionData,
                            locationListener
                    );
                    break;

                case UPDATE_FIRMWARE:
                    strategy = new UpdateFirmwareTransactionExecutionStrategy(
                            dynamicDataHolder,
                            cardReader,
                            transactionDto,
                            transactionData,
                            locationListener
                    );
                    break;

                case TID_REQUEST:
                    strategy = new TIDTransactionExecutionStrategy(
                            dynamicDataHolder,
                            cardReader,
                            transactionDto,
                            transactionData,
                            locationListener
                    );
                    break;

                case PAYMENT:
                    strategy = new CardPaymentTransactionExecutionStrategy(
                            dynamicDataHolder,
                            cardReader,
                            transactionDto,
                            transactionData,
                            locationListener
                    );
                    break;

                case REFUND:
                    strategy = new CardRefundTransactionExecutionStrategy(
                            dynamicDataHolder,
                            cardReader,
                            transactionDto,
                            transactionData,
                            locationListener
                    );
                    break;

                case CANCEL:
                    strategy = new CardCancelTransactionExecutionStrategy(
                            dynamicDataHolder,
                            cardReader,
                            transactionDto,
                            transactionData,
                            locationListener
                    );
                    break;

                // Any other type with a reader present is rejected, after transactionData has
                // already been marked as CARD.
                default:
                    throw new IllegalArgumentException(
                            "Strategy for " + transactionType + " with card reader does not exist!"
                    );
            }
        } else {
            // A null channel fails both this test and the ECOM one and ends in the cash branch.
            if (transactionMoneyInteractionType != null && transactionMoneyInteractionType == TransactionMoneyInteractionType.ALIPAY) {
                switch (transactionType) {
                    case PAYMENT:
                        // On the paths without a reader, type and channel are written only inside
                        // a matched case, so the default case throws without touching
                        // transactionData.
                        transactionData.setTransactionType(TransactionTypeConv.PAYMENT);
                        transactionData.setMoneyInteractionType(TransactionMoneyInteractionType.ALIPAY);

                        strategy = new AlipayPaymentTransactionExecutionStrategy(
                                dynamicDataHolder,
                                transactionDto,
                                transactionData,
                                locationListener
                        );
                        break;

                    case REFUND:
                        transactionData.setTransactionType(TransactionTypeConv.REFUND);
                        transactionData.setMoneyInteractionType(TransactionMoneyInteractionType.ALIPAY);

                        strategy = new AlipayRefundTransactionExecutionStrategy(
                                dynamicDataHolder,
                                transactionDto,
                                transactionData,
                                locationListener
                        );
                        break;

                    // CANCEL records only the type and leaves the money interaction type in
                    // transactionData as it was; the ECOM and cash branches do the same.
                    case CANCEL:
                        transactionData.setTransactionType(TransactionTypeConv.CANCEL);

                        // A cancel runs as a full reversal: an online request step in
                        // RevertMode.FULL plus a confirm step, both built on the same DTO and
                        // data, so both steps work on one shared transaction state.
                        strategy = new ReversalTransactionExecutionStrategy(
                                dynamicDataHolder,
                                locationListener,
                                new ReversalRequestExecutionStrategy(
                                        RevertMode.FULL,
                                        transactionDto,
                                        transactionData
                                ),
                                new ReversalConfirmRequestExecutionStrategy(
                                        transactionDto,
                                        transactionData
                                )
                        );
                        break;

                    // Types other than PAYMENT, REFUND and CANCEL have no strategy without a card
                    // reader.
                    default:
                        throw new IllegalArgumentException(
                                "Strategy for " + transactionType + " without card reader does not exist!"
                        );
                }
            } else if (transactionMoneyInteractionType != null && transactionMoneyInteractionType == TransactionMoneyInteractionType.ECOM) {
                // Mirrors the ALIPAY branch, with ECOM-specific payment and refund strategies and
                // the same cancel composition.
                switch (transactionType) {
                    case PAYMENT:
                        transactionData.setTransactionType(TransactionTypeConv.PAYMENT);
                        transactionData.setMoneyInteractionType(TransactionMoneyInteractionType.ECOM);

                        strategy = new EcomPaymentTransactionExecutionStrategy(
                                dynamicDataHolder,
                                transactionDto,
                                transactionData,
                                locationListener
                        );
                        break;

                    case REFUND:
                        transactionData.setTransactionType(TransactionTypeConv.REFUND);
                        transactionData.setMoneyInteractionType(TransactionMoneyInteractionType.ECOM);

                        strategy = new EcomRefundTransactionExecutionStrategy(
                                dynamicDataHolder,
                                transactionDto,
                                transactionData,
                                locationListener
                        );
                        break;

                    case CANCEL:
                        transactionData.setTransactionType(TransactionTypeConv.CANCEL);

                        // Same two-step full reversal as the ALIPAY cancel, with separate step
                        // instances created for this call.
                        strategy = new ReversalTransactionExecutionStrategy(
                                dynamicDataHolder,
                                locationListener,
                                new ReversalRequestExecutionStrategy(
                                        RevertMode.FULL,
                                        transactionDto,
                                        transactionData
                                ),
                                new ReversalConfirmRequestExecutionStrategy(
                                        transactionDto,
                                        transactionData
                                )
                        );
                        break;

                    default:
                        throw new IllegalArgumentException(
                                "Strategy for " + transactionType + " without card reader does not exist!"
                        );
                }
            } else {
                // Reached for any channel other than ALIPAY or ECOM, including null and CARD when
                // no reader is attached, so PAYMENT and REFUND are then recorded as CASH whatever
                // the DTO named.
                switch (transactionType) {
                    case PAYMENT:
                        transactionData.setTransactionType(TransactionTypeConv.PAYMENT);
                        transactionData.setMoneyInteractionType(TransactionMoneyInteractionType.CASH);

                        strategy = new CashPaymentTransactionExecutionStrategy(
                                dynamicDataHolder,
                                transactionDto,
                                transactionData,
                                locationListener
                        );
                        break;

                    case REFUND:
                        transactionData.setTransactionType(TransactionTypeConv.REFUND);
                        transactionData.setMoneyInteractionType(TransactionMoneyInteractionType.CASH);

                        strategy = new CashRefundTransactionExecutionStrategy(
                                dynamicDataHolder,
                                transactionDto,
                                transactionData,
                                locationListener
                        );
                        break;

                    case CANCEL:
                        transactionData.setTransactionType(TransactionTypeConv.CANCEL);

                        // Cash cancels use the identical full reversal composition, so all three
                        // cancel paths without a reader behave alike apart from what
                        // transactionData already held.
                        strategy = new ReversalTransactionExecutionStrategy(
                                dynamicDataHolder,
                                locationListener,
                                new ReversalRequestExecutionStrategy(
                                        RevertMode.FULL,
                                        transactionDto,
                                        transactionData
                                ),
                                new ReversalConfirmRequestExecutionStrategy(
                                        transactionDto,
                                        transactionData
                                )
                        );
                        break;

                    // Reaching this default means the type is unsupported for cash, and
                    // transactionData has not been changed.
                    default:
                        throw new IllegalArgumentException(
                                "Strategy for " + transactionType + " without card reader does not exist!"
                        );
                }
            }
        }
        // Never null here, since every path that does not throw assigns a strategy.
        return strategy;
    }
}
