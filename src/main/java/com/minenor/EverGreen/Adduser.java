/*
 * Registers a new user from four text fields. The click handler starts Register only when name,
 * password, city and mobile are all non-empty. Register shows a progress dialog that the user
 * can't dismiss, builds the POST parameters on the UI thread and sends them in the background. On
 * a reply it clears the form and shows the first comma-separated part of the reply as both the
 * dialog title and message. The utype and rid extras from the starting intent are forwarded as the
 * user type and as adby.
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
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.minenor.gayatrirecharge.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Adduser extends Activity 
{
	ProgressDialog mDialog;
	EditText name,pwd,city,mo;
	Button btnrg;
	AlertDialog.Builder builder;
	JSONObject json_data = null;
	ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
	/**
	 * Filled from intent extras; both stay null when the intent carries no extras.
	 */
	String utype,adby;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
		.detectDiskReads().detectDiskWrites().detectNetwork()
		.penaltyLog().build();
		StrictMode.setThreadPolicy(policy);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_adduser);
		Bundle b=getIntent().getExtras();		
		mDialog = new ProgressDialog(this);
		builder = new AlertDialog.Builder(this);				

		if(b!=null)
		{			
			utype=b.getString("utype");				
			adby=b.getString("rid");				
		}	
		name=(EditText)findViewById(R.id.adduseredtname);
		pwd=(EditText)findViewById(R.id.adduseredtpwd);
		city=(EditText)findViewById(R.id.adduseracrcity);		
		mo=(EditText)findViewById(R.id.adduseredtmob);		
		btnrg=(Button)findViewById(R.id.adduserbtnregister);
		btnrg.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				// The check is on length only, so a field holding only spaces passes.
				if((name.getText().toString().length() <= 0)
						||(pwd.getText().toString()
						.length() <=0
						||(city.getText().toString().length() <=0))
						||(mo.getText().toString().length() <=0))
				{
					Toast.makeText(
							getApplicationContext(),
							"Please Enter All Details", Toast.LENGTH_LONG)
							.show();
				}
				else
				{
					new Register().execute();
				}								
			}
		});
	}

	
	// Registers the new user with the entered details

	public class Register extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mDialog.setMessage("Registering..!!Wait..");
			mDialog.setIndeterminate(false);
			mDialog.setCancelable(false);
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.show();
			postParameters = new ArrayList<NameValuePair>();
			// The entered mobile number is sent as rid, while the starting intent's rid goes out
			// as adby.
			postParameters.add(new BasicNameValuePair("rid",mo.getText().toString()));
			postParameters.add(new BasicNameValuePair("name",name.getText().toString()));
			postParameters.add(new BasicNameValuePair("city",city.getText().toString()));			
			postParameters.add(new BasicNameValuePair("adby",adby));
			postParameters.add(new BasicNameValuePair("utype", utype));
			postParameters.add(new BasicNameValuePair("pwd",pwd.getText().toString()));
		}

		@Override
		protected String doInBackground(String... theURL) {
			String response = null;
			try {
				// Any exception is swallowed and leaves response null, which onPostExecute reports
				// as no response.
				response = CustomHttpClient
						.executeHttpPost(
								"http://recharge-host.example/panel/adduser.php", postParameters);
			} catch (Exception e) {
			}
			return response;
		}

		@Override
		protected void onPostExecute(String Result) {
			if (Result != null) {
				mDialog.dismiss();
				name.setText("");
				mo.setText("");
				city.setText("");				
				pwd.setText("");
				name.setFocusable(true);
				// split always yields at least one element, even for a reply without commas, so
				// st[0] always exists and holds the text before the first comma.
				String[] st=Result.split(",");
				builder.setTitle(st[0]);
				builder.setCancelable(false);
				builder.setMessage(st[0]);				
				// builder is shared across runs; setting the button again replaces the earlier one
				// instead of adding another.
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
	    	 			{
	 				public void onClick(
	 						DialogInterface dialog,
	 						int which) {
	 					dialog.dismiss();				
	 					
	 			}
	 			});

	 			
	 			
	 			AlertDialog alert = builder.create();
	 			alert.show();
			}
			else
			{
				// The form is left filled on failure so the user can retry without retyping.
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), "No Response!! Check Internet Connection", Toast.LENGTH_LONG).show();
			}
		}
	}
}
