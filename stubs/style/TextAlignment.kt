// Stands in for the boxed TextAlign under the invented name of the screen content.
package style

typealias TextAlignment = Z0.k
