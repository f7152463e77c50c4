/*
 * Robolectric tests of the start screen against the stubs/ backend. With no stored Name in the
 * register preferences the screen shows the registration form; with "registered" it shows a splash
 * that leads to MainActivity after two seconds. The tests cover that choice and a registration
 * that stores the user with its push id and restarts the screen. They also cover each input check
 * and network failure with its toast, and the form being resized above the soft keyboard by a
 * global-layout listener.
 */
package com.tr.galtebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import backend.MovieBackend;
import com.tr.galtebex.pushnotification.GcmMainActivity;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

	@Before
	public void setUp() throws Exception {
		// This also points SplashScreenActivity.URL at the stub's get-user-data call.
		AppStart.backend();
	}

	@Test
	public void firstRunShowsTheFormThenTheSplashLeadsToMainAfterTwoSeconds() {
		SplashScreenActivity first = Robolectric.setupActivity(SplashScreenActivity.class);
		assertNotNull(first.findViewById(R.id.etNameInput));

		// Writing the flag the app keeps after registering makes the next launch take the splash
		// path.
		RuntimeEnvironment.getApplication().getSharedPreferences("register", 0).edit().putString("Name", "registered").commit();
		SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
		assertNull(splash.findViewById(R.id.etNameInput));
		// Nothing starts until the main looper's clock passes two seconds, which idleFor advances
		// without real waiting.
		assertNull(shadowOf(splash).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// isFinishing shows the splash called finish after starting MainActivity.
		assertTrue(splash.isFinishing());
	}

	@Test
	public void registeringSendsNamePhoneAndPushIdOnceAndRestartsTheSplash() throws Exception {
		SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
		submit(splash, "Karma Dorji", "1711000001");
		// The reply comes back asynchronously, and the started activity is the sign it was
		// handled.
		AppStart.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
		assertEquals(" Successfully Registered", ShadowToast.getTextOfLatestToast());
		Map<String, String> user = MovieBackend.users.get("1711000001");
		// The space in the name reaches the backend as an underscore.
		assertEquals("Karma_Dorji", user.get("Name"));
		// regid must be set by now, and it must be the Gcm_id the backend received.
		assertNotNull(GcmMainActivity.regid);
		assertEquals(GcmMainActivity.regid, user.get("Gcm_id"));
		assertEquals("registered", splash.getSharedPreferences("register", 0).getString("Name", "0"));
		// Success restarts SplashScreenActivity, which then finds the flag and shows the splash.
		assertEquals(SplashScreenActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

		// The same phone again: the stub answers registered for a phone it already holds, and the
		// app toasts that instead of success.
		submit(splash, "Karma Dorji", "1711000001");
		AppStart.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
		assertEquals("User already registered", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eachCheckToastsAndSendsNothing() throws Exception {
		SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
		int users = MovieBackend.users.size();
		// Five bad inputs, each with the toast it must give: both fields empty, name empty, phone
		// empty, and phones of 9 and 11 digits. A 10-digit number passes. The user count checked
		// at the end shows that none of these was sent.
		String[][] cases = {
				{ "", "", "Fields cannot be blank" },
				{ "", "1711000002", "Please provide name" },
				{ "Pema", "", "Please provide mobile number" },
				{ "Pema", "171100000", "Please provide valid mobile number" },
				{ "Pema", "17110000022", "Please provide valid mobile number" } };
		for (String[] c : cases) {
			submit(splash, c[0], c[1]);
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		ConnectivityManager cm = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// A null active network makes the app treat the device as offline, so nothing is sent.
		shadowOf(cm).setActiveNetworkInfo(null);
		submit(splash, "Pema", "1711000002");
		assertEquals("Please connect to internet and try again", ShadowToast.getTextOfLatestToast());

		// the request itself fails: the same message, nothing kept, the form stays
		shadowOf(cm).setActiveNetworkInfo(online);
		String url = SplashScreenActivity.URL;
		// Binding port 0 and then closing the socket leaves a local port that refuses connections,
		// so the request fails quickly.
		try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			SplashScreenActivity.URL = "http://127.0.0.1:" + closed.getLocalPort() + "/get-user-data";
		}
		int toasts = ShadowToast.shownToastCount();
		submit(splash, "Pema", "1711000002");
		// The wait needs at least two toasts after the submit, toasts + 2, and the latest must
		// then be the connection message.
		AppStart.until(() -> ShadowToast.shownToastCount() > toasts + 1);
		assertEquals("Please connect to internet and try again", ShadowToast.getTextOfLatestToast());
		// The flag stays at its default and nothing starts, so the form can be submitted again.
		assertEquals("0", splash.getSharedPreferences("register", 0).getString("Name", "0"));
		assertNull(shadowOf(splash).peekNextStartedActivity());
		SplashScreenActivity.URL = url;

		// one good request after them: the backend sees it alone
		submit(splash, "Pema", "1711000002");
		AppStart.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
		// Only this submit adds a user: users grows by exactly one from the count taken before the
		// bad cases.
		assertEquals(users + 1, MovieBackend.users.size());
	}

	@Test
	public void theFormKeepsAboveTheKeyboard() {
		SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
		ViewGroup content = splash.findViewById(android.R.id.content);
		View form = content.getChildAt(0);
		assertNotNull(form.findViewById(R.id.btnSubmitInput));
		int height = form.getHeight();

		// the soft keyboard takes 300 px off the bottom of the visible frame
		Rect frame = new Rect();
		content.getWindowVisibleDisplayFrame(frame);
		// Shrinking the default display by 300 px models the keyboard. Dispatching a global layout
		// then runs the activity's global-layout listeners.
		shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(frame.height() - 300);
		content.getViewTreeObserver().dispatchOnGlobalLayout();
		shadowOf(Looper.getMainLooper()).idle();
		// The form's height is frame.bottom minus the content's top in the window, so it drops by
		// the same 300 px.
		assertEquals(height - 300, form.getHeight());
	}

	static void submit(SplashScreenActivity splash, String name, String phone) {
		((EditText) splash.findViewById(R.id.etNameInput)).setText(name);
		((EditText) splash.findViewById(R.id.etMobileInput)).setText(phone);
		// Fills both fields and taps submit. The form must be showing, or findViewById returns
		// null and this throws.
		splash.findViewById(R.id.btnSubmitInput).performClick();
	}
}
