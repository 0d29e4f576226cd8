// Stand-in for the OkGo library: the result handed to a callback.
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;
    private final Throwable exception;
    private final String message;

    private Response(T body, Throwable exception, String message) {
        this.body = body;
        this.exception = exception;
        this.message = message;
    }

    public static <T> Response<T> success(T body, String message) {
        return new Response<>(body, null, message);
    }

    public static <T> Response<T> error(Throwable exception) {
        String message = exception.getMessage() != null ? exception.getMessage() : exception.toString();
        return new Response<>(null, exception, message);
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public String message() {
        return message;
    }
}
