/*
 * Lists the audio files of one course and opens a chosen file in another app. The course comes
 * from the "video_path" extra of the host activity's intent, written as program/course (for
 * example "2/3"). The media root comes from the "lcu_folder" preference, which this fragment
 * shares with PdfFragment, and the files are read from root/program/course/MP3. The program number
 * picks one of four string-array resources for the screen title. Each row tap builds a view intent
 * for its file.
 */
package peldalix.com.lcuindia;

import peldalix.com.lcuindia.util.Util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.Arrays;

public class AudioFragment extends Fragment {
	/**
	 * Same preferences file and key that PdfFragment reads, so changing the folder affects both
	 * lists.
	 */
	private SharedPreferences prefs = null;
	private String[] results;
	private ListView listView;
	private String folder_path;
	private String path;

	public AudioFragment() {
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_audio, container,false);
		this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

		// Read the course path from the intent and the media folder from the preferences
		prefs = this.getActivity().getSharedPreferences("com.peldalix.lcu",
				Context.MODE_PRIVATE);
		// With the extra "2/3" this becomes "2/3/MP3", which is also the subfolder below the media
		// root.
		path = this.getActivity().getIntent()
				.getStringExtra("video_path") + "/MP3";

		folder_path = prefs.getString("lcu_folder", "");

		// The settings screen is started but the method does not return, so the listing below
		// still runs with the empty folder.
		if(folder_path.isEmpty()){
			Toast.makeText(getActivity().getApplicationContext(), "Please Select the Videos Folder...", Toast.LENGTH_LONG).show();
			Intent intent = new Intent(getActivity().getApplicationContext(),	SettingsActivity.class);
			startActivity(intent);
		}

		if(!path.isEmpty()){
			// For "2/3/MP3" the parts are "2", "3" and "MP3"; only the first two are used here.
			String[] list = path.split("/");
			String program = list[0];
			String course = list[1];

			String[] courseList = null;
			if (program.equals("1")) {
				courseList = getResources().getStringArray(R.array.program_one);
			} else if (program.equals("2")) {
				courseList = getResources().getStringArray(R.array.program_two);
			} else if (program.equals("3")) {
				courseList = getResources().getStringArray(R.array.program_three);
			} else if (program.equals("4")) {
				courseList = getResources().getStringArray(R.array.program_four);
			}

			// A program outside 1 to 4 sends the user back to program selection and leaves this
			// fragment without a view.
			if (courseList == null) {
				Intent intent = new Intent(getActivity().getApplicationContext(),ProgramActivity.class);
				startActivity(intent);
				return null;
			}
			// Course numbers are 1-based, so course "3" takes its title from index 2.
			this.getActivity().setTitle(courseList[Integer.parseInt(course) - 1]);

			File[] files = new File(folder_path + "/" + path).listFiles();
			if (files != null) {
				results = Util.getFiles(files);
				// Sorts the names in plain string order, so "10.mp3" comes before "2.mp3"; row
				// positions index into this sorted array.
				Arrays.sort(results);
			} else {
				Toast.makeText(getActivity().getApplicationContext(), "No files are present for this course...", Toast.LENGTH_LONG).show();
				return rootView;
			}

			listView = rootView.findViewById(R.id.listAudios);
			listView.setTextFilterEnabled(true);
			// By using setAdapter method to listview we an add string array in
			// list.
			listView.setAdapter(new ArrayAdapter<String>(getActivity(),
					R.layout.program_list, results));

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
					{ 
				public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

					File file = new File(folder_path + "/" + path+ "/" + results[position]);
					MimeTypeMap myMime = MimeTypeMap.getSingleton();
					Intent newIntent = new Intent(Intent.ACTION_VIEW);
					// Drops the first character of the string that Util.fileExt returns before the
					// MIME lookup; an unknown extension gives a null type.
					String mimeType = myMime.getMimeTypeFromExtension(Util.fileExt(results[position]).substring(1));
					newIntent.setDataAndType(Uri.fromFile(file),mimeType);
					// Needed because the activity is started from the application context rather
					// than from an activity.
					newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try {
						getActivity().getApplicationContext().startActivity(newIntent);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getActivity().getApplicationContext(), "No handler for this type of file.",Toast.LENGTH_LONG).show();
					}
				} 

					});
		} else{
			Intent intent = new Intent(getActivity().getApplicationContext(),ProgramActivity.class);
			startActivity(intent);
		}
		return rootView;
	}
}
