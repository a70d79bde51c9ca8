/*
 * The outcome of one model call. Inferred carries the relevance, the timing and the model's
 * identity; Failed carries only the error, so its duration is null.
 */
package com.intellij.ml.inline.completion.impl.control

import kotlin.time.Duration
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
sealed class ControlModelPrediction {

  abstract val duration: Duration?

  data class Inferred(
    val relevance: Double,
    val inferenceTime: Duration,
    val parameters: ControlModelParameters,
    val profile: Any?
  ) : ControlModelPrediction() {

    override val duration: Duration get() = inferenceTime

    // The comparison is inclusive: 0.5 against a threshold of 0.5 passes, and 0.49 does not.
    fun isPass(threshold: Double): Boolean = relevance >= threshold
  }

  data class Failed(val error: Throwable) : ControlModelPrediction() {
    override val duration: Duration? get() = null
  }
}
