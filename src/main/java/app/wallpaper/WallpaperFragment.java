/*
 * Shows a two-column grid of wallpapers for one page of the wallpaper screen, with the content
 * chosen by category. reload rebuilds both the list and the adapter from scratch, and onResume
 * calls it each time the page returns, so favourites changed elsewhere show up. onCreateView must
 * run first, since reload uses the views and the store it sets up.
 */
package app.wallpaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsarel.freeskins.robuxclothes.R;

import java.util.ArrayList;
import java.util.Collections;

import app.adapter.ImageListAdapter;
import app.content.db.ContentDatabaseHelper;
import app.navigation.Catalog;
import app.skins.CallbackHolder;

/**
 * One page of the wallpaper screen: category 0 lists every wallpaper, 1 the favourites stored in
 * SQLite (or the empty view when there are none), 2 every wallpaper from the catalog's end (the
 * last added first), the first three marked new. A wallpaper's open button shows its details;
 * removing a favourite reloads the page.
 */
public class WallpaperFragment extends Fragment {
    /**
     * Any value other than 1 or 2 behaves like 0.
     */
    public int category;
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public ContentDatabaseHelper favouriteStore;

    /**
     * Leaves category at 0, so a fragment the system recreates through this constructor lists
     * every wallpaper.
     */
    public WallpaperFragment() {
    }

    public WallpaperFragment(int category) {
        this.category = category;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_wallpaper, parent, false);
        recyclerView = root.findViewById(R.id.wallpaper_list);
        emptyView = root.findViewById(R.id.wallpaper_empty);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        favouriteStore = new ContentDatabaseHelper(requireContext(), 3);
        return root;
    }

    /**
     * Builds the page's list again from the catalog or the store.
     */
    public void reload() {
        ArrayList wallpapers;
        if (category == 1) {
            wallpapers = favouriteStore.getWallpapers();
        } else {
            // Copied so that reversing never reorders the shared Catalog list.
            wallpapers = new ArrayList(Catalog.wallpapers);
            if (category == 2) {
                // [a, b, c] becomes [c, b, a], so the catalog's last entry comes first.
                Collections.reverse(wallpapers);
            }
        }
        // Shown for any empty page, including an empty catalog, not just when there are no
        // favourites.
        emptyView.setVisibility(wallpapers.isEmpty() ? View.VISIBLE : View.GONE);
        ImageListAdapter adapter = new ImageListAdapter(requireContext(), wallpapers, category == 2, false, "");
        // Kind 22: the holder opens a clicked wallpaper's details and reloads this page when its
        // favourites change.
        adapter.listener = new CallbackHolder(this, 22);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }
}
