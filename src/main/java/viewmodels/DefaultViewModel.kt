package viewmodels

/** The back-stack entry's saved-state view model, [z1.b_2], under the name the factory defaults use. */
typealias DefaultViewModel = z1.b_2
