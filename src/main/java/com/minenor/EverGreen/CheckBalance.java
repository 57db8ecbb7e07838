/*
 * Fetches and shows the user's balance as soon as the screen opens. onCreate reads the extras and
 * starts GetDataFromJson, which posts the rid extra together with the stored login name and
 * password from Login and writes the reply text into the balance view.
 */
package com.minenor.EverGreen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.minenor.gayatrirecharge.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class CheckBalance extends Activity {

	JSONObject json_data=null;
	TextView bal;
	JSONArray jArray=null;
	String s, uname=null,utype=null,str;
	ProgressDialog mDialog;
	ArrayList<NameValuePair> postParameters=new ArrayList<NameValuePair>();

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_check_balance);

		Bundle b=getIntent().getExtras();
		if (b!=null) 
		{
			uname=b.getString("rid");
			utype=b.getString("utype");
		}
		bal=(TextView)findViewById(R.id.chkbal);
		new GetDataFromJson().execute();
	}

	public class GetDataFromJson extends AsyncTask<String,String,String> 
	{
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();

			// A new dialog is built on each run; back can cancel it, but a touch outside cannot.
			mDialog = new ProgressDialog(CheckBalance.this);
			mDialog.setMessage("Loading Data!!! Please Wait!!!");
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.show();

			postParameters=new ArrayList<NameValuePair>();
			// The rid extra is sent under the key pass and is null when no extras were passed.
			postParameters.add(new BasicNameValuePair("pass",uname));
			postParameters.add(new BasicNameValuePair("email",Login.uname.toString()));
			postParameters.add(new BasicNameValuePair("password",Login.pwd.toString()));
		}

		@Override
		protected String doInBackground(String... theURL) 
		{
			String response = null;
			try
			{
				response= CustomHttpClient.executeHttpPost(Stct.url +"appBalanceCheck",postParameters);
			} 
			catch (Exception e) 
			{
			}
			return response;
		}

		@Override
		protected void onPostExecute(String Result) 
		{
			mDialog.dismiss();
			if (Result!=null) 
			{
				// The reply is shown exactly as received, without being split.
				bal.setText(Result);
			}
			else
			{
				Toast.makeText(getApplicationContext(), "No Response!! Check Internet Connection", Toast.LENGTH_LONG).show();
			}
		}
	}

}
