/*
 * Bare SimpleScreen: the shared layout and toolbar, with back to home.
 */
package velnonor.grandmir.uz.uzbekkoreandictionary.grammar.grammatik;

import velnonor.grandmir.uz.uzbekkoreandictionary.SimpleScreen;

public class Alfavit extends SimpleScreen {
}
