/*
 * Files a complaint about one transaction whose id arrives in the tid extra. The user picks a
 * complaint type from a fixed list in a single-choice dialog opened by tapping the message view.
 * Sending needs a chosen type, an active network and a Yes in a confirmation dialog. SendComplain
 * then posts the chosen text with the transaction id in the query string, and reports success when
 * the reply contains Success, otherwise that the complaint is already submitted or pending. OK in
 * that dialog closes the screen.
 */
package com.minenor.EverGreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.minenor.gayatrirecharge.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Complain extends Activity {

	TextView transid,cmplmsg,retailid;
	Button sendcomplain;
	/**
	 * Index into types of the current choice; 0 is the prompt entry, so sending is refused until
	 * it changes.
	 */
	int selectedtype=0;
	String[] types;
	String str,tid;
	ArrayList<NameValuePair> postParameters=new ArrayList<NameValuePair>();
	JSONObject json_data=null;
	int des;
	JSONArray jArray;
	private ProgressDialog pDialog;
	ConnectivityManager cm;
	NetworkInfo netInfo;
	/**
	 * Set from the reply in doInBackground; onPostExecute tests this field rather than its Result
	 * argument.
	 */
	String result=null; 
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_complain);
		Bundle b=getIntent().getExtras();

		if (b!=null) 
		{
			tid=b.getString("tid");
		}
		// Entry 0 is a prompt, not a complaint type; the send check looks for its text.
		types=new String[]{"Select Complain Type","Recharge Is Success But Customer Not Received Balance","Wrong Opertor Selected But Success","Blank Recharge Status","Provide Opertor Id"};

		transid=(TextView)findViewById(R.id.transid);
		retailid=(TextView)findViewById(R.id.retailerid);
		cmplmsg=(TextView)findViewById(R.id.cmplnmsg);
		sendcomplain=(Button)findViewById(R.id.complainbtn);
		transid.setText(tid.toString());

		// The view starts on the prompt, so the user must open the picker before sending.
		cmplmsg.setText(types[selectedtype]);

		sendcomplain.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) 
			{
				// Validity is judged by the displayed text: any text not containing the prompt
				// counts as a chosen type.
				if (!cmplmsg.getText().toString().contains("Select Complain Type")) 
				{
					// getActiveNetworkInfo returns null when no network is active, which the null
					// test covers before isConnected is called.
					cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					netInfo = cm.getActiveNetworkInfo();
					if(netInfo != null && netInfo.isConnected()) 
					{
						try{
							getPackageManager().getPackageInfo(getPackageName(), 0);
						} catch (PackageManager.NameNotFoundException e) {e.printStackTrace();}
						AlertDialog.Builder builder1 = new AlertDialog.Builder(Complain.this);
						builder1.setCancelable(false);
						builder1.setTitle("Complain");
						builder1.setMessage("Are You Want To Complain?");
						builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The request starts only on Yes; No just closes the dialog.
								new SendComplain().execute();
							}
						});
						builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						AlertDialog alert11 = builder1.create();
						alert11.show();
					}else {
						Toast.makeText(getApplicationContext(), "Check internet connection", Toast.LENGTH_SHORT).show();;
					}
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Please Select Complain Type!!!", Toast.LENGTH_SHORT).show();;
				}
			}
		});

		cmplmsg.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				SelectOption();
			}
		});
	}
	private void SelectOption() 
	{
		AlertDialog.Builder adb = new AlertDialog.Builder(Complain.this);
		adb.setTitle("Select Complain Type");
		// The current choice is pre-checked; any pick closes the dialog, and only a different
		// index updates selectedtype and the text.
		adb.setSingleChoiceItems(types, selectedtype, new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();

				if (selectedtype != which)
				{
					selectedtype = which;
					cmplmsg.setText(types[which]);
				}
			}
		});
		adb.show();
	}

	public class SendComplain extends AsyncTask<String,String,String> 
	{
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			pDialog=new ProgressDialog(Complain.this);
			pDialog.setMessage("Please Wait!!!");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}
		@Override
		protected String doInBackground(String... theURL) 
		{	
			String response = null;
			// The body holds only the message text; the transaction id travels in the URL instead.
			postParameters=new ArrayList<NameValuePair>();
			try 
			{
				postParameters.add(new BasicNameValuePair("message",cmplmsg.getText().toString()));
				// With a transaction id of 123 the path ends in appPutcomplain?id=123.
				response = CustomHttpClient.executeHttpPost(Stct.url+"appPutcomplain?id="+transid.getText().toString(),postParameters);
				result=response;
			} 
			catch (Exception e) {}
			return response;
		}
		@Override
		protected void onPostExecute(String Result) 
		{
			pDialog.dismiss();
			if (result != null) 
			{
				AlertDialog.Builder builder=new AlertDialog.Builder(Complain.this);
				builder.setTitle(result);
				builder.setCancelable(false);
				// Any reply without Success, whatever its text, is reported as already submitted
				// or pending.
				if (result.contains("Success")) {
					builder.setMessage("Complain Submitted Successfully!!!");
				}
				else{
					builder.setMessage("Complain Already Submitted or Pending!!!");
				}
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				});
				AlertDialog alert=builder.create();
				alert.show();
			}
			else
			{
				// A null result means the request failed or threw, so the screen stays open for
				// another try.
				Toast.makeText(getApplicationContext(), "Check internet connection", Toast.LENGTH_LONG).show();
			}
		}
	}
}
