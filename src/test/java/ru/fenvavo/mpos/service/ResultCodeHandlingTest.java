package ru.fenvavo.mpos.service;

import org.junit.Test;

import ru.fenvavo.basempos.printer.BuilderGoodsData;
import ru.fenvavo.mpos.library.FacadeTest;
import ru.fenvavo.mpos.library.TransactionManager;
import ru.fenvavo.mpos.library.external.authorization.AuthorizationCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.CheckConnectionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.AlipayPaymentCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.AlipayCodeType;
import ru.fenvavo.mpos.service.data.dynamic.objects.IdentityCodeType;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.hardware.error.ErrorGroup;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.result.Result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A server's result code reaches the caller as the service decides: its kind of result and its code. */
public class ResultCodeHandlingTest extends FacadeTest {

    @Test
    public void resultCodesReachTheCaller() {
        Result[] result = new Result[1];
        answers.put("onCompleted", a -> result[0] = (Result) a[0]);
        facade.getConfigurationManager().checkConnection(callback(CheckConnectionCallbackHandler.class));
        await("onCompleted");
        facade.getAuthorizationManager().authorize(callback(AuthorizationCallbackHandler.class));
        await("onLoginAndPasswordRequested");
        // an error code: the kind of result and the code the caller can tell apart
        facade.getAuthorizationManager().sendLoginAndPassword("nobody", "Passw0rd1");
        assertTrue(await("onCompleted").startsWith("onCompleted(WITH_ERROR: Unknown login"));
        assertEquals(ResultCode.USER_NOT_FOUND, result[0].getResultCode());

        signIn("cashier", "Passw0rd1");
        TransactionManager manager = facade.getTransactionManager();
        answers.put("onTransactionDataRequested", a -> manager.setTransactionGooodsData(BuilderGoodsData.buildGoodsData(false, 700L, null)));
        // a code the host does not take
        answers.put("onTransactionBarCodeRequested", a -> manager.setTransactionBarCode(new IdentityCodeType(AlipayCodeType.BARCODE, "1234")));
        answers.put("onTransactionAmountRequested", a -> manager.setTransactionAmount(700));
        ErrorHandler[] error = new ErrorHandler[1];
        answers.put("onError", a -> error[0] = (ErrorHandler) a[0]);
        manager.makeAlipayPayment(callback(AlipayPaymentCallbackHandler.class));
        await("onError");
        // a decline by the host ("011") ends the payment with the host's code and text
        assertEquals(ErrorGroup.HOST_READER, error[0].getErrorGroup());
        assertEquals("011", error[0].getCodeHostReaderError());
        assertEquals("Do not honour", error[0].getHostReaderDescription());
    }
}
