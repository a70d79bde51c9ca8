/*
 * Identifies the model behind a prediction; version and providerId may be null.
 */
package com.intellij.ml.inline.completion.impl.control

import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
data class ControlModelParameters(
  val version: String?,
  val name: String,
  val providerId: String?
)
