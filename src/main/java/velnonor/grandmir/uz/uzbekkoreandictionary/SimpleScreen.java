/*
 * Base for the content screens: sets the shared screen layout and toolbar, and leaves through a
 * fresh home screen.
 */
package velnonor.grandmir.uz.uzbekkoreandictionary;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * A screen opened from the home screen, which finished itself on opening it: the toolbar shows the
 * screen's label, and back (or up) starts a new MainActivity.
 */
public class SimpleScreen extends BaseActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen);
        initActionBar();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow is handled by onBackPressed, so both routes start MainActivity and
            // finish. Other menu items get the default handling.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
