/*
 * Shows a home screen of four tappable entries that each open a ListMainFragment for one fixed
 * folder URL. A tap puts the entry's visible text and URL into the new fragment's arguments. It
 * also records the chosen folder in MainActivity's static folderNumber, then swaps the fragment in
 * through Constants.changeFragmentWithBackStack with the back-stack tag "Home". onCreateView
 * inflates the layout and wires the listeners in initUI, and onResume sets the toolbar title again
 * each time the fragment comes to the front. The code casts getActivity() to MainActivity in
 * several places, so it only works when hosted by that activity.
 */
package player.elmokhtar.com.player.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import player.elmokhtar.com.player.R;
import player.elmokhtar.com.player.activities.MainActivity;
import player.elmokhtar.com.player.utilss.Constants;

public class HomeFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflated without a parent; the fragment manager attaches the returned view to the
        // container itself.
        View rootView = View.inflate(getActivity(), R.layout.home_fragment, null);
        initUI(rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        // This runs on first display and again after a back-stack pop returns here, so the home
        // title is restored in both cases.
        super.onResume();
        ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.home_text));
    }

    private void initUI(final View view) {
        // These icons live in the activity's layout, not this fragment's view, so they are looked
        // up on the activity; this also clears the host's adsShown flag each time the view is
        // built.
        getActivity().findViewById(R.id.backIcon).setVisibility(View.GONE);
        getActivity().findViewById(R.id.favIcon).setVisibility(View.VISIBLE);
        ((MainActivity)getActivity()).adsShown = false;


        view.findViewById(R.id.firstLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment fragment = new ListMainFragment();

                Bundle bundle = new Bundle();
                // The title is read from the entry's TextView at click time, so whatever text the
                // layout shows becomes the list's title.
                bundle.putString(Constants.TITLE,((TextView) view.findViewById(R.id.firstTextView))
                                        .getText().toString());
                // Same string as Constants.FOLDER_ONE; each entry's URL equals the FOLDER_
                // constant with the same number as its folderNumber.
                bundle.putString(Constants.URL,"http://songs.example/audio.php?dir=musiccc/occidental/Top%20Songs%20Artist/n/Soy%20Luna%20All%20Songs");

                // Static field on MainActivity, so the choice outlives this fragment; it is set
                // before the transaction is committed.
                MainActivity.folderNumber=1;
                fragment.setArguments(bundle);
                // All four entries use the tag "Home", so Back from the list returns to this
                // screen.
                Constants.changeFragmentWithBackStack((MainActivity) getActivity(), fragment, "Home");

            }
        });

        // Same steps as the first entry, for folder 2.
        view.findViewById(R.id.secondLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment fragment = new ListMainFragment();

                Bundle bundle = new Bundle();
                bundle.putString(Constants.TITLE,((TextView) view.findViewById(R.id.secondTextView))
                                        .getText().toString());
                bundle.putString(Constants.URL,"http://songs.example/audio.php?dir=musiccc/occidental/Top%20Songs%20Artist/n/Soy%20luna%20liedjes");
                MainActivity.folderNumber=2;
                fragment.setArguments(bundle);

                Constants.changeFragmentWithBackStack((MainActivity) getActivity(), fragment, "Home");
            }
        });

        // Same steps as the first entry, for folder 3.
        view.findViewById(R.id.thirdLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment fragment = new ListMainFragment();

                Bundle bundle = new Bundle();
                bundle.putString(Constants.TITLE,((TextView) view.findViewById(R.id.thirdTextView))
                                        .getText().toString());
                bundle.putString(Constants.URL,"http://songs.example/audio.php?dir=musiccc/occidental/Top%20Songs%20Artist/n/Lo%20mejor%20de%20Soy%20Luna");
                MainActivity.folderNumber=3;
                fragment.setArguments(bundle);

                Constants.changeFragmentWithBackStack((MainActivity) getActivity(), fragment, "Home");
            }
        });

        // Same steps as the first entry, for folder 4.
        view.findViewById(R.id.fourthLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment fragment = new ListMainFragment();

                Bundle bundle = new Bundle();
                bundle.putString(Constants.TITLE,((TextView) view.findViewById(R.id.fourthTextView))
                                        .getText().toString());
                bundle.putString(Constants.URL,"http://songs.example/audio.php?dir=musiccc/occidental/Top%20Songs%20Artist/n/Soy%20luna%20songs");
                MainActivity.folderNumber=4;
                fragment.setArguments(bundle);

                Constants.changeFragmentWithBackStack((MainActivity) getActivity(), fragment, "Home");
            }
        });
    }
}
