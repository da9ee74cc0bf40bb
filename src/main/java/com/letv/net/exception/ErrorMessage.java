/*
 * Plain holder pairing an error code with a message; the no-arg constructor leaves both null.
 */
package com.letv.net.exception;

public class ErrorMessage {
    public String code;//错误壳标示，用于提示所需错误消息

    public String msg;//具体错误消息，用于开发者调试使用

    public ErrorMessage() {
    }

    public ErrorMessage(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
