package com.minenor.EverGreen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.minenor.gayatrirecharge.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.RechargeService;

/** Base of the job tests: starts the stand-in for each test; sign-in, and following the app's own joins. */
abstract class JobHelper {
	static final String DISTRIBUTOR = "9000000001", RETAILER = "9000000002", OTHER_RETAILER = "9000000003",
			INACTIVE = "9000000004";
	RechargeService service;

	/** Starts the stand-in from its data file, points the app's proxy at it, runs AsyncTasks in line. */
	@Before
	public void start() throws Exception {
		service = RechargeService.start(0, "stubs/accounts.csv");
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(service.port()));
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stop() {
		service.stop();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the launcher activity, signs in, and returns the activity it starts (null if none). */
	static Activity signInAs(String user, String password) {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		type(login, R.id.edtuname, user);
		type(login, R.id.edtpass, password);
		click(login, R.id.btnlogin);
		return next(login);
	}

	/** The activity that `from` started last, built from that very intent. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) return null;
		try {
			Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
			T next = Robolectric.buildActivity(c, intent).setup().get();
			idle();
			return next;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Clicks the row of the activity's list whose label is `label`, and follows what it starts. */
	static <T extends Activity> T open(Activity from, int listId, String label) {
		ListView list = from.findViewById(listId);
		Adapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i).equals(label)) {
				list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
				idle();
				return next(from);
			}
		}
		throw new AssertionError("no row " + label);
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The latest toast's text; toasts are cleared, so the next call sees only newer ones. */
	static String toast() {
		String text = ShadowToast.getTextOfLatestToast();
		ShadowToast.reset();
		return text;
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static boolean dialogOpen() {
		return ShadowDialog.getLatestDialog().isShowing();
	}

	static void yes() {
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Menu item, then operator, then Prepaid's fields and its confirm dialog; returns the answer shown. */
	static String recharge(Activity main, String service, String operator, String number, String amount) {
		Viewlist operators = open(main, R.id.gridView1, service);
		fill(open(operators, R.id.vlgridView1, operator), number, amount, amount);
		yes();
		return shadowOf(dialog()).getMessage().toString();
	}

	/** Types Prepaid's number, amount and confirm amount, and presses its button. */
	static void fill(Prepaid prepaid, String number, String amount, String confirm) {
		type(prepaid, R.id.preditText1, number);
		type(prepaid, R.id.preditText2, amount);
		type(prepaid, R.id.preditText3, confirm);
		click(prepaid, R.id.prbutton1);
	}

	static String balance(Activity main) {
		CheckBalance balance = open(main, R.id.gridView1, "Account Balance");
		return text(balance, R.id.chkbal);
	}

	static View row(Activity a, int listId, int position) {
		ListView list = a.findViewById(listId);
		assertTrue("rows listed", list.getAdapter() != null && list.getAdapter().getCount() > position);
		return list.getAdapter().getView(position, null, list);
	}

	static String field(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static Activity report(Activity main, String item) {
		Report report = open(main, R.id.gridView1, "Report");
		return open(report, R.id.reportlist, item);
	}
}
