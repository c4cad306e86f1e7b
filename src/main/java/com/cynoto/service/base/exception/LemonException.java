/*
 * A checked exception that carries a message and, through the second constructor, the underlying
 * cause.
 */
package com.cynoto.service.base.exception;

/**
 * @description: 联盟服务统一异常
 **/
public class LemonException extends Exception {

    public LemonException(String message) {
        super(message);
    }

    public LemonException(String message, Throwable cause) {
        super(message, cause);
    }
}
