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
	private ArrayList<String> listCountry;
	private ArrayList<Integer> listFlag;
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
		if (b != null) {
			uname = b.getString("rid");
			utype = b.getString("utype");
		}

		prepareList();
		mAdapter = new GridviewAdapter(this, listCountry, listFlag, false);
		
		gridView = (ListView) findViewById(R.id.gridView1);
		gridView.setAdapter(mAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    		public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
    			
    			Bundle b = new Bundle();
    			String slct=mAdapter.getItem(position);
    			
				if (slct.contains("Mobile"))
				{
					Intent AddCarToOnewayIntent = new Intent(getApplicationContext(), Viewlist.class);
					b.putString("service_type", "Prepaid");
					b.putString("rid", uname);
					Toast.makeText(MainActivity.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
					AddCarToOnewayIntent.putExtras(b);
					startActivity(AddCarToOnewayIntent);
				}
				else if (slct.contains("PostPaid"))
				{
					Intent AddCarToOnewayIntent = new Intent(getApplicationContext(), Viewlist.class);
					b.putString("service_type", "postpaid");
					b.putString("rid", uname);		
					Toast.makeText(MainActivity.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
					AddCarToOnewayIntent.putExtras(b);
					startActivity(AddCarToOnewayIntent);
					}
				else if (slct.contains("D2H"))
				{
					Intent AddCarToOnewayIntent = new Intent(getApplicationContext(), Viewlist.class);
					b.putString("service_type", "DTH");
					b.putString("rid", uname);
					Toast.makeText(MainActivity.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
					AddCarToOnewayIntent.putExtras(b);
					startActivity(AddCarToOnewayIntent);
				}
				else if (slct.contains("Datacard"))
				{
					Intent AddCarToOnewayIntent = new Intent(getApplicationContext(), Viewlist.class);
					b.putString("service_type", "DataRecharge");
					b.putString("rid", uname);		
					Toast.makeText(MainActivity.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
					AddCarToOnewayIntent.putExtras(b);
					startActivity(AddCarToOnewayIntent);
				}
				else if (slct.contains("Account Balance"))
				{
					Intent AddCarToOnewayIntent = new Intent(getApplicationContext(), CheckBalance.class);
					b.putString("service_type", "Account Balance");
					b.putString("rid", uname);			
					Toast.makeText(MainActivity.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
					AddCarToOnewayIntent.putExtras(b);
					startActivity(AddCarToOnewayIntent);
				}
				else if (slct.contains("Recharge Transaction"))
				{
					Intent AddCarToOnewayIntent = new Intent(getApplicationContext(), AccountTrsnsGone.class);
					b.putString("service_type", "Recharge Transaction");
					b.putString("rid", uname);		
					Toast.makeText(MainActivity.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
					AddCarToOnewayIntent.putExtras(b);
					startActivity(AddCarToOnewayIntent);
				}
				else if (slct.contains("Add Retailer"))
				{
				Intent AddCarToOnewayIntent = new Intent(getApplicationContext(), Adduser.class);
				b.putString("rid", uname);	
				b.putString("utype", "4");
				Toast.makeText(MainActivity.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
				AddCarToOnewayIntent.putExtras(b);
				startActivity(AddCarToOnewayIntent);
				}
				else if (slct.contains("Balance Transfer"))
				{
					Intent AddCarToOnewayIntent = new Intent(getApplicationContext(), BalanceTransfer.class);
					b.putString("rid", uname);		
					b.putString("utype", utype);	
					Toast.makeText(MainActivity.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
					AddCarToOnewayIntent.putExtras(b);
					startActivity(AddCarToOnewayIntent);
					}
				else if (slct.contains("Change Password"))
				{
					Intent AddCarToOnewayIntent = new Intent(getApplicationContext(), Changepassword.class);
					b.putString("rid", uname);		
					b.putString("utype", utype);	
					Toast.makeText(MainActivity.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
					AddCarToOnewayIntent.putExtras(b);
					startActivity(AddCarToOnewayIntent);
				}
				else if (slct.contains("Report"))
				{
					Intent AddCarToOnewayIntent = new Intent(getApplicationContext(), Report.class);
					b.putString("rid", uname);		
					b.putString("utype", utype);	
					Toast.makeText(MainActivity.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
					AddCarToOnewayIntent.putExtras(b);
					startActivity(AddCarToOnewayIntent);
				}
				else if (slct.contains("Transaction Search"))
				{
					Intent AddCarToOnewayIntent = new Intent(getApplicationContext(), Rechargesearch.class);
					b.putString("rid", uname);		
					b.putString("utype", utype);	
					Toast.makeText(MainActivity.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
					AddCarToOnewayIntent.putExtras(b);
					startActivity(AddCarToOnewayIntent);
				}
				else if (slct.equals("Complain Status")) {
					Intent int5 = new Intent(
							getApplicationContext(),
							Complainstatus.class);
					b.putString("rid", uname);
					b.putString("utype", utype);
					Toast.makeText(MainActivity.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
					startActivity(int5);
					
				} 
				else if (slct.equals("Reset Retailer Pwd")) {
					Intent int5 = new Intent(
							getApplicationContext(),
							PasswordReset.class);
					b.putString("rid", uname);
					b.putString("utype", utype);
					Toast.makeText(MainActivity.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
					int5.putExtras(b);
					startActivity(int5);
					
				}
				
				else if (slct.equals("Balance Request")) {
					Toast.makeText(MainActivity.this, "Comming Soon", Toast.LENGTH_SHORT).show();
				}
				else if (slct.equals("Sunrise Topup Update")) {
					Toast.makeText(MainActivity.this, "Updattig..", Toast.LENGTH_SHORT).show();
				}
    		}
    	});
	}
	 public void prepareList() 
	    {
	    	 
	    	  listCountry = new ArrayList<String>();
	    	  listFlag = new ArrayList<Integer>();
	    	
	    		if("Distributor".equals(utype))
	    		{
	    			
	    			listCountry.add("Account Balance");
	    			listCountry.add("Change Password");
	    			listCountry.add("Add Retailer");
	    			listCountry.add("Balance Transfer");
	    			listCountry.add("Reset Retailer Pwd");
	    			
	    			
	    			listFlag.add(R.drawable.baltransfer);
	    			listFlag.add(R.drawable.baltransfer);
	    			listFlag.add(R.drawable.baltransfer);
	    			listFlag.add(R.drawable.baltransfer);
	    			listFlag.add(R.drawable.baltransfer);
	    			
	    		}else
	    		if("Retailer".equals(utype))
	    		{
	    			
	    			listCountry.add("Mobile");
	    			listCountry.add("D2H");
	    			listCountry.add("PostPaid");
	    			listCountry.add("Datacard");
	    			listCountry.add("Recharge Transaction");
	    			listCountry.add("Transaction Search");
	    			listCountry.add("Account Balance");
	    			listCountry.add("Complain Status");
	    			listCountry.add("Change Password");
	    			listCountry.add("Report");
	    			listCountry.add("Deposit Request");
	    			
	    			listFlag.add(R.drawable.recharge);
	    			listFlag.add(R.drawable.d2h);
	    			listFlag.add(R.drawable.postpaid);
	    			listFlag.add(R.drawable.recharge);
	    			listFlag.add(R.drawable.transaction);
	    			listFlag.add(R.drawable.transaction);
	    			listFlag.add(R.drawable.transaction);
	    			listFlag.add(R.drawable.transaction);
	    			listFlag.add(R.drawable.transaction);
	    			listFlag.add(R.drawable.transaction);
	    			listFlag.add(R.drawable.transaction);
	    		}
	    }


	@Override
	protected void onResume() 
	{
		super.onResume();
	}
}
