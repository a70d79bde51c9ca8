/*
 * Defines the call that scores one request. Features grouped by logging phase go in, and the call
 * suspends until it returns a ControlModelPrediction, either Inferred or Failed.
 */
package com.intellij.ml.inline.completion.impl.control

import com.intellij.codeInsight.inline.completion.logs.InlineCompletionLogsContainer
import com.intellij.internal.statistic.eventLog.events.EventPair
import com.intellij.ml.inline.completion.impl.MLCompletionRequest
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
interface ControlModel {
  suspend fun predict(
    features: Map<InlineCompletionLogsContainer.Phase, List<EventPair<*>>>, request: MLCompletionRequest
  ): ControlModelPrediction
}
