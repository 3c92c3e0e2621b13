package net;

/**
 * Lists the four HTTP request methods as plain constants.
 */
public enum HttpMethod {
	GET, POST, PUT, DELETE
}
