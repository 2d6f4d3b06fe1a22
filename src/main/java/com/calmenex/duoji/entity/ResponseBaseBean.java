/*
 * Generic response wrapper that pairs a result string and an error message with a payload of type
 * T; each field is stored and returned as given.
 */
package com.calmenex.duoji.entity;

public class ResponseBaseBean<T> {
    private String result;
    /**
     * The payload type is fixed by the caller's type argument, and object stays null until it is
     * set.
     */
    private T object;
    private String errorMsg;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
