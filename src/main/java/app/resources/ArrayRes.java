/*
 * Declares one compile-time int constant, arrayBase, read by name.
 */
package app.resources;

public abstract class ArrayRes {
    public static final int arrayBase = 
        2130903044;

}
