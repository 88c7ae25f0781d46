/*
 * Fluent builder for ProtoEntry messages that starts from the default instance and changes the
 * wrapped instance through ProtoEntry's static setters. Each mutator calls copyOnWrite only while
 * needsCopy is set, then clears the flag. So only the first change copies the instance, and later
 * changes write to that same copy. Every mutator returns this for chaining.
 */
package app.ads.util;

public final class ProtoBuilder extends MessageBuilder<
        ProtoEntry, ProtoBuilder>
        implements MessageAccessor
{
    public ProtoBuilder()
    {
        super(ProtoEntry.getDefaultInstance());
    }

    public final ProtoBuilder addItem(ProtoItem value)
    {
        if(needsCopy){
            copyOnWrite();
            needsCopy = false;
        }
        ProtoEntry.addItem((ProtoEntry) instance, value);
        return this;
    }

    public final ProtoBuilder setKey(String value)
    {
        if(needsCopy){
            copyOnWrite();
            needsCopy = false;
        }
        ProtoEntry.setKey((ProtoEntry) instance, value);
        return this;
    }

    public final ProtoBuilder setValue(ProtoValueBuilder value)
    {
        if(needsCopy){
            copyOnWrite();
            needsCopy = false;
        }
        // The nested builder is built at the moment of the call, and the resulting ProtoValue is
        // what gets stored in the entry.
        ProtoEntry.setValue((ProtoEntry) instance, (ProtoValue) value.build());
        return this;
    }

    /**
     * The marker argument is ignored; this constructor behaves exactly like the no-argument one.
     */
    public ProtoBuilder(BuilderMarker marker)
    {
        super(ProtoEntry.getDefaultInstance());
    }
}
