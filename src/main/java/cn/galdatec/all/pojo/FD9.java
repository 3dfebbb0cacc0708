/*
 * Declares an empty class with no state, only the implicit no-argument constructor.
 */
package cn.galdatec.all.pojo;

public class FD9 {
	
}
