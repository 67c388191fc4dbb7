/*
 * Pays for the first service of the workflow tab in cash and checks what reaches the server. The
 * service's two form fields are filled in, and a phone value that breaks the field's format is
 * rejected. A valid form then goes on to an amount keypad and the cash flow. The server's messages
 * are caught by redirecting System.out while the payment is sent. The test passes only if that
 * output names the DELIVERY workflow and carries both parameters with their values.
 */
package ru.fenvavo.basempos.workflow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import ru.fenvavo.basempos.AppTest;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.ConfirmActivity;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.transaction.flow.CashPaymentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The WORKFLOW tab: a service's form filled in, its amount entered and paid in cash; the form goes with the payment. */
public class WorkflowPaymentTest extends AppTest {

    @Test
    public void aWorkflowPaymentCarriesItsParametersToTheServer() {
        OperationActivity main = signedIn();
        ((View) find(main, "Услуги").getParent()).performClick();
        settle();
        RecyclerView services = (RecyclerView) find(main, "workflow_list");
        // The first service must be the delivery one, since the two-field form and the DELIVERY
        // check at the end depend on it.
        assertEquals("Доставка", ((TextView) services.getChildAt(0).findViewById(R.id.title)).getText().toString());
        tap(services, services.getChildAt(0));

        ViewGroup fields = (ViewGroup) find(main, "workflow_field_container");
        // The form has exactly two fields, address first and phone second; the indexes used below
        // rely on that order.
        assertEquals(2, fields.getChildCount());
        EditText address = (EditText) fields.getChildAt(0).findViewById(R.id.et_workflow_parameter);
        EditText phone = (EditText) fields.getChildAt(1).findViewById(R.id.et_workflow_parameter);
        // a value against the step's mask keeps the form where it is
        address.setText("Лесная, 7, кв. 12");
        // "12-34" does not match the phone mask, so continuing leaves an error on the field and
        // opens the format dialog. That dialog is dismissed before the form is used again.
        phone.setText("12-34");
        find(main, "continue_button").performClick();
        settle();
        assertNotNull(phone.getError());
        assertNotNull(find(main, "Неверный формат данных"));
        main.dismissDialogPlus();
        phone.setText("+79001234567");
        find(main, "continue_button").performClick();
        settle();

        View amountScreen = find(main, "workflow_fragment_container");
        // Each digit is a keypad button found by its label; pressing "7" three times enters 777 as
        // the amount.
        for (char key : "777".toCharArray()) {
            find(amountScreen, String.valueOf(key)).performClick();
        }
        find(amountScreen, "pay_by_cash_button").performClick();
        CashPaymentActivity cash = nextActivity(CashPaymentActivity.class);
        // The server side writes to System.out, so the stream is swapped only around the pay and
        // confirm steps. It is restored in finally, so a failing step cannot leave the output
        // redirected.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(printed, true));
        try {
            find(cash, "payButton").performClick();
            nextActivity(ConfirmActivity.class);
        } finally {
            System.setOut(out);
            // the receipt step is the cash flow's own: leave it as going back does
            main.getCurrentApplication().getMposClientInterface().cancel();
        }
        String server = new String(printed.toByteArray(), StandardCharsets.UTF_8);
        // The captured text is printed to the real output again so the log keeps it; it is also
        // the assertion's message if the check fails.
        out.print(server);
        // All three pieces must be present: the workflow name and each form parameter as a name
        // and value pair in the sent JSON.
        assertTrue(server, server.contains("[server] work flow Payment/DELIVERY of operation ")
                && server.contains("\"@nm\":\"address\",\"@value\":\"Лесная, 7, кв. 12\"")
                && server.contains("\"@nm\":\"phone\",\"@value\":\"+79001234567\""));
    }
}
