package app.state;

/**
 * Adds no members to SharedFlow; ReadonlyStateFlow implements it, and g_2 extends it.
 */
public interface StateFlow extends SharedFlow {
}
