/*
 * Defines two fixed int ids, which callers receive as inlined compile-time constants.
 */
package app.resources;

public final class PrimaryResIds {
	public static final int firstResId = 2131296258;
	public static final int secondResId = 2131296279;
}
