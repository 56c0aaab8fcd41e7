/*
 * Returns two fixed ad unit ID strings, primary and secondary, from static methods.
 */
package app.data;

public abstract class AdUnitIds {
    public static String getPrimaryAdUnitId() {
        return "YOUR_PRIMARY_AD_UNIT_ID";
    }
    public static String getSecondaryAdUnitId() {
        return "YOUR_SECONDARY_AD_UNIT_ID";
    }
}
