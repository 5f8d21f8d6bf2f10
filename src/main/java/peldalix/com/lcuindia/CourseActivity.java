/*
 * Lists the courses of one program year, chosen by the "program_id" extra, and opens a course page
 * when a row is tapped. The year sets both the title and which of four string-array resources
 * fills the list. A tap passes "program/course" as the "video_path" extra, the same key that
 * AudioFragment and PdfFragment split apart.
 */
package peldalix.com.lcuindia;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class CourseActivity extends AppCompatActivity {
	/**
	 * Prefix shared with the click listener; it stays null unless program_id was positive.
	 */
	private String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.animator.activity_open_translate, R.animator.activity_close_scale);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		setContentView(R.layout.activity_course);
		ListView listView;
		int program = getIntent().getIntExtra("program_id", -1);
		// path is the program followed by a slash, e.g. "2/"; it stays null for any other value.
		if (program > 0)
			path = program + "/";

		listView = findViewById(R.id.listCourse);

		// Each year maps to its own string array, and the fragments index these same arrays to
		// title a course.
		if (program == 1) {
			setTitle("First Year");
			listView.setAdapter(new ArrayAdapter<>(this,R.layout.program_list,getResources().getStringArray(R.array.program_one)));
		}else if (program == 2) {
			setTitle("Second Year");
			listView.setAdapter(new ArrayAdapter<>(this,R.layout.program_list,getResources().getStringArray(R.array.program_two)));
		}else if (program == 3) {
			setTitle("Third Year");
			listView.setAdapter(new ArrayAdapter<>(this,R.layout.program_list,getResources().getStringArray(R.array.program_three)));
		}else if (program == 4) {
			setTitle("Fourth Year");
			listView.setAdapter(new ArrayAdapter<>(this,R.layout.program_list,getResources().getStringArray(R.array.program_four)));
		}else{
			Intent intent = new Intent(getApplicationContext(),ProgramActivity.class);
			startActivity(intent);
		}

		listView.setTextFilterEnabled(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

				Intent intent = new Intent(getApplicationContext(),	CourseListActivity.class);

				// Rows are 0-based while course numbers are 1-based, so tapping the first row of
				// program 2 sends "2/1".
				intent.putExtra("video_path", path + (position + 1));
				startActivity(intent);
			}
		});
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Plays the reverse of the animation pair set in onCreate when this screen goes to the
		// background.
		overridePendingTransition(R.animator.activity_open_scale, R.animator.activity_close_translate);
	}}
