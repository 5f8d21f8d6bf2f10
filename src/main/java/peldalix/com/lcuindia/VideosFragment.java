/*
 * Lists the video files of one course. The course comes from the host activity's "video_path"
 * extra, in the form program/course, and the base folder from the "lcu_folder" preference. An
 * empty folder setting opens SettingsActivity. An empty path or an unknown program sends the user
 * to ProgramActivity. Otherwise the course title becomes the activity title, and the sorted file
 * names fill the list. A tap opens VideoActivity with that file's full path and name.
 */
package peldalix.com.lcuindia;

import peldalix.com.lcuindia.util.Util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.Arrays;

public class VideosFragment extends Fragment {
    private ListView listView;
    private SharedPreferences prefs = null;
    private String path, folder_path;
    private String[] results;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_videos, container, false);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        prefs = getActivity().getSharedPreferences("com.peldalix.lcu", Context.MODE_PRIVATE);
        path = getActivity().getIntent().getStringExtra("video_path");
        folder_path = prefs.getString("lcu_folder", "");
        // Execution continues after SettingsActivity is started, so with an empty folder the
        // listing below looks under "/" followed by path.
        if (folder_path.isEmpty()) {
            Toast.makeText(getActivity().getApplicationContext(), "Please Select the Videos Folder...", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(getActivity().getApplicationContext(), SettingsActivity.class);
            startActivity(intent);
        }

        if (!path.isEmpty()) {
            // path has the form "<program>/<course>"
            String[] individual = path.split("/");
            // For a path of "2/3", program is "2" and course is "3"; the split expects one slash,
            // so a path without one throws.
            String program = individual[0];
            String course = individual[1];
            String[] courses = null;
            if (program.equals("1")) {
                courses = getResources().getStringArray(R.array.program_one);
            } else if (program.equals("2")) {
                courses = getResources().getStringArray(R.array.program_two);
            } else if (program.equals("3")) {
                courses = getResources().getStringArray(R.array.program_three);
            } else if (program.equals("4")) {
                courses = getResources().getStringArray(R.array.program_four);
            }

            // Program numbers outside "1" to "4" leave courses null.
            if (courses == null) {
                Intent intent = new Intent(getActivity().getApplicationContext(), ProgramActivity.class);
                startActivity(intent);
                // Returning a null view leaves this fragment with no UI while ProgramActivity
                // opens.
                rootView = null;
            } else {
                // Course numbers are 1-based, so course "3" picks courses[2] as the title.
                getActivity().setTitle(courses[Integer.parseInt(course) - 1]);
                File dir = new File(folder_path + "/" + path);
                // listFiles returns null when the directory is missing, is not a directory or
                // cannot be read, which the else branch reports.
                File[] files = dir.listFiles();
                if (files != null) {
                    results = Util.getFiles(files);
                    // Sorting happens before the adapter is built, so list position i and
                    // results[i] name the same file in the click handler.
                    Arrays.sort(results);
                    listView = rootView.findViewById(R.id.listVideos);
                    listView.setTextFilterEnabled(true);
                    listView.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.program_list, results));

                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent = new Intent(getActivity().getApplicationContext(), VideoActivity.class);
                            // The extra is the full file path, for example the base folder
                            // followed by "/2/3/" and the file name.
                            intent.putExtra("video_path", folder_path + "/" + path + "/" + results[i]);
                            intent.putExtra("video_name", results[i]);
                            startActivity(intent);
                        }
                    });
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), "No files are present for this course...", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            Intent intent = new Intent(getActivity().getApplicationContext(), ProgramActivity.class);
            startActivity(intent);
        }
        return rootView;
    }

}
