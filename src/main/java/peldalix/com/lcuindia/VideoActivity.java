/*
 * Plays the video file whose path comes in the "video_path" extra, titled with the "video_name"
 * extra, starting at once with playback controls attached.
 */
package peldalix.com.lcuindia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The player shows in the sample's layout, a lone VideoView.
        setContentView(R.layout.fragment_sample);
        setTitle(getIntent().getStringExtra("video_name"));
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setVideoPath(getIntent().getStringExtra("video_path"));
        // The MediaController supplies play, pause and seek controls over the view.
        videoView.setMediaController(new MediaController(this));
        videoView.requestFocus();
        videoView.start();
    }
}
