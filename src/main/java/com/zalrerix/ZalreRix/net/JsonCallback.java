/*
 * OkGo callback that turns a response into T. HTTP 401 becomes a LoginFaildEx carrying the
 * server's message, String callbacks get the raw body, and anything else goes through Gson.
 */
package com.zalrerix.ZalreRix.net;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.zalrerix.ZalreRix.LoginFaildEx;
import com.zalrerix.ZalreRix.bean.SessionBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class JsonCallback<T> extends AbsCallback<T> {

    private Type type;

    public JsonCallback() {
        // Works only in a subclass that fixes T, such as an anonymous JsonCallback<LoginBean>.
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public JsonCallback(Class<T> clazz) {
        type = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        String body = response.body().string();
        if (response.code() == 401) {
            throw new LoginFaildEx(new Gson().fromJson(body, SessionBean.class).getMsg().getText());
        }
        if (type == String.class) {
            return (T) body;
        }
        return new Gson().fromJson(body, type);
    }
}
