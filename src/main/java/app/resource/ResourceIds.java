/*
 * Holds one style resource id as a fixed integer constant.
 */
package app.resource;

public abstract class ResourceIds {
    public static final int styleId = 2130903958;
}
