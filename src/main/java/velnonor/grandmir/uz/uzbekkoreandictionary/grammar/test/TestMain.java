/*
 * A SimpleScreen with no own code: layout, toolbar, back to MainActivity.
 */
package velnonor.grandmir.uz.uzbekkoreandictionary.grammar.test;

import velnonor.grandmir.uz.uzbekkoreandictionary.SimpleScreen;

public class TestMain extends SimpleScreen {
}
