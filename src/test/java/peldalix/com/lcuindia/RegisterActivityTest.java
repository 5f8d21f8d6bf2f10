/*
 * Robolectric tests of RegisterActivity against the local ApiServer, started before each test on a
 * free port and stopped after it. Registration finishes off the main thread, so register and
 * awaitToast poll the main looper until the activity's toast appears. The tests then check the
 * stored preferences and the activity started, covering success, an email already taken, a dialog
 * that must close with the activity, and a form with an empty field.
 */
package peldalix.com.lcuindia;

import android.content.Context;
import android.content.SharedPreferences;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import portal.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private ApiServer api;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; start() reports the one bound.
        api = new ApiServer(0);
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("peldalix.com.lcuindia", Context.MODE_PRIVATE);
        // The server answers get_nonce and user/register under /api/, so the stored URL ends
        // there, slash included.
        prefs.edit().putString("api_url", "http://127.0.0.1:" + api.start() + "/api/").commit();
    }

    @After
    public void tearDown() {
        // Stopping frees the port and the server's thread before the next test starts another
        // server.
        api.stop();
    }

    /** Fills the form, taps Register and, when the form is full, waits for the registration's toast. */
    private RegisterActivity register(String name, String email, String phone) throws InterruptedException {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        fill(activity, name, email, phone);
        // Clearing earlier toasts lets awaitToast tell this registration's toast from any shown
        // before.
        ShadowToast.reset();
        activity.findViewById(R.id.buttonRegister).performClick();
        // An empty phone starts no request, so there is no toast to wait for, and waiting would
        // take the full five seconds.
        if (!phone.isEmpty()) {
            awaitToast();
        }
        return activity;
    }

    private void fill(RegisterActivity activity, String name, String email, String phone) {
        ((EditText) activity.findViewById(R.id.editTextFullName)).setText(name);
        ((EditText) activity.findViewById(R.id.editTextEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.editTextPhone)).setText(phone);
    }

    /** Runs the main looper until a toast shows, for at most five seconds. */
    private void awaitToast() throws InterruptedException {
        // 100 rounds of 50 ms make the five seconds; each sleep lets the request thread progress,
        // and each idle runs what it posted back.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void registeringMarksTheUserAndOpensHome() throws Exception {
        RegisterActivity activity = register("Asha Rao", "asha@mail.in", "9800000000");
        assertEquals("Registration Successful", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getBoolean("isRegistered", false));
        // ApiServer numbers users by how many it holds, so the first registration on a fresh
        // server is user 1.
        assertTrue(prefs.getString("user", "").contains("\"user_id\":1"));
        assertEquals(ProgramActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Clears the registration but keeps api_url; the server still knows the email, so the next
        // attempt is a duplicate.
        prefs.edit().clear().putString("api_url", prefs.getString("api_url", "")).commit();
        activity = register("Asha R", "asha@mail.in", "9800000001");
        // ApiServer answers 400 with "already registered", which the activity reports with this
        // toast.
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("isRegistered", false));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theDialogGoesWithTheActivity() throws Exception {
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity activity = controller.get();
        fill(activity, "Asha Rao", "asha@mail.in", "9800000000");
        activity.findViewById(R.id.buttonRegister).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The activity is destroyed while the request runs, and its dialog has to go with it.
        controller.pause().stop().destroy();
        assertFalse(dialog.isShowing());
        awaitToast();
        // The request still finishes, and its toast still shows after the activity is gone.
        assertEquals("Registration Successful", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyFieldStartsNothing() throws Exception {
        RegisterActivity activity = register("Asha Rao", "asha@mail.in", "");
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing was posted, so even after idling there is no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("isRegistered", false));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
