/*
 * Reacts to focus moving between category tabs in the top row. Gaining focus swaps the tab to its
 * focused layout, records its position as activity.currentIndex, calls loadGoodsByType for its
 * category and shifts categoryLayout so that a tab 212 * ratio wide sits at the screen centre.
 * Losing focus restores the normal layout and picks the name colour from typeLoaded, which
 * ClassKeyListener sets on DPAD_UP. goodsLoaded, set by ClassKeyListener on DPAD_RIGHT, is cleared
 * on each focus gain.
 */
package com.dorlavan.tv;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 分类焦点变换监听器
 *
 */
class ClassFocusListener implements View.OnFocusChangeListener
{
    final ClassListListener parent;
    /**
     * Position of this tab in activity.classes; it matches the view id 1100000 + index given in
     * ClassListListener.
     */
    private final int index;

    ClassFocusListener(ClassListListener classListListener, int index)
    {
        parent = classListListener;
        this.index = index;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        // With a screenWidth of 1280, ratio is 1 and one is 212; start and diff are 0, so a tab at
        // x = 424 gives dx = 640 - 424 - 106 = 110.
        float ratio = (parent.activity.screenWidth / 1280);
        float one = 212 * ratio;
        float start = -0 * ratio;
        float diff = 0 * ratio;
        float dx =
                parent.activity.screenWidth / 2 - view.getX()
                        - (one / 2.0f)
                        + start;
        if (!parent.activity.goodsLoaded)
        {
            dx -= (start + diff);
        }
        // The first tab ignores its own x: dx becomes screenWidth / 2 - one / 2 - diff, which is
        // 534 on a 1280 screen.
        if (index == 0)
        {
            dx = parent.activity.screenWidth / 2 - (one / 2.0f) - diff;
        }
        if (hasFocus)
        {
            RelativeLayout normal =
                    (RelativeLayout) view.findViewById(R.id.top_class_normal);
            RelativeLayout focused =
                    (RelativeLayout) view.findViewById(R.id.top_class_focus);
            normal.setVisibility(View.GONE);
            focused.setVisibility(View.VISIBLE);
            TextView nameTwo =
                    ((TextView) view.findViewById(R.id.top_class_name_two));
            ImageView icon =
                    (ImageView) view.findViewById(R.id.top_class_arrow);
            parent.activity.currentIndex = index;
            parent.activity.loadGoodsByType(parent.activity.classes.get(index));
            parent.activity.categoryLayout.setX(dx);
            parent.activity.goodsLoaded = false;
        }
        else
        {
            RelativeLayout normal =
                    (RelativeLayout) view.findViewById(R.id.top_class_normal);
            RelativeLayout focused =
                    (RelativeLayout) view.findViewById(R.id.top_class_focus);
            TextView nameOne =
                    (TextView) view.findViewById(R.id.top_class_name_one);
            normal.setVisibility(View.VISIBLE);
            focused.setVisibility(View.GONE);
            nameOne.setTextColor(parent.activity.getResources()
                    .getColor(R.color.class_name_color_default));
            // typeLoaded is true when focus left through DPAD_UP into the goods row, so the tab
            // being left keeps the pick colour as the current category; clearing it makes a later
            // sideways move show the default colour.
            if (parent.activity.typeLoaded)
            {
                nameOne.setTextColor(parent.activity.getResources()
                        .getColor(R.color.class_name_color_pick));
            }
            parent.activity.typeLoaded = false;
        }
    }
}
