/*
 * Forwards all six FilterModelService members to whichever service the supplier returns at the
 * moment of each call. Nothing is stored, so the active service can change between calls.
 */
package com.intellij.ml.inline.completion.impl.relevance

import com.intellij.codeInsight.inline.completion.editor.InlineCompletionEditorType
import com.intellij.ml.inline.completion.impl.control.ControlModelLoadingState
import com.intellij.ml.inline.completion.impl.control.filter.FilterModelInfo

internal class InterchangeableFilterModelServiceAdapter(
  private val currentlyUsedService: () -> com.intellij.ml.inline.completion.impl.control.filter.FilterModelService
) : com.intellij.ml.inline.completion.impl.control.filter.FilterModelService {
  /**
   * The supplier is invoked separately for each member. Two calls made for one decision may
   * therefore reach different services if the selection changes between them.
   */
  override fun isEnabled(): Boolean = currentlyUsedService().isEnabled()

  override fun isSilent(): Boolean = currentlyUsedService().isSilent()

  override fun getRandomPassProbability(): Double = currentlyUsedService().getRandomPassProbability()

  override fun isEditorKindSuitable(editorType: InlineCompletionEditorType): Boolean =
    currentlyUsedService().isEditorKindSuitable(editorType)

  override fun isForced(): Boolean = currentlyUsedService().isForced()

  /**
   * This getter is evaluated on each access, so the loading state always comes from the service
   * selected at that moment.
   */
  override val loadingState: ControlModelLoadingState<FilterModelInfo>
    get() = currentlyUsedService().loadingState
}
