package com.jalrolix.manwa.home.viewmodel

import api.ApiResponse

/** The name HomeViewModel reads a response's data by. */
internal val <T> ApiResponse<T>.value: T? get() = data
