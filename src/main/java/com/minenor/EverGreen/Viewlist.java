/*
 * Lists the providers for one service type and forwards the chosen one to Prepaid. The
 * service_type extra picks one of four groups by substring match: prepaid mobile, postpaid, DTH or
 * data cards. prepareList copies that group's names and icons into labels and icons, which feed a
 * GridviewAdapter on a ListView. Each group is kept as parallel arrays of names, icons and
 * provider codes that must keep the same order and length, because a click position indexes
 * straight into them. On a click, the handler builds new extras from the same group with a
 * recharge kind, the trimmed name, its code and the received rid.
 */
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

public class Viewlist extends Activity {

	private GridviewAdapter mAdapter;
	private ListView gridView;
	private ArrayList<String> labels;
	private ArrayList<Integer> icons;
	ProgressDialog mDialog;

	String s;
	TextView bal;
	String str;

	/**
	 * Prepaid names. Index i pairs with primg[i] and prcode[i], and all three arrays hold 21
	 * entries. Some codes repeat: both Reliance entries send 7, and both Videocon entries send 40.
	 */
	String mobile[] = { "Airtel", "Vodafone", "Idea", "Uninor", "Uninor Special",
			"BSNL Topup", "BSNL Special (STV)", "Reliance CDMA",
			"Reliance GSM", "Jio", "Tata Docomo", 
			"Tata Docomo Special", "Aircel",
			"MTNL TopUp", "MTNL Special", "Loop Mobile", "MTS",
			"T24 Mobile Special", "T24 Mobile Topup", "Videocon",
			"Videocon Special" };

	Integer primg[] = { R.drawable.airtel, R.drawable.vodafone,
			R.drawable.idea, R.drawable.uninor, R.drawable.unispl,
			R.drawable.bsnltopup, R.drawable.bsnlstv, R.drawable.reliancecdma,
			R.drawable.reliancegsm, R.drawable.jio, R.drawable.tatadocomo,
			R.drawable.tatadocomospl, R.drawable.aircel, R.drawable.mtnl,
			R.drawable.mtnlspl, R.drawable.loopmobile, R.drawable.mts,
			R.drawable.virgincdma, R.drawable.virgingsm, R.drawable.vidiocon,
			R.drawable.vidioconspl };

	String prcode[] = { "35", "3", "8", "13", "69", "4", "5", "7", "7", "73",
			 "9", "10", "2", "37", "41",
			"39", "15", "70", "71", "40", "40" };

	String dtwoh[] = { "Dish TV DTH", "Tata Sky DTH", "Big TV DTH",
			"Videocon DTH", "Sun DTH", "Airtel DTH"

	};

	Integer dhimg[] = { R.drawable.dishtv, R.drawable.tatasky,
			R.drawable.bigtvd2h, R.drawable.videocond2h, R.drawable.sund2h,
			R.drawable.airteld2h };

	/**
	 * Pairs index by index with dtwoh and dhimg, six entries each.
	 */
	String d2hcode[] = { "67", "31", "36", "29", "34", "33"

	};

	String pp[] = { "Airtel Postpaid", "Vodafone Postpaid",
			"BSNL Mobile Postpaid", "Reliance CDMA Postpaid",
			"Reliance GSM Postpaid", "Idea Postpaid", "Tata Indicom Postpaid",
			"Tata Docomo GSM Postpaid" };

	/**
	 * Pairs with pp and ppimg, eight entries each. Both Reliance postpaid entries send 61.
	 */
	String ppcode[] = { "44", "48", "68", "61", "61", "50", "63", "64" };

	Integer ppimg[] = { R.drawable.airtel, R.drawable.vodafone,
			R.drawable.bsnltopup, R.drawable.reliancecdma,
			R.drawable.reliancegsm, R.drawable.idea, R.drawable.tataindicom,
			R.drawable.tatadocomo };

	String ll[] = 

	{ "Airtel Landline", "BSNL Landline", "MTNL Landline" };

	String dc[] = { "Reliance NetConnect 1X", "Reliance NetConnect 3G",
			"Reliance NetConnect+", "Tata Photon Whiz",
			"Tata Photon+", "MTS Mblaze", "MTS Mbrowse" };

	/**
	 * Pairs with dc and dccode, seven entries each.
	 */
	Integer dcimg[] = { R.drawable.reliancenetconnect,
			R.drawable.reliancenetconnect3g, R.drawable.reliancenetplus,
			R.drawable.tataphonewhiz, R.drawable.tataphotonplus,
			R.drawable.mtsmblaze, R.drawable.mtsmbrowse };

	String lcode[] = { "42", "37", "41" };

	String dccode[] = { "64", "65", "66", "67", "68", "69", "70" };

	JSONArray jArray = null;
	JSONObject json_data = null;
	ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
	String uname = null;

	String slct = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build();
		StrictMode.setThreadPolicy(policy);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_viewlist);

		Bundle b = getIntent().getExtras();

		gridView = (ListView) findViewById(R.id.vlgridView1);
		bal = (TextView) findViewById(R.id.vltextView1);
		// labels and icons are filled only when the intent carries extras. The adapter is built
		// either way.
		if (b != null) {
			slct = b.getString("service_type");
			uname = b.getString("rid");
			prepareList();
			bal.setText(slct);
		}
		mAdapter = new GridviewAdapter(Viewlist.this, labels, icons,
				true);
		gridView.setAdapter(mAdapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intent = new Intent(getApplicationContext(), Prepaid.class);

				Bundle b = new Bundle();

				b.putString("service_type", slct);

				// These checks run in the same order as in prepareList, so position indexes the
				// same array that filled the list. Matching is case sensitive: Prepaid needs a
				// capital P and postpaid a lowercase one. If no check matches, the bundle carries
				// only service_type and rid.
				if (slct.contains("Prepaid")) {
					Toast.makeText(getApplicationContext(), mobile[position], Toast.LENGTH_SHORT).show();

					// Validity is tested before Special, and anything else counts as TopUp. For
					// example, Uninor Special gives Special and MTNL TopUp gives TopUp.
					if (mobile[position].contains("Validity")) {
						b.putString("mobiletype", "Validity");
					} else if (mobile[position].contains("Special")) {
						b.putString("mobiletype", "Special");
					} else {
						b.putString("mobiletype", "TopUp");
					}

					b.putString("service_provider", mobile[position].trim());
					b.putString("service_provider_id", prcode[position]);

				}

				else if (slct.contains("postpaid")) {
					Toast.makeText(getApplicationContext(), pp[position], Toast.LENGTH_SHORT).show();

					if (pp[position].contains("Validity")) {
						b.putString("mobiletype", "Validity");
					} else if (pp[position].contains("Special")) {
						b.putString("mobiletype", "Special");
					} else {
						b.putString("mobiletype", "TopUp");
					}

					b.putString("service_provider", pp[position].trim());
					b.putString("service_provider_id", ppcode[position]);

				}

				else if (slct.contains("DTH")) {
					Toast.makeText(getApplicationContext(), dtwoh[position], Toast.LENGTH_SHORT).show();

					if (dtwoh[position].contains("Validity")) {
						b.putString("mobiletype", "Validity");
					} else if (dtwoh[position].contains("Special")) {
						b.putString("mobiletype", "Special");
					} else {
						b.putString("mobiletype", "TopUp");
					}

					b.putString("service_provider", dtwoh[position].trim());
					b.putString("service_provider_id", d2hcode[position]);
				}

				else if (slct.contains("DataRecharge")) {
					Toast.makeText(getApplicationContext(), dc[position], Toast.LENGTH_SHORT).show();

					if (dc[position].contains("Validity")) {
						b.putString("mobiletype", "Validity");
					} else if (dc[position].contains("Special")) {
						b.putString("mobiletype", "Special");
					} else {
						b.putString("mobiletype", "TopUp");
					}

					b.putString("service_provider", dc[position].trim());
					b.putString("service_provider_id", dccode[position]);

				}

				// rid is passed on unchanged from the extras this activity received.
				b.putString("rid", uname);

				intent.putExtras(b);

				startActivity(intent);

			}
		});

		
	}

	
	/**
	 * Rebuilds both lists from scratch for the group that slct names. It reads slct, so it must
	 * run only after slct has been set.
	 */
	public void prepareList() {

		labels = new ArrayList<String>();
		icons = new ArrayList<Integer>();

		// The first matching substring wins. A type that matches none of them leaves both lists
		// empty.
		if (slct.contains("Prepaid")) {

			for (int i = 0; i < mobile.length; i++) {
				labels.add(mobile[i]);
				icons.add(primg[i]);
			}
		}

		else if (slct.contains("postpaid")) {

			for (int i = 0; i < pp.length; i++) {
				labels.add(pp[i]);
				icons.add(ppimg[i]);
			}
		} else if (slct.contains("DTH")) {

			for (int i = 0; i < dtwoh.length; i++) {
				labels.add(dtwoh[i]);
				icons.add(dhimg[i]);
			}
		}

		else if (slct.contains("DataRecharge")) {

			for (int i = 0; i < dc.length; i++) {
				labels.add(dc[i]);
				icons.add(dcimg[i]);
			}
		}

	}

}
