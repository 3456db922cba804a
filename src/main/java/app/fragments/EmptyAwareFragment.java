/*
 * Fragment that lists items from one of three local stores, picked by category, in a two-column
 * grid, and shows an empty view instead when the chosen store has nothing. onCreateView inflates
 * the layout and opens the stores, and onResume calls refreshList, which reads them, so
 * refreshList needs onCreateView to have run first. Item clicks and refresh requests come back
 * through the adapter callback. openDetails then launches the details screen, routed through the
 * AdManager when one was passed in.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsarel.freeskins.robuxclothes.R;
import com.ellelix.valsarel.Activities.ActivityMainDetails;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;

import app.adapter.SkinListAdapter;

import app.ads.manager.AdManager;

import app.content.db.ContentDatabaseHelper;

import app.skins.CallbackHolder;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;

public class EmptyAwareFragment extends Fragment {
    public static final int DEFAULT_TYPE;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;
    public ContentDatabaseHelper modsStore;
    public ContentDatabaseHelper mapsStore;
    public ContentDatabaseHelper setsStore;
    /**
     * Null when the system recreated the fragment through the no-argument constructor; openDetails
     * then starts the details activity directly.
     */
    public AdManager detailsLauncher;
    /**
     * 1 selects mods, 2 maps and 3 sets; for any other value refreshList changes nothing.
     */
    public int category;

    static {
        DEFAULT_TYPE = 0;
    }

    /**
     * Used when the system recreates the fragment. The category then comes back from the arguments
     * in onCreateView, but detailsLauncher stays null.
     */
    public EmptyAwareFragment() {
    }

    public EmptyAwareFragment(AdManager detailsLauncher, int category) {
        this.detailsLauncher = detailsLauncher;
        this.category = category;
        // Kept in the arguments, so a fragment the system recreates shows the same category.
        Bundle arguments = new Bundle();
        arguments.putInt("category", category);
        setArguments(arguments);
    }

    /**
     * Static, so the fragment is passed in explicitly. The index extra tells the details screen
     * which list the item came from: RefreshClickListener passes 1 for mods and 3 for sets.
     */
    public static void openDetails(EmptyAwareFragment emptyAwareFragment, View view, int index, String title, String preview, String description, String externalUrl, int position) {
        Intent detailsIntent = new Intent(emptyAwareFragment.requireContext(), ActivityMainDetails.class);
        detailsIntent.putExtra("EXTRA_INDEX", index);
        detailsIntent.putExtra("EXTRA_TITLE", title);
        detailsIntent.putExtra("EXTRA_PREVIEW", preview);
        detailsIntent.putExtra("EXTRA_EXTERNAL_URL", externalUrl);
        detailsIntent.putExtra("EXTRA_POSITION", position);
        detailsIntent.putExtra("EXTRA_DESCRIPTION", description);
        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // When an AdManager is present it receives the view and the intent and handles the
        // navigation; otherwise the activity starts at once.
        AdManager adManager = emptyAwareFragment.detailsLauncher;
        if(adManager != null) {
            adManager.showInterstitialOrNavigate(view, detailsIntent, false);
        } else {
            emptyAwareFragment.startActivity(detailsIntent);
        }

    }

    /**
     * Each call reloads the store and builds a new adapter, so changes made elsewhere appear when
     * the fragment resumes.
     */
    public final void refreshList() {
        ArrayList stored;
        switch(this.category) {
            case 1:
                stored = modsStore.getMods();
                if(stored.isEmpty()) {
                    // Exactly one of the list and the empty view is shown.
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    // Leaving the switch here skips building an adapter, so any previous adapter
                    // stays attached behind the hidden list.
                    break;
                }

                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                SkinListAdapter adapter = new SkinListAdapter(requireContext(), stored, 1, false, "");
                AnimationAdapter animationAdapter = new AlphaInAnimationAdapter(adapter);
                // Items fade in over 1500 ms with a slight overshoot. setFirstOnly(true) limits
                // the animation to each item's first appearance.
                animationAdapter.setDuration(1500);
                animationAdapter.setInterpolator(new OvershootInterpolator(0.5F));
                animationAdapter.setFirstOnly(true);
                recyclerView.setAdapter(animationAdapter);
                // List type 0 makes a click open details with index 1.
                adapter.callback = new RefreshClickListener(this, 0);
                break;
            case 2:
                stored = mapsStore.getMaps();
                if(stored.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    SkinListAdapter adapter2 = new SkinListAdapter(requireContext(), stored, 2, false, "");
                    AnimationAdapter animationAdapter2 = new AlphaInAnimationAdapter(adapter2);
                    animationAdapter2.setDuration(1500);
                    animationAdapter2.setInterpolator(new OvershootInterpolator(0.5F));
                    animationAdapter2.setFirstOnly(true);
                    recyclerView.setAdapter(animationAdapter2);
                    // Maps get a different callback type from the other two categories.
                    adapter2.callback = new CallbackHolder(this, 18);
                }
                break;
            case 3:
                stored = setsStore.getSets();
                if(stored.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    SkinListAdapter adapter3 = new SkinListAdapter(requireContext(), stored, 3, false, "");
                    AnimationAdapter animationAdapter3 = new AlphaInAnimationAdapter(adapter3);
                    animationAdapter3.setDuration(1500);
                    animationAdapter3.setInterpolator(new OvershootInterpolator(0.5F));
                    animationAdapter3.setFirstOnly(true);
                    recyclerView.setAdapter(animationAdapter3);
                    // List type 1 makes a click open details with index 3.
                    adapter3.callback = new RefreshClickListener(this, 1);
                }
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The arguments override the field, so a recreated fragment regains its category. With no
        // arguments the field keeps its current value, which is 0 on a fresh no-argument instance.
        if (getArguments() != null) category = getArguments().getInt("category");
        // Inflating with a null parent means layout parameters from the container are not applied
        // to the root.
        final View root = inflater.inflate(R.layout.fragment_list, null);
        recyclerView = root.findViewById(R.id.recyclerview);
        emptyView = root.findViewById(R.id.empty);
        // Helper numbers differ from category numbers: mods use 1, maps 0, sets 2.
        modsStore = new ContentDatabaseHelper(requireContext(), 1);
        mapsStore = new ContentDatabaseHelper(requireContext(), 0);
        setsStore = new ContentDatabaseHelper(requireContext(), 2);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        // This call replaces the linear manager set just before, so the list shows as a grid of
        // two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Hidden until refreshList, run from onResume, decides between the list and the empty
        // view.
        emptyView.setVisibility(View.GONE);
        return root;
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshList();
    }
}
