package app.state;

/**
 * Merges StateFlow, SharedFlow and FlowCollector, so one instance can also receive values through FlowCollector.emit.
 */
public interface WritableStateFlow extends StateFlow, SharedFlow, FlowCollector {
}
