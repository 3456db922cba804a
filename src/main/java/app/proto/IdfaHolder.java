package app.proto;

public final class IdfaHolder {
    public final IdfaBuilder idfaBuilder;

    public IdfaHolder(IdfaBuilder idfaBuilder) {
        this.idfaBuilder = idfaBuilder;
    }
}
