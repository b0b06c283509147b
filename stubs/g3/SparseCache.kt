// Stands in for savedstate's internal SynchronizedObject, the saved-state registry's lock, which the optimiser
// merged into a "kind" class (the kind number is kept).
package g3

class SparseCache(val kind: Int)
