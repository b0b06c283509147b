// Stand-in for the per-API helper that the merged TypedHolder kind 10 holds below API 28 (most likely emoji2's
// package-private DefaultEmojiCompatConfigHelper_API19, merged by the optimiser into a class chosen by [kind]).
// No member of it is called in this app.
package providers

class ContextProvider(val kind: Int)
