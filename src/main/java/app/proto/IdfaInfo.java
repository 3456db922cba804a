/*
 * Message type with two boolean fields, built through IdfaBuilder. Its method l answers each
 * operation ordinal from 0 to 6 with a constant, a new instance, a new IdfaBuilder,
 * DEFAULT_INSTANCE or a parser created once. The static block sets DEFAULT_INSTANCE and registers
 * it with d8.d0_2.w.
 */
package app.proto;

public final class IdfaInfo extends d8.d0_2 {
    public static final IdfaInfo DEFAULT_INSTANCE;
    public static volatile d8.b0_2 PARSER;
    /**
     * Both booleans default to false on a new instance.
     */
    public boolean doNotTrack_;
    public boolean limitAdTracking_;

    @Override
    public final Object l(d8.c0_2 operation) {
        switch (operation.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The names passed here are "idfa_" and an empty string, not the two boolean field
                // names.
                Object[] objects = {"idfa_", ""};
                return new d8.k1_2(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new IdfaInfo();
            case 4:
                return new IdfaBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                d8.b0_2 currentParser = PARSER;
                if (currentParser == null) {
                    // PARSER is volatile and is checked again under this lock, so at most one
                    // parser is ever assigned.
                    synchronized (IdfaInfo.class) {
                        currentParser = PARSER;
                        if (currentParser == null) {
                            currentParser = new d8.b0_2();
                            PARSER = currentParser;
                        }
                    }
                }
                return currentParser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        IdfaInfo idfaInfo;
        idfaInfo = new IdfaInfo();
        DEFAULT_INSTANCE = idfaInfo;
        d8.d0_2.w(IdfaInfo.class, idfaInfo);
    }
}
