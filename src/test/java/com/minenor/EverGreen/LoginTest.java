package com.minenor.EverGreen;

import static com.minenor.EverGreen.JobHelper.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.minenor.gayatrirecharge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void launcherOpensWithItsFieldsAndAnEmptyFieldIsRefused() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Login.class.getName(), launch.getComponent().getClassName());
		Login login = Robolectric.buildActivity(Login.class, launch).setup().get();
		assertTrue(login.findViewById(R.id.edtuname) instanceof EditText);
		assertTrue(login.findViewById(R.id.edtpass) instanceof EditText);
		assertEquals("Login", ((Button) login.findViewById(R.id.btnlogin)).getText().toString());

		type(login, R.id.edtuname, RETAILER);
		click(login, R.id.btnlogin);
		assertEquals("Plaser Enter All Details", toast());
	}
}
