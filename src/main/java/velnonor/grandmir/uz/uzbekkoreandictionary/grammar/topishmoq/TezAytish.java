/*
 * SimpleScreen as is: the shared layout, the toolbar, and back goes home.
 */
package velnonor.grandmir.uz.uzbekkoreandictionary.grammar.topishmoq;

import velnonor.grandmir.uz.uzbekkoreandictionary.SimpleScreen;

public class TezAytish extends SimpleScreen {
}
