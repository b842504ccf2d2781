package com.briretor.datalib.net;

/**
 * Error raised on the client side of a server call: a request that cannot be built
 * ("SERIALIZE_ERROR", 1001), an HTTP status other than 200, or a timeout (504). Unchecked, so it
 * travels out of the request constructors and ServerRequestUtils without being declared.
 */
public class LocalException extends RuntimeException {

    private final int code;

    public LocalException(int code) {
        super("local error " + code);
        this.code = code;
    }

    public LocalException(Throwable cause, String message, int code) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
