/*
 * Lets a signed-in user look up an account by the id typed into the first field and then reset its
 * password, using two POSTs to the same endpoint. The search button runs CheckRetailer, which
 * sends type check; on any reply it shows the reset button and the first comma-separated part of
 * the reply. The reset button runs ResetPassword, which sends type trns and shows the new password
 * and a result dialog. Both tasks rebuild the shared postParameters list in onPreExecute and read
 * it in doInBackground, and both use the same progress dialog.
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
import android.widget.TextView;
import android.widget.Toast;

import com.minenor.gayatrirecharge.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PasswordReset extends Activity {
	EditText mo;
	Button srch,btntrns;
	ProgressDialog mDialog;
	TextView partyname,newpwd;
	AlertDialog.Builder builder;
	JSONObject json_data = null;
	ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
	String adby,utype;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
    	 // The policy only logs disk and network access on the main thread (penaltyLog), so it
    	 // reports that work but does not stop it.
    	 StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads()
    	 .detectDiskWrites().detectNetwork().penaltyLog().build(); 
    	 StrictMode.setThreadPolicy(policy); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_password_reset);
		mDialog = new ProgressDialog(PasswordReset.this);
		builder = new AlertDialog.Builder(this);
		// utype comes from the launching Intent and is sent with both requests; it is null if the
		// extra is absent.
		utype=getIntent().getStringExtra("utype");
		mo=(EditText) findViewById(R.id.rstedtpwduid);
		partyname=(TextView) findViewById(R.id.rsttxtpwdcustname);
		srch=(Button) findViewById(R.id.rstbtnpwdserach);
		btntrns=(Button) findViewById(R.id.rstbtnpwdrest);
		newpwd = (TextView) findViewById(R.id.rsttxtnewpwd);
		// The reset button stays hidden until a check gets a non-null reply.
		btntrns.setVisibility(View.GONE);
		srch.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(mo.getText().toString().length()>0){
					new CheckRetailer().execute();
				}
				else
				{
					Toast.makeText(getApplicationContext(),"Please Enter All Details", Toast.LENGTH_LONG).show();
				}
			}
		});
		btntrns.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(mo.getText().toString().length()>0){
					new ResetPassword().execute();	
				}
				else
				{
					Toast.makeText(getApplicationContext(),"Please Enter All Details", Toast.LENGTH_LONG).show();
				}	
			}
		});
	}
	public class CheckRetailer extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mDialog.setMessage("Checking Details..!!Wait..");
       		mDialog.setIndeterminate(false);
       		mDialog.setCancelable(false);
       		mDialog.setCanceledOnTouchOutside(false);
       		mDialog.show();
       		// A fresh list is built on the UI thread before doInBackground reads it, so values
       		// from an earlier request never carry over.
       		postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("rid", mo.getText().toString()));
			postParameters.add(new BasicNameValuePair("pwd", Login.pwd.toString()));
			postParameters.add(new BasicNameValuePair("type","check"));
			postParameters.add(new BasicNameValuePair("adby",Login.uname.toString()));
			postParameters.add(new BasicNameValuePair("utype",utype));
		}
		/**
		 * Any exception from the post is caught and leaves response null, which onPostExecute
		 * reports as no connection.
		 */
		protected String doInBackground(String... theURL) {
	    	String response = null;
			try {
				response = CustomHttpClient.executeHttpPost("http://recharge.example/portal/resetpwd.php",postParameters);
			} catch (Exception e) {}
			return response;
	    }
		@Override
		protected void onPostExecute(String Result) {
			if(Result!=null){
				mDialog.dismiss();
				// Only the first comma-separated part is shown; for example, a reply of Name,123
				// shows Name.
				String st[] = Result.split(",");
				btntrns.setVisibility(View.VISIBLE);
				partyname.setText(st[0]);
			}
			else
			{
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(),"No Response!! Check Internet Connection", Toast.LENGTH_LONG).show();
			}
		 }
	 }
	public class ResetPassword extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mDialog.setMessage("Resetting Pwd..!!Wait..");
       		mDialog.setIndeterminate(false);
       		mDialog.setCancelable(false);
       		mDialog.setCanceledOnTouchOutside(false);
       		mDialog.show();
       		postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("rid", mo.getText().toString()));
			postParameters.add(new BasicNameValuePair("pwd", Login.pwd.toString()));
			postParameters.add(new BasicNameValuePair("type","trns"));
			postParameters.add(new BasicNameValuePair("adby",Login.uname.toString()));
			postParameters.add(new BasicNameValuePair("utype",utype));
		}
		protected String doInBackground(String... theURL) {
	    	String response = null;
			try {
				response = CustomHttpClient.executeHttpPost("http://recharge.example/portal/resetpwd.php",postParameters);
			} catch (Exception e) {}
			return response;
	    }
		@Override
		protected void onPostExecute(String Result) {
			if(Result!=null){
				mDialog.dismiss();
				// For a reply like Done,xyz"] the label gets xyz, and the dialog shows Done as
				// both title and message.
				String st[] = Result.split(",");
				newpwd.setText(st[1].replace("\"]", ""));
				builder.setTitle(st[0]);
				builder.setCancelable(false);
				builder.setMessage(st[0]);
				// Hiding the button again means another reset needs a new check first.
				btntrns.setVisibility(View.GONE);
			    builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog,int which) {
		      	   dialog.dismiss();
		        }
		      });
			    AlertDialog alert = builder.create();
			    alert.show();
			}
			else
			{
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(),"No Response!! Check Internet Connection", Toast.LENGTH_LONG).show();
			}
		 }
	 }
}
