/*
 * Adapts a StateChangeAction into a LiveData Observer: each onChanged passes the value on to the
 * action. Equality and hash code follow the wrapped action.
 */
package app.map;

public final class OwnerWrapper implements androidx.lifecycle.Observer, kotlin.jvm.internal.FunctionAdapter {
    public final StateChangeAction owner;

    @Override // FunctionAdapter
    public final kotlin.Function getFunctionDelegate() {
        return this.owner;
    }

    public OwnerWrapper(StateChangeAction stateChangeAction) {
        this.owner = stateChangeAction;
    }

    @Override // androidx.lifecycle.Observer
    public final /* synthetic */ void onChanged(Object obj) {
        this.owner.invoke(obj);
    }

    public final boolean equals(Object obj) {
        boolean z = false;
        // Any object that is both an Observer and a FunctionAdapter with an equal delegate counts
        // as equal, not only another OwnerWrapper.
        if ((obj instanceof androidx.lifecycle.Observer) && (obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
            if (this.owner.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate())) {
                z = true;
            }
        }
        return z;
    }

    public final int hashCode() {
        return this.owner.hashCode();
    }
}
