/*
 * Receives the category list response and builds the top row of category tabs. bindClasses keeps
 * only entries whose dictcode starts with "8888" and whose dictname differs from the excluded
 * literal, and stores them in activity.classes. It inflates one focusable tab per kept entry with
 * focus and key listeners, focuses the first tab and loads goods for the first category. A
 * response without data goes to onNoData, which calls activity.netError().
 */
package com.dorlavan.tv;

import android.view.View;
import android.widget.TextView;

import com.m.rabbit.DataListener;
import com.m.rabbit.ashop.GoodsType;
import com.m.rabbit.bean.JsonArray;

import java.lang.reflect.Type;
import java.util.ArrayList;

class ClassListListener extends DataListener
{
    final MainActivity activity;

    ClassListListener(MainActivity mainActivity, Type type)
    {
        super(type);
        activity = mainActivity;
    }

    public void bindClasses(JsonArray<GoodsType> respsonse)
    {
        // Binding happens once: after a non-empty bind, activity.classes is non-null and later
        // responses are ignored.
        if (activity.classes == null)
        {
            if (respsonse.hasData())
            {
                /**
                 * bind classes
                 */
                activity.classes = new ArrayList<GoodsType>();
                // classIndex counts only kept entries, so ids and listener indexes stay
                // consecutive when entries are skipped; if response items 0 and 2 are kept, they
                // get ids 1100000 and 1100001.
                int classIndex = 0;
                for (int i = 0; i < respsonse.data.size(); i++)
                {
                    GoodsType type = respsonse.data.get(i);
                    if (type.dictcode.startsWith("8888") && !"待用".equals(type.dictname))
                    {
                        activity.classes.add(type);
                        View classView =
                                View.inflate(activity, R.layout.top_class, null);
                        TextView nameOne =
                                (TextView) classView.findViewById(R.id.top_class_name_one);
                        TextView nameTwo =
                                ((TextView) classView.findViewById(R.id.top_class_name_two));
                        nameOne.setText(type.dictname);
                        nameTwo.setText(type.dictname);
                        classView.setId(1100000 + classIndex++);
                        classView.setFocusable(true);
                        classView.setOnFocusChangeListener(new ClassFocusListener(this,
                                classIndex - 1));
                        classView.setOnKeyListener(new ClassKeyListener(this));
                        activity.categoryLayout.addView(classView);
                        // classIndex has already been incremented, so classIndex - 1 == 0 marks
                        // the first kept tab.
                        if (classIndex - 1 == 0)
                        {
                            classView.requestFocus();
                        }
                    }

                }

                // Reset to null when nothing passed the filter, so that a later response can bind
                // again.
                if (activity.classes.size() < 1)
                {
                    activity.classes = null;
                }
                else
                {
                    activity.loadGoodsByType(activity.classes.get(0));
                }
            }
            else
            {
                onNoData(1);
            }
        }
    }

    @Override
    public void onDataReady(Object data)
    {
        bindClasses((JsonArray<GoodsType>) data);
    }

    @Override
    public void onNoData(int errorCode)
    {
        activity.netError();
    }
}
