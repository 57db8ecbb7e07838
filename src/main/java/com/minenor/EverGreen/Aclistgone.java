/*
 * Array adapter that draws one transaction row per position from six parallel string arrays, using
 * the same row layout as the report screen. The dis string chooses the mode: if it contains "no",
 * the complain button is hidden and the status keeps its default color. Otherwise the button stays
 * shown, and the status text is colored green, pink-violet or red by the keyword it contains.
 */
package com.minenor.EverGreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.minenor.gayatrirecharge.R;

public class Aclistgone extends ArrayAdapter<String> {
	private final Activity context;private final String dis;
	private final String[] ids,dates,companies,mobiles,amounts,statuses;Integer ct;SharedPreferences pref;
	public Aclistgone(Activity context,



			String[] ids,String[] dates,String[] companies,String[] mobiles,
			String[] amounts,String[] statuses,String dis) {
		// The ids array sets the row count, so the other five arrays must be at least as long as
		// ids.
		super(context, R.layout.accoutntranslistgone, ids);

		this.context = context;

		this.ids = ids;
		this.dates = dates;
		this.companies = companies;
		this.mobiles = mobiles;
		this.amounts = amounts;
		this.statuses = statuses;
		this.dis=dis;




	}
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// A fresh row is inflated on every call; the view passed in for recycling is ignored.
		View rowView= inflater.inflate(R.layout.accoutntranslistgone, null, true);
		TextView dt = (TextView) rowView.findViewById(R.id.txtgoneactvoname);
		TextView com = (TextView) rowView.findViewById(R.id.txtgoneactvodate);
		TextView mobile = (TextView) rowView.findViewById(R.id.txtgoneactvors);
		TextView amt= (TextView) rowView.findViewById(R.id.txtgoneactvotype);
		TextView id=(TextView)rowView.findViewById(R.id.txtactrchid);
		TextView Status=(TextView)rowView.findViewById(R.id.txtactrcgstatus);
		Button btn=(Button)rowView.findViewById(R.id.btncmplnsbmt);
		id.setText(ids[position]);
		dt.setText(dates[position]);
		com.setText(companies[position]);
		mobile.setText(mobiles[position]);
		amt.setText(amounts[position]);
		Status.setText(statuses[position]);
		// Any dis containing "no" matches, so "none" also hides the button.
		if(dis.contains("no"))
		{
			
				btn.setVisibility(View.GONE);
			
		}
		else
		{
			String st = Status.getText().toString();
			if (st == null) {
				Status.setText("PENDING");
				st = "PENDING";
			}
			if (st.contains("SUCCESS")) {
				Status.setTextColor(Color.GREEN);
			} else if (st.contains("PENDING")) {

				Status.setTextColor(Color.parseColor("#f60de1"));
			} else if (st.contains("FAILURE")) {

				Status.setTextColor(Color.RED);
			}
		}

		return rowView;
	}
}
