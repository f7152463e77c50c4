/*
 * Robolectric tests of the main screen against the stubs/ backend, which setUp starts before each
 * new MainActivity. They cover the theatre grid and its pictures, and a grid tap that opens a hall
 * with the fetched reply. They also cover the movie search with its book and call buttons, and the
 * three menu entries with their dialogs. assertCall is shared with HallDetailsActivityTest.
 */
package com.tr.galtebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	String v1;
	MainActivity main;

	@Before
	public void setUp() throws Exception {
		// The backend and URLs must be set before the activity is created, because onCreate sends
		// its first request to Urls.MOVIE_URL at once.
		v1 = AppStart.backend();
		main = Robolectric.setupActivity(MainActivity.class);
	}

	@Test
	public void theGridShowsTheTheatresAndATapOpensThatHall() throws Exception {
		GridView grid = main.findViewById(R.id.gridView);
		// The grid fills from a Volley reply delivered through the main looper; until() runs it
		// until the first cell is laid out.
		AppStart.until(() -> grid.getChildCount() > 0);
		// The test data has six theatres, one cell each.
		assertEquals(6, grid.getAdapter().getCount());
		// the theatre's picture replaces the placeholder once loaded
		ImageView picture = grid.getChildAt(0).findViewById(R.id.image);
		AppStart.until(() -> picture.getDrawable().getIntrinsicWidth() == 96);
		assertEquals(96, picture.getDrawable().getIntrinsicWidth());

		// performItemClick runs the grid's listener for position 1, which reads hall_id at 1. The
		// expected extra is therefore the backend's reply for id 2.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		AppStart.until(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent hall = shadowOf(main).getNextStartedActivity();
		assertEquals(HallDetailsActivity.class.getName(), hall.getComponent().getClassName());
		// Comparing with a direct fetch checks that the extra is passed on unchanged.
		assertEquals(AppStart.fetch(v1 + "get-theatre-description/2"), hall.getStringExtra("server"));
	}

	@Test
	public void aSearchListsTheShowingsAndTheirBookAndCallButtonsWork() throws Exception {
		((EditText) main.findViewById(R.id.etMovie)).setText("Star Path");
		main.findViewById(R.id.btnSearch).performClick();
		ListView found = main.findViewById(R.id.lvFound);
		AppStart.until(() -> found.getAdapter() != null);
		// Two theatres show Star Path in the test data, so two rows come back, in the backend's
		// order.
		assertEquals(2, found.getAdapter().getCount());
		View first = found.getAdapter().getView(0, null, found);
		View second = found.getAdapter().getView(1, null, found);
		assertEquals("Lugar Hall 1", ((TextView) first.findViewById(R.id.tvtheatrename)).getText().toString());
		assertEquals("City Mall Screen 2", ((TextView) second.findViewById(R.id.tvtheatrename)).getText().toString());

		first.findViewById(R.id.btnSearchBook).performClick();
		Intent book = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, book.getAction());
		// Search rows open the link with a plain VIEW intent, unlike the hall screen, which wraps
		// it in a chooser.
		assertEquals("http://tickets.example/lugar", book.getDataString());
		// each row calls its own theatre
		first.findViewById(R.id.btnPhono).performClick();
		assertCall("tel:2334455", shadowOf(main).getNextStartedActivity());
		second.findViewById(R.id.btnPhono).performClick();
		assertCall("tel:02-334466-100", shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void theMenuOpensTheThreeInfoDialogs() {
		// A PopupMenu's menu serves as the Menu to inflate into, since the test calls
		// onCreateOptionsMenu itself.
		Menu menu = new PopupMenu(main, main.findViewById(R.id.btnSearch)).getMenu();
		main.onCreateOptionsMenu(menu);
		assertEquals(3, menu.size());
		// Each selection shows a new dialog, and getLatestDialog picks that one; the first is
		// closed through its dismiss button.
		main.onOptionsItemSelected(menu.getItem(0));
		Dialog terms = ShadowDialog.getLatestDialog();
		assertTrue(terms.isShowing());
		terms.findViewById(R.id.btnDismiss).performClick();
		assertFalse(terms.isShowing());

		main.onOptionsItemSelected(menu.getItem(1));
		ShadowDialog.getLatestDialog().findViewById(R.id.btnWeb).performClick();
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(Actionbar_Ooich.URL_Ooich, web.getDataString());

		main.onOptionsItemSelected(menu.getItem(2));
		ShadowDialog.getLatestDialog().findViewById(R.id.btnEmail).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		// The mail goes through a chooser as ACTION_SENDTO on a mailto: URI, whose scheme-specific
		// part is the address.
		assertEquals("info@studio.example", mail.getData().getSchemeSpecificPart());
	}

	static void assertCall(String number, Intent call) {
		// A call must use ACTION_CALL, not ACTION_DIAL, and carry tel: plus the number exactly as
		// listed.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(number, call.getDataString());
	}
}
