package com.minenor.EverGreen;

import static com.minenor.EverGreen.JobHelper.*;
import static org.junit.Assert.*;

import android.widget.Button;
import android.widget.EditText;

import com.minenor.gayatrirecharge.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void setUp() throws Exception {
		start();
	}

	@After
	public void tearDown() {
		stop();
	}

	@Test
	public void launcherOpensWithItsFieldsAndAnEmptyFieldIsRefused() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		assertTrue(login.findViewById(R.id.edtuname) instanceof EditText);
		assertTrue(login.findViewById(R.id.edtpass) instanceof EditText);
		assertEquals("Login", ((Button) login.findViewById(R.id.btnlogin)).getText().toString());

		type(login, R.id.edtuname, RETAILER);
		click(login, R.id.btnlogin);
		assertEquals("Plaser Enter All Details", toast());
	}
}
