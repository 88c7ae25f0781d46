/*
 * Holds a mutable pair of strings; the constructor stores both without null checks.
 */
package app.core.model;

public class KeyValue {
    public String key;
    public String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
