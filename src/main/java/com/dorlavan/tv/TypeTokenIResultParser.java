package com.dorlavan.tv;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.m.rabbit.DataListener;

import java.lang.reflect.Type;

/**
 * Reads a {"code", "desc", "data"} answer: with code "SUC_001" the data part is parsed with the
 * given type (for example a TypeToken of ArrayList&lt;Goods&gt;) and passed to onSuccess; any other
 * code passes desc to onFail, and a failed request passes its result code to onFail.
 */
public abstract class TypeTokenIResultParser<T> extends DataListener<JsonObject> {

	private final Type dataType;

	public TypeTokenIResultParser(Type type) {
		// The whole answer arrives as a JsonObject, and only its data part is then converted with
		// dataType.
		super(JsonObject.class);
		dataType = type;
	}

	public abstract void onSuccess(T object);

	public abstract void onFail(String msg, int code);

	@Override
	public void onDataReady(JsonObject result) {
		JsonElement code = result.get("code");
		// A missing code counts as a failure, the same as any code other than "SUC_001".
		if (code != null && "SUC_001".equals(code.getAsString())) {
			// A missing data part reaches Gson as a null element, so onSuccess gets null.
			T data = new Gson().fromJson(result.get("data"), dataType);
			onSuccess(data);
		} else {
			JsonElement desc = result.get("desc");
			// A missing or JSON-null desc gives a null message, and server refusals always report
			// code 1.
			onFail(desc != null && !desc.isJsonNull() ? desc.getAsString() : null, 1);
		}
	}

	@Override
	public void onNoData(int resultCode) {
		onFail(null, resultCode);
	}
}
