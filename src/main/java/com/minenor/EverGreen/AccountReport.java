/*
 * Shows a balance log for a date range the user picks, fetched from a server as JSON and shown in
 * a list. Two text fields start at today's date in dd-MM-yyyy form. Tapping either field sets a
 * flag and opens one shared date picker, whose callback writes the chosen date back into the
 * flagged field. The go button shows a blocking progress dialog, turns both fields into yyyy/MM/dd
 * strings, and starts GetDataFromJson. That task posts the stored login values and the two dates
 * to the appBalancelog endpoint, parses the reply into six parallel label arrays, and gives them
 * to Aclistgone as the list's adapter.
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

public class AccountReport extends Activity 
{    
	TextView fromDate;	
	TextView toDate;	
	/**
	 * Start and end dates in yyyy/MM/dd form, set by the go button before either task runs and
	 * read by both tasks as request parameters.
	 */
	String formattedDate;	
	String formattedDate1;	
	Aclistgone adapter;    
	int count;	
	 Button go ;
	
	private int day;
    private int month;
    private Calendar mCalendar;
    static final int DATE_DIALOG_ID = 100;
    static final int DATE_DIALOG_ID2 = 999;
    SimpleDateFormat sdf;
    private static final int DATE_PICKER_DIALOG = 0;
    public static Date fd;
    public static Date td;
    /**
     * Exactly one of these two is set by a field tap, and it tells updateDateButtonText which
     * field receives the picked date.
     */
    Boolean fbl =false;
    Boolean tbl =false;
    static String fDate;
    static String tDate;
    static String curDate;
    AlertDialog.Builder builder;
	private int year;
	JSONArray jArray;
	/**
	 * Parallel arrays with one entry per JSON row, so index i in each array describes the same log
	 * entry.
	 */
	String[] id;
	String[] mo;
	String[] com;
	String[] sts;
	String[] dt;
	String[] amt;
	String str;
	String returnString;
	private ProgressDialog pDialog;
	private static final String DATE_FORMAT = "dd-MM-yyyy";
	ListView lvTrans;	
	
	ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();	
	JSONObject json_data = null;	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
		// Disk and network access on the main thread is only logged (penaltyLog), so a violation
		// leaves a log entry and does not crash the app.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites()
				.detectNetwork().penaltyLog().build());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_account_report);
        
        fromDate=(TextView) findViewById(R.id.actgoneacdatePicker1);
        toDate=(TextView) findViewById(R.id.actgoneacdatePicker2);
        go=(Button)findViewById(R.id.actgoneacimageButtonGoDate);
        lvTrans=(ListView) findViewById(R.id.actgoneaclvLastLimitTransactions);
        
        mCalendar = Calendar.getInstance();
        sdf = new SimpleDateFormat(DATE_FORMAT);
        
        builder = new AlertDialog.Builder(this); 
        pDialog = new ProgressDialog(this); 
        
        // Both fields start at today, so pressing go without picking any date asks for a
        // single-day range.
        fromDate.setText(sdf.format(mCalendar.getTime()));  
        toDate.setText(sdf.format(mCalendar.getTime()));   
        fromDate.setOnClickListener(new View.OnClickListener() 
        {			
			public void onClick(View v) 
			{
				fbl = true;
				tbl= false;				
				// With the activity's managed dialogs, onCreateDialog runs only on the first show
				// for an id, and later taps reopen that same picker.
				showDialog(DATE_PICKER_DIALOG);				
			}
		});
        toDate.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View v) {

				tbl = true;
				fbl=false;
				
				
				showDialog(DATE_PICKER_DIALOG);
				
			}
		});
        
        go.setOnClickListener(new View.OnClickListener() 
        {
			
			public void onClick(View v) 
			{
				
				// The dialog cannot be cancelled, so only onPostExecute closes it.
				pDialog.setMessage("Loading Data!!! Please Wait!!!");
				pDialog.setIndeterminate(false);
				pDialog.setCancelable(false);
				pDialog.setCanceledOnTouchOutside(false);
				pDialog.show();
				java.util.Date d= null;
				try 
				{
					// The text is read back with the same dd-MM-yyyy pattern that sdf writes, then
					// reformatted with day and year swapped and slashes, as the server's startdate
					// expects.
					d = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).parse(fromDate.getText().toString());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				formattedDate = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(d);
				
				try 
				{
					d = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).parse(toDate.getText().toString());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// The end date gets the same conversion, and onPreExecute reads the result from
				// formattedDate1.
				formattedDate1 = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(d);
				
				// Both formatted dates must be assigned before execute, because onPreExecute reads
				// them right away on the UI thread.
				new GetDataFromJson().execute();
				
			}
		});              
    }
	
	protected Dialog onCreateDialog(int id) 
	{
        Dialog dialog=null;
        switch (id) {
        // Only DATE_PICKER_DIALOG is handled here; any other id falls through to the superclass.
        case DATE_PICKER_DIALOG:
        	dialog=showDatePicker();
            break;
        }
        if(dialog!=null)
            return dialog;
        else
        return super.onCreateDialog(id);
    }	
	
	private DatePickerDialog showDatePicker() 
	{
		DatePickerDialog datePicker = new DatePickerDialog(this,new DatePickerDialog.OnDateSetListener() 
		{
			// monthOfYear is zero-based, the same as Calendar.MONTH, so the value can be stored
			// without adjustment.
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) 
			{				
				// One calendar serves both fields, so the picker and the next formatted text
				// always reflect the most recent pick.
				mCalendar.set(Calendar.YEAR, year);
				mCalendar.set(Calendar.MONTH, monthOfYear);
				mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				updateDateButtonText();
			}

		}, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),mCalendar.get(Calendar.DAY_OF_MONTH));
		
		return datePicker;
	}
	
	private void updateDateButtonText() 
	{
		// If neither flag is set, the picked date is kept in mCalendar but no field shows it.
		if (fbl) 
		{
			fromDate.setText(sdf.format(mCalendar.getTime()));			
		} 
		else if(tbl)
		{
			toDate.setText(sdf.format(mCalendar.getTime()));		
		}
	}	
    
	public class GetDataFromJson extends AsyncTask<String, String, String> 
	{

        protected void onPreExecute() 
        {
            super.onPreExecute();
			// A fresh list is built on each run so that parameters do not pile up across repeated
			// taps.
			postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("email", Login.uname.toString()));
			postParameters.add(new BasicNameValuePair("password", Login.pwd.toString()));
			postParameters.add(new BasicNameValuePair("startdate", formattedDate));
			postParameters.add(new BasicNameValuePair("enddate", formattedDate1));
        	
        }

        protected String doInBackground(String... theURL) {
			String returnCode = null;	
			try 
			{
				// Any exception is swallowed and null is returned, which onPostExecute reports as
				// a missing response.
				returnCode = CustomHttpClient.executeHttpPost( Stct.url+"appBalancelog", postParameters);
			}
			catch(Exception e) 
			{			

			}
			return returnCode;
		}

		protected void onPostExecute(String Result) 
		{
			pDialog.dismiss();
			// There are three outcomes: a null result hides the list; an empty or unparsable array
			// clears the list with "No Data Found"; anything else fills the list.
			if(Result !=null)
			{
				try
				{
					jArray = new JSONArray(Result);
					count=jArray.length();
				} 
				catch (JSONException e1) 
				{
				    // A reply that is not a JSON array counts as zero rows, so it shows the same
				    // way as an empty result.
				    count=0;
					e1.printStackTrace();
				}
				if(count>0)
				{
					lvTrans.setVisibility(View.VISIBLE);
					try
					{
						// Each value gets a label prefix, so an amount of 150 becomes "Amount :
						// 150" in amt at that row's index.
						id=new String[count]; 
						dt=new String[count];
						com=new String[count];
						mo=new String[count]; 	
						amt=new String[count];  	
						sts=new String[count];
						for(int i=0;i<jArray.length();i++)
						{
							json_data = jArray.getJSONObject(i);
							id[i]="referenceID : "+json_data.getString("referenceID");
							dt[i]="Date : "+json_data.getString("dattime");
							com[i]="Type : "+json_data.getString("options");
							mo[i]="Remarks : "+json_data.getString("remarks");
							amt[i]="Amount : "+json_data.getString("amount");
							sts[i]="Balance : "+json_data.getString("balance");
						}
						adapter = new Aclistgone(AccountReport.this,id, dt,com,mo, amt,sts,"no"); 	
						lvTrans.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						// Resetting count means a later run starts from zero.
						count=0;
					}
					catch (JSONException e) 
					{
						e.printStackTrace(); 
						lvTrans.setAdapter(null);
						count=0;
						Toast.makeText(getApplicationContext(),"No Data Found", Toast.LENGTH_LONG ).show();
					}
				}
				else
				{
					lvTrans.setAdapter(null);
					Toast.makeText(getApplicationContext(),"No Data Found", Toast.LENGTH_LONG ).show();
					count=0;
				}
					
			}
			else 
			{
				// The list is hidden only here; the success branch makes it visible again.
				lvTrans.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(),"No Response!! Check Internet Connection", Toast.LENGTH_LONG ).show();
			}
		}
	}
	
	/**
	 * Runs the same request and parsing as GetDataFromJson, but does both in doInBackground and
	 * writes into the activity's arrays and count; the result string is always null, so
	 * onPostExecute decides only from count.
	 */
	public class Search extends AsyncTask<String, String, String> 
    { 
    	JSONObject json_data = null;
    	int des;
    	JSONArray jArray;

    	@Override
    	protected void onPreExecute() 
    	{    		
    		super.onPreExecute();    		 
    		
    	}
    	
    	@Override    	
    	protected String doInBackground(String... theURL)
    	{
    		// This local list hides the activity's postParameters field, so the field is left
    		// unchanged.
    		ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
    		postParameters.add(new BasicNameValuePair("email", Login.uname.toString()));
    		postParameters.add(new BasicNameValuePair("password", Login.pwd.toString()));
    		postParameters.add(new BasicNameValuePair("startdate", formattedDate));
    		postParameters.add(new BasicNameValuePair("enddate", formattedDate1));
    		try
    		{	    		
	    		returnString = CustomHttpClient.executeHttpPost( Stct.url+"appBalancelog", postParameters);
	    		jArray = new JSONArray(returnString);
				count=jArray.length();
				id=new String[count]; 
				dt=new String[count];
				com=new String[count];
				mo=new String[count]; 	
				amt=new String[count];  	
				sts=new String[count];
				
				for(int i=0;i<jArray.length();i++)
				{
					json_data = jArray.getJSONObject(i);
					
					id[i]="referenceID : "+json_data.getString("referenceID");
					dt[i]="Date : "+json_data.getString("dattime");
					com[i]="Type : "+json_data.getString("options");
					mo[i]="Remarks : "+json_data.getString("remarks");
					amt[i]="Amount : "+json_data.getString("amount");
					sts[i]="Balance : "+json_data.getString("balance");
				}	    		
    		}  			
    		catch (Exception e) 
    		{
    			// Failure and success both return null; the difference shows up only through count
    			// and the arrays.
    			return null;
			}    		
    		return null;    		
    	}
    	
    	@Override
    	protected void onPostExecute(String Result) 
    	{    		
    		pDialog.dismiss();
			runOnUiThread(new Runnable() 
			{				
				public void run() 
				{
					try
					{
						if (count > 0) 
						{
						   try 
						   {
							    lvTrans.setVisibility(View.VISIBLE);
								adapter = new Aclistgone(AccountReport.this,id, dt,com,mo, amt,sts,"no"); 	
								adapter.notifyDataSetChanged();
								lvTrans.setAdapter(adapter);
								count=0;
						   } 
						   catch (Exception e) 
						   {
							   lvTrans.setAdapter(null);
								Toast.makeText(getApplicationContext(),"No Data Found!!!",Toast.LENGTH_LONG).show();
						   }
						}
						else 
						{
							lvTrans.setAdapter(null);
							
							// count is zero in this branch, so the message reads "No Data Found0".
							Toast.makeText(getApplicationContext(),"No Data Found"+count,Toast.LENGTH_LONG).show();
							count=0;
						}
					}
					catch(Exception e)
					{
						lvTrans.setAdapter(null);
					}
				}
			});
    	} 
    }
}
