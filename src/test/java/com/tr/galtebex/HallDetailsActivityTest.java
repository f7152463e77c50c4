/*
 * Robolectric tests of the hall screen, fed the stubs/ backend's reply text for one theatre, as a
 * grid tap in MainActivity would pass it. They check that the action-bar tabs and the pager follow
 * each other, and that rows show their movies. They also check that the row buttons start the
 * booking chooser, the call or the notify request, and that a reply without booking links still
 * works. The last checks are that re-created fragment views don't duplicate rows, and that a hall
 * with no movies shows both empty-state texts.
 */
package com.tr.galtebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.MovieBackend;
import com.tr.galtebex.pushnotification.GcmMainActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HallDetailsActivityTest {

	/** The hall screen as a tap on that theatre opens it, with the backend's reply. */
	static HallDetailsActivity hall(String id) throws Exception {
		// Fetches over plain HTTP, not Volley, so the extra is the same text MainActivity would
		// pass. backend() starts the stub server if needed and returns the v1 base.
		return open(AppStart.fetch(AppStart.backend() + "get-theatre-description/" + id));
	}

	static HallDetailsActivity open(String server) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HallDetailsActivity.class);
		intent.putExtra("server", server);
		// setup() runs create, start and resume, so the tab fragments exist when this returns,
		// though their lists may not be filled yet.
		return Robolectric.buildActivity(HallDetailsActivity.class, intent).setup().get();
	}

	static ListView listed(HallDetailsActivity hall, int list) throws Exception {
		ListView view = hall.findViewById(list);
		// Adapters are set from a later main-looper task, so this polls up to 500 rounds of 20 ms,
		// about ten seconds. It returns the view even if no adapter appeared, and the caller's
		// assertion then fails.
		AppStart.until(() -> view.getAdapter() != null);
		return view;
	}

	@Test
	public void tabsAndPagerMoveTogetherAndUpGoesToMain() throws Exception {
		HallDetailsActivity hall = hall("1");
		ViewPager pager = hall.findViewById(R.id.pager);
		// Both directions are checked: selecting tab 1 must move the pager, and moving the pager
		// must select tab 0 back.
		hall.getActionBar().setSelectedNavigationItem(1);
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0);
		assertEquals(0, hall.getActionBar().getSelectedNavigationIndex());

		// Up, android.R.id.home, must start MainActivity; the shadow records the intent instead of
		// launching it.
		shadowOf(hall).clickMenuItem(android.R.id.home);
		assertEquals(MainActivity.class.getName(), shadowOf(hall).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void nowShowingListsTheHallsMoviesAndItsRowsBookAndCall() throws Exception {
		HallDetailsActivity hall = hall("1");
		ListView list = listed(hall, R.id.listnow);
		// Theatre 1 has two now-showing movies in the test data; index 1 is the second, River
		// Song.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("River Song", ((TextView) row.findViewById(R.id.tvMovieName)).getText().toString());

		row.findViewById(R.id.btnBook).performClick();
		Intent chooser = shadowOf(hall).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Book opens a chooser whose wrapped intent carries that showing's link as its data
		// string.
		assertEquals("http://tickets.example/lugar", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
		row.findViewById(R.id.tvPhone).performClick();
		MainActivityTest.assertCall("tel:2334455", shadowOf(hall).getNextStartedActivity());
	}

	@Test
	public void showingsWithNoBookingLinkOpenNothingAndStillCall() throws Exception {
		// Renaming every "link" key to "site" in the raw text drops the booking link from each
		// record, while everything else parses as before.
		HallDetailsActivity hall = open(AppStart.fetch(AppStart.backend() + "get-theatre-description/1").replace("\"link\"", "\"site\""));
		ListView list = listed(hall, R.id.listnow);
		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.btnBook).performClick();
		// With no link, the book tap must start nothing; null means no intent was recorded.
		assertNull(shadowOf(hall).getNextStartedActivity());
		row.findViewById(R.id.tvPhone).performClick();
		MainActivityTest.assertCall("tel:2334455", shadowOf(hall).getNextStartedActivity());
	}

	@Test
	public void bothListsShowEachMovieOnceWhenTheirViewsAreMadeAgain() throws Exception {
		HallDetailsActivity hall = hall("1");
		listed(hall, R.id.listnow);
		listed(hall, R.id.list);
		// as a pager does with a page it keeps: the fragment stays, its view goes and comes back
		FragmentManager fragments = hall.getSupportFragmentManager();
		for (int page = 0; page < 2; page++) {
			// FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so
			// positions 0 and 1 find the two tab fragments.
			Fragment fragment = fragments.findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
			// Detaching then attaching destroys and rebuilds the fragment's view but keeps the
			// instance. A list that appended on each view creation would double here.
			fragments.beginTransaction().detach(fragment).commit();
			fragments.executePendingTransactions();
			fragments.beginTransaction().attach(fragment).commit();
			fragments.executePendingTransactions();
		}
		// The counts match the first load, 2 and 1, so the lists were rebuilt, not appended to.
		assertEquals(2, listed(hall, R.id.listnow).getAdapter().getCount());
		assertEquals(1, listed(hall, R.id.list).getAdapter().getCount());
	}

	@Test
	public void upComingListsTheHallsMoviesAndNotifyReachesTheBackend() throws Exception {
		HallDetailsActivity hall = hall("1");
		ListView list = listed(hall, R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Winter Gate", ((TextView) row.findViewById(R.id.tvUpMovieName)).getText().toString());

		// notifications keeps growing across tests in the same JVM, so this request's index is the
		// size taken before the tap.
		int before = MovieBackend.notifications.size();
		row.findViewById(R.id.btnNotify).performClick();
		assertEquals("We will notify you when movie releases", ShadowToast.getTextOfLatestToast());
		// The toast appears at once, but the request goes over the network, so the wait is for the
		// backend to record it.
		AppStart.until(() -> MovieBackend.notifications.size() > before);
		Map<String, String> request = MovieBackend.notifications.get(before);
		assertEquals("Winter Gate", request.get("movie_name"));
		// String.valueOf lets the check work while regid is still null, comparing against the text
		// "null".
		assertEquals(String.valueOf(GcmMainActivity.regid), request.get("gcm_id"));
	}

	@Test
	public void aHallWithNoMoviesSaysSoOnBothTabs() throws Exception {
		// Theatre 6 has no movies of either kind, so both lists get empty adapters and both
		// no-movies texts must be visible.
		HallDetailsActivity hall = hall("6");
		assertEquals(0, listed(hall, R.id.listnow).getAdapter().getCount());
		assertEquals(0, listed(hall, R.id.list).getAdapter().getCount());
		TextView noNow = hall.findViewById(R.id.tvNoNowMovies);
		TextView noUpcoming = hall.findViewById(R.id.textViewNoMoview);
		assertEquals(View.VISIBLE, noNow.getVisibility());
		assertEquals("No nowshowing movies at the moment. Please come back later.", noNow.getText().toString());
		assertEquals(View.VISIBLE, noUpcoming.getVisibility());
		assertEquals("No upcoming movies at the moment. Please come back later.", noUpcoming.getText().toString());
	}
}
