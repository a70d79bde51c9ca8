// The example: does the caller's and the IDE's part on its own input.
package example

import com.intellij.codeInsight.inline.completion.logs.InlineCompletionLogsContainer.Phase
import com.intellij.internal.ml.DecisionFunction
import com.intellij.internal.statistic.eventLog.events.EventPair
import com.intellij.ml.inline.completion.impl.MLCompletionProposal
import com.intellij.ml.inline.completion.impl.MLCompletionRequest
import com.intellij.ml.inline.completion.impl.control.ControlModelBypassReason
import com.intellij.ml.inline.completion.impl.control.ControlModelLoadingState.Loaded
import com.intellij.ml.inline.completion.impl.control.ControlModelPrediction.Inferred
import com.intellij.ml.inline.completion.impl.diagnostic.FilterModelOutcome
import com.intellij.ml.inline.completion.impl.diagnostic.MLCompletionDiagnosticsMockService
import com.intellij.ml.inline.completion.impl.diagnostic.TriggerModelOutcome
import com.intellij.ml.inline.completion.impl.relevance.FilterModelService
import com.intellij.ml.inline.completion.impl.relevance.RelevanceCheckerInfo
import com.intellij.ml.inline.completion.impl.relevance.toNewFilterModelService
import kotlin.math.exp

/**
 * Implements the relevance package's FilterModelService. model is a getter, so info runs on every
 * read, and a throwing lambda fails at the read.
 */
private class OldService(private val info: () -> RelevanceCheckerInfo) : FilterModelService {
  override val randomPassProbability = 0.05
  override val model get() = info()
}

suspend fun main() {
  val relevance = object : DecisionFunction {
    override val featureNames = listOf("prefix_length", "suggestion_lines", "in_comment")

    // This is a logistic function over features in featureNames order. Prefix 14, one line and not
    // in a comment (0) give the exponent 0.5 − 1.4 = −0.9 and a result of about 0.71; three lines
    // give 0.1 and about 0.48.
    override fun predict(features: DoubleArray) = 1 / (1 + exp(0.5 * features[1] + 2 * features[2] - 0.1 * features[0]))
  }
  // AdaptersTest expects 0.6 for one-line suggestions and 0.5 for multiline ones; the cast throws
  // unless loading succeeded.
  val loaded = OldService { RelevanceCheckerInfo(relevance, 0.6, 0.5) }
    .toNewFilterModelService({ false }, { false }).loadingState as Loaded
  val request = MLCompletionRequest()
  // lines() counts 1 for the first suggestion and 3 for the loop.
  for (suggestion in listOf("return total", "for (item in items) {\n  total += item\n}")) {
    val features = mapOf(
      Phase.REQUEST to listOf(EventPair("prefix_length", 14), EventPair("in_comment", false)),
      Phase.PROPOSAL to listOf(EventPair("suggestion_lines", suggestion.lines().size))
    )
    // The cast throws if predict returns Failed.
    val prediction = loaded.model.predict(features, request) as Inferred
    val threshold = loaded.info.getThreshold(request, MLCompletionProposal(suggestion))
    val outcome = FilterModelOutcome.Used(prediction, threshold, suggestion, null)
    println("filter '${suggestion.lines()[0]}': relevance ${prediction.relevance}, threshold $threshold, " +
      "${outcome.responseDescription} in ${outcome.duration}")
    // Only the loop gets here: its relevance of about 0.48 is under its filter threshold of 0.5
    // but clears 0.4.
    if ('\n' in suggestion) println("trigger at 0.4: pass ${TriggerModelOutcome.Used(prediction, 0.4).isPass}")
  }
  println("bypassed: ${FilterModelOutcome.Bypassed(ControlModelBypassReason.RANDOM_PASS, null, null, "return 0").isPass}")
  println("same diagnostics instance: ${MLCompletionDiagnosticsMockService.instance === MLCompletionDiagnosticsMockService.instance}")
  // error() throws inside the model getter; AdaptersTest expects the loading state to hold that
  // exception as Error.
  println("unreadable model: ${OldService { error("model file is missing") }.toNewFilterModelService({ false }, { false }).loadingState}")
}
