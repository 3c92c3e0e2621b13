/*
 * HTTP verbs, with POST split by form-encoded versus not.
 */
package net.ixtemex;

public enum  HttpMethod {
    HEAD, GET, POST, POST_WITH_FORM_ENCODED, POST_WITHOUT_FORM_ENCODED,
    PUT, DELETE, CONNECT, OPTIONS, TRACE, PATCH
}
