/*
 * Passes one field of a Business to a callback when invoked: kind 0 sends the phone value and any
 * other kind sends the website value, and the result is always Unit.
 */
package app.map;

public final class NameDispatchAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 sink;
    public final Business payload;

    public NameDispatchAction(kotlin.jvm.functions.Function1 sink, Business business, int kind) {
        this.kind = kind;
        this.sink = sink;
        this.payload = business;
    }

    @Override
    public final Object invoke() {
        String value;
        switch (this.kind) {
            case 0:
                value = this.payload.phone;
                this.sink.invoke(value);
                return kotlin.Unit.INSTANCE;
            
            default:
                value = this.payload.website;
                this.sink.invoke(value);
                return kotlin.Unit.INSTANCE;
        }
    }
}
