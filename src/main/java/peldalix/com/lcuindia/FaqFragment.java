/*
 * Shows a fixed list of frequently asked questions, held as one HTML string, in a text view.
 * onCreateView frees the screen orientation, inflates the layout, and passes the markup to
 * Html.fromHtml, whose styled result becomes the view's text.
 */
package peldalix.com.lcuindia;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FaqFragment extends Fragment {

	/**
	 * Each question is an h4 heading followed by p answers. Html.fromHtml turns these into bold
	 * headings and paragraph gaps, turns br into line breaks, and turns each a href element into a
	 * link span on its text. Changing the wording only means editing this string, but only tags
	 * that Html.fromHtml handles get any styling. Quotes are escaped with backslashes so they
	 * appear as text.
	 */
	private final String htmlText =
			"<h4>1.\tHow to start using GBA App ?</h4>" +
					"<p>a) GBA INDIA Mobile Phone App comes with a free demo video class but to see more videos you will have to register yourself</p>" +
					"<p>b) Click on \"Register\" on the home menu</p>" +
					"<p>c) Register yourself. (Free Registration)</p>"+
					"<h4>2. Purchase Memory Card?</h4>"+
					"<p>Option 1: Contact us via email (contact@academy.example), make the payments online and we will mail you a 16 GB memory Card</p>"+
					"<p>Option 2: Visit our office with your own memory card and we will copy the videos to your memory card</p>"+
					"<h4>3. What is the cost of video class?</h4>"+
					"<p>a. Cost of 16 GB Memory Card is Rs.400.</p>"+
					"<p>b. Cost of each video is Rs.200 only. (Each Video Course is of five to ten hours duration)</p>"+
					"<h4>4. What are the payment options?</h4>"+
					"<p>You can pay this Amount through CASH/CHEQUE/NEFT</p>"+
					"<p>If paying by NEFT, please adhere to following guidelines.</p>"+
					"<p>Name of Bank Account: Example Mission Trust<br/>"+
					"Bank: Axis Bank<br/>"+
					"Branch: Example Branch<br/>"+
					"A/c. No.: 000000000000000<br/>"+
					"IFSC Code: XXXX0000000</p>"+
					"<p>After successful transfer please email your Payment details(date, drawee bank, amount, payee name) to contact@academy.example</p>"+
					"<h4>5. What is the format of the Videos?</h4>"+
					"<p>Ans: MP4</p>"+
					"<h4>6.\tVideo classes are in which language ?</h4>"+
					"<p>Hindi (only). For English Video classes visit: www.academy-usa.example</p>"+
					"<h4>7.\tVideo Classes are for which year of GBA ?</h4>"+
					"<p>Presently we only have the following Program One (First Year) Videos available:</p>"+
					"Principles of Faith <br/>" +
					"Divine Healing <br/>"+
					"Authority of the believer <br/>" +
					"Ministry of helps"+
					"<h4>8.\tHow do I install Memory Card?</h4>"+
					"<p>a. Put Memory Card in Mobile. <br/> b. On the home screen Click on Setting (Right Corner).<br/>"+
					"Now Click on \"Change\" <br/>"+
					"d. Click on Topmost Folder<br/>"+
					"e. Click on extSdCard <br/>" +
					"f. Click on GBA Folder in memory Card (Purchased from GBA Office).<br/>"+
					"g. Then Press Ok</p>"+
					"<h4>9.\tHow do I download PDF file of course contents ?</h4>"+
					"<p>a. When you select a course to watch, click on PDF on the top menu bar.<br/>"+
					" b. Select the language in which you want to view the Course outline (PDF file)<br/>"+
					" c. It will be best to have a printout of the PDF file and have a hard copy ready while you watch the video classes. <br/></p>"+
					"<h4>10. Are the Online Classes Certified?</h4>"+
					"<p>Online Mobile Phone App class and Web Classes are not certified as yet. These classes are presently taken for self-education and to supplement any classes missed in your Contact Classroom. </p>"+
					"<h4>11. Learn more about GBA Course?</h4>"+
					"<p>Visit <a href=\"http://www.academy.example\">www.academy.example</a></p>"+
					"<h4>12. Who are the instructors in Online Grace Bible Academy Classes?</h4>"+
					"<p>Pastor Jacob Mercer, B.Th and M.Th (GBA USA), B.E. (Electronics), having pastoral experience of more than 20 years. </p>"+
					"<h4>13. How will Grace Bible Academy assist me if I face any problems while installing?</h4>"+
					"<p>We have dedicated support team to assist you. If at all, you need any assistance in installation, the Service Support Team will guide you through telephone or email.</p>"+
					"<h4>14. Want to start a Campus?</h4>"+
					"<p>Visit <a href=\"http://www.academy.example/\">www.academy.example</a></p>"+
					"<h4>15. What if I have more concerns?</h4>"+
					"<p>Just email us on contact@academy.example or Call <a href=\"tel:+910000000000\">+910000000000</a></p>";


	/**
	 * Empty public no-argument constructor, which the fragment framework uses when it recreates
	 * the fragment, for example after a configuration change.
	 */
	public FaqFragment() {
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {

		// Lets the system choose the orientation while the answers are shown, in case the host
		// activity had locked it.
		this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		View rootView = inflater.inflate(R.layout.fragment_faq, container,
				false);
		// The view is looked up in the freshly inflated layout, not in the activity, so
		// fragment_faq must contain a view with the id html_text.
		TextView htmlTextView = rootView.findViewById(R.id.html_text);
		// Parses the whole string on each onCreateView call; the result is a styled Spanned rather
		// than plain text, so spans such as links stay attached.
		htmlTextView.setText(Html.fromHtml(htmlText));
		return rootView;
	}
}
