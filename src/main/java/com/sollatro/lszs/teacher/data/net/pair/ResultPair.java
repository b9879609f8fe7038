/*
 * Mutable result holder of status, message and detail strings that judges success by its status
 * alone.
 */
package com.sollatro.lszs.teacher.data.net.pair;

/**
 * 将返回结果转换成 pair
 */

public class ResultPair {
    public String detail = "";
    /**
     * Defaults to SUCCESS, so a pair made with the no-argument constructor counts as successful.
     */
    private String status = "SUCCESS";
    private String message = "";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultPair() {
    }

    public ResultPair(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public boolean isSuccess() {
        // Case-insensitive, so "success" also passes; a null status gives false.
        return "SUCCESS".equalsIgnoreCase(status);
    }
}
