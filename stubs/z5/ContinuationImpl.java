// Plain stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl (minified z5), as the library copy app/state names it; reached by no app job.
package z5;

public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl implements x5.Continuation<Object> {
    public ContinuationImpl(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }
}
