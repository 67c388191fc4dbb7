package ru.fenvavo.basempos.transaction.amount;

import org.junit.Test;

import ru.fenvavo.basempos.transaction.PaymentScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class EnterAmountFragmentTest extends PaymentScreens {

    /**
     * Whole and fraction digits typed on the keypad make the amount; an amount of zero keeps the payment methods
     * disabled and, once both fraction digits are typed, is refused with the "no amount" message.
     */
    @Test
    public void amountIsTypedAndZeroIsRefused() {
        amountScreen("12,5");
        assertEquals("12,50 ₽", text("amount_field"));
        assertTrue(find(top(), "pay_by_cash_button").isEnabled());
        click("keyboard_back");
        click("keyboard_back");
        click("keyboard_back");
        click("keyboard_back");
        assertEquals("0,00 ₽", text("amount_field"));
        assertFalse(find(top(), "pay_by_card_button").isEnabled());

        click("keyboard_comma");
        click("0");
        assertNull(text("errorTitle"));
        click("0");
        assertEquals("Не указана сумма", text("errorTitle"));
        assertFalse(find(top(), "pay_by_cash_button").isEnabled());
    }
}
