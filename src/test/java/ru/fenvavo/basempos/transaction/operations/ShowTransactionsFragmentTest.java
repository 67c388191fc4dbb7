package ru.fenvavo.basempos.transaction.operations;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.fenvavo.basempos.AppTest;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The OPERATIONS tab: today's operations of this terminal from the server, the filter dialog, an operation's details. */
public class ShowTransactionsFragmentTest extends AppTest {

    @Test
    public void listFilteredByTypeAndAmountShowsOnlyTheMatchingOperations() {
        OperationActivity main = signedIn();
        M4BankMposClientInterfaceFacade facade = main.getCurrentApplication().getMposClientInterface();
        // the server keeps the operations of every test of this run: these amounts are this test's own
        Transaction payment = CashOperations.pay(facade, 10017);
        CashOperations.pay(facade, 25013);
        CashOperations.pay(facade, 29019);
        CashOperations.refund(facade, payment, 4007);
        RecyclerView list = openOperations(main);
        assertEquals(Arrays.asList("Возврат наличных 40.07 ₽", "Оплата наличными 290.19 ₽", "Оплата наличными 250.13 ₽",
                "Оплата наличными 100.17 ₽"), rows(list).subList(0, 4));

        find(main, "action_filter").performClick();
        clickInFilter(main, "typeSwitchButtonContainer", "Оплата");
        ((TextView) find(main, "summFrom")).setText("200");
        ((TextView) find(main, "summTo")).setText("300");
        find(main, "doButton").performClick();
        settle();
        List<String> shown = rows(list);
        assertEquals(Arrays.asList("Оплата наличными 290.19 ₽", "Оплата наличными 250.13 ₽"), shown.subList(0, 2));
        for (String row : shown) {
            double amount = Double.parseDouble(row.replaceAll("[^0-9.]", ""));
            assertTrue(row, row.startsWith("Оплата") && amount >= 200 && amount <= 300);
        }

        // a lower bound typed above the upper one pulls the upper one up: 917..917 holds none of them
        find(main, "action_filter").performClick();
        ((TextView) find(main, "summFrom")).setText("917");
        assertEquals("917", ((TextView) find(main, "summTo")).getText().toString());
        find(main, "doButton").performClick();
        settle();
        assertEquals(new ArrayList<String>(), rows(list));
        assertNotNull(find(main, "no_transactions_holder"));

        // a lower bound typed at the greatest amount steps one unit below it
        find(main, "action_filter").performClick();
        ((TextView) find(main, "summFrom")).setText("1000000");
        assertEquals("999999", ((TextView) find(main, "summFrom")).getText().toString());
    }

    @Test
    public void anOperationOpensWithTheDetailsAndActionsOfItsType() {
        OperationActivity main = signedIn();
        M4BankMposClientInterfaceFacade facade = main.getCurrentApplication().getMposClientInterface();
        Transaction payment = CashOperations.pay(facade, 10000);
        CashOperations.refund(facade, payment, 4000);
        RecyclerView list = openOperations(main);

        tap(list, list.getLayoutManager().findViewByPosition(0));
        assertNotNull(find(main, "Возврат наличных"));
        assertNotNull(find(main, "40,00 ₽"));
        assertNull(find(main, "Выполнить возврат"));
        main.onBackPressed();
        settle();

        tap(list, list.getLayoutManager().findViewByPosition(1));
        assertEquals("Оплата наличными", ((TextView) find(main, "transaction_name_tv")).getText().toString());
        assertNotNull(find(main, "100,00 ₽"));
        assertNotNull(find(main, "Показать чек"));
        // 60.00 of it is still refundable
        assertNotNull(find(main, "Выполнить возврат"));
    }

    private static RecyclerView openOperations(OperationActivity main) {
        ((View) find(main, "Операции").getParent()).performClick();
        settle();
        return (RecyclerView) find(main, "transactions_list");
    }

    /** The rows the list shows as "type amount" (bound as the list binds them, also those below the screen). */
    @SuppressWarnings("unchecked")
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            rows.add(((TextView) row.itemView.findViewById(R.id.transaction_type_holder)).getText() + " "
                    + ((TextView) row.itemView.findViewById(R.id.amount_holder)).getText());
        }
        return rows;
    }

    /** Clicks the button with the text in the filter dialog's panel (the main screen has buttons of the same names). */
    private static void clickInFilter(OperationActivity main, String panel, String text) {
        ViewGroup buttons = (ViewGroup) find(main, panel);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (buttons.getChildAt(i) instanceof TextView && text.contentEquals(((TextView) buttons.getChildAt(i)).getText())) {
                buttons.getChildAt(i).performClick();
            }
        }
    }
}
