/*
 * Declares an empty class with no fields, methods or explicit constructors.
 */
package cn.galdatec.all.pojo;

public class GP4 {
		
}
