/*
 * Abstract fluent builder: each setter returns a ConfigBuilder so calls can be chained, and
 * build() produces the Config.
 */
package app.ads.util;

public abstract class ConfigBuilder
{
    public abstract ConfigBuilder setEnabled(boolean enabled);

    public abstract ConfigBuilder setName(String name);

    public abstract ConfigBuilder setVisible(boolean visible);

    public abstract Config build();
}
