/*
 * Captures the generic type JsonArray<HttpResult> as a Gson TypeToken, so the order response can
 * be parsed into that shape.
 */
package com.dorlavan.tv.view;

import com.google.gson.reflect.TypeToken;
import com.m.rabbit.ashop.HttpResult;
import com.m.rabbit.bean.JsonArray;

class OrderResultType extends TypeToken<JsonArray<HttpResult>> {
    final PhoneSubmitClickListener owner;

    OrderResultType(PhoneSubmitClickListener owner) {
        this.owner = owner;
    }
}
