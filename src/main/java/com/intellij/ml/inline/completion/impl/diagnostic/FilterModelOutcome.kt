/*
 * Describes how a filter control model treated a suggestion, sent as a session message payload.
 * Bypassed means the model was skipped, and it always counts as a pass. Used carries an inferred
 * prediction and a non-null threshold, and it passes only if that prediction passes the threshold.
 */
package com.intellij.ml.inline.completion.impl.diagnostic

import com.intellij.ml.inline.completion.impl.control.ControlModelBypassReason
import com.intellij.ml.inline.completion.impl.control.ControlModelPrediction
import kotlin.time.Duration
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
sealed class FilterModelOutcome : SessionMessagePayload {

  /**
   * responseDescription reads this flag and gives PASS when it is true and BLOCK otherwise.
   */
  abstract val isPass: Boolean

  abstract val duration: Duration
  abstract val threshold: Double?
  abstract val prediction: ControlModelPrediction?
  abstract val suggestion: String

  /** A description of the model response. */
  val responseDescription: String get() = if (isPass) "PASS" else "BLOCK"

  data class Bypassed(
    val bypassReason: ControlModelBypassReason,
    override val prediction: ControlModelPrediction?,
    override val threshold: Double?,
    override val suggestion: String
  ) : FilterModelOutcome() {

    override val isPass get() = true // if the model is not used, we say it's a pass

    /**
     * When there is no prediction, the bypass reports a zero duration.
     */
    override val duration: Duration get() = prediction?.duration ?: Duration.ZERO
  }

  data class Used(
    override val prediction: ControlModelPrediction.Inferred,
    override val threshold: Double,
    override val suggestion: String,
    val forced: FilterModelForced?,
  ) : FilterModelOutcome() {

    override val isPass: Boolean get() = prediction.isPass(threshold)

    override val duration: Duration get() = prediction.duration
  }
}
