package com.zalrerix.ZalreRix.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtil {
    private static String TAG = "GsonUtil";

//以下是容器的处理

    /**
     * Map转为json字符串，
     *
     * @param srcMap
     * @return
     */
    public static String parseMapToJson(Map<?, ?> srcMap) {
        String json = null;
        try {
            Gson gson = new Gson();
            json = gson.toJson(srcMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


    /**
     * 直接将List数据转换成json字符串
     *
     * @param arrayList
     * @return
     */
    public static String parseListToJson(List<?> arrayList) {

        String json = null;
        try {
            Gson gson = new Gson();
            json = gson.toJson(arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;


    }




//以下是解析json转为容器


    /**
     * 解析json为实体对象
     *
     * @param src
     * @return null为解析失败
     */
    public static <T> T parseJsonToBean(String src,Class<T> st) {
        if(st==null){
            ToastUtils.showToast("\u4e3a\u4ec0\u4e48\u662fnull");
        }
        Gson gson = new Gson();
        try {
            return gson.fromJson(src, st);
        } catch (Exception e) {
            e.printStackTrace();
            SLog.d(TAG,e.getMessage());
            return null;
        }
    }




    /**
     * 字符串转成实体 list，这里的json字符串要以[ 开头，以 ] 结尾
     * @param json
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> List<T> fromJsonArray(String json, Class<T> clazz) {
        JsonArray jsonArray;
        try {
            List<T> cartItemSecond = new ArrayList<T>();

            jsonArray = new JsonParser().parse(json).getAsJsonArray();
            for (JsonElement jsonElement : jsonArray) {
                cartItemSecond.add(new Gson().fromJson(jsonElement, clazz));
            }
            return cartItemSecond;
        } catch (JsonSyntaxException | IllegalStateException e) {
            e.printStackTrace();
            return null;
        }
    }




    /**
     * 解析json到map  map的值是Object
     * @param src
     * @return 返回的若是null  有可能是解析傻缺咯
     */
    public static HashMap<String,Object> parseJsonToMap(String src){
        Gson gson = new Gson();
        HashMap<String, Object> map = null;

        Type type = new TypeToken<HashMap<String,Object>>(){}.getType();
        try {
            map = gson.fromJson(src, type);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return map;
    }




    /**
     * 此方法是将集合类型的Gson字符串解析成相应的集合. T 是集合以内的泛型
     * @param jsonString 集合Gson字符串
     * @param cls 集合泛型对象
     * @return 泛型的集合 List<T>
     */
    public static <T> List<T> changeGsonToList(String jsonString, T cls) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, TypeToken.getParameterized(List.class, cls.getClass()).getType());
    }


    /**
     * 解析json格式 获取List集合
     * @param json json 字符串
     * @param type 类型  如下：
     * Type type = new TypeToken<List<LoginMsgBean.DataBean.CoursewareListBean>>() {
     //                            }.getType();
     * @param <T> 类的类型
     * @return
     */

    public static <T> List<T> parseJsonToList(String json, Type type){
        Gson gson = new Gson();

        return gson.fromJson(json,type);
    }

    /**
     * List<T> list = gson.parseJsonToList(jsonArrayStr, new TypeToken<List<T>> () {}.getType());
     * @param json
     * @param <T>
     * @return
     */
    public static <T> List<T> parseJsonToList(String json, Class<T> cls){
        Gson gson = new Gson();

        return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    /**
     * 用法  最简单的
     * 测试做的
     * List<T> list = gson.fromJson(jsonArrayStr, new TypeToken<List<T>> () {}.getType());
     * @param json
     * @param <T>
     * @return
     */
    public static <T> List<T> parseJsonToList2(String json){
        Gson gson = new Gson();

        return gson.fromJson(json,new TypeToken<List<T>>() {}.getType());
    }
    /**
     * @param str
     * @param fieldName
     * @return 没有此字段返回""
     */
    public static String getFieldValue(String str, String fieldName) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if (!str.contains(fieldName)) {// 先查看本包脉中是否含有该字符串
            return "";
        }

        try {
            JSONObject jsonObject = new JSONObject(str);
            return jsonObject.getString(fieldName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
