package app.proto;

public final class IdfaHolder {
    public final IdfaBuilder idfaBuilder;

    public IdfaHolder(IdfaBuilder idfaBuilder2) {
        this.idfaBuilder = idfaBuilder2;
    }
}
