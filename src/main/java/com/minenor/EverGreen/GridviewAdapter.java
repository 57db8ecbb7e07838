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
	private final ArrayList<String> labels;
	private final ArrayList<Integer> icons;

	public GridviewAdapter(Activity context, ArrayList<String> labels, ArrayList<Integer> icons, boolean operators) {
		this.context = context;
		this.labels = labels;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		return labels.size();
	}

	@Override
	public String getItem(int position) {
		return labels.get(position);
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
		((ImageView) view.findViewById(R.id.gridrowimage)).setImageResource(icons.get(position));
		((TextView) view.findViewById(R.id.gridrowlabel)).setText(labels.get(position));
		return view;
	}
}
