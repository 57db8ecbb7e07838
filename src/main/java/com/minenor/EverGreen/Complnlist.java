package com.minenor.EverGreen;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.minenor.gayatrirecharge.R;

public class Complnlist extends ArrayAdapter<String> {
	private final Activity context;
	private final String[] tid,sts,tdt,cdt,mob,amt,cmsg,rmsg;
	public Complnlist(Activity context,
			String[] tid,String[] sts,String[] tdt,String[] cdt,
			String[] mob,String[] amt,String[] cmsg,String[] rmsg) {
		super(context, R.layout.complnlist, tid);

		this.context = context;

		this.tid = tid;
		this.sts = sts;
		this.tdt = tdt;
		this.cdt = cdt;
		this.mob = mob;
		this.amt = amt;
		this.cmsg = cmsg;
		this.rmsg = rmsg;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		View rowView= inflater.inflate(R.layout.complnlist, null, true);
		((TextView) rowView.findViewById(R.id.cmplntid)).setText(tid[position]);
		((TextView) rowView.findViewById(R.id.cmplnsts)).setText(sts[position]);
		((TextView) rowView.findViewById(R.id.cmplntdt)).setText(tdt[position]);
		((TextView) rowView.findViewById(R.id.cmplncdt)).setText(cdt[position]);
		((TextView) rowView.findViewById(R.id.cmplnmob)).setText(mob[position]);
		((TextView) rowView.findViewById(R.id.cmplnamt)).setText(amt[position]);
		((TextView) rowView.findViewById(R.id.cmplncmsg)).setText(cmsg[position]);
		((TextView) rowView.findViewById(R.id.cmplnrmsg)).setText(rmsg[position]);
		return rowView;
	}
}
