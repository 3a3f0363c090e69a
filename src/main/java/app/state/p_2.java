package app.state;

/**
 * Adds no members to j_2; h implements it, and g_2 extends it.
 */
public interface p_2 extends j_2 {
}
