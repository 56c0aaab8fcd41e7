/*
 * Declares two consecutive int constants that callers read by name.
 */
package resourceids;

public abstract class ResourceIds {
	
	public static final int firstResId = 2131034269;
	
	public static final int secondResId = 2131034270;
	
}
