/*
 * Holds one style id, assigned at class initialization, so not inlined.
 */
package app.resources2;

public final class ThemeIds {
        public static final int styleBaseId;

        static {
            styleBaseId = 2132082692;
        }
}
