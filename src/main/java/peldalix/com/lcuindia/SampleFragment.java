/*
 * Forces the host activity into landscape and immediately plays the video bundled as the raw
 * resource sample, with a MediaController for play, pause and seeking. All setup happens in
 * onCreateView, so playback starts again whenever the view is recreated.
 */
package peldalix.com.lcuindia;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

public class SampleFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        View rootView = inflater.inflate(R.layout.fragment_sample, container, false);
        VideoView videoView = rootView.findViewById(R.id.videoView);
        videoView.requestFocus();
        // An android.resource URI addresses the bundled file by package name and numeric resource
        // id.
        String uri = "android.resource://" + getActivity().getPackageName() + "/" + R.raw.sample;
        videoView.setVideoURI(Uri.parse(uri));
        videoView.setMediaController(new MediaController(getActivity()));
        videoView.start();
        return rootView;
    }
}
