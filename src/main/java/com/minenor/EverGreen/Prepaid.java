/*
 * Collects a number and an amount for the service chosen on the previous screen, checks them, asks
 * for confirmation and then posts a recharge request in the background. onCreate reads the service
 * details and the rid from the Intent extras and sets up one click handler whose checks depend on
 * service_type. DTH needs an amount of at least 100, postpaid needs a 10-character number and at
 * least 100, and anything else needs a 10-character number and at least 10. Confirming shows the
 * progress dialog and runs Recharge, which builds postParameters from the fields and extras and
 * posts to Stct.url plus appRecharges. It then clears the form and shows the reply.
 */
package com.minenor.EverGreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.minenor.gayatrirecharge.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Prepaid extends Activity {
	
	 EditText no,amt,cmamt;
	 Button btn;
	 String uid;
	 int cont;
	 JSONArray jArray = null;
	 String bl,mobiletype;
	 JSONObject json_data = null;
	 /**
	  * Replaced in each Recharge.onPreExecute and read by doInBackground, so it always holds the
	  * latest request.
	  */
	 ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
	 String returnString,s,str,str1;
	 TextView tx;
	 AlertDialog.Builder builder;
	 String service_type,service_provider,service_provider_id;
	 ProgressDialog mDialog ;
	String uname =null;
	String rslt = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads()
		 .detectDiskWrites().detectNetwork().penaltyLog().build();
		 StrictMode.setThreadPolicy(policy);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_prepaid);
		Bundle b = getIntent().getExtras();

		mDialog = new ProgressDialog(Prepaid.this);
		builder = new AlertDialog.Builder(this);
		
		tx=(TextView) findViewById(R.id.prtextView1);
		if (b != null)
		{
			// These keys are set by the launching screen; rid is stored as uname and later sent as
			// the rid parameter.
			service_type = b.getString("service_type");
			mobiletype=b.getString("mobiletype");
			service_provider = b.getString("service_provider");
			// DataRecharge is matched exactly and case-sensitively; for it, all whitespace is
			// removed from the provider name, both on the label and in the request. For example,
			// Data Pack 1 becomes DataPack1.
			if(service_type.equals("DataRecharge"))
			{
				service_provider = service_provider.replaceAll("\\s","");
			}
			service_provider_id = b.getString("service_provider_id");
			uname=b.getString("rid");
			tx.setText(service_provider.toString());
		}
		no=(EditText) findViewById(R.id.preditText1);
		amt=(EditText) findViewById(R.id.preditText2);
		cmamt = (EditText) findViewById(R.id.preditText3);
		btn=(Button) findViewById(R.id.prbutton1);
		btn.setOnClickListener(new View.OnClickListener() {
			

			public void onClick(View v) {
				
				// All three fields must be non-empty; only their lengths are checked here, not
				// their content.
				if(no.getText().toString().length()>0 && amt.getText().toString().length()>0 && cmamt.getText().toString().length()>0)
				{
					// Amounts are compared as text, so 50 and 050 count as different even though
					// both parse to 50.
					if(!amt.getText().toString().equals(cmamt.getText().toString()))
					{
						Toast toast = Toast.makeText(getApplicationContext(), "Amount & Confirm Amount Not Matched!!", Toast.LENGTH_SHORT);
				        toast.setGravity(Gravity.CENTER, 0, 0);
				        toast.show();
					}
					else
					{
						// contains is case-sensitive, so a service_type of dth falls to the mobile
						// branches; DTH skips the 10-character number check.
						if(service_type.contains("DTH"))
						{
								AlertDialog.Builder builder1 = new AlertDialog.Builder(Prepaid.this);
					            builder1.setCancelable(false);
					            builder1.setTitle("Are You Want To Recharge?");
					            builder1.setMessage("Mobile:"+no.getText().toString()+" Amt:"+amt.getText().toString());
					            // vl>99 means the smallest accepted amount is 100. parseInt needs
					            // integer text; for example, 150 parses to 150 and passes.
					            Integer vl= Integer.parseInt(amt.getText().toString());
					            if(vl>99)
					            {
						            builder1.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
						            public void onClick(DialogInterface dialog,int which) {
						            	// The progress dialog is shown here rather than in
						            	// Recharge.onPreExecute, so it only appears once the user
						            	// confirms.
						            	mDialog.setMessage("Rechargeing..!!Wait..");
						        		mDialog.setIndeterminate(false);
						        		mDialog.setCancelable(false);
						        		mDialog.setCanceledOnTouchOutside(false);
						        		mDialog.show();
						        		
						        		new Recharge().execute();
						            }
						            });
	
						            builder1.setNegativeButton("No",new DialogInterface.OnClickListener() {
						            public void onClick(DialogInterface dialog,int which) {
						                dialog.dismiss();
						            }
						            });
	
						            AlertDialog alert = builder1.create();
						            alert.show();
					            }else
					            {
					            	Toast.makeText(getApplicationContext(),"D2h Minimum 100 Rs Recharge Amount!!", Toast.LENGTH_LONG).show();
					            }
						}
						else
						{
							
							// Length is counted in characters, and the check applies to postpaid
							// and to every other non-DTH type.
							if(no.getText().toString().length()!=10) 
							{
								Toast.makeText(getApplicationContext(),"Enter Valid Number", Toast.LENGTH_LONG).show();
							}
							else
							{
										// postpaid is matched in lower case and anywhere within
										// service_type.
										if(service_type.contains("postpaid"))
										{
											AlertDialog.Builder builder1 = new AlertDialog.Builder(Prepaid.this);
								            builder1.setCancelable(false);
								            builder1.setTitle("Are You Want To Recharge?");
								            builder1.setMessage("Mobile:"+no.getText().toString()+" Amt:"+amt.getText().toString());
								            Integer vl= Integer.parseInt(amt.getText().toString());
								            if(vl>99)
								            {   
									            builder1.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
									            public void onClick(DialogInterface dialog,int which) {
									            	mDialog.setMessage("Rechargeing..!!Wait..");
									        		mDialog.setIndeterminate(false);
									        		mDialog.setCancelable(false);
									        		mDialog.setCanceledOnTouchOutside(false);
									        		mDialog.show();			
									        		
	                                                new Recharge().execute();
									            }
									            });
	 
									            builder1.setNegativeButton("No",new DialogInterface.OnClickListener() {
									            public void onClick(DialogInterface dialog,int which) {
									                dialog.dismiss();
									            }
									            });
	 
									            AlertDialog alert = builder1.create();
									            alert.show();
								            }else
								            {
								            	Toast.makeText(getApplicationContext(),"Postpaid Minimum 100 Rs Recharge Amount!!", Toast.LENGTH_LONG).show();
								            }
										}
										else
										{							
								            AlertDialog.Builder builder1 = new AlertDialog.Builder(Prepaid.this);
								            builder1.setCancelable(false);
								            builder1.setTitle("Are You Want To Recharge?");
								            builder1.setMessage("Mobile:"+no.getText().toString()+" Amt:"+amt.getText().toString());
								            Integer vl= Integer.parseInt(amt.getText().toString());
								            // vl>9 sets a minimum of 10 here; for example, 9 is
								            // refused and 10 is accepted.
								            if(vl>9)
								            {
									            builder1.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
									            public void onClick(DialogInterface dialog,int which) {
									            	mDialog.setMessage("Rechargeing..!!Wait..");
									        		mDialog.setIndeterminate(false);
									        		mDialog.setCancelable(false);
									        		mDialog.setCanceledOnTouchOutside(false);
									        		mDialog.show();			
									        		
			                                         new Recharge().execute();
									            }
									            });
 
										        builder1.setNegativeButton("No",new DialogInterface.OnClickListener() {
										            public void onClick(DialogInterface dialog,int which) {
										                dialog.dismiss();
										            }
										        });
 
										        AlertDialog alert = builder1.create();
										        alert.show();
								            }
								            else
								            {
								            	Toast.makeText(getApplicationContext(),"Minimum 10 Rs Recharge Amount!!", Toast.LENGTH_LONG).show();
								            }
										}		            
							}
						}
					}
				}
				else
				{
					// Reached when any of the three fields is empty.
					Toast.makeText(getApplicationContext(),"Please Enter All Details", Toast.LENGTH_LONG).show();
				}
			}
		});
		
	}
	public class Recharge extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
       		// Values are read from the fields when the task starts, before onPostExecute clears
       		// the form.
       		postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("rid", uname));
			// Several values go out under two names each: Login.pwd as pwd and password, the
			// provider id as service_provider_id and opr, and the number as mnumber and mobileno;
			// Login.uname goes as email.
			postParameters.add(new BasicNameValuePair("pwd", Login.pwd.toString()));
			postParameters.add(new BasicNameValuePair("mnumber", no.getText().toString()));
			postParameters.add(new BasicNameValuePair("amount", amt.getText().toString()));
			postParameters.add(new BasicNameValuePair("mobiletype", mobiletype));
			postParameters.add(new BasicNameValuePair("service_type",service_type));
			postParameters.add(new BasicNameValuePair("service_provider",service_provider));
			postParameters.add(new BasicNameValuePair("service_provider_id",service_provider_id));
			postParameters.add(new BasicNameValuePair("email", Login.uname.toString()));
			postParameters.add(new BasicNameValuePair("password", Login.pwd.toString()));
			postParameters.add(new BasicNameValuePair("opr", service_provider_id));
			postParameters.add(new BasicNameValuePair("mobileno", no.getText().toString()));
		}
		/**
		 * An exception during the post is caught and null is returned, which onPostExecute treats
		 * the same as no reply.
		 */
		protected String doInBackground(String... theURL) {
	    	String response=null;
			try {
                response = CustomHttpClient.executeHttpPost(Stct.url+"appRecharges",postParameters);
			} catch (Exception e) {}
			return response;
	    }

		@Override
		protected void onPostExecute(String Result) 
		{
			if(Result!=null)
			{
				// On any non-null reply the form is cleared, whether or not the reply reports
				// success, and the raw reply becomes both the title and the message.
				mDialog.dismiss();
				amt.setText("");
				no.setText("");
				cmamt.setText("");
				// setFocusable(true) only allows the number field to take focus; it does not move
				// focus there.
				no.setFocusable(true);
				// This local builder shadows the activity's builder field, so each result gets a
				// fresh dialog.
				AlertDialog.Builder builder = new AlertDialog.Builder(Prepaid.this);
				builder.setTitle(Result); 
				builder.setCancelable(false);
				builder.setMessage(Result); 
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
				// A null result can mean the request was sent but its reply was lost, so the
				// message asks the user to check the transaction before retrying.
				Toast.makeText(getApplicationContext(),"No Response!! Check Recharge Transaction Before Retry", Toast.LENGTH_LONG).show();
			}
		 }
	 }
}
