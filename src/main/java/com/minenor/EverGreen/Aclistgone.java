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
	private final String[] web,web2,web3,web4,web5,web6;Integer ct;SharedPreferences pref;
	public Aclistgone(Activity context,



			String[] web,String[] web2,String[] web3,String[] web4,
			String[] web5,String[] web6,String dis) {
		super(context, R.layout.accoutntranslistgone, web);

		this.context = context;

		this.web = web;
		this.web2 = web2;
		this.web3 = web3;
		this.web4 = web4;
		this.web5 = web5;
		this.web6 = web6;
		this.dis=dis;




	}
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		View rowView= inflater.inflate(R.layout.accoutntranslistgone, null, true);
		TextView dt = (TextView) rowView.findViewById(R.id.txtgoneactvoname);
		TextView com = (TextView) rowView.findViewById(R.id.txtgoneactvodate);
		TextView mobile = (TextView) rowView.findViewById(R.id.txtgoneactvors);
		TextView amt= (TextView) rowView.findViewById(R.id.txtgoneactvotype);
		TextView id=(TextView)rowView.findViewById(R.id.txtactrchid);
		TextView Status=(TextView)rowView.findViewById(R.id.txtactrcgstatus);
		Button btn=(Button)rowView.findViewById(R.id.btncmplnsbmt);
		id.setText(web[position]);
		dt.setText(web2[position]);
		com.setText(web3[position]);
		mobile.setText(web4[position]);
		amt.setText(web5[position]);
		Status.setText(web6[position]);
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
