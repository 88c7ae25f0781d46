package app.ads.util;

/**
 * What ConfigBuilder.build() gives; no caller reads its members.
 */
public interface Config {
}
