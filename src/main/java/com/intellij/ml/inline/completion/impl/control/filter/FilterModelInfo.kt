/*
 * Supplies the relevance cutoff for a given request and proposal; because it is a fun interface, a
 * lambda can implement it.
 */
package com.intellij.ml.inline.completion.impl.control.filter

import com.intellij.ml.inline.completion.impl.MLCompletionProposal
import com.intellij.ml.inline.completion.impl.MLCompletionRequest
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
fun interface FilterModelInfo {
  fun getThreshold(request: MLCompletionRequest, proposal: MLCompletionProposal): Double
}
