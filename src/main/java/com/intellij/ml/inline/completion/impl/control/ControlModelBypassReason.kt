package com.intellij.ml.inline.completion.impl.control

import org.jetbrains.annotations.ApiStatus

/** Why a control model's verdict is not applied. */
@ApiStatus.Internal
enum class ControlModelBypassReason {
  DISABLED,
  EDITOR_KIND_NOT_SUITABLE,
  NOT_LOADED,
  RANDOM_PASS,
  SILENT
}
