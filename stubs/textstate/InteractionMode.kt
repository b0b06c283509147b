// Stand-in for Compose foundation's internal text-field HandleState: which handles a text field shows.
package textstate

enum class InteractionMode { None, Selection, Cursor }
