/*
 * The result of loading a control model: Loaded pairs the model with its info of type T, and Error
 * keeps the exception that was thrown.
 */
package com.intellij.ml.inline.completion.impl.control

import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
sealed class ControlModelLoadingState<out T> {
  data class Loaded<out T>(val model: ControlModel, val info: T) : ControlModelLoadingState<T>()

  data class Error(val error: Throwable) : ControlModelLoadingState<Nothing>()
}
