package ru.fenvavo.basempos.signin;

import org.junit.Test;

import ru.fenvavo.basempos.AppTest;

import static org.junit.Assert.assertNotNull;

public class SignInActivityTest extends AppTest {

    @Test
    public void pinSignsInToMainScreen() {
        assertNotNull(signedIn());
    }
}
