/*
 * A SaiException subtype with no fields, built only through the implicit default constructor.
 */
package com.letv.net.exception;

public class TimeoutError extends SaiException {
}
