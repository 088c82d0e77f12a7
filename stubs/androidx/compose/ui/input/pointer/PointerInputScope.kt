// Stands in for Compose UI's PointerInputScope (no pointer events reach the plain Compose UI stand-in).
package androidx.compose.ui.input.pointer

interface PointerInputScope
