/*
 * Shows a deposit report for a chosen date range. Two text fields hold the start and end dates as
 * dd-MM-yyyy, and both start at today. Tapping a field sets fbl or tbl and opens one shared date
 * picker, whose choice goes into mCalendar and then into whichever field was flagged. The Go
 * button converts both fields to yyyy/MM/dd, and GetDataFromJson posts them with the saved login
 * to the appDepositRep endpoint. The returned JSON array is turned into six parallel string arrays
 * and shown in the list through an Aclistgone adapter; otherwise a toast reports no data or no
 * response.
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
import org.json.JSONException;
import org.json.JSONObject;

public class Topupreport extends Activity {

	/**
	 * Start and end dates as yyyy/MM/dd. The Go click sets them just before starting the task, and
	 * GetDataFromJson.onPreExecute reads them to build the request.
	 */
	String formattedDate, formattedDate1;

	TextView fromDate, toDate;

	/* Date Picker */

	private static final int DATE_PICKER_DIALOG = 0;
	private static final String DATE_FORMAT = "dd-MM-yyyy";

	/**
	 * One calendar shared by both fields. The picker is seeded from it and each chosen date is
	 * written back into it, so a new pick starts from the last date chosen in either field.
	 */
	private Calendar mCalendar;

	AlertDialog.Builder builder;

	/* Date piker end */

	static String fDate;
	static String tDate;
	public static Date fd;
	public static Date td;
	static final int DATE_DIALOG_ID = 100;
	static final int DATE_DIALOG_ID2 = 999;
	static String curDate;
	String returnString;

	Button go;

	int count;

	ListView lvTrans;

	String[] id;
	String[] dt;
	String[] com;
	String[] mo;
	String[] amt;
	String[] sts;

	String str;

	JSONArray jArray;

	/**
	 * Request body. It is rebuilt in onPreExecute on every run, so parameters from an earlier run
	 * never pile up.
	 */
	ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();

	JSONObject json_data = null;
	Aclistgone adapter;

	SimpleDateFormat sdf;

	private ProgressDialog pDialog;

	private int year;
	private int month;
	private int day;

	/**
	 * These flags decide which field receives the next picked date. Each click handler sets
	 * exactly one of them true, and updateDateButtonText tests fbl first.
	 */
	Boolean fbl = false;
	Boolean tbl = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Disk and network use on the main thread is detected but only logged, so this policy
		// never stops the request.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build();
		StrictMode.setThreadPolicy(policy);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.topup_report);

		fromDate = (TextView) findViewById(R.id.topupdatePicker1);
		toDate = (TextView) findViewById(R.id.topupdatePicker2);
		go = (Button) findViewById(R.id.topupGoDate);

		lvTrans = (ListView) findViewById(R.id.topuplistview);
		// Stays hidden until a response with at least one row arrives.
		lvTrans.setVisibility(View.GONE);

		mCalendar = Calendar.getInstance();

		sdf = new SimpleDateFormat(DATE_FORMAT);

		builder = new AlertDialog.Builder(this);

		pDialog = new ProgressDialog(this);

		fromDate.setText(sdf.format(mCalendar.getTime()));
		toDate.setText(sdf.format(mCalendar.getTime()));

		fromDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				fbl = true;
				tbl = false;

				// showDialog builds the dialog through onCreateDialog only the first time. Later
				// calls reuse the same picker, which still shows its last selection whichever
				// field opened it.
				showDialog(DATE_PICKER_DIALOG);

			}
		});

		toDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				tbl = true;
				fbl = false;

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

				// Reparses the shown dd-MM-yyyy text into the yyyy/MM/dd form the request uses, so
				// day 9 of month 11 shown as 09-11-yyyy is sent as yyyy/11/09.
				java.util.Date date1 = null;
				try {
					date1 = new SimpleDateFormat(DATE_FORMAT, Locale
							.getDefault()).parse(fromDate.getText().toString());
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
				formattedDate = new SimpleDateFormat("yyyy/MM/dd", Locale
						.getDefault()).format(date1);

				// falls back to the start date if the end date cannot be parsed
				java.util.Date date2 = date1;
				try {
					date2 = new SimpleDateFormat(DATE_FORMAT, Locale
							.getDefault()).parse(toDate.getText().toString());
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
				formattedDate1 = new SimpleDateFormat("yyyy/MM/dd", Locale
						.getDefault()).format(date2);

				// Must run after both strings are set, because onPreExecute reads them.
				new GetDataFromJson().execute();
			}
		});
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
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
	 * The picker opens on the current contents of mCalendar. On confirm, the year, the zero-based
	 * month and the day are copied into mCalendar before updateDateButtonText formats it.
	 */
	private DatePickerDialog showDatePicker() {
		DatePickerDialog datePicker = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						mCalendar.set(Calendar.YEAR, year);
						mCalendar.set(Calendar.MONTH, monthOfYear);
						mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						updateDateButtonText();
					}
				}, mCalendar.get(Calendar.YEAR),
				mCalendar.get(Calendar.MONTH), mCalendar
						.get(Calendar.DAY_OF_MONTH));
		return datePicker;
	}

	private void updateDateButtonText() {
		if (fbl == true) {
			fromDate.setText(sdf.format(mCalendar.getTime()));
		} else if (tbl == true) {
			toDate.setText(sdf.format(mCalendar.getTime()));
		}
	}

	public class GetDataFromJson extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread and reads the static credentials held by Login together with
			// the two formatted dates.
			postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("email", Login.uname.toString()));
			postParameters.add(new BasicNameValuePair("password", Login.pwd.toString()));
			postParameters.add(new BasicNameValuePair("startdate", formattedDate));
			postParameters.add(new BasicNameValuePair("enddate", formattedDate1));
		}

		@Override
		protected String doInBackground(String... theURL) {
			String result = null;

			try {

				// Any exception, including a network failure, is swallowed and leaves result null,
				// which onPostExecute reports as no response.
				result = CustomHttpClient.executeHttpPost(Stct.url + "appDepositRep", postParameters);

			} catch (Exception e) {

			}
			return result;
		}

		@Override
		protected void onPostExecute(String Result) {
			pDialog.dismiss();

			if (Result != null){
				try {
					// A body that does not parse as a JSON array sets count to 0 and falls through
					// to the No Data Found branch.
					jArray = new JSONArray(Result);
					count = jArray.length();
				} catch (JSONException e1) {
					count = 0;
					e1.printStackTrace();
				}

				if (count > 0) {
					try {

						// Six parallel arrays with one entry per row, each value prefixed with its
						// label for display. mo carries the amount text and amt carries the
						// balance text.
						id = new String[count];
						dt = new String[count];
						com = new String[count];
						mo = new String[count];
						amt = new String[count];
						sts = new String[count];

						for (int i = 0; i < jArray.length(); i++) {

							json_data = jArray.getJSONObject(i);

							id[i] = "referenceID : "
									+ json_data.getString("referenceID");
							dt[i] = "Date : " + json_data.getString("dattime");
							com[i] = "Options : "
									+ json_data.getString("options");
							mo[i] = "Amount : " + json_data.getString("amount");
							amt[i] = "Balance : "
									+ json_data.getString("balance");
							sts[i] = "Status : " + json_data.getString("status");
						}

						lvTrans.setVisibility(View.VISIBLE);

						adapter = new Aclistgone(Topupreport.this, id, dt, com,
								mo, amt, sts, "no");

						lvTrans.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						count = 0;

					} catch (JSONException e) {
						// A row missing any of the six keys throws here. The list's adapter is
						// cleared and the partly filled arrays go unused.
						e.printStackTrace();
						lvTrans.setAdapter(null);
						count = 0;
						Toast.makeText(getApplicationContext(),
								"No Data Found", Toast.LENGTH_LONG).show();
					}
				} else {

					// Only the adapter is cleared here. The list's visibility stays as it was
					// after the previous run.
					lvTrans.setAdapter(null);
					Toast.makeText(getApplicationContext(), "No Data Found",
							Toast.LENGTH_LONG).show();
					count = 0;

				}
			}

				else{
					lvTrans.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(), "No Response!! Check Internet Connection",
							Toast.LENGTH_LONG).show();
				}
		}
	}
}
