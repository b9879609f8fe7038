/*
 * Runtime exception carrying only a message, for quitting cockroach handling.
 */
package com.quavinex.jjrzj.core.v2.util.cockroach;

final class QuitCockroachException extends RuntimeException {

    public QuitCockroachException(String message) {
        super(message);
    }

}
