// Stand-in for the annotations library's ApiStatus: the internal-API marker.
package org.jetbrains.annotations

object ApiStatus {
  annotation class Internal
}
