package com.intellij.ml.inline.completion.impl.relevance

import org.jetbrains.annotations.ApiStatus.Internal

@Internal
interface FilterModelService {
  val randomPassProbability: Double

  /** May throw when the model cannot be had. */
  val model: RelevanceCheckerInfo
}
