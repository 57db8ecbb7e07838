/*
 * Fetches the signed-in user's complaints and lists them. onCreate sets up the dialogs and list
 * view and then starts GetDataFromJson. The task shows a progress dialog that cannot be cancelled,
 * posts the credentials that Login keeps in static fields to the "appViewcomplain" endpoint, and
 * parses the reply into eight parallel string arrays on the activity. onPostExecute then hides the
 * dialog and either binds those arrays to a Complnlist adapter or hides the list. The arrays and
 * count are written on the background thread and read on the UI thread only after the task has
 * finished.
 */
package com.minenor.EverGreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.minenor.gayatrirecharge.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Complainstatus extends Activity {
	private ProgressDialog pDialog;
	String returnString,str;
	Complnlist adapter1;
	AlertDialog.Builder builder;
	ListView lvTrans;
	/**
	 * Number of complaints in the last parsed reply. It stays null until a reply parses as a JSON
	 * array, and it is reset to 0 after binding. While it is null, the later `count==0` check
	 * throws on unboxing, and the inner catch then clears the adapter and shows the "No Response"
	 * toast.
	 */
	Integer count;
	private ArrayList<String> labels;
	private GridviewAdapter mAdapter;
	String[] tid,sts,tdt,cdt,mob,amt,rmsg,cmsg;
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
		.detectDiskReads().detectDiskWrites().detectNetwork()
		.penaltyLog().build());
      super.onCreate(savedInstanceState);
      setContentView(R.layout.complain_status);
      builder = new AlertDialog.Builder(this);
      pDialog = new ProgressDialog(this);
      lvTrans = (ListView) findViewById(R.id.cmplnstslistView);
      
    new GetDataFromJson().execute();
   }
    
    public class GetDataFromJson extends AsyncTask<String, String, String> {
    	int des;
    	JSONArray jArray;
    	JSONObject json_data=null;

    	 /**
    	    * Before starting background thread Show Progress Dialog
    	    * */
    	   @Override
    	   protected void onPreExecute() {
    	   	super.onPreExecute();
    	   	pDialog.setMessage("Please Wait!!!");
    		pDialog.setIndeterminate(false);
    		pDialog.setCancelable(false);
    		pDialog.setCanceledOnTouchOutside(false);
    		      pDialog.show();
    		   	
    	   }
    	@Override
    	protected String doInBackground(String... theURL) {
    		ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
    		// Relies on Login having filled its static uname and pwd during an earlier sign-in;
    		// the same credentials are sent again with this request.
    		postParameters.add(new BasicNameValuePair("email", Login.uname.toString()));
    		postParameters.add(new BasicNameValuePair("password", Login.pwd.toString()));
    		
    		try {
    			String result = CustomHttpClient.executeHttpPost(Stct.url+"appViewcomplain", postParameters);
    			
    			returnString=result;
    			
    				// The reply must be a JSON array of objects, each with all eight keys. For a
    				// two-object reply, count is 2 and every array has length 2, with entries such
    				// as "Tid : " plus the uid value. If a key is missing, getString throws and
    				// the rest of the loop is skipped.
    				jArray = new JSONArray(result);
    				count=jArray.length();
    				tid=new String[count];
    				sts=new String[count];
    				tdt=new String[count];
    				cdt=new String[count];
    				mob=new String[count];
    				amt=new String[count];
    				cmsg=new String[count];
    				rmsg=new String[count];
    				for (int i = 0; i < jArray.length(); i++) {
    					json_data = jArray.getJSONObject(i);
    					tid[i]="Tid : "+json_data.getString("uid");
    					sts[i]="Status : "+json_data.getString("complain_status");
    					tdt[i]="Transaction Date : "+json_data.getString("date");
    					cdt[i]="Complain date : "+json_data.getString("cdate");
    					mob[i]="Mobile no : "+json_data.getString("tomobile");
    					amt[i]="  Amount : "+json_data.getString("amount");
    					cmsg[i]="Complain msg : "+json_data.getString("ret_comment");
    					rmsg[i]="Response msg : "+json_data.getString("admin_comment");
    				}
    			
    		} catch (Exception e) {

    		}
    		
    				return null;
    	   }
   
    	
    	 protected void onPostExecute(final String Result) {
    	     // dismiss the dialog
    	     pDialog.dismiss();
    	     runOnUiThread(new Runnable() {
    	         public void run() {
    	        	 try {
    	         	 try {
    	     		  // A parsed but empty array gives count 0, so a toast is shown and the list
    	     		  // is hidden. Any other count builds a new adapter from the arrays, all of
    	     		  // which have length count.
    	     		  if(count==0)
    	              {
    	     			  Toast.makeText(getApplicationContext(), "No Data Found",Toast.LENGTH_LONG).show();
    	     			  lvTrans.setVisibility(View.GONE);
    	              }
    	     		else
    	     		{
    	     		
    	     			lvTrans.setVisibility(View.VISIBLE);
      	              
    	     			adapter1 = new Complnlist(Complainstatus.this,tid,sts,tdt,cdt,mob,amt,cmsg,rmsg);
    	     			adapter1.notifyDataSetChanged();
    	     			lvTrans.setAdapter(adapter1);
    	     			
    	     			
    	     			count=0;	
    	     		}
    	     		 } catch (Exception e) {
    	     			lvTrans.setAdapter(null);
    	     	 Toast.makeText(getApplicationContext(), "No Response!! Check Internet Connection",Toast.LENGTH_LONG).show();
    	     	 }
    	        	 } catch (Exception e) {
    	        		 lvTrans.setAdapter(null);
    	        	 }

    	         }
    	     });

    	    }
    	}
}
