/*
 * ListView with only the XML inflation constructor and no changed behavior.
 */
package com.dorlavan.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MListView extends ListView{

	public MListView(final Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
