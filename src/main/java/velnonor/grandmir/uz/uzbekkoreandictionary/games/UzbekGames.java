/*
 * Uses SimpleScreen unchanged for its layout, toolbar and back handling.
 */
package velnonor.grandmir.uz.uzbekkoreandictionary.games;

import velnonor.grandmir.uz.uzbekkoreandictionary.SimpleScreen;

public class UzbekGames extends SimpleScreen {
}
