// Stands in for a Compose graphics shader: the platform shader.
package app.graphics

typealias Shader = android.graphics.Shader
