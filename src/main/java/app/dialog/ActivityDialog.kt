package app.dialog

import android.app.Activity

/** The activity a dialog closes (DialogActionListener action 0 finishes it). */
class ActivityDialog(val activity: Activity)
