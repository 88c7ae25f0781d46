package app.ads.util;

/**
 * Builds on a message it started from. Subclasses call copyOnWrite() before their first change, so
 * the starting message is never changed.
 */
public abstract class MessageBuilder<M extends CopyableMessage<M>, B> {
    protected M instance;
    protected boolean needsCopy;

    protected MessageBuilder(M defaultInstance) {
        this.instance = defaultInstance;
        this.needsCopy = true;
    }

    protected void copyOnWrite() {
        instance = instance.copy();
    }
}
