package com.minenor.EverGreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Adapter;
import android.widget.ListView;

import com.minenor.gayatrirecharge.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetailerJobsTest extends JobHelper {

	static List<String> menu(Activity main) {
		Adapter adapter = ((ListView) main.findViewById(R.id.gridView1)).getAdapter();
		List<String> labels = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) labels.add((String) adapter.getItem(i));
		return labels;
	}

	@Test
	public void signIn() {
		Activity main = signInAs(RETAILER, "ret123");
		assertTrue(main instanceof MainActivity);
		assertTrue(menu(main).containsAll(List.of("Mobile", "D2H", "PostPaid", "Datacard", "Account Balance")));

		Login again = Robolectric.buildActivity(Login.class).setup().get();
		assertEquals(RETAILER, text(again, R.id.edtuname));
		assertEquals("ret123", text(again, R.id.edtpass));

		assertEquals(List.of("Account Balance", "Change Password", "Add Retailer", "Balance Transfer",
				"Reset Retailer Pwd"), menu(signInAs(DISTRIBUTOR, "dist123")));
		Intent noType = new Intent().putExtra("rid", RETAILER);
		assertTrue("a type that no menu knows", menu(Robolectric.buildActivity(MainActivity.class, noType).setup().get()).isEmpty());
	}

	@Test
	public void signInRefusals() {
		assertNull(signInAs(RETAILER, "wrong"));
		assertEquals("Invalid Username or Password Or Check Internet Connection", toast());
		assertNull(signInAs(INACTIVE, "old123"));
		assertEquals("User is Not Active Or Check Internet Connection", toast());
		stop();
		assertNull(signInAs(RETAILER, "ret123"));
		assertEquals("Invalid Username or Password!! Check Internet Connection", toast());
	}

	@Test
	public void mobileRecharge() {
		Activity main = signInAs(RETAILER, "ret123");
		assertTrue(recharge(main, "Mobile", "Airtel", "9876543210", "50").startsWith("Recharge Success"));
		assertEquals("Balance : 950.00", balance(main));

		Prepaid prepaid = open(open(main, R.id.gridView1, "Mobile"), R.id.vlgridView1, "Airtel");
		stop();
		fill(prepaid, "9876543210", "50", "50");
		yes();
		assertFalse(dialogOpen());
		assertEquals("No Response!! Check Recharge Transaction Before Retry", toast());
	}

	@Test
	public void rechargeOnAnOperatorThatIsDownFailsAndIsRefunded() {
		Activity main = signInAs(RETAILER, "ret123");
		assertTrue(recharge(main, "Mobile", "Jio", "9876543210", "50").startsWith("Recharge Failed"));
		assertEquals("Balance : 1000.00", balance(main));
	}

	@Test
	public void dthRecharge() {
		Activity main = signInAs(RETAILER, "ret123");
		assertTrue(recharge(main, "D2H", "Tata Sky DTH", "1234567", "150").startsWith("Recharge Success"));
		assertEquals("Balance : 850.00", balance(main));
	}

	@Test
	public void postpaidBill() {
		Activity main = signInAs(RETAILER, "ret123");
		assertTrue(recharge(main, "PostPaid", "Vodafone Postpaid", "9876543210", "200").startsWith("Recharge Success"));
		assertEquals("Balance : 800.00", balance(main));
	}

	@Test
	public void datacardRecharge() {
		Activity main = signInAs(RETAILER, "ret123");
		Viewlist operators = open(main, R.id.gridView1, "Datacard");
		Prepaid prepaid = open(operators, R.id.vlgridView1, "Reliance NetConnect 3G");
		assertEquals("RelianceNetConnect3G", text(prepaid, R.id.prtextView1));
		fill(prepaid, "9876543210", "30", "30");
		yes();
		assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("Recharge Success"));
		assertEquals("Balance : 970.00", balance(main));
	}

	@Test
	public void accountBalance() {
		assertEquals("Balance : 1000.00", balance(signInAs(RETAILER, "ret123")));
		assertEquals("Balance : 5000.00", balance(signInAs(DISTRIBUTOR, "dist123")));
	}

	static String refused(String serviceType, String number, String amount, String confirm) {
		Intent intent = new Intent().putExtra("service_type", serviceType).putExtra("mobiletype", "TopUp")
				.putExtra("service_provider", "Airtel").putExtra("service_provider_id", "35").putExtra("rid", RETAILER);
		Prepaid prepaid = Robolectric.buildActivity(Prepaid.class, intent).setup().get();
		fill(prepaid, number, amount, confirm);
		assertNull("nothing is asked or sent", dialog());
		return toast();
	}

	@Test
	public void prepaidRules() {
		assertEquals("Please Enter All Details", refused("Prepaid", "9876543210", "50", ""));
		assertEquals("Amount & Confirm Amount Not Matched!!", refused("Prepaid", "9876543210", "50", "60"));
		assertEquals("Enter Valid Number", refused("Prepaid", "987654321", "50", "50"));
		assertEquals("Enter Valid Number", refused("postpaid", "98765432100", "200", "200"));
		assertEquals("Minimum 10 Rs Recharge Amount!!", refused("Prepaid", "9876543210", "9", "9"));
		assertEquals("Postpaid Minimum 100 Rs Recharge Amount!!", refused("postpaid", "9876543210", "99", "99"));
		assertEquals("D2h Minimum 100 Rs Recharge Amount!!", refused("DTH", "123", "99", "99"));
	}
}
