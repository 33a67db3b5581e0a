/*
 * Holds the suspended state of NavigationController.resolveSegments; on resume it stores the
 * value, sets the top bit of flags and calls back in with itself as the continuation.
 */
package app.map;

import java.util.List;

public final class ResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public List pending;
  public Object result;
  public int flags;
  public final NavigationController owner;

  public ResumeContinuation(NavigationController owner, kotlin.coroutines.jvm.internal.ContinuationImpl cont) {
    super(cont);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.flags |= Integer.MIN_VALUE;
    Object result = this.owner.resolveSegments(null, null, 0L, this);
    return result;
  }
}
