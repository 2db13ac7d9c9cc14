/*
 * Declares an empty class; TimeSetListener's constructor takes an instance of it.
 */
package app.util.misc;

public class ClockHelper {
}
