// Stand-in for the OkGo library: turns the raw answer into the callback's type (off the main thread).
package com.lzy.okgo.convert;

public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
