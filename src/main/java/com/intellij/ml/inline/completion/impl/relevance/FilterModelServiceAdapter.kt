/*
 * Presents an old FilterModelService through the new interface. isEnabled and isEditorKindSuitable
 * always return true, so those checks never filter anything. The forced and silent flags come from
 * the caller's lambdas, and the pass probability comes from the old service. loadingState reads
 * the old model on each access, wraps its decision function and thresholds, and turns any failure
 * into Error.
 */
package com.intellij.ml.inline.completion.impl.relevance

import com.intellij.codeInsight.inline.completion.editor.InlineCompletionEditorType
import com.intellij.ml.inline.completion.impl.control.ControlModelLoadingState
import com.intellij.ml.inline.completion.impl.control.filter.FilterModelInfo
import org.jetbrains.annotations.ApiStatus.Internal

@Internal
internal class FilterModelServiceAdapter(private val oldService: FilterModelService,
                                val forced: () -> Boolean,
                                val silent: () -> Boolean
) : com.intellij.ml.inline.completion.impl.control.filter.FilterModelService {
  override fun isEnabled(): Boolean = true

  override fun isForced(): Boolean = forced()

  override fun isSilent(): Boolean = silent()

  override fun getRandomPassProbability(): Double = oldService.randomPassProbability

  override fun isEditorKindSuitable(editorType: InlineCompletionEditorType): Boolean = true

  override val loadingState: ControlModelLoadingState<FilterModelInfo>
    get() {
      try {
        // This is read again on every get, so nothing is cached between accesses.
        val relevanceCheckerInfo = oldService.model
        // The threshold is chosen by line count. For example, "a\nb" has lines().size 2 and uses
        // multilineThreshold, while a single line or "" has size 1 and uses threshold.
        return ControlModelLoadingState.Loaded(
          DecisionFunctionToControlModelAdapter(relevanceCheckerInfo.decisionFunction),
          FilterModelInfo { _, proposal ->
            if (proposal.suggestion.lines().size <= 1) relevanceCheckerInfo.threshold
            else relevanceCheckerInfo.multilineThreshold
          }
        )
      }
      catch (e: Throwable) {
        // This covers failures both in reading the model and in building the adapter.
        return ControlModelLoadingState.Error(e)
      }
    }
}
