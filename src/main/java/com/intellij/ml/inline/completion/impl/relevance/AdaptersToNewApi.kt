/*
 * Extension functions that wrap an old FilterModelService in the new control.filter
 * FilterModelService interface. The local variant fixes forced to false, and the general variant
 * takes both flags from the caller. toOldVsNewFilterModelService builds the old adapter with the
 * new service's flags, then returns a wrapper that chooses between the two services on each call.
 */
package com.intellij.ml.inline.completion.impl.relevance

import org.jetbrains.annotations.ApiStatus.Internal

@Internal
fun FilterModelService.toNewLocalFilterModelService(isSilent: () -> Boolean) : com.intellij.ml.inline.completion.impl.control.filter.FilterModelService {
  // The forced lambda is hardwired to false, so services built this way never report forced.
  return FilterModelServiceAdapter(this, { false }, isSilent)
}

@Internal
fun FilterModelService.toNewFilterModelService(isSilent: () -> Boolean, isForced: () -> Boolean): com.intellij.ml.inline.completion.impl.control.filter.FilterModelService {
  return FilterModelServiceAdapter(this, isForced, isSilent)
}

@Internal
fun FilterModelService.toOldVsNewFilterModelService(newService: com.intellij.ml.inline.completion.impl.control.filter.FilterModelService, useNew: () -> Boolean): com.intellij.ml.inline.completion.impl.control.filter.FilterModelService {
  // The bound references read newService's flags at call time, so the old path reports the same
  // silent and forced values as the new one.
  val oldService = toNewFilterModelService(newService::isSilent, newService::isForced)
  return InterchangeableFilterModelServiceAdapter {
    // useNew is checked again on every delegated call, so flipping it switches services without
    // rebuilding anything.
    if (useNew()) newService else oldService
  }
}
