/*
 * Shows every screen in one content frame. On a fresh start it adds an AdFragment holding the
 * Intent's "ID" extra, or 1 when that extra is absent, and records it on the back stack. The
 * menu's one item swaps in AboutUsFragment, also on the back stack, so Back returns to the page it
 * covered.
 */
package com.quadevio.frenchlettersdemo;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Launcher activity: shows the letter gate for the ID that the launching Intent gives, and the
 * About page from its menu.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This is skipped on recreation because the fragment manager restores the fragment it
        // already holds, and adding it again would put a second gate in the frame.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("ID", getIntent().getIntExtra("ID", 1));
            AdFragment fragment = new AdFragment();
            fragment.setArguments(bundle);
            // The tag lets the gate be found by name, and the back stack entry makes the first
            // Back press pop it instead of finishing the activity.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame, fragment, "AdFragment")
                    .addToBackStack("AdFragment")
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("About Us");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item opens About, because the menu holds only that one item.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, new AboutUsFragment())
                .addToBackStack("AboutUsFragment")
                .commit();
        return true;
    }
}
