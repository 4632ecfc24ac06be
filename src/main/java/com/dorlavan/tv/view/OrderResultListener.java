/*
 * Handles the add-order response requested by PhoneSubmitClickListener. A non-empty array has its
 * first HttpResult shown as a toast, preferring data and falling back to desc. An empty array, or
 * a no-data callback from DataListener, reports a network error through the activity of the owning
 * PhoneEditView.
 */
package com.dorlavan.tv.view;

import com.m.rabbit.DataListener;
import com.m.rabbit.ashop.HttpResult;
import com.m.rabbit.bean.JsonArray;
import com.m.rabbit.utils.ToastUtils;

import java.lang.reflect.Type;

class OrderResultListener extends DataListener {
    final PhoneSubmitClickListener owner;

    OrderResultListener(PhoneSubmitClickListener owner,
                        Type type) {
        super(type);
        this.owner = owner;
    }

    public void showResult(JsonArray<HttpResult> array) {
        if (array.hasData()) {
            HttpResult httpResult = array.data.get(0);
            // Only element 0 is read, and any further results are ignored.
            ToastUtils.showToast(owner.owner.getContext(), httpResult.data != null ? httpResult.data : httpResult.desc);
        } else {
            // Passes status 1, but onNoData does not use the status value.
            onNoData(1);
        }
    }

    @Override
    public void onDataReady(Object result) {
        showResult((JsonArray<HttpResult>) result);
    }

    @Override
    public void onNoData(int status) {
        owner.owner.activity.netError();
    }
}
