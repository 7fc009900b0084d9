/*
 * Base for the Robolectric tests. Before each test it resets the database singletons and starts
 * the server again. It gives the tests helpers to type, click, follow started screens, find the
 * visible tab and log in. Because answers arrive on worker threads, checks that depend on the
 * server poll with await, which keeps running the main looper until the condition holds.
 */
package com.alteria;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alteria.db.SQuser;
import com.alteria.db.Sqlitebase;
import com.alteria.stub.StubServer;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Runs every test against a freshly seeded stand-in server, with an empty user store. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * An account the server accepts from the start, together with its password.
	 */
	protected static final String KNOWN_MOBILE = "13800138000";
	protected static final String KNOWN_PASSWORD = "123456";
	protected StubServer server;

	@Before
	public void freshState() throws Exception {
		// Clearing the three cached database helpers makes each test open its store against that
		// test's fresh application, so no user carries over.
		Sqlitebase.mInstance = null;
		Sqlitebase.mInstance1 = null;
		Sqlitebase.mInstance2 = null;
		server = StubServer.start();
	}

	/** Lets worker threads and the main looper run until the condition holds (10 s at most). */
	protected static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Idling the main looper lets handler messages and task results posted by worker
			// threads run before the condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			// Polls every 20 ms until the 10-second deadline, then fails the test.
			Thread.sleep(20);
		}
		fail("condition not reached in time");
	}

	protected static void awaitToast(String text) throws Exception {
		// Only the latest toast is compared, so waiting for the same text twice in a row passes at
		// once the second time.
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Builds the activity that the given one started last, as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
		// get, unlike peek, consumes the started intent, so each start can be followed only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		if (!expected.getName().equals(intent.getComponent().getClassName())) {
			fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
		}
		// The screen is built with the intent, so it receives the extras the caller put in it.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	protected static <T extends Activity> T awaitStart(Activity from, Class<T> expected) throws Exception {
		// Peeks without consuming, so that follow can then take the intent.
		await(() -> shadowOf(from).peekNextStartedActivity() != null);
		return follow(from, expected);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull(view);
		view.performClick();
		// Runs any main-thread work the click posted before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String text(Activity activity, int id) {
		return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Only sets the text; no click or listener beyond the field's own runs here.
	 */
	protected static void type(Activity activity, int id, String value) {
		((android.widget.EditText) activity.findViewById(id)).setText(value);
	}

	/** The one tab page that shows in the main screen. */
	protected static View visiblePage(Activity main) {
		android.view.ViewGroup content = (android.view.ViewGroup) main.findViewById(R.id.fl_content_main);
		View page = null;
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
				// Fails if a second child is visible; if none is, the result is null.
				assertTrue("two tab pages show", page == null);
				page = content.getChildAt(i);
			}
		}
		return page;
	}

	protected static String visibleTitle(Activity main) {
		return ((android.widget.TextView) visiblePage(main).findViewById(R.id.txt_title_common_title_bar))
				.getText().toString();
	}

	/** Logs in through the login screen, as a user does, and returns the main screen it opens. */
	protected static com.alteria.ui.MainActivity logIn(String mobile, String password) throws Exception {
		com.alteria.ui.login.LoginActivity login = Robolectric
				.buildActivity(com.alteria.ui.login.LoginActivity.class).setup().get();
		submitLogin(login, mobile, password);
		return awaitStart(login, com.alteria.ui.MainActivity.class);
	}

	/**
	 * Fills both fields and clicks without waiting for the server's reply.
	 */
	protected static void submitLogin(Activity login, String mobile, String password) {
		type(login, R.id.edt_username_login, mobile);
		type(login, R.id.edt_password_login, password);
		click(login, R.id.btn_login_login);
	}

	protected SQuser users() {
		// A new helper on each call, always on the Robolectric application.
		return new SQuser(org.robolectric.RuntimeEnvironment.getApplication());
	}
}
