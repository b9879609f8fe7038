/*
 * Checked exception that carries only a detail message, passed straight to Exception.
 */
package com.sollatro.lszs.teacher.data.db.dao.exception;

public class InvalidParamsException extends Exception {

    public InvalidParamsException(String detailMessage) {
        super(detailMessage);
    }
}
