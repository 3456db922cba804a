/*
 * One callback for a character tap, with its row, image and link.
 */
package listeners;

import android.view.View;

/**
 * What the characters list does when a character is clicked.
 */
public interface ItemActionListener {
    void onCharacterClick(int position, View view, String preview, String external);
}
