// Stand-in for the IDE platform's service annotation: a service and its level.
package com.intellij.openapi.components

annotation class Service(vararg val value: Level) {
  enum class Level { APP }
}
