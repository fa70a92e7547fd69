/*
 * Just a SimpleScreen: the shared layout and toolbar, with back to home.
 */
package velnonor.grandmir.uz.uzbekkoreandictionary.games;

import velnonor.grandmir.uz.uzbekkoreandictionary.SimpleScreen;

public class RusTiliDasturlari extends SimpleScreen {
}
