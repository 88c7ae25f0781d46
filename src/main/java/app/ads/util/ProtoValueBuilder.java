/*
 * Each build() call returns a new, empty ProtoValue; the builder keeps no state.
 */
package app.ads.util;

/**
 * Builds a ProtoValue.
 */
public final class ProtoValueBuilder {
    public ProtoValue build() {
        return new ProtoValue();
    }
}
