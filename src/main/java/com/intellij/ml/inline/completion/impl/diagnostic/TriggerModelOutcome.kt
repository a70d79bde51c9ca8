/*
 * Describes how a trigger control model decided, sent as a session message payload; unlike the
 * filter outcome, it carries no suggestion. Bypassed always passes because the model was not
 * applied. Used passes only when its inferred prediction passes the threshold.
 */
package com.intellij.ml.inline.completion.impl.diagnostic

import com.intellij.ml.inline.completion.impl.control.ControlModelBypassReason
import com.intellij.ml.inline.completion.impl.control.ControlModelPrediction
import kotlin.time.Duration
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
sealed class TriggerModelOutcome : SessionMessagePayload {

  abstract val isPass: Boolean

  abstract val duration: Duration
  abstract val threshold: Double?
  abstract val prediction: ControlModelPrediction?

  data class Bypassed(
    val bypassReason: ControlModelBypassReason,
    override val prediction: ControlModelPrediction?,
    override val threshold: Double?,
  ) : TriggerModelOutcome() {

    override val isPass get() = true // if the model is not used, we say it's a pass

    // A bypass without a prediction reports Duration.ZERO instead of null, so duration always has
    // a value.
    override val duration: Duration get() = prediction?.duration ?: Duration.ZERO
  }

  data class Used(
    override val prediction: ControlModelPrediction.Inferred,
    override val threshold: Double,
  ) : TriggerModelOutcome() {

    override val isPass: Boolean get() = prediction.isPass(threshold)

    override val duration: Duration get() = prediction.duration
  }
}
