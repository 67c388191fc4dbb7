/*
 * Checks how the facade's managers enforce the order of flow steps, using FacadeTest's facade, its
 * callback proxies and the calls log they record into as strings such as "onWrongApiCalled()". Two
 * tests go through the real facade: a step called with no flow running, or called again after its
 * flow ended, is answered with onWrongApiCalled, and transaction calls made before signing in are
 * answered with notAuthorized. The third test builds a bare manager over its own Macro queue and
 * feeds it stub steps, so the skipping of optional steps shows in the names the stubs append to a
 * list.
 */
package ru.fenvavo.mpos.library;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.command.CommandExtended;
import ru.fenvavo.mpos.library.command.Invoker;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.ChangePasswordCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.AlipayPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetReconciliationsListCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.XReportCallbackHandler;
import ru.fenvavo.mpos.library.internal.Macro;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.handling.Handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The rules every flow's steps follow: the order they may be called in, the session the transaction calls need, optional steps. */
public class StepRulesTest extends FacadeTest {

    @Test
    public void stepCalledOutOfTurnAnswersWrongApiCalled() {
        signIn("cashier", "Passw0rd1");
        // the signed-in flow is current: a payment's or a reader choice's step belongs to no flow that runs
        facade.getTransactionManager().setTransactionAmount(100);
        assertEquals("onWrongApiCalled()", await("onWrongApiCalled"));
        // Takes the first listed reader, so the environment must list at least one; choosing it
        // outside a payment flow is refused like the amount above.
        Reader reader = facade.getCardReaderManager().getInformationAboutCardReaders().get(0);
        facade.getTransactionManager().setCardReaderToUse(reader);
        assertEquals("onWrongApiCalled()", await("onWrongApiCalled"));

        // a flow's last step once more, after the flow ended
        AuthorizationManager authorization = facade.getAuthorizationManager();
        authorization.changePassword(callback(ChangePasswordCallbackHandler.class));
        await("onOldAndNewPasswordsRequested");
        authorization.sendOldAndNewPasswords("Passw0rd1", "Passw0rd1");
        // The flow has finished here, so the identical call that follows has no step left to fill.
        assertEquals("onCompleted(SUCCESSFUL)", await("onCompleted"));
        authorization.sendOldAndNewPasswords("Passw0rd1", "Passw0rd1");
        assertEquals("onWrongApiCalled()", await("onWrongApiCalled"));
    }

    @Test
    public void transactionCallWithoutSessionAnswersNotAuthorized() {
        TransactionManager manager = facade.getTransactionManager();
        manager.xReport(callback(XReportCallbackHandler.class));
        manager.getReconciliationsList(callback(GetReconciliationsListCallbackHandler.class), 5, 0, null);
        manager.makeAlipayPayment(callback(AlipayPaymentCallbackHandler.class));
        // The log holds exactly these three entries, so each call was refused on its own and none
        // produced any other callback first.
        assertEquals("[notAuthorized(), notAuthorized(), notAuthorized()]", calls.toString());
    }

    /** A step of a flow: required or optional, able to run now or not. */
    private static CommandExtended step(String name, boolean required, boolean canRun, List<String> executed) {
        // Each stub step appends its name when run and returns fixed answers from isRequired and
        // canBeExecuted, so the test decides the manager's choices and reads back from the list
        // which steps ran, in order.
        return new CommandExtended(new Command<Handler<?>>() {
            @Override
            public void execute(Handler<?> handler) {
                executed.add(name);
            }

            @Override
            public boolean isRequired() {
                return required;
            }

            @Override
            public boolean canBeExecuted(CallbackHandler callbackHandler) {
                return canRun;
            }
        }, null);
    }

    @Test
    public void optionalStepThatCannotRunIsSkipped() {
        List<String> executed = new ArrayList<>();
        Macro queue = new Macro();
        // The same Macro goes to the client interface and to the manager, so both see one queue
        // position; the anonymous subclass adds nothing of its own.
        AbstractManager manager = new AbstractManager(new M4BankMposClientInterfaceImpl(queue, new ProcessDataHolder(), new Invoker(), null),
                new Invoker(), null, queue, null) {
        };
        CallbackHandler<?> callbackHandler = callback(CallbackHandler.class);

        queue.addCommands(step("start", true, true, executed), step("optional", false, false, executed),
                step("required", true, true, executed));
        // The first call runs start. The second is handed the optional step, which cannot run and
        // is not required, so the manager passes over it and runs the required step in the same
        // call.
        manager.executeCommand(queue.getNextCommand(), callbackHandler, null);
        manager.executeCommand(queue.getNextCommand(), callbackHandler, null);
        assertEquals("[start, required]", executed.toString());
        // Skipping an optional step sends the caller no callback.
        assertTrue(calls.isEmpty());

        // a required step that cannot run gives back every step taken for it, and the caller is told
        executed.clear();
        CommandExtended optional = step("optional", false, false, executed);
        queue.addCommands(optional, step("required", true, false, executed));
        manager.executeCommand(queue.getNextCommand(), callbackHandler, null);
        assertEquals("[onWrongApiCalled()]", calls.toString());
        assertTrue(executed.isEmpty());
        // assertSame checks identity: after the refusal, the queue's current command is the very
        // optional step object added above, not the required step.
        assertSame(optional, queue.getCurrentCommand());
    }
}
