/*
 * Declares an empty class with no fields or methods, so instances hold no state.
 */
package com.symera.yh.pojo;

public class FD9 {
}
