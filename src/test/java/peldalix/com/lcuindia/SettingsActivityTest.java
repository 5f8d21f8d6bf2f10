/*
 * Robolectric test of the folder picker over a temporary tree: a root holding "phone", which is
 * empty, and "card", which holds a folder GBA and a file b.mp4. With "phone" stored, it walks up
 * to the root, into card, then into GBA, presses OK, and checks both the stored value and the
 * label. dialog() idles the looper and takes the newest dialog; click taps the row with a given
 * name and returns the dialog that tap opened.
 */
package peldalix.com.lcuindia;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private AlertDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private AlertDialog click(String name) {
        ListView list = dialog().getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(list.getItemAtPosition(i))) {
                shadowOf(list).performItemClick(i);
                return dialog();
            }
        }
        // Failing here names the missing row rather than giving a bare index error.
        throw new AssertionError(name + " is not listed");
    }

    @Test
    public void changeGoesUpAndIntoAFolderAndOkStoresIt() throws Exception {
        File card = temp.newFolder("card");
        new File(card, "GBA").mkdir();
        new File(card, "b.mp4").createNewFile();
        File start = temp.newFolder("phone");
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        TextView text = settings.findViewById(R.id.textFolder);
        // Nothing is stored yet, so onCreate shows the placeholder.
        assertEquals("Videos Folder: not selected yet", text.getText().toString());
        // Stored after onCreate, so the label stays as it is, but Change reads the value and
        // starts in "phone".
        settings.getSharedPreferences("com.peldalix.lcu", Context.MODE_PRIVATE).edit()
                .putString("lcu_folder", start.getPath()).commit();

        settings.findViewById(R.id.buttonChange).performClick();
        // "phone" is empty, so only ".." is listed.
        assertEquals(1, dialog().getListView().getCount());
        click("..");
        // The root lists "..", card and phone.
        assertEquals(3, dialog().getListView().getCount());
        click("card");
        // In card, only ".." and GBA are listed; the file b.mp4 is not.
        assertEquals(2, dialog().getListView().getCount());
        click("GBA").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog delivers button clicks through the main looper, so the OK handler has run
        // only after this idle.
        shadowOf(Looper.getMainLooper()).idle();

        String chosen = new File(card, "GBA").getPath();
        assertEquals(chosen, settings.getSharedPreferences("com.peldalix.lcu", Context.MODE_PRIVATE).getString("lcu_folder", ""));
        assertEquals("Videos Folder: " + chosen, text.getText().toString());
    }
}
