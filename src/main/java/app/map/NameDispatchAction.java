package app.map;

public final class NameDispatchAction implements w2.a_2 {
    public final int kind;
    public final w2.c_2 sink;
    public final Business payload;

    public NameDispatchAction(w2.c_2 sink, Business business, int kind) {
        this.kind = kind;
        this.sink = sink;
        this.payload = business;
    }

    /**
     * Kind 0 passes the business phone to the sink, and any other kind passes its website. The
     * value is forwarded as is, null included.
     */
    @Override
    public final Object a() {
        String value;
        switch (this.kind) {
            case 0:
                value = this.payload.phone;
                this.sink.h(value);
                return j2.o_2.a;
            
            default:
                value = this.payload.website;
                this.sink.h(value);
                return j2.o_2.a;
        }
    }
}
