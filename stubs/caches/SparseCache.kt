// Stand-in for the per-API helper that the merged TypedHolder kind 10 holds on API 28 and up (most likely emoji2's
// package-private DefaultEmojiCompatConfigHelper_API28, merged by the optimiser into a class chosen by [kind]).
// No member of it is called in this app.
package caches

class SparseCache(val kind: Int)
