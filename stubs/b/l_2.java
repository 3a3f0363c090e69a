// Stands in for androidx.activity.ComponentActivity as the parameter type (minified b.l_2) that
// R8 gave OnContextAvailableListener; every g.h activity is one.
package b;

public interface l_2 {
}
