// Stand-in for kotlinx.coroutines.sync.MutexImpl.CancellableContinuationWithOwner (R8 name O2.b_2): the lock owner it carries.
package O2;

public final class b_2 {
    public final Object f;

    public b_2(Object owner) {
        this.f = owner;
    }
}
