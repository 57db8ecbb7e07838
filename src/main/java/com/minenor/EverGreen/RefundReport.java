/*
 * Shows refund entries in a list. Two text fields hold a from date and a to date chosen through
 * one shared date dialog. The Go button converts both dates to yyyy-MM-dd and starts the Search
 * task. Search posts the login name to the service and parses the JSON array reply into six
 * parallel string arrays, and onPostExecute hands them to an Aclistgone adapter or shows a toast.
 */
package com.minenor.EverGreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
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
import org.json.JSONObject;

public class RefundReport extends Activity {

	ListView lvTrans;
	private static final int DATE_PICKER_DIALOG = 0;
    private static final String DATE_FORMAT = "dd-MM-yyyy";
   /**
    * Holds the date last picked in either field; the shared picker is built from it and writes
    * each pick back into it.
    */
   private Calendar mCalendar;
    TextView fromDate,toDate;
    /**
     * Mark which field the shared dialog is editing; each field's click sets its own flag and
     * clears the other, and updateDateButtonText writes to the flagged field.
     */
    Boolean fbl=false,tbl=false;
    Button go;
    String str;
    private ProgressDialog pDialog;
    public static Date fd,td;
    SimpleDateFormat sdf;
    String formattedDate,formattedDate1;
    private int year, month, day;
    static final int DATE_DIALOG_ID = 100;
	static final int DATE_DIALOG_ID2 = 999;
    /**
     * A primitive int, so it starts at 0 and a failed first load falls to the no data branch.
     */
    int count;
    String returnString;
	static String fDate,tDate,curDate;
	 String[] id,dt,mo,amt,sts;
	 AlertDialog.Builder builder;
	 String[] com;
	 Aclistgone adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
        .detectDiskReads()
        .detectDiskWrites()
        .detectNetwork()
        .penaltyLog()
        .build());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.refund_report);
		fromDate=(TextView)findViewById(R.id.refunddatePicker1);
		toDate=(TextView)findViewById(R.id.refunddatePicker2);
		go=(Button)findViewById(R.id.refundGoDate);
		lvTrans=(ListView)findViewById(R.id.refundlistview);
		mCalendar = Calendar.getInstance();
		// Both fields start at the current day in dd-MM-yyyy, and every later pick is written in
		// the same pattern.
		sdf = new SimpleDateFormat(DATE_FORMAT);
		 builder = new AlertDialog.Builder(this);
		pDialog = new ProgressDialog(this);
		fromDate.setText(sdf.format(mCalendar.getTime()));
		toDate.setText(sdf.format(mCalendar.getTime()));
		fromDate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fbl=true;
				tbl=false;	
				
				// showDialog builds the dialog through onCreateDialog only the first time and
				// reuses it afterwards, so both fields share one picker that keeps its last
				// selection.
				showDialog(DATE_PICKER_DIALOG);
				
			}
		});
		
		toDate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tbl=true;
				fbl=false;
				showDialog(DATE_PICKER_DIALOG);

				
			}
		});
		
		
		go.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				
				pDialog.setMessage("Loading Data!!! Please Wait!!!");
				pDialog.setIndeterminate(false);
				pDialog.setCancelable(false);
				pDialog.setCanceledOnTouchOutside(false);
				pDialog.show();
				
				java.util.Date date = null;
		    	try {
		    	    // The fields only ever hold sdf output in the same pattern, so this parse
		    	    // reads back what is shown; dd-MM-yyyy text is reordered to yyyy-MM-dd.
		    	    date = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).parse(fromDate.getText().toString());
		    	} catch (ParseException e) {
		    	    e.printStackTrace();
		    	}
		    	 formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
		    	
		    	try {
		    	    date = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).parse(toDate.getText().toString());
		    	} catch (ParseException e) {
		    	    e.printStackTrace();
		    	}
		    	 // date is reused for the to field; the from result is already stored in
		    	 // formattedDate.
		    	 formattedDate1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);

				
				// Search sends str as its only request parameter.
				str=Login.uname.toString();
				new Search().execute();
				
			}
		});
	}
	 
	 /**
	  * Only DATE_PICKER_DIALOG is built here; any other id goes to the default Activity handling.
	  */
	 @Override
	    protected Dialog onCreateDialog(int id) {
	        Dialog dialog;

	        switch (id) {
	        case DATE_PICKER_DIALOG:
	            dialog = showDatePicker();
	            break;
	        default:
	            dialog = super.onCreateDialog(id);
	            break;
	        }

	        return dialog;
	    }
	 
	 

	    /**
	     * Builds the dialog without showing it. The picker opens on mCalendar's date at build
	     * time, and each pick copies year, month and day back into mCalendar.
	     */
	    private DatePickerDialog showDatePicker() {
	        DatePickerDialog datePicker = new DatePickerDialog(RefundReport.this,
	                new DatePickerDialog.OnDateSetListener() {
	                    @Override
	                    public void onDateSet(DatePicker datepicker, int selectedYear,
	                            int selectedMonth, int selectedDay) {
	                        mCalendar.set(Calendar.YEAR, selectedYear);
	                        // DatePicker and Calendar both count months from zero, so
	                        // selectedMonth is passed as is.
	                        mCalendar.set(Calendar.MONTH, selectedMonth);
	                        mCalendar.set(Calendar.DAY_OF_MONTH, selectedDay);
	                        updateDateButtonText();
	                    }
	                }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
	                mCalendar.get(Calendar.DAY_OF_MONTH));
	        return datePicker;
	    }

	    

	    private void updateDateButtonText() {
	        // With neither flag set nothing changes. The dialog only opens from a field's click,
	        // which always sets one flag first.
	        if(fbl){
	        	fromDate.setText(sdf.format(mCalendar.getTime()));
	        }else if(tbl){
	        	toDate.setText(sdf.format(mCalendar.getTime()));
	        }
	        }
	        
	        
	        
		/**
		 * Posts and parses in the background into activity fields, then displays them in
		 * onPostExecute; the return value is always null.
		 */
		public class Search extends AsyncTask<String, String, String> {
			JSONArray jArray;

			int des;
			JSONObject json_data = null;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(String... theURL) {

				ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
				// The login name is the only parameter sent, under the key pass.
				postParameters.add(new BasicNameValuePair("pass", str));
				try {

					returnString = CustomHttpClient.executeHttpPost(Stct.url + "appRefundReport",
							postParameters);

					jArray = new JSONArray(returnString);

					// All six arrays are sized from count before the loop. A missing key ends the
					// loop through the catch, leaving later slots null while count keeps the full
					// length.
					count = jArray.length();
					id = new String[count];
					dt = new String[count];
					com = new String[count];
					mo = new String[count];
					amt = new String[count];
					sts = new String[count];
					
					for (int i = 0; i < jArray.length(); i++) {
						json_data = jArray.getJSONObject(i);

						// Each label prefix becomes part of the displayed string, so the adapter
						// gets ready-made text.
						id[i] = "Aid : "+json_data.getString("aid");
						dt[i] = "Date : "+json_data.getString("dt");
						com[i] ="Type : "+ json_data.getString("type");
						mo[i] = "Particuler : "+json_data.getString("particuler");
						amt[i] = "Amount : "+json_data.getString("amount");
						sts[i] = "Balance : "+json_data.getString("balance");
						

					}
				} catch (Exception e) {

				}
				// Failures are dropped in the catch above, so count and the arrays keep the last
				// run's values. After a shown result count is 0, so a later failure reports no
				// data.
				return null;
			}

			protected void onPostExecute(String Result) {
				pDialog.dismiss();
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						try {
							if (count > 0) {
								try {
									
									// A reply whose text contains "yes" counts as no data and
									// hides the list.
									if (returnString.contains("yes")) {
										Toast.makeText(getApplicationContext(),"No Data Found",Toast.LENGTH_LONG).show();
										lvTrans.setVisibility(View.GONE);
										
									}  else {
										lvTrans.setVisibility(View.VISIBLE);
									
									// A new adapter is built from the six arrays on each load; the
									// trailing "no" is passed as is.
									adapter = new Aclistgone(RefundReport.this, id,
											dt, com, mo, amt, sts,"no");
									adapter.notifyDataSetChanged();
									lvTrans.setAdapter(adapter);

									// Reset so that a later load that fails before setting count
									// reports no data.
									count = 0;
								}
								} catch (Exception e) {
									lvTrans.setAdapter(null);
									
									Toast.makeText(getApplicationContext(),"No Data Found!!!",
											Toast.LENGTH_LONG).show();
								}
							}

							else {

								lvTrans.setAdapter(null);
								
								Toast.makeText(getApplicationContext(),
										"No Data Found", Toast.LENGTH_LONG).show();
								count = 0;
							}
						} catch (Exception e) {
							// Unlike the other branches, this one shows no toast, so an unexpected
							// failure while showing results only clears the list.
							lvTrans.setAdapter(null);
							
						}

					}
				});

			}

		}


}
