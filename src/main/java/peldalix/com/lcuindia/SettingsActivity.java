/*
 * Shows the stored videos folder and lets the user pick a new one by walking the directory tree
 * through a chain of dialogs. Change starts the walk at the stored folder, or at the external
 * storage root when none is stored. Each tap in a dialog opens a fresh dialog for the folder
 * tapped, and OK in any dialog stores that dialog's folder and refreshes the label.
 */
package peldalix.com.lcuindia;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SettingsActivity extends AppCompatActivity {
    private SharedPreferences prefs;
    private TextView textFolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setTitle("Settings");
        // The folder lives in "com.peldalix.lcu", a different preferences file from the one
        // ProgramActivity reads the registration flag from.
        prefs = getSharedPreferences("com.peldalix.lcu", Context.MODE_PRIVATE);
        textFolder = findViewById(R.id.textFolder);
        showFolder();
        Button buttonChange = findViewById(R.id.buttonChange);
        buttonChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String folder = prefs.getString("lcu_folder", "");
                // An empty value means no folder has been chosen yet.
                choose(folder.isEmpty() ? Environment.getExternalStorageDirectory() : new File(folder));
            }
        });
    }

    private void showFolder() {
        String folder = prefs.getString("lcu_folder", "");
        textFolder.setText("Videos Folder: " + (folder.isEmpty() ? "not selected yet" : folder));
    }

    /** A dialog on dir: ".." goes up, a sub-folder goes in, OK stores dir as the videos folder. */
    private void choose(final File dir) {
        final List<String> names = new ArrayList<>();
        // listFiles gives null when dir is not a readable directory, for example a stored folder
        // deleted since; the dialog then lists only "..".
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    names.add(file.getName());
                }
            }
        }
        // Sorting comes before ".." is inserted so that ".." stays at index 0, which the click
        // handler relies on; String order puts capitals first, so "GBA" sorts ahead of "card".
        Collections.sort(names);
        names.add(0, "..");
        new AlertDialog.Builder(this)
                .setTitle(dir.getPath())
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        File parent = dir.getParentFile();
                        // Index 0 is "..": go to the parent, or stay on dir at the filesystem
                        // root, where there is none; any other index opens that sub-folder. The
                        // tapped list dialog closes itself, so only the new one stays open.
                        choose(which > 0 ? new File(dir, names.get(which)) : parent != null ? parent : dir);
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // apply() updates the in-memory preferences at once and writes to disk
                        // later, so showFolder right after already reads the new path.
                        prefs.edit().putString("lcu_folder", dir.getPath()).apply();
                        showFolder();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
