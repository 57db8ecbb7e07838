/*
 * Shows a menu of four report types and opens the matching report screen when one is tapped.
 * prepareList builds the labels and icons before the adapter is made. The tap handler matches the
 * tapped label by substring and forwards the id received in the launching intent under rid.
 */
package com.minenor.EverGreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.minenor.gayatrirecharge.R;

import java.util.ArrayList;

public class Report extends Activity {
	
	private ListView gridView;

	private GridviewAdapter mAdapter;

	private ArrayList<String> labels;
	private ArrayList<Integer> icons;
	/**
	 * uname stays null when the activity starts without extras, and is forwarded as is.
	 */
	String uname=null,utype=null;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_report);
		Bundle b=getIntent().getExtras();
		if(b!=null){
			uname=b.getString("rid");
		}
		
		// Must run before the adapter is built, because it creates labels and icons.
		prepareList();

		mAdapter = new GridviewAdapter(this, labels, icons, false);

		gridView = (ListView) findViewById(R.id.reportlist);
		gridView.setAdapter(mAdapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Bundle b = new Bundle();
				// Labels are matched with contains, so renaming a label in prepareList without
				// changing the test here leaves that item doing nothing when tapped.
				String slct = mAdapter.getItem(position);
				if (slct.contains("Account Report")) {

					Intent intent = new Intent(
							getApplicationContext(), AccountReport.class);
					b.putString("service_type", "Account Report");
					b.putString("rid", uname);
					Toast.makeText(Report.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
					intent.putExtras(b);
					startActivity(intent);

				} 
				else if (slct.contains("Refund Report")) {

					Intent intent = new Intent(
							getApplicationContext(), RefundReport.class);
					b.putString("service_type", "Refund Report");
					b.putString("rid", uname);
					Toast.makeText(Report.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
					intent.putExtras(b);
					startActivity(intent);

				} else if (slct.contains("Recharge Report")) {

					Intent intent = new Intent(
							getApplicationContext(), AccountTrsnsGone.class);
					b.putString("service_type", "Recharge Report");
					b.putString("rid", uname);
					Toast.makeText(Report.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
					intent.putExtras(b);

					startActivity(intent);

				}  else if (slct.contains("Deposit Request Status")) {
					
					Intent intent = new Intent(
							getApplicationContext(), Topupreport.class);
					// This entry opens Topupreport with service_type "Distributor Payout Report",
					// not with its own label.
					b.putString("service_type", "Distributor Payout Report");
					b.putString("rid", uname);
					Toast.makeText(Report.this, mAdapter.getItem(position), Toast.LENGTH_SHORT).show();
					intent.putExtras(b);

					startActivity(intent);

				}
				
			}

		});

	}

	
	/**
	 * Creates both lists anew, so a second call does not duplicate entries.
	 */
	public void prepareList() {

		labels = new ArrayList<String>();
		icons = new ArrayList<Integer>();

	
		labels.add("Account Report");
		labels.add("Recharge Report");
		labels.add("Deposit Request Status");
		labels.add("Refund Report");
		
		

		// One icon per label, in the same order; all four use the same drawable.
		icons.add(R.drawable.transaction);
		icons.add(R.drawable.transaction);
		icons.add(R.drawable.transaction);
		icons.add(R.drawable.transaction);
		
		
	}


}
