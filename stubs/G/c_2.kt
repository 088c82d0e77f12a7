// Stands in for the shrunk LazyItemScope.
package G

interface c_2
