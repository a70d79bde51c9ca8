/*
 * Exposes the checks that decide whether the filter model applies (enabled, forced and silent
 * flags, random pass chance, editor suitability), plus the loading state whose Loaded info
 * supplies thresholds.
 */
package com.intellij.ml.inline.completion.impl.control.filter

import com.intellij.codeInsight.inline.completion.editor.InlineCompletionEditorType
import com.intellij.ml.inline.completion.impl.control.ControlModelLoadingState
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
interface FilterModelService {
  fun isEnabled(): Boolean

  fun isForced(): Boolean

  fun isSilent(): Boolean

  fun getRandomPassProbability(): Double

  fun isEditorKindSuitable(editorType: InlineCompletionEditorType): Boolean

  val loadingState: ControlModelLoadingState<FilterModelInfo>
}
