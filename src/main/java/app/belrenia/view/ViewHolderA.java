/*
 * Declares a final FontTable subclass that adds no fields or methods.
 */
package app.belrenia.view;

import app.window.FontTable;

public final class ViewHolderA extends FontTable {
}
