/*
 * Turns the category response into focusable tab TextViews inside MainActivity2_1's detailPanel
 * and stores the accepted categories in goodsTypes. Each tab gets a TypeTabFocusListener, which
 * loads that category's goods on focus, and a TypeTabKeyListener, which marks when the tab should
 * keep its highlight. Tabs are built only while goodsTypes is null, and the goods of the first
 * accepted category load at the end. An empty response or a no-data callback reports a network
 * error.
 */
package com.dorlavan.tv;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.m.rabbit.DataListener;
import com.m.rabbit.ashop.GoodsType;
import com.m.rabbit.bean.JsonArray;

import java.lang.reflect.Type;
import java.util.ArrayList;

class GoodsTypeListener extends DataListener {
    final MainActivity2_1 activity;

    GoodsTypeListener(MainActivity2_1 activity, Type type) {
        super(type);
        this.activity = activity;
    }

    public void buildTypeTabs(JsonArray<GoodsType> array) {
        int index;
        GoodsType type;
        TextView textView;
        RelativeLayout.LayoutParams layoutParams;
        int tabSpacing;
        int topOffset;
        int startOffset;
        // The size stays 25 unless the screen width is 1920 or 3840, where it becomes 37.5 or 75
        // divided by the activity's wScaling.
        float textSize = 25.0f;
        // Once goodsTypes is set, later responses are ignored, so the tabs are built only once.
        if (this.activity.goodsTypes == null) {
            if (array.hasData()) {
                this.activity.goodsTypes = new ArrayList();
                int count = 0;
                for (int i = 0; i < array.data.size(); ++i) {
                    type = array.data.get(i);
                    // Only categories whose dictcode starts with "1" become tabs, and one whose
                    // name equals the literal 待用 is skipped.
                    if (!type.dictcode.startsWith("1") || "待用".equals(type.dictname))
                        continue;
                    this.activity.goodsTypes.add(type);
                    textView = new TextView(this.activity);
                    textView.setText(type.dictname);
                    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    // These offsets apply to other widths, and 1920 and 3840 scale them by 1.5 and
                    // 3. For example, the third tab (index 2) at width 1920 gets leftMargin = 195
                    // + 255 * 2 = 705.
                    startOffset = 130;
                    tabSpacing = 170;
                    topOffset = 30;
                    if (this.activity.screenWidth == 1920) {
                        textSize = 37.5f / this.activity.wScaling;
                        startOffset = 195;
                        tabSpacing = 255;
                        topOffset = 45;
                    }
                    if (this.activity.screenWidth == 3840) {
                        startOffset = 390;
                        tabSpacing = 510;
                        textSize = 75.0f / this.activity.wScaling;
                        topOffset = 90;
                    }
                    // index counts accepted categories only, so tab ids run 0, 1, 2 without gaps
                    // and match positions in goodsTypes, which lookups by currentIndex depend on.
                    index = count++;
                    layoutParams.leftMargin = startOffset + tabSpacing * index;
                    layoutParams.topMargin = topOffset;
                    textView.setId(index);
                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(layoutParams);
                    textView.setTextSize(textSize);
                    textView.setFocusable(true);
                    // The first tab starts with the focus highlight before it has focus.
                    if (index == 0) {
                        Bitmap bitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.tab_focus);
                        textView.setBackgroundDrawable(new BitmapDrawable(this.activity.getResources(), bitmap));
                    }
                    textView.setOnFocusChangeListener(new TypeTabFocusListener(this, textView, index));
                    textView.setOnKeyListener(new TypeTabKeyListener(this));
                    this.activity.detailPanel.addView(textView);
                }
                // With no accepted category, goodsTypes goes back to null so a later response can
                // still build the tabs.
                if (this.activity.goodsTypes.size() < 1) {
                    this.activity.goodsTypes = null;
                } else {
                    this.activity.loadGoodsByType(this.activity.goodsTypes.get(0));
                }
            } else {
                this.onNoData(1);
            }
        }
    }

    @Override
    public void onDataReady(Object object) {
        this.buildTypeTabs((JsonArray) object);
    }

    @Override
    public void onNoData(int n) {
        this.activity.netError();
    }
}
