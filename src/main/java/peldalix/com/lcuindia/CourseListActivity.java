/*
 * Shows one course's content in three views, videos, audio and PDF, each a fragment placed in the
 * window's content area and switched from the options menu. onCreate puts up the videos view only
 * on a fresh start, because after recreation the fragment manager restores whichever view was
 * showing.
 */
package peldalix.com.lcuindia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

public class CourseListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragments read "video_path" from this activity's intent and set the title.
        if (savedInstanceState == null) {
            show(new VideosFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_course, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_videos) {
            show(new VideosFragment());
        } else if (id == R.id.action_audio) {
            show(new AudioFragment());
        } else if (id == R.id.action_pdf) {
            show(new PdfFragment());
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void show(Fragment fragment) {
        // Replacing without a back stack entry keeps switches from piling up, so Back leaves the
        // activity rather than stepping through earlier views.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
