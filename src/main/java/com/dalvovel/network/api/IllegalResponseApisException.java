/*
 * Runtime exception whose message joins the code, message and body, for example "HTTP 404 : Not
 * found < {} > ".
 */
package com.dalvovel.network.api;

public class IllegalResponseApisException extends RuntimeException {

  public IllegalResponseApisException(int httpErrorCode, String errorBody, String message, Throwable cause) {
    super("HTTP " + httpErrorCode + " : " + message + " < " + errorBody + " > ", cause);
  }
}
