package app.state;

/**
 * Adds no members to SharedFlow; ReadonlyStateFlow implements it, and WritableStateFlow extends it.
 */
public interface StateFlow extends SharedFlow {
}
