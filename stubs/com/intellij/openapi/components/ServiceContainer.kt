// Stand-in for the IDE platform's application service container: one shared instance per class.
package com.intellij.openapi.components

import java.util.concurrent.ConcurrentHashMap

@PublishedApi
internal val applicationServices = ConcurrentHashMap<Class<*>, Any>()

inline fun <reified T : Any> service(): T =
  applicationServices.computeIfAbsent(T::class.java) { it.getDeclaredConstructor().newInstance() } as T
