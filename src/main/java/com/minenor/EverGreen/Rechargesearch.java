/*
 * Looks up recharge records for a typed mobile number. A button click checks the field and starts
 * the Search task, which posts the logged-in credentials and the number to the service. Search
 * parses the JSON array reply into Postrqmt rows in mGroupCollection and the bare ids into idc,
 * then on the UI thread shows the rows through a new postgrid adapter or shows a toast. The
 * adapter and each row's complaint button both read these activity fields, so idc and
 * mGroupCollection must stay the same length and order.
 */
package com.minenor.EverGreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.minenor.gayatrirecharge.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Rechargesearch extends Activity {

	EditText serchmobileno;
	Button search;
	ListView lvTrans;
	private GridviewAdapter mAdapter;
	private ArrayList<String> listCountry;
	String str,returnString;
	/**
	 * idc holds the bare uid of each row, index-aligned with mGroupCollection, for the complaint
	 * extra.
	 */
	String[] idd,dt,mo,amt,sts,idc;
	/**
	 * Boxed, so it is null until the first reply is parsed; onPostExecute compares it to zero, and
	 * a failed unboxing there lands in the outer catch that reports no response.
	 */
	Integer count;
	private ProgressDialog pDialog;
	 /**
	  * Rows shown by postgrid; Search replaces the list each run, and postgrid's getCount and
	  * getItem read this field on every call, so they follow the current list.
	  */
	 ArrayList<Postrqmt> mGroupCollection = new ArrayList<Postrqmt>();
	 postgrid adapter;
	 AlertDialog.Builder builder;
	 String[] com;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Logs disk access or network calls made on the main thread without stopping the app; the
		// HTTP work runs inside Search, off that thread.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
        .detectDiskReads()
        .detectDiskWrites()
        .detectNetwork()
        .penaltyLog()
        .build());
		
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rechargesearch);
		
		builder = new AlertDialog.Builder(this);
		
		pDialog = new ProgressDialog(this);
		
		serchmobileno=(EditText)findViewById(R.id.searchmobileno);
		search=(Button)findViewById(R.id.rchrgeserach);
		 lvTrans = (ListView) findViewById(R.id.rchrgesrchlistview);
		lvTrans.setItemsCanFocus(false);
		
		 search.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// An empty field shows a toast and starts nothing; any non-empty text, even
					// spaces, is sent as typed.
					if(serchmobileno.getText().toString().length()<=0){
						Toast.makeText(getApplicationContext(), "Please Enter Number", Toast.LENGTH_LONG).show();
					}else{
					// The dialog ignores back and outside touches, so it stays until onPostExecute
					// dismisses it.
					pDialog.setMessage("Searching..!!Wait..");
					pDialog.setIndeterminate(false);
					pDialog.setCancelable(false);
					pDialog.setCanceledOnTouchOutside(false);
					pDialog.show();
					new Search().execute();
					}
				}
			});
		

	}

	/**
	 * Inflates one row layout per new view and fills its six text fields from the Postrqmt at that
	 * position.
	 */
	public class postgrid extends ArrayAdapter<Postrqmt> {

		/**
		 * Both are scratch space for the getView call in progress; their values between calls
		 * carry no meaning.
		 */
		ViewHolder holder = null;
		Postrqmt row = new Postrqmt();

		public postgrid(Context context) {

			super(context, 0, mGroupCollection);
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

		
			// A new view has its children looked up once and cached as a ViewHolder tag; a
			// recycled view reuses that holder instead of calling findViewById again.
			if (convertView == null) {

				holder = new ViewHolder();
				LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.accoutntranslistgone, parent, false);

				holder.dt = (TextView) convertView
						.findViewById(R.id.txtgoneactvoname);

				holder.com = (TextView) convertView
						.findViewById(R.id.txtgoneactvodate);

				holder.mo = (TextView) convertView
						.findViewById(R.id.txtgoneactvors);

				holder.amt = (TextView) convertView
						.findViewById(R.id.txtgoneactvotype);
				
				holder.idc = (TextView) convertView
						.findViewById(R.id.txtactrchid);
				
				holder.sts = (TextView) convertView
						.findViewById(R.id.txtactrcgstatus);
				
				holder.btncmp = (Button) convertView
						.findViewById(R.id.btncmplnsbmt);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();

			}

			row = getItem(position);

			holder.dt.setText(row.getDt());
			holder.com.setText(row.getCom());
			holder.mo.setText(row.getMo());
			holder.amt.setText(row.getAmt());
			holder.idc.setText(row.getIdc());
			holder.sts.setText(row.getSts());
			String st=holder.sts.getText().toString();
			if(st==null){
				holder.sts.setText("PENDING");
				st="PENDING";
			}
			// The status text carries a "Status : " prefix, so contains is used: "Status :
			// SUCCESS" turns green, PENDING gets the parsed colour, and FAILURE turns red.
			if (st.contains("SUCCESS")) {
				holder.sts.setTextColor(Color.GREEN);
			}else if (st.contains("PENDING")) {
				holder.sts.setTextColor(Color.parseColor("#f60de1"));
			} else if (st.contains("FAILURE")) {
				holder.sts.setTextColor(Color.RED);
			}
			
			
			// A fresh listener is set on every bind, so a recycled button carries the position it
			// now shows.
			holder.btncmp.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					AlertDialog.Builder builder = new AlertDialog.Builder(
							Rechargesearch.this);
					builder.setCancelable(false);
					builder.setTitle("Complain");
					builder.setMessage("Are You Want To Complain?");
					builder.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									Bundle b = new Bundle();
									Intent intent = new Intent(
											getApplicationContext(),
											Complain.class);
									// idc holds the bare uid, so a row shown as "Tid : 123" sends
									// tid "123"; this relies on idc and mGroupCollection sharing
									// indexes.
									b.putString("tid", idc[position]);
									intent.putExtras(b);
									startActivity(intent);
								}
							});
					builder.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					AlertDialog alert = builder.create();
					alert.show();

				}
			});

			return convertView;
		}

		@Override
		public int getCount() {
			return mGroupCollection.size();
		}

		@Override
		public Postrqmt getItem(int position) {
			return mGroupCollection.get(position);
		}

		/**
		 * Every row reports id 0, so rows are told apart by position only.
		 */
		@Override
		public long getItemId(int position) {
			return 0;
		}
	}

	public class ViewHolder {
		TextView dt;
		TextView com;
		TextView mo;
		TextView amt;
		TextView idc;
		TextView sts;
		Button btncmp;
	}

	

	/**
	 * Runs one search: the post and parse happen in doInBackground and the display in
	 * onPostExecute. Results pass between them through activity fields, not through the return
	 * value, which is always null.
	 */
	public class Search extends AsyncTask<String, String, String> {

		JSONArray jArray;
		int des;
		JSONObject json_data = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// the rows are rebuilt in the background, so the shown list lets go of them first
			lvTrans.setAdapter(null);
		}

		@Override
		protected String doInBackground(String... theURL) {

			ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
			// Credentials come from static fields of Login, read when the task runs.
			postParameters.add(new BasicNameValuePair("email", Login.uname.toString()));
			postParameters.add(new BasicNameValuePair("password", Login.pwd.toString()));
			postParameters.add(new BasicNameValuePair("number", serchmobileno.getText().toString()));
			try {

				returnString = CustomHttpClient
						.executeHttpPost(Stct.url+"appNumbersearch", postParameters);

				jArray = new JSONArray(returnString);

				// count is set before the loop. If a later element lacks a key, the catch ends the
				// loop early while count still holds the full array length.
				count = jArray.length();
				idc = new String[count];
				
				mGroupCollection.clear();
				// A new list replaces the old one. postgrid's getCount and getItem follow the
				// field, so they see the new rows.
				mGroupCollection = new ArrayList<Postrqmt>();
				
				for (int i = 0; i < jArray.length(); i++) {
					json_data = jArray.getJSONObject(i);

					Postrqmt ps = new Postrqmt();

					idc[i] = json_data.getString("uid");
					// Display strings carry a label prefix; only idc keeps the bare uid.
					ps.setIdc("Tid : "+json_data.getString("uid"));
					ps.setDt("Date : "+json_data.getString("date"));
					ps.setCom("Company : "+json_data.getString("provider_name"));
					ps.setMo("Mobile : "+json_data.getString("tomobile"));
					ps.setAmt("Amount : "+json_data.getString("amount"));
					ps.setSts("Status : "+json_data.getString("status"));
					
					mGroupCollection.add(ps);

				}

			} catch (Exception e) {

			}
			// Any failure from the post, the JSON parse or a missing key is dropped in the catch
			// above, leaving count and returnString as the last run left them.
			return null;
		}

		protected void onPostExecute(String Result) {
			pDialog.dismiss();
			// onPostExecute already runs on the UI thread, so this Runnable executes at once.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						if (count > 0) {
							try {
								
								// A reply whose text contains "yes" is treated as no data and
								// hides the list.
								if (returnString.contains("yes")) {
									Toast.makeText(getApplicationContext(),"No Data Found",Toast.LENGTH_LONG).show();
									lvTrans.setVisibility(View.GONE);
									
								} else {
									lvTrans.setVisibility(View.VISIBLE);
									adapter = new postgrid(getApplicationContext());
									lvTrans.setAdapter(adapter);
									adapter.notifyDataSetChanged();
									
									// Resetting count means a later search that fails before
									// setting count takes the no data branch instead of the
									// success branch.
									count = 0;
								}
								
							} catch (Exception e) {
								lvTrans.setAdapter(null);
								
								Toast.makeText(getApplicationContext(),"No Data Found!!!", Toast.LENGTH_LONG).show();
							}
						}

						else {

							lvTrans.setAdapter(null);
							
							Toast.makeText(getApplicationContext(),"No Data Found", Toast.LENGTH_LONG).show();
							count = 0;
						}
					} catch (Exception e) {
						// Reached when count is still null because no reply has been parsed yet,
						// since comparing it to zero fails to unbox.
						lvTrans.setAdapter(null);
						Toast.makeText(getApplicationContext(),"No Response!! Check Internet Connection", Toast.LENGTH_LONG).show();
					}

				}
			});

		}

	}
}
