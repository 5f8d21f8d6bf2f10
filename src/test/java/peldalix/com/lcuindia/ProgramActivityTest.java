/*
 * Robolectric tests of the home screen: the registration gate on list rows, the menu items that
 * start activities, and the items that show a fragment in place of the list. The helpers show and
 * back each assert the list's visibility, so every fragment check also tests the back stack
 * listener in both directions.
 */
package peldalix.com.lcuindia;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProgramActivityTest {
    private ProgramActivity home;
    private ListView list;

    @Before
    public void setUp() {
        home = Robolectric.setupActivity(ProgramActivity.class);
        list = home.findViewById(R.id.listProgram);
    }

    private Intent clickRow(int row) {
        shadowOf(list).performItemClick(row);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void rowOpensProgramOnlyForRegisteredUser() {
        // Preferences start empty in each test, so isRegistered reads false and the first tap goes
        // to registration.
        assertEquals(RegisterActivity.class.getName(), clickRow(0).getComponent().getClassName());
        // Writes the same file and key that ProgramActivity reads on each tap, so no restart is
        // needed.
        home.getSharedPreferences("peldalix.com.lcuindia", Context.MODE_PRIVATE).edit()
                .putBoolean("isRegistered", true).commit();
        Intent intent = clickRow(2);
        assertEquals(CourseActivity.class.getName(), intent.getComponent().getClassName());
        // Row 2 is "Third Year", sent as program_id 3.
        assertEquals(3, intent.getIntExtra("program_id", -1));
    }

    @Test
    public void menuOpensRegisterAndSettings() {
        shadowOf(home).clickMenuItem(R.id.action_register);
        assertEquals(RegisterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    private View show(int item, int view) {
        shadowOf(home).clickMenuItem(item);
        // The transaction and the back stack listener only run once the main looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.getVisibility());
        return home.findViewById(view);
    }

    private void back() {
        // onBackPressed pops the entry; the listener sees the count drop to zero once the looper
        // idles.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void menuShowsAboutFaqAndSampleInPlaceOfTheList() {
        assertTrue(((TextView) show(R.id.action_about, R.id.aboutText1)).getText().toString().startsWith("Welcome"));
        back();
        assertTrue(((TextView) show(R.id.action_faq, R.id.html_text)).getText().toString().contains("Ministry of helps"));
        back();
        VideoView video = (VideoView) show(R.id.action_sample, R.id.videoView);
        // The sample plays from a raw resource addressed by package name and resource id; both
        // sides are parsed so they are compared as URIs, not as raw strings.
        assertEquals(Uri.parse("android.resource://peldalix.com.lcuindia/" + R.raw.sample),
                Uri.parse(shadowOf(video).getVideoURIString()));
        back();
    }
}
