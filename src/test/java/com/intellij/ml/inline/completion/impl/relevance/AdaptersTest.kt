/*
 * Checks the adapters that wrap an old relevance service as a newer filter service. They cover
 * flag lambdas read on every call, switching between old and new services, choosing a threshold by
 * line count, load errors and scoring. runSuspend drives suspend calls without a dispatcher, and a
 * fixed decision function makes each score easy to trace by hand.
 */
package com.intellij.ml.inline.completion.impl.relevance

import com.intellij.codeInsight.inline.completion.editor.InlineCompletionEditorType
import com.intellij.codeInsight.inline.completion.logs.InlineCompletionLogsContainer.Phase
import com.intellij.internal.ml.DecisionFunction
import com.intellij.internal.statistic.eventLog.events.EventPair
import com.intellij.ml.inline.completion.impl.MLCompletionProposal
import com.intellij.ml.inline.completion.impl.MLCompletionRequest
import com.intellij.ml.inline.completion.impl.control.ControlModelLoadingState
import com.intellij.ml.inline.completion.impl.control.ControlModelPrediction
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import kotlin.time.Duration
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/**
 * This only works when block completes without suspending, because the continuation must set
 * result before startCoroutine returns; otherwise result!! throws NullPointerException.
 */
private fun <T> runSuspend(block: suspend () -> T): T {
  var result: Result<T>? = null
  block.startCoroutine(Continuation(EmptyCoroutineContext) { result = it })
  return result!!.getOrThrow()
}

class AdaptersTest {
  /**
   * The model getter runs info on every read, so an info lambda that throws fails at the read and
   * not at construction.
   */
  private class OldService(override val randomPassProbability: Double, val info: () -> RelevanceCheckerInfo) : FilterModelService {
    override val model: RelevanceCheckerInfo get() = info()
  }

  private val function = object : DecisionFunction {
    override val featureNames = listOf("a", "b", "c")

    // a counts 100 per unit, b counts 10, and a NaN c adds 5, so each input's share can be read
    // off the total.
    override fun predict(features: DoubleArray) = 100 * features[0] + 10 * features[1] + if (features[2].isNaN()) 5 else 0
  }

  private val old = OldService(0.25) { RelevanceCheckerInfo(function, 0.7, 0.3) }

  private fun loaded(service: FilterModelService) =
    service.toNewFilterModelService({ false }, { false }).loadingState as ControlModelLoadingState.Loaded

  @Test
  fun `adapted old service suits every editor and reads its flags on each call`() {
    var silent = false
    var forced = false
    // The flags are lambdas over local vars, so flipping silent or forced later must show in later
    // calls.
    val service = old.toNewFilterModelService({ silent }, { forced })
    assertTrue(service.isEnabled())
    assertTrue(InlineCompletionEditorType.entries.all(service::isEditorKindSuitable))
    assertEquals(0.25, service.getRandomPassProbability())
    silent = true
    assertTrue(service.isSilent())
    assertFalse(service.isForced())
    forced = true
    assertTrue(service.isForced())

    val local = old.toNewLocalFilterModelService { true }
    assertTrue(local.isSilent())
    assertFalse(local.isForced())
  }

  @Test
  fun `old versus new reaches the service chosen at each call, old one with the new one's flags`() {
    // This service's model would throw if read; the test only asks for its random pass chance of
    // 0.9.
    val newService = OldService(0.9) { error("not read") }.toNewFilterModelService(isSilent = { true }, isForced = { false })
    var useNew = true
    val service = old.toOldVsNewFilterModelService(newService) { useNew }
    assertEquals(0.9, service.getRandomPassProbability())
    // After the switch, the probability comes from the old service (0.25), while silent and forced
    // still come from the new service's lambdas.
    useNew = false
    assertEquals(0.25, service.getRandomPassProbability())
    assertTrue(service.isSilent())
    assertFalse(service.isForced())
  }

  @Test
  fun `loaded model takes multiline threshold for more than one line, error when model throws`() {
    val info = loaded(old).info
    // A single line gets the threshold 0.7; "if (x) {\n}" has two lines and gets the multiline
    // 0.3.
    assertEquals(0.7, info.getThreshold(MLCompletionRequest(), MLCompletionProposal("val x = 1")))
    assertEquals(0.3, info.getThreshold(MLCompletionRequest(), MLCompletionProposal("if (x) {\n}")))

    val failure = IllegalStateException("no model")
    // The thrown exception is expected to come back wrapped in Error; equality holds because it is
    // the same instance.
    val broken = OldService(0.0) { throw failure }.toNewFilterModelService({ false }, { false })
    assertEquals(ControlModelLoadingState.Error(failure), broken.loadingState)
  }

  @Test
  fun `prediction scores features of all phases in the function's order, fails when the function throws`() {
    val features = mapOf(
      Phase.REQUEST to listOf(EventPair("b", true), EventPair("unused", 9)),
      Phase.PROPOSAL to listOf(EventPair("a", 2))
    )
    val prediction = runSuspend { loaded(old).model.predict(features, MLCompletionRequest()) }
    prediction as ControlModelPrediction.Inferred
    // a=2 gives 200, b=true counts as 1 for 10, and the missing c becomes NaN, which adds 5, for a
    // total of 215.
    assertEquals(215.0, prediction.relevance)
    assertTrue(prediction.inferenceTime > Duration.ZERO)
    assertEquals("some.old.model", prediction.parameters.name)

    val failure = IllegalStateException("bad input")
    // featureNames is delegated to function, but predict throws, and the model is expected to
    // return that as Failed instead of propagating it.
    val throwing = object : DecisionFunction by function {
      override fun predict(features: DoubleArray): Double = throw failure
    }
    val model = loaded(OldService(0.0) { RelevanceCheckerInfo(throwing, 0.5, 0.5) }).model
    assertEquals(ControlModelPrediction.Failed(failure), runSuspend { model.predict(features, MLCompletionRequest()) })
  }
}
