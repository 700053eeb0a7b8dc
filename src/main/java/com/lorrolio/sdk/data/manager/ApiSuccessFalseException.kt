/*
 * Exception whose message can be reassigned after it is created.
 */
package com.lorrolio.sdk.data.manager

class ApiSuccessFalseException(override var message: String) : Exception(message)
