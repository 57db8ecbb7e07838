package com.minenor.EverGreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.minenor.gayatrirecharge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DistributorJobsTest extends JobHelper {

	static String message() {
		return shadowOf(dialog()).getMessage().toString();
	}

	static String addRetailer(Activity main, String name, String mobile, String city, String password) {
		Adduser add = open(main, R.id.gridView1, "Add Retailer");
		type(add, R.id.adduseredtname, name);
		type(add, R.id.adduseredtmob, mobile);
		type(add, R.id.adduseracrcity, city);
		type(add, R.id.adduseredtpwd, password);
		toast();
		click(add, R.id.adduserbtnregister);
		String refused = toast();
		return refused != null ? refused : message();
	}

	@Test
	public void addRetailer() {
		Activity main = signInAs(DISTRIBUTOR, "dist123");
		assertEquals("Retailer Added Successfully", addRetailer(main, "New Shop", "9111111111", "Satara", "shop111"));
		Activity retailer = signInAs("9111111111", "shop111");
		assertTrue(retailer instanceof MainActivity);
		assertEquals("Balance : 0.00", balance(retailer));
	}

	@Test
	public void balanceTransfer() {
		Activity main = signInAs(DISTRIBUTOR, "dist123");
		BalanceTransfer transfer = open(main, R.id.gridView1, "Balance Transfer");
		type(transfer, R.id.baltrnsmo, RETAILER);
		click(transfer, R.id.baltrnsserach);
		assertEquals("Ravi Mobile Shop", text(transfer, R.id.baltrncustname));
		assertEquals(View.VISIBLE, transfer.findViewById(R.id.baltrnsbtntrns).getVisibility());
		type(transfer, R.id.baltrnamt, "300");
		click(transfer, R.id.baltrnsbtntrns);
		assertEquals("Balance Transferred Successfully", message());
		assertEquals("Balance : 4700.00", balance(main));

		Activity retailer = signInAs(RETAILER, "ret123");
		assertEquals("Balance : 1300.00", balance(retailer));
		Activity deposits = report(retailer, "Deposit Request Status");
		click(deposits, R.id.topupGoDate);
		View row = row(deposits, R.id.topuplistview, 0);
		assertEquals("Amount : 300.00", field(row, R.id.txtgoneactvors));
		assertEquals("Balance : 1300.00", field(row, R.id.txtgoneactvotype));
	}

	@Test
	public void resetRetailerPassword() {
		Activity main = signInAs(DISTRIBUTOR, "dist123");
		PasswordReset reset = open(main, R.id.gridView1, "Reset Retailer Pwd");
		type(reset, R.id.rstedtpwduid, OTHER_RETAILER);
		click(reset, R.id.rstbtnpwdserach);
		assertEquals("Asha Telecom", text(reset, R.id.rsttxtpwdcustname));
		click(reset, R.id.rstbtnpwdrest);
		assertEquals("Password Reset Successfully", message());
		String fresh = text(reset, R.id.rsttxtnewpwd);
		assertNull(signInAs(OTHER_RETAILER, "ret456"));
		assertTrue(signInAs(OTHER_RETAILER, fresh) instanceof MainActivity);
	}

	@Test
	public void distributorRefusals() {
		Activity main = signInAs(DISTRIBUTOR, "dist123");
		assertEquals("Please Enter All Details", addRetailer(main, "New Shop", "9111111111", "", "shop111"));
		assertEquals("Mobile Number Already Registered", addRetailer(main, "Copy", RETAILER, "Pune", "copy111"));

		BalanceTransfer transfer = open(main, R.id.gridView1, "Balance Transfer");
		type(transfer, R.id.baltrnsmo, "9999999999");
		click(transfer, R.id.baltrnsserach);
		assertEquals("Retailer Not Found", text(transfer, R.id.baltrncustname));
		type(transfer, R.id.baltrnsmo, RETAILER);
		type(transfer, R.id.baltrnamt, "5000.01");
		click(transfer, R.id.baltrnsbtntrns);
		assertEquals("Insufficient Balance", message());
		assertEquals("Balance : 5000.00", balance(main));

		PasswordReset reset = open(main, R.id.gridView1, "Reset Retailer Pwd");
		type(reset, R.id.rstedtpwduid, "9999999999");
		click(reset, R.id.rstbtnpwdrest);
		assertEquals("Retailer Not Found", message());
		assertNotNull("the retailer's password stays", signInAs(RETAILER, "ret123"));

		stop();
		type(transfer, R.id.baltrnsmo, RETAILER);
		type(transfer, R.id.baltrnamt, "300");
		click(transfer, R.id.baltrnsbtntrns);
		assertEquals("No Response!! Check Balance Before Transfer Again", toast());
		type(reset, R.id.rstedtpwduid, OTHER_RETAILER);
		click(reset, R.id.rstbtnpwdserach);
		assertFalse(dialogOpen());
		assertEquals("No Response!! Check Internet Connection", toast());
		click(reset, R.id.rstbtnpwdrest);
		assertFalse(dialogOpen());
		assertEquals("No Response!! Check Internet Connection", toast());
	}
}
