/*
 * An empty class that stands for one completion request in predictions and threshold lookups.
 */
package com.intellij.ml.inline.completion.impl

import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
class MLCompletionRequest
