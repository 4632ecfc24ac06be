package com.m.rabbit.ashop;

/**
 * One result item of a plain server call (e.g. addOrder): {"code":"SUC_001","desc":"...","data":"message"}.
 */
public class HttpResult {

    /**
     * code "SUC_001" means success, as in JsonArray.
     */
    public String code;
    public String desc;
    public String data;
}
