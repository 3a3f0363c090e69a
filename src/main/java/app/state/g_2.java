package app.state;

/**
 * Merges StateFlow, SharedFlow and FlowCollector, so one instance can also receive values through FlowCollector.b.
 */
public interface g_2 extends StateFlow, SharedFlow, FlowCollector {
}
