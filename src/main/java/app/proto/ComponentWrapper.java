/*
 * Holds one Payload2Builder in a final field that only the constructor sets.
 */
package app.proto;

public final class ComponentWrapper {
    public final app.proto.Payload2Builder component;

    public ComponentWrapper(app.proto.Payload2Builder component) {
        this.component = component;
    }
}
