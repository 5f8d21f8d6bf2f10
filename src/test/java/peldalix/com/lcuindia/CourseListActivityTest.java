/*
 * Robolectric tests of the path from a course row to its files. setUp builds a course folder 1/2
 * under a temporary root and stores that root as "lcu_folder". The tests then open
 * CourseListActivity with a "video_path" relative to it and check lists, started intents and
 * toasts. The helpers open and clickRow keep the order each check needs: drive the activity
 * through its lifecycle, let the main looper run pending fragment work, then click and take the
 * intent started.
 */
package peldalix.com.lcuindia;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseListActivityTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private String folder;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Program 1, course 2: two videos beside MP3/ and PDF/.
        File course = temp.newFolder("1", "2");
        // Nested names need their folder made first, so MP3/x.mp3 and PDF/y.pdf get theirs from
        // mkdirs, while a.mp4 and b.mp4 sit directly in the course folder.
        for (String name : new String[]{"b.mp4", "a.mp4", "MP3/x.mp3", "PDF/y.pdf"}) {
            File file = new File(course, name);
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        folder = temp.getRoot().getPath();
        app = RuntimeEnvironment.getApplication();
        // Written to the same "com.peldalix.lcu" file SettingsActivity uses, with commit so the
        // value is saved before any activity reads it.
        app.getSharedPreferences("com.peldalix.lcu", Context.MODE_PRIVATE).edit().putString("lcu_folder", folder).commit();
    }

    private CourseListActivity open(String path) {
        Intent intent = new Intent(app, CourseListActivity.class).putExtra("video_path", path);
        return Robolectric.buildActivity(CourseListActivity.class, intent).setup().get();
    }

    private Intent clickRow(CourseListActivity activity, int list, int row) {
        // Fragment transactions commit asynchronously, so the list is only in the layout after the
        // looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        ListView listView = activity.findViewById(list);
        shadowOf(listView).performItemClick(row);
        // getNextStartedActivity takes the intent off the queue, so each call returns the next
        // activity started and clickRow can be used again and again.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void courseRowOpensItsCourse() {
        Intent program = new Intent(app, CourseActivity.class).putExtra("program_id", 1);
        CourseActivity courses = Robolectric.buildActivity(CourseActivity.class, program).setup().get();
        assertEquals("First Year", courses.getTitle());
        shadowOf((ListView) courses.findViewById(R.id.listCourse)).performItemClick(1);
        Intent intent = shadowOf(courses).getNextStartedActivity();
        assertEquals(CourseListActivity.class.getName(), intent.getComponent().getClassName());
        // Program id, then course number: row 1 of program 1 gives "1/2".
        assertEquals("1/2", intent.getStringExtra("video_path"));
    }

    @Test
    public void videosAreListedInOrderAndPlay() {
        CourseListActivity activity = open("1/2");
        assertEquals("Divine Healing", activity.getTitle());
        ListView list = activity.findViewById(R.id.listVideos);
        // Only the two plain files are rows; the MP3 and PDF folders are not listed.
        assertEquals(2, list.getCount());
        // Rows are in name order: a.mp4 at 0, b.mp4 at 1.
        assertEquals("b.mp4", list.getItemAtPosition(1));
        Intent intent = clickRow(activity, R.id.listVideos, 0);
        // The full path is lcu_folder, then video_path, then the file name: folder + "/1/2/a.mp4".
        assertEquals(folder + "/1/2/a.mp4", intent.getStringExtra("video_path"));

        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        assertEquals("a.mp4", player.getTitle());
        assertEquals(folder + "/1/2/a.mp4", shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoPath());
    }

    @Test
    public void audioAndPdfOpenWithTheirMimeType() {
        CourseListActivity activity = open("1/2");
        shadowOf(activity).clickMenuItem(R.id.action_audio);
        Intent audio = clickRow(activity, R.id.listAudios, 0);
        assertEquals(Intent.ACTION_VIEW, audio.getAction());
        assertEquals(Uri.fromFile(new File(folder + "/1/2/MP3/x.mp3")), audio.getData());
        assertEquals("audio/mpeg", audio.getType());

        shadowOf(activity).clickMenuItem(R.id.action_pdf);
        assertEquals("application/pdf", clickRow(activity, R.id.listpdf, 0).getType());
        // With activity checking on, starting an intent that no activity resolves throws, and no
        // activity here views PDFs, so the fragment has to answer with a toast instead.
        shadowOf(app).checkActivities(true);
        clickRow(activity, R.id.listpdf, 0);
        assertEquals("No handler for this type of file.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingCourseFolderToastsAndNoFolderOpensSettings() {
        // Course 4 of program 1 has no folder under the root, so the toast is the only result
        // expected.
        open("1/4");
        assertEquals("No files are present for this course...", ShadowToast.getTextOfLatestToast());
        // Clearing drops lcu_folder, and with no folder chosen the activity sends the user to
        // SettingsActivity.
        app.getSharedPreferences("com.peldalix.lcu", Context.MODE_PRIVATE).edit().clear().commit();
        open("1/2");
        assertEquals(SettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
