/*
 * Carries an event's code, payload, status text, message, tag and item list. Each constructor
 * fills a subset of these and leaves the rest at their defaults. Status is tested
 * case-insensitively against the words SUCCESS, END, INTERVAL and FAIL.
 */
package com.sollatro.lszs.teacher.helper.bus;

import android.support.annotation.StringRes;

import com.quavinex.jjrzj.ui.DrawApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件总线事件封装
 */
public class BaseEvent {

    /**
     * -1 stays only when the no-argument constructor is used and no setter runs.
     */
    public int code = -1;
    /**
     * Defaults to a non-null placeholder, so getData() is non-null unless a caller passes null.
     */
    public Object data = new Object();

    public String message = "";

    public BaseEvent() {

    }

    public BaseEvent(int code) {
        this.code = code;
    }

    public BaseEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public BaseEvent(int code, List<Object> items) {
        this.code = code;
        this.items = items;
    }

    public BaseEvent(int code, String status, @StringRes int messageId) {
        // Resolves the string resource through DrawApp.get(), then delegates to the String-message
        // constructor.
        this(code, status, DrawApp.get().getString(messageId));
    }

    public BaseEvent(int code, String status, String message) {
        this.code = code;
        this.status = status;
        this.message = message;
    }

    public BaseEvent(int code, String status, String message, Object data) {
        this.code = code;
        this.status = status;
        this.message = message;
        this.data = data;
    }

    public BaseEvent(String tag, int code) {
        this.tag = tag;
        this.code = code;
    }

    public BaseEvent(String tag, int code, Object data) {
        this.tag = tag;
        this.code = code;
        this.data = data;
    }

    public BaseEvent(String tag, int code, String status, String message) {
        this.tag = tag;
        this.code = code;
        this.status = status;
        this.message = message;
    }

    public BaseEvent(String tag, int code, String status, String message, Object data) {
        this.tag = tag;
        this.code = code;
        this.status = status;
        this.message = message;
        this.data = data;
    }

    public BaseEvent(String tag, int code, List<Object> items) {
        this.tag = tag;
        this.code = code;
        this.items = items;
    }

    public boolean isSuccess() {
        // A null status gives false here, because equalsIgnoreCase(null) is false.
        return "SUCCESS".equalsIgnoreCase(status);
    }

    public boolean isEnd() {
        return "END".equalsIgnoreCase(status);
    }

    public boolean isNotFail() {
        // True for any status other than FAIL, including null and the default SUCCESS.
        return !"FAIL".equalsIgnoreCase(status);
    }

    public boolean isInterval() {
        return "INTERVAL".equalsIgnoreCase(status);
    }

    public boolean isFail() {
        return "FAIL".equalsIgnoreCase(status);
    }

    /**
     * These fields are declared after the constructors, but their initializers still run before
     * every constructor body. Constructors that do not set items, tag or status therefore leave an
     * empty list, an empty tag and SUCCESS.
     */
    public List<Object> items = new ArrayList<>();

    public String tag = "";

    public String status = "SUCCESS";

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<Object> getItems() {
        return items;
    }

    public void setItems(List<Object> items) {
        this.items = items;
    }
}
