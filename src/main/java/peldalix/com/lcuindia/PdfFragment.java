/*
 * Lists the PDF course outlines of one course and opens a tapped file in an external viewer. It
 * reads the program/course pair from the "video_path" extra of the host intent and the media root
 * from the "lcu_folder" preference, then lists root/program/course/PDF. Apart from the subfolder
 * and the list id, it follows the same steps as AudioFragment.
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

public class PdfFragment extends Fragment {
	/**
	 * Media root taken from preferences; it is joined with path both for the listing and for each
	 * tapped file.
	 */
	private String folder_path;
	/**
	 * Course path plus "/PDF", for example "1/2/PDF"; the click listener reuses it so the opened
	 * file comes from the folder that was listed.
	 */
	private String path;

	public PdfFragment() {
	}
	private ListView listView;
	private SharedPreferences prefs = null;
	private String[] results;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_pdf, container,false);
		this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		prefs = this.getActivity().getSharedPreferences("com.peldalix.lcu", Context.MODE_PRIVATE);
		path = this.getActivity().getIntent().getStringExtra("video_path") + "/PDF";
		folder_path = prefs.getString("lcu_folder", "");

		// Shows a hint and opens settings, then carries on building the list.
		if(folder_path.isEmpty()){
			Toast.makeText(getActivity().getApplicationContext(), "Please Select the Videos Folder...", Toast.LENGTH_LONG).show();
			Intent intent = new Intent(getActivity().getApplicationContext(),  SettingsActivity.class);
			startActivity(intent);
		}

		if(!path.isEmpty()){
			String[] list = path.split("/");
			String program = list[0];
			// Holds the 1-based course number used for the title lookup; for "1/2/PDF" it is "2",
			// which picks index 1.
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
			// A program other than 1 to 4 goes to program selection, and the fragment returns no
			// view.
			if (courseList == null) {
				Intent intent = new Intent(getActivity().getApplicationContext(),ProgramActivity.class);
				startActivity(intent);
				return null;
			}
			this.getActivity().setTitle(courseList[Integer.parseInt(course) - 1]);

			File[] files = new File(folder_path + "/" + path).listFiles();
			// listFiles returns null when the folder does not exist or cannot be read; the user
			// then gets a toast and the list stays unfilled.
			if (files != null) {
				results = Util.getFiles(files);
				// Sorting fixes the order that row positions refer to in the click listener.
				Arrays.sort(results);
			} else {
				Toast.makeText(getActivity().getApplicationContext(), "No files are present for this course...", Toast.LENGTH_LONG).show();
				return rootView;

			}
			listView = rootView.findViewById(R.id.listpdf);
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
					// The type comes from the file's extension through MimeTypeMap; when the
					// extension is unknown, a null type is passed on as it is.
					String mimeType = myMime.getMimeTypeFromExtension(Util.fileExt(results[position]).substring(1));
					newIntent.setDataAndType(Uri.fromFile(file),mimeType);
					// Required because startActivity is called on the application context, which
					// has no task of its own.
					newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try {
						// If no installed app handles this data and type, the catch below shows a
						// toast instead of letting the exception escape.
						getActivity().getApplicationContext().startActivity(newIntent);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getActivity().
										getApplicationContext(),
										"No handler for this type of file.",
										Toast.LENGTH_LONG).show();
					}
				} 
					});
		}else{
			Intent intent = new Intent(getActivity().getApplicationContext(),ProgramActivity.class);
			startActivity(intent);
		}

		return rootView;
	}
}
