/*
 * Shows the signed-in user's own listings in a paged RecyclerView, reading one Firestore
 * collection at a time as chosen in a category spinner, and loads a banner ad into the layout.
 * onCreateView inflates the layout and creates the ad loader, then onViewCreated wires the list,
 * spinner and ad. Each spinner selection clears the list and fetches a first page of five
 * documents whose "user" field equals the user's email, ordered by "item". Later pages come from a
 * scroll listener, with lastVisibleDocument as the cursor and isLastPage as the stop flag. Tapping
 * a row stores two of its values in AppPrefs and navigates to the edit screen.
 */
package id.jalrilio.growtopiamarket.screen;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.market.core.AppPrefs;
import app.market.adapter.UserItemAdapter;
import app.core.model.ItemData;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import id.jalrilio.growtopiamarket.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Passes itself to UserItemAdapter as the click listener, so row taps arrive in onUserItemClick
 * with a position into items.
 */
public class listItemUserFragment extends Fragment implements UserItemAdapter.UserItemClickListener {

    /**
     * Rows shown by the list, in query order; every clear or add here is followed by
     * notifyDataSetChanged or a setAdapter call so the RecyclerView redraws.
     */
    public ArrayList<ItemData> items = new ArrayList<>();
    public RecyclerView recyclerView;

    // Declare variables
    public LinearLayoutManager layoutManager;
    public UserItemAdapter adapter;
    public ProgressBar progressBar;
    /**
     * Query cursor: the last snapshot of the most recent page that filled, passed to startAfter so
     * the next page begins just past it.
     */
    public DocumentSnapshot lastVisibleDocument;
    public FirebaseFirestore firestore;
    /**
     * Set when the user starts a drag and cleared as soon as a page load is started, so one drag
     * to the end starts at most one query.
     */
    public boolean isScrolling = false;
    /**
     * Once true, onScrolled starts no more page queries; only a new spinner selection sets it back
     * to false.
     */
    public boolean isLastPage = false;
    public FirebaseUser currentUser;
    public Spinner categorySpinner;
    /**
     * Empty until the spinner reports a selection; then it is the Firestore collection name for
     * both the first-page and the later-page queries.
     */
    public String selectedCategory;
    public View rootView;
    /**
     * Created in onCreateView, which runs before onViewCreated, so it is set by the time
     * loadBannerAd uses it.
     */
    public TTAdNative adNative;
    public FirebaseAuth auth;
    public TextView emptyText;

    /**
     * Reads the signed-in user once at construction; every query filters on this user's email, not
     * on whoever is signed in later.
     */
    public listItemUserFragment() {
        firestore = FirebaseFirestore.getInstance();
        selectedCategory = "";
        auth = FirebaseAuth.getInstance();
        currentUser = auth.getCurrentUser();
    }


    /**
     * Uses rootView from onCreateView, the same object as the view parameter, so every view lookup
     * below depends on onCreateView having run.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Initialize variables
        setHasOptionsMenu(true);
        // The page size is initialised just below, before any scroll-triggered query parses it
        // from AppPrefs.
        progressBar = rootView.findViewById(R.id.list_item_user_progressbar);

        // Initialize number of pagination data
        AppPrefs.initPageSize(requireContext());

        // Set up RecyclerView
        layoutManager = new LinearLayoutManager(requireContext());
        // The adapter gets the items list to display and this fragment to report clicks to.
        adapter = new UserItemAdapter(requireContext(), items, this);
        recyclerView = rootView.findViewById(R.id.list_item_user_myRecyclerview);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        progressBar = rootView.findViewById(R.id.list_item_user_progressbar);
        // Stays visible until the first query for the selected category completes, either way.
        progressBar.setVisibility(View.VISIBLE);

        emptyText = rootView.findViewById(R.id.txt_kosong);
        emptyText.setVisibility(View.GONE);


        // The chosen label is passed unchanged to firestore.collection, so editing a label changes
        // what gets queried.
        String[] categoryArray = {"BLOCK", "SEED", "WORLD", "SERVICES", "STORES", "PACKS", "FARM RENT", "UTILITIES", "BFG", "CLOTHES", "IOTM", "SURGERY", "FISHING", "FESTIVAL"};
        categorySpinner = rootView.findViewById(R.id.list_item_user_spinner);
        // The spinner displays categoryArray in order, so position 0 is BLOCK.
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, categoryArray);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(categoryAdapter);

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -3);

        //banner ads
        AdView adView = rootView.findViewById(R.id.list_item_user_adView);
        loadBannerAd(adView);
        // Wired last, after the list, progress bar and empty text exist, because the selection
        // handler uses all of them.
        setupCategorySpinner();
    }

    /**
     * The position indexes items directly, so it matches the adapter only while both show the same
     * list in the same order.
     */
    @Override
    public void onUserItemClick(int position) {
        // The row's id and itemCategory go into AppPrefs, where the edit screen reached by the
        // navigation action can read them.
        String namaItem = items.get(position).id;
        String namaWorld = items.get(position).itemCategory;

        AppPrefs.setNamaItem(requireContext(), namaItem);
        AppPrefs.setNamaWorld(requireContext(), namaWorld);

        NavHostFragment.findNavController(this)
                .navigate(R.id.action_listItemUserFragment_to_editItemFragment);

    }


    /**
     * Requests one express banner sized 300 by 100 and, once it renders, puts its view into the
     * given container in place of whatever it held.
     */
    public final void loadBannerAd(AdView container) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setExpressViewAcceptedSize(300, 100)
                .build();

        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // A failed load is only logged, and the container keeps its current contents.
                Log.d("ads", s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ttNativeExpressAds) {
                // A null or empty list means no ad was returned, so nothing is rendered.
                if (ttNativeExpressAds == null || ttNativeExpressAds.size() == 0) {
                    return;
                }

                // Only the first returned ad is used.
                TTNativeExpressAd mTTAd = ttNativeExpressAds.get(0);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        Log.d("TERLOAD","IKLAN");
                        container.removeAllViews(); //removes previous banner
                        container.addView(view);
                    }
                });
                // Rendering runs asynchronously; the result comes back through the interaction
                // listener set above.
                mTTAd.render();
            }
        });
    }

    /**
     * Inflates without attaching to the container and keeps the view in rootView for
     * onViewCreated.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_list_item_user, container, false);

        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        adNative = TTAdSdk.getAdManager().createAdNative(requireActivity());
        return rootView;
    }

    /**
     * Spinners report their initial selection once laid out, so the first page for BLOCK loads
     * without user input, and every later change reloads from scratch.
     */
    public final void setupCategorySpinner() {
        // Add listener untuk spinner
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stored in the field, so page queries started later from the scroll listener also
                // read this collection.
                selectedCategory = categorySpinner.getSelectedItem().toString();

                // Emptying the list and resetting isLastPage starts paging over for the new
                // collection; lastVisibleDocument is replaced only when the first page is
                // non-empty.
                items.clear();
                adapter.notifyDataSetChanged();
                isLastPage = false;

                // Load data dari koleksi kategori yang dipilih
                firestore.collection(selectedCategory).whereEqualTo("user", currentUser.getEmail()).orderBy("item", Query.Direction.ASCENDING).limit(5).get()
                        .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                            @Override
                            public void onComplete(Task<QuerySnapshot> task) {
                                // The first page is fixed at five documents, while later pages use
                                // the AppPrefs page size.
                                if (task.isSuccessful()) {
                                    // An empty first page shows the empty-state text and attaches
                                    // no new scroll listener.
                                    if (task.getResult().size() < 1) {
                                        emptyText.setVisibility(View.VISIBLE);
                                        progressBar.setVisibility(View.GONE);

                                    } else {
                                        for (QueryDocumentSnapshot document : task.getResult()) {
                                            // Each field is cast to String, so a field stored as
                                            // another type throws ClassCastException, while an
                                            // absent field gives null; the document id is passed
                                            // as the eighth argument.
                                            ItemData item = new ItemData(
                                                    (String) document.get("world"),
                                                    (String) document.get("item"),
                                                    (String) document.get("price"),
                                                    (String) document.get("description"),
                                                    (String) document.get("date"),
                                                    (String) document.get("category"),
                                                    (String) document.get("reported"),
                                                    document.getId(),
                                                    (String) document.get("status"),
                                                    (String) document.get("user"),
                                                    (String) document.get("item_category")
                                            );
                                            items.add(item);
                                        }

                                        progressBar.setVisibility(View.GONE);
                                        emptyText.setVisibility(View.GONE);

                                        // Setting the same adapter again makes the RecyclerView
                                        // rebind with the rows just added, since no notify call
                                        // follows them.
                                        recyclerView.setAdapter(adapter);
                                        // Found the last visible document in this query
                                        lastVisibleDocument = task.getResult().getDocuments().get(task.getResult().size() - 1);

                                        // Saat RecyclerView di-scroll, baca page selanjutnya
                                        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
                                            @Override
                                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                                super.onScrollStateChanged(recyclerView, newState);
                                                // A fling alone does not arm loading.
                                                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                                    isScrolling = true;
                                                }
                                            }

                                            // Starts the next page when a drag has begun, the last
                                            // row is on screen and more pages may exist.
                                            @Override
                                            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                                super.onScrolled(recyclerView, dx, dy);
                                                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                                                int visibleItemCount = layoutManager.getChildCount();
                                                int totalItemCount = layoutManager.getItemCount();

                                                // With five rows all on screen, firstVisibleItem is
                                                // 0, visibleItemCount 5 and totalItemCount 5, so 0 +
                                                // 5 == 5 and a page loads; with a list longer than
                                                // the screen this holds only when the final row is
                                                // in view.
                                                if (isScrolling && (firstVisibleItem + visibleItemCount == totalItemCount) && !isLastPage) {
                                                    // Cleared before the query returns, so further
                                                    // onScrolled calls in the same drag start no
                                                    // duplicate request.
                                                    isScrolling = false;

                                                    // Same filter and ordering as the first page, so
                                                    // startAfter continues that sequence; the page size
                                                    // is stored as a string and Integer.parseInt throws
                                                    // NumberFormatException if it is not a number.
                                                    firestore.collection(selectedCategory).whereEqualTo("user", currentUser.getEmail()).orderBy("item", Query.Direction.ASCENDING)
                                                            .startAfter(lastVisibleDocument)
                                                            .limit(Integer.parseInt(AppPrefs.getPageSize(requireContext())))
                                                            .get()
                                                            .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                                                                @Override
                                                                public void onComplete(Task<QuerySnapshot> task) {
                                                                    // A failed page leaves the cursor and isLastPage
                                                                    // unchanged, so the next drag to the end retries the
                                                                    // same page.
                                                                    if (!task.isSuccessful()) {
                                                                        return;
                                                                    }
                                                                    for (QueryDocumentSnapshot document : task.getResult()) {
                                                                        items.add(new ItemData(
                                                                                (String) document.get("world"),
                                                                                (String) document.get("item"),
                                                                                (String) document.get("price"),
                                                                                (String) document.get("description"),
                                                                                (String) document.get("date"),
                                                                                (String) document.get("category"),
                                                                                (String) document.get("reported"),
                                                                                document.getId(),
                                                                                (String) document.get("status"),
                                                                                (String) document.get("user"),
                                                                                (String) document.get("item_category")
                                                                        ));
                                                                    }

                                                                    progressBar.setVisibility(View.GONE);
                                                                    // Appended rows are shown through a full data-set
                                                                    // change.
                                                                    adapter.notifyDataSetChanged();

                                                                    // Jika di page ini jumlah data < jumlah per page, maka ini page terakhir
                                                                    if (task.getResult().size() < Integer.parseInt(AppPrefs.getPageSize(rootView.getContext()))) {
                                                                        // With a page size of 10, a page of 3 sets this,
                                                                        // while a page of 10 does not. A first page shorter
                                                                        // than five never sets it, so one more drag runs a
                                                                        // query that returns nothing, and that empty page
                                                                        // sets it.
                                                                        isLastPage = true;
                                                                    }

                                                                    // Jika bukan halaman terakhir, ambil lastVisibleDocument lagi
                                                                    // untuk page berikutnya
                                                                    if (!isLastPage) {
                                                                        // Skipped on the last page, which also avoids
                                                                        // reading index -1 when a page comes back empty.
                                                                        lastVisibleDocument = task.getResult().getDocuments().get(task.getResult().size() - 1);
                                                                    }
                                                                }
                                                            })
                                                            .addOnFailureListener(new OnFailureListener() {
                                                                @Override
                                                                public void onFailure(Exception e) {
                                                                    // Failures are only logged here; the list stays as
                                                                    // it was.
                                                                    Log.d("Scroll Failure", e.getMessage());
                                                                }
                                                            })
                                                            .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                                                                @Override
                                                                public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                                                                    // Logs a fixed string; the page itself is handled in
                                                                    // the completion listener above.
                                                                    Log.d("Scroll success", "e.getMessage()");
                                                                }
                                                            });
                                                } else {

                                                    Log.d("hitung", "else");
                                                }
                                            }
                                        };

                                        // Set OnScrollListener pada RecyclerView
                                        recyclerView.clearOnScrollListeners();
                                        // Added right after the previous listeners are cleared, so
                                        // each non-empty category load leaves one scroll listener,
                                        // bound to the current cursor and collection.
                                        recyclerView.addOnScrollListener(scrollListener);

                                    }
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    // On a failed first-page query the spinner's progress
                                    // indicator is hidden and the exception message is shown as a
                                    // toast.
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
}
