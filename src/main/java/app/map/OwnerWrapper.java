package app.map;

/**
 * Adapts a StateChangeAction to the observer interface. equals and hashCode both go by the wrapped
 * owner, so two wrappers of one owner compare equal.
 */
public final class OwnerWrapper implements androidx.lifecycle.E_2, x2.h_2 {
    public final StateChangeAction owner;

    @Override // x2.h_2
    public final j2.c_2 b() {
        return this.owner;
    }

    public OwnerWrapper(StateChangeAction stateChangeAction) {
        this.owner = stateChangeAction;
    }

    @Override // androidx.lifecycle.E_2
    public final /* synthetic */ void a(Object obj) {
        this.owner.h(obj);
    }

    public final boolean equals(Object obj) {
        boolean z = false;
        // Any object that implements both interfaces can be equal, not only another OwnerWrapper.
        if ((obj instanceof androidx.lifecycle.E_2) && (obj instanceof x2.h_2)) {
            if (this.owner.equals(((x2.h_2) obj).b())) {
                z = true;
            }
        }
        return z;
    }

    public final int hashCode() {
        return this.owner.hashCode();
    }
}
