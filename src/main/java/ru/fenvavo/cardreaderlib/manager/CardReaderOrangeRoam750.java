/*
 * Drives a Roam 750 reader that sends the card's data to a payment host itself, over a socket, as
 * an ISO message. readCard stores the transaction components. When the reader returns card
 * parameters, setRoamParserData routes by card type: some cards go straight to the host, others go
 * through online verification or the reader-side parser first. The host address then arrives
 * through setHostAddress. requestHost does the exchange on an RxJava IO thread and reports the
 * parsed reply, or an error, through the response handler. The stored parameter map, card data and
 * transaction components are shared by the reader callbacks and that IO thread.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.content.Context;

import com.example.dmitry.roamlib.data.external.ParserData;
import com.example.dmitry.roamlib.enums.TypeComplete;
import com.example.dmitry.roamlib.external.enums.Parameter;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.cardreaderlib.data.SettingsSection;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;
import ru.fenvavo.cardreaderlib.external.Command;
import ru.fenvavo.cardreaderlib.external.ErrorCode;
import ru.fenvavo.cardreaderlib.manager.handlers.roam.RoamStatusRoamCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.roam.conversion.RoamStatusRoamCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.GetMerchantIdGroupHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.PinCodeResponseHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.parser.ConverterParserComponentsRoam;
import ru.fenvavo.cardreaderlib.readers.host.TransactionCompletionData;
import ru.fenvavo.cardreaderlib.readers.roam.util.UpdateObject;
import ru.fenvavo.cardreaderlib.socket.MessageBuilder;
import ru.fenvavo.cardreaderlib.socket.SocketTransport;
import ru.fenvavo.cardreaderlib.socket.builder.BuilderSocketDataOrangeRp750;
import ru.fenvavo.cardreaderlib.socket.parser.IsoMessageParser;
import ru.fenvavo.modulelibraryiso.IsoMessage;
import ru.fenvavo.modulelibraryiso.MessageFactory;

public class CardReaderOrangeRoam750 extends CardReaderRoam750 {

    /**
     * Replaced by a new transport on each host request, which runs on an IO thread.
     * onRoamDisconnected also reads it, so it only ever refers to the latest connection.
     */
    private SocketTransport socketTransport;
    private TransactionComponents transactionComponents;

    /**
     * The defaults come from the system properties "orangeroam.host" and "orangeroam.port", with
     * built-in fallbacks. setHostAddress can replace both.
     */
    private String host = System.getProperty("orangeroam.host", "203.0.113.10");
    private int port = Integer.getInteger("orangeroam.port", 8011);


    /**
     * The parent constructor sets reversal support to true. Setting it to false here, after the
     * super call, is what makes the false value stay.
     */
    public CardReaderOrangeRoam750(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        super(context, cardReaderConnectionHandler);
        this.hostReader = true;
        this.halfHostReader = true;
        this.isSupportReversal = false;
    }

    @Override
    public void enableContactLess(final StatusTransactionHandler statusTransactionHandler) {
        // When the reader is not connected nothing is sent, and the handler gets no callback at
        // all.
        if (statusConnect) {
            controllerRoam.enableContactLess(new RoamStatusRoamCallbackHandlerConverter().forward(new
                    RoamStatusRoamCallbackHandler() {
                        @Override
                        public void success(Object object) {
                            readerTypeContact = ReaderTypeContact.CONTACT_LESS;
                            statusTransactionHandler.success();
                        }

                        // A failure to enable contactless still reports success but switches to
                        // contact mode. Only readerTypeContact tells the two outcomes apart.
                        @Override
                        public void error(ErrorCode errorCode, Object object, Command command) {
                            readerTypeContact = ReaderTypeContact.CONTACT;
                            statusTransactionHandler.success();
                        }
                    }));
        }
    }

    @Override
    public void readCard(TransactionComponents transactionComponents, CardReaderResponseExternalHandler cardReaderResponseHandler,
                         CardReaderProgressHandler cardReaderProgressHandler, CardDataStatusTransactionHandler statusTransactionHandler,
                         PinCodeResponseHandler pinCodeResponseHandler) {
        super.readCard(transactionComponents, cardReaderResponseHandler, cardReaderProgressHandler, statusTransactionHandler,
                pinCodeResponseHandler);
        // Kept after the parent call so that the parser conversion and both host message builders
        // can read it later.
        this.transactionComponents = transactionComponents;
    }

    /**
     * The reader holds no terminal ids: the host transaction starts with none.
     */
    @Override
    public void tidRequest(GetMerchantIdGroupHandler getMerchantIdGroupHandler) {
        super.tidRequest(getMerchantIdGroupHandler);
        getMerchantIdGroupHandler.unsupportedMethod();
    }

    @Override
    public void writeAids(List<ApplicationId> aidSet, List<ApplicationId> aidSetContactLess,
                          ApplicationIdComponents applicationIdComponents, StatusTransactionHandler statusTransactionHandler) {
        // A null or empty contact AID list skips the reader write and reports success at once. The
        // contactless list is not checked, so it is not written in that case.
        if (aidSet == null || aidSet.isEmpty()) {
            statusTransactionHandler.success();
        } else {
            super.writeAids(aidSet, aidSetContactLess, applicationIdComponents, statusTransactionHandler);
        }
    }

    @Override
    public void writePublicKeys(List<PublicKey> publicKeyList, ConfigurationStatusTransactionHandler statusTransactionHandler) {
        // A null or empty key list reports success without touching the reader.
        if (publicKeyList == null || publicKeyList.isEmpty()) {
            statusTransactionHandler.success();
        } else {
            super.writePublicKeys(publicKeyList, statusTransactionHandler);
        }
    }

    @Override
    public void setRoamParserData(Map<Parameter, Object> cardData, TypeComplete typeComplete) {
        // The raw map is stored even when it is null, because the host request builder reads it.
        cardDataRoam = cardData;
        if (this.cardData != null && cardData != null) {
            this.cardData.createWithObject(cardData);
            // A TLV string is built and attached only for non-magnetic cards. A magnetic stripe
            // card keeps just the map fields.
            if (this.cardData.getCardType() != CardTransType.MAGNETIC_STRIPE) {
                String tlv = buildTlv.createTlv(cardData);
                this.cardData.addTlvInObject(tlv);
            }
        }

        // Without card data from readCard there is nothing to route.
        if (this.cardData == null) {
            return;
        }
        // Magnetic stripe and contactless track cards ask for the host address straight away.
        // Contactless EMV feeds a verification result with auto reversal off. Any other type runs
        // the reader's parser. The last two branches do nothing while the reader is disconnected.
        if (this.cardData.getCardType() == CardTransType.MAGNETIC_STRIPE || this.cardData.getCardType() == CardTransType.CONTACTLESS_TRACK) {
            cardReaderResponseExternalHandler.onRequiredHostAddress();
        } else if (this.cardData.getCardType() == CardTransType.CONTACTLESS_EMV && statusConnect) {
            VerificationComponents verificationComponents = new VerificationComponents();
            verificationComponents.setAutoReversal(false);
            setOnlineVerificationResult(verificationComponents);
        } else if (statusConnect) {
            ParserData parserData = new ConverterParserComponentsRoam<>(transactionComponents).createParserComponents(addParserComponents(this.cardData));
            controllerRoam.parserOfData(parserData);
        }
    }

    /**
     * Builds parser settings that allow PIN bypass and require an online PIN. TACs, limit, T9f1d
     * and terminal capabilities are left null, and the card data is attached as given.
     */
    public ParserComponents addParserComponents(CardData cardData) {
        ParserComponents parserComponents = new ParserComponents();
        SettingsSection settingsSection = new SettingsSection();
        settingsSection.setPinByPassIsAllowed(true);
        settingsSection.setRequiredOnlinePin(true);
        settingsSection.setTacsComponents(null);
        settingsSection.setLimit(null);
        settingsSection.setT9f1d(null);
        settingsSection.setTerminalCapabilities(null);
        parserComponents.setSettingsSection(settingsSection);
        parserComponents.setCardData(cardData);
        return parserComponents;
    }

    @Override
    public void setRoamOnlineVerificationResult(Map<Parameter, Object> cardData, TypeComplete typeComplete) {
        // The new parameters are merged into the stored map rather than replacing it, so fields
        // from the first read stay available to the host request. The method then always asks for
        // the host address.
        cardDataRoam = UpdateObject.updateMapParameters(cardDataRoam, cardData);
        if (this.cardData != null && cardData != null) {
            this.cardData.createWithObject(cardData);
        }
        cardReaderResponseExternalHandler.onRequiredHostAddress();
    }

    @Override
    public void setHostAddress(String host, String port) {
        // Both values must be non-null to override; otherwise the previous host and port are
        // reused. A non-numeric port makes parseInt throw here, on the caller's thread, before any
        // request starts.
        if (host != null && port != null) {
            this.host = host;
            this.port = Integer.parseInt(port);
        }
        requestHost();
    }

    /**
     * Runs on an IO scheduler, so the caller returns at once. Both the result and any failure are
     * delivered on that background thread.
     */
    private void requestHost() {
        Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // A connection failure is thrown out of call() and reaches the error consumer
                // below.
                socketTransport = new SocketTransport(host, port, 3);
                socketTransport.connectWithServer();
                MessageFactory<IsoMessage> messageFactory;
                byte[] answer;
                try {
                    messageFactory = MessageBuilder.createMessageFactory(context);
                    IsoMessage isoMessage = MessageBuilder.createPaymentRequest(messageFactory, new BuilderSocketDataOrangeRp750(cardDataRoam, cardData, transactionComponents));
                    byte[] request = isoMessage.writeData();
                    socketTransport.sendDataFromApps(request);
                    answer = socketTransport.receiveDataFromServer();
                } catch (Exception e) {
                    socketTransport.disConnectWithServer();
                    throw e;
                }
                // The reply is parsed only after the socket is closed, so a parse failure leaves
                // no open connection.
                socketTransport.disConnectWithServer();
                TransactionCompletionData response = MessageBuilder.createPaymentResponse(messageFactory,
                        new IsoMessageParser(cardData, transactionComponents), answer);
                // Success is reported inside the callable, which is why the success consumer below
                // is empty.
                cardReaderResponseExternalHandler.onTransactionWithHostCompleted(response);
                return true;
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any exception, from connecting through parsing or the handler call, is
                        // reported as a completion with result code 30 and the exception text.
                        throwable.printStackTrace();
                        cardReaderResponseExternalHandler.onTransactionWithHostCompleted(new TransactionCompletionData.Builder()
                                .resultCode(30).errorMessage(throwable.toString()).build());
                    }
                });
    }

    @Override
    public void onRoamDisconnected() {
        // The transport is null until the first host request, so a disconnect before that only
        // reaches the parent.
        if (socketTransport != null) {
            socketTransport.disConnectWithServer();
        }
        super.onRoamDisconnected();
    }
}
