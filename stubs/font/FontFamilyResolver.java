// Stands in for Compose UI text's FontFamilyResolverImpl as a font resolver holds it.
package font;

public class FontFamilyResolver {
}
