// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging SDK, not served here):
// topic subscriptions recorded in memory for the whole process.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseMessaging private constructor() {
    private val topics = LinkedHashSet<String>()

    /** Topics this app instance is subscribed to. */
    val subscribedTopics: Set<String>
        get() = synchronized(topics) { LinkedHashSet(topics) }

    fun subscribeToTopic(topic: String): Task<Void> = change(topic, subscribe = true)

    fun unsubscribeFromTopic(topic: String): Task<Void> = change(topic, subscribe = false)

    private fun change(topic: String, subscribe: Boolean): Task<Void> {
        val name = topic.removePrefix("/topics/")
        if (!TOPIC.matches(name)) {
            return Tasks.forException(
                IllegalArgumentException("Invalid topic name: $name does not match the allowed format [a-zA-Z0-9-_.~%]{1,900}.")
            )
        }
        synchronized(topics) { if (subscribe) topics.add(name) else topics.remove(name) }
        return Tasks.forResult(null)
    }

    companion object {
        private val TOPIC = Regex("[a-zA-Z0-9-_.~%]{1,900}")
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance

        /** Test hook: drops every subscription. */
        @JvmStatic
        fun resetForTests() = synchronized(instance.topics) { instance.topics.clear() }
    }
}
