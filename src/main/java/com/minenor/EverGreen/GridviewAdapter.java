package com.minenor.EverGreen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minenor.gayatrirecharge.R;

import java.util.ArrayList;

public class GridviewAdapter extends BaseAdapter {
	private final Activity context;
	private final ArrayList<String> listCountry;
	private final ArrayList<Integer> listFlag;

	public GridviewAdapter(Activity context, ArrayList<String> listCountry, ArrayList<Integer> listFlag, boolean operators) {
		this.context = context;
		this.listCountry = listCountry;
		this.listFlag = listFlag;
	}

	@Override
	public int getCount() {
		return listCountry.size();
	}

	@Override
	public String getItem(int position) {
		return listCountry.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = context.getLayoutInflater().inflate(R.layout.gridview_row, parent, false);
		}
		((ImageView) view.findViewById(R.id.gridrowimage)).setImageResource(listFlag.get(position));
		((TextView) view.findViewById(R.id.gridrowlabel)).setText(listCountry.get(position));
		return view;
	}
}
