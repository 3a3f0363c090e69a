package data

/** The chat repository under the name the chat view model uses. */
typealias ChatRepository = repository.ChatRepository
