/*
 * Declares an empty class with no fields or methods, so instances carry no state.
 */
package com.symera.yh.pojo;

public class GP4 {
}
