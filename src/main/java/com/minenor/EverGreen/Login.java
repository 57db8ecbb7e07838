/*
 * Signs a user in and opens the main menu for the user's role. onCreate pre-fills both fields from
 * the "MyPref" preferences saved by an earlier successful login. The button runs loginck only when
 * both fields are non-empty. loginck copies the field text into static uname and pwd, posts them
 * to "appLogin", and then matches substrings in the raw reply text. On success it records the
 * role, saves the credentials, starts MainActivity with rid and utype extras and finishes this
 * screen.
 */
package com.minenor.EverGreen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.minenor.gayatrirecharge.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Login extends Activity {
	Button btnlogin;
	SharedPreferences sp2;
	private ProgressDialog pDialog;
	String returnString;
	TextView txtnew,txt;
	/**
	 * Static, so the values outlive this activity after finish(). Complainstatus reads uname and
	 * pwd from here to send its own request.
	 */
	public static String uname,pwd,UserType;
	EditText user,pass;
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
		 StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
			.detectDiskReads().detectDiskWrites().detectNetwork()
			.penaltyLog().build());
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_login);
	        sp2= getSharedPreferences("MyPref", MODE_PRIVATE);
	        btnlogin = (Button) findViewById(R.id.btnlogin);
	        user=(EditText) findViewById(R.id.edtuname);
	        pass=(EditText) findViewById(R.id.edtpass);
	        
	        pDialog = new ProgressDialog(this);
	        
	        user.setText(sp2.getString("key_user", ""));
	        pass.setText(sp2.getString("key_pass", ""));
	        
	        btnlogin.setOnClickListener(new View.OnClickListener ()
	        {
	        	public void onClick(View v)
	        	{
	        		String username=user.getText().toString();
		   			String password=pass.getText().toString();
		   			  // The non-short-circuit | evaluates both length checks. The result is true
		   			  // when either field is empty.
		   			  if ( 
		   					  (username.length()==0)	|
		   					(password.length()==0)	)
		   			  {
		   				  Toast.makeText(getApplicationContext(), "Plaser Enter All Details", Toast.LENGTH_SHORT).show();
		   			  }
		   			  
		   			  else
		   			  {
		   				new loginck().execute();
		   			  }

	        	}
	        });
	}
	 
	 public class loginck extends AsyncTask<String, String, String> {
	    	String des,uid;
	    	JSONArray jArray;
	    	JSONObject json_data=null;

	    	 /**
	    	    * Before starting background thread Show Progress Dialog
	    	    * */
	    	   @Override
	    	   protected void onPreExecute() {
	    	   	super.onPreExecute();
	    	   	pDialog.setMessage("Checking..");
	    		pDialog.setIndeterminate(false);
	    		pDialog.setCancelable(false);
	    		pDialog.setCanceledOnTouchOutside(false);
	    		      pDialog.show();
	    		   	
	    	   }
	    	@Override
	    	protected String doInBackground(String... theURL) {
	    		ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
	    		// Set before the request is sent, so the static values hold whatever was typed
	    		// even if the login fails.
	    		uname=user.getText().toString();
				pwd=pass.getText().toString();
	    		postParameters.add(new BasicNameValuePair("email", uname));
				postParameters.add(new BasicNameValuePair("password", pwd));
	    		
	    		try {
	    			returnString = CustomHttpClient.executeHttpPost(Stct.url+"appLogin", postParameters);
	    		} catch (Exception e) {

	    		}
	    		
	    				return null;
	    	   }

	    	 protected void onPostExecute(String Result) {
	    	     // dismiss the dialog
	    		 pDialog.dismiss();
	    	     runOnUiThread(new Runnable() {
	    	         public void run() {
	    	         	 try {
	    	         		
	    	     		// returnString is still null if the post threw, in which case contains()
	    	     		// throws and the outer catch shows the generic failure toast. The failure
	    	     		// texts are checked before "Success", so a reply containing both a failure
	    	     		// text and "Success" is treated as a failure. A reply matching none of the
	    	     		// three texts shows nothing.
	    	     		if(returnString.contains("Authentication failed"))
	    	     		{
	    	     			Toast.makeText(getApplicationContext(), "Invalid Username or Password Or Check Internet Connection", Toast.LENGTH_LONG).show();
	    	     		}
	    	     		else if(returnString.contains("Account Is Not Active"))
	    	     		{
	    	     			
	    	     			Toast.makeText(getApplicationContext(), "User is Not Active Or Check Internet Connection", Toast.LENGTH_LONG).show();
	    	     		}
	    	     		else if (returnString.contains("Success")) 
				    	 	{
	    	     			// The role is taken from a substring of the same reply. If the reply
	    	     			// contains neither word, des stays null, MainActivity receives a null
	    	     			// utype and builds an empty menu.
	    	     			if(returnString.contains("Retailer"))
	    	     			{
	    	     				des="Retailer";
	    	     				UserType="Retailer";
	    	     			}
	    	     			else if(returnString.contains("Distributor"))
	    	     			{
	    	     				des="Distributor";
	    	     				UserType="Distributor";
	    	     			}
				    	 	Toast.makeText(getApplicationContext(), "Login Successfully", Toast.LENGTH_LONG).show();
				    	 	
				    	 	SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
				    	    SharedPreferences.Editor editor = pref.edit();
				    	    
				    	    // These two keys are read back at startup to pre-fill the username and
				    	    // password fields.
				    	    editor.putString("key_user", user.getText().toString()); // Storing string
				    	    editor.putString("key_pass", pwd); // Storing string
				    	    editor.commit(); // commit changes
				    	 	
							Bundle b = new Bundle();
							Intent LogIntent = new Intent(getApplicationContext(), MainActivity.class);
							b.putString("rid", uname);
							b.putString("utype", des);
							LogIntent.putExtras(b);
							LogIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(LogIntent);

							// Removes the login screen so that Back from the menu does not return
							// to it.
							finish();
	    	        	}
	    	         	
	    	     		 } 
	    	     		
	    	     		 		catch (Exception e) 
	    	     		 		{
	    	     			 Toast.makeText(getApplicationContext(), "Invalid Username or Password!! Check Internet Connection", Toast.LENGTH_LONG).show();
	    	     		 		}

	    	         }
	    	     });

	    	    }
	    	}
}
