/*
 * Scores a list of logged features with a decision function. It matches each value to the
 * function's featureNames by field name and converts them to doubles in that order. It holds the
 * thresholds and the random pass chance but does not use them.
 */
package com.intellij.ml.inline.completion.impl.relevance

import com.intellij.internal.ml.DecisionFunction
import com.intellij.internal.statistic.eventLog.events.EventPair
import org.jetbrains.annotations.ApiStatus.Internal

@Internal
class RelevanceChecker(
  val threshold: Double,
  val multilineThreshold: Double,
  private val decisionFunction: DecisionFunction,
  val randomPassProbability: Double
) {
  fun runPrediction(features: List<EventPair<*>>): Double {
    // When a field name appears twice, associate keeps the last value.
    val values = features.associate { it.field to it.data }
    // Absent names and values that are neither Number nor Boolean become NaN, so b=true and a=2
    // against names [a, b, c] give [2.0, 1.0, NaN].
    val input = decisionFunction.featureNames.map { name ->
      when (val value = values[name]) {
        is Number -> value.toDouble()
        is Boolean -> if (value) 1.0 else 0.0
        else -> Double.NaN
      }
    }
    return decisionFunction.predict(input.toDoubleArray())
  }
}
