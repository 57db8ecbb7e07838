/*
 * Shows a menu whose entries depend on the role passed in by Login and opens a screen for each
 * choice. onCreate reads rid and utype from the extras, then prepareList fills the labels and
 * icons for that role, and a GridviewAdapter shows them in a ListView. The click handler compares
 * the tapped label against a chain of tests and starts the matching activity with rid and,
 * depending on the entry, utype or a service_type string. Earlier tests win, so the order of the
 * chain decides where a label goes.
 */
package com.minenor.EverGreen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.minenor.gayatrirecharge.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends Activity
{
	private ArrayList<String> labels;
	private ArrayList<Integer> icons;
	private GridviewAdapter mAdapter;
	private ListView gridView;
	String s, str;
	ProgressDialog mDialog;
	TextView bal;
	JSONArray jArray = null;
	JSONObject json_data = null;
	ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
	String uname = null,utype=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Bundle b = getIntent().getExtras();
		// Without extras, uname and utype stay null, which leaves prepareList with no role to
		// match and the menu empty.
		if (b != null) {
			uname = b.getString("rid");
			utype = b.getString("utype");
		}

		prepareList();
		// prepareList has to run first because it creates the labels and icons lists passed here.
		mAdapter = new GridviewAdapter(this, labels, icons, false);
		
		gridView = (ListView) findViewById(R.id.gridView1);
		gridView.setAdapter(mAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    		public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
    			
    			Bundle b = new Bundle();
    			String slct=mAdapter.getItem(position);
    			
				// The first seven tests use contains() and the rest use equals(). With the current
				// labels each one reaches a single branch, but a label such as "Mobile Report"
				// would be caught by the "Mobile" test before reaching "Report".
				if (slct.contains("Mobile"))
				{
					Intent intent = new Intent(getApplicationContext(), Viewlist.class);
					// The service_type value differs from the label for three entries: "Mobile"
					// sends "Prepaid", "D2H" sends "DTH" and "Datacard" sends "DataRecharge".
					b.putString("service_type", "Prepaid");
					b.putString("rid", uname);
					Toast.makeText(MainActivity.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
					intent.putExtras(b);
					startActivity(intent);
				}
				else if (slct.contains("PostPaid"))
				{
					Intent intent = new Intent(getApplicationContext(), Viewlist.class);
					b.putString("service_type", "postpaid");
					b.putString("rid", uname);		
					Toast.makeText(MainActivity.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
					intent.putExtras(b);
					startActivity(intent);
					}
				else if (slct.contains("D2H"))
				{
					Intent intent = new Intent(getApplicationContext(), Viewlist.class);
					b.putString("service_type", "DTH");
					b.putString("rid", uname);
					Toast.makeText(MainActivity.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
					intent.putExtras(b);
					startActivity(intent);
				}
				else if (slct.contains("Datacard"))
				{
					Intent intent = new Intent(getApplicationContext(), Viewlist.class);
					b.putString("service_type", "DataRecharge");
					b.putString("rid", uname);		
					Toast.makeText(MainActivity.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
					intent.putExtras(b);
					startActivity(intent);
				}
				else if (slct.contains("Account Balance"))
				{
					Intent intent = new Intent(getApplicationContext(), CheckBalance.class);
					b.putString("service_type", "Account Balance");
					b.putString("rid", uname);			
					Toast.makeText(MainActivity.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
					intent.putExtras(b);
					startActivity(intent);
				}
				else if (slct.contains("Recharge Transaction"))
				{
					Intent intent = new Intent(getApplicationContext(), AccountTrsnsGone.class);
					b.putString("service_type", "Recharge Transaction");
					b.putString("rid", uname);		
					Toast.makeText(MainActivity.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
					intent.putExtras(b);
					startActivity(intent);
				}
				else if (slct.contains("Add Retailer"))
				{
				Intent intent = new Intent(getApplicationContext(), Adduser.class);
				b.putString("rid", uname);	
				// Sends the fixed string "4" as utype instead of the signed-in user's role.
				b.putString("utype", "4");
				Toast.makeText(MainActivity.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
				intent.putExtras(b);
				startActivity(intent);
				}
				else if (slct.contains("Balance Transfer"))
				{
					Intent intent = new Intent(getApplicationContext(), BalanceTransfer.class);
					b.putString("rid", uname);		
					b.putString("utype", utype);	
					Toast.makeText(MainActivity.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
					intent.putExtras(b);
					startActivity(intent);
					}
				else if (slct.contains("Change Password"))
				{
					Intent intent = new Intent(getApplicationContext(), Changepassword.class);
					b.putString("rid", uname);		
					b.putString("utype", utype);	
					Toast.makeText(MainActivity.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
					intent.putExtras(b);
					startActivity(intent);
				}
				else if (slct.contains("Report"))
				{
					Intent intent = new Intent(getApplicationContext(), Report.class);
					b.putString("rid", uname);		
					b.putString("utype", utype);	
					Toast.makeText(MainActivity.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
					intent.putExtras(b);
					startActivity(intent);
				}
				else if (slct.contains("Transaction Search"))
				{
					Intent intent = new Intent(getApplicationContext(), Rechargesearch.class);
					b.putString("rid", uname);		
					b.putString("utype", utype);	
					Toast.makeText(MainActivity.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
					intent.putExtras(b);
					startActivity(intent);
				}
				else if (slct.equals("Complain Status")) {
					Intent intent = new Intent(
							getApplicationContext(),
							Complainstatus.class);
					b.putString("rid", uname);
					b.putString("utype", utype);
					Toast.makeText(MainActivity.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
					startActivity(intent);
					
				} 
				else if (slct.equals("Reset Retailer Pwd")) {
					Intent intent = new Intent(
							getApplicationContext(),
							PasswordReset.class);
					b.putString("rid", uname);
					b.putString("utype", utype);
					Toast.makeText(MainActivity.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
					intent.putExtras(b);
					startActivity(intent);
					
				}
				
				else if (slct.equals("Balance Request")) {
					// These two branches only show a toast and open no screen.
					Toast.makeText(MainActivity.this, "Comming Soon", Toast.LENGTH_SHORT).show();
				}
				else if (slct.equals("Sunrise Topup Update")) {
					Toast.makeText(MainActivity.this, "Updattig..", Toast.LENGTH_SHORT).show();
				}
    		}
    	});
	}
	 /**
	  * Rebuilds labels and icons from scratch, keeping them in step entry for entry. A Distributor
	  * gets 5 of each and a Retailer gets 11 of each. Any other utype, including null, leaves both
	  * lists empty.
	  */
	 public void prepareList() 
	    {
	    	 
	    	  labels = new ArrayList<String>();
	    	  icons = new ArrayList<Integer>();
	    	
	    		// Calling equals on the literal keeps this test from throwing when utype is null.
	    		if("Distributor".equals(utype))
	    		{
	    			
	    			labels.add("Account Balance");
	    			labels.add("Change Password");
	    			labels.add("Add Retailer");
	    			labels.add("Balance Transfer");
	    			labels.add("Reset Retailer Pwd");
	    			
	    			
	    			icons.add(R.drawable.baltransfer);
	    			icons.add(R.drawable.baltransfer);
	    			icons.add(R.drawable.baltransfer);
	    			icons.add(R.drawable.baltransfer);
	    			icons.add(R.drawable.baltransfer);
	    			
	    		}else
	    		if("Retailer".equals(utype))
	    		{
	    			
	    			// The order here is the order the entries appear in the menu, and each entry's
	    			// icon is added in the same position in the block below.
	    			labels.add("Mobile");
	    			labels.add("D2H");
	    			labels.add("PostPaid");
	    			labels.add("Datacard");
	    			labels.add("Recharge Transaction");
	    			labels.add("Transaction Search");
	    			labels.add("Account Balance");
	    			labels.add("Complain Status");
	    			labels.add("Change Password");
	    			labels.add("Report");
	    			labels.add("Deposit Request");
	    			
	    			icons.add(R.drawable.recharge);
	    			icons.add(R.drawable.d2h);
	    			icons.add(R.drawable.postpaid);
	    			icons.add(R.drawable.recharge);
	    			icons.add(R.drawable.transaction);
	    			icons.add(R.drawable.transaction);
	    			icons.add(R.drawable.transaction);
	    			icons.add(R.drawable.transaction);
	    			icons.add(R.drawable.transaction);
	    			icons.add(R.drawable.transaction);
	    			icons.add(R.drawable.transaction);
	    		}
	    }


	/**
	 * Nothing is refreshed on resume, because the menu is built only once in onCreate.
	 */
	@Override
	protected void onResume() 
	{
		super.onResume();
	}
}
