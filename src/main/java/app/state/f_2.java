package app.state;

public abstract class f_2 {
    public static final int a;

    static {
        // a stays 0 whatever the concurrency property below holds.
        a = 0;
        T5.a_2.i("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Integer.MAX_VALUE);
    }
}
