package model

/** The list items' model is the screen's navigation controller. */
typealias ItemModel = navigation.NavControllerState
