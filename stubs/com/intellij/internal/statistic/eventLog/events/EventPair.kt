// Stand-in for the IDE platform's EventPair: one logged feature, a named field and its value.
package com.intellij.internal.statistic.eventLog.events

data class EventPair<T>(val field: String, val data: T)
