/*
 * Declares an empty class with no fields or methods.
 */
package com.elrimex.liangyuan.util;

public class P {
}
