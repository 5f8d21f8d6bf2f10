/*
 * Home screen: a list of four program years plus an options menu. Tapping a row opens
 * CourseActivity for that year when the "isRegistered" flag in the "peldalix.com.lcuindia"
 * preferences is true, and RegisterActivity otherwise. Register and Settings start their own
 * activities, while About, FAQ and Sample are fragments shown over the list with a back stack
 * entry each. A back stack listener hides the list while any entry exists and shows it again once
 * the stack is empty.
 */
package peldalix.com.lcuindia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class ProgramActivity extends AppCompatActivity {
    /**
     * Row order fixes the program id sent on: "Third Year" at row 2 goes out as program_id 3.
     */
    private final String[] programs = {"First Year", "Second Year", "Third Year", "Fourth Year"};
    private SharedPreferences prefs;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program);
        // The flag is read from this file on each tap, so a registration finished in the meantime
        // counts without recreating this activity.
        prefs = getSharedPreferences("peldalix.com.lcuindia", Context.MODE_PRIVATE);
        listView = findViewById(R.id.listProgram);
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.program_list, programs));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The demo is free; the programs' videos need registration first.
                if (prefs.getBoolean("isRegistered", false)) {
                    Intent intent = new Intent(getApplicationContext(), CourseActivity.class);
                    // Ids are 1-based, so row 0 becomes program_id 1.
                    intent.putExtra("program_id", position + 1);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
                }
            }
        });
        // The list shows again once Back has taken off the fragment shown in its place.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            public void onBackStackChanged() {
                boolean none = getSupportFragmentManager().getBackStackEntryCount() == 0;
                // replace() removes only fragments in android.R.id.content, not the layout set by
                // setContentView, so the list has to be hidden or it would stay visible under the
                // fragment.
                listView.setVisibility(none ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_program, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_register) {
            startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
        } else if (id == R.id.action_settings) {
            startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
        } else if (id == R.id.action_about) {
            show(new AboutFragment());
        } else if (id == R.id.action_faq) {
            show(new FaqFragment());
        } else if (id == R.id.action_sample) {
            show(new SampleFragment());
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void show(Fragment fragment) {
        // Each item adds an entry even when a fragment is already showing: About then FAQ gives
        // two entries, the first Back brings About back with the list still hidden, and the second
        // shows the list.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment)
                .addToBackStack(null).commit();
    }
}
