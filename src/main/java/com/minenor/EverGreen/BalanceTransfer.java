/*
 * Lets the user look up an account by the number typed in the mobile field and then send it an
 * amount, in two server calls. CheckRetailer posts a check request, shows the first
 * comma-separated field of the reply as the party name and reveals the transfer button.
 * TransferBalance posts the same fields plus the amount, clears the form, hides the button again
 * and shows the reply's first field in a dialog. Both tasks share one progress dialog, one alert
 * builder and the postParameters list.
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

public class BalanceTransfer extends Activity {

	EditText mo,amt;
	Button srch,btntrns;
	TextView partyname;
	JSONObject json_data=null;
	/**
	 * Both come from the launching intent's extras, stay null when no extras were passed, and are
	 * sent with every request.
	 */
	String utype=null,adby;
	AlertDialog.Builder builder;
	/**
	 * Each task replaces this list in onPreExecute, so it holds the fields of the most recently
	 * started request.
	 */
	ArrayList<NameValuePair> postParameters=new ArrayList<NameValuePair>();
	ProgressDialog mDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Disk and network use on the main thread is only logged, not blocked; the requests
		// themselves run on AsyncTask background threads.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_balance_transfer);

		Bundle b=getIntent().getExtras();
		mDialog = new ProgressDialog(this);
		builder=new AlertDialog.Builder(this);
		if (b!=null) {
			utype=b.getString("utype");
			adby=b.getString("rid");
		}
		mo=(EditText)findViewById(R.id.baltrnsmo);
		partyname=(TextView)findViewById(R.id.baltrncustname);
		srch=(Button)findViewById(R.id.baltrnsserach);
		btntrns=(Button)findViewById(R.id.baltrnsbtntrns);
		amt=(EditText)findViewById(R.id.baltrnamt);
		// Hidden until a lookup gets a reply, so a transfer can only be started after a lookup has
		// answered.
		btntrns.setVisibility(View.GONE);
		
		srch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the number is needed for a lookup; the amount is checked just before a
				// transfer.
				if (mo.getText().toString().length()<=0) {
					Toast.makeText(getApplicationContext(), "Please Enter All Details", Toast.LENGTH_LONG).show();
				}
				else
				{
					new CheckRetailer().execute();
				}
			}
		});

		btntrns.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mo.getText().toString().length()<=0 || amt.getText().toString().length()<=0) {
					Toast.makeText(getApplicationContext(), "Please Enter All Details", Toast.LENGTH_LONG).show();
				}
				else
				{
					new TransferBalance().execute();
				}
			}
		});
	}

	public class CheckRetailer extends AsyncTask<String,String,String> 
	{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mDialog.setMessage("Checking Details..!!Wait..");
			mDialog.setIndeterminate(false);
			mDialog.setCancelable(false);
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.show();

			// Field values are read here on the UI thread, where views may be touched, and then
			// only the list is used by doInBackground.
			postParameters=new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("rid",mo.getText().toString()));
			postParameters.add(new BasicNameValuePair("pwd",""));
			postParameters.add(new BasicNameValuePair("type","check"));
			postParameters.add(new BasicNameValuePair("adby",adby));
			postParameters.add(new BasicNameValuePair("utype",utype));
		}
		@Override
		protected String doInBackground(String... theURL) 
		{	
			String response = null;
			try 
			{
				// Any exception is swallowed and leaves response null, which onPostExecute reports
				// as no response.
				response = CustomHttpClient.executeHttpPost("http://recharge-host.example/panel/baltrans.php",postParameters);	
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
				// The reply is split on commas with the name first: a reply "Ravi,500" shows
				// "Ravi". An empty reply still splits into one element, so st[0] exists.
				String [] st=Result.split(",");
				// Any non-null reply, whatever its text, reveals the transfer button.
				btntrns.setVisibility(View.VISIBLE);
				partyname.setText(st[0]);
			}
			else
			{
				Toast.makeText(getApplicationContext(), "No Response!! Check Internet Connection", Toast.LENGTH_LONG).show();
			}
		}
	}

	public class TransferBalance extends AsyncTask<String,String,String> 
	{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mDialog.setMessage("Transfering..!!Wait..");
			mDialog.setIndeterminate(false);
			mDialog.setCancelable(false);
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.show();

			// Same fields as the lookup, with type trns and the amount added as typed, without a
			// numeric check here.
			postParameters=new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("rid",mo.getText().toString()));
			postParameters.add(new BasicNameValuePair("pwd",""));
			postParameters.add(new BasicNameValuePair("type","trns"));
			postParameters.add(new BasicNameValuePair("adby",adby));
			postParameters.add(new BasicNameValuePair("utype",utype));
			postParameters.add(new BasicNameValuePair("amt",amt.getText().toString()));
		}
		@Override
		protected String doInBackground(String... theURL) 
		{	
			String response = null;
			try 
			{
				response = CustomHttpClient.executeHttpPost("http://recharge-host.example/panel/baltrans.php",postParameters);	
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
				// Any reply clears the form and hides the button, so the next transfer needs a
				// fresh lookup.
				partyname.setText("");
				mo.setText("");
				amt.setText("");
				String [] st=Result.split(",");
				// Title and message both show the reply's first field.
				builder.setTitle(st[0]);
				builder.setCancelable(false);
				builder.setMessage(st[0]);
				btntrns.setVisibility(View.GONE);
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				AlertDialog alert=builder.create();
				alert.show();
			}
			else
			{
				// On a null reply the fields and button are left as they were, so the user can
				// retry without retyping.
				Toast.makeText(getApplicationContext(), "No Response!! Check Balance Before Transfer Again", Toast.LENGTH_LONG).show();
			}
		}
	}


}
