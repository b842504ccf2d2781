package com.briretor.datalib.net;

/**
 * A reply of the server as a whole, handed to the client's notification hooks.
 */
public class ServerResponse {
}
