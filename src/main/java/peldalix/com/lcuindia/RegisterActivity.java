/*
 * Registers a user from a name, email and phone form. When all three fields are filled, the click
 * handler packs them into a Register, shows a progress dialog and starts a WordPressRegister task.
 * On a background thread the task fetches a nonce and sends the register request with it through
 * Webb. On a non-null reply it saves a registered flag and the reply JSON to preferences.
 * onPostExecute then runs on the UI thread, shows a toast, opens ProgramActivity on success and
 * dismisses the dialog. The task reads the activity's prefs and dialog fields, so both are set in
 * onCreate before any click can start it.
 */
package peldalix.com.lcuindia;

import peldalix.com.lcuindia.model.Register;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.goebl.david.Webb;

import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity {

    private Button buttonRegister;
    private EditText editTextFullName, editTextEmail, editTextPhone;
    private ProgressDialog dialog;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.animator.activity_open_translate, R.animator.activity_close_scale);
        setContentView(R.layout.activity_register);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Opened under the name "peldalix.com.lcuindia"; VideosFragment reads its folder setting
        // from a separate file named "com.peldalix.lcu".
        prefs = getSharedPreferences("peldalix.com.lcuindia", Context.MODE_PRIVATE);
        dialog = new ProgressDialog(this);
        // The dialog cannot be cancelled by the user, so onPostExecute closes it once the
        // task has finished, or onDestroy if the activity goes first (on rotation, say).
        dialog.setCancelable(false);

        editTextFullName = findViewById(R.id.editTextFullName);
        editTextEmail = findViewById(R.id.editTextEmail);
        editTextPhone = findViewById(R.id.editTextPhone);
        buttonRegister = findViewById(R.id.buttonRegister);

        buttonRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fullName = editTextFullName.getText().toString();
                String email = editTextEmail.getText().toString();
                String phone = editTextPhone.getText().toString();

                // If any field is empty the click does nothing and shows no message; text is not
                // trimmed, so a single space counts as filled.
                if (!fullName.isEmpty() && !email.isEmpty() && !phone.isEmpty()) {
                    Register register = new Register();
                    register.setFullName(fullName);
                    register.setEmail(email);
                    register.setPhone(phone);

                    dialog.setTitle("Registering...");
                    dialog.show();
                    // A fresh task is built on every click, because an AsyncTask instance can be
                    // executed only once.
                    WordPressRegister wordPressRegister = new WordPressRegister(register);
                    wordPressRegister.execute();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        dialog.dismiss();
        super.onDestroy();
    }

    /**
     * The String parameter type goes unused, since execute() is called with no arguments; the
     * String result is "success" or "fail", which onPostExecute checks.
     */
    private class WordPressRegister extends AsyncTask<String, Void, String> {

        Register register;

        public WordPressRegister(Register register) {
            this.register = register;
        }

        @Override
        protected void onPreExecute() {}

        @Override
        protected String doInBackground(String... params) {
            // Starts as "fail", so an exception caught below leaves the task reporting failure.
            String result = "fail";
            try {
                Webb webb = Webb.create();
                // The API's base URL is a setting; the site's address is the default.
                String api = prefs.getString("api_url", "https://www.portal.example/api/");
                // A registration nonce is fetched first and sent along with the register call
                JSONObject nonceResult = webb.get(api + "get_nonce/?controller=user&method=register").ensureSuccess().asJsonObject().getBody();
                // ensureSuccess above throws on a non-success HTTP status, and the catch turns
                // that into "fail"; a reply without a "nonce" key makes getString throw the same
                // way.
                if (nonceResult != null) {
                    String nonce = nonceResult.getString("nonce");
                    // The username is the full name lowercased with spaces removed, so "Ab Cd"
                    // becomes "abcd"; the phone is sent as description and the unchanged full name
                    // as display_name.
                    JSONObject resultReg = webb.get(api + "user/register/").param("username", register.getFullName().toLowerCase().replace(" ", "")).param("email", register.getEmail()).param("description", register.getPhone()).param("nonce", nonce).param("display_name", register.getFullName()).param("insecure", "cool").asJsonObject().getBody();
                    if (resultReg != null) {
                        // The flag and the raw response JSON go to the "peldalix.com.lcuindia"
                        // preferences file opened in onCreate.
                        prefs.edit().putBoolean("isRegistered", true).apply();
                        prefs.edit().putString("user", resultReg.toString()).apply();
                        result = "success";
                    } else {
                        result = "fail";
                    }
                } else {
                    result = "fail";
                }
            } catch (Exception e) {
                // Only logs the cause; result keeps the "fail" value it had before the exception.
                Log.e("RegisterActivity", "Registration failed", e);
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(Void... values) {}

        @Override
        protected void onPostExecute(String result) {
            // result cannot be null here, since doInBackground returns the string it initialised.
            if (result.equals("success")) {
                Toast.makeText(getApplicationContext(), "Registration Successful", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), ProgramActivity.class);
                startActivity(intent);
            } else {
                Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
            }
            // Reached in both branches, so the dialog closes after the toast whether or not
            // registration worked.
            dialog.dismiss();
        }
    }
}
