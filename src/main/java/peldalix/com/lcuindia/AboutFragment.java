/*
 * Shows a fixed welcome and introduction text, written as HTML, on a scrolling page. onCreateView
 * inflates the layout, renders the markup into the text view and scrolls back to the top.
 */
package peldalix.com.lcuindia;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

public class AboutFragment extends Fragment {

	/**
	 * Text view inside the scroll view that shows the rendered HTML; it is set again on every
	 * onCreateView.
	 */
	private TextView aboutText;
	private ScrollView scrollView;
	public AboutFragment() {
	}
	/**
	 * The markup is kept as a string and converted at display time, so the p and br tags become
	 * paragraph gaps and line breaks instead of literal text.
	 */
	private final String htmlText =
			"<p>Welcome to Grace Bible Academy (India)</p>" +
					"<p>Grace Bible Academy (India) is an authorized Extension Campus of Grace Bible Academy, USA (www.academy-usa.example). We offer life changing; Bible courses that will ignite your passion for the Word of God and will help build your Spiritual-Life strong. If you are an ordained Church pastor, leader or just a learner eager to study the Bible, we offer you the best Christian courses to help you grow in the Word. We provide Video classes in Hindi language through our Mobile Phone App. All our videos are stored in an additional memory card that you will have to purchase separately. Our GBA approved, Anointed Teachers, with good number of years in ministry will help you understand the Word of God in details.</p><p>" +
					"God Bless you as you start a journey to study God's Word.</p>" +
					"<p>Dr. Jacob Mercer<br/>" +
					"Director (India Operation)</p>";


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Leaves orientation to the system while this page is shown, replacing any fixed
		// orientation the host activity requested earlier.
		this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		View rootView = inflater.inflate(R.layout.fragment_about, container,false);

		aboutText = rootView.findViewById(R.id.aboutText1);
		aboutText.setText(Html.fromHtml(htmlText));
		scrollView = rootView.findViewById(R.id.scrollView1);
		// Jumps to the top so that a newly created view starts at the first paragraph.
		scrollView.fullScroll(ScrollView.FOCUS_UP);

		return rootView;
	}
}
