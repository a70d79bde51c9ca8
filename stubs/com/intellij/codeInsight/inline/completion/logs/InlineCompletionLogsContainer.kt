// Stand-in for the IDE platform's InlineCompletionLogsContainer: the phases features are logged in.
package com.intellij.codeInsight.inline.completion.logs

class InlineCompletionLogsContainer {
  enum class Phase { REQUEST, PROPOSAL }
}
