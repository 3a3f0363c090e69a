// Stands in for kotlin.ResultKt (minified a.a_2): S(result) = throwOnFailure(result).
package a;

public final class a_2 {
    private a_2() {
    }

    public static void S(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
