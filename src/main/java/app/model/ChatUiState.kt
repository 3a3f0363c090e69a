/*
 * Holds chat screen state: loading flag, optional error and chosen AI.
 */
package app.model

data class ChatUiState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val selectedAi: String = "gemini" // default
)
