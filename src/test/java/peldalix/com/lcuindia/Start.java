package peldalix.com.lcuindia;

import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as its launcher does, under Robolectric, and prints what the home screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        ProgramActivity home = Robolectric.setupActivity(ProgramActivity.class);
        System.out.println("Title: " + home.getTitle());
        ListView list = home.findViewById(R.id.listProgram);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println("Row " + (i + 1) + ": " + list.getAdapter().getItem(i));
        }
        // The action bar fills its menu on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Menu menu = ((Toolbar) home.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Menu: " + menu.getItem(i).getTitle());
        }
    }
}
