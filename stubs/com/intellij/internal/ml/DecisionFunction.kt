// Stand-in for the IDE platform's DecisionFunction: a model over named features, in predict's order.
package com.intellij.internal.ml

interface DecisionFunction {
  val featureNames: List<String>

  fun predict(features: DoubleArray): Double
}
