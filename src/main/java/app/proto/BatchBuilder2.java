package app.proto;

public final class BatchBuilder2 extends d8.a0_2 {
    public BatchBuilder2() {
        super(BatchRequest.defaultInstance);
    }
}
