/*
 * Empty public class with no fields or methods, so it has no behaviour of its own.
 */
package com.garnebex.android;

@SuppressWarnings("WeakerAccess")
public class DataBindingTriggerClass {
}
