/*
 * Builds a ProtoMessage by handing InfoMessage values to one of four ProtoMessage append methods,
 * each run on the inherited instance, which starts as ProtoMessage's default instance.
 */
package app.ads.sdk;

public final class ProtoBuilder extends MessageBuilder {
    public final void addFirst(InfoMessage info) {
        // Every add method calls copyOnWrite before appending, so the append acts on the instance
        // as that call leaves it.
        copyOnWrite();
        ProtoMessage.appendFirst((ProtoMessage) this.instance, info);
    }

    public final void addSecond(InfoMessage info) {
        copyOnWrite();
        ProtoMessage.appendSecond((ProtoMessage) this.instance, info);
    }

    public final void addThird(InfoMessage info) {
        copyOnWrite();
        ProtoMessage.appendThird((ProtoMessage) this.instance, info);
    }

    public final void addFourth(InfoMessage info) {
        copyOnWrite();
        ProtoMessage.appendFourth((ProtoMessage) this.instance, info);
    }

    public ProtoBuilder() {
        super(ProtoMessage.defaultInstance());
    }
}
