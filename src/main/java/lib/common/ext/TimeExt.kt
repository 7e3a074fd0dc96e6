package lib.common.ext

import android.text.format.DateUtils

/** True when the time (millis) falls on today: the saved count it carries is still today's. */
fun Long.isEligible(): Boolean = DateUtils.isToday(this)
