/*
 * Declares an empty public class with no fields, methods or explicit constructors.
 */
package com.lorrolio.seconds.app;

public class DataBindingInfo {
}
