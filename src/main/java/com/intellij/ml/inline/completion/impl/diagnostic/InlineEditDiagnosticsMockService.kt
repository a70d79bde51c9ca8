/*
 * Declares an open, empty class that subclasses may extend.
 */
package com.intellij.ml.inline.completion.impl.diagnostic

import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
open class InlineEditDiagnosticsMockService
