package com.vn.fa.base.model;

import api.ApiResponse;

/**
 * Envelope of the api2 responses: the same {code, data, message} object as api.ApiResponse.
 */
public class VegaObject<T> extends ApiResponse<T> {
}
