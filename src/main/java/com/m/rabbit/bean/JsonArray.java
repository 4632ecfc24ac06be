package com.m.rabbit.bean;

import java.util.ArrayList;

/**
 * The server's answer: {"code":"SUC_001","desc":"...","data":[...]}; code "SUC_001" on success,
 * desc the message.
 */
public class JsonArray<T> {

    public String code;
    public String desc;
    public ArrayList<T> data;

    /**
     * False for a missing or empty list; code is not checked.
     */
    public boolean hasData() {
        return data != null && data.size() > 0;
    }
}
