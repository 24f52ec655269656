/*
 * Builds the JSON strings handed back to web-bridge callbacks. getSuccess and getFail serialise a
 * BaseBean through Gson with codes "sc0" and "404" and the given text as the message, while
 * Builder collects key-value pairs into a nested data object.
 */
package com.elnetro.norronia.base.web;

import com.google.gson.Gson;
import com.elnetro.app.data.BaseBean;
import com.elnetro.app.data.BaseBeanParent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebCallBackUtil {
    public static String getSuccess(String data) {
        BaseBeanParent baseBean = new BaseBean();
        baseBean.code = "sc0";
        baseBean.result = "success";
        baseBean.message = data;
        return new Gson().toJson(baseBean);
    }

    public static String getFail(String data) {
        BaseBeanParent baseBean = new BaseBean<>();
        baseBean.code = "404";
        baseBean.result = "fail";
        baseBean.message = data;
        return new Gson().toJson(baseBean);
    }

    public static class Builder {
        HashMap<String, Object> data = new HashMap<>();

        public void add(String key, String val) {
            data.put(key, val);
        }

        public void add(String key, Boolean val) {
            data.put(key, val);
        }


        /**
         * Wraps the collected pairs as data beside a fixed message and code "sc0". After
         * add("a","x") and add("b",true) it yields
         * {"data":{"a":"x","b":true},"message":"成功","code":"sc0"}, with key order not fixed
         * because the entries come from a HashMap. A repeated key keeps its last value.
         */
        public String build() {
            JSONObject dataObject = new JSONObject();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                try {
                    dataObject.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            JSONObject object = new JSONObject();
            try {
                object.put("data", dataObject);
                object.put("message", "成功");
                object.put("code", "sc0");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return object.toString();
        }
    }
}
