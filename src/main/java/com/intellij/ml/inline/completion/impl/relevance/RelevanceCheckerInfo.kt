/*
 * Bundles a decision function with its single-line and multiline relevance thresholds.
 */
package com.intellij.ml.inline.completion.impl.relevance

import com.intellij.internal.ml.DecisionFunction
import org.jetbrains.annotations.ApiStatus.Internal

@Internal
data class RelevanceCheckerInfo(
  val decisionFunction: DecisionFunction,
  val threshold: Double,
  val multilineThreshold: Double
)
