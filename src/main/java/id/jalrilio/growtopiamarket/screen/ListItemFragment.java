/*
 * Shows the available listings of one world from Firestore as a paged, prefix-searchable list,
 * with a banner ad, a Sell/Buy filter and a search box. onCreateView inflates the layout and
 * creates the ad loader; onViewCreated then wires the views, starts the banner and installs the
 * spinner listener. A spinner selection loads the first page and replaces the scroll listener that
 * fetches later pages, using lastDocument as the cursor. Every query reads the collection named by
 * worldName, filters by category and status "Available", orders by item and keeps names that start
 * with a prefix. items is the single list the adapter shows: selections and searches clear it,
 * queries refill it, and a short page sets isLastPage.
 */
package id.jalrilio.growtopiamarket.screen;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.firestore.FirebaseFirestore;

import app.market.adapter.ItemAdapter;
import app.core.model.ItemData;

import app.market.core.AppPrefs;

import id.jalrilio.growtopiamarket.MasterActivity;
import id.jalrilio.growtopiamarket.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 */
public class ListItemFragment extends Fragment implements ItemAdapter.ItemClickListener {

    public ListItemFragment() {
        // Result is discarded
        new com.google.android.gms.ads.AdRequest.Builder().build();
    }

    /**
     * The adapter is built on this same list. Queries clear it and append to it in place and then
     * refresh the adapter, so the list must not be swapped for a new one.
     */
    public ArrayList<ItemData> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public ItemAdapter adapter;
    public FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    public ProgressBar progressBar;
    /**
     * Set when the user starts a drag and cleared as soon as a next-page request is sent. So one
     * drag that reaches the end sends at most one request.
     */
    public boolean isScrolling;
    /**
     * Once true, no further page is requested until another category is chosen or a search runs.
     */
    public boolean isLastPage;
    public LinearLayoutManager layoutManager;
    public View rootView;
    /**
     * Names the Firestore collection that every query reads. It is read from AppPrefs in
     * onViewCreated and also shown as the title.
     */
    public String worldName = "";
    /**
     * The name prefix that next-page queries use. It is set by a submitted search or by a spinner
     * selection.
     */
    public String searchQuery = "";
    public Spinner categorySpinner;
    /**
     * The text of the selected spinner entry, "Sell" or "Buy". Every query filters on it, searches
     * included.
     */
    public String category = "";
    public TTAdNative adNative;
    public String currentDate;
    public TextView emptyText;

    /**
     * The cursor passed to startAfter: the last document of the most recent full page. A page with
     * fewer documents than the limit leaves it unchanged.
     */
    public DocumentSnapshot lastDocument;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // The host must be a MasterActivity, or this cast throws ClassCastException.
        MasterActivity masterActivity = (MasterActivity) requireActivity();
        // rootView must already be set by onCreateView, or every findViewById here throws
        // NullPointerException.
        masterActivity.setSupportActionBar(rootView.findViewById(R.id.toolbar));
        progressBar = rootView.findViewById(R.id.list_progressbar);
        worldName = AppPrefs.getWorldName(requireContext());
        AppPrefs.getCountryCode(requireContext());
        String ADSTYPE = AppPrefs.getAdsType(requireContext());
        // adNative is created in onCreateView, so that must run before this call.
        loadBannerAd(rootView.findViewById(R.id.list_adView));
        Log.d("ads", ADSTYPE);

        if ("admob".equalsIgnoreCase(ADSTYPE)) {

        } else if ("pangle".equalsIgnoreCase(ADSTYPE)) {

        }

        TextView topTitle = rootView.findViewById(R.id.label_category);
        topTitle.setText(worldName);

        // Kept in a field because the scroll listener reads its positions to tell when the end of
        // the list is on screen.
        layoutManager = new LinearLayoutManager(requireContext());
        adapter = new ItemAdapter(requireContext(), items, this);
        recyclerView = rootView.findViewById(R.id.myRecyclerview);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        progressBar = rootView.findViewById(R.id.list_progressbar);
        progressBar.setVisibility(View.VISIBLE);

        emptyText = rootView.findViewById(R.id.list_txt_kosong);
        emptyText.setVisibility(View.GONE);

        // This local array shadows the items field. Its two entries are the spinner choices, and
        // the chosen one becomes category.
        String[] items = new String[]{"Sell", "Buy"};
        categorySpinner = rootView.findViewById(R.id.list_category);
        ArrayAdapter<CharSequence> adaptercat = new ArrayAdapter<CharSequence>(requireContext(), android.R.layout.simple_spinner_item, items);
        adaptercat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(adaptercat);

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd-MM-yyyy", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        // Calendar.add moves back three days and rolls the month and year as needed, before the
        // time is formatted as hours:minutes:seconds day-month-year.
        calendar.add(Calendar.DATE, -3);
        currentDate = sdf.format(calendar.getTime());

        Log.d("curentdate", currentDate);

        // The spinner listener keeps this value, so later searches don't change what a spinner
        // selection queries with; a selection sets searchQuery back to it for the next pages.
        setupCategoryFilter(searchQuery);

        FloatingActionButton fab = rootView.findViewById(R.id.fab);
        fab.setOnClickListener(view1 -> navigateToAddItem(view1));
    }

    /**
     * Requests one Pangle banner express ad, with an accepted size of 200 by 100, for the code id
     * set on the slot. Once rendered, the ad view replaces whatever adContainer holds.
     */
    public final void loadBannerAd(AdView adContainer) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_PANGLE_CODE_ID")
                .setExpressViewAcceptedSize(200, 100)
                .build();

        adNative.loadBannerExpressAd(adSlot, new ListItemAdLoadListener(this,
                adContainer));
    }

    /**
     * Static accessor used by the anonymous listeners. It reads the live field, so it returns the
     * world name loaded in onViewCreated.
     */
    public static String getWorldName(ListItemFragment listItemFragment) {
        return listItemFragment.worldName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView and adNative are set here; onViewCreated and loadBannerAd read both.
        rootView = inflater.inflate(R.layout.fragment_list_item, container, false);

        adNative = TTAdSdk.getAdManager().createAdNative(requireActivity());
        return rootView;
    }

    /**
     * Installs the selection listener that drives the list. Each selection resets paging and
     * queries the first page for the chosen category, with search as the name prefix. On success
     * it swaps in the scroll listener that loads later pages. Android's Spinner reports its
     * initial selection after layout, so the "Sell" page loads without a tap.
     */
    public final void setupCategoryFilter(String search) {
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Clearing before the query means an empty or failed result leaves the list empty
                // rather than still showing the previous category.
                items.clear();
                adapter.notifyDataSetChanged();
                // Reset so that paging can resume for the new category even if the old one had
                // reached its end.
                isLastPage = false;
                searchQuery = search;
                category = categorySpinner.getSelectedItem().toString();
                firestore.collection(getWorldName(ListItemFragment.this)).whereEqualTo("category", category).whereEqualTo("status", "Available").orderBy("item", Query.Direction.ASCENDING).startAt(search).endAt(search + "\uf8ff").limit(Integer.parseInt(AppPrefs.getPageLimit(requireContext()))).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {

                        if (task.isSuccessful()) {
                            // An empty first page shows the empty-state text and sets no cursor.
                            if (task.getResult().size() < 1) {

                                emptyText.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);

                            } else {


                                // Each document becomes an ItemData in the constructor's field
                                // order, with the document id passed in place of a stored field.
                                for (QueryDocumentSnapshot document : Objects.requireNonNull(task.getResult())) {
                                    items.add(new ItemData((String) document.get("world"), (String) document.get("item"), (String) document.get("price"), (String) document.get("description"), (String) document.get("date"), (String) document.get("category"), (String) document.get("reported"), document.getId(), (String) document.get("status"), (String) document.get("iid"), (String) document.get("item_category")));
                                }

                                progressBar.setVisibility(View.GONE);

                                emptyText.setVisibility(View.GONE);
                                // Setting the same adapter again makes the RecyclerView rebind the
                                // refilled list from scratch.
                                recyclerView.setAdapter(adapter);

                                // The result has at least one document in this branch, so size - 1
                                // is a valid index. With 20 results, the cursor is the 20th.
                                lastDocument = (task.getResult().getDocuments()).get(task.getResult().size() - 1);

                                // Loads the next page once the list is scrolled to its end
                                RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

                                    @Override
                                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                        super.onScrollStateChanged(recyclerView, newState);

                                        // Only a user drag arms the flag; the settling and idle
                                        // states leave it as it is.
                                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                            isScrolling = true;
                                        }
                                    }

                                    @Override
                                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                        Log.d("Scroll", "error?");
                                        super.onScrolled(recyclerView, dx, dy);

                                        // The end is reached when the first visible position plus
                                        // the number of attached children equals the item count.
                                        // For example, with 20 items and positions 16 to 19 on
                                        // screen, 16 + 4 = 20.
                                        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                                        int visbleItemCount = layoutManager.getChildCount();
                                        int totalItemCounts = layoutManager.getItemCount();

                                        if (isScrolling && (firstVisibleItem + visbleItemCount == totalItemCounts) && !isLastPage) {
                                            // Disarming before the request stops later onScrolled
                                            // calls from the same drag from sending duplicate
                                            // requests while this one is in flight.
                                            isScrolling = false;
                                            // Same filters, order and search bounds as the first
                                            // page of the category or search last loaded, adding
                                            // only lastDocument; the chains must stay in step or
                                            // pages won't line up.
                                            firestore.collection(getWorldName(ListItemFragment.this)).whereEqualTo("category", category).whereEqualTo("status", "Available").orderBy("item", Query.Direction.ASCENDING).startAt(searchQuery).endAt(searchQuery + "\uf8ff").startAfter(lastDocument).limit(Integer.parseInt(AppPrefs.getPageLimit(requireContext()))).get().addOnCompleteListener(task -> appendPage(task)).addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(@NonNull Exception e) {
                                                    Log.d("Scroll Failure", e.getMessage());


                                                }
                                            }).addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                                                @Override
                                                public void onSuccess(@Nullable QuerySnapshot e) {
                                                    Log.d("Scroll success", "e.getMessage()");
                                                }
                                            });

                                        } else {
                                            Log.d("hitung", "else");

                                        }
                                    }

                                    // Appends one next page to items. On failure nothing changes,
                                    // so the next drag that reaches the end retries from the same
                                    // lastDocument. With a limit of 20, a page of 12 sets
                                    // isLastPage. A full page of 20 moves the cursor and allows
                                    // another request; if that returns 0, paging ends.
                                    private void appendPage(Task<QuerySnapshot> task) {
                                        if (!task.isSuccessful()) {
                                            return;
                                        }
                                        for (QueryDocumentSnapshot document : Objects.requireNonNull(task.getResult())) {
                                            items.add(new ItemData((String) document.get("world"), (String) document.get("item"), (String) document.get("price"), (String) document.get("description"), (String) document.get("date"), (String) document.get("category"), (String) document.get("reported"), document.getId(), (String) document.get("status"), (String) document.get("iid"), (String) document.get("item_category")));
                                        }

                                        progressBar.setVisibility(View.GONE);

                                        // Notifies the adapter over the same list, whereas the
                                        // first page sets the adapter again.
                                        adapter.notifyDataSetChanged();
                                        if (task.getResult().size() < Integer.parseInt(AppPrefs.getPageLimit(rootView.getContext()))) {
                                            isLastPage = true;
                                        }

                                        // Skipped on a short page. This also covers an empty page,
                                        // where size - 1 would be -1.
                                        if (!isLastPage) {
                                            lastDocument = task.getResult().getDocuments().get(task.getResult().size() - 1);
                                        }
                                    }
                                };
                                // Removing earlier listeners first means only this selection's
                                // listener pages. Otherwise each selection would add another
                                // listener, and one scroll could send several requests.
                                recyclerView.clearOnScrollListeners();
                                recyclerView.addOnScrollListener(scrollListener);
                            }
                        } else {
                            // A failed task carries an exception, and its message is shown as a
                            // long toast.
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(requireContext(), task.getException().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Runs a new prefix search in the current world and category, resetting the list and paging as
     * a selection does. It relies on the scroll listener from the last successful selection for
     * later pages. That listener pages with searchQuery, which the submit handler sets to this
     * same text before calling.
     */
    public final void searchItems(String search) {

        Log.d("search", search);
        Log.d("cliked", "1");
        progressBar.setVisibility(View.VISIBLE);
        items.clear();
        adapter.notifyDataSetChanged();
        isLastPage = false;
        // Uses the same filter chain as a spinner selection, so pages fetched later by the scroll
        // listener follow on from this first page.
        firestore.collection(worldName).whereEqualTo("category", category).whereEqualTo("status", "Available").orderBy("item", Query.Direction.ASCENDING).startAt(search).endAt(search + "\uf8ff").limit(Integer.parseInt(AppPrefs.getPageLimit(requireContext()))).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {

                if (task.isSuccessful()) {
                    if (task.getResult().size() < 1) {

                        emptyText.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);

                    } else {

                        for (QueryDocumentSnapshot document : Objects.requireNonNull(task.getResult())) {
                            items.add(new ItemData((String) document.get("world"), (String) document.get("item"), (String) document.get("price"), (String) document.get("description"), (String) document.get("date"), (String) document.get("category"), (String) document.get("reported"), document.getId(), (String) document.get("status"), (String) document.get("iid"), (String) document.get("item_category")));
                        }

                        progressBar.setVisibility(View.GONE);
                        emptyText.setVisibility(View.GONE);

                        recyclerView.setAdapter(adapter);

                        // This page's last document becomes the cursor; the result is non-empty in
                        // this branch.
                        lastDocument = (task.getResult().getDocuments()).get(task.getResult().size() - 1);

                    }
                } else {
                    Log.d("cliked", "6");
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(requireContext(), task.getException().getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.d("ANJIM", e.getMessage());
            }
        });


    }

    /**
     * Runs because onViewCreated called setHasOptionsMenu(true). The SearchView asks for capital
     * letters, and submitted text is uppercased as well. So the prefix range always compares
     * upper-case text, and Firestore string ordering is case-sensitive.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        final MenuItem menuItem = menu.findItem(R.id.search_menu);
        final SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Stored before searching so that the scroll listener's next pages use the same
                // prefix.
                searchQuery = query.toUpperCase();
                Log.d("search", searchQuery);
                searchItems(searchQuery);

                // Returning false leaves SearchView to run its default submit handling as well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // Typing alone starts no query; only a submit searches.
                return false;
            }
        });
    }

    /**
     * Navigates to the detail screen and stores the row's itemCategory and document id through
     * AppPrefs setters. position indexes items, the same list the adapter shows.
     */
    @Override
    public void onItemClick(int position) {

        NavHostFragment.findNavController(this).navigate(R.id.action_listItemFragment_to_detailItemFragment);

        String worldName = items.get(position).itemCategory;
        AppPrefs.setDetailWorld(requireContext(), worldName);

        String itemID = items.get(position).id;
        AppPrefs.setDetailItemId(requireContext(), itemID);
    }

    private void navigateToAddItem(View view) {

        NavHostFragment.findNavController(this).navigate(R.id.action_listItemFragment_to_addItemFragment);
    }
}
