package com.cysator.shipin.model;

/**
 * The backend's answer: code 200 is success, any other code carries a message.
 */
public class ServerData<T> {

    private int code;
    private String message;
    /**
     * Nothing here checks code before getData hands out data.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
