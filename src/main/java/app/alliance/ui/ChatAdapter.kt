/*
 * Shows a chat as a list of message bubbles, with one layout for user messages and another for AI
 * replies. getItemViewType maps each ChatMessage type to 1 or 2. onCreateViewHolder inflates and
 * checks the matching layout and wraps it in UserHolder or AiHolder. onBindViewHolder fills in the
 * text, a formatted time and, for AI replies, a model label. The list and its diffing come from
 * ListAdapter, using the callback the caller supplies.
 */
package app.alliance.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.TextRowBinding
import app.chatbinding.AiBinding
import app.model.ChatMessage
import app.model.MessageType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.sistema.rumberoextremoapp.R

class ChatAdapter(diffCallback: DiffUtil.ItemCallback<ChatMessage>) :
    ListAdapter<ChatMessage, RecyclerView.ViewHolder>(diffCallback) {

    override fun getItemViewType(position: Int): Int {
        // Any type other than USER yields 2, so every non-user kind renders as an AI bubble.
        return when (getItem(position).type) {
            MessageType.USER -> 1
            MessageType.AI -> 2
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 1 gets the user layout; every other value falls through to the AI layout.
        return when (viewType) {
            1 -> { // USER
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_message_user, parent, false)
                // missingId starts at messageText because that is the id left to report when
                // timeText is found but messageText is not.
                var missingId = R.id.messageText
                val timeText = ViewBindings.findChildViewById<TextView>(view, R.id.timeText)
                if (timeText != null) {
                    val messageText = ViewBindings.findChildViewById<TextView>(view, R.id.messageText)
                    if (messageText != null) {
                        val binding = TextRowBinding(view as LinearLayout, timeText, messageText)
                        return UserHolder(this, binding)
                    }
                } else {
                    missingId = R.id.timeText
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> { // AI
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_message_ai, parent, false)
                // This starts at messageText for the same reason; each earlier branch overwrites
                // it when its own view is missing.
                var missingId = R.id.messageText
                val actionLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.actionLayout)
                if (actionLayout == null) {
                    missingId = R.id.actionLayout
                } else {
                    val modelLabel = ViewBindings.findChildViewById<TextView>(view, R.id.modelLabel)
                    if (modelLabel == null) {
                        missingId = R.id.modelLabel
                    } else if (ViewBindings.findChildViewById<ImageView>(view, R.id.aiAvatar) == null) {
                        missingId = R.id.aiAvatar
                    } else {
                        val timeText = ViewBindings.findChildViewById<TextView>(view, R.id.timeText)
                        if (timeText == null) {
                            missingId = R.id.timeText
                        } else {
                            val messageText = ViewBindings.findChildViewById<TextView>(view, R.id.messageText)
                            if (messageText != null) {
                                val binding = AiBinding(
                                    view as LinearLayout, actionLayout, modelLabel, timeText, messageText, 3
                                )
                                return AiHolder(this, binding)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Dispatch is on the holder's class, which onCreateViewHolder chose from the view type.
        when (holder) {
            is UserHolder -> {
                val message = getItem(position)
                val binding = holder.binding
                binding.primaryText.text = message.text
                // timestamp is read as epoch milliseconds and shown in 12-hour form using the
                // default locale and time zone. For example, 14:05 local time shows as 02:05 PM in
                // an English locale. A new formatter is built on every bind.
                binding.secondaryText.text = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Date(message.timestamp))
            }
            is AiHolder -> {
                val message = getItem(position)
                val binding = holder.binding
                binding.messageText.text = message.text
                binding.timeText.text = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Date(message.timestamp))
                val modelLabel = binding.modelLabel
                message.aiName.let {
                    // The label is hidden when aiName is null and shown otherwise.
                    modelLabel.isVisible = it != null
                    if (it != null) {
                        // The test is case-sensitive. A name containing "gemini" shows Gemini on
                        // the gemini color. Any other non-null name, including one with a capital
                        // "Gemini", shows DeepSeek on the deepseek color.
                        modelLabel.text = if (it.contains("gemini")) "Gemini" else "DeepSeek"
                        val color = if (it.contains("gemini")) {
                            ContextCompat.getColor(binding.container.context, R.color.gemini_label)
                        } else {
                            ContextCompat.getColor(binding.container.context, R.color.deepseek_label)
                        }
                        modelLabel.setBackgroundColor(color)
                    }
                }
                // The action row is hidden on every bind, so a recycled holder never keeps it
                // visible.
                binding.actionLayout.isVisible = false
            }
        }
    }
}
