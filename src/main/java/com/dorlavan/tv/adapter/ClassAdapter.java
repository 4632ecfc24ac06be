/*
 * Turns each GoodsType of the given list into one centred TextView that shows its dictname, with
 * text size and default colour taken from resources. The list is held, not copied, so changes to
 * it show after the adapter is notified, and positions serve as item ids.
 */
package com.dorlavan.tv.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlavan.tv.R;
import com.m.rabbit.ashop.GoodsType;

import java.util.ArrayList;

/**
 * Class names for the play screen's class scroller. A recycled view is rebound in place, since the
 * scroller ignores the returned view when it reuses one.
 */
public class ClassAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<GoodsType> classList;

	public ClassAdapter(Context context, ArrayList<GoodsType> classList) {
		this.context = context;
		this.classList = classList;
	}

	@Override
	public int getCount() {
		return classList.size();
	}

	@Override
	public Object getItem(int position) {
		return classList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast expects every recycled view to have come from this method. Size, gravity and
		// colour are set only when a view is created, and only the text is rebound below, so any
		// other change made to a reused view stays on it.
		TextView textView = (TextView) convertView;
		if (textView == null) {
			textView = new TextView(context);
			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					context.getResources().getDimensionPixelSize(R.dimen.class_text_size));
			textView.setTextColor(context.getResources().getColor(R.color.class_name_color_default));
		}
		textView.setText(classList.get(position).dictname);
		return textView;
	}
}
