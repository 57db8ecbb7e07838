/*
 * Changes the signed-in user's password after three local checks: all fields filled, the typed old
 * password equal to the one held in Login.pwd, and the new and confirm fields equal. Only then
 * does SavePassword post the change, sending the current and new password under two keys each,
 * plus the user id and type from the intent extras. A reply containing Success also updates
 * Login.pwd, so later requests from other screens use the new password. Any reply is shown in a
 * dialog whose OK closes the screen.
 */
package com.minenor.EverGreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.minenor.gayatrirecharge.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Changepassword extends Activity {

	EditText oldpwd,newpwd,cnfmpwd;
	Button save;
	String uname,utype;
	JSONObject json_data=null;
	AlertDialog.Builder builder;
	ArrayList<NameValuePair> postParameters=new ArrayList<NameValuePair>();
	ProgressDialog mDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_changepassword);
		Bundle b=getIntent().getExtras();
		mDialog = new ProgressDialog(this);
		builder=new AlertDialog.Builder(this);
		if (b!=null) 
		{
			utype=b.getString("utype");
			uname=b.getString("rid");
		}
		save=(Button)findViewById(R.id.cpwdbtnsave);
		oldpwd=(EditText)findViewById(R.id.cpwdoldpwd);
		newpwd=(EditText)findViewById(R.id.cpwdnewpwd);
		cnfmpwd=(EditText)findViewById(R.id.cpwdcnfmpwd);

		save.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				// Login.pwd is a static field shared across screens; the old password is checked
				// against it locally, before any network call.
				String pwd0=Login.pwd.toString();
				String pwd1=oldpwd.getText().toString();
				String pwd2=newpwd.getText().toString();
				String pwd3=cnfmpwd.getText().toString();

				// Checks run in the order empty fields, old password, match, so only the first
				// failing check is reported.
				if (cnfmpwd.getText().toString().length()<=0 || 
						newpwd.getText().toString().length()<=0 ||
						oldpwd.getText().toString().length()<=0) 
				{
					Toast.makeText(getApplicationContext(), "Please Enter All Details", Toast.LENGTH_LONG).show();
				}
				else
				{
					if (!pwd0.equals(pwd1)) 
					{
						Toast.makeText(getApplicationContext(), "Your Old Passsword is Wrong!!", Toast.LENGTH_LONG).show();
					}
					else
					{
						if (!pwd2.equals(pwd3)) 
						{
							Toast.makeText(getApplicationContext(), "Your New and Conform Password is Not Matched!!", Toast.LENGTH_LONG).show();
						}
						else
						{
							new SavePassword().execute();
						}
					}
				}
			}
		});
	}

	public class SavePassword extends AsyncTask<String,String,String> 
	{

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();

			mDialog.setMessage("Please..!!Wait..");
			mDialog.setIndeterminate(false);
			mDialog.setCancelable(false);
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.show();


			postParameters=new ArrayList<NameValuePair>();
			// The current password goes out as both oldpwd and password, the new one as both
			// newpwd and newpass, and Login.uname is sent as email.
			postParameters.add(new BasicNameValuePair("uid",uname));
			postParameters.add(new BasicNameValuePair("oldpwd",Login.pwd.toString()));
			postParameters.add(new BasicNameValuePair("newpwd",newpwd.getText().toString()));
			postParameters.add(new BasicNameValuePair("utype",utype));
			postParameters.add(new BasicNameValuePair("email",Login.uname.toString()));
			postParameters.add(new BasicNameValuePair("password",Login.pwd.toString()));
			postParameters.add(new BasicNameValuePair("newpass",newpwd.getText().toString()));

		}

		@Override
		protected String doInBackground(String... theURL) 
		{
			String response = null;
			try 
			{
				// The endpoint name is appended to the base held in Stct.url; an exception leaves
				// response null.
				response = CustomHttpClient.executeHttpPost(Stct.url +"appChangepass",postParameters);

			} 
			catch (Exception e) {}
			return response;
		}

		@Override
		protected void onPostExecute(String Result) 
		{
			mDialog.dismiss();
			if (Result!=null) 
			{
				// Login.pwd changes only when the reply contains Success, but the fields are
				// cleared whatever the reply.
				if (Result.contains("Success")) Login.pwd=newpwd.getText().toString();
				oldpwd.setText("");
				newpwd.setText("");
				cnfmpwd.setText("");
				// A reply such as "Success,done" gives the dialog the title and message "Success".
				String [] st=Result.split(",");
				builder.setTitle(st[0]);
				builder.setCancelable(false);
				builder.setMessage(st[0]);
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// OK closes the activity after both success and failure replies.
						finish();
					}
				});
				AlertDialog alert=builder.create();
				alert.show();
			}
			else
			{
				Toast.makeText(getApplicationContext(), "No Response!! Check Internet Connection", Toast.LENGTH_LONG).show();
			}
		}
	}
}
