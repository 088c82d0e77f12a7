package app.compose

/** A composable lambda with its own restart group (key, block, tracked), as the compiled code builds them. */
typealias ComposableBlock = d0.c_2

typealias ComposableContent = d0.c_2
