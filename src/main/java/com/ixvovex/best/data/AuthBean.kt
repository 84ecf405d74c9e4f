/*
 * Shape of the ID-check reply read by Gson: error_code plus result.isok.
 */
package com.ixvovex.best.data

class AuthBean(val error_code: Int, val result: Result) {
    class Result(val isok: Boolean)
}
