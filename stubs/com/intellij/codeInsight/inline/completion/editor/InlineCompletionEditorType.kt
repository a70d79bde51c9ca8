// Stand-in for the IDE platform's InlineCompletionEditorType: the editor kinds.
package com.intellij.codeInsight.inline.completion.editor

enum class InlineCompletionEditorType { MAIN_EDITOR, TERMINAL }
