// Stands in for kotlin.jvm.functions.Function2<Object, Object, Object> under its minified name G5,
// as the compiled coroutine classes of app/payment implement it raw (`extends SuspendLambda
// implements Function2`): raw kotlin Function2 would clash with SuspendLambda's Function<Object>.
package G5;

public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
