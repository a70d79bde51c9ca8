/*
 * Checks how filter and trigger outcomes turn an Inferred prediction and a threshold into a pass
 * or block verdict and a duration. It also checks that a bypassed outcome passes even when its
 * relevance is low. A helper builds predictions with a fixed 5 ms inference time, so durations can
 * be compared exactly. A last check expects the diagnostics instance to be one shared object.
 */
package com.intellij.ml.inline.completion.impl.diagnostic

import com.intellij.ml.inline.completion.impl.control.ControlModelBypassReason
import com.intellij.ml.inline.completion.impl.control.ControlModelParameters
import com.intellij.ml.inline.completion.impl.control.ControlModelPrediction
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class OutcomesTest {
  private fun inferred(relevance: Double) =
    ControlModelPrediction.Inferred(relevance, 5.milliseconds, ControlModelParameters(null, "model", null), null)

  @Test
  fun `filter outcome passes when used prediction reaches its threshold and always when bypassed`() {
    // A relevance equal to the threshold (0.5 against 0.5) is expected to pass and to report the
    // prediction's 5 ms.
    val used = FilterModelOutcome.Used(inferred(0.5), 0.5, "x", null)
    assertEquals("PASS" to 5.milliseconds, used.responseDescription to used.duration)
    assertEquals("BLOCK", FilterModelOutcome.Used(inferred(0.49), 0.5, "x", null).responseDescription)
    // A silent bypass with relevance 0.1 under a threshold of 0.5 is still expected to pass and to
    // keep the prediction's time.
    val silent = FilterModelOutcome.Bypassed(ControlModelBypassReason.SILENT, inferred(0.1), 0.5, "x")
    assertEquals("PASS" to 5.milliseconds, silent.responseDescription to silent.duration)
    val failed = ControlModelPrediction.Failed(IllegalStateException())
    // A Failed prediction has a null duration, yet the bypassed outcome is expected to report
    // zero.
    assertEquals(Duration.ZERO, FilterModelOutcome.Bypassed(ControlModelBypassReason.NOT_LOADED, failed, null, "x").duration)
  }

  @Test
  fun `trigger outcome passes when used prediction reaches its threshold and always when bypassed`() {
    val used = TriggerModelOutcome.Used(inferred(0.5), 0.5)
    assertEquals(true to 5.milliseconds, used.isPass to used.duration)
    assertEquals(false, TriggerModelOutcome.Used(inferred(0.49), 0.5).isPass)
    val silent = TriggerModelOutcome.Bypassed(ControlModelBypassReason.SILENT, inferred(0.1), 0.5)
    assertEquals(true to 5.milliseconds, silent.isPass to silent.duration)
    // With no prediction at all, the duration is expected to be zero.
    assertEquals(Duration.ZERO, TriggerModelOutcome.Bypassed(ControlModelBypassReason.DISABLED, null, null).duration)
  }

  @Test
  fun `diagnostics service is one application instance`() {
    assertSame(MLCompletionDiagnosticsMockService.instance, MLCompletionDiagnosticsMockService.instance)
  }
}
