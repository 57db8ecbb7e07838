package com.minenor.EverGreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.minenor.gayatrirecharge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransactionsAndReportsTest extends JobHelper {

	/** A row's button, then "Yes": the Complain screen it opens. */
	static Complain complainFrom(Activity a, View row) {
		row.findViewById(R.id.btncmplnsbmt).performClick();
		yes();
		return next(a);
	}

	/** Picks the first complain type and sends; returns the answer's message. */
	static String sendComplaint(Complain complain) {
		complain.findViewById(R.id.cmplnmsg).performClick();
		shadowOf(dialog()).clickOnItem(1);
		click(complain, R.id.complainbtn);
		yes();
		return shadowOf(dialog()).getMessage().toString();
	}

	static void save(Changepassword change, String old, String fresh, String confirm) {
		type(change, R.id.cpwdoldpwd, old);
		type(change, R.id.cpwdnewpwd, fresh);
		type(change, R.id.cpwdcnfmpwd, confirm);
		click(change, R.id.cpwdbtnsave);
	}

	@Test
	public void rechargeTransactions() {
		Activity main = signInAs(RETAILER, "ret123");
		recharge(main, "Mobile", "Airtel", "9876543210", "50");
		recharge(main, "Mobile", "Jio", "9876543211", "20");
		AccountTrsnsGone list = open(main, R.id.gridView1, "Recharge Transaction");
		View ok = row(list, R.id.goneaclvLastLimitTransactions, 0);
		assertEquals("Mobile : 9876543210", field(ok, R.id.txtgoneactvors));
		assertEquals("Status : SUCCESS", field(ok, R.id.txtactrcgstatus));
		assertEquals(Color.parseColor("#00ff00"), ((TextView) ok.findViewById(R.id.txtactrcgstatus)).getCurrentTextColor());
		View failed = row(list, R.id.goneaclvLastLimitTransactions, 1);
		assertEquals(Color.parseColor("#ff0000"), ((TextView) failed.findViewById(R.id.txtactrcgstatus)).getCurrentTextColor());

		String tid = field(ok, R.id.txtactrchid).replace("Tid : ", "");
		assertEquals(tid, text(complainFrom(list, ok), R.id.transid));

		AccountTrsnsGone fromReport = (AccountTrsnsGone) report(main, "Recharge Report");
		assertEquals("Status : SUCCESS", field(row(fromReport, R.id.goneaclvLastLimitTransactions, 0), R.id.txtactrcgstatus));
	}

	@Test
	public void transactionSearch() {
		Activity main = signInAs(RETAILER, "ret123");
		recharge(main, "Mobile", "Airtel", "9876543210", "50");
		recharge(main, "Mobile", "Airtel", "9000011111", "60");
		Rechargesearch search = open(main, R.id.gridView1, "Transaction Search");
		type(search, R.id.searchmobileno, "9000011111");
		click(search, R.id.rchrgeserach);
		ListView list = search.findViewById(R.id.rchrgesrchlistview);
		assertEquals(1, list.getAdapter().getCount());
		View row = row(search, R.id.rchrgesrchlistview, 0);
		assertEquals("Amount : 60.00", field(row, R.id.txtgoneactvotype));
		assertEquals(field(row, R.id.txtactrchid).replace("Tid : ", ""), text(complainFrom(search, row), R.id.transid));
	}

	@Test
	public void complainAndItsStatus() {
		Activity main = signInAs(RETAILER, "ret123");
		recharge(main, "Mobile", "Airtel", "9876543210", "50");
		AccountTrsnsGone list = open(main, R.id.gridView1, "Recharge Transaction");
		View row = row(list, R.id.goneaclvLastLimitTransactions, 0);
		assertEquals("Complain Submitted Successfully!!!", sendComplaint(complainFrom(list, row)));

		Complainstatus status = open(main, R.id.gridView1, "Complain Status");
		View complaint = row(status, R.id.cmplnstslistView, 0);
		assertEquals(field(row, R.id.txtactrchid), field(complaint, R.id.cmplntid));
		assertEquals("Status : PENDING", field(complaint, R.id.cmplnsts));
		assertEquals("Mobile no : 9876543210", field(complaint, R.id.cmplnmob));
		assertEquals("Complain msg : Recharge Is Success But Customer Not Received Balance", field(complaint, R.id.cmplncmsg));
		assertEquals("Response msg : ", field(complaint, R.id.cmplnrmsg));
	}

	@Test
	public void changePassword() {
		Activity main = signInAs(RETAILER, "ret123");
		Changepassword change = open(main, R.id.gridView1, "Change Password");
		save(change, "ret123", "fresh&789 x", "fresh&789 x");
		assertEquals("Password Changed Successfully", shadowOf(dialog()).getMessage().toString());
		assertEquals("the new password signs this session's calls", "Balance : 1000.00", balance(main));

		assertNull(signInAs(RETAILER, "ret123"));
		assertTrue(signInAs(RETAILER, "fresh&789 x") instanceof MainActivity);

		Changepassword again = open(main, R.id.gridView1, "Change Password");
		stop();
		save(again, "fresh&789 x", "other456", "other456");
		assertEquals("No Response!! Check Internet Connection", toast());
	}

	@Test
	public void complaintAndPasswordRules() {
		Activity main = signInAs(RETAILER, "ret123");
		recharge(main, "Mobile", "Airtel", "9876543210", "50");
		AccountTrsnsGone list = open(main, R.id.gridView1, "Recharge Transaction");
		View row = row(list, R.id.goneaclvLastLimitTransactions, 0);
		Complain complain = complainFrom(list, row);
		click(complain, R.id.complainbtn);
		assertEquals("Please Select Complain Type!!!", toast());
		assertEquals("Complain Submitted Successfully!!!", sendComplaint(complain));
		assertEquals("Complain Already Submitted or Pending!!!", sendComplaint(complainFrom(list, row)));

		Changepassword change = open(main, R.id.gridView1, "Change Password");
		save(change, "nope", "fresh789", "fresh789");
		assertEquals("Your Old Passsword is Wrong!!", toast());
		save(change, "ret123", "fresh789", "fresh780");
		assertEquals("Your New and Conform Password is Not Matched!!", toast());
		assertNotNull("the password stays", signInAs(RETAILER, "ret123"));
	}

	@Test
	public void accountReport() {
		Activity main = signInAs(RETAILER, "ret123");
		recharge(main, "Mobile", "Airtel", "9876543210", "50");
		Activity report = report(main, "Account Report");
		click(report, R.id.actgoneacimageButtonGoDate);
		View row = row(report, R.id.actgoneaclvLastLimitTransactions, 0);
		assertEquals("Type : Debit", field(row, R.id.txtgoneactvodate));
		assertEquals("Balance : 950.00", field(row, R.id.txtactrcgstatus));
	}

	@Test
	public void refundReport() {
		Activity main = signInAs(RETAILER, "ret123");
		recharge(main, "Mobile", "Jio", "9876543210", "40");
		Activity refunds = report(main, "Refund Report");
		click(refunds, R.id.refundGoDate);
		View row = row(refunds, R.id.refundlistview, 0);
		assertEquals("Type : Refund", field(row, R.id.txtgoneactvodate));
		assertEquals("Amount : 40.00", field(row, R.id.txtgoneactvotype));
	}

	@Test
	public void noRowsGiveNoDataFound() {
		Activity main = signInAs(OTHER_RETAILER, "ret456");
		open(main, R.id.gridView1, "Recharge Transaction");
		assertEquals("No Data Found", toast());
		Rechargesearch search = open(main, R.id.gridView1, "Transaction Search");
		click(search, R.id.rchrgeserach);
		assertEquals("Please Enter Number", toast());
		type(search, R.id.searchmobileno, "9876543210");
		click(search, R.id.rchrgeserach);
		assertEquals("No Data Found", toast());
		open(main, R.id.gridView1, "Complain Status");
		assertEquals("No Data Found", toast());
		String[] screens = { "Account Report", "Deposit Request Status", "Refund Report" };
		int[] goButtons = { R.id.actgoneacimageButtonGoDate, R.id.topupGoDate, R.id.refundGoDate };
		for (int i = 0; i < screens.length; i++) {
			click(report(main, screens[i]), goButtons[i]);
			assertEquals(screens[i], "No Data Found", toast());
		}

		recharge(main, "Mobile", "Airtel", "9876543210", "50");
		Activity report = report(main, "Account Report");
		type(report, R.id.actgoneacdatePicker1, "01-01-2020");
		type(report, R.id.actgoneacdatePicker2, "31-12-2020");
		click(report, R.id.actgoneacimageButtonGoDate);
		assertEquals("a range without rows", "No Data Found", toast());
	}
}
