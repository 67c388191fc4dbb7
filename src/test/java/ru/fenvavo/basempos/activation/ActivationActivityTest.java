/*
 * Walks the activation screen from a first start with the licence already accepted. Each test
 * requests a code by phone or email, reads the code back from the stub server, enters it and sets
 * a PIN, checking refusals and dialogs along the way. The helpers at the bottom fill a field,
 * press its button and wait, so the next step is in place before a test goes on. Every test begins
 * from the fresh ActivationActivity captured before it.
 */
package ru.fenvavo.basempos.activation;

import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;

import ru.fenvavo.basempos.AppTest;
import ru.fenvavo.basempos.signin.SignInActivity;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.stubs.server.ProcessingServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Activation of user newbie (stubs/server/data.json: +79007654321, newbie@romashka.test) from the first start. */
public class ActivationActivityTest extends AppTest {

    private static final String PHONE = "+79007654321";
    private static final String EMAIL = "newbie@romashka.test";

    /**
     * The activation screen of the current launch; each test's find and await calls search within
     * it.
     */
    private ActivationActivity activation;

    @Before
    public void startOnActivation() {
        // With the licence accepted beforehand, launch opens activation rather than the licence
        // screen.
        licenceAccepted();
        launch();
        activation = nextActivity(ActivationActivity.class);
    }

    @Test
    public void byPhoneCodeAndPinToMainScreenThenSignsInByPin() {
        // Switches the form to phone; the email tests type without switching.
        find(activation, "Телефон").performClick();
        // The code is read back under PHONE, so this formatted number has to reach the server as
        // that plain string.
        requestCode("+7 900 765-43-21");
        enterCode(ProcessingServer.lastActivationCode(PHONE));
        await(activation, "Придумайте ПИН-код для входа");
        pressKeys(activation, "2468");
        await(activation, "Повторите ПИН-код");
        pressKeys(activation, "2468");
        nextActivity(OperationActivity.class);

        // After activation, a relaunch leads to sign-in for the activated user, and the PIN just
        // set opens the main screen.
        launch();
        SignInActivity signIn = nextActivity(SignInActivity.class);
        assertEquals("Смирнова Мария", text(find(signIn, "login_view")));
        pressKeys(signIn, "2468");
        nextActivity(OperationActivity.class);
    }

    @Test
    public void byEmailWithCodeSentAgainAfterCountdown() {
        requestCode(EMAIL);
        String first = ProcessingServer.lastActivationCode(EMAIL);
        Button again = (Button) find(activation, "repeat_code_sending_button");
        assertFalse(again.isEnabled());
        // Main-looper time is advanced rather than waited: after 120 s the label shows only
        // seconds, and after 60 s more the button is enabled.
        assertEquals("Отправить еще раз (2 м. 60 с.)", text(again));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals("Отправить еще раз (60 с.)", text(again));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(again.isEnabled());

        again.performClick();
        settle();
        String second = ProcessingServer.lastActivationCode(EMAIL);
        // Asking again issues a new code; the first is then refused with an attempt count, and the
        // second still works once the dialog is closed.
        assertNotEquals(first, second);
        enterCode(first);
        await(activation, "Wrong activation code, 2 attempts left");
        find(activation, "ПРОДОЛЖИТЬ").performClick();
        enterCode(second);
        await(activation, "Придумайте ПИН-код для входа");
    }

    @Test
    public void pinRepeatMismatchAsksForPinAgain() {
        requestCode(EMAIL);
        enterCode(ProcessingServer.lastActivationCode(EMAIL));
        await(activation, "Придумайте ПИН-код для входа");
        pressKeys(activation, "1111");
        await(activation, "Повторите ПИН-код");
        // A different repeat PIN shows the mismatch dialog, and closing it returns to the first
        // PIN step, not the repeat step.
        pressKeys(activation, "2222");
        await(activation, "ПИН-коды не совпадают. Введите ПИН-код ещё раз.");
        find(activation, "ПРОДОЛЖИТЬ").performClick();
        settle();
        assertNotNull(find(activation, "Придумайте ПИН-код для входа"));
        assertNull(find(activation, "Повторите ПИН-код"));
    }

    @Test
    public void emailFieldGetsTextKeyboard() {
        find(activation, "Телефон").performClick();
        find(activation, "Эл. почта").performClick();
        int inputType = ((TextView) find(activation, "destination_et")).getInputType();
        // The input type packs class and variation into one int, so each is checked through its
        // own mask.
        assertEquals(InputType.TYPE_CLASS_TEXT, inputType & InputType.TYPE_MASK_CLASS);
        assertEquals(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, inputType & InputType.TYPE_MASK_VARIATION);
    }

    @Test
    public void emptyOrMalformedDestinationRefused() {
        // An empty address and one without a domain suffix are refused in email mode, and a short
        // number in phone mode.
        refused("");
        refused("newbie@romashka");
        find(activation, "Телефон").performClick();
        refused("+7 900 765");
    }

    @Test
    public void expiredCodeRefused() {
        // The lifetime is a server setting, so a real sleep just over one second passes it, unlike
        // looper idling.
        long lifetime = server.changeSetting("activation.codeLifetimeSeconds", 1);
        try {
            requestCode(EMAIL);
            String code = ProcessingServer.lastActivationCode(EMAIL);
            sleep(1100);
            enterCode(code);
            await(activation, "The activation code has expired");
            find(activation, "ПРОДОЛЖИТЬ").performClick();
            // After the expiry error the code field is still there, so a retry needs no new
            // request.
            assertNotNull(find(activation, "code_et"));
        } finally {
            server.changeSetting("activation.codeLifetimeSeconds", lifetime);
        }
    }

    @Test
    public void connectionRequestFormSendsApplicationOnceFilledIn() {
        find(activation, "register_request_button").performClick();
        settle();
        // Sending the empty form shows the field-check error, and closing it leaves the form open
        // for filling.
        find(activation, "send_register_request_button").performClick();
        await(activation, "Проверьте правильность заполнения полей");
        find(activation, "ПРОДОЛЖИТЬ").performClick();

        ((Spinner) find(activation, "spinner")).setSelection(1);
        type("Город", "Москва");
        type("Название организации", "ООО Василёк");
        type("ИНН", "7709876543");
        type("Сфера деятельности", "Цветы");
        type("Количество торговых точек", "2");
        type("Контактное лицо", "Орлов Иван");
        type("Электронная почта", "ivan@vasilek.test");
        type("Телефон", "+79161234567");
        // The consent checkbox is searched for within the row that holds its label text.
        View agreement = (View) find(activation, "Согласен на обработку персональных данных").getParent();
        find(agreement, "check_box").performClick();
        find(activation, "send_register_request_button").performClick();
        await(activation, "Заявка на подключение принята. С вами свяжутся в ближайшее время.");
        assertEquals("Заявка отправлена", text(find(activation, "statusInfo")));
    }

    /**
     * Returns once the code field appears, which shows the destination was accepted.
     */
    private void requestCode(String destination) {
        ((TextView) find(activation, "destination_et")).setText(destination);
        find(activation, "next_button").performClick();
        await(activation, "code_et");
    }

    /**
     * Settles after submitting so the resulting dialog or next step exists before the caller
     * awaits or checks it.
     */
    private void enterCode(String code) {
        ((TextView) find(activation, "code_et")).setText(code);
        find(activation, "activate_button").performClick();
        settle();
    }

    /**
     * The destination must be rejected: the error is closed and the screen must stay on the
     * destination step with no code field.
     */
    private void refused(String destination) {
        ((TextView) find(activation, "destination_et")).setText(destination);
        find(activation, "next_button").performClick();
        await(activation, "Ошибка активации");
        find(activation, "ПРОДОЛЖИТЬ").performClick();
        settle();
        assertNull(find(activation, "code_et"));
        assertNull(find(activation, "Ошибка активации"));
    }

    /**
     * Connection-form fields are found by their hint text.
     */
    private void type(String hint, String text) {
        ((TextView) find(activation, hint)).setText(text);
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * If interrupted, the flag is restored and the wait may end early.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
