/*
 * Exposes a DecisionFunction as a ControlModel. predict merges the per-phase feature lists into
 * one list and runs it through a RelevanceChecker while timing it. It returns an Inferred
 * prediction with fixed model parameters, or Failed if anything throws.
 */
package com.intellij.ml.inline.completion.impl.relevance

import com.intellij.codeInsight.inline.completion.logs.InlineCompletionLogsContainer
import com.intellij.internal.ml.DecisionFunction
import com.intellij.internal.statistic.eventLog.events.EventPair
import com.intellij.ml.inline.completion.impl.MLCompletionRequest
import com.intellij.ml.inline.completion.impl.control.ControlModel
import com.intellij.ml.inline.completion.impl.control.ControlModelParameters
import com.intellij.ml.inline.completion.impl.control.ControlModelPrediction
import kotlin.time.measureTimedValue

internal class DecisionFunctionToControlModelAdapter(
  private val decisionFunction: DecisionFunction
) : ControlModel {
  override suspend fun predict(
    features: Map<InlineCompletionLogsContainer.Phase, List<EventPair<*>>>, request: MLCompletionRequest
  ): ControlModelPrediction {
    // A fresh checker is built on every predict call, and only its runPrediction is used here.
    val checker = RelevanceChecker(0.0, 0.0, decisionFunction, 0.0)
    return try {
      val (relevance, duration) = measureTimedValue {
        // Phase grouping is dropped, and the lists are concatenated in the map's iteration order.
        checker.runPrediction(features.values.flatten())
      }
      // inferenceTime measures only the runPrediction call, not the flattening of features or the
      // building of the checker.
      ControlModelPrediction.Inferred(
        relevance = relevance,
        inferenceTime = duration,
        parameters = ControlModelParameters(
          version = null,
          name = "some.old.model",
          providerId = null
        ),
        profile = null
      )
    } catch (ex: Throwable) {
      // Any Throwable from prediction is returned as Failed instead of being propagated to the
      // caller.
      ControlModelPrediction.Failed(ex)
    }
  }
}
