/*
 * Declares an empty class with no fields or methods.
 */
package com.wk.nhjk.app.utils;

public class SortUtils {
}
