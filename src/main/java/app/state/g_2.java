package app.state;

/**
 * Merges p_2, j_2 and c_2, so one instance can also receive values through c_2.b.
 */
public interface g_2 extends p_2, j_2, c_2 {
}
