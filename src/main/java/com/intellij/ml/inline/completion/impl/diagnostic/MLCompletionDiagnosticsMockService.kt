/*
 * Provides an application-level ML completion variant of the inline edit diagnostics mock service,
 * fetched through instance from the platform's service container.
 */
package com.intellij.ml.inline.completion.impl.diagnostic

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import org.jetbrains.annotations.ApiStatus

@Service(Service.Level.APP)
@ApiStatus.Internal
class MLCompletionDiagnosticsMockService : InlineEditDiagnosticsMockService() {
  companion object {
    val instance: MLCompletionDiagnosticsMockService get() = service<MLCompletionDiagnosticsMockService>()
  }
}
