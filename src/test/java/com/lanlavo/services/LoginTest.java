/*
 * Drives both login forms end to end against the local portal server that PortalTest starts.
 * Helpers fill fields and press buttons on the live LoginActivity, then waitFor polls until the
 * background request's reply has started an activity or shown a toast. Each test reads the outcome
 * from three places: the intent that would open WebScreen, what the portal recorded, and the
 * shared preferences the form wrote.
 */
package com.lanlavo.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The login forms, through RequestManager and Volley to the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends PortalTest {

    /**
     * setup runs create, start and resume, so the default customer form is already in the
     * container when this returns.
     */
    static LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fills the customer form with fixed credentials and sets the remember box as asked. The
     * returned intent is consumed, so a later getNextStartedActivity starts fresh.
     */
    static Intent customerLogin(LoginActivity login, boolean remember) throws InterruptedException {
        type(login, R.id.etCustId, "C100");
        type(login, R.id.etUsername, "alice");
        type(login, R.id.etPassword, "alice-pass");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(remember);
        login.findViewById(R.id.btnLogin).performClick();
        // The login reply arrives off the main thread, so this polls with peek, which leaves the
        // intent in place for the next line to take.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    static LoginActivity openEngineerForm() throws InterruptedException {
        LoginActivity login = openLogin();
        login.findViewById(R.id.tabEngineer).performClick();
        // Commits the fragment swap before the engineer form's spinner is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Spinner companies = (Spinner) login.findViewById(R.id.companySpinner);
        // The spinner gets its adapter only once the company list has come back from the portal.
        waitFor(() -> companies.getAdapter() != null);
        return login;
    }

    static void chooseCompany(LoginActivity login, String name) {
        Spinner companies = (Spinner) login.findViewById(R.id.companySpinner);
        // Selects the item whose label equals name, and an unknown name leaves the selection
        // unchanged. Idling afterwards delivers the posted onItemSelected call that sets
        // selectedCompany.
        for (int i = 0; i < companies.getCount(); i++) {
            if (companies.getItemAtPosition(i).equals(name)) {
                companies.setSelection(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void customerSignsInSendsTokenAndOpensWebScreen() throws Exception {
        LoginActivity login = openLogin();
        Intent web = customerLogin(login, false);

        assertEquals(WebScreen.class.getName(), web.getComponent().getClassName());
        assertEquals("customer", web.getStringExtra("webtype"));
        assertEquals("alice", web.getStringExtra("email"));
        assertEquals("C100", web.getStringExtra("customerId"));
        assertEquals("alice-pass", web.getStringExtra("password"));
        // The portal records each token it receives under a "webtype:email" key, so this shows the
        // login carried one.
        assertEquals("123", portal.tokens.get("customer:alice"));
        // customerId is written to CustomerPref even though remember is unticked.
        assertEquals("C100", login.getSharedPreferences("CustomerPref", 0).getString("customerId", null));
    }

    @Test
    public void companySpinnerListsPortalCompaniesAndSetsTheChosenValue() throws Exception {
        LoginActivity login = openEngineerForm();
        Spinner companies = (Spinner) login.findViewById(R.id.companySpinner);
        // The portal lists two companies. The spinner shows their labels while selectedCompany
        // gets the matching value, so "ACME SERVICES" gives "ACME".
        assertEquals(2, companies.getCount());
        chooseCompany(login, "ACME SERVICES");
        EngineerLoginFragment form = (EngineerLoginFragment) login.getFragmentManager().findFragmentById(R.id.container);
        assertEquals("ACME", form.selectedCompany);
        chooseCompany(login, "BOLT REPAIRS");
        assertEquals("BOLT", form.selectedCompany);
    }

    @Test
    public void engineerSignsInWithChosenCompanyAndOpensWebScreen() throws Exception {
        LoginActivity login = openEngineerForm();
        // Chosen before typing, because the selection callback sets the company value that the
        // login sends.
        chooseCompany(login, "BOLT REPAIRS");
        type(login, R.id.etUsername, "bob@bolt.example");
        type(login, R.id.etPassword, "bob-pass");
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(WebScreen.class.getName(), web.getComponent().getClassName());
        assertEquals("engineer", web.getStringExtra("webtype"));
        assertEquals("bob@bolt.example", web.getStringExtra("email"));
        assertEquals("bob-pass", web.getStringExtra("password"));
        assertEquals("BOLT", web.getStringExtra("company"));
        assertEquals("123", portal.tokens.get("engineer:bob@bolt.example"));
        // Remember was never ticked, so no password is stored in EngineerPref.
        assertNull(login.getSharedPreferences("EngineerPref", 0).getString("password", null));
    }

    @Test
    public void rememberMeFillsTheFormAgainAndUntickedClearsIt() throws Exception {
        // A remembered login must refill every field and the box the next time the screen opens.
        customerLogin(openLogin(), true);
        LoginActivity again = openLogin();
        assertEquals("C100", text(again, R.id.etCustId));
        assertEquals("alice", text(again, R.id.etUsername));
        assertEquals("alice-pass", text(again, R.id.etPassword));
        assertTrue(((CheckBox) again.findViewById(R.id.checkbox)).isChecked());

        // Logging in again with the box unticked removes the stored password and leaves the next
        // form empty with the box clear.
        customerLogin(again, false);
        assertNull(again.getSharedPreferences("CustomerPref", 0).getString("password", null));
        LoginActivity cleared = openLogin();
        assertEquals("", text(cleared, R.id.etCustId));
        assertFalse(((CheckBox) cleared.findViewById(R.id.checkbox)).isChecked());
    }

    @Test
    public void refusedLoginsShowWhyAndOpenNothing() throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.etCustId, "C100");
        type(login, R.id.etUsername, "alice");
        login.findViewById(R.id.btnLogin).performClick();
        // An empty field is caught before any request: the toast appears at once and the progress
        // view is never shown.
        assertEquals("Please enter all details", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, login.findViewById(R.id.progress).getVisibility());

        type(login, R.id.etPassword, "wrong");
        login.findViewById(R.id.btnLogin).performClick();
        // A wrong password reaches the portal, and its refusal comes back as a toast.
        waitFor(() -> "Invalid login details".equals(ShadowToast.getTextOfLatestToast()));

        // With the server stopped, the request fails at the network level, which gives a different
        // message.
        portal.stop();
        type(login, R.id.etPassword, "alice-pass");
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> "Server is not responding. Please try again later".equals(ShadowToast.getTextOfLatestToast()));
        // None of the three attempts started WebScreen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
