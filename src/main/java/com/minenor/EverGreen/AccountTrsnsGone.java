/*
 * Shows a recharge report for a chosen date range. Two date labels start at today's date in
 * dd-MM-yyyy form, and one shared date picker writes into whichever label was tapped last. loadata
 * runs once from onCreate and again on each Go click: it converts both labels to yyyy/MM/dd and
 * starts GetDataFromJson, which posts the stored login and the range to the appRechReport endpoint
 * off the main thread. The JSON array reply becomes Postrqmt rows in mGroupCollection, plus a
 * parallel idc array of transaction ids. The postgrid adapter renders those rows, and each row's
 * complain button passes its id to the Complain screen.
 */
package com.minenor.EverGreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.minenor.gayatrirecharge.R;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountTrsnsGone extends Activity {
	ProgressDialog pDialog;
	ListView lvTrans;
	TextView fromDate;
	TextView toDate;
	TextView txtfrom,txtto;
	Button go;
	/**
	 * Records which label opened the picker; each label's click listener sets one flag and clears
	 * the other, so updateDateButtonText writes to exactly one label.
	 */
	Boolean fbl=false,tbl=false;
	SimpleDateFormat sdf;
	public static Date fd;
	public static Date td;
	AlertDialog.Builder builder;
	ArrayList<Postrqmt> mGroupCollection = new ArrayList<Postrqmt>();
	ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
	JSONObject json_data = null;
	/**
	 * Single calendar shared by both labels, so the picker opens on whichever date was chosen
	 * last, for either label.
	 */
	private Calendar mCalendar;
	String returnString;
	int des;
	String str,slcn;
	static final int DATE_DIALOG_ID = 100,DATE_DIALOG_ID2=999;
	static  String fDate,tDate,curDate;
	private static final int DATE_PICKER_DIALOG = 0;
	/**
	 * Format of the label text; loadata parses the labels with it, so the labels must keep this
	 * form.
	 */
	private static final String DATE_FORMAT = "dd-MM-yyyy";
	JSONArray jArray;
	private int year, month, day;
	/**
	 * Of these arrays only idc is filled, in onPostExecute, with the same indexes as
	 * mGroupCollection, so a list position maps straight to its transaction id.
	 */
	String[] idc,dt,com,mo,amt,sts,idd;
	int count;
	postgrid adapter;
	String formattedDate,formattedDate1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This policy only logs disk and network use on the main thread (penaltyLog), so such
		// calls are reported rather than stopped.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
		.detectDiskReads().detectDiskWrites().detectNetwork()
		.penaltyLog().build();
		StrictMode.setThreadPolicy(policy);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_account_trsns_gone);
		Bundle b=getIntent().getExtras();
		if(b!=null)
		{			
			slcn=b.getString("service_type");			
		}
		fromDate=(TextView)findViewById(R.id.goneacdatePicker1);
		toDate=(TextView)findViewById(R.id.goneacdatePicker2);
		go=(Button)findViewById(R.id.goneacimageButtonGoDate);
		lvTrans=(ListView)findViewById(R.id.goneaclvLastLimitTransactions);
		mCalendar = Calendar.getInstance();
		sdf = new SimpleDateFormat(DATE_FORMAT);
		builder = new AlertDialog.Builder(this);
		pDialog = new ProgressDialog(this);		
		fromDate.setText(sdf.format(mCalendar.getTime()));
		toDate.setText(sdf.format(mCalendar.getTime()));
				
		txtfrom=(TextView)findViewById(R.id.goneactextView1);
		txtto=(TextView)findViewById(R.id.goneactextView2);		
		// Both known service types make the date controls visible; any other value leaves the
		// layout's own visibility.
		if(slcn.equals("Recharge Transaction"))
		{
			fromDate.setVisibility(View.VISIBLE);
			toDate.setVisibility(View.VISIBLE);
			txtfrom.setVisibility(View.VISIBLE);
			txtto.setVisibility(View.VISIBLE);
			go.setVisibility(View.VISIBLE);		
		}	
		else if(slcn.equals("Recharge Report"))
		{
			fromDate.setVisibility(View.VISIBLE);
			toDate.setVisibility(View.VISIBLE);
			txtfrom.setVisibility(View.VISIBLE);
			txtto.setVisibility(View.VISIBLE);
			go.setVisibility(View.VISIBLE);						
		}	
		// showDialog builds the dialog through onCreateDialog on first use and reuses it
		// afterwards, so both labels share one picker.
		fromDate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {				
				fbl=true;
				tbl=false;
				showDialog(DATE_PICKER_DIALOG);
			}
		});
		toDate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {				
				tbl=true;
				fbl=false;
				showDialog(DATE_PICKER_DIALOG);
			}
		});
		go.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {				
				loadata();
				
			}
		});
		// Loads today's report at once, since both labels start on the current date.
		loadata();
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DATE_PICKER_DIALOG:
			// create a new DatePickerDialog with values you want to show
			dialog = showDatePicker();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	// Datepicker method
	private DatePickerDialog showDatePicker() {
		DatePickerDialog datePicker = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// Writes the picked date into the shared calendar before formatting it;
						// monthOfYear is zero-based as in Calendar, so March arrives as 2 and is
						// formatted back as 03.
						mCalendar.set(Calendar.YEAR, year);
						mCalendar.set(Calendar.MONTH, monthOfYear);
						mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						updateDateButtonText();
					}
				}, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
				mCalendar.get(Calendar.DAY_OF_MONTH));

		return datePicker;
	}

	// updates the date in date button
	private void updateDateButtonText() {
		// fbl is checked first; the click listeners never leave both flags set.
		if (fbl) {
			fromDate.setText(sdf.format(mCalendar.getTime()));
			
		} else if (tbl) {
			toDate.setText(sdf.format(mCalendar.getTime()));			
		}		

	}	
	public void loadata() {
		// The dialog cannot be dismissed by the user; onPostExecute dismisses it on every outcome.
		pDialog.setMessage("Loading Data!!! Please Wait!!!");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(false);
		pDialog.setCanceledOnTouchOutside(false);
		pDialog.show();

		java.util.Date date = null;
		try {
			// Reparses the day-month-year label text and rewrites it year-first with slashes,
			// which is the form sent as startdate and enddate.
			date = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).parse(fromDate.getText().toString());
		} catch (ParseException e) {
			e.printStackTrace();
		}				
		formattedDate = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(date);
		

		try {
			date = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).parse(toDate.getText().toString());
		} catch (ParseException e) {
			e.printStackTrace();
		}				
		formattedDate1 = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(date);
		

		// onPreExecute runs on the UI thread and reads formattedDate and formattedDate1, so both
		// must be set before this call.
		new GetDataFromJson().execute();

	}

	public class GetDataFromJson extends AsyncTask<String, String, String> {

		protected void onPreExecute() {
			super.onPreExecute();
			// Rebuilt on every run so repeated Go clicks don't append duplicate parameters.
			postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("email", Login.uname.toString()));
			postParameters.add(new BasicNameValuePair("password", Login.pwd.toString()));
			postParameters.add(new BasicNameValuePair("startdate", formattedDate));
			postParameters.add(new BasicNameValuePair("enddate", formattedDate1));
		}

		@Override
		protected String doInBackground(String... theURL) {
			String response = null;
			// Any exception, network failures included, is swallowed and leaves response null,
			// which onPostExecute reports as no response.
			try {
				response = CustomHttpClient
						.executeHttpPost(
								Stct.url +"appRechReport", postParameters);
			} catch (Exception e) {
			}
			return response;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(String Result) {
		pDialog.dismiss();
			if (Result != null) {
				try {
					// A reply that isn't a JSON array, or an entry missing any of the six keys,
					// throws JSONException and ends in "No Data Found"; an empty array shows an
					// empty list.
					jArray = new JSONArray(Result);
					count = jArray.length();
					// Sized to the reply so that idc[i] lines up with row i of mGroupCollection.
					idc = new String[count];					
					mGroupCollection.clear();
					// postgrid reads this field directly in getCount and getItem, and a fresh
					// adapter is built below as well.
					mGroupCollection = new ArrayList<Postrqmt>();
					for (int i = 0; i < jArray.length(); i++) {
						json_data = jArray.getJSONObject(i);
						Postrqmt ps = new Postrqmt();						
						idc[i]=json_data.getString("uid");
						ps.setIdc("Tid : "+json_data.getString("uid"));						
						ps.setDt("Date : "+json_data.getString("date"));
						ps.setCom("Company : "+json_data.getString("provider_name"));
						ps.setMo("Mobile : "+json_data.getString("tomobile"));
						ps.setAmt("Amount : "+json_data.getString("amount"));
						ps.setSts("Status : "+json_data.getString("status"));
						mGroupCollection.add(ps);
					}
					// Shown again here because an earlier null reply hides the list.
					lvTrans.setVisibility(View.VISIBLE);
					adapter = new postgrid(getApplicationContext());
	                lvTrans.setAdapter(adapter);
	                adapter.notifyDataSetChanged();
					
				} catch (JSONException e) {
					e.printStackTrace();
					lvTrans.setAdapter(null);
					Toast.makeText(getApplicationContext(), "No Data Found", Toast.LENGTH_LONG).show();
				}
			}
			else{
				lvTrans.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), "No Response!! Check Internet Connection", Toast.LENGTH_LONG).show();
			}
		}
	}
	public class ViewHolder {
	    TextView idc,dt,com,mo,amt,sts;
	    Button btncmp;
	}
	/**
	 * Adapter over mGroupCollection; row views are recycled through ViewHolder tags.
	 */
	public class postgrid extends ArrayAdapter<Postrqmt>{
		ViewHolder holder=null;
		Postrqmt row = new Postrqmt();
		public postgrid(Context context) {
			super(context, 0, mGroupCollection);
		}
		@SuppressLint("ResourceAsColor") @Override
	    public View getView(final int position, View convertView, ViewGroup parent) {
	        View view = convertView;
	        // A new row view is inflated only when there is none to recycle; otherwise its cached
	        // holder is reused.
	        if (view == null) {
	        holder = new ViewHolder();
	        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        view = inflater.inflate(R.layout.accoutntranslistgone, parent, false);
	        holder.dt = (TextView) view.findViewById(R.id.txtgoneactvoname);
	        holder.com = (TextView) view.findViewById(R.id.txtgoneactvodate);
	        holder.mo = (TextView) view.findViewById(R.id.txtgoneactvors);
	        holder.amt = (TextView) view.findViewById(R.id.txtgoneactvotype);
	        holder.idc=(TextView)view.findViewById(R.id.txtactrchid);
			holder.sts=(TextView)view.findViewById(R.id.txtactrcgstatus);
			holder.btncmp=(Button)view.findViewById(R.id.btncmplnsbmt);
	        view.setTag(holder);
	        }
	        else {
	        holder = (ViewHolder) view.getTag();
	        }
	        row = getItem(position);
	        holder.dt.setText(row.getDt());
	        holder.com.setText(row.getCom());
	        holder.mo.setText(row.getMo());
	        holder.amt.setText(row.getAmt());
	        holder.idc.setText(row.getIdc());
			holder.sts.setText(row.getSts());
			
			// The bound text carries the "Status : " prefix, so matching uses contains; any other
			// status keeps the text color it already has.
			String st=holder.sts.getText().toString();
			if( st==null)
			{
				holder.sts.setText("PENDING");
				st="PENDING";
			}
			if(st.contains("SUCCESS"))
			{            				       	             
				holder.sts.setTextColor(Color.GREEN);
			}
			else if(st.contains("PENDING"))
			{
				
				holder.sts.setTextColor(Color.parseColor("#f60de1"));
			}
			else if(st.contains("FAILURE"))
			{
				
				holder.sts.setTextColor(Color.RED);
			}
			// A new listener is set on every bind, so a recycled button always uses the current
			// position.
			holder.btncmp.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(AccountTrsnsGone.this);
					builder.setCancelable(false);
					builder.setTitle("Complain");
					builder.setMessage("Are You Want To Complain?");
					builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
			    	 			{
					 				public void onClick(
					 						DialogInterface dialog,
					 						int which) {											
					 					Bundle b=new Bundle();
										Intent intent = new Intent(getApplicationContext(),Complain.class);
										// Sends the raw uid from idc, not the prefixed "Tid : "
										// text shown in the row.
										b.putString("tid",idc[position]);
																		
										intent.putExtras(b);
										startActivity(intent);
																
					 			}
					 			});

					 			builder.setNegativeButton("No",
					 			new DialogInterface.OnClickListener() {
					 				public void onClick(
					 						DialogInterface dialog,
					 						int which) {
					 					dialog.dismiss();
					 				}
					 			});
					 			AlertDialog alert = builder.create();
					 			alert.show();
					}


				});
	        return view;
	    }

		
		

	    /**
	     * Reads the live field, so the count follows whichever list onPostExecute stored last.
	     */
	    @Override
	    public int getCount() {
	        return mGroupCollection.size();
	    	
	    }
	    @Override
	    public Postrqmt getItem(int i) {
	        return mGroupCollection.get(i);
	    }
	  
	    @Override
	    public long getItemId(int i) {
	        return 0;
	    }
	 }
}
