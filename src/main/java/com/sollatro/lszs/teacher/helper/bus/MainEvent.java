/*
 * Extends BaseEvent with an index, an extra payload and fluent with* setters that return the same
 * instance. post() publishes the event on the default EventBus. The usual path builds an event,
 * chains setters and posts it to subscribers registered on that bus, such as a BusBox implementer.
 */
package com.sollatro.lszs.teacher.helper.bus;

import android.support.annotation.StringRes;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MainEvent extends BaseEvent {

    /**
     * -1 means no index was set, until withIndex or a direct field write changes it.
     */
    public int index = -1;

    /**
     * Null until withExtra is called; unlike data it has no placeholder default.
     */
    public Object extra;

    public MainEvent() {
    }

    public MainEvent(int code) {
        super(code);
    }

    public MainEvent(int code, Object data) {
        super(code, data);
    }

    public MainEvent(int code, List<Object> items) {
        super(code, items);
    }

    public MainEvent(int code, String status, @StringRes int messageId) {
        super(code, status, messageId);
    }

    public MainEvent(int code, String status, String message) {
        super(code, status, message);
    }

    public MainEvent(int code, String status, String message, Object data) {
        super(code, status, message, data);
    }

    public MainEvent(String tag, int code) {
        super(tag, code);
    }

    public MainEvent(String tag, int code, Object data) {
        super(tag, code, data);
    }

    public MainEvent(String tag, int code, List<Object> items) {
        super(tag, code, items);
    }

    public MainEvent(String tag, int code, String status, String message) {
        super(tag, code, status, message);
    }

    public MainEvent(String tag, int code, String status, String message, Object data) {
        super(tag, code, status, message, data);
    }

    /**
     * Each with* method mutates this instance and returns it so calls chain, e.g. new
     * MainEvent(3).withTag("a").withIndex(2).post().
     */
    public MainEvent withCode(int code) {
        this.code = code;
        return this;
    }

    public MainEvent withData(Object data) {
        this.data = data;
        return this;
    }

    public MainEvent withExtra(Object extra) {
        this.extra = extra;
        return this;
    }

    public MainEvent withMessage(String message) {
        this.message = message;
        return this;
    }

    public MainEvent withStatus(String status) {
        this.status = status;
        return this;
    }

    public MainEvent withTag(String tag) {
        this.tag = tag;
        return this;
    }

    public MainEvent withIndex(int index) {
        this.index = index;
        return this;
    }

    /**
     * Takes a raw List, so lists of any element type are accepted without a cast.
     */
    public MainEvent withItems(List items) {
        this.items = items;
        return this;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }

}
