/*
 * Shows one catalog list, chosen by an int category, in a two-column grid with a fade-in
 * animation, and sends taps back through openDetails to the details screen. The category travels
 * in the fragment arguments and is reread in onCreateView. That method builds the single adapter
 * for the category and assigns its click callback. onResume then redraws that adapter so it
 * reflects the current contents of the shared Catalog list. openDetails packs the tapped entry
 * into intent extras and either hands the intent to the AdManager or starts it directly.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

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

import app.navigation.Catalog;

import app.callbacks.DownloadCallback;

import androidx.fragment.app.Fragment;

/**
 * Like ShuffledRecyclerFragment, but it never shuffles. Lists appear in the catalog's current
 * order, which includes any in-place shuffle made by ShuffledRecyclerFragment.
 */
public class CatalogOrderFragment extends Fragment {
    /**
     * Set only in onCreateView, and only the field matching the category. The other two stay null,
     * which onResume relies on.
     */
    public SkinListAdapter newAdapter;
    public SkinListAdapter popularAdapter;
    public SkinListAdapter topAdapter;
    /**
     * Not stored in the arguments. A fragment recreated through the no-argument constructor
     * therefore has null here, and openDetails starts the activity itself.
     */
    public AdManager detailsLauncher;
    /**
     * 1 selects new, 2 popular and 3 top. Any other value builds no adapter and leaves the grid
     * empty.
     */
    public int category;

    /**
     * Used when the system recreates the fragment. The category then comes only from the
     * arguments, read in onCreateView.
     */
    public CatalogOrderFragment() {
    }

    /**
     * detailsLauncher may be null; openDetails then starts the activity directly.
     */
    public CatalogOrderFragment(AdManager detailsLauncher, int category) {
        this.detailsLauncher = detailsLauncher;
        this.category = category;
        // Kept in the arguments, so a fragment the system recreates shows the same category.
        Bundle arguments = new Bundle();
        arguments.putInt("category", category);
        setArguments(arguments);
    }

    /**
     * Static, though listeners call it through an instance. The fragment must be attached, since
     * requireContext throws otherwise.
     */
    public static void openDetails(CatalogOrderFragment catalogOrderFragment, View view, int index, String title, String preview, String description, String externalUrl, int position) {
        Intent detailsIntent = new Intent(catalogOrderFragment.requireContext(), ActivityMainDetails.class);
        // The extra keys are plain strings, so the details activity must read them under exactly
        // these names.
        detailsIntent.putExtra("EXTRA_INDEX", index);
        detailsIntent.putExtra("EXTRA_TITLE", title);
        detailsIntent.putExtra("EXTRA_PREVIEW", preview);
        detailsIntent.putExtra("EXTRA_EXTERNAL_URL", externalUrl);
        detailsIntent.putExtra("EXTRA_POSITION", position);
        detailsIntent.putExtra("EXTRA_DESCRIPTION", description);
        // The flag is added whichever launch path is taken below.
        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // With an AdManager the intent is handed over instead of started here, so navigation then
        // depends on that manager.
        AdManager adManager = catalogOrderFragment.detailsLauncher;
        if(adManager != null) {
            adManager.showInterstitialOrNavigate(view, detailsIntent, false);
        } else {
            catalogOrderFragment.startActivity(detailsIntent);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The arguments override the field, so recreated and directly constructed fragments get
        // the same category. Without arguments the field keeps its constructor value, or 0.
        if (getArguments() != null) category = getArguments().getInt("category");
        // Inflated with a null parent, so the container's layout parameters are not applied to the
        // root.
        final View root = inflater.inflate(R.layout.fragment_list, null);

        RecyclerView recyclerView = root.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        // This two-column grid replaces the linear manager set just before, so the grid is the
        // layout in effect.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        switch(category) {
            case 1:
                // The adapter gets the shared catalog list itself, so changes to
                // Catalog.news show up after notifyDataSetChanged.
                newAdapter = new SkinListAdapter(requireContext(), Catalog.news, 1, false, "");
                AnimationAdapter animationAdapter = new AlphaInAnimationAdapter(newAdapter);
                // All three categories use the same animation settings: duration 1500, overshoot
                // tension 0.5, firstOnly true.
                animationAdapter.setDuration(1500);
                animationAdapter.setInterpolator(new OvershootInterpolator(0.5F));
                animationAdapter.setFirstOnly(true);
                // The RecyclerView holds the wrapper. newAdapter stays in a field so its callback
                // can be set and onResume can notify it.
                recyclerView.setAdapter(animationAdapter);
                // listType 0, so taps open details with index 1.
                newAdapter.callback = new CatalogOrderClickListener(this, 0);
                break;
            case 2:
                // Same pattern as case 1, with Catalog.popular and adapter type 2.
                popularAdapter = new SkinListAdapter(requireContext(), Catalog.popular, 2, false, "");
                AnimationAdapter animationAdapter2 = new AlphaInAnimationAdapter(popularAdapter);
                animationAdapter2.setDuration(1500);
                animationAdapter2.setInterpolator(new OvershootInterpolator(0.5F));
                animationAdapter2.setFirstOnly(true);
                recyclerView.setAdapter(animationAdapter2);
                // Popular items get a DownloadCallback with 20, where ShuffledRecyclerFragment
                // uses 19.
                popularAdapter.callback = new DownloadCallback(this, 20);
                break;
            case 3:
                // Same pattern again, with Catalog.top and adapter type 3. As the last case it
                // needs no break.
                topAdapter = new SkinListAdapter(requireContext(), Catalog.top, 3, false, "");
                AnimationAdapter animationAdapter3 = new AlphaInAnimationAdapter(topAdapter);
                animationAdapter3.setDuration(1500);
                animationAdapter3.setInterpolator(new OvershootInterpolator(0.5F));
                animationAdapter3.setFirstOnly(true);
                recyclerView.setAdapter(animationAdapter3);
                // listType 1, so clicks open details with index 3.
                topAdapter.callback = new CatalogOrderClickListener(this, 1);
        }

        // For a category outside 1 to 3, the grid is returned with no adapter attached.
        return root;
    }

    /**
     * Only the adapter for this fragment's category is non-null. Redrawing it picks up any
     * reordering of the shared catalog list.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // Every field is checked, because onResume runs for any category and two of the three
        // fields are always null.
        RecyclerView.Adapter adapter = this.newAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        adapter = this.popularAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        adapter = this.topAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }
}
